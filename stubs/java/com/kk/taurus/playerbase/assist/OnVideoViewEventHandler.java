package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for PlayerBase: acts on what the covers of a video view ask for. This base pauses and
 * resumes the player; the app's handlers add their own codes.
 */
public class OnVideoViewEventHandler {
    public static final int EVENT_CODE_REQUEST_PAUSE = -66001;
    public static final int EVENT_CODE_REQUEST_RESUME = -66003;

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        if (eventCode == EVENT_CODE_REQUEST_PAUSE) {
            videoView.pause();
        } else if (eventCode == EVENT_CODE_REQUEST_RESUME) {
            videoView.resume();
        }
    }
}

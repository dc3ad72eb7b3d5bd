/*
 * A cover layer for the playerbase video view that inflates the control bar, routes its clicks and
 * keeps the play/pause text in step with the player state. Back and full screen only post receiver
 * events with local codes for the screen to act on, while play/pause posts the library's pause or
 * resume request based on the current state. The download button calls its listener directly. The
 * play/pause text is refreshed after a click and on the prepared, resume, play-complete and error
 * events.
 */
package com.prilavio.e.course.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.tr.xwy.R;

/**
 * Playback controls over the video: back, play/pause, full screen, and an optional download button.
 */
public class ControllerCover extends BaseCover implements View.OnClickListener {

    /**
     * Asks the screen to go back.
     */
    private static final int EVENT_CODE_REQUEST_BACK = -100;
    /**
     * Asks the screen to switch between portrait and landscape.
     */
    private static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;

    /**
     * Fixed at construction because onCreateCoverView reads it when it builds the view.
     */
    private final boolean mShowDownload;
    private final DownloadClickListener mDownloadClickListener;
    private TextView tvPlayOrPause;

    /**
     * @param showDownload          whether the download button shows
     * @param downloadClickListener hears the download button, may be null
     */
    public ControllerCover(Context context, boolean showDownload, DownloadClickListener downloadClickListener) {
        super(context);
        mShowDownload = showDownload;
        mDownloadClickListener = downloadClickListener;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        View coverView = LayoutInflater.from(context).inflate(R.layout.view_controller_cover, null, false);
        tvPlayOrPause = coverView.findViewById(R.id.tv_view_controller_cover_play_or_pause);
        View vDownload = coverView.findViewById(R.id.tv_view_controller_cover_download);
        // GONE also removes the button's space from the bar.
        vDownload.setVisibility(mShowDownload ? View.VISIBLE : View.GONE);
        tvPlayOrPause.setOnClickListener(this);
        vDownload.setOnClickListener(this);
        coverView.findViewById(R.id.tv_view_controller_cover_back).setOnClickListener(this);
        coverView.findViewById(R.id.tv_view_controller_cover_full_screen).setOnClickListener(this);
        return coverView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_controller_cover_play_or_pause:
                onPlayOrPauseClicked();
                break;
            case R.id.tv_view_controller_cover_download:
                // With no listener, a download click does nothing.
                if (mDownloadClickListener != null) {
                    mDownloadClickListener.onDownloadClicked();
                }
                break;
            case R.id.tv_view_controller_cover_back:
                notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
                break;
            case R.id.tv_view_controller_cover_full_screen:
                notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
                break;
            default:
                break;
        }
    }

    private void onPlayOrPauseClicked() {
        // Null when the cover has no player state to read; the click is then ignored.
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        if (stateGetter == null) {
            return;
        }
        int state = stateGetter.getState();
        // In any state other than started or paused, no request is sent, though the text is still
        // refreshed.
        if (state == AVPlayer.STATE_STARTED) {
            notifyReceiverEvent(OnVideoViewEventHandler.EVENT_CODE_REQUEST_PAUSE, null);
        } else if (state == AVPlayer.STATE_PAUSED) {
            notifyReceiverEvent(OnVideoViewEventHandler.EVENT_CODE_REQUEST_RESUME, null);
        }
        // Reads the state again right after posting the request.
        updatePlayState();
    }

    /**
     * Shows "pause" while the player plays, else "play".
     */
    private void updatePlayState() {
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        // A missing state getter counts as not playing, so the button shows "play".
        boolean playing = stateGetter != null && stateGetter.getState() == AVPlayer.STATE_STARTED;
        tvPlayOrPause.setText(playing ? R.string.pause : R.string.controller_play);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Only these three player events refresh the text; all others are ignored.
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                updatePlayState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error code refreshes the text from the current state.
        updatePlayState();
    }

    /**
     * The cover does not react to events from other receivers.
     */
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        return ICover.COVER_LEVEL_LOW;
    }

    /**
     * Hears the download button.
     */
    public interface DownloadClickListener {
        void onDownloadClicked();
    }
}

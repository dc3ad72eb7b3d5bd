package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for PlayerBase: a view laid over a video view. It hears the player's events, and
 * passes its own requests to the video view's event handler.
 */
public abstract class BaseCover {
    private final Context mContext;
    private View mView;
    private BaseVideoView mVideoView;

    public BaseCover(Context context) {
        mContext = context;
    }

    protected abstract View onCreateCoverView(Context context);

    /**
     * The cover's view, made on first call.
     */
    public View getView() {
        if (mView == null) {
            mView = onCreateCoverView(mContext);
        }
        return mView;
    }

    /**
     * Higher levels lie above lower ones.
     */
    public int getCoverLevel() {
        return 0;
    }

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /**
     * Called when the video view lets the cover go for good.
     */
    public void onReceiverUnBind() {
    }

    /**
     * Hands this cover an event of the app's own.
     */
    public void fireEvent(int eventCode) {
        onReceiverEvent(eventCode, null);
    }

    /**
     * @return the video view the cover lies on, or null
     */
    public PlayerStateGetter getPlayerStateGetter() {
        return mVideoView;
    }

    /**
     * Asks the video view's event handler to act, e.g. to pause.
     */
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mVideoView != null) {
            mVideoView.onCoverEvent(eventCode, bundle);
        }
    }

    /**
     * Called by the video view that shows the cover, with null when it lets the cover go.
     */
    public void setVideoView(BaseVideoView videoView) {
        mVideoView = videoView;
    }
}

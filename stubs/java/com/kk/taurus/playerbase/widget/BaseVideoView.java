package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for PlayerBase's video view: an {@link AVPlayer} (which renders nothing) with covers
 * laid over it, lowest level first. The player's events go to every cover; the covers' requests
 * go to the event handler.
 */
public class BaseVideoView extends FrameLayout implements PlayerStateGetter {
    private final AVPlayer mPlayer = new AVPlayer();
    private List<BaseCover> mCovers = Collections.emptyList();
    private OnVideoViewEventHandler mEventHandler;

    public BaseVideoView(Context context) {
        super(context);
        mPlayer.setOnPlayerEventListener((eventCode, bundle) -> {
            for (BaseCover cover : mCovers) {
                cover.onPlayerEvent(eventCode, bundle);
            }
        });
        mPlayer.setOnErrorEventListener((eventCode, bundle) -> {
            for (BaseCover cover : mCovers) {
                cover.onErrorEvent(eventCode, bundle);
            }
        });
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    /**
     * Replaces the covers shown.
     */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        for (BaseCover cover : mCovers) {
            removeView(cover.getView());
            cover.setVideoView(null);
            cover.onReceiverUnBind();
        }
        mCovers = receiverGroup.getCovers();
        Collections.sort(mCovers, (a, b) -> Integer.compare(a.getCoverLevel(), b.getCoverLevel()));
        for (BaseCover cover : mCovers) {
            cover.setVideoView(this);
            addView(cover.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Called by a cover of this view with its request.
     */
    public void onCoverEvent(int eventCode, Bundle bundle) {
        if (mEventHandler != null) {
            mEventHandler.onAssistHandle(this, eventCode, bundle);
        }
    }

    public void setDataSource(DataSource dataSource) {
        mPlayer.setDataSource(dataSource);
    }

    public void start() {
        mPlayer.start();
    }

    /**
     * The position is passed on but ignored by this stub's player, which always plays again from
     * the start, unlike PlayerBase, whose rePlay begins playback at the given millisecond.
     */
    public void rePlay(int msc) {
        mPlayer.rePlay(msc);
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public void stop() {
        mPlayer.stop();
    }

    /**
     * Ends playback for good, when the screen goes.
     */
    public void stopPlayback() {
        mPlayer.destroy();
        setReceiverGroup(new ReceiverGroup());
    }

    public boolean isInPlaybackState() {
        return mPlayer.isInPlaybackState();
    }

    @Override
    public int getState() {
        return mPlayer.getState();
    }
}

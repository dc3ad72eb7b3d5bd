package com.kk.taurus.playerbase;

import android.os.Handler;
import android.os.Looper;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Stand-in for PlayerBase's player. Nothing is decoded or rendered, as if every medium took no
 * time: once started, the player reports on the main thread that its source is prepared and then
 * that playback is complete, or an error when the source holds no data. A pause holds the
 * completion back until {@link #resume()}.
 */
public class AVPlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_PLAYBACK_COMPLETE = 4;
    public static final int STATE_END = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPrepare = new Runnable() {
        @Override
        public void run() {
            String data = mDataSource.getData();
            if (data == null || data.isEmpty()) {
                mState = STATE_ERROR;
                if (mOnErrorEventListener != null) {
                    mOnErrorEventListener.onErrorEvent(OnErrorEventListener.ERROR_EVENT_NO_DATA, null);
                }
                return;
            }
            firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED);
            mComplete.run();
        }
    };
    private final Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mState = STATE_PLAYBACK_COMPLETE;
            firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE);
        }
    };

    private DataSource mDataSource;
    private int mState = STATE_IDLE;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public void setDataSource(DataSource dataSource) {
        mHandler.removeCallbacksAndMessages(null);
        mDataSource = dataSource;
        mState = STATE_IDLE;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    /**
     * Plays the source from its start; does nothing without a source or once destroyed.
     */
    public void start() {
        if (mDataSource == null || mState == STATE_END) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_STARTED;
        mHandler.post(mPrepare);
    }

    /**
     * Plays again; a medium that takes no time has only its start to play from.
     */
    public void rePlay(int msc) {
        start();
    }

    public void pause() {
        // Prepare and completion run in one main-thread step, so only a pause before that step has
        // effect, unlike a real medium.
        if (mState == STATE_STARTED) {
            mHandler.removeCallbacksAndMessages(null);
            mState = STATE_PAUSED;
        }
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            mState = STATE_STARTED;
            firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
            mHandler.post(mComplete);
        }
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        if (mState != STATE_IDLE && mState != STATE_END) {
            mState = STATE_STOPPED;
        }
    }

    /**
     * Nothing is rendered, so the speed changes nothing.
     */
    public void setSpeed(float speed) {
    }

    public int getState() {
        return mState;
    }

    public boolean isInPlaybackState() {
        return mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE;
    }

    /**
     * Ends the player for good; it reports nothing more.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_END;
        mOnPlayerEventListener = null;
        mOnErrorEventListener = null;
    }

    private void firePlayerEvent(int eventCode) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, null);
        }
    }
}

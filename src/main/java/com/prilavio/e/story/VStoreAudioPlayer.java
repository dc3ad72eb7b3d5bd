/*
 * Plays the story's audio for VStoryDetailActivity and keeps its play and pause icons in step.
 * init reads the audio address from the activity's story and prepares a MediaPlayer
 * asynchronously. A toggleState call before preparation only records the wish to play, and
 * onPrepared starts playback if that wish is still set. toggleState, onCompletion and onError all
 * end in updateState, which writes to views owned by the activity; after destroy, toggleState does
 * nothing.
 */
package com.prilavio.e.story;

import android.media.MediaPlayer;
import android.view.View;

import com.alnelin.common.utils.ALog;
import com.tr.xwy.R;

import java.util.Locale;

/**
 * Plays a story's sound on its detail screen, shown by the audio bar of the header and by the
 * floating control bar.
 */
public class VStoreAudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "VStoreAudioPlayer";

    private final VStoryDetailActivity mActivity;
    private MediaPlayer mMediaPlayer;
    /**
     * Set only by onPrepared and cleared by onError; until it is set, toggleState never calls
     * start or pause on the player.
     */
    private boolean isPrepared;
    /**
     * Play was asked for before the sound was prepared.
     */
    private boolean isPlayOnPrepared;

    public VStoreAudioPlayer(VStoryDetailActivity activity) {
        mActivity = activity;
    }

    /**
     * Shows the sound's name and starts preparing it.
     */
    public void init() {
        mActivity.tvAudioName.setText(mActivity.mVStory.getTitle());
        mActivity.tvAudioDuration.setText(formatDuration(0));
        updateState(false);
        String audio = mActivity.mVStory.getAudio();
        // With no audio address no player is made, so mMediaPlayer stays null and toggleState
        // ignores taps.
        if (audio == null || audio.isEmpty()) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(audio);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            ALog.e(TAG, e);
            destroy();
        }
    }

    /**
     * Plays or pauses.
     */
    public void toggleState() {
        if (mMediaPlayer == null) {
            return;
        }
        if (!isPrepared) {
            // Tapping twice before preparation cancels the pending play, and the icon follows the
            // flag.
            isPlayOnPrepared = !isPlayOnPrepared;
            updateState(isPlayOnPrepared);
        } else if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            updateState(false);
        } else {
            // After onCompletion the player is not playing, so the next tap lands here and start
            // plays the sound again from the beginning.
            mMediaPlayer.start();
            updateState(true);
        }
    }

    /**
     * Releases the player.
     */
    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        mActivity.tvAudioDuration.setText(formatDuration(mp.getDuration()));
        if (isPlayOnPrepared) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        updateState(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        isPlayOnPrepared = false;
        updateState(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void updateState(boolean playing) {
        int icon = playing ? R.drawable.icon_v_store_audio_pause : R.drawable.icon_v_store_audio_play;
        mActivity.ivPlayOrPause.setImageResource(icon);
        mActivity.ivFloatPlayOrPause.setImageResource(icon);
        // INVISIBLE rather than GONE keeps the curve line's space, so the bar does not shift.
        mActivity.ivCurveLine.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @return the duration as minutes:seconds
     */
    private static String formatDuration(int milliseconds) {
        // Example: 125000 ms gives 125 s, shown as "02:05". Minutes are not capped, so 3725000 ms
        // shows "62:05", and anything under 1000, such as -1, shows "00:00".
        int seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

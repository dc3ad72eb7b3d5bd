package com.alnelin.library.util;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnelin.common.utils.ALog;
import com.alnelin.library.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * Plays the voice message of a row when its bubble is clicked; a click on the message that is
 * playing stops it. One voice plays at a time, in the whole app.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {
    private static final String TAG = "VoicePlayClickListener";

    /**
     * Whether a voice is playing, and the id of its message.
     */
    public static boolean isPlaying = false;
    /**
     * Set in playVoice together with isPlaying, and cleared with it in stopPlayVoice.
     */
    public static String playMsgId;

    /**
     * The listener that owns the playing MediaPlayer, so a click on any row can stop it. Being
     * static, it holds that row's views and activity until playing stops.
     */
    private static EaseChatRowVoicePlayClickListener sCurrentPlayListener;

    private final EMMessage message;
    private final ImageView voiceIconView;
    private final ImageView iconReadStatus;
    private final BaseAdapter adapter;
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    /**
     * @param iconReadStatus the unread mark of a received voice, or null
     * @param adapter        the list adapter to redraw when playing starts or stops, or null
     */
    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView voiceIconView, ImageView iconReadStatus,
                                             BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.voiceIconView = voiceIconView;
        this.iconReadStatus = iconReadStatus;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // Read before stopping, because stopPlayVoice clears playMsgId. A click on the playing
            // row only stops it; a click on another row stops the old voice and starts this one.
            boolean same = message.getMsgId().equals(playMsgId);
            if (sCurrentPlayListener != null) sCurrentPlayListener.stopPlayVoice();
            if (same) return;
        }
        playVoice(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
    }

    private void playVoice(String filePath) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            ALog.e(TAG, e);
            // A file that cannot be opened or prepared leaves nothing marked as playing, and the
            // icon stays still.
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice();
            }
        });
        isPlaying = true;
        playMsgId = message.getMsgId();
        sCurrentPlayListener = this;
        mediaPlayer.start();
        showAnimation();
        // A received voice counts as heard once it starts; the unread mark is hidden.
        if (iconReadStatus != null) iconReadStatus.setVisibility(View.INVISIBLE);
        notifyDataSetChanged();
    }

    private void showAnimation() {
        // The resource must be an AnimationDrawable, or the cast below throws. Its frames run only
        // after start().
        voiceIconView.setImageResource(message.direct() == EMMessage.Direct.RECEIVE
                ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        ((AnimationDrawable) voiceIconView.getDrawable()).start();
    }

    /**
     * Stops the voice, puts the still icon back and redraws the list.
     */
    public void stopPlayVoice() {
        voiceIconView.setImageResource(message.direct() == EMMessage.Direct.RECEIVE
                ? R.drawable.ease_chatfrom_voice_playing : R.drawable.ease_chatto_voice_playing);
        // Null when playing already stopped (completion, then a click) or never began; then only
        // the shared state is reset.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        sCurrentPlayListener = null;
        // Posted to the UI thread, so the adapter is redrawn there whichever thread calls
        // stopPlayVoice.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Redraws the rows, so the playing row shows its animation and the others their still icon.
     */
    protected void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}

/*
 * Records AMR audio from the microphone into a file under the app's private voice folder while the
 * speak button is held, and shows a centred hint that changes as the finger moves above or below
 * the button's top edge. Touch events from the button drive the steps: down starts recording, up
 * either stops and reports the file and its whole-second length to the callback or discards it,
 * and any other action discards it. The recorder, file and start time are fields set by
 * startRecording and used and cleared by stopRecording.
 */
package com.alnelin.library.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ALog;
import com.alnelin.library.R;

import java.io.File;

/**
 * Records a voice message while the "press to speak" button is held, showing a hint in the middle
 * of the screen. Sliding the finger up and releasing cancels the recording.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    private static final String TAG = "EaseVoiceRecorderView";

    private final TextView tvHint;
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mStartTime;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvHint = new TextView(context);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setTextColor(getResources().getColor(R.color.white));
        tvHint.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        int padding = getResources().getDimensionPixelSize(R.dimen.voice_recorder_hint_padding);
        tvHint.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(tvHint, params);
        // Hidden until a recording has really started.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Hands the touches of the "press to speak" button to the recorder.
     *
     * @return whether the touch was used
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge, where releasing cancels.
                tvHint.setText(event.getY() < 0 ? R.string.release_to_cancel : R.string.move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    if (length > 0) {
                        if (recorderCallback != null) recorderCallback.onVoiceRecordComplete(mVoiceFile.getAbsolutePath(), length);
                    } else {
                        CommonApplication.showToast(getContext(), getContext().getString(R.string.recording_is_too_short), Toast.LENGTH_SHORT);
                    }
                }
                return true;
            default:
                v.setPressed(false);
                // Other actions, such as a cancel from the system, throw the recording away and
                // report the touch as unused.
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getFilesDir(), "voice");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        // Named by the current time in milliseconds so each recording gets its own file; mkdirs
        // above does no harm when the folder already exists.
        mVoiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            ALog.e(TAG, e);
            // The recorder is freed and set to null, so a later stopRecording returns 0 at once
            // and reports nothing.
            mRecorder.release();
            mRecorder = null;
            CommonApplication.showToast(getContext(), getContext().getString(R.string.recording_failed), Toast.LENGTH_SHORT);
            return;
        }
        // Timed only once start has succeeded, using elapsed real time so changes to the wall
        // clock do not alter the length.
        mStartTime = SystemClock.elapsedRealtime();
        tvHint.setText(R.string.move_up_to_cancel);
        setVisibility(View.VISIBLE);
    }

    /**
     * @return the length of the recording in whole seconds; 0 when nothing was recorded
     */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (mRecorder == null) return 0;
        try {
            // MediaRecorder.stop throws a RuntimeException when no audio data was captured, as
            // when it follows start almost at once; it is logged so the recorder is still
            // released.
            mRecorder.stop();
        } catch (RuntimeException e) {
            ALog.e(TAG, e);
        }
        mRecorder.release();
        mRecorder = null;
        // Truncated to whole seconds: 2500 ms gives 2, while 900 ms gives 0, which deletes the
        // file and makes the caller show the too-short message.
        int length = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        if (length == 0) {
            //noinspection ResultOfMethodCallIgnored
            mVoiceFile.delete();
        }
        return length;
    }

    private void discardRecording() {
        // A zero-length recording's file was already deleted by stopRecording, so only a longer
        // one is deleted here.
        if (stopRecording() > 0) {
            //noinspection ResultOfMethodCallIgnored
            mVoiceFile.delete();
        }
    }

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceFilePath   the recorded file
         * @param voiceTimeLength its length in seconds
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}

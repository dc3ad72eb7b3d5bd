/*
 * Dialog that lets the user pick one of three playback speeds on a seek bar. The starting speed
 * travels in the arguments bundle from newInstance to initArguments, and onViewInitialized moves
 * the bar to the matching step. When the bar settles, its step is mapped back to a VoiceSpeed and
 * passed to the listener set with setVoiceSpeedChangedListener. Steps 0, 1 and 2 stand for Slow,
 * Normal and Fast in both directions.
 */
package com.prilavio.e.learning;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.utils.ALog;
import com.prilavio.e.base.CommonDialogFragment;
import com.tr.xwy.R;
import com.xw.repo.BubbleSeekBar;

/**
 * 调节倍速dialog
 */
public class SpeedVoiceAdjustDialog extends CommonDialogFragment implements BubbleSeekBar.OnProgressChangedListener {
    private static final String TAG = "SpeedVoiceAdjustDialog";

    public static final String EXTRA_CURRENT_VOICE_SPEED_LEVEL = "extra.current.voice.speed.level";

    @BindView(R.id.bsb_dialog_adjust_speed_voice_bar)
    BubbleSeekBar mBubbleSeekBar;

    private VoiceSpeedChangedListener mVoiceSpeedChangedListener;

    /**
     * Stays Normal when the dialog has no arguments.
     */
    private VoiceSpeed mDefaultLevel = VoiceSpeed.Normal;

    public static SpeedVoiceAdjustDialog newInstance(VoiceSpeed defaultLevel) {
        Bundle extras = new Bundle();
        // The enum is stored as a Serializable and cast back in initArguments.
        extras.putSerializable(EXTRA_CURRENT_VOICE_SPEED_LEVEL, defaultLevel);
        SpeedVoiceAdjustDialog dialog = new SpeedVoiceAdjustDialog();
        dialog.setArguments(extras);
        return dialog;
    }

    @Override
    protected void initArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            mDefaultLevel = (VoiceSpeed) arguments.getSerializable(EXTRA_CURRENT_VOICE_SPEED_LEVEL);
        }
    }

    /**
     * Each constant carries a rate factor returned by getValue, with 1.0 for Normal.
     */
    public enum VoiceSpeed {
        Slow(0.5f),
        Normal(1.0f),
        Fast(2.0f),
        ;
        private final float mValue;

        VoiceSpeed(float value) {
            mValue = value;
        }

        public float getValue() {
            return mValue;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_adjust_speed_voice;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void onViewInitialized() {
        // Maps the starting speed to a bar step; for example, Fast sets progress 2.
        switch (mDefaultLevel) {
            case Slow:
                mBubbleSeekBar.setProgress(0);
                break;
            case Normal:
                mBubbleSeekBar.setProgress(1);
                break;
            case Fast:
                mBubbleSeekBar.setProgress(2);
                break;
        }
        // The listener is attached only after the starting step is set.
        mBubbleSeekBar.setOnProgressChangedListener(this);
    }

    /**
     * Intermediate moves and finger release are ignored; only getProgressOnFinally reports a
     * choice.
     */
    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        ALog.i(TAG, "Progress changed => " + progress);
        // Without a listener the step is only logged.
        if (mVoiceSpeedChangedListener != null) {
            // Any step outside 0 to 2 falls back to Normal.
            VoiceSpeed voiceSpeed = VoiceSpeed.Normal;
            switch (progress) {
                case 0:
                    voiceSpeed = VoiceSpeed.Slow;
                    break;
                case 1:
                    voiceSpeed = VoiceSpeed.Normal;
                    break;
                case 2:
                    voiceSpeed = VoiceSpeed.Fast;
                    break;
            }
            mVoiceSpeedChangedListener.onVoiceSpeedChanged(voiceSpeed);
        }
    }

    public void setVoiceSpeedChangedListener(VoiceSpeedChangedListener voiceSpeedChangedListener) {
        mVoiceSpeedChangedListener = voiceSpeedChangedListener;
    }

    public interface VoiceSpeedChangedListener {
        void onVoiceSpeedChanged(VoiceSpeed voiceSpeed);
    }
}

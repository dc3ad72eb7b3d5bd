/*
 * Full-screen transparent dialog that shows one tip text near the bottom of the screen and closes
 * on any tap. The bottom offset travels in the arguments bundle from newInstance to initArguments
 * and is read in initViews to place the text. setupWindowAttrs stretches the window over the whole
 * screen. When the dialog closes for any reason, onDismiss reports it to the listener set with
 * setDismissListener.
 */
package com.prilavio.e.learning;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.CommonDialogFragment;
import com.tr.xwy.R;
import com.zalsara.utils.StatusBarUtil;

public class VoiceRepeatTipDialog extends CommonDialogFragment implements View.OnClickListener {
    private static final String TAG = "VoiceRepeatTipDialog";

    private static final String EXTRA_KEY_OFFSET = "extra.key.offset";

    @BindView(R.id.tv_dialog_voice_repeat_tip_tip)
    TextView tvTip;

    /**
     * 弹框距底部的偏移距离
     */
    private int mOffsetBottom;

    private DismissListener mDismissListener;

    public interface DismissListener {
        void onDismiss(VoiceRepeatTipDialog dialog);
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public static VoiceRepeatTipDialog newInstance(int offset) {
        VoiceRepeatTipDialog dialog = new VoiceRepeatTipDialog();
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_OFFSET, offset);
        dialog.setArguments(extras);
        return dialog;
    }

    @Override
    protected void initArguments(@Nullable Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            // Stays 0 without arguments; initViews reads this value, so the arguments must be
            // loaded before the views are set up.
            mOffsetBottom = arguments.getInt(EXTRA_KEY_OFFSET);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_voice_repeat_tip;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, mRootView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The margin is the offset plus the navigation bar height; an offset of 120 with a bar of
        // 48 gives 168.
        params.bottomMargin = mOffsetBottom + ViewUtils.getNavigationBarHeight();
        tvTip.setLayoutParams(params);
        // The root view fills the window, so a tap anywhere dismisses the dialog.
        mRootView.setOnClickListener(this);
    }

    @Override
    protected void setupWindowAttrs(Window win) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The background is made transparent first; width and height then override the copied size
        // so the window covers the screen.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.copyFrom(win.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // Also lets the window extend under the status bar.
        StatusBarUtil.transparentAndFullStatusBar(win, true);
    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the base dismissal handling, whether the dialog closed by a tap
        // or in another way.
        super.onDismiss(dialog);
        if (mDismissListener != null)
            mDismissListener.onDismiss(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}

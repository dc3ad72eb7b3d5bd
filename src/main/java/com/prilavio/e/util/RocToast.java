/*
 * Shows a short message as a centered dialog fragment on a FragmentActivity and reuses one dialog
 * instance that static state holds only weakly. show puts the text on that dialog and returns
 * early when a toast is already marked as showing. Otherwise it shows the fragment and posts a
 * main-thread task that dismisses it after one or three seconds. A static AtomicBoolean tracks
 * whether a toast is up, and when it turns false, the listener given to setDismissListener is
 * called once and then cleared. showShort and showLong pass duration 0 or 1, and their resource-id
 * variants look up the string first.
 */
package com.prilavio.e.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.CommonDialogFragment;
import com.tr.xwy.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class RocToast {
    private static final String TAG = "RocToast";
    /**
     * One-shot listener: updateShowing calls it when the flag goes from true to false, then clears
     * it.
     */
    private static CommonApplication.Toaster.DismissListener dismissListenerRef;
    /**
     * Bound to the main looper, so the delayed dismiss task runs on the UI thread.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The last dismiss task that was posted, kept so the next show can cancel it before it posts
     * its own.
     */
    private static Runnable mDismissRunnable;
    /**
     * Held weakly, so the dialog can be collected once nothing else holds it; show makes a new one
     * when get() returns null.
     */
    private static WeakReference<ToastDialog> sDialogReference;
    /**
     * Set by show before it displays the dialog, and cleared by whichever comes first, the dismiss
     * listener or the timer.
     */
    private static final AtomicBoolean gShowing = new AtomicBoolean(false);

    public static final class ToastDialog extends CommonDialogFragment {
        @BindView(R.id.tv_view_fly_toast_text)
        TextView tvText;

        private String mText;

        DialogInterface.OnDismissListener mOnDismissListener;
        DialogInterface.OnCancelListener mOnCancelListener;

        @Override
        protected void initViews() {
            ButterKnife.bind(this, mRootView);
            // The window is sized only after the views are bound, once mDialog exists.
            setDialogWindowAttr(mDialog, getContext());
        }

        /**
         * Centers the window and fixes it at 200 by 80 dp; if the dialog has no window, it returns
         * without changes.
         */
        public static void setDialogWindowAttr(Dialog dialog, Context context) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置宽高
            Rect rect = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            lp.gravity = Gravity.CENTER;
            lp.width = ViewUtils.dp2pxF(200);
            lp.height = ViewUtils.dp2pxF(80);
            window.setAttributes(lp);
        }


        @Override
        protected int getContentView() {
            return R.layout.view_roc_toast;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel(dialog);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(dialog);
            }
        }

        /**
         * Applies any text that setText stored before the view existed.
         */
        @Override
        protected void onViewInitialized() {
            tvText.setText(mText);
        }

        /**
         * Stores the text for onViewInitialized, and also updates the view right away when it is
         * already bound.
         */
        public void setText(String text) {
            mText = text;
            if (tvText != null) {
                tvText.setText(mText);
            }
        }

        public String getText() {
            return mText;
        }
    }

    public static void setDismissListener(CommonApplication.Toaster.DismissListener listener) {
        dismissListenerRef = listener;
    }

    /**
     * Acts only on a real change, so the dismiss listener and the timer can both report false but
     * the listener fires at most once.
     */
    private static void updateShowing(boolean showing) {
        if (gShowing.get() == showing) {
            return;
        }
        gShowing.set(showing);
        if (!showing) {
            CommonApplication.Toaster.DismissListener lis = dismissListenerRef;
            if (lis != null) {
                lis.onDismiss();
                dismissListenerRef = null;
            }
        }
    }

    /**
     * A duration of 0 gives 1000 ms and any other value gives 3000 ms.
     */
    public static void show(final FragmentActivity activity, String text, final int duration) {

        ToastDialog dialog = null;
        if (sDialogReference != null) dialog = sDialogReference.get();
        if (dialog == null) {
            dialog = new ToastDialog();
            sDialogReference = new WeakReference<>(dialog);
        }
        dialog.setText(text);
        // While a toast is up, a new call only replaces its text and does not restart the timer.
        if (gShowing.get()) {
            return;
        }
        updateShowing(true);

        if (!dialog.isVisible()) {
            try {
                // A fragment that is still added but not visible is removed synchronously first,
                // because showing a fragment that is already added throws.
                if (dialog.isAdded()) {
                    activity.getSupportFragmentManager().beginTransaction().remove(dialog).commitNow();
                }
                dialog.showNow(activity.getSupportFragmentManager(), dialog.getClass().getName());

            } catch (Exception e) {
                // The showing flag is already true here, and the timer posted below still sets it
                // back to false.
                ALog.e(TAG, e);
            }
        }

        final Dialog d = dialog.getDialog();
        if (d != null) {
            // A tap outside closes the dialog, which goes through onDismiss and so resets the
            // flag.
            d.setCanceledOnTouchOutside(true);
        }
        final ToastDialog finalDialog = dialog;
        // Set after showNow, and it replaces any listener from an earlier show on the reused
        // dialog.
        finalDialog.mOnDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateShowing(false);
            }
        };

        final int mDuration;
        // For example, showShort passes 0 and gets 1000 ms, and showLong passes 1 and gets 3000
        // ms.
        if (duration == 0) {
            mDuration = 1000;
        } else {
            mDuration = 3000;
        }
        // This cancels a pending dismiss from an earlier show, so an old timer cannot close the
        // new toast early.
        if (mDismissRunnable != null) {
            sMainHandler.removeCallbacks(mDismissRunnable);
        }
        sMainHandler.postDelayed((mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is fetched again when the task runs, so it is skipped if it has
                    // since been collected.
                    final ToastDialog d = sDialogReference != null ? sDialogReference.get() : null;
                    if (d != null) {
                        try {
                            d.dismiss();
                        } catch (Exception e) {
                            ALog.e(TAG, e);
                        }
                    }
                } finally {
                    // Runs even when dismiss throws or the dialog is gone, so the showing flag
                    // cannot stay stuck at true.
                    updateShowing(false);
                }
            }
        }), mDuration);
    }

    public static void showShort(FragmentActivity activity, String text) {
        show(activity, text, 0);
    }

    public static void showShort(FragmentActivity activity, int resId) {
        showShort(activity, activity.getString(resId));
    }

    public static void showLong(FragmentActivity activity, String text) {
        show(activity, text, 1);
    }

    public static void showLong(FragmentActivity activity, int resId) {
        showLong(activity, activity.getString(resId));
    }
}

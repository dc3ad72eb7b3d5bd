/*
 * A confirm dialog that takes its message from its arguments and reports the outcome to an
 * optional ActionListener. Confirm calls onConfirm and then dismisses the dialog. Cancel, back and
 * an outside touch go through onCancel, and every close ends in onDismiss. The listener is a plain
 * field, so a re-created dialog has none until it is set again; until then the callbacks are
 * skipped.
 */
package com.prilavio.e.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavio.e.base.CommonDialogFragment;
import com.tr.xwy.R;

/**
 * Shows a message with cancel and confirm, e.g. before points are spent on a commodity. Cancel,
 * back and a touch outside all count as cancel.
 */
public class ObjectificationDialog extends CommonDialogFragment {

    private static final String EXTRA_MSG = "extra.msg";

    private String mMsg;
    private ActionListener mActionListener;

    public static ObjectificationDialog newInstance(String msg) {
        ObjectificationDialog dialog = new ObjectificationDialog();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_MSG, msg);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected void initArguments(@Nullable Bundle arguments) {
        super.initArguments(arguments);
        // Without arguments the message stays null, and the text view shows nothing.
        if (arguments != null) {
            mMsg = arguments.getString(EXTRA_MSG);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_objectification;
    }

    @Override
    protected void initViews() {
        ((TextView) mRootView.findViewById(R.id.tv_dialog_objectification_msg)).setText(mMsg);
        // mDialog.cancel() is used instead of dismiss() so the cancel path runs and onCancel
        // reaches the listener before onDismiss.
        mRootView.findViewById(R.id.tv_view_dialog_buttons_cancel).setOnClickListener(v -> mDialog.cancel());
        mRootView.findViewById(R.id.tv_view_dialog_buttons_confirm).setOnClickListener(v -> {
            if (mActionListener != null) {
                // onConfirm runs before dismiss, so the listener gets onConfirm and then
                // onDismiss, but never onCancel.
                mActionListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Nothing to set up after the views: this dialog sends no requests.
     */
    @Override
    protected void onViewInitialized() {
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mActionListener != null) {
            mActionListener.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mActionListener != null) {
            mActionListener.onDismiss();
        }
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }
}

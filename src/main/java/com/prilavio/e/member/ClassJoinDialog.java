package com.prilavio.e.member;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.alnelin.common.utils.Response;
import com.prilavio.e.base.CommonDialogFragment;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * Takes a class's invite code and joins the signed-in student to the class. The profile is then
 * reloaded, so the screens listening to the user show the class.
 */
public class ClassJoinDialog extends CommonDialogFragment {

    private static final int HANDLER_WHAT_JOIN_CLASS = 1;

    private EditText etCode;
    private AccountRequest mAccountRequest;

    public static ClassJoinDialog newInstance() {
        return new ClassJoinDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_class_join;
    }

    @Override
    protected void initViews() {
        etCode = mRootView.findViewById(R.id.et_dialog_class_join_code);
        mRootView.findViewById(R.id.tv_view_dialog_buttons_cancel).setOnClickListener(v -> dismiss());
        mRootView.findViewById(R.id.tv_view_dialog_buttons_confirm).setOnClickListener(v -> onConfirmClicked());
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
    }

    private void onConfirmClicked() {
        // Spaces around a pasted code are trimmed, so an all-blank code counts as empty and is
        // never sent.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mActivity.showToast(R.string.please_enter_class_code);
            return;
        }
        // The circle is dismissed only when the HANDLER_WHAT_JOIN_CLASS answer arrives.
        mActivity.showDelayProgressCircle();
        mAccountRequest.joinClass(code, HANDLER_WHAT_JOIN_CLASS);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_JOIN_CLASS) {
            mActivity.dismissProgressCircle();
            if (response.isSuccessful) {
                mActivity.showToast(R.string.class_joined);
                // The class comes with the profile; the user listeners hear of it once it is loaded.
                mAccountRequest.getUserProfileAndNotify(-1);
                // The profile request's code -1 matches nothing handled here, so the dialog closes
                // without awaiting it.
                dismiss();
            } else {
                // On failure the dialog stays open so the code can be corrected.
                mActivity.showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }
}

/*
 * Lets a signed-in user change their password through AccountRequest. The confirm click runs only
 * for a signed-in SimpleUser. It checks the trimmed old, new and repeated passwords in order and
 * stops at the first failure with a toast. Otherwise it shows a delayed progress circle and sends
 * the old and new passwords with HANDLER_WHAT_MODIFY_PASSWORD. On a successful reply the user is
 * signed out through UserManager and sent to the login screen once the toast closes; a failure
 * shows the server code's description.
 */
package com.prilavio.e.setting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

public class PasswordModificationActivity extends TitleActivity {

    /**
     * Request code passed to modifyPassword and compared with msg.what when the reply arrives.
     */
    private static final int HANDLER_WHAT_MODIFY_PASSWORD = 1;

    @BindView(R.id.et_activity_password_modification_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.et_activity_password_modification_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_activity_password_modification_old_password)
    EditText etOldPassword;

    private AccountRequest mAccountRequest;

    @Override
    protected int getContentView() {
        return R.layout.activity_password_modification;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        setTitle(R.string.modify_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
    }

    @OnClick(R.id.tv_activity_password_modification_confirm)
    void onConformClicked() {
        // Without a signed-in SimpleUser the click does nothing, not even a toast.
        if (UserManager.getInstance().isSigned()
                && UserManager.getInstance().getCurrentUser() instanceof SimpleUser) {
            SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
            // All three values are trimmed, so leading and trailing spaces are not part of any
            // password that is checked or sent.
            String oldPassword = etOldPassword.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            String repeatPassword = etRepeatPassword.getText().toString().trim();

            if (TextUtils.isEmpty(oldPassword)) {
                showToast(R.string.old_password_cant_be_null);
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                showToast(R.string.new_password_can_not_be_empty);
                return;
            }

            // This also catches an empty repeat field, because newPassword is already known to be
            // non-empty here; for example, new "abc" with repeat "" fails equals.
            if (!newPassword.equals(repeatPassword)) {
                showToast(R.string.multiple_password_not_equals);
                return;
            }

            showDelayProgressCircle();
            mAccountRequest.modifyPassword(oldPassword, newPassword, HANDLER_WHAT_MODIFY_PASSWORD);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_MODIFY_PASSWORD:
                // Hidden before the result is checked, so the circle closes on both success and
                // failure.
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // onUserExited runs before the toast, so the sign-out happens even if the
                    // toast is never dismissed.
                    UserManager.getInstance().onUserExited();
                    showToast(R.string.password_is_changed).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            // The login screen opens only after the toast closes, so the user sees
                            // the confirmation first.
                            launchLoginActivity(true);
                        }
                    });
                } else {
                    // ROCCodeTable turns the failed response into the text shown to the user.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }
}

/*
 * Resets a password using a phone code. Send records the typed phone, starts the countdown built
 * in onViewInitialized and requests a code. The code returned in the reply is stored with that
 * phone in one pair. Confirm checks the fields in order against the pair, then sends the phone and
 * new password. Replies come back through handleResponseMessage, keyed by msg.what. A successful
 * reset closes the screen after its toast is dismissed.
 */
package com.prilavio.e.account;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.SendVerifyCodeActivity;
import com.prilavio.e.util.MutablePair;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.concurrent.TimeUnit;

public class ForgotPasswordActivity extends SendVerifyCodeActivity {
    private final static int HANDLER_WHAT_GET_VERIFY_CODE = 1;
    private final static int HANDLER_WHAT_FORGOT_PASSWORD = 3;
    private AccountRequest mAccountRequest;
    /**
     * first is the phone the code was sent to, and second is the returned code. Both are null
     * until set, so confirm fails its last checks until a code has arrived.
     */
    private final MutablePair<String, String> pair = new MutablePair<>(null, null);

    @BindView(R.id.et_activity_forgot_password_password)
    EditText etPassword;

    @BindView(R.id.et_activity_forgot_password_repeat_password)
    EditText etRepeatPassword;


    @BindView(R.id.et_activity_forgot_password_verify_code)
    EditText etVerifyCode;

    @BindView(R.id.et_activity_forgot_password_phone)
    EditText etPhone;

    private CountDownDesc mDesc;

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initViews() {
        // Paints the bar area opaque white.
        getFitBar().setBackgroundColor(0xFFFFFFFF);
        setTitle(R.string.forgot_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
        // A single countdown of 120000 ms is built here and reused for every send and failure
        // report.
        mDesc = new CountDownDesc(R.id.tv_activity_forgot_password_send_verify_code, TimeUnit.SECONDS.toMillis(120), HANDLER_WHAT_GET_VERIFY_CODE);
    }

    @OnClick(R.id.tv_activity_forgot_password_send_verify_code)
    void onSendVerifyCodeClicked() {
        String phone = etPhone.getText().toString().trim();
        if (!CommonUtils.isMobilePhone(phone)) {
            showToast(R.string.please_eneter_correct_phone_number);
            return;
        }
        // Recorded before the request, so confirm can detect a phone edited after the code was
        // sent.
        pair.first = phone;
        showDelayProgressCircle();
        sendVerifyCode(mDesc);
        // The last argument is the message code the reply is handled under.
        mAccountRequest.getVerifyCode(phone, HANDLER_WHAT_GET_VERIFY_CODE);
    }

    @OnClick(R.id.tv_activity_forgot_password_confirm)
    void onConfirmClicked() {

        String vc = etVerifyCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String pw = etPassword.getText().toString().trim();
        String rpw = etRepeatPassword.getText().toString().trim();

        if (TextUtils.isEmpty(vc)) {
            showToast(R.string.please_eneter_verify_code);
            return;
        }
        if (!CommonUtils.isMobilePhone(phone)) {
            showToast(R.string.please_eneter_correct_phone_number);
            return;
        }
        if (!CommonUtils.isCorrectPassword(pw)) {
            showToast(R.string.please_eneter_correct_password_detail);
            return;
        }
        if (!pw.equals(rpw)) {
            showToast(R.string.repeat_password_not_equalvelent_password);
            return;
        }
        // Unlike the bind screen, the phone and code comparisons here are case-sensitive. Because
        // they run last, missing-field and format messages appear first.
        if (!phone.equals(pair.first)) {
            showToast(R.string.input_phone_number_not_match_receive_verify_code_phone);
            return;
        }
        if (!vc.equals(pair.second)) {
            showToast(R.string.verify_code_not_match);
            return;
        }
        showDelayProgressCircle();
        // The password is passed trimmed and as typed.
        mAccountRequest.forgotPassword(phone, pw, HANDLER_WHAT_FORGOT_PASSWORD);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_VERIFY_CODE:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // Stores the returned code for the comparison in onConfirmClicked.
                    pair.second = response.response();
                    showToast(R.string.verify_code_send_successful);
                } else {
                    // Reports the failed send with the same countdown that sendVerifyCode started.
                    sendVerifyCodeFailure(mDesc);
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_FORGOT_PASSWORD:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The screen closes only once the success toast is dismissed.
                    showToast(R.string.password_changed_successful).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
        }
    }

    /**
     * Nothing is restored, so a new instance starts with an empty pair.
     */
    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {
    }

}

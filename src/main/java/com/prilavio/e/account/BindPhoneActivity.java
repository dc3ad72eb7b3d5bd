/*
 * Binds a phone number to the signed-in user. Tapping send checks the typed phone, records it,
 * starts a two-minute countdown and asks the server for a code. The code arrives in
 * handleResponseMessage and is stored beside that phone in one pair. Tapping bind checks the typed
 * fields against the pair before sending the bind request. Replies are routed by msg.what. A
 * successful bind writes the phone into the stored user and closes the screen once the toast is
 * dismissed. If the current user already has a phone, the screen closes as soon as its views are
 * ready.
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
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.Md5Utils;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.SendVerifyCodeActivity;
import com.prilavio.e.util.MutablePair;
import com.tr.xwy.R;
import com.zalsara.roc.account.bean.User;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends SendVerifyCodeActivity
{
    private static final int HANDLER_WHAT_GET_VERIFY_CODE = 1;
    /**
     * Equals 2, so it stays distinct from the code-reply case (1) in handleResponseMessage.
     */
    private static final int HANDLER_WHAT_BIND_PHONE = 1 << 1;
    private static final int HANDLER_WHAT_VERIFY_REGISTER_VC = 3;


    private AccountRequest mAccountRequest;

    @BindView(R.id.et_activity_bind_phone_phone)
    EditText etPhone;

    @BindView(R.id.et_activity_bind_phone_verify_code)
    EditText etVerifyCode;

    @BindView(R.id.et_activity_bind_phone_password)
    EditText etPassword;

    @BindView(R.id.et_activity_bind_phone_repeat_password)
    EditText etRepeatedPassword;

    /**
     * first holds the phone the last code was requested for, and second holds the code the server
     * returned. Both start as null, so any comparison against them fails until a request succeeds.
     * A new instance starts with an empty pair again, since neither restore hook refills it.
     */
    private final MutablePair<String, String> verifyCode = new MutablePair<>(null, null);
    /**
     * Kept so the failure branch can pass the same countdown object that was started to
     * sendVerifyCodeFailure.
     */
    private CountDownDesc mCounter;


    @Override
    protected boolean isLightStatusBar()
    {
        return true;
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews()
    {
        setTitle(R.string.bind_cell_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized()
    {
        // The request object posts its replies to this activity's handler, so it must exist before
        // either button can send anything.
        mAccountRequest = new AccountRequest(getHandler());

        IUser user = UserManager.getInstance().getCurrentUser();
        // A User that already has a non-empty phone has nothing to bind.
        if(user instanceof User && !TextUtils.isEmpty(((User) user).getPhone())){
            finish();
        }
    }

    @OnClick(R.id.tv_activity_bind_phone_send_verify_code)
    void onSendVerifyCodeClicked()
    {
        String mPhone = etPhone.getText().toString().trim();

        if (!CommonUtils.isMobilePhone(mPhone))
        {
            showToast(R.string.please_eneter_cell_phone_number);
            return;
        }
        // The phone is recorded before the request is sent, so onBindClicked can later reject a
        // phone changed after the code was asked for.
        verifyCode.first = mPhone;
        showDelayProgressCircle(R.string.verify_code_obtaing_waiting_moment);
        // 2 minutes converts to 120000 ms for the countdown shown on the send button.
        sendVerifyCode(mCounter = new CountDownDesc(R.id.tv_activity_bind_phone_send_verify_code, TimeUnit.MINUTES.toMillis(2), 1));
        // The literal 1 equals HANDLER_WHAT_GET_VERIFY_CODE, the case that handles this reply.
        mAccountRequest.getRegisterVerifyCode(mPhone, 1);
    }

    @OnClick(R.id.tv_activity_bind_phone_bind)
    void onBindClicked()
    {
        String phone = etPhone.getText().toString().trim();
        String vc = etVerifyCode.getText().toString().trim();
        String pw = etPassword.getText().toString().trim();
        String rpw = etRepeatedPassword.getText().toString().trim();

        if (!CommonUtils.isMobilePhone(phone))
        {
            showToast(R.string.please_eneter_correct_phone_number);
            return;
        }

        // Example: a code requested for one number cannot be used after the field is edited to
        // another, because the field no longer equals verifyCode.first.
        if (!phone.equalsIgnoreCase(verifyCode.first))
        {
            showToast(R.string.verify_code_not_match);
            return;
        }

        if (TextUtils.isEmpty(vc))
        {
            showToast(R.string.please_enter_received_verify_code);
            return;
        }

        // If no code has arrived yet, second is null and equalsIgnoreCase returns false, so the
        // bind is refused.
        if (!vc.equalsIgnoreCase(verifyCode.second))
        {
            showToast(R.string.verify_code_not_match);
            return;
        }

        if (!CommonUtils.isCorrectPassword(pw, false))
        {
            showToast(R.string.please_eneter_correct_password);
            return;
        }

        if(!rpw.equals(pw)){
            showToast(R.string.repeat_password_not_equalvelent_password);
            return;
        }

        showProgressCircle();
        // The checks are done in this activity against the stored code. Only the bind request
        // itself goes to the server.
        onVerifyCodeValidated(phone);
    }


    @Override
    protected void handleResponseMessage(Message msg, Response response)
    {
        // The base class handles the message first, then this switch handles the two request
        // codes.
        super.handleResponseMessage(msg, response);
        switch (msg.what)
        {
            case HANDLER_WHAT_GET_VERIFY_CODE:
                dismissProgressCircle();
                if (response.isSuccessful)
                {
                    // The reply body is taken as the code and becomes the value that onBindClicked
                    // compares against.
                    onVerifyCodeObtained((String) response.response());
                    showToast(R.string.verify_code_send_successful);
                } else
                {
                    // Tells the base class the send failed, passing the same countdown that was
                    // started.
                    sendVerifyCodeFailure(mCounter);
                    showToast(BaseCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_BIND_PHONE:
                dismissProgressCircle();
                if(response.isSuccessful){
                    IUser user = UserManager.getInstance().getCurrentUser();
                    if(user instanceof SimpleUser){
                        ((SimpleUser)user).setPhone(etPhone.getText().toString());
                        UserManager.getInstance().updateUser(user);
                    }
                    // Closing is deferred until the toast goes away, so the success message stays
                    // visible.
                    showToast(R.string.phone_number_bound_success).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onVerifyCodeObtained(String verifyCode)
    {
        this.verifyCode.second = verifyCode;
    }

    private void onVerifyCodeValidated(String phone)
    {
        String phoneText = etPhone.getText().toString().trim();
        String pw = etPassword.getText().toString().trim();
        // The password is sent as an MD5 digest from Md5Utils. The phone is passed twice, once
        // re-read from the field and once as checked by onBindClicked.
        mAccountRequest.bindPhone(phoneText, Md5Utils.getMD5Str(pw), phone, HANDLER_WHAT_BIND_PHONE);
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle)
    {
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle)
    {
    }
}

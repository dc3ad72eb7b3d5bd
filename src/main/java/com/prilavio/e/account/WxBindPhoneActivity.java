/*
 * Binds a wx identity to a phone number in two stages. The user first requests a verification
 * code; the phone and the code returned by the send response are held in mVerifyCode. The bind
 * button then checks the typed input against them locally before calling wxVerify, or wxRegister
 * once the state has switched to Register because the server reported no account. Every request
 * goes through mAccountRequest with a HANDLER_WHAT_* tag, and handleResponseMessage dispatches on
 * that tag. A successful verify or register builds the signed-in ThirdUser and fetches the
 * profile, and MainActivity opens after the success toast closes.
 */
package com.prilavio.e.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.base.SendVerifyCodeActivity;
import com.prilavio.e.util.MutablePair;
import com.tr.xwy.R;
import com.zalsara.roc.account.bean.ThirdUser;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;

public class WxBindPhoneActivity extends SendVerifyCodeActivity {

    /**
     * Request tags passed to mAccountRequest and matched against msg.what in
     * handleResponseMessage; each must be distinct so a response reaches the right branch.
     */
    private static final int HANDLER_WHAT_SEND_VERIFY_CODE = 16;
    /**
     * 验证微信用户是否已经注册
     */
    private static final int HANDLER_WHAT_VERIFY_WX = 17;
    private static final int HANDLER_WHAT_REGISTER_WX = 18;
    private static final int HANDLER_WHAT_GET_USER_INFO = 19;
    @BindView(R.id.et_activity_wx_bind_phone_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_activity_wx_bind_phone_phone)
    EditText etPhone;
    @BindView(R.id.et_activity_wx_bind_phone_password)
    EditText etPassword;
    @BindView(R.id.ll_activity_wx_bind_phone_password_bar)
    View vPasswordBar;
    /**
     * Intent extra keys shared by launchMe, which writes them, and onInitExtras, which reads them
     * back.
     */
    private static final String EXTRA_WX_ID = "extra.wx.id";
    private static final String EXTRA_WX_NICKNAME = "extra.wx.nickname";
    private static final String EXTRA_WX_AVATAR_URL = "extra.wx.avatar.url";
    private String mWxId;
    private String mWxNickName;
    private AccountRequest mAccountRequest;
    private com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc mCounter;
    /**
     * first holds the phone a code was requested for, second the code returned by the send
     * request; both stay null until those steps happen, so verify and register reject input until
     * then.
     */
    private final MutablePair<String, String> mVerifyCode = new MutablePair<>(null, null);
    /**
     * Starts as Register so the updateState(State.Verify) call in initViews sees a change and
     * hides the password bar; starting as Verify would leave the bar's visibility untouched.
     */
    private State mState = State.Register;
    private String mWxAvatarUrl;

    public static void launchMe(CommonActivity activity, String wxId, String wxNickName, String wxAvatarUrl) {
        Intent intent = new Intent(activity, WxBindPhoneActivity.class);
        intent.putExtra(EXTRA_WX_ID, wxId);
        intent.putExtra(EXTRA_WX_NICKNAME, wxNickName);
        intent.putExtra(EXTRA_WX_AVATAR_URL, wxAvatarUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // Reads back the three values launchMe put into the intent; a missing key leaves its field
        // null.
        mWxAvatarUrl = savedInstanceState.getString(EXTRA_WX_AVATAR_URL);
        mWxId = savedInstanceState.getString(EXTRA_WX_ID);
        mWxNickName = savedInstanceState.getString(EXTRA_WX_NICKNAME);
    }


    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setTitle(R.string.bind_cell_phone);
        ButterKnife.bind(this);
        getFitBar().setBackgroundColor(Color.WHITE);
        // Must follow ButterKnife.bind, because updateState touches vPasswordBar.
        updateState(State.Verify);
    }

    @Override
    protected void onViewInitialized() {
        // Responses for every request made through this object arrive on the activity's handler
        // and reach handleResponseMessage; the click handlers rely on this field having been set
        // here.
        mAccountRequest = new AccountRequest(getHandler());
    }

    @OnClick(R.id.tv_activity_wx_bind_phone_bind)
    void onBindClicked() {
        // Verify is the first path; a no-account reply to wxVerify switches to Register, so the
        // same button then submits the password form.
        switch (mState) {
            case Verify:
                verify();
                break;
            case Register:
                register();
                break;
        }

    }

    private void verify() {
        String phone = etPhone.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        // If no code was ever requested, mVerifyCode.first is null and equals returns false, so
        // the user gets the phone-mismatch toast; editing the phone after requesting a code fails
        // the same way.
        if (!phone.equals(mVerifyCode.first)) {
            showToast(R.string.input_phone_number_not_match_receive_verify_code_phone);
            return;
        }
        // mVerifyCode.second is only set by a successful send response, so a code typed before
        // that response arrives is rejected.
        if (!verifyCode.equals(mVerifyCode.second)) {
            showToast(R.string.verify_code_not_match);
            return;
        }

        showDelayProgressCircle();
        mAccountRequest.wxVerify(mWxId,phone,mWxAvatarUrl,HANDLER_WHAT_VERIFY_WX);

    }

    private void register() {
        String phone = etPhone.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (!phone.equals(mVerifyCode.first)) {
            showToast(R.string.input_phone_number_not_match_receive_verify_code_phone);
            return;
        }
        if (!verifyCode.equals(mVerifyCode.second)) {
            showToast(R.string.verify_code_not_match);
            return;
        }
        // Same phone and code checks as verify, plus a password rule check; the true argument is
        // passed through to CommonUtils unchanged.
        if (!CommonUtils.isCorrectPassword(password, true)) {
            showToast(R.string.please_eneter_correct_password);
            return;
        }

        showDelayProgressCircle();
        mAccountRequest.wxRegister(this.mWxId, phone, this.mWxAvatarUrl, password,HANDLER_WHAT_REGISTER_WX);
    }


    @OnClick(R.id.tv_activity_wx_bind_phone_send_verify_code)
    void onSendVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (!CommonUtils.isMobilePhone(phone)) {
            showToast(R.string.please_eneter_correct_phone_number);
            return;
        }
        // Recorded before the request so the bind checks compare against the number the code was
        // sent to, not whatever is typed later.
        mVerifyCode.first = phone;
        // Countdown of 120 * 1000 = 120000 ms on the send button; on a failed send this same
        // instance is handed to sendVerifyCodeFailure.
        mCounter = new com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc(R.id.tv_activity_wx_bind_phone_send_verify_code, 120 * 1000, 1);
        sendVerifyCode(mCounter);
        showDelayProgressCircle();
        mAccountRequest.getVerifyCode(phone, HANDLER_WHAT_SEND_VERIFY_CODE);
    }


    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        // The base class sees every response first; the switch below handles only the four tags
        // this activity issues, and each branch dismisses the progress circle before acting.
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_SEND_VERIFY_CODE:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    mVerifyCode.second = response.response();
                    showToast(R.string.verify_code_send_successful);
                } else {
                    sendVerifyCodeFailure(mCounter);
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_REGISTER_WX:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The register response body is cast to JSONObject and must carry the type and
                    // hxname keys read in getUserInfoAsync.
                    getUserInfoAsync((JSONObject) response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_VERIFY_WX:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    JSONObject json = response.response();
                    String jsonMsg = json.getString("msg");
                    // The reply is matched on its msg field or on its whole string form against
                    // fixed server texts: the first leads to registration, the next two count as
                    // signed in, and anything else is shown to the user as its raw string.
                    if ("没有账号".equals(jsonMsg) || "没有账号".equals(String.valueOf(json))) {
                        updateState(State.Register);
                        showToast(R.string.phone_number_not_in_system);
                    } else if ("登录成功".equals(jsonMsg) || "登录成功".equals(String.valueOf(json))
                            || "绑定完毕".equals(jsonMsg) || "绑定完毕".equals(String.valueOf(json))) {
                        getUserInfoAsync(json);
                    } else {
                        String str = String.valueOf((Object) response.response());//不知道是不是json
                        showToast(str);
                    }

                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_GET_USER_INFO:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // MainActivity is launched only when the success toast is dismissed, not at
                    // once.
                    showToast(R.string.phone_number_bound_success).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            launchActivity(MainActivity.class, true);
                        }
                    });
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }

    }

    /**
     * Builds the signed-in user from the wx extras plus the server reply, publishes it through
     * UserManager, then requests the full profile, whose response comes back under
     * HANDLER_WHAT_GET_USER_INFO.
     */
    private void getUserInfoAsync(JSONObject json) {
        ThirdUser tu = new ThirdUser();
        tu.setOpenId(mWxId);
        tu.setNickName(mWxNickName);
        tu.setName(mWxNickName);
        tu.setAvatar(mWxAvatarUrl);
        tu.setState(1);
        tu.setLastActiveTime(System.currentTimeMillis());

        String clientType = json.getString("type");
        String hxAccount = json.getString("hxname");
        // The account name and password are derived from hxname: for hxname abc they become xh-abc
        // and xh-abc-pwd.
        String hxAccName =  "xh-" + hxAccount;
        String hxAccPwd = hxAccName + "-pwd";
        // Any type other than the Teacher client name, including a missing one, makes the user a
        // Student here and in the client type set below.
        tu.setTeacher(CommonApplication.ClientType.Teacher.getClientName().equals(clientType));
        tu.setHxName(hxAccName);
        tu.setHxPwd(hxAccPwd);

        CommonApplication.getInstance().setClientType(tu.isTeacher() ?CommonApplication.ClientType.Teacher:CommonApplication.ClientType.Student);
        UserManager.getInstance().notifyUserChanged(tu);
        showProgressCircle();
        mAccountRequest.getUserProfileAndNotify(HANDLER_WHAT_GET_USER_INFO);
    }

    private enum State {
        Verify,
        Register,
    }


    private void updateState(State state) {
        // Acts only on a change of state; the password bar is shown for Register and hidden for
        // Verify.
        if (mState != state) {
            mState = state;
            switch (state) {
                case Register:
                    vPasswordBar.setVisibility(View.VISIBLE);
                    break;
                case Verify:
                    vPasswordBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wx_bind_phone;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

}

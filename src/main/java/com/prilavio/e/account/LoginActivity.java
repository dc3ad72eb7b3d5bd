package com.prilavio.e.account;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserLoginStateChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.Tuple;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalsara.roc.account.bean.ThirdUser;
import com.zalsara.roc.account.bean.User;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.Map;

/**
 * Signs in with an account (phone or user name) and password through the user manager's lander
 * (registering the account first, if asked), or with WeChat; a WeChat user without an account goes
 * on to bind a phone. Once signed in, the app's main screen opens.
 */
public class LoginActivity extends TitleActivity {

    /**
     * Each request's what code routes its answer in handleResponseMessage, so the three must
     * differ.
     */
    private static final int HANDLER_WHAT_WX_LOGIN = 1;
    private static final int HANDLER_WHAT_GET_USER_INFO = 2;
    private static final int HANDLER_WHAT_REGISTER = 3;

    private EditText etAccount;
    private EditText etPassword;
    private EditText etRepeatPassword;

    private AccountRequest mAccountRequest;
    /**
     * Kept from WeChat's answer until the server replies, for signing in or binding a phone.
     */
    private String mWxId;
    private String mWxNickName;
    private String mWxAvatarUrl;
    /**
     * Kept between the register request and its answer, so the same user is then signed in.
     */
    private User mNewUser;

    /**
     * Waits for the result of one login: added when it starts, removed when it ends.
     */
    private final UserLoginStateChangedListener mLoginListener = new UserLoginStateChangedListener.SimpleUserLoginStateChangedListener() {
        @Override
        public void onUserLoginSuccessful(IUser user) {
            // Removed first, so this screen reacts only to the login it started.
            UserManager.getInstance().removeUserStateChangedListener(this);
            dismissProgressCircle();
            onSignedIn();
        }

        @Override
        public boolean onUserLoginFailure(IUser user, Tuple<Integer, String> failureTuple) {
            UserManager.getInstance().removeUserStateChangedListener(this);
            dismissProgressCircle();
            // The lander gives the server's message, or the code's description when there is none.
            showToast(failureTuple.getValue2());
            return true;
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        boolean isTeacher = CommonApplication.getInstance().getClientType() == CommonApplication.ClientType.Teacher;
        setTitle(isTeacher ? R.string.teacher_login : R.string.student_login);
        etAccount = findViewById(R.id.et_activity_login_account);
        etPassword = findViewById(R.id.et_activity_login_password);
        etRepeatPassword = findViewById(R.id.et_activity_login_repeat_password);
        findViewById(R.id.tv_activity_login_login).setOnClickListener(v -> onLoginClicked());
        findViewById(R.id.tv_activity_login_register).setOnClickListener(v -> onRegisterClicked());
        findViewById(R.id.tv_activity_login_forgot_password).setOnClickListener(v -> launchActivity(ForgotPasswordActivity.class));
        findViewById(R.id.tv_activity_login_wx_login).setOnClickListener(v -> onWxLoginClicked());
    }

    @Override
    protected void onViewInitialized() {
        // Built with the activity's handler; answers arrive in handleResponseMessage under the
        // what codes below.
        mAccountRequest = new AccountRequest(getHandler());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so a login still running cannot reach this finished screen.
        UserManager.getInstance().removeUserStateChangedListener(mLoginListener);
    }

    private void onLoginClicked() {
        User user = readUser();
        if (user != null) signIn(user);
    }

    /** The first tap shows the repeat field; the next registers the account and then signs it in. */
    private void onRegisterClicked() {
        if (etRepeatPassword.getVisibility() != View.VISIBLE) {
            etRepeatPassword.setVisibility(View.VISIBLE);
            return;
        }
        mNewUser = readUser();
        if (mNewUser == null) return;
        // Compared trimmed, matching how readUser trims the password.
        if (!mNewUser.getPassword().equals(etRepeatPassword.getText().toString().trim())) {
            showToast(R.string.repeat_password_not_equalvelent_password);
            return;
        }
        showDelayProgressCircle();
        mAccountRequest.register(mNewUser, HANDLER_WHAT_REGISTER);
    }

    /** The account and password typed, or null (after saying which is missing). */
    private User readUser() {
        String account = etAccount.getText().toString().trim();
        // Both fields are trimmed, so surrounding spaces never reach the server.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.please_enter_account);
            return null;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.please_enter_password);
            return null;
        }
        User user = new User();
        user.setAccount(account);
        user.setPassword(password);
        return user;
    }

    private void signIn(User user) {
        showDelayProgressCircle(R.string.signing_in);
        // Added before login starts, so a result that arrives at once is not missed.
        UserManager.getInstance().addUserStateChangedListener(mLoginListener, false);
        UserManager.getInstance().login(user);
    }

    private void onWxLoginClicked() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // UMeng's platform info keys; the values are kept for the server reply and the
                // bind screen.
                mWxId = data.get("uid");
                mWxNickName = data.get("name");
                mWxAvatarUrl = data.get("iconurl");
                showDelayProgressCircle(R.string.signing_in);
                mAccountRequest.weiXinLogin(mWxId, HANDLER_WHAT_WX_LOGIN);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast(R.string.wx_login_canceled);
            }
        });
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        // The base class handles the response first; here only the three what codes are handled.
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_WX_LOGIN:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onWxUserSignedIn((JSONObject) response.response());
                } else if ("没有账号".equals(response.errorMsg)) {
                    // No account holds this WeChat id yet: bind it to a phone's account, or register one.
                    WxBindPhoneActivity.launchMe(this, mWxId, mWxNickName, mWxAvatarUrl);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_REGISTER:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // Signs in with the account and password typed at registration.
                    signIn(mNewUser);
                } else {
                    // The server's message, such as an account that is taken (10008).
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_GET_USER_INFO:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onSignedIn();
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    /**
     * Keeps the WeChat user as the signed-in user, as WxBindPhoneActivity does, then loads the
     * profile.
     */
    private void onWxUserSignedIn(JSONObject json) {
        ThirdUser tu = new ThirdUser();
        tu.setOpenId(mWxId);
        tu.setNickName(mWxNickName);
        tu.setName(mWxNickName);
        tu.setAvatar(mWxAvatarUrl);
        tu.setState(1);
        tu.setLastActiveTime(System.currentTimeMillis());

        // Chat account derived from the server's hxname: "abc" gives name "xh-abc" and password
        // "xh-abc-pwd".
        String hxAccName = "xh-" + json.getString("hxname");
        tu.setHxName(hxAccName);
        tu.setHxPwd(hxAccName + "-pwd");
        // Teacher only when the server's type equals the Teacher client name; any other type is a
        // student.
        tu.setTeacher(CommonApplication.ClientType.Teacher.getClientName().equals(json.getString("type")));

        // The client type is set before notifyUserChanged, so listeners see the type of the new
        // user.
        CommonApplication.getInstance().setClientType(tu.isTeacher() ? CommonApplication.ClientType.Teacher : CommonApplication.ClientType.Student);
        UserManager.getInstance().notifyUserChanged(tu);
        // The progress circle was dismissed above; it is shown again until the profile answer
        // arrives.
        showProgressCircle();
        mAccountRequest.getUserProfileAndNotify(HANDLER_WHAT_GET_USER_INFO);
    }

    /**
     * Opens the main screen, the launcher; it keeps a single instance, so the screens above it
     * close with this one.
     */
    private void onSignedIn() {
        // The launch intent of this app's own package, i.e. its launcher activity.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        finish();
    }
}

package com.prilavio.e.account;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.open;
import static com.tr.xwy.testing.AppDriver.text;
import static com.tr.xwy.testing.AppDriver.toast;
import static com.tr.xwy.testing.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.setting.SettingActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.umeng.socialize.UMShareAPI;
import com.zalsara.roc.account.bean.ThirdUser;
import com.zalsara.roc.account.bean.User;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Signing in: the client choice, the login screen, WeChat, registering, and the rules of the login
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Opens the client choice from the settings of the signed-out Mine tab and picks one. */
    private static LoginActivity chooseClient(int clientButtonId) {
        // Logging out from settings opens the client choice even when signed out; each of its
        // buttons opens the login screen for that client.
        SettingActivity setting = open(AccountFlow.openMineTab(), R.id.tv_fragment_mine_setting);
        return open(open(setting, R.id.b_activity_setting_roc_logout), clientButtonId);
    }

    /**
     * A student picks the student client and signs in with account and password; the server
     * refuses an account of the other client type, and its message shows.
     */
    @Test
    public void studentChoosesClientAndSignsIn() {
        LoginActivity login = chooseClient(R.id.tv_activity_client_choice_student);
        // The title names the client chosen.
        assertEquals("学生登录", login.getTitle().toString());
        type(login, R.id.et_activity_login_account, "wanglaoshi");
        type(login, R.id.et_activity_login_password, "123456");
        // The login request answers later, so the toast is waited for rather than read at once.
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> toast(login) != null);
        // This account belongs to the other client: the server refuses it and nobody is signed in.
        assertEquals("该账号是教师账号，请选择教师端", toast(login));
        assertFalse(UserManager.getInstance().isSigned());

        AppDriver.signIn(login, "xiaoming", "123456");

        User user = (User) UserManager.getInstance().getCurrentUser();
        assertEquals("小明", user.getNickName());
        assertEquals("三年级一班", user.getClassName());
        // Signing in sets the client type picked on the choice screen.
        assertEquals(CommonApplication.ClientType.Student, CommonApplication.getInstance().getClientType());
        // A successful sign-in starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The teacher client signs a teacher in, and the app runs as the teacher client. */
    @Test
    public void teacherClientSignsTeacherIn() {
        LoginActivity login = chooseClient(R.id.tv_activity_client_choice_teacher);
        assertEquals("教师登录", login.getTitle().toString());

        AppDriver.signIn(login, "wanglaoshi", "123456");

        assertTrue(((User) UserManager.getInstance().getCurrentUser()).isTeacher());
        assertEquals(CommonApplication.ClientType.Teacher, CommonApplication.getInstance().getClientType());
    }

    /** A wrong password shows the server's message; empty fields are refused before any request. */
    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsAreRefused() {
        LoginActivity login = open(AccountFlow.openMineTab(), R.id.ll_fragment_mine_user);

        type(login, R.id.et_activity_login_account, "xiaoming");
        // Only the account is filled: the missing password is caught before any request, so its
        // toast is there at once.
        click(login, R.id.tv_activity_login_login);
        assertEquals("请输入密码", toast(login));
        AppDriver.toastGone();

        type(login, R.id.et_activity_login_password, "654321");
        // Both fields are filled now, so the wrong password reaches the server and its message
        // arrives later.
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> toast(login) != null);
        assertEquals("账号或密码错误", toast(login));
        assertFalse(UserManager.getInstance().isSigned());
        AppDriver.toastGone();

        // A single space counts as no account.
        type(login, R.id.et_activity_login_account, " ");
        click(login, R.id.tv_activity_login_login);
        assertEquals("请输入手机号或用户名", toast(login));
    }

    /** A taken account shows the server's message; a new one registers and is signed in. */
    @Test
    public void registeredAccountSignsIn() {
        LoginActivity login = open(AccountFlow.openMineTab(), R.id.ll_fragment_mine_user);
        // The first tap switches the form to registering; the second tap on the same button
        // submits it.
        click(login, R.id.tv_activity_login_register);
        type(login, R.id.et_activity_login_account, "xiaoming");
        type(login, R.id.et_activity_login_password, "abc123");
        type(login, R.id.et_activity_login_repeat_password, "abc123");
        click(login, R.id.tv_activity_login_register);
        // This account already exists on a fresh server, so registering is refused.
        assertEquals("该账号已注册", toast(login));
        AppDriver.toastGone();

        type(login, R.id.et_activity_login_account, "xiaoli");
        click(login, R.id.tv_activity_login_register);
        // Registering signs the user in and closes the login screen; both must hold before the
        // user is read.
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned() && login.isFinishing());
        assertEquals("xiaoli", ((User) UserManager.getInstance().getCurrentUser()).getName());
    }

    /** A WeChat user without an account binds a new phone and registers with it. */
    @Test
    public void newWeChatUserRegistersWithPhone() {
        Map<String, String> wxUser = new HashMap<>();
        wxUser.put("uid", "wx-new");
        wxUser.put("name", "微信用户");
        wxUser.put("iconurl", "http://edu-api.example/files/img/wx.png");
        LoginActivity login = open(AccountFlow.openMineTab(), R.id.ll_fragment_mine_user);
        // The stubbed WeChat auth hands this map to the app when the WeChat button is tapped.
        UMShareAPI.authUser = wxUser;

        // An unknown uid opens the bind-phone screen instead of signing in.
        WxBindPhoneActivity bind = open(login, R.id.tv_activity_login_wx_login);
        type(bind, R.id.et_activity_wx_bind_phone_phone, "13800000009");
        click(bind, R.id.tv_activity_wx_bind_phone_send_verify_code);
        type(bind, R.id.et_activity_wx_bind_phone_verify_code, AccountFlow.smsCode(bind));
        // The first bind tap for a new phone shows the password bar instead of finishing: a new
        // account needs a password.
        click(bind, R.id.tv_activity_wx_bind_phone_bind);
        assertTrue(bind.findViewById(R.id.ll_activity_wx_bind_phone_password_bar).isShown());

        type(bind, R.id.et_activity_wx_bind_phone_password, "abc123");
        // The second tap, with the password filled, registers and signs in.
        click(bind, R.id.tv_activity_wx_bind_phone_bind);

        ThirdUser user = (ThirdUser) UserManager.getInstance().getCurrentUser();
        assertTrue(UserManager.getInstance().isSigned());
        // The WeChat uid is kept as the user's open id.
        assertEquals("wx-new", user.getOpenId());
        assertEquals("13800000009", user.getPhone());
    }

    /** A WeChat user whose account holds the WeChat id is signed in at once. */
    @Test
    public void knownWeChatUserSignsInAtOnce() {
        Map<String, String> wxUser = new HashMap<>();
        wxUser.put("uid", "wx-xiaogang");
        wxUser.put("name", "小刚");
        MainActivity main = AccountFlow.openMineTab();
        LoginActivity login = open(main, R.id.ll_fragment_mine_user);
        UMShareAPI.authUser = wxUser;

        // The uid is known, so no bind screen opens: the tap signs in and closes the login screen.
        click(login, R.id.tv_activity_login_wx_login);

        assertTrue(UserManager.getInstance().isSigned());
        assertTrue(login.isFinishing());
        assertEquals("小刚", text(main, R.id.tv_fragment_mine_name));
    }
}

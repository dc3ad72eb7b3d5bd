package com.prilavio.e.setting;

import static com.prilavio.e.account.AccountFlow.click;
import static com.prilavio.e.account.AccountFlow.next;
import static com.prilavio.e.account.AccountFlow.text;
import static com.prilavio.e.account.AccountFlow.toast;
import static com.prilavio.e.account.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.AccountFlow;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.account.LoginActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the password and logging out, from the settings of the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordModificationActivityTest {

    private static PasswordModificationActivity open(MainActivity main) {
        click(main, R.id.tv_fragment_mine_setting);
        SettingActivity setting = next(main);
        click(setting, R.id.tv_activity_setting_roc_modify_password);
        return next(setting);
    }

    private static void fill(PasswordModificationActivity screen, String old, String password, String repeat) {
        type(screen, R.id.et_activity_password_modification_old_password, old);
        type(screen, R.id.et_activity_password_modification_new_password, password);
        type(screen, R.id.et_activity_password_modification_repeat_password, repeat);
        click(screen, R.id.tv_activity_password_modification_confirm);
    }

    /** J-A6: the user is signed out, the login screen opens, and the new password signs in. */
    @Test
    public void changedPasswordSignsOutAndSignsInAgain() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        PasswordModificationActivity screen = open(main);

        fill(screen, "123456", "abc123", "abc123");
        assertEquals("密码已修改，请重新登录", toast(screen));
        assertFalse(UserManager.getInstance().isSigned());
        AccountFlow.dismissToast();

        LoginActivity login = next(screen);
        assertTrue(screen.isFinishing());
        AccountFlow.signIn(login, "xiaoming", "abc123");
        assertTrue(UserManager.getInstance().isSigned());
    }

    /** A wrong old password shows the server's message; empty and unlike entries are refused. */
    @Test
    public void wrongOldPasswordAndBadEntriesAreRefused() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        PasswordModificationActivity screen = open(main);

        fill(screen, "", "abc123", "abc123");
        assertEquals("原密码不能为空", toast(screen));
        AccountFlow.dismissToast();
        fill(screen, "123456", "abc123", "abc124");
        assertEquals("两次输入的新密码不一致", toast(screen));
        AccountFlow.dismissToast();
        fill(screen, "654321", "abc123", "abc123");
        assertEquals("原密码错误", toast(screen));
        assertTrue(UserManager.getInstance().isSigned());
    }

    /** J-A7: logging out ends on the client choice, and the Mine tab offers the login again. */
    @Test
    public void logoutOpensClientChoice() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        click(main, R.id.tv_fragment_mine_setting);
        SettingActivity setting = next(main);

        click(setting, R.id.b_activity_setting_roc_logout);

        assertTrue(next(setting) instanceof ClientChoiceActivity);
        assertTrue(setting.isFinishing());
        assertFalse(UserManager.getInstance().isSigned());
        AppDriver.settle();
        assertEquals("登录 / 注册", text(main, R.id.tv_fragment_mine_name));
    }
}

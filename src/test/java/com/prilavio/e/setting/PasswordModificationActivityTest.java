/*
 * Drives the password change screen, opened from Mine's settings, through each refusal and then a
 * successful change. fill() types the old, new and repeated passwords and presses confirm, so each
 * call is one submission. UserManager's signed state shows whether a submission signed the user
 * out. Only the accepted change does, after which the login screen opens and the new password
 * signs in.
 */
package com.prilavio.e.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.AccountFlow;
import com.prilavio.e.account.LoginActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the password, from the settings of the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordModificationActivityTest {

    private static void fill(PasswordModificationActivity screen, String old, String password, String repeat) {
        AppDriver.type(screen, R.id.et_activity_password_modification_old_password, old);
        AppDriver.type(screen, R.id.et_activity_password_modification_new_password, password);
        AppDriver.type(screen, R.id.et_activity_password_modification_repeat_password, repeat);
        AppDriver.click(screen, R.id.tv_activity_password_modification_confirm);
    }

    /**
     * Empty and unlike entries are refused, a wrong old password shows the server's message;
     * then the user is signed out, the login screen opens, and the new password signs in.
     */
    @Test
    public void changedPasswordSignsOutAndSignsInAgain() {
        SettingActivity setting = AppDriver.open(AccountFlow.signedIn("xiaoming"), R.id.tv_fragment_mine_setting);
        PasswordModificationActivity screen = AppDriver.open(setting, R.id.tv_activity_setting_roc_modify_password);

        // An empty old password is refused even though the new pair matches.
        fill(screen, "", "abc123", "abc123");
        assertEquals("原密码不能为空", AppDriver.toast(screen));
        AppDriver.toastGone();
        // The old password is right but the two new entries differ, so the mismatch is what
        // refuses this one.
        fill(screen, "123456", "abc123", "abc124");
        assertEquals("两次输入的新密码不一致", AppDriver.toast(screen));
        AppDriver.toastGone();
        fill(screen, "654321", "abc123", "abc123");
        // A wrong old password is refused with the server's message, and the user stays signed in.
        assertEquals("原密码错误", AppDriver.toast(screen));
        assertTrue(UserManager.getInstance().isSigned());
        AppDriver.toastGone();

        fill(screen, "123456", "abc123", "abc123");
        assertEquals("密码已修改，请重新登录", AppDriver.toast(screen));
        assertFalse(UserManager.getInstance().isSigned());
        AppDriver.toastGone();

        // The next started activity is the login screen, and the password screen finishes.
        LoginActivity login = AppDriver.next(screen);
        assertTrue(screen.isFinishing());
        // abc123 now signs in, so the server holds the new password.
        AppDriver.signIn(login, "xiaoming", "abc123");
        assertTrue(UserManager.getInstance().isSigned());
    }
}

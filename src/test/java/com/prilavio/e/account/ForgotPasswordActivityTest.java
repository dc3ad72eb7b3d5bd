/*
 * Resets a forgotten password by SMS and checks the form's rules in order: no code, a wrong code,
 * two passwords that differ, and then success. Each toast is checked and then cleared with
 * toastGone before the next click, so every toast() call reads only the message of the step before
 * it. The form is opened from the login screen and finishes on success. Signing in on that same
 * login screen with the new password then gives xiaoming, whose phone is the one used.
 */
package com.prilavio.e.account;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.toast;
import static com.tr.xwy.testing.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.managements.user.UserManager;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.account.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting a forgotten password with the code of an SMS, and the rules of its form.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /**
     * The code typed must be the one sent and the password typed twice alike; then, back on
     * the login screen, the new password signs in.
     */
    @Test
    public void passwordIsResetWithSmsCode() {
        LoginActivity login = AppDriver.open(AccountFlow.openMineTab(), R.id.ll_fragment_mine_user);
        ForgotPasswordActivity forgot = AppDriver.open(login, R.id.tv_activity_login_forgot_password);
        type(forgot, R.id.et_activity_forgot_password_phone, "13800000001");
        click(forgot, R.id.tv_activity_forgot_password_send_verify_code);
        assertEquals("验证码已发送", toast(forgot));
        // Called after every toast check, so the next check cannot read a message left over from
        // an earlier step.
        AppDriver.toastGone();
        // Read once, right after sending, and kept for both the wrong-code step and the right-code
        // step.
        String code = AccountFlow.smsCode(forgot);
        type(forgot, R.id.et_activity_forgot_password_password, "abc456");
        type(forgot, R.id.et_activity_forgot_password_repeat_password, "abc456");

        // Both passwords are filled and match, but the code field is still empty, so the code is
        // the only thing the form can refuse here.
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("请输入验证码", toast(forgot));
        AppDriver.toastGone();

        // Picks a code sure to differ from the real one: if the real code is 111111 it types
        // 222222, and otherwise it types 111111.
        type(forgot, R.id.et_activity_forgot_password_verify_code, code.equals("111111") ? "222222" : "111111");
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("验证码不正确", toast(forgot));
        AppDriver.toastGone();

        type(forgot, R.id.et_activity_forgot_password_verify_code, code);
        // The code is now right and only the repeat differs (abc457 against abc456), so the
        // refusal must be about the passwords and the screen must stay open.
        type(forgot, R.id.et_activity_forgot_password_repeat_password, "abc457");
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("两次输入的密码不一致", toast(forgot));
        assertFalse(forgot.isFinishing());
        AppDriver.toastGone();

        type(forgot, R.id.et_activity_forgot_password_repeat_password, "abc456");
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("密码重置成功", toast(forgot));
        AppDriver.toastGone();
        assertTrue(forgot.isFinishing());

        // The login screen the form was opened from is still there; the phone 13800000001 with the
        // new password abc456 signs in as xiaoming.
        AppDriver.signIn(login, "13800000001", "abc456");
        assertEquals("xiaoming", ((User) UserManager.getInstance().getCurrentUser()).getName());
    }
}

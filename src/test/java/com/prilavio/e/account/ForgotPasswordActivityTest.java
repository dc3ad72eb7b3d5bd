package com.prilavio.e.account;

import static com.prilavio.e.account.AccountFlow.click;
import static com.prilavio.e.account.AccountFlow.next;
import static com.prilavio.e.account.AccountFlow.toast;
import static com.prilavio.e.account.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.managements.user.UserManager;
import com.tr.xwy.R;
import com.zalsara.roc.account.bean.User;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Resetting a forgotten password with the code of an SMS, and the rules of its form.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private LoginActivity login;

    /** From the login screen to the reset form, with the code sent to the phone. */
    private ForgotPasswordActivity openWithCode(String phone) {
        MainActivity main = AccountFlow.openMineTab();
        click(main, R.id.ll_fragment_mine_user);
        login = next(main);
        click(login, R.id.tv_activity_login_forgot_password);
        ForgotPasswordActivity forgot = next(login);
        type(forgot, R.id.et_activity_forgot_password_phone, phone);
        click(forgot, R.id.tv_activity_forgot_password_send_verify_code);
        assertEquals("验证码已发送", toast(forgot));
        AccountFlow.dismissToast();
        return forgot;
    }

    /** J-A3: back on the login screen, the new password signs in. */
    @Test
    public void passwordIsResetWithSmsCode() {
        ForgotPasswordActivity forgot = openWithCode("13800000001");
        type(forgot, R.id.et_activity_forgot_password_verify_code, AccountFlow.smsCode(forgot));
        type(forgot, R.id.et_activity_forgot_password_password, "abc456");
        type(forgot, R.id.et_activity_forgot_password_repeat_password, "abc456");
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("密码重置成功", toast(forgot));
        AccountFlow.dismissToast();
        assertTrue(forgot.isFinishing());

        AccountFlow.signIn(login, "13800000001", "abc456");
        assertEquals("xiaoming", ((User) UserManager.getInstance().getCurrentUser()).getName());
    }

    /** The code typed must be the one sent, and the password must be typed twice alike. */
    @Test
    public void wrongCodeOrRepeatIsRefused() {
        ForgotPasswordActivity forgot = openWithCode("13800000001");
        String code = AccountFlow.smsCode(forgot);
        type(forgot, R.id.et_activity_forgot_password_password, "abc456");
        type(forgot, R.id.et_activity_forgot_password_repeat_password, "abc456");

        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("请输入验证码", toast(forgot));
        AccountFlow.dismissToast();

        type(forgot, R.id.et_activity_forgot_password_verify_code, code.equals("111111") ? "222222" : "111111");
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("验证码不正确", toast(forgot));
        AccountFlow.dismissToast();

        type(forgot, R.id.et_activity_forgot_password_verify_code, code);
        type(forgot, R.id.et_activity_forgot_password_repeat_password, "abc457");
        click(forgot, R.id.tv_activity_forgot_password_confirm);
        assertEquals("两次输入的密码不一致", toast(forgot));
        assertFalse(forgot.isFinishing());
    }
}

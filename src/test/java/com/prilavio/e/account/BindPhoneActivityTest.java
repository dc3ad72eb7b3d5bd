/*
 * Binds a phone to an account that signed in with WeChat, then proves the binding from both sides.
 * The WeChat sign-in takes its user from the map set on UMShareAPI.authUser. The test then goes
 * from Mine to settings and to the bind screen. There it asks for an SMS, types the code the
 * screen holds and a password twice, and binds. A success toast and the phone on the current user
 * are checked. Last, it signs out through the client choice and signs in with the new phone and
 * password, which must bring back the same account, xiaogang.
 */
package com.prilavio.e.account;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.open;
import static com.tr.xwy.testing.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.setting.SettingActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.umeng.socialize.UMShareAPI;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Binding a phone to an account signed in with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /** The phone is bound, kept on the user, and signs in with the password set. */
    @Test
    public void weChatUserBindsPhone() {
        MainActivity main = AccountFlow.openMineTab();
        // Set before the WeChat entry is clicked, so the sign-in reads this uid; the same account
        // later answers to the bound phone.
        UMShareAPI.authUser = Collections.singletonMap("uid", "wx-xiaogang");
        click(open(main, R.id.ll_fragment_mine_user), R.id.tv_activity_login_wx_login);
        SettingActivity setting = open(main, R.id.tv_fragment_mine_setting);
        BindPhoneActivity bind = open(setting, R.id.tv_activity_setting_roc_bind_phone);

        type(bind, R.id.et_activity_bind_phone_phone, "13800000009");
        click(bind, R.id.tv_activity_bind_phone_send_verify_code);
        // One second after asking for the code, the send button must still be disabled while it
        // counts down.
        AppDriver.advance(1000);
        assertFalse("counting down", bind.findViewById(R.id.tv_activity_bind_phone_send_verify_code).isEnabled());
        // The code comes from the screen's own (phone, code) pair, so the test never needs the SMS
        // itself.
        type(bind, R.id.et_activity_bind_phone_verify_code, AccountFlow.smsCode(bind));
        type(bind, R.id.et_activity_bind_phone_password, "abc123");
        type(bind, R.id.et_activity_bind_phone_repeat_password, "abc123");
        click(bind, R.id.tv_activity_bind_phone_bind);

        assertEquals("手机号绑定成功", AppDriver.toast(bind));
        assertEquals("13800000009", ((SimpleUser) UserManager.getInstance().getCurrentUser()).getPhone());

        // Logging out opens the client choice; signing in as a student with the phone and the new
        // password proves both were stored.
        ClientChoiceActivity choice = open(setting, R.id.b_activity_setting_roc_logout);
        AppDriver.signIn(open(choice, R.id.tv_activity_client_choice_student), "13800000009", "abc123");
        assertEquals("xiaogang", ((SimpleUser) UserManager.getInstance().getCurrentUser()).getName());
    }
}

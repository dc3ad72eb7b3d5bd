package com.prilavio.e.account;

import static com.prilavio.e.account.AccountFlow.click;
import static com.prilavio.e.account.AccountFlow.next;
import static com.prilavio.e.account.AccountFlow.toast;
import static com.prilavio.e.account.AccountFlow.type;
import static org.junit.Assert.assertEquals;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.setting.SettingActivity;
import com.tr.xwy.R;
import com.umeng.socialize.UMShareAPI;
import com.zalsara.roc.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Binding a phone to an account signed in with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @After
    public void tearDown() {
        UMShareAPI.authUser = null;
    }

    /** J-A5: the phone is bound, kept on the user, and signs in with the password set. */
    @Test
    public void weChatUserBindsPhone() {
        UMShareAPI.authUser = Collections.singletonMap("uid", "wx-xiaogang");
        MainActivity main = AccountFlow.openMineTab();
        click(main, R.id.ll_fragment_mine_user);
        click(next(main), R.id.tv_activity_login_wx_login);
        click(main, R.id.tv_fragment_mine_setting);
        SettingActivity setting = next(main);
        click(setting, R.id.tv_activity_setting_roc_bind_phone);
        BindPhoneActivity bind = next(setting);

        type(bind, R.id.et_activity_bind_phone_phone, "13800000009");
        click(bind, R.id.tv_activity_bind_phone_send_verify_code);
        type(bind, R.id.et_activity_bind_phone_verify_code, AccountFlow.smsCode(bind));
        type(bind, R.id.et_activity_bind_phone_password, "abc123");
        type(bind, R.id.et_activity_bind_phone_repeat_password, "abc123");
        click(bind, R.id.tv_activity_bind_phone_bind);

        assertEquals("手机号绑定成功", toast(bind));
        assertEquals("13800000009", ((SimpleUser) UserManager.getInstance().getCurrentUser()).getPhone());

        click(setting, R.id.b_activity_setting_roc_logout);
        ClientChoiceActivity choice = next(setting);
        click(choice, R.id.tv_activity_client_choice_student);
        AccountFlow.signIn(next(choice), "13800000009", "abc123");
        assertEquals("xiaogang", ((SimpleUser) UserManager.getInstance().getCurrentUser()).getName());
    }
}

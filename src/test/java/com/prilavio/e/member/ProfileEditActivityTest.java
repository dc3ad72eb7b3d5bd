package com.prilavio.e.member;

import static com.prilavio.e.account.AccountFlow.click;
import static com.prilavio.e.account.AccountFlow.next;
import static com.prilavio.e.account.AccountFlow.text;
import static com.prilavio.e.account.AccountFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The profile: nickname, gender, avatar, and joining a class by its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    private static ProfileEditActivity open(MainActivity main) {
        click(main, R.id.ll_fragment_mine_user);
        return next(main);
    }

    private static SimpleUser user() {
        return (SimpleUser) UserManager.getInstance().getCurrentUser();
    }

    /** J-A8: the profile shows the user; a new nickname and gender are saved on the server. */
    @Test
    public void nicknameAndGenderAreSaved() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        ProfileEditActivity profile = open(main);
        assertEquals("13800000001", text(profile, R.id.et_activity_profile_edit_bound_phone_number));
        assertEquals("小明", text(profile, R.id.et_activity_profile_edit_nickname));
        assertEquals("男", text(profile, R.id.tv_activity_profile_edit_gender));
        assertEquals("三年级一班", text(profile, R.id.tv_activity_profile_edit_class));

        ((EditText) profile.findViewById(R.id.et_activity_profile_edit_nickname)).setText("明明");
        click(profile, R.id.tv_activity_profile_edit_gender);
        AccountFlow.clickText(profile, "女");
        click(profile, R.id.tv_activity_profile_edit_save);

        assertEquals("资料修改成功", toast(profile));
        assertEquals("明明", user().getNickName());
        assertEquals(0, user().getSex());
        assertEquals("明明", text(main, R.id.tv_fragment_mine_name));
        AccountFlow.dismissToast();
        assertTrue(profile.isFinishing());
    }

    /** J-A8: an image picked from the gallery is uploaded and becomes the user's avatar. */
    @Test
    public void pickedImageBecomesAvatar() throws IOException {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        ProfileEditActivity profile = open(main);
        String before = user().getAvatar();

        click(profile, R.id.riv_activity_profile_edit_avatar);
        AccountFlow.clickDialogItem(1);
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        File image = new File(profile.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppDriver.waitUntil(() -> !before.equals(user().getAvatar()));

        assertEquals("头像已上传", toast(profile));
        assertTrue(user().getAvatar().contains("up/"));
    }

    /** J-A9: a student without a class joins one with its code, and the profile shows it. */
    @Test
    public void studentJoinsClassByCode() {
        MainActivity main = AccountFlow.signedIn("xiaogang");
        ProfileEditActivity profile = open(main);
        assertEquals("点击加入班级", text(profile, R.id.tv_activity_profile_edit_class));

        click(profile, R.id.ll_activity_profile_edit_class);
        ClassJoinDialog dialog = (ClassJoinDialog) profile.getSupportFragmentManager()
                .findFragmentByTag(ClassJoinDialog.class.getName());
        ((EditText) dialog.getDialog().findViewById(R.id.et_dialog_class_join_code)).setText("XWY002");
        dialog.getDialog().findViewById(R.id.tv_view_dialog_buttons_confirm).performClick();
        AppDriver.waitUntil(() -> "三年级二班".equals(user().getClassName()));

        assertEquals("已加入班级", toast(profile));
        assertEquals("三年级二班", text(profile, R.id.tv_activity_profile_edit_class));
        assertFalse(dialog.isAdded());
    }

    /** An empty or unknown class code is refused, and the dialog stays for another try. */
    @Test
    public void emptyOrUnknownClassCodeIsRefused() {
        MainActivity main = AccountFlow.signedIn("xiaogang");
        ProfileEditActivity profile = open(main);
        click(profile, R.id.ll_activity_profile_edit_class);
        ClassJoinDialog dialog = (ClassJoinDialog) profile.getSupportFragmentManager()
                .findFragmentByTag(ClassJoinDialog.class.getName());

        dialog.getDialog().findViewById(R.id.tv_view_dialog_buttons_confirm).performClick();
        AppDriver.settle();
        assertEquals("请输入班级码", toast(profile));
        AccountFlow.dismissToast();

        ((EditText) dialog.getDialog().findViewById(R.id.et_dialog_class_join_code)).setText("NOPE");
        dialog.getDialog().findViewById(R.id.tv_view_dialog_buttons_confirm).performClick();
        AppDriver.settle();
        assertEquals("班级码不存在", toast(profile));
        assertTrue(dialog.isAdded());
        assertNull(user().getClassName());
    }
}

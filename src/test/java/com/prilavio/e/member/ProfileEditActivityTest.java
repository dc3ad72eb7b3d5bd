/*
 * Exercises the profile screen opened from the Mine tab's user row. It checks both what the screen
 * shows and what ends up in the current user held by UserManager, which user() reads after each
 * change. The tests edit and save the nickname and gender, pick and upload an avatar, and have a
 * student without a class join one by code. Uploads and the class join finish later, so those
 * tests wait for the stored user to change before they assert.
 */
package com.prilavio.e.member;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.text;
import static com.tr.xwy.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/**
 * The profile: nickname, gender, avatar, and joining a class by its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    /**
     * Reads the current user again on each call, so assertions see what the screen wrote back
     * after saving.
     */
    private static SimpleUser user() {
        return (SimpleUser) UserManager.getInstance().getCurrentUser();
    }

    /** The profile shows the user; a new nickname and gender are saved on the server. */
    @Test
    public void nicknameAndGenderAreSaved() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        ProfileEditActivity profile = AppDriver.open(main, R.id.ll_fragment_mine_user);
        assertEquals("13800000001", text(profile, R.id.et_activity_profile_edit_bound_phone_number));
        assertEquals("小明", text(profile, R.id.et_activity_profile_edit_nickname));
        assertEquals("男", text(profile, R.id.tv_activity_profile_edit_gender));
        assertEquals("三年级一班", text(profile, R.id.tv_activity_profile_edit_class));

        AppDriver.type(profile, R.id.et_activity_profile_edit_nickname, "明明");
        click(profile, R.id.tv_activity_profile_edit_gender);
        // Chooses the female option from the gender picker.
        AppDriver.clickText(profile, "女");
        click(profile, R.id.tv_activity_profile_edit_save);

        assertEquals("资料修改成功", toast(profile));
        assertEquals("明明", user().getNickName());
        // 0 is the value the female choice is saved as.
        assertEquals(0, user().getSex());
        // The Mine tab's name updates too, so the change reaches MainActivity without reopening
        // it.
        assertEquals("明明", text(main, R.id.tv_fragment_mine_name));
        AppDriver.toastGone();
        // The screen closes after a successful save.
        assertTrue(profile.isFinishing());
    }

    /** An image picked from the gallery is uploaded and becomes the user's avatar. */
    @Test
    public void pickedImageBecomesAvatar() {
        ProfileEditActivity profile = AppDriver.open(AccountFlow.signedIn("xiaoming"), R.id.ll_fragment_mine_user);
        // Captured before the pick so the wait below can tell when the upload has finished. The
        // seeded user must already have an avatar, since equals is called on it.
        String before = user().getAvatar();

        click(profile, R.id.riv_activity_profile_edit_avatar);
        // Item 1 of the chooser dialog leads to the gallery, whose result returnPicture then hands
        // back as the picked image.
        AppDriver.clickDialogItem(1);
        AppDriver.returnPicture(profile, AppDriver.picture("avatar.png"));
        AppDriver.waitUntil(() -> !before.equals(user().getAvatar()));

        assertEquals("头像已上传", toast(profile));
        // The new avatar is the upload path the server gives, which contains "up/".
        assertTrue(user().getAvatar().contains("up/"));
    }

    /**
     * A student without a class joins one with its code, and the profile shows it; an empty
     * or unknown code is refused, and the dialog stays for another try.
     */
    @Test
    public void studentJoinsClassByCode() {
        ProfileEditActivity profile = AppDriver.open(AccountFlow.signedIn("xiaogang"), R.id.ll_fragment_mine_user);
        // xiaogang has no class, so the class row shows the join prompt.
        assertEquals("点击加入班级", text(profile, R.id.tv_activity_profile_edit_class));

        click(profile, R.id.ll_activity_profile_edit_class);
        ClassJoinDialog dialog = (ClassJoinDialog) profile.getSupportFragmentManager()
                .findFragmentByTag(ClassJoinDialog.class.getName());
        EditText code = dialog.getDialog().findViewById(R.id.et_dialog_class_join_code);
        // Confirming with an empty code is refused before any class is joined.
        click(dialog.getDialog().findViewById(R.id.tv_view_dialog_buttons_confirm));
        assertEquals("请输入班级码", toast(profile));
        AppDriver.toastGone();

        code.setText("NOPE");
        click(dialog.getDialog().findViewById(R.id.tv_view_dialog_buttons_confirm));
        assertEquals("班级码不存在", toast(profile));
        // After a refusal the dialog stays added for another try, and the user's class remains
        // null.
        assertTrue(dialog.isAdded());
        assertNull(user().getClassName());
        AppDriver.toastGone();

        code.setText("XWY002");
        // The join completes later, so the wait polls the stored class name before the toast and
        // the label are checked.
        dialog.getDialog().findViewById(R.id.tv_view_dialog_buttons_confirm).performClick();
        AppDriver.waitUntil(() -> "三年级二班".equals(user().getClassName()));

        assertEquals("已加入班级", toast(profile));
        assertEquals("三年级二班", text(profile, R.id.tv_activity_profile_edit_class));
        // On success the dialog is dismissed.
        assertFalse(dialog.isAdded());
    }
}

/*
 * Tests a chat group's profile screen as its owner and as a plain member, and each test starts the
 * app afresh through ChatFlow.start. The helper room follows Home's message icon to the group's
 * chat room, going through the group list when the dispatcher opens that first. The helper profile
 * then opens the room's "more" button. ownerProfile and memberProfile differ only in the account
 * that signs in. The tests cover renaming, editing the notice and a QR code decoded with ZXing,
 * refusals to a non-owner, inviting and removing members, the full member list and a report.
 */
package com.prilavio.e.chat;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilavio.e.groupchat.GroupListActivity;
import com.prilavio.e.member.GroupQrCodeActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group's profile and members, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupProfileJobsTest {

    /** The room of the group, from the messages of the signed-in user. */
    private static ChatRoomActivity room(Activity main) {
        // openMessages returns whichever screen the dispatcher went on to; this helper handles it
        // as either the group list or the room itself.
        Activity messages = ChatFlow.openMessages(main);
        if (messages instanceof GroupListActivity) {
            // From the group list, the row at position 1 is opened as the group's room.
            messages = AppDriver.open(messages, row(messages.findViewById(R.id.rvhaf_activity_group_list_list), 1));
        }
        // The cast throws ClassCastException if the screen reached is neither the room nor
        // something the list led to.
        return (ChatRoomActivity) messages;
    }

    /** The room's "more": the group's profile, loaded. */
    private static GroupProfileActivity profile(ChatRoomActivity room) {
        // The room's "more" button opens the group's profile, and open returns it loaded.
        return AppDriver.open(room, R.id.activity_single_chat_more);
    }

    private static GroupProfileActivity ownerProfile() {
        return profile(room(ChatFlow.start("wanglaoshi")));
    }

    private static GroupProfileActivity memberProfile() {
        return profile(room(ChatFlow.start("xiaoming")));
    }

    /** The owner renames the group and edits its notice; its QR code holds the group. */
    @Test
    public void ownerRenamesGroupAndEditsNotice() throws Exception {
        ChatRoomActivity room = room(ChatFlow.start("wanglaoshi"));
        GroupProfileActivity profile = profile(room);
        // The title joins the group name with its member count in brackets, here 2. The other
        // tests expect (3) after an invite and (1) after a removal.
        assertEquals("三年级一班学习圈(2)", profile.getTitle().toString());
        assertEquals("每天一起背单词", text(profile, R.id.tv_activity_group_profile_notice));

        // For the owner, clicking the name opens an input dialog; enterInDialog types into the
        // latest dialog and confirms it.
        AppDriver.click(profile, R.id.tv_activity_group_profile_name);
        ChatFlow.enterInDialog("英语学习圈");
        assertEquals("英语学习圈", text(profile, R.id.tv_activity_group_profile_name));

        // The notice edit after a rename keeps the new name.
        SimpleEditActivity edit = AppDriver.open(profile, R.id.tv_activity_group_profile_notice);
        // The notice is edited on a separate screen. returnResult hands that screen's result back
        // to the profile, which then shows the new notice.
        AppDriver.type(edit, R.id.et_activity_simple_edit_content, "周五听写");
        edit.findViewById(R.id.tv_activity_simple_edit_complete).performClick();
        AppDriver.returnResult(profile, edit);
        assertEquals("周五听写", text(profile, R.id.tv_activity_group_profile_notice));

        GroupQrCodeActivity qrCode = AppDriver.open(profile, R.id.ll_activity_group_profile_qr_code);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qrCode.findViewById(R.id.iv_activity_group_qr_code_qr_code)).getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row, with a stride equal to the bitmap's
        // width, as RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The shown image is decoded by ZXing's QRCodeReader over a HybridBinarizer, so the test
        // checks what the image encodes rather than how it was built.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("joinGroup://1", content);

        // The profile is finished and reopened from the same room, so the name and notice checked
        // next come from a fresh load.
        profile.finish();
        GroupProfileActivity again = profile(room);
        assertEquals("英语学习圈(2)", again.getTitle().toString());
        assertEquals("周五听写", text(again, R.id.tv_activity_group_profile_notice));
    }

    /** Only the owner may rename the group or change its members; others are told. */
    @Test
    public void onlyOwnerMayEditGroup() {
        GroupProfileActivity profile = memberProfile();
        GridView members = profile.findViewById(R.id.ehgv_activity_group_profile_group_members);
        // The member's grid has two cells. The owner's grid has four, and the two after the
        // members open invite (cell 2) and remove (cell 3).
        assertEquals(2, members.getAdapter().getCount());

        AppDriver.click(profile, R.id.tv_activity_group_profile_name);
        // A non-owner gets a dialog, whose message is read from android.R.id.message in the latest
        // dialog's window.
        assertEquals("只有群主可以修改群名称", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        AppDriver.click(profile, R.id.tv_activity_group_profile_notice);
        assertEquals("只有群主可以修改群公告", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    /** The owner invites a student of the class into the group. */
    @Test
    public void ownerInvitesClassMember() {
        GroupProfileActivity profile = ownerProfile();
        GridView members = profile.findViewById(R.id.ehgv_activity_group_profile_group_members);
        assertEquals(4, members.getAdapter().getCount());
        // Cell 2, right after the two members, opens the class member list for inviting.
        AppDriver.clickItem(members, 2);
        ClassMemberListActivity invite = AppDriver.next(profile);
        RecyclerView students = invite.findViewById(R.id.rv_activity_class_member_list_list);
        // Rows are found by the text they show, not by position, so the order of the class list
        // does not matter.
        ChatFlow.rowWithText(students, "小红").performClick();
        invite.findViewById(R.id.tv_activity_class_member_list_invitation).performClick();
        // The invite screen's result goes back to the profile, which then counts three members in
        // its title.
        AppDriver.returnResult(profile, invite);

        assertEquals("三年级一班学习圈(3)", profile.getTitle().toString());
        // The invited student now sits at position 2 of the grid adapter, where the invite cell
        // was before.
        assertEquals("小红", ((GroupMemberGridAdapter) members.getAdapter()).getItem(2).getNickname());
    }

    /** The owner removes a member from the group. */
    @Test
    public void ownerRemovesMember() {
        GroupProfileActivity profile = ownerProfile();
        GridView members = profile.findViewById(R.id.ehgv_activity_group_profile_group_members);
        // Cell 3, the last of the owner's four, opens the list for removing members.
        AppDriver.clickItem(members, 3);
        RemoveGroupMemberListActivity remove = AppDriver.next(profile);
        RecyclerView list = remove.findViewById(R.id.rv_activity_remove_group_member_list_list);
        ChatFlow.rowWithText(list, "小明").performClick();
        remove.findViewById(R.id.tv_activity_remove_group_member_list_remove).performClick();
        AppDriver.returnResult(profile, remove);

        // Removing one of the two members leaves a count of one in the title.
        assertEquals("三年级一班学习圈(1)", profile.getTitle().toString());
    }

    /** All the group's members. */
    @Test
    public void allMembersAreListed() {
        GroupProfileActivity profile = memberProfile();
        // The total-members row opens a grid of members only, in the order checked below.
        GroupMemberListActivity all = AppDriver.open(profile, R.id.ll_activity_group_profile_total_group_members);
        GridView grid = all.findViewById(R.id.gv_activity_group_member_list_members);
        GroupMemberGridAdapter adapter = (GroupMemberGridAdapter) grid.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("王老师", adapter.getItem(0).getNickname());
        assertEquals("小明", adapter.getItem(1).getNickname());
    }

    /** A member reports the group with a reason. */
    @Test
    public void memberReportsGroup() {
        GroupProfileActivity profile = memberProfile();
        ReportActivity report = AppDriver.open(profile, R.id.ll_activity_group_profile_report);
        assertEquals("举报群组", report.getTitle().toString());
        AppDriver.type(report, R.id.et_activity_report_content, "发广告");
        report.findViewById(R.id.tv_activity_report_submit).performClick();
        // The toast appears only after the server answers, so the test waits for any toast before
        // comparing its text.
        AppDriver.waitUntil(() -> AppDriver.toast(report) != null);
        assertEquals("举报成功，我们会尽快处理", AppDriver.toast(report));
        AppDriver.toastGone();
        // After the toast, the report screen is finishing, so the report closes itself on success.
        assertTrue(report.isFinishing());
    }
}

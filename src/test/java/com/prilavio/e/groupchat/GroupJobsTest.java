/*
 * Drives the group chat features end to end, each test starting the app afresh as a named account
 * through ChatFlow or AppDriver. The same messages entry leads to different screens: a student
 * with a group lands in that group's room, a student without one gets a toast while the dispatcher
 * finishes, and a teacher gets the group list. The list tests check that a row shows the last
 * message sent in its room, that the search box narrows the rows by group name, and that a newly
 * created group appears after a refresh. Group rows are read from position 1 onward; position 0 is
 * not used as a group row.
 */
package com.prilavio.e.groupchat;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.chat.ChatFlow;
import com.prilavio.e.chat.ChatRoomActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The group jobs, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** A student's messages open the room of his first group. */
    @Test
    public void studentGoesToHisGroupRoom() {
        // Signs in as the student whose first group's room is expected below.
        Activity main = ChatFlow.start("xiaoming");
        ChatRoomActivity room = ChatFlow.openMessages(main);
        // The room's title is the group's name, so it shows which room was opened.
        assertEquals("三年级一班学习圈", room.getTitle().toString());
    }

    /** A student in no group is told so, and the dispatcher closes. */
    @Test
    public void studentWithoutGroupIsTold() {
        Activity main = ChatFlow.start("xiaogang");
        // The home banner's message icon is clicked directly, so the dispatcher itself is at hand
        // to be checked.
        GroupDispatcherActivity dispatcher = AppDriver.open(main, R.id.iv_view_fragment_home_banner_header_msg);
        assertEquals("你还没有加入任何群组", AppDriver.toast(dispatcher));
        // The dispatcher is checked only after its toast is gone; by then it must be finishing,
        // leaving no room or list open for this account.
        AppDriver.toastGone();
        assertTrue(dispatcher.isFinishing());
    }

    /**
     * A teacher's messages open the group list; a group's row shows the last message
     * sent in its room, with the sender.
     */
    @Test
    public void teacherSeesGroupsWithLastMessage() {
        Activity main = ChatFlow.start("wanglaoshi");
        GroupListActivity groups = ChatFlow.openMessages(main);
        RecyclerView list = groups.findViewById(R.id.rvhaf_activity_group_list_list);
        // Opens the room of the first group row; the message sent there is what that row should
        // show afterwards.
        ChatRoomActivity room = AppDriver.open(groups, row(list, 1));
        AppDriver.type(room, R.id.et_ease_chat_input_menu_input, "明天交作业");
        AppDriver.click(room, R.id.tv_ease_chat_input_menu_send);

        // The row is looked up again, so the assertions read it as it is bound after the send.
        View row = row(list, 1);
        assertEquals("三年级一班学习圈", text(row, R.id.tv_view_activity_group_list_item_name));
        // The sender is shown by display name, followed by a full-width colon.
        assertEquals("王老师：", text(row, R.id.tv_view_activity_group_list_item_last_msg_name));
        assertEquals("明天交作业", text(row, R.id.tv_view_activity_group_list_item_last_msg));
    }

    /** The search box filters the list by the group's name. */
    @Test
    public void searchFiltersGroups() {
        Activity main = ChatFlow.start("wanglaoshi");
        GroupListActivity groups = ChatFlow.openMessages(main);
        RecyclerView list = groups.findViewById(R.id.rvhaf_activity_group_list_list);
        EditText search = groups.findViewById(R.id.et_view_activity_group_list_header_search_content);

        search.setText("二班");
        // The clock is moved on 300 ms after each change of the search text, so the filter has
        // applied before the rows are counted.
        AppDriver.advance(300);
        assertEquals(1, list.getAdapter().getItemCount());

        search.setText("一班");
        AppDriver.advance(300);
        // With "一班" the count is one higher than with "二班", and the extra row at position 1 is the
        // matching group.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("三年级一班学习圈", text(row(list, 1), R.id.tv_view_activity_group_list_item_name));
    }

    /** A teacher creates a group for a class, with a name and an avatar; it joins the list. */
    @Test
    public void teacherCreatesGroupForClass() {
        Activity main = ChatFlow.start("wanglaoshi");
        GroupListActivity groups = ChatFlow.openMessages(main);
        GroupCreateActivity create = AppDriver.open(groups, R.id.tv_activity_group_list_create);

        AppDriver.type(create, R.id.et_activity_discus_create_group_name, "二班英语角");
        AppDriver.click(create, R.id.fl_activity_discus_create_avatar);
        // Picks the dialog's second option; the picture is then handed back as the one chosen.
        AppDriver.clickDialogItem(1);
        AppDriver.returnPicture(create, AppDriver.picture("group.png"));

        AppDriver.click(create, R.id.ll_activity_discus_create_class_choice_bar);
        // The class dialog is looked up by its canonical class name, the tag it is shown under.
        ClassChoiceDialog dialog = (ClassChoiceDialog) create.getSupportFragmentManager()
                .findFragmentByTag(ClassChoiceDialog.class.getCanonicalName());
        ListView classes = dialog.getDialog().findViewById(R.id.lv_dialog_class_choice_classes);
        // Choosing the second class and confirming must put that class's name into the form.
        AppDriver.clickItem(classes, 1);
        AppDriver.click(dialog.getDialog().findViewById(R.id.tv_dialog_class_choice_confirm));
        assertEquals("三年级二班", text(create, R.id.et_activity_discus_create_class_name));

        // The create button is clicked through the view itself; the creation answer comes later,
        // so the test waits for the toast to appear.
        create.findViewById(R.id.tv_activity_discus_create_create).performClick();
        AppDriver.waitUntil(() -> AppDriver.toast(create) != null);
        assertEquals("群组创建成功", AppDriver.toast(create));
        AppDriver.toastGone();
        assertTrue(create.isFinishing());

        // The list is refreshed by hand and settled before the new group is looked for at row 2.
        groups.onBeginRefresh();
        AppDriver.settle();
        RecyclerView list = groups.findViewById(R.id.rvhaf_activity_group_list_list);
        assertTrue(AppDriver.findText(row(list, 2), "二班英语角") != null);
    }
}

package com.prilavio.e.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The group jobs (J-G1 … J-G3), each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** J-G1: a student's messages open the room of his first group. */
    @Test
    public void studentGoesToHisGroupRoom() {
        Activity main = ChatFlow.start("xiaoming");
        ChatRoomActivity room = ChatFlow.openMessages(main);
        assertEquals("三年级一班学习圈", room.getTitle().toString());
    }

    /** J-G1: a student in no group is told so, and the dispatcher closes. */
    @Test
    public void studentWithoutGroupIsTold() {
        Activity main = ChatFlow.start("xiaogang");
        main.findViewById(R.id.iv_view_fragment_home_banner_header_msg).performClick();
        GroupDispatcherActivity dispatcher = AppDriver.next(main);
        assertEquals("你还没有加入任何群组", ChatFlow.toast(dispatcher));
        ChatFlow.waitToastGone();
        assertTrue(dispatcher.isFinishing());
    }

    /**
     * J-G1, J-G2: a teacher's messages open the group list; a group's row shows the last message
     * sent in its room, with the sender.
     */
    @Test
    public void teacherSeesGroupsWithLastMessage() {
        Activity main = ChatFlow.startAsTeacher("wanglaoshi");
        GroupListActivity groups = ChatFlow.openMessages(main);
        RecyclerView list = groups.findViewById(R.id.rvhaf_activity_group_list_list);
        ChatFlow.row(list, 1).performClick();
        ChatRoomActivity room = AppDriver.next(groups);
        ((EditText) room.findViewById(R.id.et_ease_chat_input_menu_input)).setText("明天交作业");
        room.findViewById(R.id.tv_ease_chat_input_menu_send).performClick();
        AppDriver.settle();

        View row = ChatFlow.row(list, 1);
        assertEquals("三年级一班学习圈", ChatFlow.text(row, R.id.tv_view_activity_group_list_item_name));
        assertEquals("王老师：", ChatFlow.text(row, R.id.tv_view_activity_group_list_item_last_msg_name));
        assertEquals("明天交作业", ChatFlow.text(row, R.id.tv_view_activity_group_list_item_last_msg));
    }

    /** J-G2: the search box filters the list by the group's name. */
    @Test
    public void searchFiltersGroups() {
        Activity main = ChatFlow.startAsTeacher("wanglaoshi");
        GroupListActivity groups = ChatFlow.openMessages(main);
        RecyclerView list = groups.findViewById(R.id.rvhaf_activity_group_list_list);
        EditText search = groups.findViewById(R.id.et_view_activity_group_list_header_search_content);

        search.setText("二班");
        AppDriver.advance(300);
        assertEquals(1, list.getAdapter().getItemCount());

        search.setText("一班");
        AppDriver.advance(300);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("三年级一班学习圈", ChatFlow.text(ChatFlow.row(list, 1), R.id.tv_view_activity_group_list_item_name));
    }

    /** J-G3: a teacher creates a group for a class, with a name and an avatar; it joins the list. */
    @Test
    public void teacherCreatesGroupForClass() throws IOException {
        Activity main = ChatFlow.startAsTeacher("wanglaoshi");
        GroupListActivity groups = ChatFlow.openMessages(main);
        groups.findViewById(R.id.tv_activity_group_list_create).performClick();
        GroupCreateActivity create = AppDriver.next(groups);

        ((EditText) create.findViewById(R.id.et_activity_discus_create_group_name)).setText("二班英语角");
        create.findViewById(R.id.fl_activity_discus_create_avatar).performClick();
        ListView items = ((androidx.appcompat.app.AlertDialog) ChatFlow.dialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        File image = new File(create.getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppDriver.settle();

        create.findViewById(R.id.ll_activity_discus_create_class_choice_bar).performClick();
        AppDriver.settle();
        ClassChoiceDialog dialog = (ClassChoiceDialog) create.getSupportFragmentManager()
                .findFragmentByTag(ClassChoiceDialog.class.getCanonicalName());
        ListView classes = dialog.getDialog().findViewById(R.id.lv_dialog_class_choice_classes);
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
        dialog.getDialog().findViewById(R.id.tv_dialog_class_choice_confirm).performClick();
        AppDriver.settle();
        assertEquals("三年级二班", ChatFlow.text(create.getWindow().getDecorView(), R.id.et_activity_discus_create_class_name));

        create.findViewById(R.id.tv_activity_discus_create_create).performClick();
        AppDriver.waitUntil(() -> ChatFlow.toast(create) != null);
        assertEquals("群组创建成功", ChatFlow.toast(create));
        ChatFlow.waitToastGone();
        assertTrue(create.isFinishing());

        groups.onBeginRefresh();
        AppDriver.settle();
        RecyclerView list = groups.findViewById(R.id.rvhaf_activity_group_list_list);
        assertTrue(ChatFlow.findText(ChatFlow.row(list, 2), "二班英语角") != null);
    }
}

/*
 * Covers friends and one-to-one chat reached from the Mine tab, with each test starting from
 * ChatFlow.start for one user. Private helpers hold the repeated steps: a phone lookup, getting at
 * the friend rows, reading and sending chat messages, and answering a scan request. The tests then
 * check profiles, chat rows and toasts.
 */
package com.prilavio.e.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.library.chat.ChatFragment;
import com.prilavio.e.chat.ChatFlow;
import com.prilavio.e.chat.SingleChatActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friends and one-to-one chat, each from the app's start through the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    /** Opens Mine → add friend and looks the phone number up. */
    private static AddFriendActivity searchPhone(Activity main, String phone) {
        AddFriendActivity add = AppDriver.openFromMine(main, R.id.tv_fragment_mine_add_friend);
        EditText et = add.findViewById(R.id.et_activity_add_friend_phone);
        et.setText(phone);
        // The lookup is started by the keyboard's search action, not a button; settle gives the
        // lookup time to finish before the caller checks.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle();
        return add;
    }

    /** The rows of the indexed friend list. */
    private static RecyclerView friendRows(FriendListActivity friends) {
        // The rows live in the indexed layout's first child, which is cast to RecyclerView.
        return (RecyclerView) ((ViewGroup) friends.findViewById(R.id.il_activity_friend_list_indexable_layout)).getChildAt(0);
    }

    private static String chatText(SingleChatActivity chat, int position) {
        // The chat's message list is a ListView; the text at the given position is read from
        // tv_chatcontent.
        return AppDriver.text(AppDriver.item((ListView) chat.findViewById(R.id.rvhaf_fragment_chat_msg_list), position), R.id.tv_chatcontent);
    }

    private static void sendInChat(SingleChatActivity chat, String text) {
        AppDriver.type(chat, R.id.et_fragment_chat_input, text);
        AppDriver.click(chat, R.id.tv_fragment_chat_send);
    }

    /** The friend list, searched by name; a friend opens a one-to-one chat. */
    @Test
    public void friendListSearchAndChat() {
        Activity main = ChatFlow.start("xiaoming");
        FriendListActivity friends = AppDriver.openFromMine(main, R.id.tv_fragment_mine_friends);
        RecyclerView list = friendRows(friends);
        ChatFlow.rowWithText(list, "小红");
        ChatFlow.rowWithText(list, "王老师");

        ((EditText) AppDriver.row(list, 0).findViewById(R.id.et_view_search_list_header_content)).setText("王");
        // The clock moves 600 ms ahead so the filter can run. The 3 rows left include the search
        // header in row 0.
        AppDriver.advance(600);
        ChatFlow.rowWithText(list, "王老师");
        assertEquals(3, list.getAdapter().getItemCount());

        SingleChatActivity chat = AppDriver.open(friends, ChatFlow.rowWithText(list, "王老师"));
        // Opening the friend passes that friend's user id "hzzb_2" to the chat.
        assertEquals("hzzb_2", chat.getIntent().getStringExtra(ChatFragment.EXTRA_USER_ID));
        sendInChat(chat, "王老师好");
        assertEquals("王老师好", chatText(chat, 0));
    }

    /** A user found by phone is added as a friend, greeted, and the chat opens. */
    @Test
    public void addFriendByPhoneAndChat() {
        Activity main = ChatFlow.start("xiaogang");
        AddFriendActivity add = searchPhone(main, "13800000003");
        UserProfileActivity profile = AppDriver.next(add);
        assertEquals("小红", AppDriver.text(profile, R.id.tv_activity_user_profile_username));
        TextView action = profile.findViewById(R.id.tv_activity_user_profile_add_or_chat);
        assertEquals("添加好友", action.getText().toString());

        action.performClick();
        // The toast comes only after the add request finishes, so the test waits for any toast
        // before checking its text.
        AppDriver.waitUntil(() -> AppDriver.toast(profile) != null);
        assertEquals("已添加为好友", AppDriver.toast(profile));
        AppDriver.toastGone();
        // After adding, the same button reads "发消息" and is then used to open the chat.
        assertEquals("发消息", action.getText().toString());

        SingleChatActivity chat = AppDriver.open(profile, action);
        // A new friendship starts the chat with the greeting message as its first row.
        assertEquals("我们已经是好友了，一起来聊天吧！", chatText(chat, 0));
    }

    /** A scanned QR code of digits opens that user's profile, a link opens its page. */
    @Test
    public void scannedUserIdOpensProfileAndLinkItsPage() {
        Activity main = ChatFlow.start("xiaogang");
        AddFriendActivity add = AppDriver.openFromMine(main, R.id.tv_fragment_mine_add_friend);
        // A scan result of digits only is taken as a user id; "2" opens the profile of 王老师.
        scan(add, "2");
        UserProfileActivity profile = AppDriver.next(add);
        assertEquals("王老师", AppDriver.text(profile, R.id.tv_activity_user_profile_username));

        scan(add, "https://edu-api.example/share.html");
        // A link result opens WebActivity with the URL unchanged.
        assertEquals("https://edu-api.example/share.html", AppDriver.openedUrl(add, WebActivity.class));
    }

    private static void scan(AddFriendActivity add, String content) {
        add.findViewById(R.id.tv_activity_add_friend_scan).performClick();
        // The scanner is started for a result, and the test answers it with the text under
        // "extra.scan.result".
        Intent scanner = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("extra.scan.result", content));
    }

    /** A phone number of no user is reported as the server says, and no profile opens. */
    @Test
    public void unknownPhoneIsReported() {
        Activity main = ChatFlow.start("xiaogang");
        AddFriendActivity add = searchPhone(main, "13900000000");
        assertEquals("没有找到该用户", AppDriver.toast(add));
        // Every activity started from this screen is drained, and none of them may be the profile
        // screen.
        for (Intent next = shadowOf(add).getNextStartedActivity(); next != null; next = shadowOf(add).getNextStartedActivity()) {
            assertNotEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * A friend already added shows chat, not add; the remark set for a friend shows on
     * the profile and in the friend list.
     */
    @Test
    public void remarkIsShownOnceSet() {
        Activity main = ChatFlow.start("xiaoming");
        UserProfileActivity profile = AppDriver.next(searchPhone(main, "13800000003"));
        // xiaoming is already a friend of this user, so the profile offers chat, not add.
        assertEquals("发消息", AppDriver.text(profile, R.id.tv_activity_user_profile_add_or_chat));
        AppDriver.click(profile, R.id.ll_activity_user_profile_remark);
        ChatFlow.enterInDialog("红红");
        assertEquals("备注修改成功", AppDriver.toast(profile));
        AppDriver.toastGone();
        assertEquals("红红", AppDriver.text(profile, R.id.tv_activity_user_profile_remark));

        // The friend list is opened again from the same main screen, so it must show the new
        // remark "红红" in place of the name.
        FriendListActivity friends = AppDriver.openFromMine(main, R.id.tv_fragment_mine_friends);
        RecyclerView list = friendRows(friends);
        ChatFlow.rowWithText(list, "红红");
    }
}

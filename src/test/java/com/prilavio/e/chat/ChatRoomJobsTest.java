/*
 * Drives chat jobs under Robolectric, each test starting the app signed in through ChatFlow or
 * AppDriver. The first two tests type into a chat room, send, and then read rows of the room's
 * message list, and the first also checks the chat client's stored conversation "1". The third
 * injects received messages into the chat manager, inspects the posted notification and fires its
 * intent. The last test uses a bare MessageBox with two recording listeners and no screen. The
 * helpers send and touch wrap typing, clicking and raw touches so each step settles before the
 * next assertion.
 */
package com.prilavio.e.chat;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.library.msg.MessageBox;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.prilavio.e.discus.DiscusDetailsActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chatting in a room and the notification of a message received, each from
 * the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {

    /**
     * Types into the chat input and presses send; it asserts nothing itself, so callers check the
     * list or store to see whether a message went out.
     */
    private static void send(ChatRoomActivity room, String text) {
        AppDriver.type(room, R.id.et_ease_chat_input_menu_input, text);
        AppDriver.click(room, R.id.tv_ease_chat_input_menu_send);
    }

    /**
     * Builds one MotionEvent whose down time and event time are both now, at point (10, 10), and
     * dispatches it straight to the view. It then settles so that any work the view posts has run
     * before the test goes on.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        AppDriver.settle();
    }

    /**
     * A student sends a text, a two-second voice and a photo from the gallery to his group (a
     * message of only blanks is not sent); opened again, the room shows them from the chat store.
     */
    @Test
    public void studentSendsTextVoiceAndPhoto() {
        Activity main = ChatFlow.start("xiaoming");
        ChatRoomActivity room = ChatFlow.openMessages(main);
        // A message of only blanks is not sent.
        send(room, "   ");
        // Both the on-screen list and the stored conversation "1" are checked, so a blank send
        // must reach neither.
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.rv_fragment_chat_2_list)).getAdapter().getItemCount());
        assertNull(EMClient.getInstance().chatManager().getConversation("1").getLastMessage());
        send(room, "老师好[:D]");

        // The audio permission is granted before voice mode is entered and the button is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room.findViewById(R.id.iv_ease_chat_input_menu_set_mode).performClick();
        View pressToSpeak = room.findViewById(R.id.tv_ease_chat_input_menu_press_to_speak);
        touch(pressToSpeak, MotionEvent.ACTION_DOWN);
        // The 2000 ms between the down and up touches is the recording length that row 1 later
        // shows as 2".
        AppDriver.advance(2000);
        touch(pressToSpeak, MotionEvent.ACTION_UP);

        room.findViewById(R.id.tv_ease_chat_input_menu_more).performClick();
        // Position 1 of the extend grid is the item this test uses for the gallery, whose result
        // returnPicture then delivers as the picked photo.
        AppDriver.clickItem((GridView) room.findViewById(R.id.ecem_ease_chat_input_menu_extend), 1);
        AppDriver.returnPicture(room, AppDriver.picture("photo.png"));
        // Finishing and opening a fresh room means the three rows below must come from the chat
        // store, not from the first room's adapter.
        room.finish();

        ChatRoomActivity again = ChatFlow.openMessages(main);
        RecyclerView list = again.findViewById(R.id.rv_fragment_chat_2_list);
        // Three rows for text, voice and photo; the blank send adds none.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("老师好[:D]", text(row(list, 0), R.id.tv_chatcontent));
        // The length label is whole seconds followed by a double quote, so 2000 ms shows as 2".
        assertEquals("2\"", text(row(list, 1), R.id.tv_length));
        assertTrue(row(list, 2).findViewById(R.id.image) instanceof ImageView);
        EMMessage photo = EMClient.getInstance().chatManager().getConversation("1").getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, photo.getType());
    }

    /** The class circle's chat opens the class's chat room. */
    @Test
    public void classCircleOpensClassRoom() {
        Activity main = ChatFlow.start("xiaoming");
        // Opens the class circle from the home header; the next line takes the chat button in the
        // circle's first row.
        DiscusDetailsActivity details = AppDriver.next(AppDriver.open(main, R.id.tv_view_fragment_home_banner_header_discuses));
        RecyclerView circle = details.findViewById(R.id.lv_activity_discus_details_list);
        ChatRoomActivity room = AppDriver.open(details, row(circle, 0).findViewById(R.id.tv_view_activity_discus_header_chat));
        assertEquals("三年级一班聊天室", room.getTitle().toString());
        send(room, "大家好");
        // The sent message is row 0, so the class room starts with an empty list.
        assertEquals("大家好", text(row(room.findViewById(R.id.rv_fragment_chat_2_list), 0), R.id.tv_chatcontent));
    }

    /**
     * The teacher's two messages to his group arrive for a signed-in student; the
     * notification shows the sender and the unread count, and tapping it opens the messages tab.
     */
    @Test
    public void receivedMessageNotifiesAndOpensMessagesTab() throws PendingIntent.CanceledException {
        ChatFlow.start("xiaoming");
        // Each message is a received text from "u2" to group "1", marked as a group chat and
        // carrying the sender-name attribute that the notification title is expected to show.
        for (String text : new String[]{"明天交作业", "别忘了"}) {
            EMMessage message = EMMessage.createTxtReceiveMessage(text, "u2", "1");
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute(ChatFragment2.ATTR_SENDER_NAME, "王老师");
            EMClient.getInstance().chatManager().receiveMessage(message);
        }
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("王老师", shadowOf(notification).getContentTitle());
        // The count 2 matches the two messages injected above; only the first posted notification
        // is examined.
        assertEquals("您有 2 条未读消息", shadowOf(notification).getContentText());
        // Sending the content intent starts an activity, which is then taken from the shadow
        // application and started so that its tab can be checked.
        notification.contentIntent.send();
        MainActivity main = AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(2, main.getCurrentTab());
    }

    /**
     * Chat screens listen for message changes at the same priority: each open one hears a
     * change, and closing one leaves the other listening.
     */
    @Test
    public void chatsListeningAtOnePriorityAllHearChanges() {
        MessageBox box = new MessageBox();
        final List<String> heard = new ArrayList<>();
        MessageBox.MessageChangeListener first = listener("first", heard);
        MessageBox.MessageChangeListener second = listener("second", heard);
        // Both listeners use the same priority, Integer.MAX_VALUE, and both registrations must
        // return true, so an equal priority does not reject the second one.
        assertTrue(box.registerMessageChangeListener(Integer.MAX_VALUE, first));
        assertTrue(box.registerMessageChangeListener(Integer.MAX_VALUE, second));
        box.reportConversationChanged(null);
        // Both heard the change, in the order they were registered.
        assertEquals(Arrays.asList("first", "second"), heard);

        heard.clear();
        assertTrue(box.unregisterMessageChangeListener(second));
        box.reportConversationChanged(null);
        // Unregistering second leaves first still registered and hearing changes.
        assertEquals(Arrays.asList("first"), heard);
    }

    /**
     * Only onConversationChanged records anything, by adding the name to the shared list; the
     * other callbacks return false or do nothing.
     */
    private static MessageBox.MessageChangeListener listener(final String name, final List<String> heard) {
        return new MessageBox.MessageChangeListener() {
            @Override
            public boolean onMsgComing(MessageBox.Msg msg) {
                return false;
            }

            @Override
            public void onMsgChanged(MessageBox.Msg msg) {
            }

            @Override
            public boolean onConversationCreated(MessageBox.Conversation conversation) {
                return false;
            }

            @Override
            public void onConversationChanged(MessageBox.Conversation conversation) {
                heard.add(name);
            }
        };
    }
}

package com.prilavio.e.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.prilavio.e.discus.DiscusDetailsActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Chatting in a room (J-G4, J-F9), each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {

    private static void send(ChatRoomActivity room, String text) {
        ((EditText) room.findViewById(R.id.et_ease_chat_input_menu_input)).setText(text);
        room.findViewById(R.id.tv_ease_chat_input_menu_send).performClick();
        AppDriver.settle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        AppDriver.settle();
    }

    /**
     * J-G4: a student sends a text, a two-second voice and a photo from the gallery to his group;
     * opened again, the room shows them from the chat store.
     */
    @Test
    public void studentSendsTextVoiceAndPhoto() throws IOException {
        Activity main = ChatFlow.start("xiaoming");
        ChatRoomActivity room = ChatFlow.openMessages(main);
        send(room, "老师好[:D]");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room.findViewById(R.id.iv_ease_chat_input_menu_set_mode).performClick();
        View pressToSpeak = room.findViewById(R.id.tv_ease_chat_input_menu_press_to_speak);
        touch(pressToSpeak, MotionEvent.ACTION_DOWN);
        AppDriver.advance(2000);
        touch(pressToSpeak, MotionEvent.ACTION_UP);

        room.findViewById(R.id.tv_ease_chat_input_menu_more).performClick();
        GridView extend = room.findViewById(R.id.ecem_ease_chat_input_menu_extend);
        extend.performItemClick(extend.getAdapter().getView(1, null, extend), 1, 1);
        Intent picker = shadowOf(room).getNextStartedActivityForResult().intent;
        File image = new File(room.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        room.finish();

        ChatRoomActivity again = ChatFlow.openMessages(main);
        RecyclerView list = again.findViewById(R.id.rv_fragment_chat_2_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("老师好[:D]", ChatFlow.text(ChatFlow.row(list, 0), R.id.tv_chatcontent));
        assertEquals("2\"", ChatFlow.text(ChatFlow.row(list, 1), R.id.tv_length));
        assertTrue(ChatFlow.row(list, 2).findViewById(R.id.image) instanceof ImageView);
        EMMessage photo = EMClient.getInstance().chatManager().getConversation("1").getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, photo.getType());
    }

    /** J-G4: a message of only blanks is not sent. */
    @Test
    public void emptyMessageIsNotSent() {
        Activity main = ChatFlow.start("xiaoming");
        ChatRoomActivity room = ChatFlow.openMessages(main);
        send(room, "   ");
        RecyclerView list = room.findViewById(R.id.rv_fragment_chat_2_list);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(EMClient.getInstance().chatManager().getConversation("1").getLastMessage());
    }

    /** J-F9: the class circle's chat opens the class's chat room. */
    @Test
    public void classCircleOpensClassRoom() {
        Activity main = ChatFlow.start("xiaoming");
        main.findViewById(R.id.tv_view_fragment_home_banner_header_discuses).performClick();
        DiscusDetailsActivity details = AppDriver.next(AppDriver.next(main));
        RecyclerView circle = details.findViewById(R.id.lv_activity_discus_details_list);
        ChatFlow.row(circle, 0).findViewById(R.id.tv_view_activity_discus_header_chat).performClick();
        ChatRoomActivity room = AppDriver.next(details);
        assertEquals("三年级一班聊天室", room.getTitle().toString());
        send(room, "大家好");
        assertEquals("大家好", ChatFlow.text(ChatFlow.row((RecyclerView) room.findViewById(R.id.rv_fragment_chat_2_list), 0),
                R.id.tv_chatcontent));
    }
}

package com.prilavio.e.chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.robolectric.shadows.ShadowDialog;

/**
 * The steps the chat, group and friend tests share: the app's start signed in to the chat service
 * too, Home's message icon, rows by their text and the input dialogs.
 */
public final class ChatFlow {

    private ChatFlow() {
    }

    /**
     * Starts the app on a fresh server, then signs in on the login screen, which signs in to the
     * chat service too (the teacher's client for wanglaoshi).
     */
    public static Activity start(String account) {
        AppDriver.freshServer();
        Activity main = AppDriver.launch();
        AppDriver.signIn(account);
        // After this wait, chat calls that follow find a signed-in client.
        AppDriver.waitUntil(() -> EMClient.getInstance().isLoggedInBefore());
        return main;
    }

    /** Clicks Home's message icon and gives the screen the dispatcher goes on to. */
    public static <T extends Activity> T openMessages(Activity main) {
        // Where the icon leads depends on the account. The caller picks the type, and a wrong one
        // fails with a ClassCastException.
        return AppDriver.next(AppDriver.open(main, R.id.iv_view_fragment_home_banner_header_msg));
    }

    /** The row of a RecyclerView that shows the text. */
    public static View rowWithText(RecyclerView list, String text) {
        // Rows exist as children only after layout, and only laid-out rows are searched.
        AppDriver.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        // Failing here names the missing text instead of leaving a null for later.
        throw new AssertionError("No row shows " + text);
    }

    /** Types into the input dialog on show and clicks its positive button. */
    public static void enterInDialog(String text) {
        // This takes the dialog shown last, so call it right after the action that opens the
        // dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) AppDriver.find(dialog, v -> v instanceof EditText)).setText(text);
        AppDriver.confirmDialog();
    }
}

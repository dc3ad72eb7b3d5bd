package com.prilavio.e.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.common.managements.user.UserManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/**
 * The steps the chat, group and friend tests share: the app's start, signing in through the login
 * screen (which signs in to the chat service too), Home's message icon, the Mine tab, and reading
 * lists, dialogs and toasts.
 */
public final class ChatFlow {

    private ChatFlow() {
    }

    /** Starts the app on a fresh server, with no chat history, and signs a student in. */
    public static Activity start(String account) {
        return start(account, R.id.tv_activity_client_choice_student);
    }

    /** As {@link #start(String)}, through the teacher client. */
    public static Activity startAsTeacher(String account) {
        return start(account, R.id.tv_activity_client_choice_teacher);
    }

    /** Picks the client, then signs in on the login screen with the seeded password. */
    private static Activity start(String account, int clientButtonId) {
        AppDriver.freshServer();
        forgetEarlierTests();
        if (EMClient.getInstance().isLoggedInBefore()) EMClient.getInstance().logout(true, NO_CALLBACK);
        Activity main = AppDriver.launch();
        ClientChoiceActivity choice = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClientChoiceActivity.class));
        choice.findViewById(clientButtonId).performClick();
        LoginActivity login = AppDriver.next(choice);
        ((EditText) login.findViewById(R.id.et_activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned() && EMClient.getInstance().isLoggedInBefore());
        return main;
    }

    /** Clicks Home's message icon and gives the screen the dispatcher goes on to. */
    public static <T extends Activity> T openMessages(Activity main) {
        main.findViewById(R.id.iv_view_fragment_home_banner_header_msg).performClick();
        return AppDriver.next(AppDriver.next(main));
    }

    /** Opens the Mine tab and clicks one of its entries. */
    public static <T extends Activity> T openFromMine(Activity main, int entryId) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        AppDriver.settle();
        main.findViewById(entryId).performClick();
        return AppDriver.next(main);
    }

    /** The row of a RecyclerView at the adapter position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        AppDriver.waitUntil(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a RecyclerView that shows the text. */
    public static View rowWithText(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("No row shows " + text);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The first view under root that shows the text, or null. */
    public static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View parent, int textViewId) {
        return ((TextView) parent.findViewById(textViewId)).getText().toString();
    }

    /**
     * The app's toast and ButterKnife's click guard are released by messages of the main looper,
     * which each test starts empty: what an earlier test left would swallow this test's toast or
     * first click.
     */
    private static void forgetEarlierTests() {
        try {
            Field showing = RocToast.class.getDeclaredField("gShowing");
            showing.setAccessible(true);
            ((AtomicBoolean) showing.get(null)).set(false);
            Field clickable = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clickable.setAccessible(true);
            clickable.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the toast on show time out, as it does for the user. */
    public static void waitToastGone() {
        AppDriver.advance(3500);
    }

    /** The message of the app's toast on show in the activity, or null. */
    public static String toast(FragmentActivity activity) {
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }

    /** The dialog on show. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the input dialog on show and clicks its positive button. */
    public static void enterInDialog(String text) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) dialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
    }

    /** Hands the result the opened screen finished with back to the screen that opened it. */
    public static void returnResult(Activity opener, Activity opened) {
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppDriver.settle();
    }

    private static final EMCallBack NO_CALLBACK = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };
}

package com.prilavio.e.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.util.MutablePair;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The steps the account and member tests share: the Mine tab, signing in on the login screen,
 * screens opened by action, rows of lists, fields, toasts and the code of the SMS.
 */
public final class AccountFlow {

    private AccountFlow() {
    }

    /** Starts the app on a fresh server and shows the Mine tab (the fourth). */
    public static MainActivity openMineTab() {
        forgetToast();
        AppDriver.freshServer();
        MainActivity main = (MainActivity) AppDriver.launch();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        AppDriver.settle();
        return main;
    }

    /** Starts the app, signs in from the Mine tab's login entry and stays on the Mine tab. */
    public static MainActivity signedIn(String account) {
        MainActivity main = openMineTab();
        main.findViewById(R.id.ll_fragment_mine_user).performClick();
        signIn(next(main), account, "123456");
        return main;
    }

    /** The balance the Mine tab shows when it is shown again (it asks for it each time). */
    public static String minePoints(MainActivity main) {
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(3);
        AppDriver.settle();
        return text(main, R.id.tv_fragment_mine_points);
    }

    /**
     * Signs in on the login screen as a user does; the login screen then closes and opens the
     * main screen.
     */
    public static void signIn(Activity login, String account, String password) {
        type(login, R.id.et_activity_login_account, account);
        type(login, R.id.et_activity_login_password, password);
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned() && login.isFinishing());
    }

    /** Opens the screen the activity started last, also one started by action (login, bind phone). */
    public static <T extends Activity> T next(Activity from) {
        AppDriver.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("No screen was opened from " + from.getClass().getSimpleName());
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return AppDriver.start(intent);
    }

    /** Clicks a view and lets the answers arrive. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.settle();
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    public static String text(View parent, int textViewId) {
        return ((TextView) parent.findViewById(textViewId)).getText().toString();
    }

    public static String text(Activity activity, int textViewId) {
        return text(activity.getWindow().getDecorView(), textViewId);
    }

    /** The row of a RecyclerView at the adapter position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        AppDriver.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown view whose text is exactly the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown view of the activity whose text is the text. */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("Nothing shows " + text);
        view.performClick();
        AppDriver.settle();
    }

    /** Clicks the item of the alert dialog on show. */
    public static void clickDialogItem(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        AppDriver.settle();
    }

    /** Clicks the confirm button of the alert dialog on show. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
    }

    /** The message of the app's toast on show in the activity, or null. */
    public static String toast(FragmentActivity activity) {
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }

    /**
     * Forgets the toast of an earlier test: its timer went with that test's looper, and while it
     * shows, in that test's screen, the next toasts only change its text.
     */
    private static void forgetToast() {
        try {
            Field showing = RocToast.class.getDeclaredField("gShowing");
            showing.setAccessible(true);
            ((AtomicBoolean) showing.get(null)).set(false);
            Field dialog = RocToast.class.getDeclaredField("sDialogReference");
            dialog.setAccessible(true);
            dialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the toast on show time out, and what waits for it run. */
    public static void dismissToast() {
        AppDriver.advance(3000);
    }

    /**
     * The code of the SMS the server sent: the screens keep it (phone, code) to check what the
     * user types, as the server hands it to them.
     */
    public static String smsCode(Activity screen) {
        try {
            for (Field field : screen.getClass().getDeclaredFields()) {
                if (field.getType() == MutablePair.class) {
                    field.setAccessible(true);
                    return (String) ((MutablePair<?, ?>) field.get(screen)).second;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("No code on " + screen.getClass().getSimpleName());
    }
}

package com.zalsara.roc.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.setting.SettingActivity;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

/**
 * The steps the start and settings tests share: the app's start, its tabs, signing in on the login
 * screen, and the way from the Mine tab to the settings.
 */
public final class StartFlow {

    private static final int MINE_TAB = 3;

    private StartFlow() {
    }

    /**
     * Puts the server back to its seed, and the click debouncer and the toast as a new process has
     * them: a test that ended before the main looper ran their timers leaves them shut.
     */
    public static void fresh() {
        AppDriver.freshServer();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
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

    /** Starts the app and shows the Mine tab. */
    public static MainActivity openMine() {
        MainActivity main = (MainActivity) AppDriver.launch();
        AppDriver.openTab(main, MINE_TAB);
        return main;
    }

    /** Signs in on the login screen as a user would, with the seeded password. */
    public static void signIn(String account) {
        LoginActivity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned());
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the main screen the login screen went back to is not followed here
        }
    }

    /** Starts the app, signed in as the account when it is not null, and opens the settings from Mine. */
    public static SettingActivity openSettings(String account) {
        if (account != null) signIn(account);
        MainActivity main = openMine();
        main.findViewById(R.id.tv_fragment_mine_setting).performClick();
        return AppDriver.next(main);
    }

    /** Clicks the view and gives the intent of the screen that the click started, or null. */
    public static Intent clickToNext(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        AppDriver.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int textViewId) {
        return ((TextView) activity.findViewById(textViewId)).getText().toString();
    }

    /** The message of the app's toast on show in the activity, or null. */
    public static String toastText(FragmentActivity activity) {
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }
}

package com.prilavio.e.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.discus.DiscusDetailsActivity;
import com.prilavio.e.discus.DiscusManagerActivity;
import com.prilavio.e.discus.DiscusesListActivity;
import com.prilavio.e.discus.HomeworkCompleteProgressActivity;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.WebActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The steps the Home and test tests share: the app's start signed in, rows of lists, the web page
 * a screen opened, and handing a screen's result back to the one that opened it.
 */
public final class HomeFlow {

    private HomeFlow() {
    }

    /**
     * Starts the app on a fresh server, signed in on the login screen first unless account is
     * null. Screens opened before Home shows (the login screen's way back) are left behind.
     */
    public static MainActivity start(String account) {
        AppDriver.freshServer();
        resetUiState();
        if (account != null) signIn(account);
        MainActivity main = (MainActivity) AppDriver.launch();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // dropped
        }
        return main;
    }

    /**
     * ButterKnife ignores clicks, and the app's toast shows nothing, until the main looper runs
     * their timers; a test that ended before would leave them shut in the next test of this JVM.
     */
    private static void resetUiState() {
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

    /** Starts the app signed in and follows the Home link with the id. */
    public static <T extends Activity> T openFromHome(String account, int linkId) {
        MainActivity main = start(account);
        main.findViewById(linkId).performClick();
        return AppDriver.next(main);
    }

    /**
     * The teacher's way to a class's homework progress: Home → class circle → the first class →
     * manage → homework progress.
     */
    public static HomeworkCompleteProgressActivity openHomeworkProgress() {
        Activity dispatcher = openFromHome("wanglaoshi", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusesListActivity classes = AppDriver.next(dispatcher);
        row(classes.findViewById(R.id.rv_activity_discus_list_list), 0).performClick();
        DiscusDetailsActivity feed = AppDriver.next(classes);
        feed.findViewById(R.id.tv_view_discuses_right_panel_manage).performClick();
        DiscusManagerActivity manage = AppDriver.next(feed);
        manage.findViewById(R.id.ll_activity_discus_manage_homework_complete_progress).performClick();
        return AppDriver.next(manage);
    }

    /** Signs in on the login screen of the account's client (wanglaoshi: teacher), with the seeded password. */
    public static void signIn(String account) {
        ClientChoiceActivity choice = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClientChoiceActivity.class));
        choice.findViewById("wanglaoshi".equals(account) ? R.id.tv_activity_client_choice_teacher : R.id.tv_activity_client_choice_student).performClick();
        LoginActivity login = AppDriver.next(choice);
        ((EditText) login.findViewById(R.id.et_activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned());
    }

    /** The message of the app's toast on show in the activity, or null. */
    public static String toast(FragmentActivity activity) {
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }

    /** Clicks the item of a GridView or ListView at the position. */
    public static void clickItem(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        AppDriver.settle();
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

    public static String text(View parent, int textViewId) {
        return ((TextView) parent.findViewById(textViewId)).getText().toString();
    }

    /** The address of the web page the activity opened last, checked to be opened in the class. */
    public static String nextWebUrl(Activity from, Class<? extends WebActivity> web) {
        AppDriver.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("No web page was opened", intent);
        assertEquals(web.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebActivity.EXTRA_URL);
    }

    /** Hands the result the opened screen finished with back to the screen that opened it. */
    public static void returnResult(Activity opener, Activity opened) {
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppDriver.settle();
    }
}

package com.prilavio.e.discus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.managements.user.UserManager;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The steps the class circle and book tests share: from the app's start, signed in through the
 * login screen, to a link of the Home tab; rows of lists and the app's toasts.
 */
public final class CircleFlow {

    private CircleFlow() {
    }

    /** Starts the app, signs in with the seeded password and clicks the Home tab's link. */
    public static <T extends Activity> T openFromHome(String account, int linkId) {
        AppDriver.freshServer();
        forgetEarlierTests();
        startDownloads();
        Activity main = AppDriver.launch();
        signIn(account);
        click(main.findViewById(linkId));
        return AppDriver.next(main);
    }

    /** The teacher's feed of 三年级一班, then its manage screen. */
    public static DiscusManagerActivity teacherManage() {
        Activity dispatcher = openFromHome("wanglaoshi", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusesListActivity classes = AppDriver.next(dispatcher);
        click(row(classes.findViewById(R.id.rv_activity_discus_list_list), 0));
        DiscusDetailsActivity feed = AppDriver.next(classes);
        click(feed.findViewById(R.id.tv_view_discuses_right_panel_manage));
        return AppDriver.next(feed);
    }

    /** Clicks the view and lets the app answer. */
    public static void click(View view) {
        view.performClick();
        AppDriver.settle();
    }

    /**
     * The download library's provider (the manifest's), which Android starts with the app, and free
     * space on the device's storage (the library checks it before writing).
     */
    private static void startDownloads() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(OkDownloadProvider.class, context.getPackageName() + ".com.liulishuo.okdownload");
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
    }

    /**
     * Puts back what a test that ended early leaves behind in static state: ButterKnife lets the
     * next click through once the main looper has run its re-enable task, and the app's single toast
     * stays with the screen of the test that showed it.
     */
    private static void forgetEarlierTests() {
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

    /** Signs in on the login screen of the client the account belongs to (wanglaoshi: teacher). */
    static void signIn(String account) {
        ClientChoiceActivity choice = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClientChoiceActivity.class));
        click(choice.findViewById("wanglaoshi".equals(account) ? R.id.tv_activity_client_choice_teacher : R.id.tv_activity_client_choice_student));
        LoginActivity login = AppDriver.next(choice);
        ((EditText) login.findViewById(R.id.et_activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        click(login.findViewById(R.id.tv_activity_login_login));
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned());
        // the main screen the login went back to
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
    }

    /** The row of a RecyclerView at the adapter position, laid out on a screen tall enough for it. */
    public static View row(RecyclerView list, int position) {
        AppDriver.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    public static void returnResult(Activity from, Intent started, Activity child) {
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle();
    }

    /**
     * Picks images on the publish screen as a user would: the add cell, "from the gallery", and the
     * files the gallery hands back.
     *
     * @return the request the picker was started with
     */
    public static Intent pickImages(DynamicPublishActivity publish, String... paths) {
        GridView grid = publish.findViewById(R.id.nbl_activity_dynamic_publish_images);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        AppDriver.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(publish).getNextStartedActivity();
        Intent data = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, data);
        AppDriver.settle();
        return picker;
    }

    /** Clicks the button of the dialog on show (e.g. DialogInterface.BUTTON_POSITIVE). */
    public static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppDriver.settle();
    }

    public static String text(View parent, int textViewId) {
        return ((TextView) parent.findViewById(textViewId)).getText().toString();
    }

    /** The message of the app's toast on show in the activity, or null. */
    public static String toast(FragmentActivity activity) {
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }
}

package com.tr.xwy.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alnelin.common.activities.TabActivity;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.fileutils.FileUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.server.StandInServer;
import com.umeng.socialize.UMShareAPI;
import com.zalsara.roc.misc.WebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Drives the app in a test as a user would: starts the stand-in server, opens the launcher
 * activity, lets the answers of the server arrive, and follows the screens the app opens. Also the
 * steps the areas' tests share: signing in, the tabs, lists, dialogs, toasts and results.
 */
public final class AppDriver {

    /**
     * Positions passed to setCurrentTab; MainActivityTest walks them from 0 to 3 against the tab
     * names in R.array.main_tab_names.
     */
    public static final int HOME_TAB = 0;
    public static final int COURSE_TAB = 1;
    public static final int BZC_TAB = 2;
    public static final int MINE_TAB = 3;

    /**
     * Wall-clock limit that settle and waitUntil each count from their own start, so a waitUntil
     * can run past it by up to one settle.
     */
    private static final long TIMEOUT_MS = 30000;

    private AppDriver() {
    }

    /**
     * Starts the stand-in server once and puts its store back to the seed; and puts back, as a new
     * process has it, the static state an earlier test of this JVM left (see forgetEarlierTests).
     */
    public static void freshServer() {
        StandInServer.start();
        StandInServer.reset();
        forgetEarlierTests();
    }

    /**
     * ButterKnife ignores clicks, and the app's toast only changes the text of the one on show, until
     * the main looper of the test that clicked or showed runs their timers; a buy sheet of that test
     * may still wait for a payment's answer; the stand-ins keep the answers a test set and the chat
     * user; OkDownload keeps that test's context and videos. Robolectric doesn't start the manifest's
     * providers (OkDownload's is one), and the device needs free space for downloads.
     */
    private static void forgetEarlierTests() {
        try {
            // A click sets this static flag false, and a message posted to that test's main looper
            // sets it back; if it is not set here, this test's clicks can be ignored.
            field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
            ((AtomicBoolean) field(RocToast.class, "gShowing").get(null)).set(false);
            field(RocToast.class, "sDialogReference").set(null, null);
            ((List<?>) field(PaymentManager.class, "mCallBacks").get(PaymentManager.getInstance())).clear();
            // Cleared so the next use of OkDownload builds a new singleton for this test.
            field(OkDownload.class, "singleton").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Puts back the default pay result, so a status that an earlier test set (WebActivityTest
        // sets "9000") does not answer this test's payments.
        PayTask.setNextResultStatus("6001");
        UMShareAPI.authUser = null;
        // Logs out only a user that an earlier test left signed in; the proxy answers every
        // callback by doing nothing.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true, (EMCallBack) Proxy.newProxyInstance(EMCallBack.class.getClassLoader(),
                    new Class<?>[]{EMCallBack.class}, (proxy, method, args) -> null));
        }
        // This test then finds no videos that an earlier test cached.
        FileUtils.delete(VideoUtil.getBaseCacheDir());
        // The root gets 100000 blocks in total, all free and available, so downloads find room.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        // Set up after the singleton is cleared, so OkDownload gets this test's application as its
        // context.
        Robolectric.setupContentProvider(OkDownloadProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.liulishuo.okdownload");
    }

    /**
     * getDeclaredField finds only fields declared on cls itself, not inherited ones. A renamed
     * field throws here, and the callers turn that into an IllegalStateException, so the test
     * fails at once.
     */
    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Opens the activity the launcher opens (MAIN/LAUNCHER in the manifest) and lets it settle. */
    public static <T extends Activity> T launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Signs in as the account first (none when null), then opens the launcher. */
    public static <T extends Activity> T launch(String account) {
        // A null account opens the app signed out.
        if (account != null) signIn(account);
        return launch();
    }

    /**
     * Shows the launcher's tab at the index and lets it settle. Under Robolectric the tab host is a
     * shadow that keeps the tab indicators out of the TabWidget, so they can't be tapped.
     */
    public static <T extends Activity> T openTab(T main, int index) {
        ((TabActivity) main).setCurrentTab(index);
        // Without this, the tab's fragment may not be shown yet, and its requests may still be
        // unanswered.
        settle();
        return main;
    }

    /** Shows the Mine tab and opens its entry. */
    public static <T extends Activity> T openFromMine(Activity main, int entryId) {
        return open(openTab(main, MINE_TAB), entryId);
    }

    /**
     * Signs in as a user does on the app's first start: the client choice (the teacher's for the
     * seed's teacher, wanglaoshi), then the login screen with the seeded password. The main screen
     * the login screen goes back to is not followed.
     */
    public static void signIn(String account) {
        Activity choice = start(new Intent(RuntimeEnvironment.getApplication(), ClientChoiceActivity.class));
        // Only wanglaoshi takes the teacher's side; every other account signs in as a student.
        Activity login = open(choice, "wanglaoshi".equals(account)
                ? R.id.tv_activity_client_choice_teacher : R.id.tv_activity_client_choice_student);
        signIn(login, account, "123456");
        // getNextStartedActivity takes each intent off the queue, so this loop empties the login
        // screen's queue, the main screen's intent included.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Signs in on the login screen on show; the login screen then closes and opens the main screen. */
    public static void signIn(Activity login, String account, String password) {
        type(login, R.id.et_activity_login_account, account);
        type(login, R.id.et_activity_login_password, password);
        login.findViewById(R.id.tv_activity_login_login).performClick();
        // Signed in alone is not enough: the wait goes on until the login screen is also
        // finishing.
        waitUntil(() -> UserManager.getInstance().isSigned() && login.isFinishing());
    }

    /** Builds, shows and settles the activity the intent names or, by its action, resolves to. */
    public static <T extends Activity> T start(Intent intent) {
        // An intent that gives only an action, such as the login one, is given the class of the
        // activity it resolves to. This changes the caller's intent.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            // The first requests of the screen are answered before it is handed back.
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the activity started last, as Android would. */
    public static <T extends Activity> T next(Activity from) {
        // Settles first, so that a start posted to the looper or made in a request's answer is
        // already queued. Reading an intent takes it off the queue.
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("No screen was opened from " + from.getClass().getSimpleName());
        return start(intent);
    }

    /** Clicks the view of the activity and opens the screen the click started. */
    public static <T extends Activity> T open(Activity from, int viewId) {
        return open(from, from.findViewById(viewId));
    }

    /** Clicks the view (a row, say) and opens the screen the click started from the activity. */
    public static <T extends Activity> T open(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    /** The intent of the screen the activity started last, checked to be the screen's. */
    public static Intent opened(Activity from, Class<? extends Activity> screen) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("No screen was opened from " + from.getClass().getSimpleName(), intent);
        // Compares class names exactly, so a subclass of the screen does not match.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address of the web page the activity opened last, checked to be opened in the class. */
    public static String openedUrl(Activity from, Class<? extends WebActivity> web) {
        return opened(from, web).getStringExtra(WebActivity.EXTRA_URL);
    }

    /** Hands the result the opened screen finished with back to the screen that opened it. */
    public static void returnResult(Activity opener, Activity opened) {
        // A result exists only once the opened screen has finished.
        assertTrue(opened.isFinishing());
        // receiveResult finds the request code by this intent, so the opened screen must have been
        // started for a result by the opener with this intent.
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        settle();
    }

    /** A small PNG picture in the app's cache, as the gallery hands one over. */
    public static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            // The file is always written as an 8 by 8 PNG, whatever extension the name has:
            // "photo.jpg" still holds PNG data.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** Answers the picker the screen started last for a result with the picture, as the gallery does. */
    public static void returnPicture(Activity screen, File picture) {
        // Takes the latest start made for a result off the queue; it fails if the screen started
        // none.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** Clicks the view and lets the app answer. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
    }

    /**
     * Sets the text directly: text-change listeners fire, but no keys are pressed.
     */
    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    public static String text(View parent, int textViewId) {
        return ((TextView) parent.findViewById(textViewId)).getText().toString();
    }

    public static String text(Activity activity, int textViewId) {
        return text(activity.getWindow().getDecorView(), textViewId);
    }

    /** The message of the app's toast on show in the activity, or null. */
    public static String toast(FragmentActivity activity) {
        // Looked up by the class name used as the fragment tag; null when no toast dialog is
        // added.
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }

    /** Lets the toast on show time out, as it does for the user, and what waits for it run. */
    public static void toastGone() {
        // This advances 3500 ms of main-looper time; a toast that stays on show longer would still
        // be showing afterwards.
        advance(3500);
    }

    /** Lays the view out on a screen tall enough for all its rows. */
    public static void layout(View view) {
        // Lays the view out at exactly 480 by 4000 px. A row that starts below 4000 px never gets
        // a holder, so row() would wait until the timeout.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The row of a RecyclerView at the adapter position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> {
            // Laid out again in each round, because the list's data arrives through requests.
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view the adapter of a ListView or GridView makes for the position. */
    public static View item(AdapterView<?> list, int position) {
        // Makes a new view with no view to reuse, not the row on show: changes to it are not
        // shown.
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks the item of a ListView or GridView at the position, once the list has it. */
    public static void clickItem(AdapterView<?> list, int position) {
        // The position must come to exist within the timeout, or the click fails.
        waitUntil(() -> list.getCount() > position);
        list.performItemClick(item(list, position), position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Clicks the item of the list dialog on show. */
    public static void clickDialogItem(int position) {
        // The latest dialog shown, dismissed or not; it must be an androidx AlertDialog with a
        // list.
        clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), position);
    }

    /** Clicks the positive button of the dialog on show. */
    public static void confirmDialog() {
        // button1 is the positive button.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** The first view under root (root included) that passes the test, or null. */
    public static View find(View root, Predicate<View> test) {
        // Depth-first: a parent is tested before its children, and children in index order.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view whose text is exactly the text, or null. */
    public static View findText(View root, String text) {
        // An exact match, case and spaces included. isShown also needs every ancestor to be
        // visible.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    /** Clicks the shown view of the activity whose text is the text. */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("Nothing shows " + text + " on " + activity.getClass().getSimpleName());
        click(view);
    }

    /**
     * Lets queued work finish: the main looper's messages, and the requests and background tasks
     * of the app, until everything is quiet.
     */
    public static void settle() {
        // Needs three quiet rounds in a row, 20 ms apart. A request can finish in the pool and
        // post its answer just after one check, so a single check could stop too early. Even when
        // nothing is queued, a settle takes about 60 ms.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        int quiet = 0;
        while (quiet < 3) {
            // Runs only messages that are due now. The looper's clock does not follow real time,
            // so delayed messages wait for advance().
            shadowOf(Looper.getMainLooper()).idle();
            if (busy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("The app did not settle in time");
            sleep(20);
        }
    }

    /** Settles until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("The condition was not met in time");
            sleep(50);
        }
    }

    /** Runs the delayed work of the main looper that is due within the given time. */
    public static void advance(long millis) {
        // Moves the looper's clock forward by millis and runs what falls due; settle then runs the
        // work that this starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    private static boolean busy() {
        // Delayed messages do not count as busy here, so settle never waits for a timer.
        return !shadowOf(Looper.getMainLooper()).isIdle() || requestsRunning();
    }

    private static boolean requestsRunning() {
        try {
            // Only the request pool is watched, found by name; work on other threads is not waited
            // for.
            Class<?> cls = Class.forName("com.alnelin.common.requests.impl.HandlerRequestImpl");
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field(cls, "sThreadPool").get(null);
            // The queue is checked too, because a task still queued shows no active thread.
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the loops that call this keep going until they time
            // out.
            Thread.currentThread().interrupt();
        }
    }
}

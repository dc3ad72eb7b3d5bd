package com.prilavio.e.course;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.alnelin.common.adapter.SimpleFragmentPagerAdapter;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.util.RocToast;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The steps the course tests share: from the app's start to the Course tab, signing in through the
 * login screen, clicking list rows and reading what the screens show.
 */
public final class CourseFlow {

    private CourseFlow() {
    }

    /**
     * Puts the server back to its seed and forgets what an earlier test left behind with the
     * looper it ended with: ButterKnife's click listeners ignore every click until the task the
     * last click posted runs, while the app's toast shows the next toasts only change its text, a
     * buy sheet whose payment was never answered still waits for one, and Alipay's stand-in keeps
     * an answer a test set and did not use.
     */
    public static void freshApp() {
        AppDriver.freshServer();
        PayTask.setNextResultStatus("6001");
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
            Field callBacks = PaymentManager.class.getDeclaredField("mCallBacks");
            callBacks.setAccessible(true);
            ((List<?>) callBacks.get(PaymentManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app and opens the Course tab (the second tab). */
    public static MainActivity openCourseTab() {
        MainActivity main = (MainActivity) AppDriver.launch();
        AppDriver.openTab(main, 1);
        assertNotNull(main.findViewById(R.id.vp_fragment_course_pager));
        return main;
    }

    /**
     * Picks a category in the Course tab's grid and gives the list of its page, once loaded.
     */
    public static RecyclerView openCategory(MainActivity main, int category) {
        clickRow((RecyclerView) main.findViewById(R.id.rv_view_fragment_course_header_course_category), category);
        ViewPager pager = main.findViewById(R.id.vp_fragment_course_pager);
        ListFragment page = (ListFragment) ((SimpleFragmentPagerAdapter) pager.getAdapter()).getItem(category);
        RecyclerView list = page.getListView();
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * From the Course tab: online courses, a category of courses, then the course at the position.
     */
    public static CourseDetailsActivity openCourseDetails(MainActivity main, int category, int course) {
        clickRow(openCategory(main, 2), category);
        VCourseListActivity courses = AppDriver.next(main);
        clickRow((RecyclerView) courses.findViewById(R.id.rv_activity_v_course_list_list), course);
        return AppDriver.next(courses);
    }

    /** A course's details, opened as search and collections open them, then its catalogue. */
    public static CourseCatalogueActivity openCatalogue(MainActivity main, String courseId) {
        CourseDetailsActivity.launchMe(main, courseId);
        CourseDetailsActivity details = AppDriver.next(main);
        details.findViewById(R.id.tv_activity_course_details_enter).performClick();
        return AppDriver.next(details);
    }

    /** Signs in on the login screen as a user would, with the seeded password. */
    public static void signIn(String account) {
        LoginActivity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned());
        // Lets a toast of the login screen time out, so that the next screens can show theirs.
        AppDriver.advance(3500);
    }

    /** Hands the result the finished screen set back to the screen that opened it for a result. */
    public static void returnResult(Activity finished, Activity opener) {
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.settle();
    }

    /** Types the comment on the input screen the activity opened and sends it. */
    public static CourseCommentInputActivity writeComment(Activity from, String text) {
        CourseCommentInputActivity input = AppDriver.next(from);
        ((EditText) input.findViewById(R.id.et_view_course_comment_input_input)).setText(text);
        input.findViewById(R.id.tv_view_course_comment_input_comment_or_reply).performClick();
        AppDriver.settle();
        return input;
    }

    /** Clicks the row of a RecyclerView at the position, once the list has laid it out. */
    public static void clickRow(RecyclerView list, int position) {
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle();
    }

    /** Clicks the row of a ListView or GridView at the position. */
    public static void clickRow(AdapterView<?> list, int position) {
        AppDriver.waitUntil(() -> list.getCount() > position);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        AppDriver.settle();
    }

    /**
     * Clicks a video of the course catalogue: the video at index of the chapter at section.
     */
    public static void clickVideo(ListView catalogue, int section, int index) {
        View chapter = catalogue.getAdapter().getView(section, null, catalogue);
        clickRow((ListView) chapter.findViewById(R.id.ehlv_view_activity_course_catalogue_catalogue_item_videos), index);
    }

    /** The text of a row's view in a list, as the adapter binds it. */
    public static String rowText(AdapterView<?> list, int position, int textViewId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textViewId)).getText().toString();
    }

    /** The text of a RecyclerView row's view, once the list has laid it out. */
    public static String rowText(RecyclerView list, int position, int textViewId) {
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(textViewId)).getText().toString();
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

    /** The first string extra of the intent that contains the text, or null. */
    public static String extraContaining(Intent intent, String text) {
        Bundle extras = intent.getExtras();
        if (extras == null) return null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && ((String) value).contains(text)) return (String) value;
        }
        return null;
    }

    /** The number of rows a ListView nested in the view shows. */
    public static int nestedListCount(View row, int listId) {
        ListView list = row.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    public static void assertOpened(Intent intent, Class<?> screen) {
        assertNotNull("no screen was opened", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
    }

    /** The first view of the type in the tree under the view, or null. */
    public static View firstChildOfType(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstChildOfType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

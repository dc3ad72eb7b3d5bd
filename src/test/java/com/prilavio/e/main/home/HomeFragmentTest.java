/*
 * Covers the Home tab on a fresh server for each test: the dashboard's tasks, banners and notices,
 * the exercise grid filling on pull-to-refresh once a user has signed in, and how an exercise
 * opens according to its lock and completion state. Opened pages are checked by the URL given to
 * WebActivity. The helper tasks waits until the four exercises Home shows have loaded.
 */
package com.prilavio.e.main.home;

import static com.tr.xwy.testing.AppDriver.item;
import static com.tr.xwy.testing.AppDriver.openedUrl;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prilavio.e.widget.NoticeSwitcherView;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Home dashboard, and the after-school exercises with their lock and completion
 * rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // Each test starts from the server's initial data, so sign-ins and progress do not carry
        // over between tests.
        AppDriver.freshServer();
    }

    @Test
    public void dashboardShowsBannersNoticesAndTheNewestTasks() {
        MainActivity main = AppDriver.launch("xiaoming");
        GridView grid = tasks(main);

        // Item 0 is the newest task; it is still locked, while item 3 is open but not done.
        View newest = item(grid, 0);
        assertEquals("Unit 3 单词跟读", text(newest, R.id.tv_view_fragment_home_item_title));
        assertEquals("王老师", text(newest, R.id.tv_view_fragment_home_item_teacher_name));
        assertEquals("未解锁", text(newest, R.id.tv_view_fragment_home_item_complete_time));
        assertEquals("未完成", text(item(grid, 3), R.id.tv_view_fragment_home_item_complete_time));

        ConvenientBanner<?> banner = main.findViewById(R.id.cb_view_fragment_home_banner_header_top_banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(openedUrl(main, WebActivity.class).endsWith("/activity.html"));

        NoticeSwitcherView notice = main.findViewById(R.id.tv_view_fragment_home_banner_header_notice);
        // The notice shown first is opened by clicking the switcher, with its id in the URL.
        assertEquals("英语演讲比赛开始报名", notice.getCurrentTextView().getText().toString());
        notice.performClick();
        assertTrue(openedUrl(main, WebActivity.class).endsWith("/ggdetails.html?nId=2"));
    }

    @Test
    public void pullToRefreshLoadsTheTasksOfAUserWhoSignedInSince() {
        // Launches with no account, so Home has no tasks and shows its empty view.
        MainActivity main = AppDriver.launch();
        GridView grid = main.findViewById(R.id.ehgv_fragment_home_after_school_exercises);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getEmptyView().getVisibility());

        AppDriver.signIn("xiaoming");
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).onBeginRefresh();
        AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 4);
        assertEquals(View.GONE, grid.getEmptyView().getVisibility());
    }

    /**
     * A locked exercise shows the unlock tip; an open one opens its exercise page; a complete one
     * (in the full list) its result.
     */
    @Test
    public void exercisesOpenAsTheirLockAndCompletionAllow() {
        MainActivity main = AppDriver.launch("xiaoming");
        GridView grid = tasks(main);
        // A locked exercise only shows the student's unlock tip.
        AppDriver.clickItem(grid, 0);
        assertEquals(main.getString(R.string.unlock_tip_for_student), AppDriver.toast(main));

        AppDriver.clickItem(grid, 3);
        assertTrue(openedUrl(main, WebActivity.class).contains("/wordList2.html?warehouseIdGoup=103"));

        // The full list holds five exercises, one more than Home, and its last one is complete.
        AfterSchoolExercisesListActivity list = AppDriver.open(main, R.id.tv_fragment_home_more_after_school_exercises);
        GridView all = list.findViewById(R.id.lv_activity_after_school_exercises_list_list);
        AppDriver.waitUntil(() -> all.getAdapter().getCount() == 5);
        assertTrue(text(item(all, 4), R.id.tv_view_fragment_home_item_complete_time).startsWith("完成于 "));

        AppDriver.clickItem(all, 4);
        // The result page's URL carries the exercise's type, the word list and the warehouse ids
        // joined by "|".
        Uri result = Uri.parse(openedUrl(list, WebActivity.class));
        assertTrue(result.getPath().endsWith("/complete.html"));
        assertEquals("1", result.getQueryParameter("tmType"));
        assertEquals("2", result.getQueryParameter("worldList"));
        assertEquals("101|102", result.getQueryParameter("warehouseIdGoup"));
    }

    /** Home's after-school exercises, once loaded. */
    private static GridView tasks(MainActivity main) {
        GridView grid = main.findViewById(R.id.ehgv_fragment_home_after_school_exercises);
        // Waits for the four exercises, since they load after launch.
        AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 4);
        return grid;
    }
}

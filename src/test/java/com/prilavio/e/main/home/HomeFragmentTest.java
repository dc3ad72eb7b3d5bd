package com.prilavio.e.main.home;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J-B1 the Home dashboard, and J-B5 the after-school exercises with their lock and completion
 * rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void dashboardShowsBannersNoticesAndTheNewestTasks() {
        MainActivity main = HomeFlow.start("xiaoming");
        GridView grid = main.findViewById(R.id.ehgv_fragment_home_after_school_exercises);
        AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 4);

        View newest = grid.getAdapter().getView(0, null, grid);
        assertEquals("Unit 3 单词跟读", HomeFlow.text(newest, R.id.tv_view_fragment_home_item_title));
        assertEquals("王老师", HomeFlow.text(newest, R.id.tv_view_fragment_home_item_teacher_name));
        assertEquals("未解锁", HomeFlow.text(newest, R.id.tv_view_fragment_home_item_complete_time));
        assertEquals("未完成", HomeFlow.text(grid.getAdapter().getView(3, null, grid), R.id.tv_view_fragment_home_item_complete_time));

        ConvenientBanner<?> banner = main.findViewById(R.id.cb_view_fragment_home_banner_header_top_banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(HomeFlow.nextWebUrl(main, WebActivity.class).endsWith("/activity.html"));

        NoticeSwitcherView notice = main.findViewById(R.id.tv_view_fragment_home_banner_header_notice);
        assertEquals("英语演讲比赛开始报名", notice.getCurrentTextView().getText().toString());
        notice.performClick();
        assertTrue(HomeFlow.nextWebUrl(main, WebActivity.class).endsWith("/ggdetails.html?nId=2"));
    }

    @Test
    public void pullToRefreshLoadsTheTasksOfAUserWhoSignedInSince() {
        MainActivity main = HomeFlow.start(null);
        GridView grid = main.findViewById(R.id.ehgv_fragment_home_after_school_exercises);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getEmptyView().getVisibility());

        HomeFlow.signIn("xiaoming");
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).onBeginRefresh();
        AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 4);
        assertEquals(View.GONE, grid.getEmptyView().getVisibility());
    }

    @Test
    public void aLockedExerciseShowsTheUnlockTip() {
        MainActivity main = HomeFlow.start("xiaoming");
        GridView grid = main.findViewById(R.id.ehgv_fragment_home_after_school_exercises);
        AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 4);

        HomeFlow.clickItem(grid, 0);
        assertEquals(main.getString(R.string.unlock_tip_for_student), HomeFlow.toast(main));
    }

    @Test
    public void aCompleteExerciseOpensItsResultAndAnOpenOneItsExercisePage() {
        MainActivity main = HomeFlow.start("xiaoming");
        GridView grid = main.findViewById(R.id.ehgv_fragment_home_after_school_exercises);
        AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 4);
        HomeFlow.clickItem(grid, 3);
        assertTrue(HomeFlow.nextWebUrl(main, WebActivity.class).contains("/wordList2.html?warehouseIdGoup=103"));

        main.findViewById(R.id.tv_fragment_home_more_after_school_exercises).performClick();
        AfterSchoolExercisesListActivity list = AppDriver.next(main);
        GridView all = list.findViewById(R.id.lv_activity_after_school_exercises_list_list);
        AppDriver.waitUntil(() -> all.getAdapter().getCount() == 5);
        View complete = all.getAdapter().getView(4, null, all);
        assertTrue(HomeFlow.text(complete, R.id.tv_view_fragment_home_item_complete_time).startsWith("完成于 "));

        HomeFlow.clickItem(all, 4);
        Uri result = Uri.parse(HomeFlow.nextWebUrl(list, WebActivity.class));
        assertTrue(result.getPath().endsWith("/complete.html"));
        assertEquals("1", result.getQueryParameter("tmType"));
        assertEquals("2", result.getQueryParameter("worldList"));
        assertEquals("101|102", result.getQueryParameter("warehouseIdGoup"));
    }
}

package com.prilavio.e.member.recent.test;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J-E5 my recent tests, from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyTestActivityTest {

    @Test
    public void listsMyRecentTestsNewestFirst() {
        MainActivity main = HomeFlow.start("xiaoming");
        AppDriver.openTab(main, 3);
        main.findViewById(R.id.tv_fragment_mine_recent_test).performClick();
        RecentlyTestActivity recent = AppDriver.next(main);

        RecyclerView list = recent.findViewById(R.id.rv_activity_recently_test_list);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View newest = HomeFlow.row(list, 0);
        assertEquals("模拟测试一", HomeFlow.text(newest, R.id.tv_view_recently_test_list_item_title));
        assertEquals("共 20 题，答对 18 题", HomeFlow.text(newest, R.id.tv_view_recently_test_list_item_content));
        assertEquals("90.00%", HomeFlow.text(newest, R.id.tv_view_recently_test_list_item_correct_rate));
        assertEquals("第一单元测试", HomeFlow.text(HomeFlow.row(list, 1), R.id.tv_view_recently_test_list_item_title));
    }
}

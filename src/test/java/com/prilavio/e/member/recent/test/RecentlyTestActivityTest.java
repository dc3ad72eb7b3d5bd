/*
 * Checks that the recent tests opened from the Mine tab load after the screen opens and list
 * newest first, each row showing its title, question counts and correct rate.
 */
package com.prilavio.e.member.recent.test;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My recent tests, from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyTestActivityTest {

    @Test
    public void listsMyRecentTestsNewestFirst() {
        AppDriver.freshServer();
        RecentlyTestActivity recent = AppDriver.openFromMine(AppDriver.launch("xiaoming"), R.id.tv_fragment_mine_recent_test);

        RecyclerView list = recent.findViewById(R.id.rv_activity_recently_test_list);
        // The list fills after the screen opens, so the test waits for both rows before reading
        // them.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View newest = row(list, 0);
        assertEquals("模拟测试一", text(newest, R.id.tv_view_recently_test_list_item_title));
        assertEquals("共 20 题，答对 18 题", text(newest, R.id.tv_view_recently_test_list_item_content));
        // Worked number: 18 right out of 20 is 0.9, shown as a percentage with two decimals,
        // 90.00%.
        assertEquals("90.00%", text(newest, R.id.tv_view_recently_test_list_item_correct_rate));
        assertEquals("第一单元测试", text(row(list, 1), R.id.tv_view_recently_test_list_item_title));
    }
}

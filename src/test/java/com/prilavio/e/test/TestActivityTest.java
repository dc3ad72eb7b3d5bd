package com.prilavio.e.test;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.WebActivity;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test overview and its categories (Home → stage test), taking a test, all tests
 * of a category, and the test ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void overviewShowsMyStatisticsAndBothCategories() {
        TestActivity test = openTests("xiaoming");
        // The header is filled only once the server answers, so the test waits on the rate text.
        // The same 85 shows as the seek bar's float progress, compared within 0.01.
        AppDriver.waitUntil(() -> "85.00%".equals(text(test, R.id.tv_view_fragment_test_header_correct_rate)));
        assertEquals(85f, ((CircularSeekBar) test.findViewById(R.id.csb_view_fragment_test_header_correct_rate_bar)).getProgress(), 0.01f);
        assertEquals("120", text(test, R.id.tv_view_fragment_test_header_totally_answer_count));
        assertEquals("18", text(test, R.id.tv_view_fragment_test_header_wrong_answer_count));
        assertEquals("第2名", text(test, R.id.tv_view_fragment_test_header_ranking));

        // Positions count from the first category row, since category adds the list's header count
        // before asking the adapter.
        assertEquals("阶段测试", categoryName(test, 0));
        assertEquals("模拟测试", categoryName(test, 1));
    }

    @Test
    public void aTestOfACategoryOpensItsPage() {
        TestActivity test = openTests("xiaoming");
        RecyclerView tests = category(test, 0).findViewById(R.id.rv_view_test_classify_list_item_list);
        // Row 1 is checked by title, and row 0 is then clicked.
        assertEquals("期中测试", text(row(tests, 1), R.id.tv_view_test_item_item_title));

        row(tests, 0).performClick();
        // openedUrl asserts that the click started WebActivity and returns its EXTRA_URL. Parsing
        // that into a Uri lets the test check the page file and the "|"-joined id parameter
        // separately.
        Uri page = Uri.parse(AppDriver.openedUrl(test, WebActivity.class));
        assertTrue(page.getPath().endsWith("/wordList3.html"));
        assertEquals("201|202", page.getQueryParameter("warehouseIdGoup"));
    }

    @Test
    public void moreShowsThatCategorysTests() {
        TestActivity test = openTests("xiaoming");
        // Each inner array holds the list screen's expected title followed by its test titles in
        // order. For example, {"模拟测试", "模拟测试一"} means that title and exactly one row.
        String[][] expected = {{"阶段测试", "第一单元测试", "期中测试"}, {"模拟测试", "模拟测试一"}};
        for (int c = 0; c < expected.length; c++) {
            // The "more" view sits inside a freshly built category row. AppDriver.open clicks it
            // and starts whatever screen the test activity started last.
            TestQuestionListActivity list = AppDriver.open(test, category(test, c).findViewById(R.id.tv_view_test_classify_list_item_more));
            assertEquals(expected[c][0], list.getTitle().toString());
            RecyclerView tests = list.findViewById(R.id.rvhaf_activity_test_question_list_list);
            int count = expected[c].length - 1;
            // Waiting for the exact count also fails the test if the list shows extra rows.
            AppDriver.waitUntil(() -> tests.getAdapter().getItemCount() == count);
            for (int i = 0; i < count; i++) {
                assertEquals(expected[c][i + 1], text(row(tests, i), R.id.tv_view_test_item_item_title));
            }
        }
    }

    @Test
    public void theRankingListsTheRankedUsersBestFirst() {
        TestActivity test = openTests("xiaoming");
        // The rank list is opened only after the header shows its ranking, so the header's data
        // has arrived first.
        AppDriver.waitUntil(() -> "第2名".equals(text(test, R.id.tv_view_fragment_test_header_ranking)));
        RankListActivity rank = AppDriver.open(test, R.id.ll_view_fragment_test_header_rank_list);

        RecyclerView list = rank.findViewById(R.id.rv_activity_rank_list_list);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第2名", text(rank, R.id.tv_activity_rank_list_my_rank));
        assertEquals("正确率 85.00%", text(rank, R.id.tv_activity_rank_list_my_correct_rate));
        View first = row(list, 0);
        assertEquals("小红", text(first, R.id.tv_view_rank_list_item_name));
        assertEquals("正确率 92.00%", text(first, R.id.tv_view_rank_list_item_correct_rate));
        // Only the first row's top image is checked, and it must be visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_view_rank_list_item_top_img).getVisibility());
    }

    @Test
    public void aUserWithoutARankingSeesTheDefaultRank() {
        TestActivity test = openTests("xiaogang");
        // For an account with no ranking, the header settles at "0.00%" and the default rank text.
        // The rank list still holds the same two ranked users.
        AppDriver.waitUntil(() -> "0.00%".equals(text(test, R.id.tv_view_fragment_test_header_correct_rate)));
        assertEquals("暂无排名", text(test, R.id.tv_view_fragment_test_header_ranking));

        RankListActivity rank = AppDriver.open(test, R.id.ll_view_fragment_test_header_rank_list);
        RecyclerView list = rank.findViewById(R.id.rv_activity_rank_list_list);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("暂无排名", text(rank, R.id.tv_activity_rank_list_my_rank));
    }

    private static TestActivity openTests(String account) {
        TestActivity test = HomeFlow.openFromHome(account, R.id.ll_view_fragment_home_banner_header_stage_test);
        ListView list = test.findViewById(R.id.lv_fragment_test_list);
        // ListView.getAdapter wraps header views into its count, so three covers any header as
        // well as the categories.
        AppDriver.waitUntil(() -> list.getAdapter().getCount() == 3);
        return test;
    }

    /** The category row at the position, below the list's header. */
    private static View category(TestActivity test, int position) {
        ListView list = test.findViewById(R.id.lv_fragment_test_list);
        // Passing a null convertView makes the adapter build a new row on every call, so each call
        // returns an unrecycled view.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        // The width is fixed at 480 and the height may grow up to 4000. Layout then uses the
        // measured height, which lets the nested RecyclerView create its rows for AppDriver.row.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 480, row.getMeasuredHeight());
        return row;
    }

    private static String categoryName(TestActivity test, int position) {
        return text(category(test, position), R.id.tv_view_test_classify_list_item_classify_name);
    }
}

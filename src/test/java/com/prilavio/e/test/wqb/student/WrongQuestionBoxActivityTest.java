/*
 * A Robolectric test of the student's wrong-question book, opened from the stage-test screen's
 * header as a seeded account. It checks that the pager has three titled tabs, each listing one
 * seeded group. It then clicks the groups of the first two tabs and checks the web address each
 * click starts. groupList reads a tab's list through the fragment manager by index, which depends
 * on the page fragments being kept in tab order.
 */
package com.prilavio.e.test.wqb.student;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilavio.e.main.home.HomeFlow;
import com.prilavio.e.test.TestActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrong-question book: three tabs, each with its groups; a group opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionBoxActivityTest {

    @Test
    public void eachTabListsItsGroupsAndAGroupOpensItsPage() {
        TestActivity test = HomeFlow.openFromHome("xiaoming", R.id.ll_view_fragment_home_banner_header_stage_test);
        WrongQuestionBoxActivity box = AppDriver.open(test, R.id.ll_view_fragment_test_header_wrong_question_box);
        ViewPager pager = box.findViewById(R.id.vp_activity_wrong_question_box_pager);
        assertEquals(3, pager.getAdapter().getCount());
        String[] titles = {"百词斩", "课后作业", "阶段测试"};
        String[] groups = {"百词斩 第 3 天", "Unit 1 单词跟读", "第一单元测试"};
        // titles and groups are parallel arrays indexed by tab.
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
            RecyclerView list = groupList(box, i);
            AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(groups[i], text(row(list, 0), R.id.tv_view_wrong_box_list_item_name));
        }

        // The first tab's group opens its page with errorBoxId 301 and type 1. The second tab's
        // group sends 302 and no type at all, for which getQueryParameter returns null.
        row(groupList(box, 0), 0).performClick();
        Uri page = Uri.parse(AppDriver.openedUrl(box, WrongQuestionBoxWebActivity.class));
        assertTrue(page.getPath().endsWith("/wrongtbox.html"));
        assertEquals("301", page.getQueryParameter("errorBoxId"));
        assertEquals("1", page.getQueryParameter("type"));

        row(groupList(box, 1), 0).performClick();
        page = Uri.parse(AppDriver.openedUrl(box, WrongQuestionBoxWebActivity.class));
        assertEquals("302", page.getQueryParameter("errorBoxId"));
        assertNull(page.getQueryParameter("type"));
    }

    /** The group list of the tab at the index (all three pages stay alive). */
    private static RecyclerView groupList(WrongQuestionBoxActivity box, int index) {
        // The index into getFragments stands for the tab index, so any other fragment added before
        // the pages would shift it.
        Fragment page = box.getSupportFragmentManager().getFragments().get(index);
        View root = page.getView();
        return root.findViewById(R.id.rvhaf_fragment_wrong_question_box_list_list);
    }
}

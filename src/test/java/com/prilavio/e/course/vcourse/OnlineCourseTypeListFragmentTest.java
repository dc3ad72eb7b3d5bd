/*
 * Opens the Course tab's category at index 2 as xiaoming and checks the online course categories
 * listed there. A category of courses opens VCourseListActivity with its own title and prices. The
 * first category, of type "0", opens VStoryListActivity instead.
 */
package com.prilavio.e.course.vcourse;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.course.CourseFlow;
import com.prilavio.e.course.VCourseListActivity;
import com.prilavio.e.story.VStoryListActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The online course page lists the course categories; a category of courses opens its
 * courses, a category of type "0" the V-story list.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineCourseTypeListFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void browseCategoriesAndOpenOne() {
        AppDriver.signIn("xiaoming");
        MainActivity main = CourseFlow.openCourseTab();
        // Index 2 of the course categories is the online course page.
        RecyclerView types = CourseFlow.openCategory(main, 2);

        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("自然拼读", text(row(types, 1), R.id.tv_view_online_course_type_list_item_name));

        VCourseListActivity courses = AppDriver.open(main, row(types, 1));
        assertEquals("自然拼读", courses.getTitle().toString());
        RecyclerView list = courses.findViewById(R.id.rv_activity_v_course_list_list);
        // The course list fills in after the screen opens, so the test waits for both courses.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("自然拼读入门", text(row(list, 0), R.id.tv_view_recommend_course_list_item_name));
        // A free course shows "免费", while a paid one shows the price with two decimals after "￥",
        // as in "￥99.00".
        assertEquals("免费", text(row(list, 0), R.id.tv_view_recommend_course_list_item_price));
        assertEquals("￥99.00", text(row(list, 1), R.id.tv_view_recommend_course_list_item_price));

        // "绘本故事" is of type "0": its stories, not courses.
        AppDriver.click(row(types, 0));
        // Only the class of the started activity is checked, not its contents.
        AppDriver.opened(main, VStoryListActivity.class);
    }
}

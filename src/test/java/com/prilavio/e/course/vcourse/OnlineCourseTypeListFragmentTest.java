package com.prilavio.e.course.vcourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
 * J-C5: the online course page lists the course categories; a category of courses opens its
 * courses, a category of type "0" the V-story list.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineCourseTypeListFragmentTest {

    @Before
    public void setUp() {
        CourseFlow.freshApp();
    }

    @Test
    public void browseCategoriesAndOpenOne() {
        CourseFlow.signIn("xiaoming");
        MainActivity main = CourseFlow.openCourseTab();
        RecyclerView types = CourseFlow.openCategory(main, 2);

        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("自然拼读", CourseFlow.rowText(types, 1, R.id.tv_view_online_course_type_list_item_name));

        CourseFlow.clickRow(types, 1);
        VCourseListActivity courses = AppDriver.next(main);
        assertEquals("自然拼读", courses.getTitle().toString());
        RecyclerView list = courses.findViewById(R.id.rv_activity_v_course_list_list);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("自然拼读入门", CourseFlow.rowText(list, 0, R.id.tv_view_recommend_course_list_item_name));
        assertEquals("免费", CourseFlow.rowText(list, 0, R.id.tv_view_recommend_course_list_item_price));
        assertEquals("￥99.00", CourseFlow.rowText(list, 1, R.id.tv_view_recommend_course_list_item_price));

        // "绘本故事" is of type "0": its stories, not courses.
        CourseFlow.clickRow(types, 0);
        CourseFlow.assertOpened(shadowOf(main).getNextStartedActivity(), VStoryListActivity.class);
    }
}

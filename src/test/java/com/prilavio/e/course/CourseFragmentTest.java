package com.prilavio.e.course;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course centre of the Course tab and its pages of events.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @Before
    public void setUp() {
        // No sign-in: the course centre can be browsed signed out.
        AppDriver.freshServer();
    }

    /**
     * The course centre shows the course banner and the four categories; a category turns the
     * pages and names the page, and the banner opens its page.
     */
    @Test
    public void browseTheCourseCentre() {
        MainActivity main = CourseFlow.openCourseTab();

        RecyclerView categories = main.findViewById(R.id.rv_view_fragment_course_header_course_category);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("英语活动", text(row(categories, 1), R.id.tv_view_course_category_list_item_name));
        // Before any category is picked, the header title reads 星汇活动.
        assertEquals("星汇活动", AppDriver.text(main, R.id.tv_view_fragment_course_header_title));

        AppDriver.click(row(categories, 3));
        // The pager turns to the same index as the tapped category.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_fragment_course_pager)).getCurrentItem());
        assertEquals("短期补习", AppDriver.text(main, R.id.tv_view_fragment_course_header_title));

        // The seeded course banner (type 2) leads to a short-term class page.
        AppDriver.find(main.findViewById(R.id.cb_view_fragment_course_header_banner), v -> v instanceof ImageView).performClick();
        // contains() checks only the page and its query, not the host the URL is built with.
        assertTrue(AppDriver.openedUrl(main, WebActivity.class).contains("activitydetail.html?activityId=4&type=2"));
    }

    /**
     * The campus activities (type 0), English events (type 1) and short-term
     * classes (type 2) pages list the server's events of their type; a tap opens the event's detail
     * page, which is for signed-in users.
     */
    @Test
    public void eachEventPageListsItsEventsAndOpensOne() {
        // Each row: category index, expected count, first title, join text, title view id, join
        // view id, URL query. Category 3 has type 2 because category 2 is the online courses page
        // and is left out here.
        Object[][] pages = {
                {0, 2, "春季亲子英语营", "36人参加", R.id.tv_view_activity_list_adapter_item_title,
                        R.id.actv_view_activity_list_adapter_item_join_peoples, "activityId=1&type=0"},
                {1, 1, "少儿英语演讲比赛", "21人参加", R.id.tv_view_english_event_list_adapter_item_title,
                        R.id.actv_view_english_event_list_adapter_item_join_peoples, "activityId=3&type=1"},
                {3, 1, "暑期自然拼读短期班", "12人参加", R.id.tv_view_short_term_class_list_adapter_item_title,
                        R.id.actv_view_short_term_class_list_adapter_item_join_peoples, "activityId=4&type=2"},
        };
        // The event detail pages are for signed-in users.
        AppDriver.signIn("xiaoming");
        MainActivity main = CourseFlow.openCourseTab();
        for (Object[] page : pages) {
            // Array entries are Objects, so indexes and view ids are cast back to Integer.
            RecyclerView list = CourseFlow.openCategory(main, (Integer) page[0]);
            assertEquals(page[1], list.getAdapter().getItemCount());
            assertEquals(page[2], text(row(list, 0), (Integer) page[4]));
            assertEquals(page[3], text(row(list, 0), (Integer) page[5]));

            AppDriver.click(row(list, 0));
            assertTrue(AppDriver.openedUrl(main, WebActivity.class).contains("activitydetail.html?" + page[6]));
        }
    }
}

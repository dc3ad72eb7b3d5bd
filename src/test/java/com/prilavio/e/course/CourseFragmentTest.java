package com.prilavio.e.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tr.xwy.R;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J-C1: the course centre shows the course banner and the four categories; a category turns the
 * pages and names the page, and the banner opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @Before
    public void setUp() {
        CourseFlow.freshApp();
    }

    @Test
    public void browseTheCourseCentre() {
        MainActivity main = CourseFlow.openCourseTab();

        RecyclerView categories = main.findViewById(R.id.rv_view_fragment_course_header_course_category);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("英语活动", CourseFlow.rowText(categories, 1, R.id.tv_view_course_category_list_item_name));
        assertEquals("星汇活动", CourseFlow.text(main, R.id.tv_view_fragment_course_header_title));

        CourseFlow.clickRow(categories, 3);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_fragment_course_pager)).getCurrentItem());
        assertEquals("短期补习", CourseFlow.text(main, R.id.tv_view_fragment_course_header_title));

        // The seeded course banner (type 2) leads to a short-term class page.
        ConvenientBanner<?> banner = main.findViewById(R.id.cb_view_fragment_course_header_banner);
        ImageView page = (ImageView) CourseFlow.firstChildOfType(banner, ImageView.class);
        assertNotNull(page);
        page.performClick();
        android.content.Intent web = shadowOf(main).getNextStartedActivity();
        CourseFlow.assertOpened(web, WebActivity.class);
        assertNotNull(CourseFlow.extraContaining(web, "activitydetail.html?activityId=4&type=2"));
    }
}

/*
 * Tests collecting a course from its details screen and undoing it. The state shown on a second
 * opening is expected to come from the server.
 */
package com.prilavio.e.course;

import static org.junit.Assert.assertEquals;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Collecting a course on its details; the server keeps it, and a second tap takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("xiaoming");
    }

    @Test
    public void collectACourse() {
        MainActivity main = CourseFlow.openCourseTab();
        CourseDetailsActivity details = CourseFlow.openCourseDetails(main, 1, 0);
        assertEquals("收藏", AppDriver.text(details, R.id.tv_activity_course_details_collect));

        details.findViewById(R.id.tv_activity_course_details_collect).performClick();
        // The label changes only after the server answers, so the test waits for it before reading
        // the toast.
        AppDriver.waitUntil(() -> "已收藏".equals(AppDriver.text(details, R.id.tv_activity_course_details_collect)));
        assertEquals("收藏成功", AppDriver.toast(details));

        // Opened again, the details show what the server holds.
        CourseDetailsActivity.launchMe(main, "1");
        // next gives the details screen that launchMe started, a new instance that loads the
        // collected state afresh.
        CourseDetailsActivity again = AppDriver.next(main);
        assertEquals("已收藏", AppDriver.text(again, R.id.tv_activity_course_details_collect));

        // The earlier toast is waited out first, so the toast checked below is the one from the
        // second tap.
        AppDriver.toastGone();
        again.findViewById(R.id.tv_activity_course_details_collect).performClick();
        AppDriver.waitUntil(() -> "收藏".equals(AppDriver.text(again, R.id.tv_activity_course_details_collect)));
        assertEquals("已取消收藏", AppDriver.toast(again));
    }
}

/*
 * Checks the course screens against the server's seeded courses; setUp gives every test a fresh
 * server and a signed-in student. openACourse walks the Course tab into a paid course's details,
 * its introduction, its catalogue and then a related course. The other two tests open catalogues
 * by course id through CourseFlow.openCatalogue. They check which clicks start the player and
 * which start the buy sheet, on both the catalogue and the full chapter list.
 */
package com.prilavio.e.course;

import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A course opens on its details and introduction, then its catalogue with related courses
 * and comments. The rules of playing: a free course or a free video plays without purchase, a paid
 * one opens the buy sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueActivityTest {

    /**
     * Purchase and free states in these tests are the seeded ones, because the server is reset
     * before each test.
     */
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("xiaoming");
    }

    @Test
    public void openACourse() {
        MainActivity main = CourseFlow.openCourseTab();
        // Category 1, course 1 of the online courses is the paid course with three videos checked
        // below.
        CourseDetailsActivity details = CourseFlow.openCourseDetails(main, 1, 1);
        assertEquals("自然拼读进阶", text(details, R.id.tv_activity_course_details_name));
        assertEquals("￥99.00", text(details, R.id.tv_activity_course_details_price));
        assertEquals("共3节课", text(details, R.id.tv_activity_course_details_video_count));
        ListView comments = details.findViewById(R.id.ehlv_activity_course_details_comment);
        assertEquals(1, comments.getCount());
        GridView recommended = details.findViewById(R.id.gv_activity_course_details_recommend);
        // Recommendations fill in after the details appear, so the test waits for the grid to hold
        // one course.
        AppDriver.waitUntil(() -> recommended.getCount() == 1);
        assertEquals("自然拼读入门", text(AppDriver.item(recommended, 0), R.id.tv_view_recommend_course_list_item_name));

        details.findViewById(R.id.tv_activity_course_details_introduce).performClick();
        // openedUrl reads what the introduce screen was started with; the check needs it only to
        // contain the chapter topic.
        assertTrue(AppDriver.openedUrl(details, CourseIntroduceActivity.class).contains("元音组合与辅音组合"));

        CourseCatalogueActivity catalogue = AppDriver.open(details, R.id.tv_activity_course_details_enter);
        assertEquals("自然拼读进阶", text(catalogue, R.id.tv_activity_course_catalogue_course_name));
        // The course is not bought, so the play button reads "立即购买" (buy now) instead of "立即播放".
        assertEquals("立即购买", text(catalogue, R.id.tv_activity_course_catalogue_immediately_play));
        ListView chapters = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_catalogue);
        // Two chapters; CourseFlow.clickVideo indexes into them by chapter first, then by video
        // within the chapter.
        assertEquals(2, chapters.getCount());
        assertEquals("第一章 元音组合", text(AppDriver.item(chapters, 0), R.id.tv_view_activity_course_catalogue_catalogue_item_section_name));
        ListView related = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_relative_course);
        assertEquals("自然拼读入门", text(AppDriver.item(related, 0), R.id.tv_view_activity_course_catalogue_relative_course_item_name));
        assertEquals(1, ((ListView) catalogue.findViewById(R.id.ehlv_activity_course_catalogue_comment)).getCount());

        // A related course opens on its own details.
        AppDriver.clickItem(related, 0);
        CourseDetailsActivity relatedDetails = AppDriver.next(catalogue);
        assertEquals("自然拼读入门", text(relatedDetails, R.id.tv_activity_course_details_name));
    }

    @Test
    public void freeVideoPlaysPaidVideoOpensTheBuySheet() {
        CourseCatalogueActivity catalogue = CourseFlow.openCatalogue(AppDriver.launch(), "2");
        ListView chapters = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_catalogue);

        CourseFlow.clickVideo(chapters, 0, 0);
        // Chapter 0, video 0 is free, so the player starts with extra.video.id "3".
        assertEquals("3", AppDriver.opened(catalogue, CoursePlayerActivity.class).getStringExtra("extra.video.id"));

        CourseFlow.clickVideo(chapters, 0, 1);
        // Chapter 0, video 1 is paid and starts the buy sheet instead.
        AppDriver.opened(catalogue, BuyCourseActivity.class);

        // For an unbought course the main play button starts the buy sheet as well.
        catalogue.findViewById(R.id.tv_activity_course_catalogue_immediately_play).performClick();
        AppDriver.opened(catalogue, BuyCourseActivity.class);

        // The same on the full catalogue.
        CourseCatalogueListActivity fullCatalogue = AppDriver.open(catalogue, R.id.tv_activity_course_player_see_more_catalogue);
        ListView allChapters = fullCatalogue.findViewById(R.id.lv_activity_course_catalogue_list_list);
        assertEquals(2, allChapters.getCount());
        CourseFlow.clickVideo(allChapters, 0, 0);
        AppDriver.opened(fullCatalogue, CoursePlayerActivity.class);
        // On the full list, chapter 1, video 0 leads to the buy sheet.
        CourseFlow.clickVideo(allChapters, 1, 0);
        AppDriver.opened(fullCatalogue, BuyCourseActivity.class);
    }

    @Test
    public void freeOrBoughtCoursePlays() {
        // Course 1 is free; xiaoming bought course 3.
        MainActivity main = AppDriver.launch();
        // The loop checks the free course and the bought one the same way: the button reads play
        // now, and both the button and the first video start the player.
        for (String courseId : new String[]{"1", "3"}) {
            CourseCatalogueActivity catalogue = CourseFlow.openCatalogue(main, courseId);
            assertEquals("立即播放", text(catalogue, R.id.tv_activity_course_catalogue_immediately_play));
            catalogue.findViewById(R.id.tv_activity_course_catalogue_immediately_play).performClick();
            AppDriver.opened(catalogue, CoursePlayerActivity.class);

            CourseFlow.clickVideo((ListView) catalogue.findViewById(R.id.ehlv_activity_course_catalogue_catalogue), 0, 0);
            AppDriver.opened(catalogue, CoursePlayerActivity.class);
        }
    }
}

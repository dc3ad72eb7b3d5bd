package com.prilavio.e.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * J-C11: a course opens on its details and introduction, then its catalogue with related courses
 * and comments. The rules of playing: a free course or a free video plays without purchase, a paid
 * one opens the buy sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueActivityTest {

    @Before
    public void setUp() {
        CourseFlow.freshApp();
        CourseFlow.signIn("xiaoming");
    }

    @Test
    public void openACourse() {
        MainActivity main = CourseFlow.openCourseTab();
        CourseDetailsActivity details = CourseFlow.openCourseDetails(main, 1, 1);
        assertEquals("自然拼读进阶", CourseFlow.text(details, R.id.tv_activity_course_details_name));
        assertEquals("￥99.00", CourseFlow.text(details, R.id.tv_activity_course_details_price));
        assertEquals("共3节课", CourseFlow.text(details, R.id.tv_activity_course_details_video_count));
        ListView comments = details.findViewById(R.id.ehlv_activity_course_details_comment);
        assertEquals(1, comments.getCount());
        GridView recommended = details.findViewById(R.id.gv_activity_course_details_recommend);
        AppDriver.waitUntil(() -> recommended.getCount() == 1);
        assertEquals("自然拼读入门", CourseFlow.rowText(recommended, 0, R.id.tv_view_recommend_course_list_item_name));

        details.findViewById(R.id.tv_activity_course_details_introduce).performClick();
        Intent introduce = shadowOf(details).getNextStartedActivity();
        CourseFlow.assertOpened(introduce, CourseIntroduceActivity.class);
        assertNotNull(CourseFlow.extraContaining(introduce, "元音组合与辅音组合"));

        details.findViewById(R.id.tv_activity_course_details_enter).performClick();
        CourseCatalogueActivity catalogue = AppDriver.next(details);
        assertEquals("自然拼读进阶", CourseFlow.text(catalogue, R.id.tv_activity_course_catalogue_course_name));
        assertEquals("立即购买", CourseFlow.text(catalogue, R.id.tv_activity_course_catalogue_immediately_play));
        ListView chapters = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_catalogue);
        assertEquals(2, chapters.getCount());
        assertEquals("第一章 元音组合", CourseFlow.rowText(chapters, 0, R.id.tv_view_activity_course_catalogue_catalogue_item_section_name));
        ListView related = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_relative_course);
        assertEquals("自然拼读入门", CourseFlow.rowText(related, 0, R.id.tv_view_activity_course_catalogue_relative_course_item_name));
        assertEquals(1, ((ListView) catalogue.findViewById(R.id.ehlv_activity_course_catalogue_comment)).getCount());

        // A related course opens on its own details.
        CourseFlow.clickRow(related, 0);
        CourseDetailsActivity relatedDetails = AppDriver.next(catalogue);
        assertEquals("自然拼读入门", CourseFlow.text(relatedDetails, R.id.tv_activity_course_details_name));
    }

    @Test
    public void freeVideoPlaysPaidVideoOpensTheBuySheet() {
        CourseCatalogueActivity catalogue = CourseFlow.openCatalogue((MainActivity) AppDriver.launch(), "2");
        ListView chapters = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_catalogue);

        CourseFlow.clickVideo(chapters, 0, 0);
        Intent play = shadowOf(catalogue).getNextStartedActivity();
        CourseFlow.assertOpened(play, CoursePlayerActivity.class);
        assertEquals("3", play.getStringExtra("extra.video.id"));

        CourseFlow.clickVideo(chapters, 0, 1);
        CourseFlow.assertOpened(shadowOf(catalogue).getNextStartedActivity(), BuyCourseActivity.class);

        catalogue.findViewById(R.id.tv_activity_course_catalogue_immediately_play).performClick();
        CourseFlow.assertOpened(shadowOf(catalogue).getNextStartedActivity(), BuyCourseActivity.class);

        // The same on the full catalogue.
        AppDriver.settle();
        catalogue.findViewById(R.id.tv_activity_course_player_see_more_catalogue).performClick();
        CourseCatalogueListActivity fullCatalogue = AppDriver.next(catalogue);
        ListView allChapters = fullCatalogue.findViewById(R.id.lv_activity_course_catalogue_list_list);
        assertEquals(2, allChapters.getCount());
        CourseFlow.clickVideo(allChapters, 0, 0);
        CourseFlow.assertOpened(shadowOf(fullCatalogue).getNextStartedActivity(), CoursePlayerActivity.class);
        CourseFlow.clickVideo(allChapters, 1, 0);
        CourseFlow.assertOpened(shadowOf(fullCatalogue).getNextStartedActivity(), BuyCourseActivity.class);
    }

    @Test
    public void freeOrBoughtCoursePlays() {
        // Course 1 is free; xiaoming bought course 3.
        MainActivity main = (MainActivity) AppDriver.launch();
        for (String courseId : new String[]{"1", "3"}) {
            CourseCatalogueActivity catalogue = CourseFlow.openCatalogue(main, courseId);
            assertEquals("立即播放", CourseFlow.text(catalogue, R.id.tv_activity_course_catalogue_immediately_play));
            catalogue.findViewById(R.id.tv_activity_course_catalogue_immediately_play).performClick();
            CourseFlow.assertOpened(shadowOf(catalogue).getNextStartedActivity(), CoursePlayerActivity.class);

            CourseFlow.clickVideo((ListView) catalogue.findViewById(R.id.ehlv_activity_course_catalogue_catalogue), 0, 0);
            CourseFlow.assertOpened(shadowOf(catalogue).getNextStartedActivity(), CoursePlayerActivity.class);
        }
    }
}

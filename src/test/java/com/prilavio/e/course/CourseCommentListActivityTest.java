package com.prilavio.e.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J-C15: commenting on a course from its catalogue, reading all its comments and replying to one;
 * an empty comment is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentListActivityTest {

    @Before
    public void setUp() {
        CourseFlow.freshApp();
        CourseFlow.signIn("xiaoming");
    }

    @Test
    public void commentReadAllAndReply() {
        MainActivity main = CourseFlow.openCourseTab();
        CourseDetailsActivity details = CourseFlow.openCourseDetails(main, 1, 1);
        details.findViewById(R.id.tv_activity_course_details_enter).performClick();
        CourseCatalogueActivity catalogue = AppDriver.next(details);
        ListView recent = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_comment);
        assertEquals(1, recent.getCount());

        catalogue.findViewById(R.id.tv_activity_course_player_input).performClick();
        CourseFlow.returnResult(CourseFlow.writeComment(catalogue, "元音组合讲得真清楚"), catalogue);
        assertEquals("评论已发布", CourseFlow.toastText(catalogue));
        assertEquals(2, recent.getCount());

        catalogue.findViewById(R.id.tv_activity_course_player_see_more_comments).performClick();
        CourseCommentListActivity comments = AppDriver.next(catalogue);
        RecyclerView list = comments.findViewById(R.id.rvhaf_activity_course_comment_list_list);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("元音组合讲得真清楚", CourseFlow.rowText(list, 0, R.id.tv_view_course_comment_list_item_content));

        // A reply to the seeded comment, which has one reply already.
        String author = CourseFlow.rowText(list, 1, R.id.tv_view_course_comment_list_item_publisher_name);
        CourseFlow.clickRow(list, 1);
        CourseCommentInputActivity reply = AppDriver.next(comments);
        assertEquals("@" + author, ((EditText) reply.findViewById(R.id.et_view_course_comment_input_input)).getHint().toString());
        ((EditText) reply.findViewById(R.id.et_view_course_comment_input_input)).setText("谢谢老师");
        reply.findViewById(R.id.tv_view_course_comment_input_comment_or_reply).performClick();
        AppDriver.settle();
        CourseFlow.returnResult(reply, comments);
        AppDriver.waitUntil(() -> CourseFlow.nestedListCount(list.findViewHolderForAdapterPosition(1).itemView,
                R.id.ehlv_view_course_comment_list_item_replies) == 2);
    }

    @Test
    public void emptyCommentIsRefused() {
        MainActivity main = (MainActivity) AppDriver.launch();
        CourseCatalogueActivity catalogue = CourseFlow.openCatalogue(main, "2");
        catalogue.findViewById(R.id.tv_activity_course_player_input).performClick();

        CourseCommentInputActivity input = CourseFlow.writeComment(catalogue, "   ");
        assertEquals("评论内容不能为空", CourseFlow.toastText(input));
        assertFalse(input.isFinishing());
        assertEquals(1, ((ListView) catalogue.findViewById(R.id.ehlv_activity_course_catalogue_comment)).getCount());
    }
}

/*
 * Tests posting, listing and replying to course comments. The catalogue's input opens the comment
 * screen, which CourseFlow.writeComment fills and sends. returnResult then hands that screen's
 * result back, so the catalogue or the list refreshes. A blank comment is checked to stay on the
 * input screen.
 */
package com.prilavio.e.course;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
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
 * Commenting on a course from its catalogue, reading all its comments and replying to one;
 * an empty comment is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentListActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("xiaoming");
    }

    @Test
    public void commentReadAllAndReply() {
        MainActivity main = CourseFlow.openCourseTab();
        CourseCatalogueActivity catalogue = AppDriver.open(CourseFlow.openCourseDetails(main, 1, 1), R.id.tv_activity_course_details_enter);
        ListView recent = catalogue.findViewById(R.id.ehlv_activity_course_catalogue_comment);
        // There is one seeded comment before posting; the count rises to two once the result is
        // returned.
        assertEquals(1, recent.getCount());

        catalogue.findViewById(R.id.tv_activity_course_player_input).performClick();
        // writeComment must follow the click that opened the input screen, since it takes the next
        // started activity from the catalogue.
        AppDriver.returnResult(catalogue, CourseFlow.writeComment(catalogue, "元音组合讲得真清楚"));
        assertEquals("评论已发布", AppDriver.toast(catalogue));
        assertEquals(2, recent.getCount());

        CourseCommentListActivity comments = AppDriver.open(catalogue, R.id.tv_activity_course_player_see_more_comments);
        RecyclerView list = comments.findViewById(R.id.rvhaf_activity_course_comment_list_list);
        // The full list loads from the server, so the test waits until both comments are there.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The new comment comes first, ahead of the seeded one at row 1.
        assertEquals("元音组合讲得真清楚", text(row(list, 0), R.id.tv_view_course_comment_list_item_content));
        assertEquals("小明", text(row(list, 0), R.id.tv_view_course_comment_list_item_publisher_name));

        // A reply to the seeded comment, which has one reply already.
        assertEquals(1, CourseFlow.nestedListCount(row(list, 1), R.id.ehlv_view_course_comment_list_item_replies));
        // The author's name is read first, because the reply input's hint is expected to be "@"
        // followed by it.
        String author = text(row(list, 1), R.id.tv_view_course_comment_list_item_publisher_name);
        row(list, 1).performClick();
        CourseCommentInputActivity reply = CourseFlow.writeComment(comments, "谢谢老师");
        assertEquals("@" + author, ((EditText) reply.findViewById(R.id.et_view_course_comment_input_input)).getHint().toString());
        AppDriver.returnResult(comments, reply);
        // Replies sit in a ListView nested in each row. nestedListCount returns 0 while that list
        // has no adapter, so the wait simply keeps polling.
        AppDriver.waitUntil(() -> CourseFlow.nestedListCount(row(list, 1), R.id.ehlv_view_course_comment_list_item_replies) == 2);
    }

    @Test
    public void emptyCommentIsRefused() {
        MainActivity main = AppDriver.launch();
        CourseCatalogueActivity catalogue = CourseFlow.openCatalogue(main, "2");
        catalogue.findViewById(R.id.tv_activity_course_player_input).performClick();

        // A text of only spaces counts as empty: the input screen shows the refusal toast and
        // stays open.
        CourseCommentInputActivity input = CourseFlow.writeComment(catalogue, "   ");
        assertEquals("评论内容不能为空", AppDriver.toast(input));
        assertFalse(input.isFinishing());
        // The catalogue still shows just its one seeded comment, so nothing was posted.
        assertEquals(1, ((ListView) catalogue.findViewById(R.id.ehlv_activity_course_catalogue_comment)).getCount());
    }
}

/*
 * Drives the course player, opened through OfflineFlow.openPlayer, with xiaoming signed in. It
 * checks the first video's header texts, a four-star rating, the step to the next video, a comment
 * and a reply, and a download that VideoUtil then reports. Each test works on one
 * CoursePlayerActivity instance, so later checks in a test depend on the earlier steps having run
 * in order.
 */
package com.prilavio.e.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.cache.OfflineFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A course video plays, is rated and leads to the next one; comments on it
 * and replies; and its download for offline use.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayerJobsTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // Runs before every test, so each player opens with xiaoming signed in; the reply hint
        // "@小明" in the comment test is that user's name.
        AppDriver.signIn("xiaoming");
    }

    @Test
    public void playRateAndGoToTheNext() {
        CoursePlayerActivity player = OfflineFlow.openPlayer();
        assertEquals("A 的发音", AppDriver.text(player, R.id.tv_view_activity_course_player_header_video_name));
        assertEquals("字母 A 的两种读音", AppDriver.text(player, R.id.tv_view_activity_course_player_header_video_description));
        assertEquals("王老师", AppDriver.text(player, R.id.tv_view_activity_course_player_header_publisher_name));

        // Once the video has played, the rating shows; four stars are confirmed.
        View rating = (View) player.findViewById(R.id.tv_view_activity_course_player_star_confirm).getParent().getParent();
        // The rating panel is the confirm button's grandparent, so moving that button to a
        // different nesting breaks this lookup. The panel is expected to be visible as soon as
        // openPlayer returns, with no wait.
        assertEquals(View.VISIBLE, rating.getVisibility());
        // The star must be picked before confirm is clicked, so the confirm sends a four-star
        // rating.
        AppDriver.click(player, R.id.fl_view_activity_course_player_star_four);
        AppDriver.click(player, R.id.tv_view_activity_course_player_star_confirm);
        assertEquals("评分成功", AppDriver.toast(player));
        // Once the success toast has shown, the panel is hidden, so it is not offered again for
        // this video.
        assertEquals(View.GONE, rating.getVisibility());

        // Then "next" plays the course's next video.
        player.findViewById(R.id.tv_view_activity_course_player_next_next).performClick();
        // The header name is polled rather than asserted at once, because it changes only some
        // time after the click. The window title is then checked against the same name.
        AppDriver.waitUntil(() -> "B 的发音".equals(AppDriver.text(player, R.id.tv_view_activity_course_player_header_video_name)));
        assertEquals("B 的发音", player.getTitle().toString());
    }

    @Test
    public void commentOnAVideoAndReply() {
        CoursePlayerActivity player = OfflineFlow.openPlayer();
        ListView comments = player.findViewById(R.id.lv_activity_course_player_comments);
        // Header rows are subtracted from the adapter count, so 0 here means no comments, not an
        // empty adapter.
        assertEquals(0, comments.getAdapter().getCount() - comments.getHeaderViewsCount());

        player.findViewById(R.id.et_activity_course_player_input).performClick();
        // The click on the input starts the comment screen; writeComment fills that screen in and
        // sends, and returnResult passes its result back to the player.
        AppDriver.returnResult(player, writeComment(player, "A 有两种读音"));
        assertEquals("评论已发布", AppDriver.toast(player));
        assertEquals(1, comments.getAdapter().getCount() - comments.getHeaderViewsCount());
        // Position 1 is read because the list's header rows come before the first comment.
        View comment = AppDriver.item(comments, 1);
        assertEquals("A 有两种读音", AppDriver.text(comment, R.id.tv_view_activity_course_player_comment_item_comment_content));

        // A tap on the comment replies to it.
        VideoCommentInputActivity reply = AppDriver.open(player, comment);
        // A reply screen opened from a comment names the comment's author in its hint and labels
        // its button "回复".
        assertEquals("@小明", ((EditText) reply.findViewById(R.id.et_view_video_comment_input_input)).getHint().toString());
        assertEquals("回复", AppDriver.text(reply, R.id.tv_view_video_comment_input_send));
        AppDriver.type(reply, R.id.et_view_video_comment_input_input, "记住了");
        reply.findViewById(R.id.tv_view_video_comment_input_send).performClick();
        AppDriver.returnResult(player, reply);
        assertEquals("回复已发布", AppDriver.toast(player));
        // The comment row is looked up again after the reply, and its nested list of replies must
        // hold exactly one entry.
        assertEquals(1, CourseFlow.nestedListCount(AppDriver.item(comments, 1), R.id.ehlv_view_activity_course_player_comment_item_replies));

        // The next video shows its own comments (none), not this one's.
        player.findViewById(R.id.tv_view_activity_course_player_next_next).performClick();
        // The wait ends when only header rows remain, which means the next video has no comments.
        AppDriver.waitUntil(() -> comments.getAdapter().getCount() == comments.getHeaderViewsCount());
    }

    @Test
    public void downloadAVideo() {
        CoursePlayerActivity player = OfflineFlow.openPlayer();
        player.findViewById(R.id.tv_view_controller_cover_download).performClick();
        // The "added" toast appears at once, but completion comes later, so the second toast is
        // polled.
        assertEquals("已加入下载列表", AppDriver.toast(player));
        AppDriver.waitUntil(() -> "视频下载完成".equals(AppDriver.toast(player)));

        // The file for ids "1", "1", "1" and OfflineFlow.CLIP must be non-empty, so bytes were
        // actually written, not just a file created.
        File file = VideoUtil.getLocalFileForVideoRemoteURL("1", "1", "1", OfflineFlow.CLIP);
        assertTrue(file.length() > 0);
        assertEquals("A 的发音", VideoUtil.findVideoByVId("1", "1").getName());
        assertTrue(VideoUtil.isDownloaded("1", "1", "1", OfflineFlow.CLIP));

        // A second click on the same video gives the "already downloaded" toast instead of
        // starting a second download.
        player.findViewById(R.id.tv_view_controller_cover_download).performClick();
        assertEquals("该视频已下载", AppDriver.toast(player));
    }

    /**
     * Takes the activity that the player started next, so the caller must click the input first.
     * It types the text, sends it, and returns the screen for returnResult.
     */
    private static VideoCommentInputActivity writeComment(CoursePlayerActivity player, String text) {
        VideoCommentInputActivity input = AppDriver.next(player);
        AppDriver.type(input, R.id.et_view_video_comment_input_input, text);
        input.findViewById(R.id.tv_view_video_comment_input_send).performClick();
        return input;
    }
}

/*
 * Walks the story features from the Course tab, with xiaoming signed in on a fresh server before
 * each test. openStories and openStory reach the category grid and a story's purchase screen. The
 * purchase screen's header button opens either the buy sheet or the story itself, depending on
 * whether the server counts the story as bought. Payments are completed by setting PayTask's next
 * status and by StandInServer.markPaid, and onBeginRefresh followed by settle reloads the purchase
 * screen from the server. The story details play audio through Robolectric's ShadowMediaPlayer,
 * which is given the audio's duration before the screen opens.
 */
package com.prilavio.e.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.prilavio.e.course.CourseFlow;
import com.tr.xwy.R;
import com.tr.xwy.server.StandInServer;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A category's stories, a story's details and comments, buying a story, watching,
 * listening to and reading it, and commenting on it. A story not bought offers only the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest {

    /**
     * Row 0 of the category grid; it is free, so its header button plays at once.
     */
    private static final String FREE_STORY = "小猪的泥坑";
    /**
     * Row 1, which has a price; it is the story that markPaid names with the id "2".
     */
    private static final String PAID_STORY = "三只小猪";

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("xiaoming");
    }

    @Test
    public void browseTheStoriesOfACategory() {
        VStoryListActivity stories = openStories();
        RecyclerView grid = stories.findViewById(R.id.rv_common_fragment_list);
        assertEquals("绘本故事", stories.getTitle().toString());
        // The category holds these two stories, with the free one first.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(FREE_STORY, AppDriver.text(AppDriver.row(grid, 0), R.id.tv_view_v_story_list_adapter_item_story_name));
        assertEquals("免费", AppDriver.text(AppDriver.row(grid, 0), R.id.tv_view_v_story_list_adapter_item_price));
        assertEquals(PAID_STORY, AppDriver.text(AppDriver.row(grid, 1), R.id.tv_view_v_story_list_adapter_item_story_name));
        assertEquals("￥19.90", AppDriver.text(AppDriver.row(grid, 1), R.id.tv_view_v_story_list_adapter_item_price));
    }

    @Test
    public void viewAStoryWithItsComments() {
        VStorePurchaseActivity story = openStory(0);
        assertEquals(FREE_STORY, story.getTitle().toString());
        assertEquals("小猪最喜欢在泥坑里跳来跳去。", AppDriver.text(story, R.id.tv_view_activity_v_store_purchase_header_desc));
        assertEquals("立即观看", AppDriver.text(story, R.id.tv_view_activity_v_store_purchase_header_play));
        RecyclerView list = story.findViewById(R.id.rvhaf_activity_v_store_purchase_list);
        // The header, then the seeded comment.
        assertEquals(2, list.getAdapter().getItemCount());
        // Comments start at position 1, after the header.
        assertEquals("小猪好可爱。", commentText(list, 1));
        assertEquals("小明", AppDriver.text(AppDriver.row(list, 1), R.id.tv_view_store_purchase_comment_list_item_nickname));
    }

    @Test
    public void buyAStory() {
        VStorePurchaseActivity story = openStory(1);
        BuyStoryActivity sheet = openBuySheet(story);

        // The test plays the pay platform: Alipay says paid, and the server hears of it.
        PayTask.setNextResultStatus("9000");
        sheet.findViewById(R.id.tv_activity_buy_story_alipay_payment).performClick();
        // The app reports success before the server knows of the payment, so the test marks the
        // purchase paid on the server after the toast.
        AppDriver.waitUntil(() -> "支付成功，到账可能稍有延迟，请稍后刷新".equals(AppDriver.toast(sheet)));
        StandInServer.markPaid("xiaoming", "story", "2");
        AppDriver.toastGone();
        // The sheet hands RESULT_OK back to the story screen.
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());

        // Delivering the sheet's result makes the story screen reload, and 600 ms are advanced so
        // that the reload shows.
        AppDriver.returnResult(story, sheet);
        AppDriver.advance(600);
        // Now that the story is bought, the header offers watching and the comment bar appears.
        assertEquals("立即观看", AppDriver.text(story, R.id.tv_view_activity_v_store_purchase_header_play));
        assertEquals(View.VISIBLE, story.findViewById(R.id.ll_activity_v_store_purchase_comment_bar).getVisibility());
    }

    @Test
    public void cancelledOrUnansweredPaymentLeavesTheStoryUnbought() {
        VStorePurchaseActivity story = openStory(1);

        // The Alipay stand-in answers "user cancelled": the sheet closes without a result.
        BuyStoryActivity cancelled = openBuySheet(story);
        cancelled.findViewById(R.id.tv_activity_buy_story_alipay_payment).performClick();
        AppDriver.waitUntil(cancelled::isFinishing);
        assertFalse(shadowOf(cancelled).getResultCode() == Activity.RESULT_OK);

        // WeChat Pay's answer never reaches the app: the sheet stays open.
        BuyStoryActivity weChat = openBuySheet(story);
        AppDriver.click(weChat, R.id.tv_activity_buy_story_weixin_payment);
        assertFalse(weChat.isFinishing());

        // Reloading from the server shows that neither attempt counted as a purchase.
        story.onBeginRefresh();
        AppDriver.settle();
        assertEquals("立即购买", AppDriver.text(story, R.id.tv_view_activity_v_store_purchase_header_play));
    }

    @Test
    public void watchListenToAndReadAStory() {
        String audio = "http://edu-api.example:80/foreignlanguages/files/story/s1.wav";
        // Gives the story's audio a length of 65000 ms so the shadow player can prepare it. 65000
        // ms is 65 s, which the screen shows as 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(65000, 0));
        VStorePurchaseActivity story = openStory(0);
        // The free story's header button opens the details directly.
        VStoryDetailActivity detail = AppDriver.open(story, R.id.tv_view_activity_v_store_purchase_header_play);
        assertEquals(FREE_STORY, detail.getTitle().toString());
        // vgVideoContainer is read as a field of the activity, so it must stay reachable from this
        // package.
        assertEquals(View.VISIBLE, detail.vgVideoContainer.getVisibility());

        // The audio bar names the story and plays its sound.
        assertEquals(FREE_STORY, AppDriver.text(detail, R.id.tv_view_v_store_details_header_audio_name));
        // Lets the player finish preparing so that the duration label is filled.
        AppDriver.advance(100);
        assertEquals("01:05", AppDriver.text(detail, R.id.tv_view_v_store_details_header_audio_duration));
        View playing = detail.findViewById(R.id.iv_activity_v_store_detail_curve_line);
        detail.findViewById(R.id.iv_view_v_store_details_header_play_or_pause).performClick();
        // The curve line shows while the sound plays.
        assertEquals(View.VISIBLE, playing.getVisibility());

        // The body: each part's picture, then its text. Read on, the floating bar pauses the sound.
        RecyclerView body = detail.findViewById(R.id.rv_activity_v_store_detail_list);
        // There are five items, and positions 2 and 4 are the text parts read below.
        assertEquals(5, body.getAdapter().getItemCount());
        assertEquals("下雨了，小猪穿上了雨靴。", partText(body, 2));
        assertEquals("它跳进泥坑，溅了一身泥。", partText(body, 4));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_activity_v_store_detail_float_control_bar).getVisibility());
        detail.findViewById(R.id.iv_activity_v_store_detail_float_control_play_or_pause).performClick();
        // Pausing from the floating bar hides the curve line again, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, playing.getVisibility());
    }

    @Test
    public void commentOnAStory() {
        VStorePurchaseActivity story = openStory(0);
        story.findViewById(R.id.tv_activity_v_store_purchase_input).performClick();
        // writeComment fills in the comment screen, and its result is handed back to the story
        // screen.
        AppDriver.returnResult(story, CourseFlow.writeComment(story, "泥坑真好玩"));

        RecyclerView list = story.findViewById(R.id.rvhaf_activity_v_store_purchase_list);
        // The list holds the header, the seeded comment and the new one, so the new comment is
        // last, at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("泥坑真好玩", commentText(list, 2));
        assertEquals("评论已发布", AppDriver.toast(story));

        // The server holds it: the details show it again.
        story.onBeginRefresh();
        AppDriver.settle();
        // There are still three items after a reload, so the comment came back from the server and
        // is not shown twice.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aStoryNotBoughtOffersOnlyThePurchase() {
        VStorePurchaseActivity story = openStory(1);
        assertEquals("立即购买", AppDriver.text(story, R.id.tv_view_activity_v_store_purchase_header_play));
        // The comment bar stays gone until the story is bought.
        assertEquals(View.GONE, story.findViewById(R.id.ll_activity_v_store_purchase_comment_bar).getVisibility());
        story.findViewById(R.id.tv_view_activity_v_store_purchase_header_play).performClick();
        AppDriver.opened(story, BuyStoryActivity.class);

        // Bought, it offers the story and the comment bar.
        StandInServer.markPaid("xiaoming", "story", "2");
        // The refresh picks up the paid state without leaving the screen.
        story.onBeginRefresh();
        AppDriver.settle();
        assertEquals("立即观看", AppDriver.text(story, R.id.tv_view_activity_v_store_purchase_header_play));
        assertEquals(View.VISIBLE, story.findViewById(R.id.ll_activity_v_store_purchase_comment_bar).getVisibility());
        story.findViewById(R.id.tv_view_activity_v_store_purchase_header_play).performClick();
        AppDriver.opened(story, VStoryDetailActivity.class);
    }

    /** From the app's start: Course tab, online courses, the story category. */
    private static VStoryListActivity openStories() {
        MainActivity main = CourseFlow.openCourseTab();
        // Row 0 of category 2 in the Course tab's list opens the picture-story category titled in
        // the first test.
        VStoryListActivity stories = AppDriver.open(main, AppDriver.row(CourseFlow.openCategory(main, 2), 0));
        RecyclerView grid = stories.findViewById(R.id.rv_common_fragment_list);
        // The grid fills after the screen opens, so every caller gets a grid that has already
        // loaded.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        return stories;
    }

    private static VStorePurchaseActivity openStory(int position) {
        VStoryListActivity stories = openStories();
        // Each call goes from the Course tab again through openStories.
        return AppDriver.open(stories, AppDriver.row(stories.findViewById(R.id.rv_common_fragment_list), position));
    }

    private static BuyStoryActivity openBuySheet(VStorePurchaseActivity story) {
        // The header's play button opens the buy sheet only while the story is not bought.
        return AppDriver.open(story, R.id.tv_view_activity_v_store_purchase_header_play);
    }

    /** The text of a text part of the story's body, scrolled into view. */
    private static String partText(RecyclerView body, int position) {
        // Rows off screen have no view holder until they are scrolled to, so the helper scrolls
        // first and waits for the layout.
        body.scrollToPosition(position);
        AppDriver.waitUntil(() -> body.findViewHolderForAdapterPosition(position) != null);
        // A text part's item view must itself be a TextView for this cast to hold.
        return ((TextView) body.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static String commentText(RecyclerView list, int position) {
        // Reads the comment text of the row at position, where the header counts as position 0.
        return AppDriver.text(AppDriver.row(list, position), R.id.tv_view_store_purchase_comment_list_item_comment_content);
    }
}

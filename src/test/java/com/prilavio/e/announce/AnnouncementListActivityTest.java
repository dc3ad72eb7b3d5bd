/*
 * Opens the announcements from Home as xiaoming. It waits for the list to load and checks that the
 * rows come newest first. Tapping the newest row must open the web screen on that announcement's
 * detail page.
 */
package com.prilavio.e.announce;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school announcements, from Home.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

    @Test
    public void listsTheAnnouncementsNewestFirstAndOpensOne() {
        AnnouncementListActivity list = HomeFlow.openFromHome("xiaoming", R.id.tv_view_fragment_home_banner_header_announces);
        RecyclerView announces = list.findViewById(R.id.rv_activity_announcement_list_announce_list);
        // The rows arrive after a request, so the test waits until both are in before it reads
        // them.
        AppDriver.waitUntil(() -> announces.getAdapter().getItemCount() == 2);

        View newest = row(announces, 0);
        assertEquals("英语演讲比赛开始报名", text(newest, R.id.tv_view_activity_announcement_list_item_title));
        assertEquals("欢迎三至六年级同学报名参加。", text(newest, R.id.tv_view_activity_announcement_list_item_content));
        assertEquals("春季学期开学通知", text(row(announces, 1), R.id.tv_view_activity_announcement_list_item_title));

        newest.performClick();
        // The newest announcement has nId 2, so its tap opens WebActivity on the detail page for
        // that id.
        assertTrue(AppDriver.openedUrl(list, WebActivity.class).endsWith("/ggdetails.html?nId=2"));
    }
}

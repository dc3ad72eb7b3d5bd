/*
 * Walks one offline-download journey, each step building on the last. The cache screen starts
 * empty. A download made through OfflineFlow from a free course's first video then appears as one
 * downloaded course, and its video plays from the device. Deleting that video in edit mode empties
 * the list, removes the file and the record, and leaves the cache screen empty again.
 */
package com.prilavio.e.cache;

import static com.tr.xwy.testing.AppDriver.item;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.course.CoursePlayerActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The offline downloads reached from the Mine tab. A finished download is listed as
 * downloaded and plays from the device; deleting it removes its file and its record.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheJobsTest {

    @Test
    public void manageOfflineDownloads() {
        // A fresh server and a sign-in give a known start, so the counts below (no downloads, then
        // one, then none) come from this test alone.
        AppDriver.freshServer();
        AppDriver.signIn("xiaoming");
        CacheManagementActivity cache = OfflineFlow.openCacheManagement();
        assertEquals(View.VISIBLE, cache.findViewById(R.id.fl_activity_video_cache_empty_view).getVisibility());

        File file = OfflineFlow.download(OfflineFlow.openPlayer());
        // The cache screen is opened again from the app's start, so it reads the finished download
        // rather than the state from before it.
        cache = OfflineFlow.openCacheManagement();
        // The downloading section is hidden because the download finished before this screen
        // opened.
        assertEquals(View.GONE, cache.findViewById(R.id.ll_activity_video_cache_downloading).getVisibility());
        ListView downloaded = cache.findViewById(R.id.ehlv_activity_video_cache_downloaded_items);
        assertEquals(1, downloaded.getCount());
        assertEquals("自然拼读入门", text(item(downloaded, 0), R.id.tv_view_video_cache_item_course_name));
        // The size column is compared with VideoUtil.formatBytesSize of the file's real length, so
        // the check holds whatever size the served clip has.
        assertEquals(VideoUtil.formatBytesSize(file.length()), text(item(downloaded, 0), R.id.tv_view_video_downloaded_course_item_cache_video_size));

        AppDriver.clickItem(downloaded, 0);
        // next gives the screen that the click on the course row started from the cache screen:
        // the list of that course's downloaded videos.
        DownloadedVideoListActivity videos = AppDriver.next(cache);
        ListView list = videos.findViewById(R.id.lv_activity_downloaded_video_list_list);
        assertEquals(1, list.getCount());
        assertEquals("A 的发音", text(item(list, 0), R.id.tv_view_video_cache_item_video_name));

        // The video plays from the device: the player's details come from the download record, and
        // there is nothing to download.
        AppDriver.clickItem(list, 0);
        CoursePlayerActivity player = AppDriver.next(videos);
        assertEquals("A 的发音", AppDriver.text(player, R.id.tv_view_activity_course_player_header_video_name));
        assertEquals("王老师", AppDriver.text(player, R.id.tv_view_activity_course_player_header_publisher_name));
        assertEquals(View.GONE, player.findViewById(R.id.tv_view_controller_cover_download).getVisibility());
        // isDownloaded is asked with the same ids and CLIP URL that OfflineFlow.download used to
        // locate the file.
        assertTrue(VideoUtil.isDownloaded("1", "1", "1", OfflineFlow.CLIP));

        // Edit: pick the video and delete it.
        videos.findViewById(R.id.tv_activity_downloaded_video_list_edit).performClick();
        // The edit bar shows once edit mode is on; the row click that follows marks the video for
        // the delete button.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.ll_activity_downloaded_video_list_edit_bar).getVisibility());
        AppDriver.clickItem(list, 0);
        videos.findViewById(R.id.tv_activity_downloaded_video_list_delete).performClick();
        // Deletion is checked in four places: the toast, the list count, the file on disk and the
        // record lookup returning null.
        assertEquals("删除成功", AppDriver.toast(videos));
        assertEquals(0, list.getCount());
        assertFalse(file.exists());
        assertNull(VideoUtil.findVideoByVId("1", "1"));

        // Reopened from the start, the cache screen shows its empty view again, the same state the
        // test began with.
        cache = OfflineFlow.openCacheManagement();
        assertEquals(View.VISIBLE, cache.findViewById(R.id.fl_activity_video_cache_empty_view).getVisibility());
    }
}

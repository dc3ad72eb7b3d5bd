package com.prilavio.e.cache;

import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.course.CourseCatalogueActivity;
import com.prilavio.e.course.CourseFlow;
import com.prilavio.e.course.CoursePlayerActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import java.io.File;

/**
 * The steps the player and offline-download tests share: the player of a course's first video, a
 * download, and the offline downloads screen from the Mine tab.
 */
public final class OfflineFlow {

    /** The clip the stand-in server plays for every video. */
    public static final String CLIP = "http://edu-api.example:80/foreignlanguages/files/video/clip.mp4";

    private OfflineFlow() {
    }

    /** From the app's start: the free course "自然拼读入门", its catalogue, then its first video. */
    public static CoursePlayerActivity openPlayer() {
        // The free course is reached here, so the play button opens the player rather than the buy
        // sheet.
        CourseCatalogueActivity catalogue = AppDriver.open(CourseFlow.openCourseDetails(CourseFlow.openCourseTab(), 1, 0),
                R.id.tv_activity_course_details_enter);
        CoursePlayerActivity player = AppDriver.open(catalogue, R.id.tv_activity_course_catalogue_immediately_play);
        // Once the title shows, the video's details have loaded and callers can use the player.
        AppDriver.waitUntil(() -> "A 的发音".equals(player.getTitle().toString()));
        return player;
    }

    /**
     * Clicks download in the player and waits until the video's file is complete and the toast
     * that says so has gone.
     */
    public static File download(CoursePlayerActivity player) {
        player.findViewById(R.id.tv_view_controller_cover_download).performClick();
        AppDriver.waitUntil(() -> "视频下载完成".equals(AppDriver.toast(player)));
        // This waits for the toast to go so that a later toast check does not read this one.
        AppDriver.toastGone();
        // The path comes from the same IDs and CLIP, so callers can check its length and whether
        // it exists.
        return VideoUtil.getLocalFileForVideoRemoteURL("1", "1", "1", CLIP);
    }

    /** From the app's start: the Mine tab, then its offline downloads. */
    public static CacheManagementActivity openCacheManagement() {
        // This starts from a fresh launch each time, so the screen reads the current records.
        return AppDriver.openFromMine(AppDriver.launch(), R.id.tv_fragment_mine_cache);
    }
}

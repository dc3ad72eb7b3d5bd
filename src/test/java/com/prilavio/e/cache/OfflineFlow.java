package com.prilavio.e.cache;

import com.alnelin.common.utils.fileutils.FileUtils;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.course.CourseCatalogueActivity;
import com.prilavio.e.course.CourseDetailsActivity;
import com.prilavio.e.course.CourseFlow;
import com.prilavio.e.course.CoursePlayerActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.app.StartFlow;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The steps the player and offline-download tests share: the downloader, the player of a course's
 * first video, a download, and the offline downloads screen from the Mine tab.
 */
public final class OfflineFlow {

    /** The clip the stand-in server plays for every video. */
    public static final String CLIP = "http://edu-api.example:80/foreignlanguages/files/video/clip.mp4";

    private OfflineFlow() {
    }

    /**
     * Starts OkDownload from its manifest provider, as the system does when the app starts (under
     * Robolectric providers don't start), with no download left from an earlier test and free space
     * for the videos.
     */
    public static void startDownloader() {
        try {
            Field singleton = OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FileUtils.delete(VideoUtil.getBaseCacheDir());
        // The device has room for the videos.
        ShadowStatFs.registerStats(VideoUtil.getBaseCacheDir(), 1024 * 1024, 1024 * 1024, 1024 * 1024);
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.tr.xwy.com.liulishuo.okdownload");
    }

    /** From the app's start: the free course "自然拼读入门", its catalogue, then its first video. */
    public static CoursePlayerActivity openPlayer() {
        MainActivity main = CourseFlow.openCourseTab();
        CourseDetailsActivity details = CourseFlow.openCourseDetails(main, 1, 0);
        details.findViewById(R.id.tv_activity_course_details_enter).performClick();
        CourseCatalogueActivity catalogue = AppDriver.next(details);
        catalogue.findViewById(R.id.tv_activity_course_catalogue_immediately_play).performClick();
        CoursePlayerActivity player = AppDriver.next(catalogue);
        AppDriver.waitUntil(() -> "A 的发音".equals(player.getTitle().toString()));
        return player;
    }

    /**
     * Clicks download in the player and waits until the video's file is complete and the toast
     * that says so has gone.
     */
    public static File download(CoursePlayerActivity player) {
        player.findViewById(R.id.tv_view_controller_cover_download).performClick();
        AppDriver.waitUntil(() -> "视频下载完成".equals(CourseFlow.toastText(player)));
        AppDriver.advance(3500);
        return VideoUtil.getLocalFileForVideoRemoteURL("1", "1", "1", CLIP);
    }

    /** From the app's start: the Mine tab, then its offline downloads. */
    public static CacheManagementActivity openCacheManagement() {
        MainActivity main = StartFlow.openMine();
        main.findViewById(R.id.tv_fragment_mine_cache).performClick();
        return AppDriver.next(main);
    }
}

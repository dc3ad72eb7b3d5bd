/*
 * Maps a user, course and video to files under one cache root, keeps a LiteOrm record of cached
 * courses and videos, and drives OkDownload tasks for videos and their covers. download derives
 * the target file from the URL path under uid/courseId/vId, saves Course and Video rows, then
 * enqueues the task with a DownloadProgressListener unless OkDownload already sees it as
 * completed. That listener writes progress, total, an end flag and the end cause into the task's
 * tags, and getTaskInfo reads them back; when no end cause is tagged it falls back to StatusUtil
 * and breakpoint info. Every database helper opens its own cascade instance of the same named
 * database and releases it in a finally block.
 */
package com.prilavio.e.base.cache.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.consts.Const;
import com.alnelin.common.utils.StorageUtils;
import com.alnelin.common.utils.fileutils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class VideoUtil {
    /**
     * Name of the single database every LiteOrm instance in this class opens, so records written
     * by addCacheRecord are the ones the queries and deletes see.
     */
    private static final String DB_VIDEO_CACHE_RECORD = "db_video_cache_record";
    /**
     * Root of every path built here; user, course and video directories all nest beneath it.
     */
    private static final File BASE_CACHE_DIR = Const.VIDEO_CACHE_DIR;

    /**
     * 获取缓存根目录
     *
     * @return 缓存根目录
     */
    public static File getBaseCacheDir() {
        return BASE_CACHE_DIR;
    }

    /**
     * 获取课程缓存根目录
     *
     * @param uid      用户id
     * @param courseId 课程id
     * @return 课程缓存根目录
     */
    private static File getBaseDirForCourse(String uid, String courseId) {
        // Each segment goes through childInside, so the result is BASE/uid/courseId and a segment
        // such as ".." that would climb above the root is rejected with IllegalArgumentException.
        File base = childInside(BASE_CACHE_DIR, uid);
        base = childInside(base, courseId);
        return base;
    }

    /**
     * 在指定目录下解析子路径, 解析结果必须位于该目录之内
     *
     * @param dir  目录
     * @param path 子路径
     * @return 目录下的文件
     */
    private static File childInside(File dir, String path) {
        // Resolves path against dir and then compares canonical forms, so symlinks and ".."
        // segments are judged by where they really land, not by how the string looks.
        File file = new File(dir, path);
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator stops a sibling that only shares a prefix from passing: with
            // base /cache/video, the target /cache/video2/x does not start with /cache/video/ and
            // is rejected.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // A target equal to the directory itself is allowed, for example path "." resolving
            // back to dir.
            if (!target.equals(base) && !target.startsWith(prefix)) {
                throw new IllegalArgumentException("Path is outside of the cache directory: " + path);
            }
        } catch (IOException e) {
            // Canonicalization failures are reported as IllegalArgumentException too, so callers
            // handle one exception type for any unusable path.
            throw new IllegalArgumentException("Unable to resolve path: " + path, e);
        }
        return file;
    }

    /**
     * 获取视频的的缓存根目录
     *
     * @param uid      用户id
     * @param courseId 课程id
     * @param vId      视频id
     * @return 视频缓存根目录
     */
    private static File getBaseDirForVideo(String uid, String courseId, String vId) {
        // Builds BASE/uid/courseId/vId; every segment is checked by childInside along the way.
        File base = getBaseDirForCourse(uid, courseId);
        base = childInside(base, vId);
        return base;
    }

    /**
     * 是否存在缓存记录
     *
     * @param uId      用户id
     * @param courseId 课程id
     * @param vId      视频id
     * @return true 有记录 false 无记录
     */
    private static boolean hasCacheRecord(String uId, String courseId, String vId) {
        LiteOrm db = null;
        try {
            // Each call opens a fresh cascade instance and the finally block releases it, even
            // when a query throws.
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // A record counts only when both a course row (cid and uid) and a video row exist; the
            // video query matches on vid and uid only, not on the course id.
            ArrayList<Course> v_course_query = db.query(QueryBuilder.create(Course.class).whereEquals("cid", courseId).whereAppendAnd().whereEquals("uid", uId));
            if (v_course_query == null || v_course_query.isEmpty()) {
                return false; // 无课程基本信息记录
            }
            ArrayList<Video> v_query = db.query(QueryBuilder.create(Video.class).whereEquals("vid", vId).whereAppendAnd().whereEquals("uid", uId));
            if (v_query == null || v_query.isEmpty()) {
                return false; // 无视频基本信息记录
            }
            return true;
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * 根据视频信息和远程视频URL生成本地视频文件
     *
     * @param uid 用户id
     * @param cid 课程id
     * @param vid 视频id
     * @param url 远程视频URL
     * @return 返回生成的本地视频文件
     */
    public static File getLocalFileForVideoRemoteURL(String uid, String cid, String vid, String url) {
        if (url == null) {
            return null;
        }
        File vDir = getBaseDirForVideo(uid, cid, vid);
        // URI.create throws IllegalArgumentException for a string that is not a valid URI, so a
        // malformed URL surfaces here rather than at download time.
        URI uri = URI.create(url);
        return childInside(vDir, uri.getPath());
    }

    /**
     * 根据课程信息和远程课程封面图片URL生成本地课程封面图片
     *
     * @param uid            用户id
     * @param courseId       课程id
     * @param courseCoverUrl 远程课程封面图URL
     * @return 返回生成的本地课程封面图
     */
    public static File getLocalFileForCourseRemoteURL(String uid, String courseId, String courseCoverUrl) {
        // Same layout as the video file but one level higher: BASE/uid/courseId followed by the
        // cover URL's path; unlike convertRemoteCourseCoverToLocal there is no null check on the
        // URL.
        File vDir = getBaseDirForCourse(uid, courseId);
        URI uri = URI.create(courseCoverUrl);
        return childInside(vDir, uri.getPath());
    }

    /**
     * 获取用户缓存了的课程
     *
     * @param uid 用户id
     * @return 返回用户缓存了的课程
     */
    public static List<Course> getCachedCourses(String uid) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // Returns every course row saved for this user, in whatever order the query yields.
            ArrayList<Course> courses = db.query(QueryBuilder.create(Course.class).whereEquals("uid", uid));
            return courses;
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * 判断视频是否下载
     *
     * @param uid      用户id
     * @param courseId 课程id
     * @param vId      视频id
     * @param url      远程视频的URL
     * @return 是则返回true 否则false
     */
    public static boolean isDownloaded(String uid, String courseId, String vId, String url) {
        // A file on disk without matching Course and Video rows is reported as not downloaded.
        if (!hasCacheRecord(uid, courseId, vId)) {
            return false;
        }
        DownloadTask task = buildDownloadTask(uid, courseId, vId, url);
        // isCompletedOrUnknown answers COMPLETED only when OkDownload judges the file complete;
        // UNKNOWN is treated as not downloaded.
        if (StatusUtil.isCompletedOrUnknown(task) == StatusUtil.Status.COMPLETED) {
            return true;
        }
        return false;
    }

    /**
     * 下载视频并添加下载记录
     *
     * @param uid                用户id
     * @param courseId           课程id
     * @param courseName         课程名字
     * @param courseCoverUrl     课程封面url
     * @param vId                视频id
     * @param videoName          视频名字
     * @param description        视频介绍
     * @param videoUrl           远程视频url
     * @param videoCoverUrl      视频封面url
     * @param cacheSizeInBytes   视频共要缓存文件大小
     * @param videoDuration      视频长度
     * @param videoTypeId        视频类型id
     * @param publisherName      发布人名字
     * @param publisherAvatar    发布人头像
     * @param onDownloadProgress 下载进度回调
     */
    public static void download(String uid, String courseId, String courseName,
                                String courseCoverUrl, String vId, String videoName, String description, String videoUrl,
                                String videoCoverUrl, long cacheSizeInBytes, long videoDuration, String videoTypeId,
                                String publisherName, String publisherAvatar, @Nullable DownloadCallBack onDownloadProgress) {
        // The record is written before any download starts, so the Course and Video rows exist
        // even if the download later fails or is cancelled.
        final DownloadTask downloadTask = buildDownloadTask(uid, courseId, vId, videoUrl);
        addCacheRecord(uid, courseId, courseName, courseCoverUrl, vId, videoName, description, videoUrl, videoCoverUrl, cacheSizeInBytes,
                videoDuration, videoTypeId, publisherName, publisherAvatar);

        // 如果没下载再下载
        if (StatusUtil.isCompletedOrUnknown(downloadTask) != StatusUtil.Status.COMPLETED) {
            // Reached only when the video is not yet completed; covers are fetched only in this
            // case, so a completed video never refetches its covers here. The listener wraps the
            // optional callback, and a null callback leaves it with no callbacks.
            DownloadProgressListener progressListener = new DownloadProgressListener(onDownloadProgress);
            // enqueue is asynchronous; this method returns before any bytes are transferred.
            downloadTask.enqueue(progressListener);
            // 如果课程封面有效 则下载课程封面
            if (isValidOnlineUrl(courseCoverUrl)) {
                // The cover path is split into parent directory and file name because the builder
                // takes them separately.
                File tDir = getLocalFileForCourseRemoteURL(uid, courseId, courseCoverUrl);
                DownloadTask coverTask = new DownloadTask.Builder(courseCoverUrl, tDir.getParentFile())
                        .setFilename(tDir.getName())
                        .setMinIntervalMillisCallbackProcess(30)
                        .setPassIfAlreadyCompleted(false)
                        .build();
                // Cover downloads get a NoOpListener instance, so their progress is not tagged or
                // reported through DownloadCallBack.
                coverTask.enqueue(new NoOpListener());
            }
            // 如果视频封面有效 则下载视频封面
            if (isValidOnlineUrl(videoCoverUrl)) {
                // The video cover lands in the video's own directory, so deleteVideo with
                // deleteFromRom removes it together with the video file.
                File tDir = getLocalFileForVideoRemoteURL(uid, courseId, vId, videoCoverUrl);
                DownloadTask coverTask = new DownloadTask.Builder(videoCoverUrl, tDir.getParentFile())
                        .setFilename(tDir.getName())
                        .setMinIntervalMillisCallbackProcess(30)
                        .setPassIfAlreadyCompleted(false)
                        .build();
                coverTask.enqueue(new NoOpListener());
            }
        }
    }

    private static boolean isValidOnlineUrl(String url) {
        if (url == null) {
            return false;
        }
        String low = url.toLowerCase();
        if (low.startsWith("http") || low.startsWith("https")) {
            return true;
        }
        return false;
    }

    /**
     * 获取还(可以)正在下载的视频数量(为未开始下载的视频)
     *
     * @param uid                用户id
     * @param courseId           课程id
     * @param videos             视频列表
     * @param onDownloadProgress 下载进度回调
     * @return 正在下载的视频数量
     */
    public static int getDownloadingVideoCount(String uid, String courseId, List<Video> videos, @Nullable DownloadCallBack onDownloadProgress) {
        // Counts videos whose local file OkDownload does not see as completed; when a callback is
        // given it also attaches to or starts their downloads.
        int left = 0;
        for (Video video : videos) {
            // 获取本地文件存储
            File mediaFile = getLocalFileForVideoRemoteURL(uid, courseId, video.getvId(), video.getVideoUrl());
            // Rebuilt with the same URL, directory and file name as the task from download, so
            // StatusUtil and findSameTask can match it; this copy carries no uid, course or vid
            // tags.
            DownloadTask task = new DownloadTask.Builder(video.getVideoUrl(), mediaFile.getParentFile().getAbsolutePath(), mediaFile.getName()).build();
            if (!StatusUtil.isCompleted(task)) {
                left++;
                //判断下载的任务是否已经存在，如果存在则尝试添加下载进度监听
                DownloadTask temp = OkDownload.with().downloadDispatcher().findSameTask(task);
                // Without a callback nothing is attached or started; the method only counts.
                if (onDownloadProgress != null) {
                    if (temp != null) {
                        // The callback is added to the running task's existing listener, so
                        // progress reaches both the original and the new observer.
                        asProgressListener(temp).registerCallBack(onDownloadProgress);
                    } else {
                        DownloadProgressListener progressListener = new DownloadProgressListener(onDownloadProgress);
                        // Side effect: with a callback, an incomplete video that is not already
                        // queued is enqueued here and starts downloading.
                        task.enqueue(progressListener);
                    }
                }
            }
        }
        return left;
    }

    /**
     * 是否有正在下载的视频
     */
    public static boolean hasDownloadingVideo(String uid, String courseId, List<Video> videos, DownloadCallBack onDownloadProgress) {
        // May enqueue downloads as a side effect, through getDownloadingVideoCount, when a
        // callback is passed.
        return getDownloadingVideoCount(uid, courseId, videos, onDownloadProgress) > 0;
    }

    /**
     * 是否有已经下载的视频
     */
    public static boolean hasDownloadedVideo(String uid, String courseId, List<Video> videos, DownloadCallBack onDownloadProgress) {
        // Example: 5 videos with 3 not completed gives 5 - 3 = 2 > 0, so true; it also enqueues
        // downloads when a callback is given.
        return videos.size() - getDownloadingVideoCount(uid, courseId, videos, onDownloadProgress) > 0;
    }

    /**
     * 计算课程缓存文件占用的空间(byte)
     *
     * @param course 课程信息
     * @return 占用空间(byte)
     */
    public static long calcCourseCacheSizeInByte(Course course) {
        // Sums the current on-disk length of each video file, so a partly downloaded file counts
        // with its partial size; covers are not counted.
        long size = 0l;
        List<Video> videos = course.getVideos();
        if (videos == null || videos.isEmpty()) {
            // A course with no videos, null or empty, costs 0 bytes.
            return 0l;
        }
        for (Video video : videos) {
            // Each video's own uid is used with the course id to rebuild the same path download
            // wrote to.
            File local = getLocalFileForVideoRemoteURL(video.getUid(), course.getcId(), video.getvId(), video.getVideoUrl());
            if (local.exists()) {
                size += local.length();
            }
        }
        return size;
    }

    /**
     * 格式化字节大小为 KB MB GB
     *
     * @param size 大小 byte
     * @return 字符串
     */
    public static String formatBytesSize(long size) {
        return StorageUtils.formatBytesSize(size);
    }

    /**
     * 构建下载任务
     *
     * @param uid      用户id
     * @param courseId 课程id
     * @param vId      视频id
     * @param url      视频url
     * @return 下载任务
     */
    private static DownloadTask buildDownloadTask(String uid, String courseId, String vId, String url) {
        // 获取本地文件存储
        File mediaFile = getLocalFileForVideoRemoteURL(uid, courseId, vId, url);
        // The parent directory and file name passed to the builder together reproduce the file
        // from getLocalFileForVideoRemoteURL.
        File parentDir = mediaFile.getParentFile();
        final DownloadTask downloadTask = new DownloadTask.Builder(url, parentDir)
                .setFilename(mediaFile.getName())
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        // The uid, course and vid tags let listeners and getters map a running task back to its
        // records.
        TagUtil.setUserId(downloadTask, uid);
        TagUtil.setCourseId(downloadTask, courseId);
        TagUtil.setVideoVId(downloadTask, vId);
        return downloadTask;
    }

    /**
     * 添加缓存记录
     *
     * @param uid             用户id
     * @param courseId        课程id
     * @param courseName      课程名称
     * @param courseCoverUrl  课程封面
     * @param vId             视频id
     * @param videoName       视频名字
     * @param description     视频描述
     * @param videoUrl        视频url
     * @param videoCoverUrl   视频封面
     * @param sizeInBytes     视频文件总大小
     * @param videoDuration   视频时长(ms)
     * @param videoTypeId     视频类型id
     * @param publisherName   视频作者名字
     * @param publisherAvatar 视频作者头像
     */
    private static void addCacheRecord(String uid, String courseId, String courseName, String courseCoverUrl, String vId,
                                       String videoName, String description, String videoUrl, String videoCoverUrl,
                                       long sizeInBytes, long videoDuration, String videoTypeId, String publisherName,
                                       String publisherAvatar) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // The first matching course is reused; its name and cover are not updated when it
            // already exists.
            ArrayList<Course> courses = db.query(QueryBuilder.create(Course.class).whereEquals("cid", courseId).whereAppendAnd().whereEquals("uid", uid));
            Course course;
            if (courses == null || courses.isEmpty()) {
                course = new Course();
                course.setUid(uid);
                course.setcId(courseId);
                course.setCourseName(courseName);
                course.setVideos(new ArrayList<Video>());
                course.setCoverUrl(courseCoverUrl);
                // Saved with an empty video list so the later cascade save has a row to attach the
                // video to.
                db.save(course);
            } else {
                course = courses.get(0);
            }

            // When a video row with this vid and uid already exists nothing is changed, and the
            // course is not linked to it again.
            ArrayList<Video> videos = db.query(QueryBuilder.create(Video.class).whereEquals("vid", vId).whereAppendAnd().whereEquals("uid", uid));
            Video video;
            if (videos == null || videos.isEmpty()) {
                video = new Video();
                video.setUid(uid);
                video.setvId(vId);
                video.setName(videoName);
                video.setVideoUrl(videoUrl);
                video.setDescription(description);
                video.setVideoDuration(videoDuration);
                video.setVideoSizeInBytes(sizeInBytes);
                video.setCoverUrl(videoCoverUrl);
                video.setVideoTypeId(videoTypeId);
                video.setPublisherName(publisherName);
                video.setPublisherAvatar(publisherAvatar);
                // 插入视频记录数据库
                db.save(video);
                // 给课程添加一个视频引用
                List<Video> vids = course.getVideos();
                if (vids == null) {
                    vids = new ArrayList<>();
                    course.setVideos(vids);
                }
                vids.add(video);
                // The course is saved a second time so the cascade instance also stores its new
                // link to the video.
                db.save(course);  //更新
            }
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * 将远程课程封面URL转为本地课程封面文件
     *
     * @param uid            用户id
     * @param courseId       课程id
     * @param courseCoverUrl 远程课程封面URL
     * @return 本地课程封面文件
     */
    public static File convertRemoteCourseCoverToLocal(String uid, String courseId, String courseCoverUrl) {
        // Same path as getLocalFileForCourseRemoteURL, but returns null for a null URL instead of
        // failing.
        if (courseCoverUrl == null) {
            return null;
        }
        File vDir = getBaseDirForCourse(uid, courseId);
        URI uri = URI.create(courseCoverUrl);
        return childInside(vDir, uri.getPath());
    }

    /**
     * 查询对应id的课程
     *
     * @param id 课程缓存数据库id
     * @return 课程信息或者null
     */
    public static Course findCacheRecourse(Long id) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // id is the database row id, not the course id string used elsewhere.
            return db.queryById(id, Course.class);
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * 格式化视频时长
     *
     * @param milliseconds 视频长度
     * @return 60时:60分:60秒
     */
    public static String formatDuration(long milliseconds) {
        // Example: 3,725,000 ms gives h = 1, m = 125,000 / 60,000 = 2 and s = 5,000 / 1,000 = 5,
        // so "1时:2分:5秒"; hours are not capped at 24.
        long h = milliseconds / HOUR;
        long m = milliseconds % HOUR / MINUTE;
        long s = milliseconds % MINUTE / SECOND;
        return String.format(Locale.US, "%d时:%d分:%d秒", h, m, s);
    }

    /**
     * 判断视频是否尚未下载完成
     *
     * @param courseId 课程id
     * @param video    视频信息
     * @return true:尚未下载完成
     */
    public static boolean isDownloading(String courseId, Video video) {

        // Uses the video's own uid to rebuild the file path and an untagged task just for the
        // status check; nothing is enqueued.
        File mediaFile = getLocalFileForVideoRemoteURL(video.getUid(), courseId, video.getvId(), video.getVideoUrl());
        DownloadTask task = new DownloadTask.Builder(video.getVideoUrl(), mediaFile.getParentFile().getAbsolutePath(), mediaFile.getName())
                .build();
        boolean isCompleted = StatusUtil.isCompleted(task);
        return !isCompleted;
    }

    /**
     * Millisecond units used by formatDuration; MINUTE is 60,000 and HOUR is 3,600,000.
     */
    public static final long SECOND = 1000;
    public static final long MINUTE = SECOND * 60;
    public static final long HOUR = MINUTE * 60;

    /**
     * Fixed integer keys for DownloadTask tags, each holding one value: keys 4, 5 and 10 hold
     * Long, key 9 holds Boolean, key 6 holds an EndCause name, and the rest hold strings.
     */
    static class TagUtil {
        static final int TAG_USER_ID = 1;
        static final int TAG_COURSE_ID = 2;
        static final int TAG_VIDEO_VID = 3;
        static final int TAG_PROGRESS = 4; // 进度
        static final int TAG_TOTAL = 5; // 标记总共字节
        static final int TAG_STATUS = 6;// 状态
        static final int TAG_VIDEO_COVER_URL = 7; // 视频封面路径
        static final int TAG_VIDEO_NAME = 8; // 视频名字
        static final int TAG_IS_END = 9; // 是否结束
        static final int TAG_VIDEO_ID = 10; // 视频id

        public static String getUserId(DownloadTask task) {
            return getOrDefault(task, TagUtil.TAG_USER_ID, null);
        }

        public static String getCourseId(DownloadTask task) {
            return getOrDefault(task, TagUtil.TAG_COURSE_ID, null);
        }

        public static String getVideoVId(DownloadTask task) {
            return getOrDefault(task, TagUtil.TAG_VIDEO_VID, null);
        }

        public static void setUserId(DownloadTask task, String uid) {
            task.addTag(TagUtil.TAG_USER_ID, uid);
        }

        public static void setCourseId(DownloadTask task, String courseId) {
            task.addTag(TagUtil.TAG_COURSE_ID, courseId);
        }

        public static void setVideoVId(DownloadTask task, String vId) {
            task.addTag(TagUtil.TAG_VIDEO_VID, vId);
        }

        /**
         * 获取任务的tag
         *
         * @param task      下载任务
         * @param key       TAG KEY
         * @param default_v 默认参数
         * @param <T>       参数类型
         * @return 对应参数 如果未设置参数则返回默认值
         */
        @SuppressWarnings("unchecked")
        private static <T> T getOrDefault(DownloadTask task, int key, T default_v) {
            // A missing tag yields the default; a tag stored with a different type than T fails
            // with ClassCastException at the caller, so each key must always be written with the
            // same type.
            Object temp = task.getTag(key);
            if (temp == null) {
                return default_v;
            }
            return (T) temp;
        }
    }

    /**
     * 获取任务进度
     *
     * @param task 下载任务
     * @return 已下载的字节数 未记录则返回0
     */
    public static long getProgress(DownloadTask task) {
        // (long) 0 boxes to Long, which matches the Long that setProgress stores.
        return TagUtil.getOrDefault(task, TagUtil.TAG_PROGRESS, (long) 0);
    }

    /**
     * 获取任务总量
     *
     * @param task 下载任务
     * @return 总量 未开始 返回0
     */
    public static long getTotal(DownloadTask task) {
        return TagUtil.getOrDefault(task, TagUtil.TAG_TOTAL, (long) 0);
    }

    /**
     * 记录任务是否结束
     *
     * @param task  下载任务
     * @param isEnd true 结束了 false 未结束(正在进行中)
     */
    public static void setEnd(DownloadTask task, boolean isEnd) {
        // Written false by the listener when a task starts or connects and true when it ends;
        // getTaskInfo uses it to tell a finished run from a running one.
        task.addTag(TagUtil.TAG_IS_END, isEnd);
    }

    /**
     * 查询下载任务是否结束
     *
     * @param task 下载任务
     * @return true 结束了 false 未结束(正在进行中)
     */
    public static boolean isEnd(DownloadTask task) {
        // Reports false for a task that no DownloadProgressListener has touched yet.
        return TagUtil.getOrDefault(task, TagUtil.TAG_IS_END, false);
    }

    /**
     * 设置下载任务状态
     *
     * @param task   下载任务
     * @param status 状态
     */
    public static void setStatus(DownloadTask task, String status) {
        // Holds an EndCause name written by taskEnd, which getTaskInfo turns back into the enum
        // with valueOf.
        task.addTag(TagUtil.TAG_STATUS, status);
    }

    /**
     * 设置任务的进度
     *
     * @param task     下载任务
     * @param progress 进度
     */
    public static void setProgress(DownloadTask task, long progress) {
        task.addTag(TagUtil.TAG_PROGRESS, progress);
    }

    /**
     * 设置任务的总量
     *
     * @param task  下载任务
     * @param total 总量
     */
    public static void setTotal(DownloadTask task, long total) {
        task.addTag(TagUtil.TAG_TOTAL, total);
    }

    /**
     * 获取任务的状态
     *
     * @param task 下载任务
     */
    public static String getStatus(DownloadTask task) {
        return TagUtil.getOrDefault(task, TagUtil.TAG_STATUS, null);
    }

    /**
     * 获取视频名称
     *
     * @param task 下载任务
     */
    public static String getVideoName(DownloadTask task) {
        return TagUtil.getOrDefault(task, TagUtil.TAG_VIDEO_NAME, null);
    }

    /**
     * 获取视频封面
     *
     * @param task 下载任务
     */
    public static String getVideoCoverUrl(DownloadTask task) {
        return TagUtil.getOrDefault(task, TagUtil.TAG_VIDEO_COVER_URL, null);
    }

    /**
     * 设置视频的id
     *
     * @param task 下载任务
     * @param vId  视频id
     */
    public static void setVideoVId(DownloadTask task, String vId) {
        task.addTag(TagUtil.TAG_VIDEO_VID, vId);
    }

    /**
     * 设置视频的名字
     *
     * @param task      下载任务
     * @param videoName 视频名字
     */
    public static void setVideoName(DownloadTask task, String videoName) {
        task.addTag(TagUtil.TAG_VIDEO_NAME, videoName);
    }

    /**
     * 设置视频的封面url
     *
     * @param task     下载任务
     * @param coverUrl 视频封面url
     */
    public static void setVideoCover(DownloadTask task, String coverUrl) {
        task.addTag(TagUtil.TAG_VIDEO_COVER_URL, coverUrl);
    }

    /**
     * 将下载任务的listener转换为ProgressListener
     *
     * @param task 任务
     * @return ProgressListener
     */
    public static DownloadProgressListener asProgressListener(DownloadTask task) {
        // Returns null for a null task or when the task's listener is another type, such as a
        // cover task's listener.
        if (task != null && task.getListener() instanceof DownloadProgressListener) {
            return (DownloadProgressListener) task.getListener();
        }
        return null;
    }

    /**
     * 根据id删除视频
     *
     * @param courseId      课程id
     * @param id            视频id
     * @param deleteFromRom 是否删除缓存文件
     */
    public static void deleteVideo(String courseId, long id, boolean deleteFromRom) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // id is the video's database row id; the row is deleted first, and the files are
            // removed only when deleteFromRom is set.
            Video video = db.queryById(id, Video.class);
            if (video != null) {
                db.delete(video); // 删除视频记录
                if (deleteFromRom) {
                    // The whole video directory is removed, which includes the video file and its
                    // cover.
                    File vDir = getBaseDirForVideo(video.getUid(), courseId, video.getvId());
                    FileUtils.delete(vDir); // 删除本地文件
                }
            }
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * 根据id删除课程
     *
     * @param id            课程数据库id
     * @param deleteFromRom 是否删除缓存文件
     */
    public static void deleteCourse(long id, boolean deleteFromRom) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            Course course = db.queryById(id, Course.class);
            if (course != null) {
                // Deletes the course row; with deleteFromRom the whole BASE/uid/courseId directory
                // goes too, taking every video and the course cover with it.
                db.delete(course);
                if (deleteFromRom) {
                    File vDir = getBaseDirForCourse(course.getUid(), course.getcId());
                    FileUtils.delete(vDir);
                }
            }
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * Combines OkDownload's live states (PENDING, RUNNING, COMPLETED, IDLE, UNKNOWN) with its end
     * causes (ERROR, PRE_ALLOCATE_FAILED, CANCELED) into one status reported by getTaskInfo.
     */
    public enum TaskStatus {
        PENDING,
        RUNNING,
        COMPLETED,
        IDLE,
        ERROR,
        PRE_ALLOCATE_FAILED,
        CANCELED,
        UNKNOWN;
    }

    /**
     * Snapshot filled by getTaskInfo; total and current are either bytes or the fixed 100-scale
     * values getTaskInfo writes, depending on the branch.
     */
    public static class TaskInfo {
        private long total;
        private long current;
        private TaskStatus mStatus;

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public TaskStatus getStatus() {
            return mStatus;
        }

        public void setStatus(TaskStatus mStatus) {
            this.mStatus = mStatus;
        }
    }

    /**
     * 获取任务信息
     *
     * @param task 任务
     * @return 任务信息
     */
    public static TaskInfo getTaskInfo(DownloadTask task) {
        TaskInfo info = new TaskInfo();
        // Only a task instance that a DownloadProgressListener has ended carries this tag; a fresh
        // task from buildDownloadTask has none and takes the StatusUtil branch.
        String endCause = getStatus(task);
        if (endCause != null) {
            // 已经记录了上次下载任务的状态 直接使用记录的状态
            if (VideoUtil.isEnd(task)) { // 下载完毕
                // valueOf succeeds because taskEnd stores cause.name().
                EndCause temp = EndCause.valueOf(endCause);
                switch (temp) {
                    // FILE_BUSY and SAME_TASK_BUSY are reported as completed, shown as 100 of 100.
                    case COMPLETED:
                    case FILE_BUSY:
                    case SAME_TASK_BUSY:
                        info.mStatus = TaskStatus.COMPLETED;
                        info.total = 100l;
                        info.current = 100l;
                        break;
                    case CANCELED:
                        info.mStatus = TaskStatus.CANCELED;
                        info.current = VideoUtil.getProgress(task);
                        info.total = VideoUtil.getTotal(task);
                        break;
                    case ERROR:
                        info.mStatus = TaskStatus.ERROR;
                        info.current = VideoUtil.getProgress(task);
                        info.total = VideoUtil.getTotal(task);
                        break;
                    // Pre-allocation failure leaves current and total at 0.
                    case PRE_ALLOCATE_FAILED:
                        info.mStatus = TaskStatus.PRE_ALLOCATE_FAILED;
                        break;
                }
            } else { // 下载中
                info.current = VideoUtil.getProgress(task);
                info.total = VideoUtil.getTotal(task);
                info.mStatus = TaskStatus.RUNNING;
            }
        } else {
            // 未有记录
            StatusUtil.Status temp = StatusUtil.getStatus(task);
            if (temp == StatusUtil.Status.COMPLETED) {
                info.mStatus = TaskStatus.COMPLETED;
                info.current = 100l;
                info.total = 100l;
            } else {
                // Any StatusUtil state not listed maps to UNKNOWN.
                switch (temp) {
                    case IDLE:
                        info.mStatus = TaskStatus.IDLE;
                        break;
                    case PENDING:
                        info.mStatus = TaskStatus.PENDING;
                        break;
                    case RUNNING:
                        info.mStatus = TaskStatus.RUNNING;
                        break;
                    default:
                        info.mStatus = TaskStatus.UNKNOWN;
                        break;
                }
                // With breakpoint info, the real byte counts are used, for example 500,000 of
                // 2,000,000; without it the result is 0 of 100.
                BreakpointInfo breakpointInfo = StatusUtil.getCurrentInfo(task);
                if (breakpointInfo != null) {
                    info.total = breakpointInfo.getTotalLength();
                    info.current = breakpointInfo.getTotalOffset();
                } else {
                    info.total = 100l;
                    info.current = 0l;
                }
            }
        }
        return info;
    }

    /**
     * 设置用户id
     *
     * @param task 任务
     * @param uid  用户id
     */
    public static void setUid(DownloadTask task, String uid) {
        TagUtil.setUserId(task, uid);
    }

    /**
     * 获取任务用户id
     *
     * @param task 任务
     * @return 用户id
     */
    public static String getUid(DownloadTask task) {
        return TagUtil.getUserId(task);
    }

    /**
     * 设置课程id
     *
     * @param task     任务
     * @param courseId 课程id
     */
    public static void setCourseId(DownloadTask task, String courseId) {
        TagUtil.setCourseId(task, courseId);
    }

    /**
     * 获取课程id
     *
     * @param task 任务
     * @return 课程id
     */
    public static String getCourseId(DownloadTask task) {
        return TagUtil.getOrDefault(task, TagUtil.TAG_COURSE_ID, null);
    }

    /**
     * 获取视频的远程id
     *
     * @param task 任务
     * @return 视频vid
     */
    public static String getVideoVId(DownloadTask task) {
        return TagUtil.getOrDefault(task, TagUtil.TAG_VIDEO_VID, null);
    }

    /**
     * 获取任务所属的视频id
     *
     * @param task 任务
     * @return 对应的根据数据库表生成的id
     */
    public static long getVideoId(DownloadTask task) {
        // Returns 0 when no database row id was tagged on the task.
        return TagUtil.getOrDefault(task, TagUtil.TAG_VIDEO_ID, 0l);
    }

    /**
     * 设置任务所属视频记录id
     *
     * @param task    任务
     * @param videoId 任务所属视频记录的id
     */
    public static void setVideoId(DownloadTask task, long videoId) {
        task.addTag(TagUtil.TAG_VIDEO_ID, videoId);
    }

    /**
     * 查找course
     *
     * @param uid      用户id
     * @param courseId 课程id
     * @return 返回course信息或者null 未找到
     */
    public static Course findCourseByCId(String uid, String courseId) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // Both uid and course id must match; the first match is returned.
            ArrayList<Course> course_int = db.query(QueryBuilder.create(Course.class).whereEquals("uid", uid).whereAppendAnd().whereEquals("cid", courseId));
            if (course_int.isEmpty()) {
                return null;
            }
            return course_int.get(0);
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * 查找video
     *
     * @param uid 用户id
     * @param vId 视频id
     * @return 返回video信息或者null 未找到
     */
    public static Video findVideoByVId(String uid, String vId) {
        LiteOrm db = null;
        try {
            db = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_VIDEO_CACHE_RECORD);
            // Both uid and vid must match; the first match is returned.
            ArrayList<Video> video_int = db.query(QueryBuilder.create(Video.class).whereEquals("uid", uid).whereAppendAnd().whereEquals("vid", vId));
            if (video_int.isEmpty()) {
                return null;
            }
            return video_int.get(0);
        } finally {
            if (db != null) {
                db.releaseReference();
            }
        }
    }

    /**
     * Fans OkDownload events out to a set of callbacks while mirroring progress, total, end flag
     * and end cause into the task's tags for getTaskInfo.
     */
    public static class DownloadProgressListener extends DownloadListener1 {
        /**
         * A HashSet, so registering the same callback twice delivers each event once.
         */
        private final Set<DownloadCallBack> mDownloadCallBacks = new HashSet<>();
        private final ReentrantLock lock = new ReentrantLock();

        /**
         * A null callback passed on its own arrives as a one-element array holding null, which is
         * why null is removed after copying.
         */
        public DownloadProgressListener(DownloadCallBack... listeners) {
            super();
            if (listeners != null && listeners.length > 0) {
                this.mDownloadCallBacks.addAll(Arrays.asList(listeners));
                this.mDownloadCallBacks.remove(null);
            }
        }

        /**
         * Adds to the set that progress and taskEnd iterate.
         */
        public void registerCallBack(DownloadCallBack callBack) {
            this.mDownloadCallBacks.add(callBack);
        }

        public void unregisterCallBack(DownloadCallBack callBack) {
            this.mDownloadCallBacks.remove(callBack);
        }

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            // Clears the end flag so getTaskInfo treats a started or restarted task as running.
            setEnd(task, false); // 标记为任务未结束
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            setEnd(task, false); // 标记为任务未结束
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            // The lock covers both the tag writes and the callback loop, so progress and taskEnd
            // do not interleave their updates.
            try {
                // 记录下载进度
                lock.lock();
                setProgress(task, currentOffset);
                setTotal(task, totalLength);
                for (DownloadCallBack callBack : mDownloadCallBacks) {
                    callBack.onProgress(task, currentOffset, totalLength);
                }
            } finally {
                lock.unlock();
            }
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            try {
                lock.lock();
                setEnd(task, true); // 记录任务已经结束
                // Stored as a name so getTaskInfo can rebuild the cause with EndCause.valueOf.
                setStatus(task, cause.name());// 使用 cause.name() 存取是为了与 EndCause.valueOf()互转
                for (DownloadCallBack callBack : mDownloadCallBacks) {
                    callBack.onDownloaded(task, cause);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Receives the events a DownloadProgressListener forwards: progress with offsets in bytes, and
     * the end cause once a task stops.
     */
    public interface DownloadCallBack {
        void onDownloaded(DownloadTask task, EndCause cause);

        void onProgress(DownloadTask task, long currentOffset, long totalLength);
    }

    /**
     * Holds the wrapped callback weakly so a listener's set does not keep it reachable; once it is
     * collected, both methods do nothing, but the wrapper itself stays registered.
     */
    public static class WeakDownloadCallBack implements DownloadCallBack {
        private final WeakReference<DownloadCallBack> mRef;

        public WeakDownloadCallBack(DownloadCallBack ref) {
            this.mRef = new WeakReference<>(ref);
        }

        @Override
        public void onDownloaded(DownloadTask task, EndCause cause) {
            DownloadCallBack back = mRef.get();
            if (back != null) {
                back.onDownloaded(task, cause);
            }
        }

        @Override
        public void onProgress(DownloadTask task, long currentOffset, long totalLength) {
            DownloadCallBack back = mRef.get();
            if (back != null) {
                back.onProgress(task, currentOffset, totalLength);
            }
        }
    }
}

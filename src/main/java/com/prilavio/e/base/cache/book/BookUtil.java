/*
 * Keeps a per-user offline cache of books under BASE_DIR/uid/bookId/bookVersion, with book.json as
 * the description and every other file placed at its remote URL's path inside that directory.
 * downloadBook registers a BookDescriptionFileDownloader in a static map, fetches book.json,
 * parses it, then on a thread pool downloads the cover, page images and coordinate audio as one
 * batch. It reports progress, success or failure on the main handler and removes the map entry.
 * isCached parses book.json again and checks each referenced page and audio file. A LiteOrm
 * database holds BookCacheRecord rows per user.
 */
package com.prilavio.e.base.cache.book;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.consts.Const;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.fileutils.StreamUtils;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class BookUtil {


    /**
     * Arguments go in as bookId, version, uid; for example bookId "12", version "3" and uid "u1"
     * give the key "12_3_u1".
     */
    public static final String DOWNLOADING_BOOK_KEY_FORMAT = "%s_%s_%s"; // bookid bookversion uid

    public static final String BOOK_JSON = "book.json";
    private static final File BASE_DIR = Const.BOOK_CACHE_DIR;

    /**
     * In-flight downloads by key: downloadBook adds an entry and doComplete removes it, so an
     * entry means a download is running and blocks a second start for the same key.
     */
    private static final Map<String, BookDescriptionFileDownloader> DOWNLOADING_BOOK_MAP = new HashMap<>();
    private static final String DB_BOOK_CACHE_RECORD = "db_book_cache_record";

    /**
     * 书籍是否已缓存
     *
     * @param bookId      书籍ID
     * @param bookVersion 书籍版本
     */
    public static boolean isCached(String bookId, String bookVersion) {
        // With no logged-in SimpleUser the book counts as not cached.
        IUser user = UserManager.getInstance().getCurrentUser();
        if (user instanceof SimpleUser) {
            return isCached(((SimpleUser) user).getUid(), bookId, bookVersion);
        }
        return false;
    }

    /**
     * Lets a caller find a running download and attach a fresh callback through
     * setBookDownloadCallback; returns null when no user is logged in or nothing is downloading.
     */
    public static BookDescriptionFileDownloader getDownloadListener(String bookId, String versionId) {
        IUser user = UserManager.getInstance().getCurrentUser();
        if (user instanceof SimpleUser) {
            return getDownloadListener(bookId, versionId, ((SimpleUser) user).getUid());
        }
        return null;
    }

    public static BookDescriptionFileDownloader getDownloadListener(String bookId, String versionId, String uid) {
        String key = String.format(DOWNLOADING_BOOK_KEY_FORMAT, bookId, versionId, uid);
        return DOWNLOADING_BOOK_MAP.get(key);
    }

    public static boolean isCaching(String bookId, String bookVersion) {
        IUser user = UserManager.getInstance().getCurrentUser();
        if (user instanceof SimpleUser) {
            final SimpleUser simpleUser = (SimpleUser) user;
            if (!TextUtils.isEmpty(simpleUser.getUid())) {
                return isCaching(bookId, bookVersion, simpleUser.getUid());
            }
        }
        return false;
    }

    public static boolean isCaching(String bookId, String bookVersion, String uid) {
        // Needs both the version directory and a map entry; downloadBook creates the directory
        // before adding the entry, so both hold for the whole download.
        final File userCacheDir = new File(BASE_DIR, uid);
        if (!userCacheDir.exists()) return false;
        final File bookDir = new File(userCacheDir, bookId);
        if (!bookDir.exists()) return false;
        final File versionDir = new File(bookDir, bookVersion);
        if (!versionDir.exists()) return false;
        return DOWNLOADING_BOOK_MAP.get(String.format(DOWNLOADING_BOOK_KEY_FORMAT, bookId, bookVersion, uid)) != null;
    }

    /**
     * 书籍是否已缓存
     *
     * @return {@code true} 如果已经缓存
     */
    public static boolean isCached(BookCacheRecord record) {
        return isCached(record.getBookId(), record.getBookVersion());
    }

    /**
     * 获取书籍缓存的基础文件夹
     */
    public static File getBaseDir() {
        return BASE_DIR;
    }


    /**
     * 书籍是否已缓存
     *
     * @param bookId      书籍ID
     * @param bookVersion 书籍版本
     */
    public static boolean isCached(String uid, String bookId, String bookVersion) {
        // Each missing directory level returns false without creating anything; only when
        // book.json exists is it parsed and each referenced file checked.
        final File userCacheDir = new File(BASE_DIR, uid);
        if (!userCacheDir.exists()) return false;
        final File bookDir = new File(userCacheDir, bookId);
        if (!bookDir.exists()) return false;
        final File versionDir = new File(bookDir, bookVersion);
        if (!versionDir.exists()) return false;
        final File descriptionFile = new File(versionDir, BOOK_JSON);
        if (!descriptionFile.exists()) return false;
        return isCachedInternal(versionDir, descriptionFile);
    }

    /**
     * 获取书籍描述文件
     */
    public static File getBookDescriptionFile(String uid, String bookId, String bookVersion) {
        final File userCacheDir = new File(BASE_DIR, uid);
        // Unlike isCached, this creates every missing directory level and throws if that fails,
        // then returns null when book.json is absent.
        if (!userCacheDir.exists() && !userCacheDir.mkdirs()) {
            throw new IllegalArgumentException("Can't create directory"); // shouldn't be here
        }
        final File bookDir = new File(userCacheDir, bookId);
        if (!bookDir.exists() && !bookDir.mkdirs())
            throw new IllegalArgumentException("Can't create directory"); // shouldn't be here

        final File versionDir = new File(bookDir, bookVersion);
        if (!versionDir.exists() && !versionDir.mkdirs())
            throw new IllegalArgumentException("Can't create directory"); // shouldn't be here
        final File descriptionFile = new File(versionDir, BOOK_JSON);
        if (!descriptionFile.exists()) return null;
        return descriptionFile;
    }


    private static boolean isCachedInternal(File versionDir, File descriptionFile) {
        // An unreadable or unparsable description means not cached.
        final Book book = parseBook(descriptionFile);
        if (book == null) return false;
        return isCachedInternal(versionDir, book);
    }

    public static Book parseBook(File descriptionFile) {
        FileInputStream fis = null;
        try {
            // Reads the whole file as UTF-8 and maps it onto Book with fastjson; any exception,
            // such as a missing file or bad JSON, is printed and gives null, and the stream is
            // closed in finally.
            fis = new FileInputStream(descriptionFile);
            String json = StreamUtils.readToString(fis, "UTF-8");
            return JSON.parseObject(json, Book.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(fis);
        }
        return null;
    }

    private static boolean isCachedInternal(File versionDir, Book book) {
        final List<BookPage> pages = book.getData();
        // A null page list means not cached; an empty list passes, because the loop then checks
        // nothing.
        if (pages == null) return false;
        for (BookPage page : pages) {
            final String img = page.getTextImgAddress(); // 教材内容
            // resolveInDir throws IllegalArgumentException for a path that leaves versionDir, and
            // the exception goes on to the caller of isCached.
            final File localFile = resolveInDir(versionDir, img); // 本地文件目录
            // Going through a file URI turns the resolved path into an absolute File for the same
            // location.
            File imageFile = new File(localFile.toURI());  // 本地教材内容文件
            // A zero-length file counts as missing, so an empty or cut-off download makes the book
            // not cached.
            if (!imageFile.exists() || imageFile.length() == 0) return false;

            // 检查音频资源是否已缓存
            final List<BookPageCoordinate> coordinates = page.getBookCoordinates();
            if (coordinates != null) {
                for (BookPageCoordinate coordinate : coordinates) {
                    final String audioFile = coordinate.getAudioFileAddress();
                    final File audioLocalFile = resolveInDir(versionDir, audioFile);
                    final File localAudioFile = new File(audioLocalFile.toURI());
                    if (!localAudioFile.exists() || localAudioFile.length() == 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /*****************************************************************************************
     * *                                         增删改查
     *****************************************************************************************
     */

    public static List<BookCacheRecord> getBookCacheRecords(String uid, Context context) {
        LiteOrm liteOrm = null;
        // A new cascade LiteOrm instance is opened on each call and released in finally; any
        // exception while opening or querying gives an empty list.
        try {
            liteOrm = LiteOrm.newCascadeInstance(context, DB_BOOK_CACHE_RECORD);
            return liteOrm.query(QueryBuilder.create(BookCacheRecord.class).whereEquals("uid", uid));
        } catch (Exception e) {
            return Collections.emptyList();
        } finally {
            if (liteOrm != null)
                liteOrm.releaseReference();
        }
    }

    public static List<BookCacheRecord> getBookCacheRecords() {
        IUser user = UserManager.getInstance().getCurrentUser();
        if (user instanceof SimpleUser) {
            // Without a logged-in SimpleUser the result is an empty list, never null.
            return getBookCacheRecords(((SimpleUser) user).getUid(), CommonApplication.getInstance());
        }

        return Collections.emptyList();
    }

    /**
     * 获取对应书籍存储远程路径和本地路径
     *
     * @param bookId      书籍ID
     * @param bookVersion 书籍版本ID
     * @param remoteURL   远程路径
     * @return 返回对应的本地存储文件
     */
    public static File getLocalFileForRemoteURL(String uid, String bookId, String bookVersion, String remoteURL) {
        // This creates the version directory if it is missing, maps the URL inside it and creates
        // the file's own folder, so that parallel downloads into it don't race to make it.
        final File bookDir = getBaseDirForBook(uid, bookId, bookVersion);
        final File file = resolveInDir(bookDir, remoteURL);
        file.getParentFile().mkdirs();
        return file;
    }

    private static File resolveInDir(File dir, String remoteURL) {
        final File file = new File(dir, URI.create(remoteURL).getPath());
        try {
            final String dirPath = dir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(dirPath)) return file;
        } catch (IOException ignored) {
        }
        throw new IllegalArgumentException("Path outside book directory: " + remoteURL);
    }

    @NonNull
    public static File getBaseDirForBook(String uid, String bookId, String bookVersion) {
        // Creates each missing level in turn and throws IllegalStateException if a level can't be
        // made; the returned version directory always exists.
        final File baseDir = new File(BASE_DIR, uid);

        if (!baseDir.exists() && !baseDir.mkdirs()) {
            throw new IllegalStateException("Can't create directory " + baseDir); // shouldn't be here
        }
        final File bookDir = new File(baseDir, bookId);
        if (!bookDir.exists() && !bookDir.mkdirs()) {
            throw new IllegalStateException("Can't create directory " + bookDir);// shouldn't be here
        }

        final File bookVersionDir = new File(bookDir, bookVersion);
        if (!bookVersionDir.exists() && !bookVersionDir.mkdirs()) {
            throw new IllegalStateException("Can't create directory " + bookVersionDir);  // shouldn't be here
        }
        return bookVersionDir;
    }

    /**
     * 获取对应书籍存储远程路径和本地路径
     *
     * @param bookId      书籍ID
     * @param bookVersion 书籍版本ID
     * @param remoteURL   远程路径
     * @return 返回对应的本地存储文件
     */
    public static File getLocalFileForRemoteURL(String bookId, String bookVersion, String remoteURL) {
        // Without a logged-in SimpleUser this throws IllegalStateException instead of returning
        // null.
        final IUser user = UserManager.getInstance().getCurrentUser();
        if (user instanceof SimpleUser) {
            final SimpleUser simpleUser = (SimpleUser) user;
            return getLocalFileForRemoteURL(simpleUser.getUid(), bookId, bookVersion, remoteURL);
        }
        throw new IllegalStateException("Not login yet");
    }

    /**
     * 书籍缓存记录加入数据库
     */
    public static void addCacheRecord(BookCacheRecord record) {
        LiteOrm liteOrm = null;
        try {
            // No catch here, so a failing save goes on to the caller; the LiteOrm reference is
            // still released.
            liteOrm = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_BOOK_CACHE_RECORD);
            liteOrm.save(record);
        } finally {
            if (liteOrm != null)
                liteOrm.releaseReference();
        }

    }

    public static BookCacheRecord findCacheRecord(String uid, String bookId) {
        LiteOrm liteOrm = null;
        BookCacheRecord result = null;
        try {
            liteOrm = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DB_BOOK_CACHE_RECORD);
            // Matches on both book_id and uid; if several rows match, the first returned by the
            // query is used, and no match gives null.
            final ArrayList<BookCacheRecord> records = liteOrm.query(QueryBuilder.create(BookCacheRecord.class).whereEquals("book_id", bookId).whereAppendAnd().whereEquals("uid", uid));
            if (records != null && !records.isEmpty()) {
                result = records.get(0);
            }
        } finally {
            if (liteOrm != null)
                liteOrm.releaseReference();
        }
        return result;
    }

    /**
     * @param bookId         书籍ID
     * @param bookVersion    书籍版本
     * @param coverUrl       书籍封面url
     * @param descriptionUrl 书籍描述文件URL
     */
    public static void downloadBook(String uid, String bookId, String bookVersion, String coverUrl, String descriptionUrl, BookDownloadCallback callback) {
        final String key = String.format(DOWNLOADING_BOOK_KEY_FORMAT, bookId, bookVersion, uid);
        // A second call for the same key returns here, and its callback is not registered; a
        // caller that needs updates attaches one through getDownloadListener.
        if (DOWNLOADING_BOOK_MAP.get(String.format(DOWNLOADING_BOOK_KEY_FORMAT, bookId, bookVersion, uid)) != null) { // 任务已存在
            return;
        }
        // The version directory is created first so the description task has a folder to write
        // book.json into.
        final File baseDirForBook = getBaseDirForBook(uid, bookId, bookVersion);

        // setPassIfAlreadyCompleted(false) makes an existing book.json download again instead of
        // being skipped, and progress callbacks are throttled to at most one every 30 ms.
        final DownloadTask downloadTask = new DownloadTask.Builder(descriptionUrl, baseDirForBook)
                .setFilename(BOOK_JSON)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();

        final BookDescriptionFileDownloader bookDescriptionFileDownloader = new BookDescriptionFileDownloader(callback, uid, bookId, bookVersion, coverUrl);

        // The entry is added before enqueue, so the duplicate check above already sees it while
        // the description is still downloading.
        DOWNLOADING_BOOK_MAP.put(key, bookDescriptionFileDownloader);
        // 书籍描述文件下载
        downloadTask.enqueue(bookDescriptionFileDownloader);
    }


    /**
     * Empty implementations of every DownloadListener1 callback, so subclasses override only
     * taskEnd.
     */
    private static class DownloadListener1Wrapper extends DownloadListener1 {

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception exception, @NonNull Listener1Assist.Listener1Model model) {

        }
    }

    /**
     * Follows one book download from the description file through the resource batch. The callback
     * sits in an AtomicReference so it can be swapped from another thread while pool and
     * main-thread code read it.
     */
    public static class BookDescriptionFileDownloader extends DownloadListener1Wrapper {


        /**
         * One cached pool shared by all downloaders; each parsed book gets one task, which builds
         * the batch and blocks while waiting for it.
         */
        private static final ExecutorService executorService = Executors.newCachedThreadPool();
        private final AtomicReference<BookDownloadCallback> mBookDownloadCallback;
        private String uid;
        private String bookId;
        private String bookVersion;
        private String bookCoverUrl;

        BookDescriptionFileDownloader(BookDownloadCallback callback, String uid, String bookId, String bookVersion, String bookCoverUrl) {
            super();
            this.mBookDownloadCallback = new AtomicReference<>(callback);
            this.uid = uid;
            this.bookId = bookId;
            this.bookVersion = bookVersion;
            this.bookCoverUrl = bookCoverUrl;
        }

        public void setBookDownloadCallback(BookDownloadCallback callback) {
            // Null is allowed, since every callback helper checks for null before calling.
            this.mBookDownloadCallback.set(callback);
        }


        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
            final File downloadFile = task.getFile();
            // Only COMPLETED goes on to parsing; any other end cause fails the whole book, unlike
            // the resource batch, which also accepts SAME_TASK_BUSY.
            if (cause == EndCause.COMPLETED) {
                onDescriptionFileDownloaded(downloadFile);
            } else {
                onDescriptionFileDownloadFailed();
            }
        }

        private void onDescriptionFileDownloadFailed() {
            callbackFailure();
        }

        private void callbackFailure() {
            // The map entry is removed before the callback runs, so a callback that starts the
            // same book again isn't blocked by the old entry.
            doComplete();
            final BookDownloadCallback callback = mBookDownloadCallback.get();
            if (callback != null) {
                callback.onFailed();
            }
        }

        private void doComplete() {
            DOWNLOADING_BOOK_MAP.remove(String.format(DOWNLOADING_BOOK_KEY_FORMAT, bookId, bookVersion, uid));
        }

        private void callbackSuccessful() {
            doComplete();
            final BookDownloadCallback callback = mBookDownloadCallback.get();
            if (callback != null) {
                callback.onSuccessful();
            }
        }

        private void callbackProgress(int progress) {
            // Progress leaves the map entry in place; only success or failure ends the download.
            final BookDownloadCallback callback = mBookDownloadCallback.get();
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        private void onDescriptionFileDownloaded(File file) {
            // The description is parsed on the thread that delivers taskEnd; a parse failure
            // reports failure at once without using the pool.
            final Book book = parseBook(file);
            // 描述文件无法解析时按失败处理
            if (book == null) {
                callbackFailure();
                return;
            }
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    final List<BookPage> pages = book.getData();
                    if (pages != null) {
                        final List<DownloadTask> downloadTasks = new ArrayList<>();
                        try {
                            // The cover is optional: only URLs that start with "http" in any
                            // letter case are added, so a relative path or null skips it.
                            if (isValidOnlineUrl(bookCoverUrl)) {
                                // 下载封面
                                final File localFileForCoverURL = getLocalFileForRemoteURL(uid, bookId, bookVersion, bookCoverUrl);
                                downloadTasks.add(new DownloadTask.Builder(bookCoverUrl, localFileForCoverURL.getParentFile())
                                        .setFilename(localFileForCoverURL.getName())
                                        .setMinIntervalMillisCallbackProcess(30)
                                        .setPassIfAlreadyCompleted(false)
                                        .build());
                            }


                            // One task per page image plus one per coordinate audio; a cover with
                            // 2 pages of 3 coordinates each gives 1 + 2 + 6 = 9 tasks.
                            for (BookPage page : pages) {
                                final String remoteImage = page.getTextImgAddress();
                                final File localBookContentFile = getLocalFileForRemoteURL(uid, bookId, bookVersion, remoteImage);
                                downloadTasks.add(new DownloadTask.Builder(remoteImage, localBookContentFile.getParentFile())
                                        .setFilename(localBookContentFile.getName())
                                        .setMinIntervalMillisCallbackProcess(30)
                                        .setPassIfAlreadyCompleted(false)
                                        .build());

                                // 需要下载音频资源
                                final List<BookPageCoordinate> coordinates = page.getBookCoordinates();
                                if (coordinates != null) {
                                    for (BookPageCoordinate coordinate : coordinates) {
                                        final String audioFile = coordinate.getAudioFileAddress();
                                        final File localAudioFile = getLocalFileForRemoteURL(uid, bookId, bookVersion, audioFile);
                                        downloadTasks.add(new DownloadTask.Builder(audioFile, localAudioFile.getParentFile())
                                                .setFilename(localAudioFile.getName())
                                                .setMinIntervalMillisCallbackProcess(30)
                                                .setPassIfAlreadyCompleted(false)
                                                .build());
                                    }
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            // An escaping or malformed URL stops the whole book before anything is
                            // enqueued, and failure is reported on the main thread.
                            runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    callbackFailure();
                                }
                            });
                            return;
                        }

                        // The latch starts at the task count; each success counts it down once and
                        // a failure drains it, so await always returns once every task succeeds or
                        // any one fails. With zero tasks await returns at once.
                        final CountDownLatch latch = new CountDownLatch(downloadTasks.size());
                        final DownloadTask[] downloadTasks1 = downloadTasks.toArray(new DownloadTask[0]);
                        final AtomicBoolean isFailure = new AtomicBoolean(false);
                        DownloadTask.enqueue(downloadTasks1, new DownloadListener1Wrapper() {
                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                                // After a failure has drained the latch, later task ends, such as
                                // the cancellations, are ignored and change nothing.
                                if (latch.getCount() <= 0) return;// 如果计数器为零表明任务已经失败
                                // SAME_TASK_BUSY counts as done for this batch, the same as
                                // COMPLETED.
                                if (cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY) {
                                    latch.countDown(); //任务成功
                                    // Percentage of finished tasks, rounded up: with 9 tasks and 4
                                    // done the count is 5, so 4/9 x 100 = 44.4 gives 45, and the
                                    // last task gives 100.
                                    final int progress = (int) Math.ceil(((downloadTasks1.length - latch.getCount()) * 1.0f / downloadTasks1.length) * 100);
                                    runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callbackProgress(progress);
                                        }
                                    });
                                } else { // 任务失败
                                    // isFailure is set before the latch is drained, so the waiting
                                    // thread sees true once await returns; the remaining tasks are
                                    // cancelled.
                                    isFailure.set(true);
                                    DownloadTask.cancel(downloadTasks1);
                                    while (latch.getCount() > 0) // 释放最多等待的数量.
                                        latch.countDown();
                                }
                            }
                        });
                        try {
                            // Blocks the pool thread, not the main thread; if interrupted, waiting
                            // stops and the outcome is read from isFailure as it stands.
                            latch.await();
                        } catch (InterruptedException e) {
                        }
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // doComplete runs even when no callback is set at this point, so
                                // the map entry is always removed.
                                if (isFailure.get()) {
                                    callbackFailure();
                                } else {
                                    callbackSuccessful();
                                }
                            }
                        });

                    }
                }
            });

        }

        private void runOnUIThread(Runnable runnable) {
            // Posts to the application's main handler, so callback methods and the map removal
            // reached from the pool thread all run on the main thread.
            CommonApplication.getMainHandler().post(runnable);
        }

    }


    /**
     * Progress is the rounded-up percentage of resource tasks finished; a description that fails
     * to download or parse, or a bad resource path, ends in onFailed without any progress calls.
     */
    public interface BookDownloadCallback {

        /**
         * 获取下载进度
         *
         * @param progress 进度
         */
        void onProgress(int progress);

        /**
         * 下载成功
         */
        void onSuccessful();

        /**
         * 下载失败
         */
        void onFailed();
    }

    private static boolean isValidOnlineUrl(String input) {
        if (input == null) return false;
        // Lowercasing makes the prefix check case-insensitive; any string that starts with "http"
        // passes, and that includes every "https" URL.
        input = input.toLowerCase();
        return input.startsWith("http") || input.startsWith("https");
    }

}

/*
 * Derives image file names and queues downloads with the system DownloadManager into external
 * public directories. downloadImage picks a name through getImageFileNameForUrl and passes it to
 * download, which enqueues a request and returns its id. DownloadReceiver handles the completion
 * broadcast by reading the id back, looking up the file's local URI and showing a success or
 * failure toast. fileCacheDir is the public Pictures directory, and only getImageFilePathForUrl
 * uses it, to predict where an image will land.
 */
package com.alnelin.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.R;

import java.io.File;

/**
 * 下载器,用来下载,注册广播接收器{@link DownloadReceiver}监听下载结果
 * <p>使用{@link #downloadImage(Context, String, String)}下载图片</p>
 * <p>使用{@link #download(Context, String, String, String)}下载文件</p>
 */
public class Downloader {
    /***用来下载的图片**/
    private static final File fileCacheDir;

    //初始化配置
    static {
        /** 初始化本地路径**/
        fileCacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * 获取本地缓存路径,图片缓存的路径
     *
     * @param url      图片下载的地址
     * @param toSaveAs 保存为的文件名,可以为空,不为空和优先使用该参数来组装文件名
     * @return 路径
     */
    public static String getImageFilePathForUrl(String url, String toSaveAs) {
        return new File(fileCacheDir.getAbsolutePath(), getImageFileNameForUrl(url, toSaveAs)).getAbsolutePath();
    }

    /**
     * 获取图片文件的名字
     *
     * @param url      url
     * @param toSaveAs 想要保存的文件名
     * @return 自动生成图片文件名
     */
    public static String getImageFileNameForUrl(String url, String toSaveAs) {
        // A non-empty toSaveAs is returned unchanged. Otherwise the last URL path segment is used,
        // with getName stripping any directory part.
        try {
            //尝试从URL路径中取得文件名,当文件名不合适时,使用自动生成的名字
            if (TextUtils.isEmpty(toSaveAs)) {
                final Uri uri = Uri.parse(url);
                toSaveAs = new File(uri.getLastPathSegment()).getName();
            }
        } catch (Exception e) {
            //异常,说明文件名不合适,使用自动生成的文件名
            toSaveAs = Md5Utils.getMD5Str(url) + ".jpg";
        }
        return toSaveAs;
    }

    /**
     * 下载图片
     *
     * @param context  上下文
     * @param url      图片下载的地址
     * @param toSaveAs 保存为的文件名,可以为空,不为空和优先使用该参数来组装文件名
     */
    public static void downloadImage(Context context, String url, @Nullable String toSaveAs) {
        // download() hands savePath to setDestinationInExternalPublicDir, which takes a directory type.
        download(context, url, Environment.DIRECTORY_PICTURES, getImageFileNameForUrl(url, toSaveAs));
    }


    /**
     * 将文件下载到用户给定的文件夹下面
     *
     * @param context  上下文
     * @param url      下载的路径
     * @param savePath 将文件保存到哪個路徑下
     * @param saveAs   将文件保存为什么名字
     * @return 返回下载id,无法获取下载服务时返回 -1
     */
    public static long download(Context context, String url, String savePath, String saveAs) {

        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a download service nothing is queued and -1 is returned in place of a download
        // id.
        if (manager == null) {
            return -1L;
        }
        /* 开始下载操作 **/
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setVisibleInDownloadsUi(true);

        // Lets the media scanner index the finished file so it shows up in gallery apps.
        request.allowScanningByMediaScanner();

        request.setDestinationInExternalPublicDir(savePath, saveAs);
        // The notification title is the localized tip with the file name substituted in.
        request.setTitle(String.format(context.getString(R.string.image_downloading_tip), saveAs));
        /** 开始下载 **/
        return manager.enqueue(request);
    }

    public static class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            /** 获取下载id **/
            long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Looked up before the action is checked; DownloadManager returns null here for a
            // download that did not finish successfully, which drives the failure branch.
            final Uri path = manager.getUriForDownloadedFile(downloadId);

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                /** 下载成功进行相关操作**/
                if (path != null) {
                    /** 要下载的文件在下载队列中,说明下载成功 **/
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    // An empty cursor means the id is no longer tracked, and then no toast is
                    // shown.
                    if (cursor.moveToFirst()) {
                        final String path1 = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        ALog.i("Downloader", "File downloaded " + new File(Uri.parse(path1).getPath()).getName());
                        CommonApplication.showToast(context, "下载成功", 0);
                    }
                } else {
                    /** 下载失败 **/
                    CommonApplication.showToast(context, "下载失败", 0);
                }
            }
        }
    }
}

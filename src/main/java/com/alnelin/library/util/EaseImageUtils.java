/*
 * Maps remote image URLs to local file paths in the SDK's image directory, giving thumbnails a
 * name prefixed with th.
 */
package com.alnelin.library.util;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class EaseImageUtils extends ImageUtils {



    public static String getImagePath(String remoteUrl){
    	// Keeps only the text after the last slash; with no slash, lastIndexOf gives -1, so the
    	// whole string is used.
    	String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
        EMLog.d("msg", "image path:" + path);
        return path;
    }
    
    public static String getThumbnailImagePath(String thumbRemoteUrl){
    	String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + "th"+thumbImageName;
        EMLog.d("msg", "thum image path:" + path);
        return path;
    }
}

package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for Umeng share: hears how a sign-in with a platform ended.
 */
public interface UMAuthListener {

    /**
     * @param data the platform's user: "uid", "name" and "iconurl"
     */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onCancel(SHARE_MEDIA platform, int action);
}

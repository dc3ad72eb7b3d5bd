package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share: the platforms' app keys. Only WeChat is shared to, and there is no
 * WeChat app to hand its keys to, so only whether they were set is kept.
 */
public class PlatformConfig {

    /**
     * A platform whose keys were set.
     */
    public static class Platform {
    }

    private static volatile Platform sWeixin;

    public static void setWeixin(String appId, String appSecret) {
        sWeixin = new Platform();
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    /**
     * @return the platform, or null when its keys were not set
     */
    public static Platform getPlatform(SHARE_MEDIA media) {
        // The media is ignored here; the SDK looks each one up.
        return sWeixin;
    }
}

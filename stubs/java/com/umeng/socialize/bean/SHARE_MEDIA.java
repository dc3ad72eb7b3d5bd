package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share: the platforms shared to.
 */
public enum SHARE_MEDIA {
    WEIXIN
}

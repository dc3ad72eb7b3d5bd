package com.umeng.weixin.umengwx;

/**
 * Stand-in for Umeng share's WeChat module: a request WeChat sends.
 */
public class b {
}

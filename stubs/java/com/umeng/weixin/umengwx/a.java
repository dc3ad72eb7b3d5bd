package com.umeng.weixin.umengwx;

/**
 * Stand-in for Umeng share's WeChat module: a response WeChat sends back.
 */
public class a {
}

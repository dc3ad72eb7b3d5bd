package com.umeng.weixin.umengwx;

/**
 * Stand-in for Umeng share's WeChat module: takes what WeChat sends back.
 */
public interface e {
    void a(a response);

    void a(b request);
}

package com.alnelin.common.requests;

import android.os.Handler;

import com.alnelin.common.CommonApplication;

/**
 * 通过 Handler 交付结果的请求
 */
public abstract class HandlerRequest {

    /**
     * @return 主线程的 Handler
     */
    public static Handler getMainHandler() {
        return CommonApplication.getMainHandler();
    }
}

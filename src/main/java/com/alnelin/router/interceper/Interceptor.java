package com.alnelin.router.interceper;

import android.net.Uri;
import android.os.Bundle;

import com.alnelin.router.protocol.ProtocolParser;

/**
 * Hook run before each supporting parser loads. It may observe the call, or veto that parser by
 * returning false.
 */
public interface Interceptor {
    /**
     * 拦截器
     *
     * @param uri 将要访问的具体页面(Uri形式)
     * @param bundle 将要携带的参数(Bundle形式)
     * @param parser 解析器 {@link com.alnelin.router.protocol.ProtocolParser}
     * @return 是否放行,如果返回false 则跳过当前解析器
     */
    boolean intercept(Uri uri, Bundle bundle, ProtocolParser parser);
}

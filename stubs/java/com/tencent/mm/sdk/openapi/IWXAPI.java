package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK: the app's link to WeChat (made by {@link WXAPIFactory}).
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Hands a payment over to WeChat.
     *
     * @return whether it was handed over
     */
    boolean sendReq(PayReq req);
}

package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (billing). There is no WeChat app: a payment request is taken and
 * answered at once, to {@link #payListener} if one is set, with {@link #payResult}, which is
 * "cancelled" unless a test sets it. Nothing here ever reports a payment made by itself.
 */
public class WXAPIFactory {
    /**
     * WeChat's result codes: paid, cancelled by the user.
     */
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    /**
     * The answer to every payment; only a test sets it.
     */
    public static volatile int payResult = ERR_USER_CANCEL;

    /**
     * Hears the answers to payments.
     */
    public interface PayListener {
        void onPayResult(PayReq req, int errCode);
    }

    public static volatile PayListener payListener;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                PayListener listener = payListener;
                if (listener != null) {
                    listener.onPayResult(req, payResult);
                }
                return true;
            }
        };
    }
}

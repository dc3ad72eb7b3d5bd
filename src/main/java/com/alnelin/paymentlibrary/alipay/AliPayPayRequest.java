package com.alnelin.paymentlibrary.alipay;

import android.app.Activity;

import com.alnelin.common.managements.pay.PayRequest;

/**
 * An Alipay payment of an order the server signed; Alipay shows its pay screen over the activity.
 */
public class AliPayPayRequest extends PayRequest {

    /**
     * Held until the request is dropped; Alipay's pay screen opens over it.
     */
    private final Activity mActivity;

    /**
     * @param partner    the merchant id for an order signed on the device; null, the server signs
     * @param seller     the seller account for an order signed on the device; null, the server signs
     * @param rsaPrivate the key for an order signed on the device; null, the server signs
     * @param orderInfo  the signed order string from the server
     */
    public AliPayPayRequest(Activity activity, String partner, String seller, String rsaPrivate, String orderInfo) {
        // The signed order string is passed for both values of the base request; the pay action
        // reads it back with getTn. The partner, seller and key arguments are not kept.
        super(orderInfo, orderInfo);
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}

package com.alnelin.common.managements.pay;

/**
 * Told on the main thread how a payment sent through {@link PaymentManager} ended.
 */
public interface IPayCallBack {

    /**
     * Called once for each notifyPayResult, with the method the pay action reported.
     */
    void onPayResult(PayMethod method, PayResult result);

    /**
     * The ways to pay; the server signs the order for each.
     */
    enum PayMethod {
        WeChatPayServerSign,
        AliPayServerSign
    }

    enum PayResult {
        Successful,
        Fail,
        UserCancel,
        /**
         * The payment service has not confirmed the payment yet.
         */
        Waiting
    }
}

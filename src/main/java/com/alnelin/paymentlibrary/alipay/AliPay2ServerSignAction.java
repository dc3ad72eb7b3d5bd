package com.alnelin.paymentlibrary.alipay;

import com.alipay.sdk.app.PayTask;
import com.alnelin.common.managements.pay.IPayCallBack;
import com.alnelin.common.managements.pay.InitHook;
import com.alnelin.common.managements.pay.PayAction;
import com.alnelin.common.managements.pay.PayRequest;
import com.alnelin.common.managements.pay.PaymentManager;

/**
 * Pays an {@link AliPayPayRequest} with Alipay, the order signed by the server.
 */
public class AliPay2ServerSignAction implements PayAction, InitHook<PaymentManager> {

    /**
     * The single instance, the one registered with the payment manager.
     */
    public static final AliPay2ServerSignAction INSTANCE = new AliPay2ServerSignAction();

    private AliPay2ServerSignAction() {
    }

    @Override
    public boolean pay(final PayRequest request, final IPayCallBack.PayMethod payMethod) {
        // False: this action does not pay with that method.
        if (payMethod != IPayCallBack.PayMethod.AliPayServerSign) {
            return false;
        }
        // With AliPayServerSign the request must be an AliPayPayRequest, or this cast throws.
        final AliPayPayRequest aliPayRequest = (AliPayPayRequest) request;
        // Alipay's pay call blocks until the user leaves its pay screen, so it runs on its own thread.
        new Thread(() -> {
            // getTn holds the server-signed order string. A missing "resultStatus" gives null,
            // which maps to Fail.
            String status = new PayTask(aliPayRequest.getActivity()).payV2(aliPayRequest.getTn(), true).get("resultStatus");
            // The result is reported from this worker thread, not the main thread.
            PaymentManager.getInstance().notifyPayResult(payMethod, toPayResult(status));
        }).start();
        // True only means payment started; the outcome arrives later through notifyPayResult.
        return true;
    }

    /**
     * Alipay's result status: 9000 paid, 8000 being processed, 6001 cancelled by the user, any
     * other a failure.
     */
    private static IPayCallBack.PayResult toPayResult(String status) {
        if ("9000".equals(status)) return IPayCallBack.PayResult.Successful;
        if ("8000".equals(status)) return IPayCallBack.PayResult.Waiting;
        if ("6001".equals(status)) return IPayCallBack.PayResult.UserCancel;
        return IPayCallBack.PayResult.Fail;
    }

    @Override
    public void onInit(PaymentManager paymentManager) {
        // Registers INSTANCE, whichever object receives onInit.
        paymentManager.registerPayAction(INSTANCE);
    }
}

package com.alnelin.common.managements.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alnelin.common.CommonApplication;
import com.alnelin.paymentlibrary.alipay.AliPay2ServerSignAction;
import com.alnelin.paymentlibrary.alipay.AliPayPayRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaymentManagerTest {

    @Test
    public void alipayPaymentIsUnpaidByDefault() throws InterruptedException {
        PaymentManager paymentManager = PaymentManager.getInstance();
        paymentManager.registerInitHook(AliPay2ServerSignAction.INSTANCE);
        paymentManager.init(CommonApplication.getInstance());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<IPayCallBack.PayResult> result = new AtomicReference<>();
        IPayCallBack callBack = (method, payResult) -> result.set(payResult);

        // As the buy screens do: the callback is registered after the request is sent.
        paymentManager.sendPaymentRequest(new AliPayPayRequest(activity, null, null, null, "signed-order"),
                IPayCallBack.PayMethod.AliPayServerSign);
        paymentManager.registerPaymentCallBack(callBack);
        try {
            for (int i = 0; i < 500 && result.get() == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            paymentManager.unregisterPaymentCallBack(callBack);
        }

        assertEquals(IPayCallBack.PayResult.UserCancel, result.get());
    }
}

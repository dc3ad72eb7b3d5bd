package com.alnelin.common.managements.pay;

/**
 * Pays with one or more pay methods. Reports the result through
 * {@link PaymentManager#notifyPayResult(IPayCallBack.PayMethod, IPayCallBack.PayResult)}.
 */
public interface PayAction {

    /**
     * @return true when this action handles the method and has started the payment
     */
    boolean pay(PayRequest request, IPayCallBack.PayMethod payMethod);
}

package com.alnelin.common.managements.pay;

/**
 * A payment to make: the transaction data the server signed.
 */
public class PayRequest {

    private final String mTn;

    /**
     * @param orderInfo the order as the server sent it; the server-signed methods pay with tn alone
     * @param tn        the signed transaction data the pay action hands to the payment service
     */
    public PayRequest(String orderInfo, String tn) {
        mTn = tn;
    }

    /**
     * The signed data exactly as given to the constructor, null included.
     */
    public String getTn() {
        return mTn;
    }
}

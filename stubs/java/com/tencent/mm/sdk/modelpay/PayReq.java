package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK: a payment request, as signed by the server.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String timeStamp;
    public String packageValue;
    public String nonceStr;
    public String sign;
}

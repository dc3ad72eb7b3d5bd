/*
 * Sends WeChat payment requests built from order data that arrives already signed. onInit
 * registers the singleton with the PaymentManager and creates the shared WeChat API client. pay
 * handles only the WeChatPayServerSign method: it parses the request's tn as JSON into a PayReq
 * and sends it.
 */
package com.alnelin.paymentlibrary.wechatpay;

import com.alnelin.common.managements.pay.IPayCallBack;
import com.alnelin.common.managements.pay.InitHook;
import com.alnelin.common.managements.pay.PayAction;
import com.alnelin.common.managements.pay.PayRequest;
import com.alnelin.common.managements.pay.PaymentManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPayServerSignAction implements PayAction,InitHook<PaymentManager> {

    /**
     * Static and stays null until onInit runs, so pay before onInit throws a NullPointerException.
     */
    public static IWXAPI wxMsgApi;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private WeChatPayServerSignAction() {
    }

    public static final WeChatPayServerSignAction INSTANCE = new WeChatPayServerSignAction();


    /**
     * Fields are filled in order, so on bad JSON or a missing key the exception is only printed
     * and a partly filled PayReq is still returned.
     */
    private PayReq genPayReq(String data) {
        PayReq req = new PayReq();
        try {
            JSONObject obj = new JSONObject(data);
            req.appId = obj.getString("appId");
            req.partnerId = obj.getString("partnerId");
            req.prepayId = obj.getString("prepayId");
            req.timeStamp = obj.getString("timeStamp");
            req.packageValue = obj.getString("packageValue");
            req.nonceStr = obj.getString("nonceStr");
            req.sign = obj.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return req;
    }

    @Override
    public boolean pay(PayRequest request, IPayCallBack.PayMethod payMethod) {
        if (payMethod == IPayCallBack.PayMethod.WeChatPayServerSign) {
            wxMsgApi.sendReq(genPayReq(request.getTn()));
            return true;
        }
        // Any other pay method is not handled here.
        return false;
    }

    @Override
    public void onInit(PaymentManager paymentManager) {
        paymentManager.registerPayAction(INSTANCE);
        wxMsgApi = WXAPIFactory.createWXAPI(paymentManager.getContext(), null);
        wxMsgApi.registerApp(APP_ID);
    }
}

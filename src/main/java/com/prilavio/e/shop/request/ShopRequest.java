package com.prilavio.e.shop.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.zalsara.roc.misc.consts.URLConst;
import com.zalsara.utils.request.BaseRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request wrappers for paying shop orders and appointments. The answer is the pay data for the
 * payment SDK, and the pay type is handed back as {@code response.parameters[0]} so the receiver
 * knows which SDK to use.
 */
public class ShopRequest extends BaseRequest {

    public ShopRequest(Handler handler) {
        super(handler);
    }

    /**
     * Pays a shop order.
     *
     * @param payType 1 balance, 2 WeChat, 3 Alipay
     */
    public void payment(String orderNo, String payType, String cardNoId, int what) {
        // payType goes twice: in the JSON body, and as the parameter the receiver reads to choose
        // an SDK.
        pay(URLConst.PayShopOrder, what, payType, "orderNo", orderNo, "payType", payType, "cardNoId", cardNoId);
    }

    /**
     * Pays an appointment.
     *
     * @param type the pay type, as in {@link #payment}
     */
    public void appointPayment(String orderNo, String type, int what) {
        pay(URLConst.PayAppointmentOrder, what, type, "orderNo", orderNo, "type", type);
    }

    private void pay(String action, int what, String payType, Object... parameter) {
        // The parameters are sent as a JSON body rather than a form, hence the application/json
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), wrapParameterToJSON(parameter).toString());
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // The pay data is handed on as the raw string under "data".
                    response.obj = data.getString("data");
                }
            }
        }, action, what, body, payType);
    }
}

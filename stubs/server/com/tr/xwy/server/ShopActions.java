package com.tr.xwy.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in server's answers to ShopRequest: paying a shop order or an appointment. Pay type "1"
 * is the account balance, which no seeded account has; the others answer pay data for the payment
 * stand-ins.
 */
final class ShopActions extends Actions {

    @Override
    void register() {
        on("/indentcontroller/payShopOrder.action", c -> {
            JSONObject order = mine(c, s.get("shopOrders", "orderNo", c.str("orderNo")), "uId");
            if ("1".equals(c.str("payType"))) throw new Fail(20020, "余额不足");
            return s.order(c.uid(), "shop", order.getString("orderNo"), order.getIntValue("amount"), c.str("payType", "2"));
        });
        on("/appController/pay.action", c -> {
            JSONObject a = mine(c, s.get("appointments", "orderNo", c.str("orderNo")), "uid");
            if ("1".equals(c.str("type"))) throw new Fail(20020, "余额不足");
            return s.order(c.uid(), "appointment", a.getString("orderNo"), a.getIntValue("price"), c.str("type", "2"));
        });
    }

    /** The user's own unpaid order. */
    private static JSONObject mine(Call c, JSONObject order, String owner) {
        if (!c.uid().equals(order.getString(owner))) throw new Fail(20008, "订单不存在");
        if (order.getIntValue("status") == 1) throw new Fail(20017, "订单已支付");
        return order;
    }
}

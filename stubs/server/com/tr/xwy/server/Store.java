package com.tr.xwy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's in-memory data: the tables of seed.json (where "~/" stands for the base
 * URL), the uploaded files, the sessions and the pay orders.
 */
final class Store {

    static final String BASE = "http://edu-api.example:80/foreignlanguages/";

    private final String seed;
    JSONObject db;
    /** Uploaded files by their path under files/. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Store(String seed) {
        this.seed = seed;
        reset();
    }

    void reset() {
        db = JSON.parseObject(seed.replace("~/", BASE), Feature.OrderedField);
        uploads.clear();
    }

    long now() {
        return Instant.now().toEpochMilli();
    }

    JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) db.put(name, rows = new JSONArray());
        return rows;
    }

    List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) rows.add((JSONObject) row);
        return rows;
    }

    /** The rows whose {@code key} has the string form of {@code value}. */
    List<JSONObject> all(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (String.valueOf(value).equals(row.getString(key))) rows.add(row);
        }
        return rows;
    }

    JSONObject one(String table, String key, Object value) {
        List<JSONObject> rows = all(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Like {@link #one} but answers "no data" when there is no such row. */
    JSONObject get(String table, String key, Object value) {
        JSONObject row = one(table, key, value);
        if (row == null) throw new Fail(20008, "暂无数据");
        return row;
    }

    String nextId(String table, String key) {
        int max = 0;
        for (JSONObject row : rows(table)) max = Math.max(max, row.getIntValue(key));
        return String.valueOf(max + 1);
    }

    JSONObject user(String uId) {
        return one("users", "uId", uId);
    }

    /** The user of a name or phone. */
    JSONObject account(String account) {
        if (account == null || account.isEmpty()) return null;
        JSONObject u = one("users", "uName", account);
        return u != null ? u : one("users", "iphone", account);
    }

    /** Keeps an uploaded file and answers its URL. */
    String upload(String fileName, byte[] data) {
        String name = "up/" + (uploads.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, data);
        return BASE + "files/" + name;
    }

    String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.getJSONObject("sessions").put(token, user.getString("uId"));
        return token;
    }

    boolean bought(String uId, String kind, String id) {
        for (JSONObject p : all("purchases", "uId", uId)) {
            if (kind.equals(p.getString("kind")) && id.equals(p.getString("id"))) return true;
        }
        return false;
    }

    /**
     * Opens an unpaid order and answers the pay data that the payment stand-ins take: a JSON text
     * with appId, partnerId, prepayId, timeStamp, packageValue, nonceStr and sign.
     */
    String order(String uId, String kind, String id, int amount, String payType) {
        String prepayId = "wx" + now() + table("orders").size();
        table("orders").add(Actions.o("prepayId", prepayId, "uId", uId, "kind", kind, "id", id,
                "amount", amount, "payType", payType, "paid", false));
        JSONObject pay = Actions.o("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109", "prepayId", prepayId,
                "timeStamp", String.valueOf(now() / 1000), "packageValue", "Sign=WXPay",
                "nonceStr", UUID.randomUUID().toString().replace("-", ""));
        // The sign is the upper-case MD5 of the JSON text of the other fields, not a WeChat Pay
        // signature, which is built from sorted key=value pairs and the merchant key.
        pay.put("sign", Actions.md5(pay.toJSONString()).toUpperCase());
        return pay.toJSONString();
    }

    /** A course, story, book or activity by its kind and id. */
    JSONObject item(String kind, String id) {
        if ("course".equals(kind)) return get("courses", "cId", id);
        if ("story".equals(kind)) return get("stories", "id", id);
        if ("book".equals(kind)) return get("books", "bId", id);
        return get("activities", "activityId", id);
    }

    /** The price in fen of a course, story, book or activity. */
    static int price(String kind, JSONObject item) {
        return item.getIntValue("course".equals(kind) ? "cPrice" : "book".equals(kind) ? "bPrice" : "price");
    }

    /** Records a payment; only the test method {@link StandInServer#markPaid} calls it. */
    void paid(String uId, String kind, String id) {
        for (JSONObject o : all("orders", "uId", uId)) {
            if (kind.equals(o.getString("kind")) && id.equals(o.getString("id"))) o.put("paid", true);
        }
        if ("shop".equals(kind)) {
            get("shopOrders", "orderNo", id).put("status", 1);
        } else if ("appointment".equals(kind)) {
            JSONObject a = get("appointments", "orderNo", id);
            a.put("status", 1);
            a.put("paytime", String.valueOf(now()));
        } else if (!bought(uId, kind, id)) {
            table("purchases").add(Actions.o("uId", uId, "kind", kind, "id", id, "price", price(kind, item(kind, id)),
                    "payMethod", 0, "time", now(), "flowNumber", "FN" + now()));
        }
    }
}

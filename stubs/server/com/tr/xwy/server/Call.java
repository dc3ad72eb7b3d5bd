package com.tr.xwy.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to the stand-in server's actions: its parameters from the query, the JSON body, the
 * form field {@code json}, plain form fields or multipart parts (an uploaded file becomes its URL),
 * the signed-in user, and what the answer carries besides the data.
 */
final class Call {

    final JSONObject p = new JSONObject();
    JSONObject me;
    /** A new session to hand out as the JSESSIONID cookie. */
    String cookie;
    String msg = "success";
    /** Answer plain JSON instead of the AES text. */
    boolean plain;

    /** Adds a parameter; a repeated name collects its values in a list. */
    void put(String key, Object value) {
        Object old = p.get(key);
        if (old instanceof JSONArray) {
            ((JSONArray) old).add(value);
        } else if (old != null) {
            JSONArray list = new JSONArray();
            list.add(old);
            list.add(value);
            p.put(key, list);
        } else {
            p.put(key, value);
        }
    }

    /** The first of the given parameters that is there, as text. */
    String str(String... keys) {
        for (String key : keys) {
            Object v = p.get(key);
            if (v != null) return v.toString();
        }
        return null;
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    int num(String key, int def) {
        String v = str(key);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean bool(String key) {
        String v = str(key);
        return "true".equals(v) || "1".equals(v);
    }

    /** A list parameter: a JSON list, a list's text or comma-separated values. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        Object v = p.get(key);
        if (v instanceof String && ((String) v).startsWith("[")) v = JSON.parseArray((String) v);
        if (v instanceof JSONArray) {
            for (Object o : (JSONArray) v) out.add(String.valueOf(o));
        } else if (v != null) {
            for (String s : v.toString().split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    String uid() {
        return me.getString("uId");
    }

    boolean teacher() {
        return me != null && me.getIntValue("type") == 1;
    }
}

package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.conversation.utils.JSONToJavaObjectUtils;
import com.alnelin.jsonparser.conversation.utils.JavaObjectToJSONUtils;

import org.json.JSONException;

import java.util.Map;

/**
 * A JSON object. A missing key reads as null for objects, arrays and strings, 0 for numbers.
 */
public class JSONObject {

    /**
     * Each object makes its own default config, whose generate rule drives createObject.
     */
    private final Config mConfig = Config.createDefault();
    private final org.json.JSONObject mObject;

    /**
     * @throws IllegalArgumentException when the text is not a JSON object
     */
    public JSONObject(String json) {
        try {
            mObject = new org.json.JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON object: " + json, e);
        }
    }

    /**
     * @param map values may be strings, numbers, booleans, lists, maps or beans
     */
    public JSONObject(Map<String, Object> map) {
        // The map becomes JSON text and is parsed again, so text that is not an object fails as
        // IllegalArgumentException in the text constructor.
        this(toJSONText(map));
    }

    JSONObject(org.json.JSONObject object) {
        mObject = object;
    }

    private static String toJSONText(Map<String, Object> map) {
        try {
            // A fresh default config, because this runs inside this(...) before mConfig exists.
            return new JavaObjectToJSONUtils(Config.createDefault().getGenerateRule()).parseMap(map).toString();
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJSONObject(String key) {
        org.json.JSONObject object = mObject.optJSONObject(key);
        return object == null ? null : new JSONObject(object);
    }

    public JSONArray getJSONArray(String key) {
        org.json.JSONArray array = mObject.optJSONArray(key);
        return array == null ? null : new JSONArray(array);
    }

    public String getString(String key) {
        // opt gives null for a missing key, and JSON null comes as JSONObject.NULL, whose text
        // would be "null"; both read as null here. Numbers and booleans come back as their text,
        // e.g. 12 gives "12".
        Object value = mObject.opt(key);
        return value == null || value == org.json.JSONObject.NULL ? null : value.toString();
    }

    public int getInt(String key) {
        // optInt gives 0 when the key is missing or its value cannot be read as a number.
        return mObject.optInt(key);
    }

    public long getLong(String key) {
        return mObject.optLong(key);
    }

    public int size() {
        // The number of keys, not of nested values.
        return mObject.length();
    }

    /**
     * Turns this object into a clazz, keys as in {@link JSONToJavaObjectUtils}.
     *
     * @throws IllegalArgumentException when the object cannot be made
     */
    public <T> T createObject(Class<T> clazz) {
        try {
            return new JSONToJavaObjectUtils(mConfig.getGenerateRule()).parseObject(mObject, clazz);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can not create " + clazz.getName(), e);
        }
    }

    @Override
    public String toString() {
        return mObject.toString();
    }
}

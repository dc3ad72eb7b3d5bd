package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.conversation.utils.JSONToJavaObjectUtils;
import com.alnelin.jsonparser.conversation.utils.JavaObjectToJSONUtils;

import org.json.JSONException;

import java.util.Map;

/**
 * JSON 对象. 读取缺少的键时: 对象、数组和字符串为 null, 数字为 0
 */
public class JSONObject {

    private final Config mConfig = Config.createDefault();
    private final org.json.JSONObject mObject;

    /**
     * @param json JSON 对象文本
     * @throws IllegalArgumentException 不是 JSON 对象
     */
    public JSONObject(String json) {
        try {
            mObject = new org.json.JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON object: " + json, e);
        }
    }

    /**
     * 由键值对创建, 值可以是字符串、数字、布尔、列表、Map 或普通对象
     */
    public JSONObject(Map<String, Object> map) {
        this(toJSONText(map));
    }

    JSONObject(org.json.JSONObject object) {
        mObject = object;
    }

    private static String toJSONText(Map<String, Object> map) {
        try {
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
        Object value = mObject.opt(key);
        return value == null || value == org.json.JSONObject.NULL ? null : value.toString();
    }

    public int getInt(String key) {
        return mObject.optInt(key);
    }

    public long getLong(String key) {
        return mObject.optLong(key);
    }

    /**
     * @return 键的数量
     */
    public int size() {
        return mObject.length();
    }

    /**
     * 将此对象转换为指定类型的 Java 对象, 键名规则见 {@link JSONToJavaObjectUtils}
     *
     * @throws IllegalArgumentException 无法创建对象
     */
    public <T> T createObject(Class<T> clazz) {
        try {
            return new JSONToJavaObjectUtils(mConfig.getGenerateRule()).parseObject(mObject, clazz);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can not create " + clazz.getName(), e);
        }
    }

    /**
     * @return JSON 文本
     */
    @Override
    public String toString() {
        return mObject.toString();
    }
}

package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.conversation.utils.JSONToJavaObjectUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 数组
 */
public class JSONArray {

    private final Config mConfig = Config.createDefault();
    private final org.json.JSONArray mArray;

    /**
     * @param json JSON 数组文本
     * @throws IllegalArgumentException 不是 JSON 数组
     */
    public JSONArray(String json) {
        try {
            mArray = new org.json.JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON array: " + json, e);
        }
    }

    JSONArray(org.json.JSONArray array) {
        mArray = array;
    }

    public int length() {
        return mArray.length();
    }

    /**
     * @return 下标处的 JSON 对象, 不是对象时为 null
     */
    public JSONObject getJSONOObject(int index) {
        org.json.JSONObject object = mArray.optJSONObject(index);
        return object == null ? null : new JSONObject(object);
    }

    /**
     * 将每个元素转换为指定类型, 见 {@link JSONToJavaObjectUtils#parseList}
     *
     * @throws IllegalArgumentException 无法创建元素
     */
    public <T> List<T> createObjects(Class<T> clazz) {
        try {
            return new JSONToJavaObjectUtils(mConfig.getGenerateRule()).parseList(mArray, clazz, ArrayList.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can not create " + clazz.getName(), e);
        }
    }

    /**
     * @return JSON 文本
     */
    @Override
    public String toString() {
        return mArray.toString();
    }
}

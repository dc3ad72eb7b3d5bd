package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.conversation.utils.JSONToJavaObjectUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array.
 */
public class JSONArray {

    /**
     * Each array makes its own default config, whose generate rule drives createObjects.
     */
    private final Config mConfig = Config.createDefault();
    private final org.json.JSONArray mArray;

    /**
     * @throws IllegalArgumentException when the text is not a JSON array
     */
    public JSONArray(String json) {
        try {
            mArray = new org.json.JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON array: " + json, e);
        }
    }

    /**
     * Wraps the given array without copying it, so both views see the same elements; JSONObject
     * uses this for nested arrays.
     */
    JSONArray(org.json.JSONArray array) {
        mArray = array;
    }

    public int length() {
        return mArray.length();
    }

    /**
     * @return the object at the index, null when it is not an object
     */
    public JSONObject getJSONOObject(int index) {
        // optJSONObject gives null both for an index out of range and for an element that is not
        // an object, so no exception is thrown here.
        org.json.JSONObject object = mArray.optJSONObject(index);
        return object == null ? null : new JSONObject(object);
    }

    /**
     * Turns each element into clazz, see {@link JSONToJavaObjectUtils#parseList}.
     *
     * @throws IllegalArgumentException when an element cannot be made
     */
    public <T> List<T> createObjects(Class<T> clazz) {
        try {
            return new JSONToJavaObjectUtils(mConfig.getGenerateRule()).parseList(mArray, clazz, ArrayList.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can not create " + clazz.getName(), e);
        }
    }

    @Override
    public String toString() {
        return mArray.toString();
    }
}

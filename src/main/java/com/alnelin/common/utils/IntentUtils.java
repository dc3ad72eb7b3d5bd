package com.alnelin.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Intent 工具
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    /**
     * 向Intent 中添加 String 参数 , 同 {@link Intent#putExtra(String, String)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, String value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向Intent 中添加 int 参数 , 同 {@link Intent#putExtra(String, int)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, int value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向Intent 中添加 long 参数 , 同 {@link Intent#putExtra(String, long)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, long value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向Intent 中添加 float 参数 , 同 {@link Intent#putExtra(String, float)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, float value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向Intent 中添加 double 参数 , 同 {@link Intent#putExtra(String, double)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, double value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向Intent 中添加 Parcelable 参数 , 同 {@link Intent#putExtra(String, Parcelable)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, Parcelable value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向Intent 中添加 Serializable 参数 , 同 {@link Intent#putExtra(String, Serializable)}
     *
     * @param key   字段的key
     * @param value 值
     * @return Intent
     */
    public static Intent makeIntent(String key, Serializable value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

    /**
     * 向 {@link Intent} 中添加数据
     * 格式:key,value,key1,value1,key2,valu2.......
     * 支持数据类型:
     * <ol>
     * <li>{@link Byte}</li>
     * <li>{@link Short}</li>
     * <li>{@link Integer}</li>
     * <li>{@link Long}</li>
     * <li>{@link Float}</li>
     * <li>{@link Double}</li>
     * <li>{@link String}</li>
     * <li>{@link Bundle}</li>
     * <li>{@link Parcelable}</li>
     * <li>{@link ArrayList}:作为 Parcelable 列表添加</li>
     * <li>{@link Collection}:转换为{@link ArrayList}后作为 Parcelable 列表添加</li>
     * <li > {@link Serializable}</li>
     * </ol>
     *
     * @param vars key,value,key,value.....
     * @return Intent,参数为 null 时返回 null
     */
    public static Intent makeIntent(Object... vars) {
        // Null only when the array itself is null; an odd-length array yields an Intent with no
        // extras.
        if (vars == null) return null;
        Bundle bundle = new Bundle();
        //参数需为偶数
        if (vars.length % 2 == 0) {
            int size = vars.length / 2;
            for (int i = 0; i < size; i++) {
                // A null key throws here; the null check on the next line only ever applies to the
                // value.
                String key = vars[i * 2].toString();
                Object value = vars[i * 2 + 1];
                if (key == null || value == null) continue;
                if (value instanceof Byte) {
                    bundle.putByte(key, (Byte) value);
                } else if (value instanceof Short) {
                    bundle.putShort(key, (Short) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Bundle) {
                    bundle.putBundle(key, (Bundle) value);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) value);
                } else if (value instanceof ArrayList) {
                    // The list contents are not checked; non-Parcelable elements are added all the
                    // same.
                    bundle.putParcelableArrayList(key, (ArrayList) value);
                } else if (value instanceof Collection) {
                    bundle.putParcelableArrayList(key, new ArrayList((Collection) value));
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    ALog.e(TAG, "unsupported object");
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

}

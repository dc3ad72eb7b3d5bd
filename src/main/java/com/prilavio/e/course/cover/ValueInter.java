/*
 * Declares a store of named values. It has typed puts for int, float, boolean, double, long,
 * String and Object, each also with a boolean mianThread argument. It has typed gets, most with a
 * default-value form, and a generic get that returns the value as the caller's chosen type.
 */
package com.prilavio.e.course.cover;

interface ValueInter {
    void putInt(String name, int value);

    /**
     * This is the overload of putInt that takes the mianThread flag; every put type has this
     * pairing.
     */
    void putInt(String name, int value, boolean mianThread);

    void putFloat(String name, float value);

    void putFloat(String name, float value, boolean mianThread);

    void putBoolean(String name, boolean value);

    void putBoolean(String name, boolean value, boolean mianThread);

    void putDouble(String name, double value);

    void putDouble(String name, double value, boolean mianThread);

    void putLong(String name, long value);

    void putLong(String name, long value, boolean mianThread);

    void putString(String name, String value);

    void putString(String name, String value, boolean mianThread);

    void putObject(String name, Object object);

    void putObject(String name, Object object, boolean mianThread);

    int getInt(String name);

    int getInt(String name, int defaultValue);

    float getFloat(String name);

    float getFloat(String name, float defaultVl);

    boolean getBoolean(String name);

    boolean getBoolean(String name, boolean defaultVL);

    double getDouble(String name);

    double getDouble(String name, double defaultVL);

    long getLong(String name);

    long getLong(String name, long defaultVl);

    /**
     * Only String has no get overload with a default value.
     */
    String getString(String name);

    /**
     * @param name 名字
     */
    <T> T get(String name);
}

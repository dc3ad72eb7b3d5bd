package com.alnelin.jsonparser.conversation.utils;

import com.alnelin.jsonparser.TypeTable;
import com.alnelin.jsonparser.annotations.Ignore;
import com.alnelin.jsonparser.annotations.JSON;
import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;
import com.alnelin.jsonparser.conversation.rule.JSONGenerateRule;
import com.alnelin.jsonparser.utils.CommonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns JSON into Java objects, with the keys of {@link JavaObjectToJSONUtils}: an annotation's key
 * first, else the field's name.
 */
public class JSONToJavaObjectUtils {

    private final JSONGenerateRule mRule;

    public JSONToJavaObjectUtils(JSONGenerateRule rule) {
        this.mRule = rule;
    }

    /**
     * Makes an object and fills its fields (and its superclasses') from the JSON; a field whose key
     * is missing keeps its initial value.
     *
     * @param clazz needs a no-argument constructor
     */
    public <T> T parseObject(org.json.JSONObject json, Class<T> clazz) throws ReflectiveOperationException {
        // A class without a no-argument constructor throws NoSuchMethodException here.
        // setAccessible lets a private one be used.
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T obj = constructor.newInstance();
        // Fields are filled subclass first, then each superclass up to Object; fields of Object
        // itself are never read.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!CommonUtils.fieldCanBeModify(field) || field.getAnnotation(Ignore.class) != null) {
                    continue;
                }
                // opt() returns null for a missing key, so such a field is left alone.
                Object value = toJavaValue(json.opt(keyOf(field)), field);
                // A null result is never set, so a JSON null keeps the field's initial value, and
                // a primitive field is never given null, which would throw.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(obj, value);
                }
            }
        }
        return obj;
    }

    /**
     * Turns each element of the array into clazz (a string, number, boolean, Object or bean type);
     * an element that cannot be turned is null.
     *
     * @param container the list class to make
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> parseList(org.json.JSONArray array, Class<T> clazz, Class<? extends List> container)
            throws ReflectiveOperationException {
        // Class.newInstance needs a public no-argument constructor. An interface such as
        // List.class throws InstantiationException.
        List<T> list = container.newInstance();
        for (int i = 0; i < array.length(); i++) {
            // Elements that are lists themselves are built with Object elements in an ArrayList.
            // The cast is unchecked, so an element of another type is not caught here.
            list.add((T) toJava(array.opt(i), clazz, Object.class, ArrayList.class));
        }
        return list;
    }

    /**
     * The field's key, as {@link JavaObjectToJSONUtils#parseObject(Object)} picks it.
     */
    private String keyOf(Field field) {
        String key = null;
        boolean useKeyRule = false;
        // Only the first annotation found counts, in this order: JSON, JSONObject, JSONArray. A
        // disabled annotation falls back to the field's name.
        if (field.getAnnotation(JSON.class) != null) {
            JSON json = field.getAnnotation(JSON.class);
            if (json.useAnnotation()) {
                key = json.value();
                useKeyRule = json.useKeyRuleOnUseAnnotation();
            }
        } else if (field.getAnnotation(JSONObject.class) != null) {
            JSONObject jsonObject = field.getAnnotation(JSONObject.class);
            if (jsonObject.useAnnotation()) {
                key = jsonObject.value();
                useKeyRule = jsonObject.useKeyRuleOnUseAnnotation();
            }
        } else if (field.getAnnotation(JSONArray.class) != null) {
            JSONArray jsonArray = field.getAnnotation(JSONArray.class);
            // A value equal to JSONArray.NULL counts as no key given.
            if (jsonArray.useAnnotation() && !JSONArray.NULL.equals(jsonArray.value())) {
                key = jsonArray.value();
                useKeyRule = jsonArray.useKeyRuleOnUseAnnotation();
            }
        }
        // A field's own name always goes through the rule; an annotation's key does so only when
        // it asks to.
        if (key == null) {
            key = field.getName();
            useKeyRule = true;
        }
        return useKeyRule ? mRule.keyRule(key) : key;
    }

    /**
     * Turns a JSON value into the field's declared (or annotated) type.
     */
    private Object toJavaValue(Object value, Field field) throws ReflectiveOperationException {
        Class<?> type = field.getType();
        JSONObject objectAnnotation = field.getAnnotation(JSONObject.class);
        if (objectAnnotation != null) {
            // The annotation's class replaces the declared type, so a field declared as an
            // interface can still be built as a bean.
            type = objectAnnotation.object();
        }
        // A list's element type: the annotation's, else the generic argument.
        Class<?> element = Object.class;
        Type generic = field.getGenericType();
        // Only a plain class argument counts. List<List<String>> or a type variable leaves the
        // element type as Object.
        if (generic instanceof ParameterizedType
                && ((ParameterizedType) generic).getActualTypeArguments()[0] instanceof Class) {
            element = (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0];
        }
        // A concrete List type is used as it is; the List interface, or any non-list type, gets
        // ArrayList.
        Class<? extends List> container = !type.isInterface() && List.class.isAssignableFrom(type)
                ? type.asSubclass(List.class) : ArrayList.class;
        JSONArray arrayAnnotation = field.getAnnotation(JSONArray.class);
        if (arrayAnnotation != null) {
            container = arrayAnnotation.container();
            if (arrayAnnotation.object() != JSONArray.Non.class) {
                element = arrayAnnotation.object();
            }
        }
        return toJava(value, type, element, container);
    }

    /**
     * @return null for a JSON null, a missing value or one that cannot be turned
     */
    private Object toJava(Object value, Class<?> type, Class<?> element, Class<? extends List> container)
            throws ReflectiveOperationException {
        // org.json marks a JSON null with JSONObject.NULL, not with Java null.
        if (value == null || value == org.json.JSONObject.NULL) {
            return null;
        }
        // Primitives, strings and lists go by TypeTable's type id, the rest by the declared type.
        switch (TypeTable.getJSONTypeByJavaType(type.getName())) {
            case 7:
                // Any JSON value becomes its text: a number 12 gives "12", an object its JSON.
                return value.toString();
            case 0:
                // A value that is not an array gives null, so the field keeps its initial value.
                return value instanceof org.json.JSONArray ? parseList((org.json.JSONArray) value, element, container) : null;
            case 6:
                return toBoolean(value);
            case -1:
                // Falls through to the declared-type checks below; every id not listed is read as
                // a number.
                break;
            default:
                return toNumber(value, type);
        }
        // A Number type toNumber has no branch for, such as BigDecimal, gives null.
        if (Number.class.isAssignableFrom(type)) {
            return toNumber(value, type);
        }
        if (type == Boolean.class) {
            return toBoolean(value);
        }
        if (type == Object.class) {
            // An Object field gets the org.json value as it is.
            return value;
        }
        // Any other type needs a JSON object; a string or an array gives null.
        return value instanceof org.json.JSONObject ? parseObject((org.json.JSONObject) value, type) : null;
    }

    private static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any nonzero number is true; intValue() drops the fraction, so 0.5 gives false.
            return ((Number) value).intValue() != 0;
        }
        // true only for "true" in any case; any other text is false, never null.
        return Boolean.parseBoolean(value.toString());
    }

    /**
     * Takes numbers and numeric strings alike: "12" fills an int field.
     */
    private static Object toNumber(Object value, Class<?> type) {
        BigDecimal number;
        try {
            // trim() lets " 12 " parse, and BigDecimal also takes "1e3". A boolean, or a double
            // NaN or infinity, has text that fails here and gives null.
            number = new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            // intValue() drops the fraction and keeps only the low 32 bits: "3.9" gives 3,
            // "4294967297" gives 1.
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            // Only the low 8 bits are kept: "300" gives 44.
            return number.byteValue();
        }
        // A type with no branch here, such as BigDecimal or char, gives null.
        return null;
    }
}

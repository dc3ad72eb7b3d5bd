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
 * JSON 到 Java 对象的转换工具, 键名规则与 {@link JavaObjectToJSONUtils} 相同: 注解给出的键名优先,
 * 否则使用域名
 */
public class JSONToJavaObjectUtils {

    private final JSONGenerateRule mRule;

    public JSONToJavaObjectUtils(JSONGenerateRule rule) {
        this.mRule = rule;
    }

    /**
     * 创建一个对象, 并用 JSON 中的值填充它及其父类的域; JSON 中没有的键保留域的初始值
     *
     * @param json  JSON 对象
     * @param clazz 对象的类型, 需要无参构造方法
     * @return 新对象
     * @throws ReflectiveOperationException 无法创建对象或写入域
     */
    public <T> T parseObject(org.json.JSONObject json, Class<T> clazz) throws ReflectiveOperationException {
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T obj = constructor.newInstance();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!CommonUtils.fieldCanBeModify(field) || field.getAnnotation(Ignore.class) != null) {
                    continue;
                }
                Object value = toJavaValue(json.opt(keyOf(field)), field);
                if (value != null) {
                    field.setAccessible(true);
                    field.set(obj, value);
                }
            }
        }
        return obj;
    }

    /**
     * 将 JSON 数组的每个元素转换为指定类型
     *
     * @param array     JSON 数组
     * @param clazz     元素类型: 字符串、数字、布尔、Object 或对象类型
     * @param container 列表的实现类
     * @return 新列表, 无法转换的元素为 null
     * @throws ReflectiveOperationException 无法创建列表或元素
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> parseList(org.json.JSONArray array, Class<T> clazz, Class<? extends List> container)
            throws ReflectiveOperationException {
        List<T> list = container.newInstance();
        for (int i = 0; i < array.length(); i++) {
            list.add((T) toJava(array.opt(i), clazz, Object.class, ArrayList.class));
        }
        return list;
    }

    /**
     * 与 {@link JavaObjectToJSONUtils#parseObject(Object)} 相同的取键方式
     */
    private String keyOf(Field field) {
        String key = null;
        boolean useKeyRule = false;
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
            if (jsonArray.useAnnotation() && !JSONArray.NULL.equals(jsonArray.value())) {
                key = jsonArray.value();
                useKeyRule = jsonArray.useKeyRuleOnUseAnnotation();
            }
        }
        if (key == null) {
            key = field.getName();
            useKeyRule = true;
        }
        return useKeyRule ? mRule.keyRule(key) : key;
    }

    /**
     * 按域的声明类型和注解转换一个 JSON 值
     */
    private Object toJavaValue(Object value, Field field) throws ReflectiveOperationException {
        Class<?> type = field.getType();
        JSONObject objectAnnotation = field.getAnnotation(JSONObject.class);
        if (objectAnnotation != null) {
            type = objectAnnotation.object();
        }
        // 列表元素的类型: 注解给出的类型, 否则取泛型参数
        Class<?> element = Object.class;
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType
                && ((ParameterizedType) generic).getActualTypeArguments()[0] instanceof Class) {
            element = (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0];
        }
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
     * @return 转换后的值; JSON null、缺少的值或无法转换的值为 null
     */
    private Object toJava(Object value, Class<?> type, Class<?> element, Class<? extends List> container)
            throws ReflectiveOperationException {
        if (value == null || value == org.json.JSONObject.NULL) {
            return null;
        }
        // 基本类型、字符串和列表按 TypeTable 的类型标识转换, 其余按声明的类型
        switch (TypeTable.getJSONTypeByJavaType(type.getName())) {
            case 7:
                return value.toString();
            case 0:
                return value instanceof org.json.JSONArray ? parseList((org.json.JSONArray) value, element, container) : null;
            case 6:
                return toBoolean(value);
            case -1:
                break;
            default:
                return toNumber(value, type);
        }
        if (Number.class.isAssignableFrom(type)) {
            return toNumber(value, type);
        }
        if (type == Boolean.class) {
            return toBoolean(value);
        }
        if (type == Object.class) {
            return value;
        }
        return value instanceof org.json.JSONObject ? parseObject((org.json.JSONObject) value, type) : null;
    }

    private static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return Boolean.parseBoolean(value.toString());
    }

    /**
     * 数字和数字字符串都可转换, 例如 "12" 可写入 int 域
     */
    private static Object toNumber(Object value, Class<?> type) {
        BigDecimal number;
        try {
            number = new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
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
            return number.byteValue();
        }
        return null;
    }
}

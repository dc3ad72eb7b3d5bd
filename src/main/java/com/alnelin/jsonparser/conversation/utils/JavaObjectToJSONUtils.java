/*
 * Turns Java values into JSON text by reflection, building each piece in a StringBuilder so
 * callers can append it without copying. parseObject, parseList and parseMap call one another,
 * choosing a branch by the runtime type of each nested value, so one call on a root value walks
 * everything reachable from it. The only state is the JSONGenerateRule given at construction,
 * which parseObject uses to rewrite field-derived keys; map keys never pass through it. Strings
 * and characters go through processString before they are wrapped in quotes.
 */
package com.alnelin.jsonparser.conversation.utils;

import com.alnelin.jsonparser.TypeTable;
import com.alnelin.jsonparser.annotations.JSON;
import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;
import com.alnelin.jsonparser.conversation.rule.JSONGenerateRule;
import com.alnelin.jsonparser.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Java 对象到 JSON 的转换工具
 */
public class JavaObjectToJSONUtils {

    /**
     * Rule that rewrites object keys through keyRule; read only by parseObject, and only for keys
     * whose useKeyRule flag is set.
     */
    private final JSONGenerateRule mRule;


    /**
     * The rule is stored without a check and is first called when a field key needs the key rule,
     * so a null rule fails only at that point.
     */
    public JavaObjectToJSONUtils(JSONGenerateRule rule) {

        this.mRule = rule;
    }

    /**
     * 将一个 {@link List} 对象转换为一个 JSON 数组字符串片段
     *
     * @param list list 对象
     * @return 一个 JSON 片段
     * @throws IllegalAccessException 无法通过反射获取值
     */
    public StringBuilder parseList(List list) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        // A null list is treated as empty and yields "[]".
        int length = list == null ? 0 : list.size();
        for (int i = 0; i < length; i++) {
            Object o = list.get(i);
            if (o == null) {
                // A comma goes before every element except index 0, so [1, null, "x"] becomes
                // [1,null,"x"] with no trailing separator to remove.
                sb.append(i == 0 ? "" : ",");
                sb.append("null");
            } else if (o instanceof List) {
                // Nested lists recurse, so a list of lists keeps its nesting, e.g. [[1,2],[]].
                StringBuilder sb0 = parseList((List) o);
                sb.append(i == 0 ? "" : ",");
                sb.append(sb0);
            } else if (o instanceof Map) {
                sb.append(i == 0 ? "" : ",");
                sb.append(parseMap((Map) o));
            } else if (o instanceof Integer) {
                sb.append(i == 0 ? "" : ",");
                sb.append(o);
            } else if (o instanceof Long) {
                sb.append(i == 0 ? "" : ",");
                sb.append(o);
            } else if (o instanceof Float) {
                sb.append(i == 0 ? "" : ",");
                sb.append(o);
            } else if (o instanceof Double) {
                sb.append(i == 0 ? "" : ",");
                sb.append(o);
            } else if (o instanceof Boolean) {
                sb.append(i == 0 ? "" : ",");
                sb.append(o);
            } else if (o instanceof String || o instanceof Character) {
                sb.append(i == 0 ? "" : ",");
                // Strings and Characters are quoted after escaping, so the char a becomes "a".
                sb.append('"');
                sb.append(processString(String.valueOf(o)));
                sb.append('"');
            } else if (o instanceof Byte || o instanceof Short) {
                sb.append(i == 0 ? "" : ",");
                sb.append(o);
            } else {
                sb.append(i == 0 ? "" : ",");
                // Elements that are not collections, numbers, booleans, characters or strings are serialized
                // through their fields.
                sb.append(parseObject(o));
            }
        }
        return sb.append(']');
    }

    /**
     * 将一个 java 对象转换为一个 字符串片段
     *
     * @param obj 需要转换的 java 对象
     * @return 一个代表该对象的 json 字符串
     * @throws IllegalAccessException 无权限读取数据
     */
    public StringBuilder parseObject(Object obj) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        Field[] fields = null;
        //获取所有字段
        if (obj == null) {
            // A null object gets no fields and, below, no braces, so it yields an empty fragment.
            fields = new Field[0];
        } else {
            // The class's own fields, then those it inherits.
            List<Field> all = new ArrayList<>();
            // Declared fields of the runtime class come first, then those of each superclass in
            // turn, stopping before Object, so fields of Object itself are never read.
            for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                Collections.addAll(all, c.getDeclaredFields());
            }
            fields = all.toArray(new Field[0]);
        }

        final int fLength = fields.length;
        // A null object yields an empty fragment with no braces; an object without fields is {}.
        if (obj != null) {
            sb.append('{');
        }
        //逐个遍历字段,并获取
        for (int j = 0; j < fLength; j++) {
            Field field = fields[j];
            String jsonKey = null;
            boolean useKeyRule = false;
            // Only the first annotation found is read, checked in the order JSON, JSONObject,
            // JSONArray; if its useAnnotation is false, the key stays null and the field name is
            // used below.
            if ((field.getAnnotation(JSON.class) != null)) {
                JSON JSON = field.getAnnotation(JSON.class);
                if (JSON.useAnnotation()) {
                    jsonKey = JSON.value();
                    useKeyRule = JSON.useKeyRuleOnUseAnnotation();
                }
            } else if ((field.getAnnotation(JSONObject.class) != null)) {
                JSONObject JSONObject = field.getAnnotation(JSONObject.class);
                if (JSONObject.useAnnotation()) {
                    jsonKey = JSONObject.value();
                    useKeyRule = JSONObject.useKeyRuleOnUseAnnotation();
                }
            } else if ((field.getAnnotation(JSONArray.class) != null)) {
                JSONArray JSONArray = field.getAnnotation(JSONArray.class);
                if (JSONArray.useAnnotation()) {
                    jsonKey = JSONArray.value();
                    useKeyRule = JSONArray.useKeyRuleOnUseAnnotation();
                }
            }

            String fieldName = field.getName();
            //没有通过注解指定键名时使用字段名
            if (jsonKey == null) {
                jsonKey = fieldName;
                useKeyRule = true;
            }
            // Access is opened before the value is read so that private fields can be read; it is
            // done even for fields the next check skips.
            field.setAccessible(true);
            // Skipped fields emit nothing, not even a separator, so a skipped last field can leave
            // a trailing comma that the end of the method removes.
            if (!CommonUtils.fieldCanBeModify(field)) {
                continue;
            }

            // The code from TypeTable for the declared type name picks the case; the listed cases
            // read the value through a primitive getter, and any other code goes to default, which
            // looks at the runtime value instead.
            int jsonType = TypeTable.getJSONTypeByJavaType(field.getType().getName());
            switch (jsonType) {
                case 5: // double
                    sb.append('"');
                    // The key rule is applied inside each case, right before the key is written.
                    if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                    sb.append(jsonKey);
                    sb.append('"');
                    sb.append(':');
                    // getDouble reads the field as a double; the value is appended in Java's own
                    // number format.
                    sb.append(field.getDouble(obj));
                    // A comma follows every written entry except the one at the last field index;
                    // with fields a, b, c this gives "a":1,"b":2,"c":3.
                    sb.append(j + 1 == fLength ? "" : ",");
                    break;
                case 2: // int
                    sb.append('"');
                    if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                    sb.append(jsonKey);
                    sb.append('"');
                    sb.append(':');
                    sb.append(field.getInt(obj));
                    sb.append(j + 1 == fLength ? "" : ",");
                    break;
                case 8: // long
                    sb.append('"');
                    if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                    sb.append(jsonKey);
                    sb.append('"');
                    sb.append(':');
                    sb.append(field.getLong(obj));
                    sb.append(j + 1 == fLength ? "" : ",");
                    break;
                case 6: // boolean
                    sb.append('"');
                    if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                    sb.append(jsonKey);
                    sb.append('"');
                    sb.append(':');
                    sb.append(field.getBoolean(obj));
                    sb.append(j + 1 == fLength ? "" : ",");
                    break;
                case 7: // string
                    sb.append('"');
                    if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                    sb.append(jsonKey);
                    sb.append('"');
                    sb.append(':');
                    sb.append('"');
                    // String.valueOf turns a null reference into the text null, so a null value
                    // here is written as the quoted string "null", not as JSON null.
                    sb.append(processString(String.valueOf(field.get(obj))));
                    sb.append('"');
                    sb.append(j + 1 == fLength ? "" : ",");
                    break;
                case 4: // float
                    sb.append('"');
                    if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                    sb.append(jsonKey);
                    sb.append('"');
                    sb.append(':');
                    sb.append(field.getFloat(obj));
                    sb.append(j + 1 == fLength ? "" : ",");
                    break;
                default:
                    // The value is read once for the type checks; the boxed-value branches below
                    // append a second field.get, which gives their toString.
                    Object fieldObj = field.get(obj);
                    //属性值为空时输出 null
                    if (fieldObj == null) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        // A null reference in a non-primitive field is written as bare null,
                        // whatever the declared type.
                        sb.append("null");
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Map) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        // Maps and lists in fields reuse the same helpers as top-level values, so
                        // nesting works at any depth.
                        sb.append(parseMap((Map) fieldObj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof List) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(parseList((List) fieldObj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Boolean) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Byte) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Short) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Character) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        // Characters are the only boxed value quoted here, after the same escaping
                        // as strings.
                        sb.append('"');
                        sb.append(processString(String.valueOf(fieldObj)));
                        sb.append('"');
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Integer) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Long) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Float) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else if (fieldObj instanceof Double) {
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        sb.append(field.get(obj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    } else {
                        //如果是一个自定义对象的话,递归进行转换
                        sb.append('"');
                        if (useKeyRule) jsonKey = mRule.keyRule(jsonKey);
                        sb.append(jsonKey);
                        sb.append('"');
                        sb.append(':');
                        // Any other object is serialized recursively by its fields, inherited
                        // ones included.
                        sb.append(parseObject(fieldObj));
                        sb.append(j + 1 == fLength ? "" : ",");
                    }
                    break;
            }
        }
        //移除最后一个逗号
        if (obj != null) {
            // Removes a single trailing comma left by a skipped last field; e.g. fields a, b and a
            // skipped c give {"a":1,"b":2, and then {"a":1,"b":2}. An object with no written
            // fields ends in '{' and is left as {}.
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            //拼接最后的大括号
            sb.append('}');
        }
        return sb;
    }


    /**
     * 解析一个map
     *
     * @param map 需要被解析的 map 对象
     * @return 解析完成之后的 json 字符串
     * @throws IllegalAccessException 无法读取数据
     */
    public StringBuilder parseMap(Map map) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        // A null map is treated as empty and yields "{}"; copying the keys to a list gives index
        // access for the first-entry comma check, and map.get is never reached when the map is
        // null.
        List keys = map == null ? new ArrayList() : new ArrayList(map.keySet());
        final int n = keys.size();
        sb.append('{');
        for (int i = 0; i < n; i++) {
            Object key = keys.get(i);
            Object obj = map.get(key);
            if (obj == null) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                // The key is written through String.valueOf, with no escaping and no key rule, so
                // a null key becomes the text null.
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append("null");
            } else if (obj instanceof Map) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                // Nested maps and lists recurse, as in parseList.
                sb.append(parseMap((Map) obj));
            } else if (obj instanceof List) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append(parseList((List) obj));
            } else if (obj instanceof Integer) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append(obj);
            } else if (obj instanceof Long) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append(obj);
            } else if (obj instanceof Float) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append(obj);
            } else if (obj instanceof Double) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append(obj);
            } else if (obj instanceof Boolean) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append(obj);
            } else if (obj instanceof String) {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                sb.append('"');
                sb.append(processString(String.valueOf(obj)));
                sb.append('"');
            } else {
                sb.append(i == 0 ? "" : ",");
                sb.append('"');
                sb.append(key);
                sb.append('"');
                sb.append(':');
                // Other values are expanded field by field, so a custom object becomes a nested
                // JSON object.
                sb.append(parseObject(obj));
            }

        }
        // Entries use the same leading-comma scheme as parseList, so no trailing comma has to be
        // removed.
        return sb.append('}');
    }

    /**
     * 转换指定 string，使其变成可以被json解析的字符串
     *
     * @param string 需要被转换的字符串
     * @return 转换后的字符串
     */
    private String processString(String string) {
        // CommonUtils first replaces whitespace characters with visible forms; quote escaping
        // comes second.
        String tempString = CommonUtils.replaceSpaceCharToVisibleChar(string);
        // The regex replacement text is backslash, backslash, quote: the doubled backslash gives a
        // literal backslash, so each " becomes \", e.g. say "hi" becomes say \"hi\". Only double
        // quotes are escaped in this step.
        tempString = tempString.replaceAll("\"", "\\\\\"");
        return tempString;
    }
}

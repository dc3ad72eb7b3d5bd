package com.alnelin.jsonparser.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 解析库内部使用的工具方法
 */
public class CommonUtils {

    /**
     * 静态域、常量和编译器生成的域不参与转换
     *
     * @param field 域
     * @return 可以读写时返回 true
     */
    public static boolean fieldCanBeModify(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.isSynthetic();
    }

    /**
     * 将反斜杠和控制字符转换为 JSON 字符串中的转义形式, 例如换行变为 \n
     *
     * @param string 原字符串
     * @return 可以放入 JSON 字符串的文本
     */
    public static String replaceSpaceCharToVisibleChar(String string) {
        StringBuilder sb = new StringBuilder(string.length());
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}

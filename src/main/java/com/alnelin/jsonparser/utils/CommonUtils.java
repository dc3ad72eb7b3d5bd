/*
 * Reflection and text helpers for the JSON conversion. One decides from a field's modifiers
 * whether the field takes part. The other escapes characters that cannot appear raw inside a JSON
 * string.
 */
package com.alnelin.jsonparser.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Helpers of the parser.
 */
public class CommonUtils {

    /**
     * @return false for static, final and synthetic fields, which are not converted
     */
    public static boolean fieldCanBeModify(Field field) {
        int modifiers = field.getModifiers();
        // A field is kept only when it is none of static, final or synthetic; a private instance
        // field passes.
        return !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.isSynthetic();
    }

    /**
     * Escapes backslashes and control characters for a JSON string, e.g. a newline becomes \n.
     */
    public static String replaceSpaceCharToVisibleChar(String string) {
        // Escapes only make the text longer, so the input length is a lower bound for the builder.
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

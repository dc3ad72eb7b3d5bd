/*
 * Maps Java type names, as returned by Class.getName, to integer codes in a static HashMap filled
 * once when the class loads; getJSONTypeByJavaType looks a name up and gives -1 when it is absent.
 */
package com.alnelin.jsonparser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Java 类型到JSON类型标识符的映射
 */
public class TypeTable {

    /**
     * 类型转换映射表
     */
    private static final HashMap<String, Integer> typeTable = new HashMap<String, Integer>();

    static {
        // byte, short, char and int all share code 2, so the code alone cannot tell these types
        // apart.
        typeTable.put(byte.class.getName(), 2);        //byte类型 1个字节 8位 最大 = 127 (0   , 1111,111) 最小 = -128 (1 , 0000,000)
        typeTable.put(short.class.getName(), 2);     // short:2个字节 16位   最大值 +32767   最小值  -32768
        typeTable.put(char.class.getName(), 2);
        typeTable.put(int.class.getName(), 2);
        typeTable.put(long.class.getName(), 8);
        typeTable.put(float.class.getName(), 4);
        typeTable.put(double.class.getName(), 5);
        typeTable.put(boolean.class.getName(), 6);
        typeTable.put(String.class.getName(), 7);
        // Keys are exact class names, so only these three list types match; any other List
        // implementation gives -1.
        typeTable.put(List.class.getName(), 0);
        typeTable.put(LinkedList.class.getName(), 0);
        typeTable.put(ArrayList.class.getName(), 0);
    }


    /**
     * 通过java标准类型 得到对应的JSON标准类型
     *
     * @param javaType java 基本类型名 比如 int
     * @return 成功返回一个JSON基本类型标识符 否则返回 -1
     */
    public static int getJSONTypeByJavaType(final String javaType) {
        // Boxed names such as java.lang.Integer are not keys, so they give -1 rather than 2.
        Integer temp = typeTable.get(javaType);
        return temp == null ? -1 : temp;
    }

}

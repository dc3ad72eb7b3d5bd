package com.alnelin.jsonparser.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * When value is left at NULL ("null"), the key is taken as unspecified; object left at Non means
 * no element type was given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONArray {

    /**
     * 类型容器
     *
     * @return 返回一个容器类 必须是 java.util.List 的实现类
     */
    Class<? extends List> container() default ArrayList.class;

    /**
     * 设置当前容器对象
     *
     * @return Class 默认对象为{@link com.alnelin.jsonparser.annotations.JSONArray.Non}
     */
    Class object() default Non.class;

    /**
     * 未指定key时 value 的默认值
     */
    String NULL = "null";

    /**
     * 当前域的Key(变量名)
     */
    String value() default NULL;


    /**
     * 是否启用全局的注解
     */
    boolean useAnnotation() default true;

    /**
     * 是否对使用了注解的对象 也遵从全部的域 Key 解码规则 忽略注解所提供的key
     */
    boolean useKeyRuleOnUseAnnotation() default false;

    /**
     * 未指定元素类型时的占位类
     */
    public static class Non {

    }
}

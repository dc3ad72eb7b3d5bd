package com.alnelin.jsonparser.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSONObject 注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONObject {

    /**
     * 当前域对应的对象类型
     */
    Class object();

    /**
     * 当前域的Key(变量名)
     */
    String value();

    /**
     * 是否启用全局的注解
     */
    boolean useAnnotation() default true;

    /**
     * 是否对使用了注解的对象 也遵从全部的域 Key 解码规则 忽略注解所提供的key
     */
    boolean useKeyRuleOnUseAnnotation() default false;


}

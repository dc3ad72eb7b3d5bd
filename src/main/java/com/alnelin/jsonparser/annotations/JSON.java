package com.alnelin.jsonparser.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 当前域的JSON 键值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSON {

    /**
     * 得到当前域的JSON值
     *
     * @return 返回JSON 的key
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

package com.prilavio.e.util.hybrid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * <b>Summary:</b><br/>
 * HB中H端JS调用的本地方法,要使一个public方法能被调用,需要在其public修饰符之前添加@Export,并且请为每个@Export注
 * 解都赋予一个名字,以方便H端调用,在编译时因为各种原因对class进行了混淆的情况下,可以根据这些名字找到要调用的方法,如果在@Export()
 * 括号内不添加名字,那么默认会使用方法名作为名字<br/>
 * 通过 {@link ExportUtil#scanExportHandlers(Object, WVJBWebView)} 将这些方法注册到 {@link WVJBWebView}
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Export {
    /**
     * An empty name makes registration fall back to the Java method name. RUNTIME retention is
     * required so getAnnotation can see it by reflection.
     */
    String value() default "";
}

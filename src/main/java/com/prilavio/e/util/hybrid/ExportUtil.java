/*
 * Exposes the public methods of an object that carry Export as handlers on a WVJBWebView, so page
 * script can call them by name. scanExportHandlers reflects over the object once and registers one
 * handler per annotated method, under the annotation value or, when that is empty, the method's
 * own name. Each handler later fits the page's data and response callback to the method's
 * parameter list and sends the method's return value back through the callback.
 */
package com.prilavio.e.util.hybrid;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ExportUtil {

    /**
     * 遍历用{@link Export}标注的方法并注册为处理器
     *
     * @param o       包含用{@link Export} 标注的方法的对象
     * @param webView {@link WVJBWebView} 对象
     */
    public static void scanExportHandlers(final Object o,
                                          final WVJBWebView webView) {
        Class<?> aClass = o.getClass();
        // getMethods returns public methods only, including inherited ones, so an Export on a
        // non-public method is never registered.
        Method[] methods = aClass.getMethods();
        for (final Method method : methods) {
            final Export annotation = method.getAnnotation(Export.class);
            if (annotation != null) {
                String name = annotation.value();
                if (TextUtils.isEmpty(name)) {
                    name = method.getName();
                }
                // Parameter and return types are captured once here and reused by every later call
                // of the handler.
                final Class<?>[] parameters = method.getParameterTypes();
                final Class<?> retType = method.getReturnType();
                webView.registerHandler(name, new WVJBWebView.WVJBHandler<Object, Object>() {

                    @Override
                    public void handler(Object dat, WVJBWebView.WVJBResponseCallback<Object> callback) {
                        Object d = null;
                        // Arguments are chosen by count and by whether a parameter is exactly
                        // WVJBResponseCallback: zero parameters get nothing, one gets the callback
                        // or the data, and two get both in declared order; with three or more
                        // nothing is invoked and d stays null.
                        if (parameters.length == 0) {
                            // A failed invoke, such as data of a type the parameter does not
                            // accept, is only printed and leaves d null.
                            try {
                                d = method.invoke(o);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (parameters.length == 1) {
                            //判断method 是一个参数,首先判断是否是回调
                            if (parameters[0] == WVJBWebView.WVJBResponseCallback.class) {
                                try {
                                    d = method.invoke(o, callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    d = method.invoke(o, dat);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (parameters.length == 2) {
                            if (parameters[0] == WVJBWebView.WVJBResponseCallback.class) {
                                // 回调写在前面
                                try {
                                    d = method.invoke(o, callback, dat);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // 回调写在后面
                                try {
                                    d = method.invoke(o, dat, callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The result goes to the callback unless the callback is null or the
                        // declared return type is Void.class; it is null when the call failed or
                        // no branch applied, and errors thrown by onResult are ignored.
                        if (retType != Void.class && callback != null) {
                            try {
                                callback.onResult(d);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
    }

}

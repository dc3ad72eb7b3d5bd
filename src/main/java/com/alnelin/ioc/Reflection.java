package com.alnelin.ioc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射各种操作的一个工具类,当成链式来调用功能
 */
public class Reflection {

    /**
     * 操作的目标类
     */
    private final Class<?> clazz;

    /**
     * 私有构造,通过 {@link #from(String)} 获得实例
     *
     * @param srcClz 目标类
     */
    private Reflection(Class<?> srcClz) {
        clazz = srcClz;
    }

    /**
     * 从 包名+类名 直接构造
     *
     * @param packageWithClassName : java.lang.String
     * @return 如果指定的类存在返回一个Reflection 否则返回 null
     */
    public static Reflection from(String packageWithClassName) {
        try {
            // Class.forName also runs the class's static initializers; an initializer failure
            // surfaces as an Error, which this catch does not turn into null.
            Class clz = Class.forName(packageWithClassName);
            return new Reflection(clz);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * 获得某个域的公共访问权限的访问器
     *
     * @param fieldName 域名
     * @return FieldAccessor
     */
    public FieldAccessor field(String fieldName) {
        try {
            // getField sees only public fields, including ones inherited from superclasses and
            // interfaces; a private field here yields null.
            Field f = this.clazz.getField(fieldName);
            return new FieldAccessor(f);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }


    /**
     * 获得当前类自身声明的某个域的访问器
     *
     * @param fieldName 域名
     * @return FieldAccessor 不存在时返回 null
     */
    public FieldAccessor declareField(String fieldName) {
        try {
            // getDeclaredField sees every access level but only this class's own fields, so an
            // inherited field yields null.
            Field field = this.clazz.getDeclaredField(fieldName);
            return new FieldAccessor(field);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }


    /**
     * 获得某个公共方法的访问器
     *
     * @param methodName     方法名
     * @param parameterTypes 参数类型
     * @return MethodAccessor 不存在时返回 null
     */
    public MethodAccessor method(String methodName, Class<?>... parameterTypes) {
        try {
            // Lookup needs the exact parameter types; a primitive parameter must be given as
            // int.class, not Integer.class, or null comes back.
            Method method = this.clazz.getMethod(methodName, parameterTypes);
            return new MethodAccessor(method);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * 获得当前类自身声明的某个方法的访问器
     *
     * @param methodName     方法名
     * @param parameterTypes 参数类型
     * @return MethodAccessor 不存在时返回 null
     */
    public MethodAccessor declareMethod(String methodName, Class<?>... parameterTypes) {
        try {
            Method method = this.clazz.getDeclaredMethod(methodName, parameterTypes);
            return new MethodAccessor(method);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * 域访问器
     */
    public static class FieldAccessor {
        private Field field;

        private FieldAccessor(Field field) {
            this.field = field;
            // Access checks are switched off at construction so val can read private fields; this
            // can throw SecurityException or InaccessibleObjectException, neither of which is
            // caught here.
            this.field.setAccessible(true);
        }

        /**
         * 针对静态对象
         *
         * @param <T> 期望的目标类型
         * @return 返回当前对象的属性的val
         */
        @SuppressWarnings("unchecked")
        public <T> T val() {
            try {
                // Passing null works only for static fields; on an instance field get throws, and
                // the catch turns that into null.
                return (T) field.get(null);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 获得obj 中当前 field 的值
         *
         * @param obj 目标对象
         * @param <T> 期望的目标类型
         * @return 返回obj 中当前 field 的值
         */
        @SuppressWarnings("unchecked")
        public <T> T val(Object obj) {
            try {
                // Any failure, such as obj lacking this field or a cast to a wrong T, becomes
                // null, which callers cannot tell apart from a stored null.
                return (T) field.get(obj);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * 方法访问器
     */
    public static class MethodAccessor {
        private final Method method;

        /**
         * @param method 被访问的方法
         */
        private MethodAccessor(Method method) {
            this.method = method;
            this.method.setAccessible(true);
        }


        /**
         * 调用一般的方法
         *
         * @param <T>  返回类型
         * @param obj  obj 目标对象
         * @param args 调用的参数
         * @return 如果反射调用失败返回null
         */
        public <T> T call(Object obj, Object... args) {
            try {
                @SuppressWarnings("unchecked")
                T result = (T) this.method.invoke(obj, args);
                return result;
            } catch (Exception e) {
            }
            return null;
        }


        /**
         * 调用静态方法
         *
         * @param <T>  返回类型
         * @param args 调用的参数
         * @return 如果反射调用失败返回null
         */
        public <T> T callStatic(Object... args) {
            // A null target is valid only for static methods; for an instance method invoke throws
            // and null is returned.
            return call(null, args);
        }
    }
}

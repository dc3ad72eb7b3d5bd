package com.alnelin.router.protocol;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Fragment URI协议解析器
 */
public class FragmentProtocolParser implements ProtocolParser {

    private static final String FRAGMENT_ARGUMENTS_VALUES = "fragment.arguments.values"; //参数value

    private static final String FRAGMENT_ARGUMENTS_TYPES = "fragment.arguments.types"; //参数类型

    private static final String FRAGMENT_REUSE = "fragment.reuse"; //是否同一个对象再次加载的时候重用

    private static final String FRAGMENT_INSTANCE_METHOD_NAME = "fragment.instance.method.name"; //创建对象的方法

    private static final String FRAGMENT_CONTAINER_ID = "fragment.container_id"; //Fragment 容器ID,默认为 android.R.id.content

    /**
     * Only the value "json" selects JSON parsing in load; any other value, including none, takes
     * the Bundle-list path when types and values are present.
     */
    private static final String FRAGMENT_ARGUMENT_DATA_FORMAT = "fragment.arguments.data.format"; //参数数据存储格式:json bundle等

    private static final String FRAGMENT_ALLOWING_STATE_LOSS = "fragment.allowing.state.loss"; //是否允许状态丢失

    /**
     * Factory name used when the Bundle names none. The method must be public to be found by
     * getMethod and static to be invoked with a null receiver.
     */
    public static final String DEFAULT_NEW_INSTANCE_METHOD_NAME = "newInstance";
    private static final String SCHEME = "fragment";
    private static final String TAG = "FragmentProtocolParser";
    /**
     * Read by load but never written by the builders below; a non-empty tag switches the lookup
     * for an existing Fragment from class name to tag.
     */
    private static final String FRAGMENT_TAG = "fragment.tag";  //tag

    private static final String FORMAT_JSON = "json"; //json 格式
    private static final String FORMAT_BUNDLE = "bundle"; //bundle 格式
    private static final UriFetcher FRAGMENT_URI_FETCHER = new UriFetcher() {
        @Override
        public String fetchHost(Object targetName) {
            return ((Class<?>) targetName).getName();
        }

        @Override
        public boolean support(Object targetName) {
            // Same superclass walk as the Activity fetcher, matching only classes below androidx
            // Fragment; Fragment itself is rejected.
            if (targetName instanceof Class<?>) {
                Class<?> direct = (Class<?>) targetName;
                while (direct != Object.class) {
                    direct = direct.getSuperclass();
                    if (direct == Fragment.class) {
                        break;
                    }
                }
                return direct == Fragment.class;
            }
            return false;
        }

        @Override
        public String fetchScheme(Object targetName) {
            return SCHEME;
        }
    };

    @Override
    public boolean support(Context context, Uri url, Bundle args) {
        // 如果上下文环境不是 FragmentActivity 那么不支持
        boolean hostSupport = false;
        // load casts the Context to FragmentActivity to obtain the support FragmentManager, so any
        // other Context is refused here.
        if (context instanceof FragmentActivity) {
            hostSupport = true;
        }// 协议必须是 Fragment协议
        return hostSupport && SCHEME.equals(url.getScheme());
    }

    /**
     * Expects a non-null Bundle; Router's Uri-only path supplies one, which is empty when the Uri
     * has no query.
     */
    @Override
    public boolean load(Context context, Uri url, Bundle args) {
        //add fragment to activity
        FragmentActivity fragmentActivity = (FragmentActivity) context;

        /* 获取参数,参数*/

        Object container_id = args.get(FRAGMENT_CONTAINER_ID); //显示的位置
        String tag = args.getString(FRAGMENT_TAG);  //获得tag
        Object reuse = args.get(FRAGMENT_REUSE);  //获得是否复用
        String data_format = args.getString(FRAGMENT_ARGUMENT_DATA_FORMAT);  //参数存储形式
        Object fragment_arguments_types = args.get(FRAGMENT_ARGUMENTS_TYPES); //参数类型
        Object fragment_arguments_values = args.get(FRAGMENT_ARGUMENTS_VALUES);   //参数值
        Object allowing_state_loss = args.get(FRAGMENT_ALLOWING_STATE_LOSS);
        String new_instance_method_name = args.getString(FRAGMENT_INSTANCE_METHOD_NAME); //获得instance 方法名称

        // The host is the Fragment class name, used both for the lookup by class and for
        // Class.forName.
        String pageName = url.getHost();
        //参数处理
        if (container_id == null) {
            container_id = android.R.id.content; //容器ID
        }

        // Values that arrive from a Uri query are Strings, so they go through
        // Boolean.parseBoolean: "true" in any letter case is true and anything else is false.
        // Without a reuse value a new Fragment is always added.
        if (reuse != null) { //是否需要重用
            if (!(reuse instanceof Boolean)) {
                reuse = Boolean.parseBoolean(String.valueOf(reuse));
            }
        } else {
            reuse = false;
        }

        // A numeric String such as "42" from a buildLaunchUri query is parsed to an Integer; a
        // non-numeric string throws NumberFormatException out of load, since this runs before any
        // try block.
        if (container_id instanceof String) {
            container_id = Integer.parseInt((String) container_id);
        }

        // Unlike reuse, a missing state-loss flag defaults to true, so commits use
        // commitAllowingStateLoss unless told otherwise.
        if (allowing_state_loss != null) {
            if (!(allowing_state_loss instanceof Boolean)) {
                allowing_state_loss = Boolean.parseBoolean(String.valueOf(allowing_state_loss));
            }
        } else {
            allowing_state_loss = true;
        }

        if (new_instance_method_name == null) {
            new_instance_method_name = DEFAULT_NEW_INSTANCE_METHOD_NAME;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        List<Fragment> existedFragments = fragmentManager.getFragments();
        Fragment fragment = null;
        // With a non-empty tag only findFragmentByTag is used, whatever class the found Fragment
        // has. Without a tag the first added Fragment whose class name equals the host wins;
        // subclasses do not match because getClass().getName() is compared exactly.
        if (!TextUtils.isEmpty(tag)) {
            fragment = fragmentManager.findFragmentByTag(tag);
        } else if (existedFragments != null) {
            for (Fragment existedFragment : existedFragments) { //按类名查找已存在的对象
                if (pageName.equals(existedFragment.getClass().getName())) {
                    fragment = existedFragment;
                    break;
                }
            }
        }

        // Reuse only calls show on the existing instance, so a hidden Fragment becomes visible
        // again; it is not re-added, moved to another container or given new arguments.
        if (fragment != null && (boolean) reuse) {
            // 如果已经创建，并且支持重用，那么就显示它
            FragmentTransaction transaction = fragmentManager.beginTransaction().show(fragment);
            if (allowing_state_loss instanceof Boolean && (Boolean) allowing_state_loss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
            return true;
        }

        // 据" 参数类型"初始化对象
        if (fragment_arguments_types != null && fragment_arguments_values != null) {// 开始创建该fragment
            if (FORMAT_JSON.equals(data_format)) {
                try {
                    Class<?> targetClass = Class.forName(pageName);
                    //获得参数集合
                    JSONArray argumentJsonArray = new JSONArray(String.valueOf(fragment_arguments_types));
                    JSONArray valueJsonArray = new JSONArray(String.valueOf(fragment_arguments_values));

                    List<Class<?>> argumentListType = new ArrayList<>();
                    List<Object> argumentListValue = new ArrayList<>();
                    //设置参数
                    for (int i = 0; i < argumentJsonArray.length(); i++) { //参数List
                        String argString = argumentJsonArray.getString(i);
                        // Each type name goes through Class.forName, so names must be loadable
                        // classes such as java.lang.Integer; a primitive name like "int" throws
                        // ClassNotFoundException and load returns false.
                        argumentListType.add(Class.forName(argString));
                    }
                    //设置值
                    for (int i = 0; i < valueJsonArray.length(); i++) {
                        Class<?> aClass = argumentListType.get(i);
                        if (Boolean.class == aClass || boolean.class == aClass) {
                            argumentListValue.add(valueJsonArray.getBoolean(i));
                        } else if (Byte.class == aClass || byte.class == aClass) {
                            argumentListValue.add((byte) valueJsonArray.getInt(i));
                        } else if (Character.class == aClass || char.class == aClass) {
                            argumentListValue.add((char) valueJsonArray.getInt(i));
                        } else if (Short.class == aClass || short.class == aClass) {
                            argumentListValue.add((short) valueJsonArray.getInt(i));
                        } else if (Integer.class == aClass || int.class == aClass) {
                            argumentListValue.add(valueJsonArray.getInt(i));
                        } else if (Long.class == aClass || long.class == aClass) {
                            argumentListValue.add(valueJsonArray.getLong(i));
                        } else if (Float.class == aClass || float.class == aClass) {
                            argumentListValue.add((float) valueJsonArray.getDouble(i));
                        } else if (Double.class == aClass || double.class == aClass) {
                            argumentListValue.add(valueJsonArray.getDouble(i));
                        } else if (String.class == aClass) {
                            argumentListValue.add(valueJsonArray.getString(i));
                        }
                    }
                    // 构造参数
                    Class<?>[] argument = argumentListType.toArray(new Class<?>[argumentListType.size()]);
                    // 构造方法
                    Fragment finalFragment = null;
                    // When either list is empty the factory is bypassed and the public no-argument
                    // constructor is used through newInstance.
                    if (!argumentListValue.isEmpty() && !argumentListType.isEmpty()) {//如果 参数不为空
                        // getMethod matches the exact parameter classes, so a factory declared
                        // with int does not match a type list naming java.lang.Integer; invoke
                        // with a null receiver requires the method to be static.
                        Method method = targetClass.getMethod(new_instance_method_name, argument);
                        finalFragment = (Fragment) method.invoke(null, argumentListValue.toArray(new Object[0]));
                    } else {
                        finalFragment = (Fragment) targetClass.newInstance();
                    }
                    //显示结果
                    showFragment((Integer) container_id, tag, (Boolean) allowing_state_loss, fragmentManager, finalFragment);
                } catch (Exception e) {
                    // Any failure, from class loading and JSON parsing to reflection or the cast
                    // to Fragment, ends with false.
                    e.printStackTrace();
                    return false;
                }
                return true;
            } else {
                // This path expects the typed lists written by buildLaunchBundle: a String list of
                // type names and a list of values in parameter order.
                ArrayList<String> fragment_args_types = args.getStringArrayList(FRAGMENT_ARGUMENTS_TYPES);  // 参数列表
                ArrayList<Parcelable> fragment_args_values = args.getParcelableArrayList(FRAGMENT_ARGUMENTS_VALUES);  // 参数列表

                try {
                    Class<?> targetClass = Class.forName(pageName);
                    // 参数集合
                    List<Class<?>> argument = new ArrayList<>();
                    // 遍历
                    for (int i = 0; i < fragment_args_types.size(); i++) {
                        String value = fragment_args_types.get(i);
                        // Primitive names are mapped by hand because Class.forName cannot load
                        // them. For example ["int","java.lang.String"] looks up newInstance(int,
                        // String), and invoke unboxes an Integer value for the int parameter.
                        if (boolean.class.getName().equals(value)) {
                            argument.add(boolean.class);
                        } else if (byte.class.getName().equals(value)) {
                            argument.add(byte.class);
                        } else if (char.class.getName().equals(value)) {
                            argument.add(char.class);
                        } else if (short.class.getName().equals(value)) {
                            argument.add(short.class);
                        } else if (int.class.getName().equals(value)) {
                            argument.add(int.class);
                        } else if (long.class.getName().equals(value)) {
                            argument.add(long.class);
                        } else if (float.class.getName().equals(value)) {
                            argument.add(float.class);
                        } else if (double.class.getName().equals(value)) {
                            argument.add(double.class);
                        } else {
                            argument.add(Class.forName(value));
                        }
                    }
                    // 构造方法
                    Method method = targetClass.getMethod(new_instance_method_name, argument.toArray(new Class<?>[argument.size()]));
                    // 生成对象
                    Fragment finalFragment = (Fragment) method.invoke(null, fragment_args_values.toArray(new Object[0]));
                    //显示
                    showFragment((Integer) container_id, tag, (Boolean) allowing_state_loss, fragmentManager, finalFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } else {
            // 直接创建
            try {
                // Reached when types or values are absent; the class needs a public no-argument
                // constructor.
                Class<?> targetClass = Class.forName(pageName);
                Fragment // 生成实例
                        finalFragment = (Fragment) targetClass.newInstance();
                //显示
                showFragment((Integer) container_id, tag, (Boolean) allowing_state_loss, fragmentManager, finalFragment);
                return true;
            } catch (Exception e) {
                Log.e(TAG, String.format(Locale.US, "Try to display fragment %s ", pageName), e);
                return false;
            }
        }
    }

    @Override
    public UriFetcher uriFetcher() {
        return FRAGMENT_URI_FETCHER;
    }

    /**
     * Adds rather than replaces, so an earlier Fragment in the same container stays attached
     * beneath the new one. tag may be null, and then only the lookup by class name can find this
     * Fragment later.
     */
    private void showFragment(Integer containerId, String tag, Boolean allowingStateLoss, FragmentManager fragmentManager, Fragment fragment) throws InstantiationException, IllegalAccessException {
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment, tag);
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * 构造一般参数
     *
     * @param reuse                  是否重用,如果可以重用，那么 {@link FragmentTransaction#show(Fragment)} 替代 {@link FragmentTransaction#add(int, Fragment, String)}
     * @param format                 参数存储格式
     * @param newInstanceMethodName  调用静态 newInstance 方法名称，注意该方法必须是 public static,并且返回新建的fragment ,用于构建构造函数参数。
     * @param argumentsTypesJSONArray 构造函数的参数类型，传入JSONArray
     * @param argumentsValuesJsonArray 构造函数的参数值
     * @param allowingStateLoss        是否允许状态丢失,如果传入true 调用改参数的的{@link FragmentTransaction#commitAllowingStateLoss()}
     * @return {@link Bundle}
     */
    public static Bundle buildLaunchBundle(boolean reuse,
                                           String format,
                                           String newInstanceMethodName,
                                           ArrayList<String> argumentsTypesJSONArray,
                                           ArrayList<Object> argumentsValuesJsonArray,
                                           boolean allowingStateLoss) {
        // Targets the Activity's root content view, android.R.id.content.
        return buildLaunchBundle(android.R.id.content, reuse, format, newInstanceMethodName, argumentsTypesJSONArray, argumentsValuesJsonArray, allowingStateLoss);
    }

    /**
     * 构造一般参数
     *
     * @param reuse                  是否重用,如果可以重用，那么 {@link FragmentTransaction#show(Fragment)} 替代 {@link FragmentTransaction#add(int, Fragment, String)}
     * @param newInstanceMethodName  调用静态 newInstance 方法名称，注意该方法必须是 public static,并且返回新建的fragment
     * @param argumentsTypesJSONArray 构造函数的参数类型，传入JSONArray
     * @param argumentsValuesJsonArray 构造函数的参数值
     * @param allowingStateLoss        是否允许状态丢失,如果传入true 调用改参数的的{@link FragmentTransaction#commitAllowingStateLoss()}
     * @return {@link Bundle}
     */
    public static Bundle buildBundleFormatLaunchBundle(boolean reuse,
                                                       String newInstanceMethodName,
                                                       ArrayList<String> argumentsTypesJSONArray,
                                                       ArrayList<Object> argumentsValuesJsonArray,
                                                       boolean allowingStateLoss) {
        // Forces the Bundle-list format, so load reads the typed lists instead of parsing JSON.
        return buildLaunchBundle(reuse, FORMAT_BUNDLE, newInstanceMethodName, argumentsTypesJSONArray, argumentsValuesJsonArray, allowingStateLoss);
    }

    /**
     * 构造公共值<p/>
     * <p/>
     * 参数解释:{@link #buildJSONFormatLaunchUri(String, boolean, String, ArrayList, ArrayList, boolean)}
     *
     * @see #FRAGMENT_ALLOWING_STATE_LOSS 默认true
     * @see #FRAGMENT_REUSE 默认true
     */
    public static Bundle buildDefaultLaunchBundle(int containerId,
                                                  String newInstanceMethodName,
                                                  ArrayList<String> argumentsTypesJSONArray,
                                                  ArrayList<Object> argumentsValuesJsonArray) {
        // Sets both reuse and state-loss commits to true and uses the Bundle-list format.
        return buildLaunchBundle(containerId, true, FORMAT_BUNDLE, newInstanceMethodName, argumentsTypesJSONArray, argumentsValuesJsonArray, true);
    }

    /**
     * 构造参数
     *
     * @param containerId              界面显示的容器id {@link View#setId(int)}
     * @param reuse                    是否重用,如果可以重用，那么 {@link FragmentTransaction#show(Fragment)} 替代 {@link FragmentTransaction#add(int, Fragment, String)}
     * @param format                   参数存储格式
     * @param newInstanceMethodName    调用静态 newInstance 方法名称，注意该方法必须是 public static,并且返回新建的fragment
     * @param argumentsTypesJSONArray  构造函数的参数类型，传入JSONArray
     * @param argumentsValuesArrayList 构造函数的参数值
     * @param allowingStateLoss        是否允许状态丢失,如果传入true 调用改参数的的{@link FragmentTransaction#commitAllowingStateLoss()}
     * @return {@link Bundle}
     */
    public static Bundle buildLaunchBundle(int containerId,
                                           boolean reuse,
                                           String format,
                                           String newInstanceMethodName,
                                           ArrayList<String> argumentsTypesJSONArray,
                                           @SuppressWarnings("rawtypes") ArrayList argumentsValuesArrayList,
                                           boolean allowingStateLoss) {

        //构造值
        Bundle bundle = new Bundle();
        // The values list is stored with putParcelableArrayList whatever its element types, and
        // load reads it back with getParcelableArrayList under the same key.
        bundle.putStringArrayList(FRAGMENT_ARGUMENTS_TYPES, argumentsTypesJSONArray); //参数
        bundle.putParcelableArrayList(FRAGMENT_ARGUMENTS_VALUES, argumentsValuesArrayList); //参数列表
        bundle.putBoolean(FRAGMENT_REUSE, reuse); //是否重用
        bundle.putString(FRAGMENT_INSTANCE_METHOD_NAME, newInstanceMethodName); //reflect
        // Stored as an int, so load takes it as an Integer without string parsing; no tag is
        // written, so the lookup for an existing Fragment goes by class name.
        bundle.putInt(FRAGMENT_CONTAINER_ID, containerId); //容器id
        bundle.putString(FRAGMENT_ARGUMENT_DATA_FORMAT, format); //数据格式
        bundle.putBoolean(FRAGMENT_ALLOWING_STATE_LOSS, allowingStateLoss); //是否允许状态丢失

        return bundle;
    }

    /**
     * 构造Uri
     *
     * @param pageName                页面名称
     * @param containerId              界面显示的容器id {@link View#setId(int)}
     * @param reuse                    是否重用,如果可以重用，那么 {@link FragmentTransaction#show(Fragment)} 替代 {@link FragmentTransaction#add(int, Fragment, String)}
     * @param format                   参数存储格式
     * @param newInstanceMethodName    调用静态 newInstance 方法名称，注意该方法必须是 public static,并且返回新建的fragment
     * @param argumentsTypesJSONArray  构造函数的参数类型，传入参数列表
     * @param argumentsValuesArrayList 构造函数的参数值,传入参数列表
     * @param allowingStateLoss        是否允许状态丢失,如果传入true 调用改参数的的{@link FragmentTransaction#commitAllowingStateLoss()}
     * @return Uri
     */
    public static Uri buildLaunchUri(String pageName,
                                     int containerId,
                                     boolean reuse,
                                     String format,
                                     String newInstanceMethodName,
                                     List<String> argumentsTypesJSONArray,
                                     List<String> argumentsValuesArrayList,
                                     boolean allowingStateLoss) {
        //构建Uri
        StringBuilder builder = new StringBuilder();
        builder.append(SCHEME);
        builder.append("://");
        builder.append(pageName);
        //构造值
        builder.append("?");
        builder.append(FRAGMENT_ALLOWING_STATE_LOSS); //是否允许状态丢失
        builder.append("=");
        builder.append(allowingStateLoss);
        builder.append("&");
        builder.append(FRAGMENT_CONTAINER_ID); //添加容器id
        builder.append('=');
        builder.append(containerId);
        builder.append("&");
        builder.append(FRAGMENT_REUSE); //是否重用
        builder.append('=');
        builder.append(reuse);
        builder.append("&");
        builder.append(FRAGMENT_ARGUMENT_DATA_FORMAT); //存储格式
        builder.append("=");
        builder.append(format);
        builder.append("&");
        builder.append(FRAGMENT_ARGUMENTS_TYPES); //参数类型
        builder.append("=");
        // The lists are serialised as JSON arrays and then percent-encoded so that brackets,
        // quotes and commas survive inside one query value; a list holding java.lang.Integer
        // becomes the text ["java.lang.Integer"] before encoding.
        builder.append(Uri.encode(new JSONArray(argumentsTypesJSONArray).toString()));
        builder.append("&");
        builder.append(FRAGMENT_ARGUMENTS_VALUES);//参数
        builder.append("=");
        builder.append(Uri.encode(new JSONArray(argumentsValuesArrayList).toString()));
        // Left out when null or empty, so load falls back to newInstance.
        if (!TextUtils.isEmpty(newInstanceMethodName)) { //方法
            builder.append("&");
            builder.append(FRAGMENT_INSTANCE_METHOD_NAME);//create 方法
            builder.append('=');
            builder.append(newInstanceMethodName);
        }
        return Uri.parse(builder.toString());
    }

    /**
     * 构造Uri
     *
     * @param pageName                页面名称
     * @param reuse                    是否重用
     * @param newInstanceMethodName    new instance 方法名称
     * @param argumentsTypesJSONArray  参数类型
     * @param argumentsValuesArrayList 参数值
     * @param allowingStateLoss        是否允许状态丢失
     * @return Uri
     */
    public static Uri buildJSONFormatLaunchUri(String pageName,
                                               boolean reuse,
                                               String newInstanceMethodName,
                                               ArrayList<String> argumentsTypesJSONArray,
                                               ArrayList<String> argumentsValuesArrayList,
                                               boolean allowingStateLoss) {
        // Fixes the JSON format and the android.R.id.content container.
        return buildLaunchUri(pageName, android.R.id.content, reuse, FORMAT_JSON, newInstanceMethodName, argumentsTypesJSONArray, argumentsValuesArrayList, allowingStateLoss);
    }

    /**
     * 构造Uri：<p/>
     * 默认参数见:
     * {@link #buildJSONFormatLaunchUri(String, boolean, String, ArrayList, ArrayList, boolean)}
     * <p/>
     *
     * @see #FRAGMENT_ALLOWING_STATE_LOSS 默认true
     * @see #FRAGMENT_REUSE 默认true
     */
    public static Uri buildDefaultLaunchUri(int containerId,
                                            String pageName,
                                            String newInstanceMethodName,
                                            ArrayList<String> argumentsTypesJSONArray,
                                            ArrayList<String> argumentsValuesArrayList) {
        // The JSON-format Uri counterpart of buildDefaultLaunchBundle, with reuse and state-loss
        // commits both true.
        return buildLaunchUri(pageName, containerId, true, FORMAT_JSON, newInstanceMethodName, argumentsTypesJSONArray, argumentsValuesArrayList, true);
    }
}

/*
 * Routes a navigation request to a page: each overload turns its input (a URL string, a Uri, a
 * target class or other target object, with an optional map, key/value varargs or Bundle) into a
 * Uri plus a Bundle and ends in load(Context, Uri, Bundle). That method offers the pair to each
 * registered protocol parser in list order. A parser that claims the Uri is first passed through
 * every interceptor, and the first parser whose own load succeeds ends the search. Target objects
 * become Uris through the UriFetcher of the first parser that accepts them. The parser and
 * interceptor lists are static, filled once by the static initializer and shared by all calls.
 */
package com.alnelin.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnelin.router.interceper.Interceptor;
import com.alnelin.router.interceper.RouteLogger;
import com.alnelin.router.protocol.ActivityProtocolParser;
import com.alnelin.router.protocol.FragmentProtocolParser;
import com.alnelin.router.protocol.ProtocolParser;
import com.alnelin.router.protocol.UriFetcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 轻型路由器
 *
 * 支持的协议{@link ProtocolParser}
 *
 * @see ActivityProtocolParser
 * @see FragmentProtocolParser
 */
public class Router {
    private static final String TAG = "Router";
    //支持的协议
    private static final ArrayList<ProtocolParser> mProtocolParsers = new ArrayList<>();

    /**
     * Interceptors run in list order for every parser that supports a Uri; the static initializer
     * installs only a RouteLogger, which lets every request through.
     */
    private static final ArrayList<Interceptor> mInterceptors = new ArrayList<>();

    private static final ActivityProtocolParser mActivityProtocolParser; //Activity 协议解析器

    private static final FragmentProtocolParser mFragmentProtocolParser; //Fragment 协议解析器

    static {
        // Registration order is the order in which both dispatch and findFetcher consult the
        // parsers; assigning inside add also initialises the final fields that the Class-based
        // overloads use directly.
        mProtocolParsers.add(mActivityProtocolParser = new ActivityProtocolParser());
        mProtocolParsers.add(mFragmentProtocolParser = new FragmentProtocolParser());
        mInterceptors.add(new RouteLogger());
    }

    /**
     * 加载指定URL
     *
     * @param context 上下文,最好是使用Activity
     * @param url     url地址
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull String url) {
        // Query parameters in the string still reach the parser, because the Uri overload converts
        // them into String extras.
        return load(context, Uri.parse(url));
    }

    /**
     * 跳转到指定对象,参数拼接到Url中
     *
     * @param context    上下文关系,最好是使用Activity
     * @param targetName 目标名称
     * @param arguments  参数,key - value 形式
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Object targetName,
                               @Nullable Map<String, String> arguments) {
        UriFetcher fetcher = findFetcher(targetName);
        if (fetcher != null) {
            if (arguments == null || arguments.isEmpty()) {
                return load(context, buildSimpleUriFromFetcher(targetName, fetcher));
            }
            return load(context, buildComplexUriFromFetcher(targetName, fetcher, arguments));
        }
        return false;
    }

    /**
     * 跳转到指定对象
     *
     * @param context    上下文,最好是使用Activity
     * @param targetName 目标名称,不同的协议这里有可以有不同的形式
     * @param arguments  参数,奇数为key索引,偶数为参数
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Object targetName,
                               @Nullable Object... arguments) {
        // Unlike the Map overload, values stay typed: the varargs become Bundle extras through
        // buildBundle, and the Uri carries only scheme and host.
        UriFetcher fetcher = findFetcher(targetName);
        if (fetcher != null) {
            if (arguments == null || arguments.length == 0) {
                return load(context, buildSimpleUriFromFetcher(targetName, fetcher));
            }

            return load(context, buildSimpleUriFromFetcher(targetName, fetcher), buildBundle(arguments));
        }
        return false;
    }

    /**
     * 跳转到指定对象
     *
     * @param context    上下文,最好是使用Activity
     * @param targetName 目标名称,不同的协议这里有可以有不同的形式
     * @param arguments  参数
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Object targetName,
                               @Nullable Bundle arguments) {
        UriFetcher fetcher = findFetcher(targetName);
        if (fetcher != null) {
            // A null or empty Bundle drops to the Uri-only overload.
            if (arguments == null || arguments.size() == 0) {
                return load(context, buildSimpleUriFromFetcher(targetName, fetcher));
            }
            return load(context, buildSimpleUriFromFetcher(targetName, fetcher), arguments);
        }
        return false;
    }

    /**
     * 加载Url地址
     *
     * @param context 上下文,最好是使用Activity
     * @param url     目标Url地址,请使用{@link Router}提供的方法生产Url地址
     * @return 是否加载成功成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Uri url) {
        // getParameters always returns a map, so toBundle never returns null here; parsers reached
        // through this path always get a Bundle, which is empty when the Uri has no query.
        return load(context, url, toBundle(url));
    }

    /**
     * 加载Url地址
     *
     * @param context 上下文,最好是使用Activity
     * @param pClass  Activity class
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Class<? extends Activity> pClass) {
        // The Class-based overloads use the Activity parser's fetcher directly instead of
        // searching with findFetcher.
        return load(context, buildSimpleUriFromFetcher(pClass, mActivityProtocolParser.uriFetcher()));
    }

    /**
     * 跳转到指定Activity,参数拼接到Url中
     *
     * @param context    上下文关系,最好是使用Activity
     * @param targetName 目标名称
     * @param arguments  参数,key - value 形式
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Class<? extends Activity> targetName,
                               @Nullable Map<String, String> arguments) {
        return load(context, buildComplexUriFromFetcher(targetName, mActivityProtocolParser.uriFetcher(), arguments));
    }

    /**
     * 跳转到指定对象
     *
     * @param context    上下文,最好是使用Activity
     * @param targetName 目标名称,不同的协议这里有可以有不同的形式
     * @param arguments  参数,奇数为key索引,偶数为参数
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Class<? extends Activity> targetName,
                               @Nullable Object... arguments) {
        // buildBundle runs even with no varargs, so an empty varargs list reaches the parser as an
        // empty Bundle.
        return load(context, buildSimpleUriFromFetcher(targetName, mActivityProtocolParser.uriFetcher()), buildBundle(arguments));
    }

    /**
     * 加载指定URL
     *
     * @param context 上下文,最好是使用Activity
     * @param url     url地址
     * @param bundle  额外需要发送的参数
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull String url,
                               Bundle bundle) {
        return load(context, Uri.parse(url), bundle);
    }

    /**
     * 加载Url地址
     *
     * @param context   上下文,最好是使用Activity
     * @param url       目标Url地址,请使用{@link Router}提供的方法生产Url地址
     * @param arguments 额外需要发送的参数, Uri 后携带的参数.将会被覆盖
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Uri url,
                               Bundle arguments) {
        // Only the given Bundle reaches parsers and interceptors; query parameters of url are not
        // merged into it. A parser that supports the Uri but is vetoed by an interceptor, or whose
        // load returns false, lets the next parser try; false comes back only after every parser
        // has been skipped or has failed.
        parsers:
        for (ProtocolParser parser : mProtocolParsers) {
            if (parser.support(context, url, arguments)) {
                // 任一拦截器返回false 则跳过当前解析器
                for (Interceptor interceptor : mInterceptors) {
                    // continue parsers resumes the outer loop, so the remaining interceptors are
                    // not consulted for this parser.
                    if (!interceptor.intercept(url, arguments, parser)) {
                        continue parsers;
                    }
                }
                if (parser.load(context, url, arguments)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载Url地址
     *
     * @param context 上下文,最好是使用Activity
     * @param pClass  Activity class
     * @param arg    额外需要发送的参数
     * @return 是否加载成功
     */
    public static boolean load(@NonNull Context context,
                               @NonNull Class<? extends Activity> pClass,
                               Bundle arg) {
        return load(context, buildSimpleUriFromFetcher(pClass, mActivityProtocolParser.uriFetcher()), arg);
    }

    private static Uri buildSimpleUriFromFetcher(Object targetName, UriFetcher fetcher) {
        if (fetcher.support(targetName)) {
            //noinspection ConstantConditions
            return Uri.parse(String.format("%s://%s", fetcher.fetchScheme(targetName), fetcher.fetchHost(targetName)));
        }
        return null;
    }

    /**
     * Same shape as buildSimpleUriFromFetcher, but appends each map entry as an encoded key=value
     * pair in the map's iteration order.
     */
    private static Uri buildComplexUriFromFetcher(Object targetName, UriFetcher fetcher, Map<String, String> arguments) {
        if (fetcher.support(targetName)) {
            //noinspection ConstantConditions
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(fetcher.fetchScheme(targetName))
                    .append("://")
                    .append(fetcher.fetchHost(targetName));
            if (arguments != null && arguments.size() > 0) {
                // 如果参数不为空就一次添加到url
                stringBuilder.append("?");
                // appendParameter
                Set<String> parameterKeys = arguments.keySet();
                // index counts the pairs already written, so '&' goes only between pairs; entries
                // a=1 and b=2 give ?a=1&b=2 with no trailing separator.
                int index = 0;
                for (String parametersName : parameterKeys) {
                    stringBuilder.append(Uri.encode(parametersName))
                            .append('=')
                            .append(Uri.encode(arguments.get(parametersName)));
                    index++;
                    if (index < parameterKeys.size()) {
                        stringBuilder.append("&");
                    }
                }
            }
            return Uri.parse(stringBuilder.toString());
        }
        return null;
    }

    /**
     * Returns the fetcher of the first parser that accepts targetName, or null when none does.
     */
    private static UriFetcher findFetcher(Object targetName) {
        for (ProtocolParser parser : mProtocolParsers) {
            if (parser.uriFetcher().support(targetName)) {
                return parser.uriFetcher();
            }
        }
        return null;
    }

    /**
     * Every value is stored as a String extra; a null map gives a null Bundle and an empty map
     * gives an empty one.
     */
    private static Bundle toBundle(Map<String, String> parameters) {
        Bundle bundle = null;
        if (parameters != null) {
            //添加到bundle中
            bundle = new Bundle();
            for (Map.Entry<String, String> stringStringEntry : parameters.entrySet()) {
                bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
        return bundle;
    }

    private static Bundle toBundle(Uri uri) {
        //从Url 中取出参数
        Map<String, String> parameters = getParameters(uri);
        return toBundle(parameters);
    }

    /**
     * getQueryParameter yields the decoded first value, so a repeated key such as ?a=1&a=2 keeps
     * only "1".
     */
    private static HashMap<String, String> getParameters(Uri uri) {
        HashMap<String, String> parameters = new HashMap<>();
        Set<String> stringSet = uri.getQueryParameterNames();
        for (String key : stringSet) {
            parameters.put(key, uri.getQueryParameter(key));
        }
        return parameters;
    }

    /**
     * Reads the varargs as alternating key, value pairs, taking each key from toString. A null
     * array gives null, and an odd-length array gives an empty Bundle because no pair is stored.
     * Pairs with a null value are skipped. Example: ("id", 3, "name", "x") stores int id=3 and
     * String name="x".
     */
    private static Bundle buildBundle(Object... argumentsKeyValue) {

        if (argumentsKeyValue == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        if (argumentsKeyValue.length % 2 == 0) {
            int length = argumentsKeyValue.length / 2;
            for (int i = 0; i < length; i++) {
                int index = 2 * i;
                String key = argumentsKeyValue[index].toString();
                Object value = argumentsKeyValue[index + 1];
                if (key != null && value != null) {
                    // Branch order matters: Bundle is tested before Parcelable because Bundle
                    // implements Parcelable, and ArrayList and Collection before Serializable
                    // because ArrayList is serializable. Types with no branch of their own, such
                    // as Boolean or Character, end in the Serializable branch.
                    if (value instanceof Byte) {
                        bundle.putByte(key, (Byte) value);
                    } else if (value instanceof Short) {
                        bundle.putShort(key, (Short) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(key, (Float) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    } else if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Bundle) {
                        bundle.putBundle(key, (Bundle) value);
                    } else if (value instanceof Parcelable) {
                        bundle.putParcelable(key, (Parcelable) value);
                    } else if (value instanceof ArrayList) {
                        bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
                    } else if (value instanceof Collection) {
                        bundle.putParcelableArrayList(key, new ArrayList<Parcelable>((Collection<Parcelable>) value));
                    }else if (value instanceof Serializable){
                        bundle.putSerializable(key, (Serializable) value);
                    } else {
                        // A value that matches no branch is logged and dropped; the other pairs
                        // are still stored.
                        Log.e(TAG, "unsupported object");
                    }
                }
            }
        }
        return bundle;
    }
}

package com.alnelin.router.protocol;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * A routing scheme handler. Router asks support first, then load, and uses uriFetcher to build
 * Uris the parser accepts.
 */
public interface ProtocolParser {

    /**
     * 路有器是否支持目标路由
     *
     * @param context 目标
     * @param url   路由地址
     * @param args  参数
     * @return 是否支持
     */
    boolean support(Context context, Uri url, Bundle args);

    /**
     * 加载目标
     *
     * @param context 当前上下文或者上一个Activity/Fragment
     * @param url   地址
     * @param args   创建参数,参数为{@link Bundle} 且支持Serializable 的一般方式均可传递
     *               基础类型:
     *               String,Long,Integer,Boolean,Float,Double,Characters,Byte, Short ,以及它们的Collection
     *               Serializable 实现序列化的对象
     *               Parcelable 类型 实现{@link Parcelable} 的对象
     * @return 是否跳转成功
     */
    boolean load(Context context, Uri url, Bundle args);

    /**
     * Uri构造器,你也可以自定义{@link Uri}的构造方式
     *
     * @return UriFetcher
     * @see ActivityProtocolParser,FragmentProtocolParser中的Uri构造器
     * */
    UriFetcher uriFetcher();
}

package com.alnelin.router.protocol;

/**
 * Uri构造器
 *
 */
public interface UriFetcher {

    /**
     * 是否支持目标生产Uri
     * @param targetName 目标对象,该对象将用于生产Uri
     * @return true 支持生产
     */
    boolean support(Object targetName);

    /**
     * 生产Scheme 的名称的
     * @param targetName  目标
     * @return 生成的scheme
     */
    String fetchScheme(Object targetName);

    /**
     * 生产主机地址
     * @param targetName 目标对象,该对象将用于生产Uri
     * @return 生成的host
     */
    String fetchHost(Object targetName);
}

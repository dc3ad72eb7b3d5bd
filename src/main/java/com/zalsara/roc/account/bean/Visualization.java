/*
 * Common view of a user for display: image, display name and string ID.
 */
package com.zalsara.roc.account.bean;

public interface Visualization {

    /**
     * 获取用户头像
     */
    String getImg();

    /**
     * 获取名字
     */
    String getName();

    /**
     * 获取ID
     */
    String getId();

}

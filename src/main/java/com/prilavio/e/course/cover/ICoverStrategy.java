package com.prilavio.e.course.cover;

import android.view.ViewGroup;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * cover视图策略
 */
public interface ICoverStrategy {
    /**
     * 添加一个Cover，如果添加重复的Cover则以最后添加进来的为准
     *
     * @param cover {@link BaseCover}
     */
    void addCover(BaseCover cover);

    /**
     * 删除一个Cover
     *
     * @param cover {@link BaseCover}
     */
    void removeCover(BaseCover cover);

    /**
     * 删除所有的Cover
     */
    void removeAllCovers();

    /**
     * 判断这个Cover是否存在
     *
     * @param cover {@link BaseCover}
     * @return true存在， false不存在
     */
    boolean isContainsCover(BaseCover cover);

    /**
     * 获取已经添加Cover的数量
     */
    int getCoverCount();

    /**
     * This returns the ViewGroup that holds the added covers' views.
     */
    ViewGroup getContainerView();

}

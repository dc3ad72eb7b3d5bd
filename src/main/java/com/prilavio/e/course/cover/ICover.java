package com.prilavio.e.course.cover;

import android.view.View;

/**
 * 实现此接口的Cover可以自定义显示的层级，当显示Cover时会根据层级来排序
 * 方便做一些特殊显示效果，比如根据具体某一个层级去显示某一个视图。或者是全局的阻断事件。
 */
public interface ICover {

    int COVER_LEVEL_LOW = 0;

    int COVER_LEVEL_MEDIUM = 32;

    int COVER_LEVEL_HIGH = 64;

    /**
     * LEVEL_MAX is 0 | 32, which equals 32, the same value as COVER_LEVEL_MEDIUM. It is not above
     * COVER_LEVEL_HIGH (64).
     */
    int LEVEL_MAX = COVER_LEVEL_LOW | COVER_LEVEL_MEDIUM;

    /**
     * 获取这个Cover本身supper对应的View
     */
    View getView();

    /**
     * 一旦设置setCoverVisibility(int visibility);那么这个Cover将处于“锁定”状态
     * 如果在这个过程中不需要Cover再改变显示状态，那么用这个方法恢复到默认状态
     * 那么在你手动调用setCoverVisibility(int visibility)之后触发的状态改变都会改变Cover的显示状态
     * 不调用这个方法一直处于锁定状态
     *
     * @param visibility 这个Cover本身的显示状态
     */
    void setCoverVisibility(int visibility);

    /**
     * cover的层级，用同于同样需要展示的时候，哪一个排在前面，哪一个在后面
     *
     * @return 具体值的设置，{@link #COVER_LEVEL_LOW}、{@link #COVER_LEVEL_MEDIUM}、{@link #COVER_LEVEL_HIGH}
     */
    int getCoverLevel();

}

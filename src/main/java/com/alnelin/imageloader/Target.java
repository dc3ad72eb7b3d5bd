package com.alnelin.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 将image后端的实现放到对应的实现里面
 */
public interface Target {
    /**
     * to get the context tied to this target.
     */
    Context getContext();

    /**
     * @return the view which show the image  maybe a {@link android.widget.ImageView}
     */
    View getView();

    /**
     * 设置图片
     *
     * @param drawable show to the view
     */
    void setImageDrawable(Drawable drawable);
}

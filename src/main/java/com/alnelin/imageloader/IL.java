package com.alnelin.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 使用显示选项的图片加载器
 */
public interface IL {

    /**
     * 显示图片
     *
     * @param imageView Imageview to show bitmap
     * @param uri       标识图片的索引
     * @see ImageView
     */
    void display(ImageView imageView, String uri);


    /**
     * 显示图片
     *
     * @param view view to show bitmap
     * @param uri  标识图片的索引
     */
    void display(View view, String uri);

    /**
     * 显示图片
     *
     * @param target this{@code Target} object will wrap the image-show rules
     * @param uri    the uri that identify the image
     */
    void display(Target target, String uri);

    /**
     * 显示图片
     *
     * @param imageView      ImageView to show bitmap
     * @param uri            标识图片的索引
     * @param displayOptions 显示选项
     * @see ImageView
     */
    void display(ImageView imageView, String uri, ImageDisplayOptions displayOptions);


    /**
     * 显示图片
     *
     * @param view           view show bitmap
     * @param uri            标识图片的索引
     * @param displayOptions 显示选项
     */
    void display(View view, String uri, ImageDisplayOptions displayOptions);

    /**
     * 显示gif
     *
     * @param imageView ImageView to show bitmap
     * @param uri       标识gif图片的索引
     * @see ImageView
     */
    void displayGif(ImageView imageView, String uri);

    /**
     * 初始化
     *
     * @param context the context
     */
    void init(Context context);
}

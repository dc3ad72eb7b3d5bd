package com.alnelin.imageloader;

/**
 * 图片加载监视器
 */
public interface Inspector {
    /**
     * 加载图片前执行的内容
     *
     * @param loader  this{@code IL} handle the image-loading
     * @param uri     the uri that identify an image
     * @param loadTo  the load-to object
     * @param options the display options
     * @return when return true means do not use default loading method to load image,it already used by your loading method above.vise versa.
     */
    boolean onBeforeLoading(IL loader, String uri, Object loadTo, ImageDisplayOptions options);
}

/*
 * Holds whether an image may be cached in memory and on disk, and which resources to show while it
 * loads and when it fails, all fixed once built. The Builder collects these values, and build()
 * copies them into a new instance.
 */
package com.alnelin.imageloader;

/**
 * How one image is shown: caching, and the pictures while it loads and when it fails.
 */
public class ImageDisplayOptions {

    private final boolean cacheInMemory;
    private final boolean cacheInDisk;
    private final int loadingImgResource;
    private final int loadFailImgResource;

    /**
     * Values are copied from the builder, so changing the builder later does not alter options
     * already built.
     */
    private ImageDisplayOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheInDisk = builder.cacheInDisk;
        loadingImgResource = builder.loadingImgResource;
        loadFailImgResource = builder.loadFailImgResource;
    }

    public boolean cacheInMemory() {
        return cacheInMemory;
    }

    public boolean cacheInDisk() {
        return cacheInDisk;
    }

    public int loadingImgResource() {
        return loadingImgResource;
    }

    public int loadFailImgResource() {
        return loadFailImgResource;
    }

    public static class Builder {
        /**
         * Both caches stay on unless turned off, and the two resource ids stay 0 until set.
         */
        private boolean cacheInMemory = true;
        private boolean cacheInDisk = true;
        private int loadingImgResource;
        private int loadFailImgResource;

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheInDisk(boolean cacheInDisk) {
            this.cacheInDisk = cacheInDisk;
            return this;
        }

        public Builder loadingImgResource(int resId) {
            this.loadingImgResource = resId;
            return this;
        }

        public Builder loadFailImgResource(int resId) {
            this.loadFailImgResource = resId;
            return this;
        }

        public ImageDisplayOptions build() {
            return new ImageDisplayOptions(this);
        }
    }
}

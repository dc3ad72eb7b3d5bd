/*
 * Points Glide's disk cache at a directory that is read by field name from the class
 * com.alnelin.common.consts.Const.
 */
package com.alnelin.imageloader.ils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.alnelin.ioc.Reflection;

import java.io.File;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        final File imgCacheDir = (File) Reflection.from("com.alnelin.common.consts.Const").declareField("IMG_CACHE_DIR").val();
        /**
         * 将缓存存放到指定的目录
         */
        builder.setDiskCache(new DiskLruCacheFactory(imgCacheDir.getAbsolutePath(), 250 * 1024 * 1024));
    }
}

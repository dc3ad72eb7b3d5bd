/*
 * Tells Glide how to create the request manager for each lifecycle; GeneratedAppGlideModuleImpl
 * returns it, so Glide hands out GlideRequests instead of plain RequestManager objects.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnelin.imageloader.ils.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes Glide hand out {@link GlideRequests}, as Glide's annotation processor would.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The Glide instance, lifecycle, tree node and context Glide passes in go straight to
        // GlideRequests.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}

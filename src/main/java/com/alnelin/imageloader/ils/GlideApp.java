package com.alnelin.imageloader.ils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry to Glide typed for this app's module ({@link MyAppGlideModule}); Glide builds
 * {@link GlideRequests} through {@code com.bumptech.glide.GeneratedRequestManagerFactory}.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while Glide's request manager factory makes GlideRequests; a plain
        // RequestManager would throw ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }
}

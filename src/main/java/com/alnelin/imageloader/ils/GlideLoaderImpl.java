package com.alnelin.imageloader.ils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnelin.imageloader.IL;
import com.alnelin.imageloader.ImageDisplayOptions;
import com.alnelin.imageloader.Target;
import com.alnelin.ioc.Reflection;

import java.util.Locale;

public class GlideLoaderImpl implements IL {

    /**
     * 加载中图片资源id
     */
    private static final Integer mLoadingResId;

    /**
     * 加载失败图片资源id
     */
    private static final Integer mLoadFailResId;

    static {
        // The class is named only by a string, so there is no compile-time reference to it; if any
        // of these calls throws, initialization of GlideLoaderImpl fails and every later use of
        // the class fails with it.
        Reflection reflection = Reflection.from("com.alnelin.common.CommonApplication");
        Object obj = reflection.method("getInstance").callStatic();
        mLoadingResId = (Integer) reflection.method("getLoadingImgResId").call(obj);
        mLoadFailResId = (Integer) reflection.method("getLoadingFailureResId").call(obj);
    }

    @Override
    public void init(Context context) {
        //nothing
    }

    /**
     * The result is set as the view's background by ViewTarget, not as an image, so any View can
     * be passed.
     */
    @Override
    public void display(View view, String uri) {
        try {
            getLoadRequest(view, uri)
                    .placeholder(mLoadingResId)
                    .error(mLoadFailResId)
                    .into(new ViewTarget(view));
        } catch (Exception e) {
            //Nothing
        }
    }

    /**
     * The Target's view gives the context for the request and is the view Glide sizes and ties the
     * request to, while TargetWrapper forwards the drawable to the Target.
     */
    @Override
    public void display(Target target, String uri) {
        try {
            getLoadRequest(target.getView(), uri)
                    .placeholder(mLoadingResId)
                    .error(mLoadFailResId)
                    .into(new TargetWrapper(target));
        } catch (Exception e) {
            //Nothing
        }
    }

    @Override
    public void display(ImageView imageView, String uri) {
        try {
            getLoadRequest(imageView, uri)
                    .placeholder(mLoadingResId)
                    .error(mLoadFailResId)
                    .into(imageView);
        } catch (Exception e) {
            //Nothing
        }
    }

    /**
     * @param imageView view to show the uri
     * @param uri       uri with scheme {@link Scheme} or others
     * @return GlideRequest to load uri
     */
    @NonNull
    private GlideRequest<Drawable> getLoadRequest(ImageView imageView, String uri) {
        GlideRequest<Drawable> request;
        if (Scheme.DRAWABLE.belongsTo(uri)) {
            //if this uri belongs to drawable use Integer.class
            request = GlideApp.with(imageView.getContext())
                    .load(Integer.parseInt(Scheme.DRAWABLE.crop(uri)));
        } else {
            //other load by uri
            request = GlideApp.with(imageView.getContext())
                    .load(uri);
        }
        return request;
    }

    /**
     * @param view view to show the uri
     * @param uri  uri with scheme {@link Scheme} or others
     * @return GlideRequest to load uri
     */
    @NonNull
    private GlideRequest<Drawable> getLoadRequest(View view, String uri) {
        GlideRequest<Drawable> request;
        if (Scheme.DRAWABLE.belongsTo(uri)) {
            //if this uri belongs to drawable use Integer.class
            request = GlideApp.with(view.getContext())
                    .load(Integer.parseInt(Scheme.DRAWABLE.crop(uri)));
        } else {
            //other load by uri
            request = GlideApp.with(view.getContext())
                    .load(uri);
        }
        return request;
    }

    /**
     * When cacheInMemory is false, skipMemoryCache(true) is set; cacheInDisk picks Glide's
     * AUTOMATIC disk strategy or NONE, which stores nothing on disk. The options' own placeholder
     * and error resources replace the app-wide ones.
     */
    @Override
    public void display(ImageView imageView, String uri, ImageDisplayOptions options) {
        try {
            getLoadRequest(imageView, uri)
                    .placeholder(options.loadingImgResource())
                    .error(options.loadFailImgResource())
                    .skipMemoryCache(!options.cacheInMemory())
                    .diskCacheStrategy(options.cacheInDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            //Nothing
        }
    }

    @Override
    public void display(View view, String uri, ImageDisplayOptions options) {
        try {
            getLoadRequest(view, uri)
                    .placeholder(options.loadingImgResource())
                    .error(options.loadFailImgResource())
                    .skipMemoryCache(!options.cacheInMemory())
                    .diskCacheStrategy(options.cacheInDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .into(new ViewTarget(view));
        } catch (Exception e) {
            //Nothing
        }
    }

    /**
     * Builds the same Drawable request as display(ImageView, String) without asGif, so whether the
     * result animates depends on what Glide decodes from the data.
     */
    @Override
    public void displayGif(ImageView imageView, String uri) {
        try {
            getLoadRequest(imageView, uri).placeholder(mLoadingResId)
                    .error(mLoadFailResId)
                    .into(imageView);
        } catch (Exception e) {
            //Nothing
        }
    }

    /**
     * 使用自动的CustomViewTarget
     */
    private static class ViewTarget extends com.bumptech.glide.request.target.CustomViewTarget<View, Drawable> {

        ViewTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable drawable) {
            // On failure the error drawable set on the request becomes the view's background.
            getView().setBackgroundDrawable(drawable);
        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            getView().setBackground(drawable);
        }

        /**
         * The background is replaced with the placeholder when Glide clears the request.
         */
        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            getView().setBackground(placeholder);
        }
    }

    /**
     * 使用target针对不同的视图
     * <br>
     * Target
     */
    private static class TargetWrapper extends CustomViewTarget<View, Drawable> {

        private final Target mTarget;

        /**
         * @param target The target to wrap, cannot be {@code null}.
         */
        public TargetWrapper(@NonNull Target target) {
            // Glide measures the wrapped target's view and ties the request to it, so getView must
            // already return the view when the wrapper is built.
            super(target.getView());
            mTarget = target;
        }

        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            // The placeholder, possibly null, is passed on so the Target drops the drawable it was
            // showing.
            mTarget.setImageDrawable(placeholder);
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            mTarget.setImageDrawable(resource);
        }

        /**
         * The error drawable is not forwarded, so after a failed load the Target keeps whatever it
         * last received.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            //Nothing
        }

    }

    /**
     * Each prefix is the scheme name plus "://"; UNKNOWN's prefix is just "://".
     */
    enum Scheme {

        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"),
        DRAWABLE("drawable") {
            public String wrap(int resId) {
                return DRAWABLE.uriPrefix + resId;
            }
        },
        UNKNOWN("");

        private String scheme;
        private String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            uriPrefix = scheme + "://";
        }

        /**
         * Defines scheme of incoming URI.
         *
         * @param uri URI for scheme detection
         * @return Scheme of incoming URI
         */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s.belongsTo(uri)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        /**
         * Return true if specified uri scheme equals current scheme
         *
         * @param uri uri with scheme {@link #scheme}
         * @return true if specified uri scheme equals current scheme
         */
        public boolean belongsTo(String uri) {
            return uri != null && uri.toLowerCase(Locale.US).startsWith(uriPrefix);
        }

        public String wrap(String uri) {
            return uriPrefix + uri;
        }

        public String crop(String uri) {
            if (!belongsTo(uri)) {
                throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
            }
            return uri.substring(uriPrefix.length());
        }
    }
}

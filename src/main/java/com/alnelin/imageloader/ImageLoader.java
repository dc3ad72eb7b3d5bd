package com.alnelin.imageloader;

import android.widget.ImageView;

import com.alnelin.imageloader.ils.GlideLoaderImpl;

/**
 * The one entry for showing images; the work is done by Glide through
 * {@link GlideLoaderImpl}.
 */
public class ImageLoader {

    private static ImageLoader sInstance;

    /**
     * Every image goes through Glide; the loader is fixed for the life of the singleton.
     */
    private final IL mLoader = new GlideLoaderImpl();

    /**
     * Synchronized, so two threads on the first call still get the same instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader();
        }
        return sInstance;
    }

    /**
     * @param uri http(s), file or content uri, a file path, or {@code drawable://<id>}
     */
    public void display(ImageView imageView, String uri) {
        mLoader.display(imageView, uri);
    }

    /**
     * Shows the image the model's text names, as {@link #display(ImageView, String)}.
     */
    public void display(ImageView imageView, Object model) {
        // null stays null; any other model is passed on as its toString() text, so it must name an
        // image in one of the forms above.
        mLoader.display(imageView, model == null ? null : String.valueOf(model));
    }

    public void display(Target target, String uri) {
        mLoader.display(target, uri);
    }
}

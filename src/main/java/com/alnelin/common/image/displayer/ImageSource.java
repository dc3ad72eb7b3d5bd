package com.alnelin.common.image.displayer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * What a {@link SubsamplingScaleImageView} shows: a bitmap, or a drawable resource.
 */
public final class ImageSource {

    private final Bitmap mBitmap;
    private final int mResId;

    private ImageSource(Bitmap bitmap, int resId) {
        mBitmap = bitmap;
        mResId = resId;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap, 0);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, resId);
    }

    /**
     * @return the bitmap, decoding the resource when the source is one
     */
    Bitmap decode(Resources res) {
        // A bitmap source wins. A resource is decoded anew on each call, and BitmapFactory returns
        // null when it cannot decode it.
        return mBitmap != null ? mBitmap : BitmapFactory.decodeResource(res, mResId);
    }
}

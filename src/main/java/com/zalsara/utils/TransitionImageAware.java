/*
 * Image-loader target that cross-fades an ImageView from what it currently shows to a newly loaded
 * image. Loaded drawables and bitmaps both go through apply. apply reads the view's current
 * drawable and either sets the new one directly or wraps old and new in a two-layer transition
 * that runs for the configured duration.
 */
package com.zalsara.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class TransitionImageAware extends ImageViewAware {

	private final ImageView mImageView;
	private final int mTransitionDuration;

	public TransitionImageAware(ImageView imageView, int transitionDuration) {
		super(imageView);
		mImageView = imageView;
		mTransitionDuration = transitionDuration;
	}

	@Override
	protected void setImageDrawableInto(Drawable drawable, View view) {
		apply(mImageView.getDrawable(), drawable);
	}

	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		apply(mImageView.getDrawable(), new BitmapDrawable(view.getResources(), bitmap));
	}

	private void apply(Drawable currentDrawable, Drawable newDrawable) {
		// A previous cross-fade is unwrapped to the image it ended on, so transitions do not nest.
		if (currentDrawable instanceof TransitionDrawable) {
			TransitionDrawable previous = (TransitionDrawable) currentDrawable;
			currentDrawable = previous.getDrawable(previous.getNumberOfLayers() - 1);
		}
		// With nothing shown yet, or a null result, there is nothing to fade between, so the
		// drawable is set directly and a null clears the view.
		if (currentDrawable == null || newDrawable == null) {
			mImageView.setImageDrawable(newDrawable);
		} else {
			// Layer 0 is the old image and layer 1 the new one; the unwrapping step above relies
			// on this order, taking the last layer on the next load.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { currentDrawable, newDrawable });
			mImageView.setImageDrawable(td);
			td.startTransition(mTransitionDuration);
		}
	}
}

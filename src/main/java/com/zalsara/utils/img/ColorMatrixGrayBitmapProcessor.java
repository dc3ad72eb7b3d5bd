/*
 * Grayscale processor for the image loader: it draws the source into a new bitmap of the same size
 * through a zero-saturation color matrix filter, and the source bitmap is left unchanged.
 */
package com.zalsara.utils.img;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class ColorMatrixGrayBitmapProcessor implements BitmapProcessor {

	public static final ColorMatrixGrayBitmapProcessor INSTANCE = new ColorMatrixGrayBitmapProcessor();

	@Override
	public Bitmap process(Bitmap bitmap) {
		// RGB_565 has no alpha channel, so transparent areas of the source lose their transparency
		// in the result.
		Bitmap bmpGray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmpGray);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		c.drawBitmap(bitmap, 0, 0, paint);
		return bmpGray;
	}
}

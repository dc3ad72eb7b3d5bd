/*
 * Image-loader processor that brightens an image pixel by pixel with a linear map on red, green
 * and blue while keeping alpha; each channel is changed independently, so hues are kept rather
 * than turned gray.
 */
package com.zalsara.utils.img;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class LinearGrayBitmapProcessor implements BitmapProcessor {
    public static final LinearGrayBitmapProcessor INSTANCE = new LinearGrayBitmapProcessor();

    private Bitmap lineGrey(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        //得到老照片像素信息
        int color;
        int r, g, b, a;
        // Reads come from the source and writes go to a mutable ARGB_8888 copy, so no pixel is
        // read after it has been changed.
        Bitmap bmpGray = bm.copy(Bitmap.Config.ARGB_8888, true);
        for (int j = 0; j < width; j++) {
            for (int i = 0; i < height; i++) {
                color = bm.getPixel(j, i);
                // Alpha stays in its top-byte position and is ORed back unchanged.
                a = color & 0xFF000000;
                r = (color & 0x00FF0000) >> 16;
                g = (color & 0x0000FF00) >> 8;
                b = color & 0x000000FF;
                // Example: a channel of 100 becomes 140, while 210 gives 261 and is clamped to
                // 255; results never drop below 30.
                r = (int) (r * 1.1 + 30);
                g = (int) (g * 1.1 + 30);
                b = (int) (b * 1.1 + 30);
                if (r >= 255) {
                    r = 255;
                }

                if (g >= 255) {
                    g = 255;
                }

                if (b >= 255) {
                    b = 255;
                }

                //得到新照片像素信息
                color = a | (r << 16) | (g << 8) | b;
                //将像素写入内存新图片相应位置
                bmpGray.setPixel(j, i, color);
            }
        }
        //返还新照片
        return bmpGray;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return lineGrey(bitmap);
    }
}

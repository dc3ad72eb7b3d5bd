/*
 * Decodes a bitmap with subsampling, so that its pixel count stays near a budget of maxWidth *
 * maxHeight. Each scale overload decodes twice: first bounds only, to read the source size, then a
 * full decode using the inSampleSize from computeSampleSize. All overloads pass minSideLength as
 * -1, so only the pixel budget limits the result. The sample size is rounded up to a power of two
 * when it is 8 or less, and to a multiple of 8 above that.
 */
package com.alnelin.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 使用该图片压缩工具,将减少 OOM 的发生
 */
@SuppressWarnings("WeakerAccess,unused")
public class ImageCompresser {

    /**
     * @param image     需要压缩的图片文件
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return 一个被压缩后的 {@link Bitmap}
     */
    public static Bitmap scale(File image, int maxWidth, int maxHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), opt);
        // The product is a pixel budget, not a box. For example, 4000x3000 with 1000x1000 gives
        // sqrt(12,000,000 / 1,000,000) ≈ 3.46, ceiled to 4, so the result is about 1000x750.
        int sampleSize = computeSampleSize(opt, -1, maxWidth * maxHeight);
        opt.inSampleSize = sampleSize;
        // Must be reset, otherwise the second decode would again return only bounds.
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(image.getAbsolutePath(), opt);
    }

    /**
     * @param res       资源管理器
     * @param id        需要压缩的图片在 res/drawable 目录下或 /raw目录下
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return 一个被压缩后的 {@link Bitmap}
     */
    public static Bitmap scale(Resources res, int id, int maxWidth, int maxHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, opt);
        int sampleSize = computeSampleSize(opt, -1, maxWidth * maxHeight);
        opt.inSampleSize = sampleSize;
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, opt);
    }

    /**
     * @param image     图片数据
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return 一个被压缩后的 {@link Bitmap}
     */
    public static Bitmap scale(byte[] image, int maxWidth, int maxHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, opt);
        int sampleSize = computeSampleSize(opt, -1, maxWidth *
                maxHeight);
        opt.inSampleSize = sampleSize;
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(image, 0, image.length, opt);
    }


    // 将初始采样率向上取整为 2 的幂,大于 8 时取 8 的倍数
    private static int computeSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Examples: an initial 3 or 5 becomes 4 or 8 by doubling, and an initial 12 becomes (12 +
        // 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // Smallest sample size that brings width * height under the budget; -1 means no pixel
        // limit.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        // With no minimum side the ceiling is 128.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / (double) minSideLength),
                        Math.floor(h / (double) minSideLength));
        // The pixel budget wins over the ceiling, so a very large image can still get a sample
        // size above 128.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

}

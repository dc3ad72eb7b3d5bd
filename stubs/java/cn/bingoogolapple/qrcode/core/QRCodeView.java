package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Replacement for BGAQRCode's QRCodeView: the scanner view. The camera is a device this app does
 * not drive here, so the camera and spotting calls only keep their state (the view draws the
 * scan frame while the camera is on and the frame is shown, with a line across it while spotting)
 * and the flashlight calls do nothing. Decoding a picture file is real: the file is read and decoded on a worker
 * thread, and the text (null when the picture holds no code) goes to the delegate on the main
 * thread.
 */
public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    /**
     * Longest side a picture is decoded at; larger ones are scaled down first.
     */
    private static final int MAX_PICTURE_SIDE = 1600;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mFramePaint = new Paint();
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mShowRect;

    private final Runnable mStartSpot = new Runnable() {
        @Override
        public void run() {
            mSpotting = mCameraOn;
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @return the text of the code in the picture, or null when there is none
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * onScanQRCodeOpenCameraError is never called here; BGAQRCode calls it when the camera cannot
     * be opened.
     */
    public void startCamera() {
        mCameraOn = true;
        invalidate();
    }

    /**
     * Stops the preview and spotting, and hides the scan frame.
     */
    public void stopCamera() {
        removeCallbacks(mStartSpot);
        mCameraOn = false;
        mSpotting = false;
        mShowRect = false;
        invalidate();
    }

    public void startSpotAndShowRect() {
        mSpotting = mCameraOn;
        mShowRect = true;
        invalidate();
    }

    /**
     * Looks for codes again after delay ms.
     */
    public void startSpotDelay(int delay) {
        mSpotting = false;
        removeCallbacks(mStartSpot);
        postDelayed(mStartSpot, delay);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Decodes the code in the picture file at path and gives the text to the delegate.
     */
    public void decodeQRCode(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = decodePicture(path);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }, "QRCodeDecoder").start();
    }

    private String decodePicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PICTURE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : processBitmapData(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCameraOn && mShowRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, mFramePaint);
            if (mSpotting) {
                canvas.drawLine(left, top + side / 2, left + side, top + side / 2, mFramePaint);
            }
        }
    }
}

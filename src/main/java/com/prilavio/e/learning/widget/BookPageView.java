/*
 * Displays a page image scaled into the view and overlays a linked list of tappable rectangular
 * regions, one of which can be highlighted. The image comes from a URL through the image loader,
 * whose target hands the bitmap to the view on the main thread. calculate() then builds the
 * scale-and-centre matrix and maps each region's fractional corner points to view-space rects,
 * which drawing and hit-testing both read. Highlight state is a flag on each region node: a move
 * clears the old flag and animates a rectangle from the old rect to the new one. The new flag is
 * set, and the listener told, when that animation ends or is cancelled.
 */
package com.prilavio.e.learning.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.alnelin.common.utils.BitmapUtils;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.imageloader.Target;

public class BookPageView extends View {

    private static final String TAG = "BookPageView";
    /**
     * When true, regions that are not highlighted get a dashed outline; highlighted regions are
     * outlined whatever this holds.
     */
    private boolean drawHintRect;

    private ScaleType mScaleType;
    private Bitmap mBmp;
    private Matrix mScaleMatrix;
    private Coordinate mCoordinate;
    private Paint mDebugPaint;
    private Paint mRectPaint;
    private Paint mHighLightRectPaint;
    private Paint mMaskRectPaint, mMaskStrokePaint;
    private RegionClickedListener mRegionClickedListener;
    private HighLightRegionChangedListener mHighLightRegionChangedListener;
    private boolean debug = false;
    private int mOffsetLeft;
    private int mOffsetTop;
    private float mWidthScaleFactor;
    private float mHeightSCaleFactor;
    private float mScaledBmpWidth;
    private float mScaledBmpHeight;
    private float mOriginalBmpWidth;
    private float mOriginalBmpHeight;
    private int rectLineWidth;
    /**
     * Position of the last ACTION_DOWN, or (-1, -1) when no press is pending; the tap is resolved
     * on ACTION_UP from this point.
     */
    private final PointF mPressPoint = new PointF(-1, -1);
    private boolean drawMask;

    /**
     * Rectangle that the transition animators move from the old region's rect to the new one; it
     * is drawn only while mTransitionCoordinate is set.
     */
    private final RectFWrapper mTransitionRect = new RectFWrapper();
    /**
     * Region a highlight move is heading to; it becomes the highlighted node only in
     * onAnimationCompleted, which also clears this field.
     */
    private Coordinate mTransitionCoordinate;
    private int radius;

    private AnimatorSet mTransitionAnim;

    private int mTransitionAnimationDuration;


    public BookPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleType = ScaleType.FitFill;
        initialize();
    }

    public BookPageView(Context context) {
        this(context, null);
    }

    public BookPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes are converted from dp to pixels and rounded to the nearest pixel, e.g. at density 2.0
     * the corner radius is (int)(16 + 0.5) = 16 px and the line width is (int)(3 + 0.5) = 3 px.
     */
    private void initialize() {
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (8 * density + 0.5f);
        rectLineWidth = (int) (1.5 * density + 0.5);
        mTransitionAnimationDuration = 300;
        drawHintRect = true;
        drawMask = false;

        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(Color.RED);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(rectLineWidth);

        // Dashes are 10 dp drawn and 5 dp blank, so the pattern keeps its look across densities;
        // the phase of 1 shifts where the pattern starts.
        mRectPaint.setPathEffect(new DashPathEffect(new float[]{10 * density, 5 * density}, 1));
        mRectPaint.setStrokeCap(Paint.Cap.ROUND);

        mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDebugPaint.setColor(Color.GREEN);
        mDebugPaint.setStyle(Paint.Style.FILL);
        mDebugPaint.setStrokeWidth(density * 5 + 0.5f);

        mHighLightRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighLightRectPaint.setColor(Color.RED);
        mHighLightRectPaint.setStyle(Paint.Style.STROKE);
        mHighLightRectPaint.setStrokeWidth(rectLineWidth);

        // The mask paints are half transparent (alpha 127), so the page stays visible under the
        // filled regions.
        mMaskRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskRectPaint.setColor(Color.argb(127, 255, 238, 0));
        mMaskRectPaint.setStyle(Paint.Style.FILL);
        mMaskRectPaint.setStrokeWidth(rectLineWidth);

        mMaskStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskStrokePaint.setColor(Color.argb(127, 255, 0, 0));
        mMaskStrokePaint.setStyle(Paint.Style.STROKE);
        mMaskStrokePaint.setStrokeWidth(rectLineWidth);
    }

    public void setDrawMask(boolean drawMask) {
        this.drawMask = drawMask;
        invalidateOrPostInvalidate();
    }

    /**
     * The matrix can only be rebuilt once a bitmap exists; without one, onImageLoaded applies the
     * new scale type when the image arrives.
     */
    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
        if (baseLayerIsReady()) {
            calculate();
        }
        invalidateOrPostInvalidate();
    }

    public boolean isDrawMask() {
        return drawMask;
    }

    public boolean isDrawHintRect() {
        return drawHintRect;
    }

    public void setDrawHintRect(boolean drawHintRect) {
        this.drawHintRect = drawHintRect;
        invalidateOrPostInvalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOrPostInvalidate();
    }

    public void setLineWidth(int rectLineWidth) {
        this.rectLineWidth = rectLineWidth;
        mRectPaint.setStrokeWidth(rectLineWidth);
        mHighLightRectPaint.setStrokeWidth(rectLineWidth);
        mMaskRectPaint.setStrokeWidth(rectLineWidth);
        mMaskStrokePaint.setStrokeWidth(rectLineWidth);
        invalidateOrPostInvalidate();
    }

    private String mUrl;

    /**
     * A null URL clears the current image at once; an equal URL is ignored so the same image is
     * not fetched again. For a new URL the old bitmap stays on screen until the loader delivers
     * the new one.
     */
    public void setUrl(String url) {
        if (url == null && mUrl == null) {
            return;
        }
        if (url == null) {
            this.mUrl = null;
            this.mBmp = null;
            invalidateOrPostInvalidate();
            return;
        }

        if (url.equals(this.mUrl)) {
            return;
        }
        this.mUrl = url;
        // Each call wraps the view in a new target, so the bitmap reaches the view through
        // onImageLoaded rather than through this method.
        ImageLoader.getInstance().display(new BPViewAware(this), url);
    }

    public void setRegions(Coordinate coordinate) {
        setRegions(coordinate, false);
    }

    public Coordinate getRegions() {
        return this.mCoordinate;
    }

    /**
     * Replaces the whole region list. Rects are mapped right away with the current scale; before
     * calculate() has run the scaled size is 0, so every rect collapses to a point until a bitmap
     * and view size are known. With autoHighLight, the head of the list is flagged directly, with
     * no animation and no listener call.
     */
    public void setRegions(Coordinate coordinate, boolean autoHighLight) {
        this.mCoordinate = coordinate;
        if (coordinate != null) {
            calculateRegions();
            if (autoHighLight) {
                markAsHighLight(coordinate);
            }
        }
        postInvalidate();
    }

    /**
     * Only the first flagged node found from the head is cleared, then the given node is flagged
     * directly, bypassing the transition animation and the change listener.
     */
    public void setHighLightRegion(Coordinate coordinate) {
        if (coordinate == null) {
            return;
        }
        Coordinate pre = getCurrentHighLightRegion();
        if (pre != null) {
            markAsPlainLight(pre);
        }
        markAsHighLight(coordinate);
        postInvalidate();
    }

    public void cleanHighLightRegion() {
        Coordinate coordinate = getCurrentHighLightRegion();
        if (coordinate != null) {
            markAsPlainLight(coordinate);
            postInvalidate();
        }
    }

    /**
     * With no highlight yet, the next move would go to the head of the list, so this reports true
     * whenever the list is not empty.
     */
    public boolean hasNextRegion() {
        if (mCoordinate == null) {
            return false;
        }
        Coordinate coordinate = getCurrentHighLightRegion();
        if (coordinate == null) {
            return true;
        }
        return coordinate.next != null;
    }

    public boolean moveHighLightToNextRegion() {
        // Cancelling first commits any move still in flight, because the cancel callback flags its
        // target. The current highlight read below is then the region the user last moved to.
        if (mTransitionAnim != null) {
            mTransitionAnim.cancel();
        }
        Coordinate pre = getCurrentHighLightRegion();
        Coordinate cur;
        // With nothing highlighted, the move starts at the head of the list; pre stays null, so
        // playRegionAnimation skips the animation.
        if (pre == null) {
            cur = mCoordinate;
            pre = null;
        } else {
            cur = pre.next;
        }
        return moveHighLightInternal(pre, cur);
    }

    /**
     * Mirrors moveHighLightToNextRegion but follows prev links; with nothing highlighted it also
     * lands on the head, not the tail.
     */
    public boolean moveHighLightToPrevRegion() {
        if (mTransitionAnim != null) {
            mTransitionAnim.cancel();
        }
        Coordinate pre = getCurrentHighLightRegion();
        Coordinate cur;
        if (pre == null) {
            cur = mCoordinate;
            pre = null;
        } else {
            cur = pre.prev;
        }
        return moveHighLightInternal(pre, cur);
    }

    /**
     * Returns false only for an empty list; when the head is already highlighted, it still
     * animates from the head to itself.
     */
    public boolean moveHighLightToFirst() {
        if (mCoordinate == null) {
            return false;
        }
        return moveHighLightTo(mCoordinate);
    }

    public boolean moveHighLightTo(Coordinate cur) {
        Coordinate pre = getCurrentHighLightRegion();
        return moveHighLightInternal(pre, cur);
    }

    public Coordinate getCurrentHighLightRegionOrDefault() {
        Coordinate coordinate = getCurrentHighLightRegion();
        if (coordinate == null) {
            return mCoordinate;
        } else {
            return coordinate;
        }
    }

    /**
     * The highlight is found by walking next links from the head, so a node reachable only through
     * prev is never reported, and if several nodes are flagged the first one wins.
     */
    public Coordinate getCurrentHighLightRegion() {
        Coordinate coordinate = mCoordinate;
        while (coordinate != null) {
            if (coordinate.isHighLightNode()) {
                return coordinate;
            }
            coordinate = coordinate.next;
        }
        return null;
    }

    /**
     * Returns false and changes nothing when there is no target, which is how the next and prev
     * moves signal the end of the list.
     */
    private boolean moveHighLightInternal(Coordinate pre, Coordinate cur) {
        //如果没有下个区域则直接停止
        if (cur == null) {
            return false;
        }
        if (pre != null) {
            markAsPlainLight(pre);
        }
        markAsTransition(cur);
        playRegionAnimation(pre, cur);
        return true;
    }

    /**
     * The four animators drive RectFWrapper's left, top, right and bottom setters by property
     * name. For example, going from (100, 200, 300, 400) to (100, 500, 300, 700) moves only top
     * and bottom, easing out over the set duration.
     */
    private void playRegionAnimation(Coordinate pre, Coordinate centre) {
        //如果没有父节点 则直接缩放动画结束
        if (pre == null) {
            onAnimationCompleted();
            return;
        }
        RectF preRegion = pre.calculatedRect;
        RectF centreRegion = centre.calculatedRect;
        ObjectAnimator left = ObjectAnimator.ofFloat(mTransitionRect, "left", preRegion.left, centreRegion.left);
        ObjectAnimator top = ObjectAnimator.ofFloat(mTransitionRect, "top", preRegion.top, centreRegion.top);
        ObjectAnimator right = ObjectAnimator.ofFloat(mTransitionRect, "right", preRegion.right, centreRegion.right);
        ObjectAnimator bottom = ObjectAnimator.ofFloat(mTransitionRect, "bottom", preRegion.bottom, centreRegion.bottom);
        // Only one transition may run; cancelling the old one fires its completion, which commits
        // whatever mTransitionCoordinate holds at that moment.
        if (mTransitionAnim != null) {
            mTransitionAnim.cancel();
            mTransitionAnim = null;
        }
        mTransitionAnim = new AnimatorSet();
        mTransitionAnim.playTogether(left, top, right, bottom);
        mTransitionAnim.setDuration(mTransitionAnimationDuration);
        mTransitionAnim.setInterpolator(new DecelerateInterpolator());
        // Both callbacks complete the move. A cancel also delivers onAnimationEnd afterwards, and
        // that second call finds mTransitionCoordinate already null and does nothing.
        mTransitionAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationCompleted();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationCompleted();
            }
        });
        mTransitionAnim.start();
    }

    /**
     * The target is read into a local before the field is cleared, so the listener still receives
     * it; with no pending target, neither the flag nor the listener is touched.
     */
    private void onAnimationCompleted() {
        Coordinate transitionCoordinate = mTransitionCoordinate;
        if (transitionCoordinate != null) {
            markAsHighLight(transitionCoordinate);
            mTransitionCoordinate = null;
            postInvalidate();
        }
        if (mHighLightRegionChangedListener != null && transitionCoordinate != null) {
            mHighLightRegionChangedListener.onHighLightRegionChanged(this, transitionCoordinate);
        }
    }

    private void markAsHighLight(Coordinate coordinate) {
        coordinate.isHighLightNode = true;
    }

    private void markAsTransition(Coordinate coordinate) {
        this.mTransitionCoordinate = coordinate;
    }

    private boolean isTransition(Coordinate coordinate) {
        return coordinate == mTransitionCoordinate;
    }

    private void markAsPlainLight(Coordinate coordinate) {
        coordinate.isHighLightNode = false;
    }

    /**
     * Runs on the main thread through BPViewAware. If the view has not been laid out yet,
     * calculate() is left to onSizeChanged, since a zero view size would give zero scale ratios.
     */
    private void onImageLoaded(Bitmap bitmap) {
        this.mBmp = bitmap;
        if (baseLayerIsReady() && getWidth() > 0 && getHeight() > 0) {
            calculate();
        }
        invalidateOrPostInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (baseLayerIsReady()) {
            calculate();
        }
    }

    /**
     * Builds the matrix that draws the bitmap and the values calculateRegions uses to map regions.
     * The bitmap's sides are ordered so that the width used here is never larger than the height.
     */
    private void calculate() {
        int vWidth = getWidth();
        int vHeight = getHeight();
        float tmp;
        float bmpWidth = mBmp.getWidth();
        float bmpHeight = mBmp.getHeight();

        // Example: an 800x600 bitmap is measured as 600 wide and 800 tall, and every ratio and
        // region mapping below uses those swapped values.
        if (bmpWidth > bmpHeight) {
            //把原来的交换
            tmp = bmpWidth;
            bmpWidth = bmpHeight;
            bmpHeight = tmp;
        }

        // Example: a 1080x1920 view and a 600x800 bitmap give ratios of 1.8 and 2.4.
        float widthScaleRatio = vWidth / bmpWidth;
        float heightScaleRatio = vHeight / bmpHeight;

        Matrix scaleMatrix = new Matrix();
        // With those ratios, CenterCrop scales both axes by 2.4 to fill the view, CenterInside by
        // 1.8 to fit inside it, and FitFill by 1.8 and 2.4 separately, which stretches the image.
        switch (mScaleType) {
            case CenterCrop:
                tmp =  Math.max(widthScaleRatio, heightScaleRatio);
                scaleMatrix.postScale(tmp, tmp);
                widthScaleRatio = tmp;
                heightScaleRatio = tmp;
                break;
            case FitFill:
                scaleMatrix.postScale(widthScaleRatio, heightScaleRatio);
                break;
            case CenterInside:
                tmp = Math.min(widthScaleRatio, heightScaleRatio);
                scaleMatrix.postScale(tmp, tmp);
                widthScaleRatio = tmp;
                heightScaleRatio = tmp;
                break;
            default:
                widthScaleRatio = 1f;
                heightScaleRatio = 1f;
                break;
        }


        //平移到中心
        float bmpWidthAfterScale = bmpWidth * widthScaleRatio;
        float bmpHeightAfterScale = bmpHeight * heightScaleRatio;
        // Centring offsets are rounded by adding 0.5 and truncating. CenterInside above gives a
        // scaled 1080x1440, so offsetTop = (int)(240 + 0.5) = 240. CenterCrop gives 1440 wide, so
        // offsetLeft = (int)(-180 + 0.5) = -179, because the cast truncates toward zero.
        int offsetLeft = (int) (((float) vWidth - bmpWidthAfterScale) / 2f + 0.5f);
        int offsetTop = (int) (((float) vHeight - bmpHeightAfterScale) / 2f + 0.5f);
        scaleMatrix.postTranslate(offsetLeft, offsetTop);

        //set values
        mScaleMatrix = scaleMatrix;
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mWidthScaleFactor = widthScaleRatio;
        mHeightSCaleFactor = heightScaleRatio;
        mScaledBmpWidth = bmpWidthAfterScale;
        mScaledBmpHeight = bmpHeightAfterScale;
        mOriginalBmpWidth = bmpWidth;
        mOriginalBmpHeight = bmpHeight;

        // Region rects depend on the scaled size and offsets just computed, so they must be
        // remapped on every recalculation.
        if (mCoordinate != null) {
            calculateRegions();
        }
    }

    /**
     * Region corner points are fractions of the image size. Each region becomes the bounding box
     * of its corners, scaled by the scaled image size and shifted by the centring offset.
     */
    private void calculateRegions() {
        Coordinate coordinate=mCoordinate;

        float ratioW = mScaledBmpWidth;
        float ratioH = mScaledBmpHeight;
        int left=mOffsetLeft;
        int top=mOffsetTop;

        while (coordinate != null) {
            // Example: corners from (0.1, 0.2) to (0.5, 0.4), with a scaled size of 1080x1440 and
            // offsets (0, 240), give the rect (108, 528, 540, 816).
            float left1 = Math.min(ratioW * coordinate.topLeft.x, ratioW * coordinate.bottomLeft.x);
            float top1 = Math.min(ratioH * coordinate.topLeft.y, ratioH * coordinate.topRight.y);
            float right1 = Math.max(ratioW * coordinate.topRight.x, ratioW * coordinate.bottomRight.x);
            float bottom1 = Math.max(ratioH * coordinate.bottomLeft.y, ratioH * coordinate.bottomRight.y);
            coordinate.calculatedRect = new RectF(left + left1, top + top1, left + right1, top + bottom1);
            coordinate = coordinate.next;
        }
    }

    private boolean baseLayerIsReady() {
        return mBmp != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!baseLayerIsReady()) {
            return;
        }
        // The matrix already holds both scale and centring, so the bitmap is drawn with no extra
        // transform.
        canvas.drawBitmap(mBmp, mScaleMatrix, null);
        Coordinate coordinate = mCoordinate;
        while (coordinate != null) {
            drawCoordinate(canvas, coordinate);
            if (debug) {
                debugRawPoints(canvas, mDebugPaint, coordinate, mOffsetLeft, mOffsetTop, mScaledBmpWidth, mScaledBmpHeight);
            }
            coordinate = coordinate.next;
        }
    }

    /**
     * Drawing order matters: the outline comes first, then the moving transition rect, then the
     * translucent mask stroke and fill on top of both.
     */
    private void drawCoordinate(Canvas canvas, Coordinate coordinate) {
        if (coordinate.isHighLightNode()) {
            canvas.drawRoundRect(coordinate.calculatedRect, radius, radius, mHighLightRectPaint);
        } else {
            if (drawHintRect) {
                canvas.drawRoundRect(coordinate.calculatedRect, radius, radius, mRectPaint);
            }
        }
        // The animated rect is drawn only while this node is the pending target, so it vanishes
        // once onAnimationCompleted flags the node.
        if (isTransition(coordinate)) {
            canvas.drawRoundRect(mTransitionRect, radius, radius, mHighLightRectPaint);
        }

        if (drawMask) {
            canvas.drawRoundRect(coordinate.calculatedRect, radius, radius, mMaskStrokePaint);
            canvas.drawRoundRect(coordinate.calculatedRect, radius, radius, mMaskRectPaint);
        }
    }

    /**
     * Draws each raw corner point scaled the same way as calculateRegions, to check the mapping
     * against the bounding rect.
     */
    private void debugRawPoints(Canvas canvas, Paint paint, Coordinate coordinate, int left, int top, float ratioW, float ratioH) {
        canvas.drawPoint(left + coordinate.topLeft.x * ratioW, top + coordinate.topLeft.y * ratioH, paint);
        canvas.drawPoint(left + coordinate.topRight.x * ratioW, top + coordinate.topRight.y * ratioH, paint);
        canvas.drawPoint(left + coordinate.bottomLeft.x * ratioW, top + coordinate.bottomLeft.y * ratioH, paint);
        canvas.drawPoint(left + coordinate.bottomRight.x * ratioW, top + coordinate.bottomRight.y * ratioH, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handle = false;
        switch (event.getActionMasked()) {
            // Consuming the down event is required for this view to receive the matching
            // ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                mPressPoint.set(event.getX(), event.getY());
                handle = true;
                break;
            case MotionEvent.ACTION_UP:
                // The hit test uses the point where the finger went down, not where it was lifted,
                // so a drag that ends elsewhere still selects the region first pressed.
                if (!isInValidPressPoint()) {
                    calculateClickRegion(mPressPoint);
                    handle = true;
                }
                invalidPressPoint();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidPressPoint();
                break;
        }
        // Events not handled here, such as ACTION_MOVE, fall through to View's own handling.
        return handle || super.onTouchEvent(event);
    }

    /**
     * Regions are tested in list order and the first rect containing the point wins, so where
     * regions overlap the earlier one takes the tap; regions whose rect is not yet mapped are
     * skipped.
     */
    private void calculateClickRegion(PointF pointF) {
        Coordinate first = mCoordinate;

        while (first != null) {
            if (first.calculatedRect != null && first.calculatedRect.contains(pointF.x, pointF.y)) {
                onRegionClicked(first);
                break;
            }
            first = first.next;
        }
    }

    /**
     * The click sound and highlight move happen before the click listener runs. The highlight
     * listener fires later, when the transition ends, unless nothing was highlighted before.
     */
    private void onRegionClicked(Coordinate coordinate) {
        if (debug) {
            Log.i(TAG, "Region " + coordinate.coordinateId + " is clicked");
        }

        playSoundEffect(SoundEffectConstants.CLICK);
        moveHighLightTo(coordinate);

        if (mRegionClickedListener != null) {
            mRegionClickedListener.onRegionClicked(this, coordinate);
        }
    }

    /**
     * (-1, -1) marks that no press is pending, so an ACTION_UP after a cancel does nothing.
     */
    private void invalidPressPoint() {
        mPressPoint.set(-1, -1);
    }

    private boolean isInValidPressPoint() {
        return mPressPoint.x == -1 || mPressPoint.y == -1;
    }

    public void setRegionClickedListener(RegionClickedListener regionClickedListener) {
        this.mRegionClickedListener = regionClickedListener;
    }

    public void setHighLightRegionChangedListener(HighLightRegionChangedListener highLightRegionChangedListener) {
        this.mHighLightRegionChangedListener = highLightRegionChangedListener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidateOrPostInvalidate();
    }

    /**
     * invalidate() may only be called on the main thread; from any other thread the redraw is
     * posted instead.
     */
    private void invalidateOrPostInvalidate() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public enum ScaleType {
        CenterInside,
        CenterCrop,
        FitFill
    }

    /**
     * Adapter between the image loader and the view: it converts the delivered drawable to a
     * bitmap and passes it to onImageLoaded on the main thread.
     */
    private static class BPViewAware implements Target {

        private Bitmap mBitmap;
        private final BookPageView mBpView;
        /**
         * Reads mBitmap when it runs, so a posted run delivers the latest bitmap this target
         * received.
         */
        private final Runnable notifier = new Runnable() {
            @Override
            public void run() {
                if (mBpView != null && mBitmap != null) {
                    mBpView.onImageLoaded(mBitmap);
                }
            }
        };

        /**
         * @param bpView the bpView in which you receive the image.
         */
        BPViewAware(BookPageView bpView) {
            mBpView = bpView;
        }

        /**
         * Runs the notifier inline on the main thread and otherwise posts it to the view's message
         * queue, so onImageLoaded always runs on the main thread.
         */
        private void notifyImageLoaded() {
            if (mBpView != null) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    notifier.run();
                } else {
                    mBpView.post(notifier);
                }
            }
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            mBitmap = BitmapUtils.drawableToBitmap(drawable);
            notifyImageLoaded();
        }

        @Override
        public View getView() {
            return mBpView;
        }

        @Override
        public Context getContext() {
            return mBpView.getContext();
        }
    }

    public interface RegionClickedListener {

        void onRegionClicked(BookPageView bpView, Coordinate coordinate);
    }

    public interface HighLightRegionChangedListener {
        void onHighLightRegionChanged(BookPageView bpView, Coordinate coordinate);
    }

    /**
     * One tappable region of a page, given by four corner points in fractions of the image size.
     * Nodes form a doubly linked list that the caller builds through setNext and setPrev. The view
     * owns calculatedRect, which is filled by calculateRegions; the highlight flag is also written
     * directly by the view.
     */
    public static class Coordinate {
        private String coordinateId;
        private String pageId;
        private PointF topLeft;
        private PointF topRight;
        private PointF bottomLeft;
        private PointF bottomRight;
        private RectF calculatedRect;
        private boolean isHighLightNode;

        /**
         * Drawing, hit-testing and highlight lookup follow only next; prev is read only when
         * moving the highlight backwards.
         */
        private Coordinate next;
        private Coordinate prev;

        public Coordinate(String pageId, String coordinateId, PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
            this.pageId = pageId;
            this.coordinateId = coordinateId;
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
        }

        public Coordinate getNext() {
            return next;
        }

        public void setNext(Coordinate next) {
            this.next = next;
        }

        public Coordinate getPrev() {
            return prev;
        }

        public void setPrev(Coordinate prev) {
            this.prev = prev;
        }

        public RectF getCalculatedRect() {
            return calculatedRect;
        }

        public String getCoordinateId() {
            return coordinateId;
        }

        public String getPageId() {
            return pageId;
        }

        public boolean hasNextRegion() {
            return next != null;
        }

        public boolean hasPrevRegion() {
            return prev != null;
        }

        public boolean isHighLightNode() {
            return isHighLightNode;
        }

        public void setHighLightNode(boolean highLightNode) {
            this.isHighLightNode = highLightNode;
        }
    }

    /**
     * Non-static so that each setter can schedule a redraw of the enclosing view. ObjectAnimator
     * finds these getters and setters by the property names "left", "top", "right" and "bottom".
     */
    private class RectFWrapper extends RectF {

        public float getBottom() {
            return bottom;
        }

        /**
         * Each of the four animators calls its own setter per frame, and each call schedules a
         * redraw on the next animation frame.
         */
        public void setBottom(float bottom) {
            this.bottom = bottom;
            postInvalidateOnAnimation();
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
            postInvalidateOnAnimation();
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
            postInvalidateOnAnimation();
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
            postInvalidateOnAnimation();
        }
    }
}

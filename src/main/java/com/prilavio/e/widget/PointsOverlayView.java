/*
 * Paints a yellow filled circle of radius 10 pixels at each point passed to setPoints, on top of
 * whatever the base View draws. The paint is built once in init, which every constructor calls.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {

    /**
     * Positions in this view's own pixel coordinates; null draws nothing extra.
     */
    PointF[] points;
    private Paint paint;

    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(PointF[] points) {
        this.points = points;
        // Requests a redraw so the new points show on the next frame.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs the normal drawing first so the circles land on top of it.
        super.draw(canvas);
        if (points != null) {
            for (PointF point : points) {
                canvas.drawCircle(point.x, point.y, 10, paint);
            }
        }
    }
}

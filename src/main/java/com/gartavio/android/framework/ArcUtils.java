package com.gartavio.android.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Draws circular arcs given by centre and radius rather than by bounding box.
 */
public class ArcUtils {

    /**
     * Angles are in degrees, clockwise from 3 o'clock, as in Canvas.drawArc. A sweep of 360 or
     * more draws the full circle.
     */
    public static void drawArc(Canvas canvas, PointF center, float radius, float startAngle, float sweepAngle, Paint paint) {
        RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        if (sweepAngle >= 360) {
            canvas.drawOval(oval, paint);
        } else {
            canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        }
    }
}

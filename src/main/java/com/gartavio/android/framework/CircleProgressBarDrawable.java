/*
 * Draws a progress indicator as circular arcs around the centre of the bounds: a full background
 * ring with the progress arc on top. The sweep of the progress arc follows the drawable level, and
 * the drawable redraws whenever the level changes.
 */
package com.gartavio.android.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

public class CircleProgressBarDrawable extends ProgressBarDrawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int level = 0;
    public int maxLevel = 10000;
    public float radius = 1;

    public CircleProgressBarDrawable(float radius){
        this.radius = radius;
    }

    /**
     * The sweep is level * 360 / maxLevel in integer maths, so level 2500 of 10000 gives 90
     * degrees and maxLevel gives a full 360. The arc radius is 50 times radius, and level 0 draws
     * nothing.
     */
    public final void drawProgress(Canvas canvas, int level, int color) {
        Rect bounds = getBounds();

        RectF ps = new RectF((float)(0.4*bounds.right),(float)(0.4*bounds.bottom),(float)(0.6*bounds.right),(float)(0.6*bounds.bottom));

        float x1 = bounds.right/2;
        float y1 = bounds.bottom/2;

        PointF center = new PointF(x1,y1);

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);

        if (level != 0) {
            ArcUtils.drawArc(canvas, center, 50*radius, 0, level * 360 / maxLevel, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // With hide-when-zero set, nothing is drawn at level 0. Otherwise the full background ring
        // is drawn first and the progress arc over it.
        if (!getHideWhenZero() || level != 0) {
            drawProgress(canvas, maxLevel, getBackgroundColor());
            drawProgress(canvas, level, getColor());
        }
    }

    @Override
    public boolean onLevelChange(int level) {
        this.level = level;
        invalidateSelf();
        return true;
    }

    public CircleProgressBarDrawable() {
    }
}

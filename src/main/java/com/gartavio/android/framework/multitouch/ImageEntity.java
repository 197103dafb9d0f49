/*
 * A multitouch entity that draws a drawable resource at a position, scale and rotation kept in
 * base-class fields. load resolves the drawable and its intrinsic size; on the first load it sizes
 * the image relative to the display, and on later loads it keeps the current center. draw uses the
 * drawable, so it needs load to have run since the last unload, which clears it. The copy
 * constructor carries over the resource, the transform and the already resolved drawable.
 */
package com.gartavio.android.framework.multitouch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ImageEntity extends MultiTouchEntity {

    public transient Drawable drawable;
    public int resourceId;

    public ImageEntity(final int resourceId, final Resources res) {
        super(res);
        this.resourceId = resourceId;
    }

    public ImageEntity(final ImageEntity entity, Resources res) {
        super(res);
        this.drawable = entity.drawable;
        this.resourceId = entity.resourceId;
        this.mScaleX = entity.mScaleX;
        this.mScaleY = entity.mScaleY;
        this.mCenterX = entity.mCenterX;
        this.mCenterY = entity.mCenterY;
        this.mAngle = entity.mAngle;
    }

    @Override
    public void load(final Context context, final float mStartMidX, final float mStartMidY) {
        Resources res = context.getResources();
        getMetrics(res);

        this.mStartMidX = mStartMidX;
        this.mStartMidY = mStartMidY;
        this.drawable = ContextCompat.getDrawable(context, resourceId);
        this.mWidth = drawable.getIntrinsicWidth();
        this.mHeight = drawable.getIntrinsicHeight();

        float mScaleX = this.mScaleX;
        float mScaleY = this.mScaleY;
        float mStartMidX1 = mStartMidX;
        float mStartMidY1 = mStartMidY;

        if (mFirstLoad) {
            double size = 0.15;
            // On first load, the image's longer side is scaled to 15% of the display's longer
            // side: a 200-pixel image on a 2000-pixel display gets a scale of 1.5 on both axes.
            mScaleX = (float) ((float) (Math.max(mDisplayWidth, mDisplayHeight)) / Math.max(mWidth, mHeight) * size);
            mScaleY = mScaleX;
            mFirstLoad = false;
        } else {
            // Later loads place the entity at its stored center instead of the given start point,
            // keeping it where it was.
            mStartMidX1 = mCenterX;
            mStartMidY1 = mCenterY;
        }

        this.setPos(mStartMidX1, mStartMidY1, mScaleX, mScaleY, this.mAngle);
    }

    @Override
    public void unload() {
        drawable = null;
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.save();

        float midX = (mMaxX + mMinX) / 2.0f;
        float midY = (mMaxY + mMinY) / 2.0f;

        // The bounds cover the axis-aligned box set by setPos; rotation is applied to the canvas
        // around the box center, so the drawable turns in place.
        drawable.setBounds((int) mMinX, (int) mMinY, (int) mMaxX, (int) mMaxY);

        canvas.translate(midX, midY);
        // mAngle is in radians, while Canvas.rotate takes degrees.
        canvas.rotate(mAngle * 180 / (float) Math.PI);
        canvas.translate(-midX, -midY);

        drawable.draw(canvas);
        canvas.restore();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Divides the on-screen horizontal span by the given width and truncates toward zero, so any
     * span smaller than screenWidth returns 0.
     */
    public int getRealWidth(float screenWidth) {
        return (int) ((mMaxX - mMinX) / screenWidth);
    }

    public int getRealHeight(float screenHeight) {
        return (int) ((mMaxY - mMinY) / screenHeight);
    }
}

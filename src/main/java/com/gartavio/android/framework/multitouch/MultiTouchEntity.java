package com.gartavio.android.framework.multitouch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import java.io.Serializable;

/**
 * An item on a PhotoSortrView with a centre, scale and angle (radians). mMinX..mMaxY is the
 * unrotated box of the scaled item around its centre. Serializable so a list of entities can be
 * passed in an intent; subclasses keep their drawables transient and reload them in load().
 */
public abstract class MultiTouchEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    protected boolean mFirstLoad = true;

    protected int mWidth;
    protected int mHeight;

    protected int mDisplayWidth;
    protected int mDisplayHeight;

    protected float mCenterX;
    protected float mCenterY;
    protected float mScaleX;
    protected float mScaleY;
    protected float mAngle;

    protected float mStartMidX;
    protected float mStartMidY;

    protected float mMinX;
    protected float mMaxX;
    protected float mMinY;
    protected float mMaxY;

    public MultiTouchEntity(Resources res) {
        getMetrics(res);
    }

    public abstract void load(Context context, float startMidX, float startMidY);

    public abstract void unload();

    public abstract void draw(Canvas canvas);

    /**
     * Reads the display size; setPos keeps the centre inside it.
     */
    public void getMetrics(Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        mDisplayWidth = metrics.widthPixels;
        mDisplayHeight = metrics.heightPixels;
    }

    /**
     * Applies the new centre, scale and angle and recomputes the box. A centre off the display or a
     * non-positive scale is refused: nothing changes and false is returned.
     */
    public boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) {
        if (scaleX <= 0 || scaleY <= 0) {
            return false;
        }
        if (centerX < 0 || centerY < 0 || centerX > mDisplayWidth || centerY > mDisplayHeight) {
            return false;
        }
        float halfWidth = mWidth / 2f * scaleX;
        float halfHeight = mHeight / 2f * scaleY;
        mCenterX = centerX;
        mCenterY = centerY;
        mScaleX = scaleX;
        mScaleY = scaleY;
        mAngle = angle;
        mMinX = centerX - halfWidth;
        mMaxX = centerX + halfWidth;
        mMinY = centerY - halfHeight;
        mMaxY = centerY + halfHeight;
        return true;
    }

    /**
     * The point is turned back by the entity's angle around its centre, then tested against the
     * unrotated box.
     */
    public boolean containsPoint(float x, float y) {
        double cos = Math.cos(-mAngle);
        double sin = Math.sin(-mAngle);
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        float localX = (float) (dx * cos - dy * sin) + mCenterX;
        float localY = (float) (dx * sin + dy * cos) + mCenterY;
        return localX >= mMinX && localX <= mMaxX && localY >= mMinY && localY <= mMaxY;
    }
}

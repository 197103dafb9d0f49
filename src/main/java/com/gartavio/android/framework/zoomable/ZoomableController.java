package com.gartavio.android.framework.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Turns touch gestures into a transform for a zoomable view.
 */
public interface ZoomableController {

    /**
     * Told whenever the transform changes.
     */
    interface Listener {
        void onTransformChanged(Matrix transform);
    }

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setListener(Listener listener);

    /**
     * Current zoom relative to the untransformed image.
     */
    float getScaleFactor();

    Matrix getTransform();

    /**
     * Returns whether the event was taken.
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Bounds of the image within the view, before the transform.
     */
    void setImageBounds(RectF imageBounds);

    /**
     * Bounds the transformed image is kept within.
     */
    void setViewBounds(RectF viewBounds);

    void setMaxScale(float maxScale);

    /**
     * The scale a double tap zooms to.
     */
    void setMiddleScale(float middleScale);
}

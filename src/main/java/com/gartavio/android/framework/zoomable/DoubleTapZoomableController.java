/*
 * Keeps one Matrix that maps image coordinates to view coordinates and rewrites it from touch
 * input. onTouchEvent feeds each event to a scale detector, whose pinches call zoomBy, and to a
 * gesture detector, whose scrolls pan and whose double taps call zoomBy. Each change passes
 * through limitTranslation, which clamps against both bounds, before the listener is told.
 */
package com.gartavio.android.framework.zoomable;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Pinch to zoom between 1 and the max scale, drag to pan while zoomed, double tap to switch
 * between 1 and the middle scale around the tapped point. The image is kept covering the view
 * where it is larger than the view, and centred where it is smaller.
 */
public class DoubleTapZoomableController implements ZoomableController {

    /**
     * getTransform and the listener get this same instance, so anyone holding it sees every later
     * change.
     */
    private final Matrix transform = new Matrix();
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final RectF transformedBounds = new RectF();
    private final float[] values = new float[9];

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    @Nullable
    private Listener listener;
    /**
     * Starts false, so touches are ignored until setEnabled(true).
     */
    private boolean enabled = false;
    private float maxScale = 2f;
    private float middleScale = 1.5f;

    public static DoubleTapZoomableController newInstance(Context context) {
        return new DoubleTapZoomableController(context);
    }

    public DoubleTapZoomableController(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed in; at scale 1 the scroll is left unhandled.
                if (getScaleFactor() <= 1f) {
                    return false;
                }
                // The detector reports the previous position minus the current one, so negating it
                // moves the image with the finger.
                transform.postTranslate(-distanceX, -distanceY);
                limitTranslation();
                notifyTransformChanged();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleFactor();
                // The 1.01 margin absorbs float drift near 1. At scale 1.5 the factor is 1/1.5,
                // which returns to 1; at scale 1 the factor is 1.5, which reaches middleScale.
                float target = scale > 1.01f ? 1f : middleScale;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Turning the controller off drops any zoom and pan and notifies the listener.
            reset();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public float getScaleFactor() {
        // Reading only MSCALE_X is enough because every scale step uses the same factor for x and
        // y.
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @NonNull
    @Override
    public Matrix getTransform() {
        return transform;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        // Both detectors see every event; returning true keeps the rest of the gesture coming
        // here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageBounds(RectF imageBounds) {
        this.imageBounds.set(imageBounds);
    }

    @Override
    public void setViewBounds(RectF viewBounds) {
        this.viewBounds.set(viewBounds);
    }

    @Override
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void setMiddleScale(float middleScale) {
        this.middleScale = middleScale;
    }

    private void reset() {
        transform.reset();
        notifyTransformChanged();
    }

    /**
     * Scales around the focus point, with the result kept between 1 and the max scale (a max
     * scale below 1 allows no zoom).
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScaleFactor();
        // Example: scale 1.8, factor 1.5 and max 2 give min(2.7, 2) = 2, so the matrix is scaled
        // by 2/1.8, about 1.11.
        float target = Math.max(1f, Math.min(scale * factor, Math.max(1f, maxScale)));
        transform.postScale(target / scale, target / scale, focusX, focusY);
        limitTranslation();
        notifyTransformChanged();
    }

    private void limitTranslation() {
        // Maps the untransformed image bounds into view coordinates under the current matrix.
        transform.mapRect(transformedBounds, imageBounds);
        float dx = offset(transformedBounds.left, transformedBounds.right, viewBounds.left, viewBounds.right);
        float dy = offset(transformedBounds.top, transformedBounds.bottom, viewBounds.top, viewBounds.bottom);
        if (dx != 0 || dy != 0) {
            transform.postTranslate(dx, dy);
        }
    }

    /**
     * Returns the shift along one axis: a smaller image is centred, and a larger one is pushed
     * until it covers the view. Image 0..800 in view 0..1000 gives 500 - 400 = 100; image
     * 100..1300 gives 0 - 100 = -100.
     */
    private static float offset(float imageStart, float imageEnd, float viewStart, float viewEnd) {
        float imageSize = imageEnd - imageStart;
        float viewSize = viewEnd - viewStart;
        if (imageSize < viewSize) {
            return (viewStart + viewEnd) / 2f - (imageStart + imageEnd) / 2f;
        }
        if (imageStart > viewStart) {
            return viewStart - imageStart;
        }
        if (imageEnd < viewEnd) {
            return viewEnd - imageEnd;
        }
        return 0;
    }

    private void notifyTransformChanged() {
        if (listener != null) {
            listener.onTransformChanged(transform);
        }
    }
}

package com.gartavio.android.framework.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import javax.annotation.Nullable;

/**
 * Drawee view that can be zoomed through a {@link ZoomableController}.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> implements ZoomableController.Listener {
    /**
     * Tag passed to every FLog call in this view.
     */
    public static final Class<?> TAG = ZoomableDraweeView.class;

    // the controller swapped in once the view is zoomed in past 1.1
    public DraweeController lowResController;
    // the bounds of the actual image within the view
    public final RectF actualImageBounds = new RectF();
    // the view bounds available for the image
    public final RectF viewBounds = new RectF();
    // the original dimensions of the image
    public float imageWidth;
    public float imageHeight;
    // zoom factor provider
    public ZoomableController zoomableController;
    // the listener notified on the zoom event
    @Nullable
    public OnTransformChangeListener transformChangeListener;
    // tracks the final image of the current controller
    public final ControllerListener controllerListener = new BaseControllerListener<Object>() {
        @Override
        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
            // A null imageInfo leaves the stored dimensions and the zoom state unchanged. Still
            // and animated images both give their size as ImageInfo.
            if (imageInfo != null) {
                ImageInfo info = (ImageInfo) imageInfo;
                imageHeight = info.getHeight();
                imageWidth = info.getWidth();
                onImageFinalSet();
            }
        }

        // Once the image is released, zoom stays off until a new final image arrives.
        @Override
        public void onRelease(String id) {
            onImageReleased();
        }
    };

    public ZoomableDraweeView(Context context) {
        super(context);
        initZoomableController();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initZoomableController();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initZoomableController();
    }

    /**
     * Called from every constructor. Being final, a subclass cannot override it and run before its
     * own fields are initialised.
     */
    public final void initZoomableController() {
        zoomableController = DoubleTapZoomableController.newInstance(getContext());
        zoomableController.setListener(this);
    }

    /**
     * Replaces the controllers with a main controller and one to switch to when zoomed in.
     * Use this instead of the usual setController method.
     */
    public void setControllers(@Nullable DraweeController controller, @Nullable DraweeController lowResController) {
        // Passing nulls first moves the listener off the old controller and drops it. Zoom is then
        // disabled, so only the new controller's final image can re-enable it.
        replaceController(null, null); // detach the current controller
        zoomableController.setEnabled(false);
        replaceController(controller, lowResController);
    }

    /**
     * The listener follows the controller, but only AbstractDraweeController subclasses get it.
     * With any other controller type, this view never re-enables zoom after setControllers.
     */
    public final void replaceController(@Nullable DraweeController controller, @Nullable DraweeController lowResController) {
        detachControllerListener(getController());
        attachControllerListener(controller);
        this.lowResController = lowResController;
        super.setController(controller);
    }

    /**
     * Bounds are refreshed before enabling, so the zoomable controller starts from the new image's
     * size. If zoom is already on, as after the low-res swap, the bounds and scales are not
     * recomputed.
     */
    public final void onImageFinalSet() {
        FLog.v(TAG, "onFinalImageSet: view %x", hashCode());
        if (!zoomableController.isEnabled()) {
            updateZoomableBounds();
            zoomableController.setEnabled(true);
        }
    }

    public final void onImageReleased() {
        FLog.v(TAG, "onRelease: view %x", hashCode());
        zoomableController.setEnabled(false);
    }

    public final void attachControllerListener(DraweeController controller) {
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).addControllerListener(controllerListener);
        }
    }

    public final void detachControllerListener(DraweeController controller) {
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).removeControllerListener(controllerListener);
        }
    }

    /**
     * Controller for zoom-related actions.
     */
    public void setZoomableController(ZoomableController zoomableController) {
        // The old controller's listener is cleared so it can no longer call back into this view.
        Preconditions.checkNotNull(zoomableController);
        this.zoomableController.setListener(null);
        this.zoomableController = zoomableController;
        this.zoomableController.setListener(this);
    }

    public void setOnTransformChangeListener(OnTransformChangeListener transformChangeListener) {
        this.transformChangeListener = transformChangeListener;
    }

    /**
     * Routed through setControllers so that listener attachment and zoom disabling still happen,
     * with no low-res controller.
     */
    @Override
    public void setController(@Nullable DraweeController controller) {
        setControllers(controller, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The zoom transform applies only to this view's own drawing. Restoring the count keeps it
        // from leaking into later drawing on the same canvas.
        int saveCount = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        FLog.v(TAG, "onLayout: view %x", hashCode());
        super.onLayout(changed, left, top, right, bottom);
        // The view size may have changed, and the view bounds and scales depend on it.
        updateZoomableBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomableController.onTouchEvent(event)) {
            // keep the parent from intercepting touches while zoomed in
            if (zoomableController.getScaleFactor() > 1) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            FLog.v(TAG, "onTouchEvent: view %x, handled by zoomable controller", hashCode());
            return true;
        }
        FLog.v(TAG, "onTouchEvent: view %x, handled by the super", hashCode());
        return super.onTouchEvent(event);
    }

    @Override
    public void onTransformChanged(Matrix newTransform) {
        FLog.v(TAG, "onTransformChanged: view %x", hashCode());
        // replaceController clears lowResController, so this swap happens at most once per
        // setControllers.
        revertToLowResController();
        invalidate();
        if (transformChangeListener != null) {
            transformChangeListener.onTransformChanged(this, zoomableController.getScaleFactor());
        }
    }

    public final void revertToLowResController() {
        if (lowResController != null && zoomableController.getScaleFactor() > 1.1f) {
            replaceController(lowResController, null);
        }
    }

    /**
     * Calculates image and view bounds, and sets them up on the zoomable controller.
     */
    public final void updateZoomableBounds() {
        // The view bounds must be set before computeFitScale, which reads them.
        getHierarchy().getActualImageBounds(actualImageBounds);
        viewBounds.set(0, 0, getWidth(), getHeight());
        zoomableController.setImageBounds(actualImageBounds);
        zoomableController.setViewBounds(viewBounds);
        float fitScale = computeFitScale();
        zoomableController.setMiddleScale(computeMiddleScale(fitScale));
        // The maximum scale equals the fit scale, and the middle scale lies between 1 and it.
        zoomableController.setMaxScale(fitScale);
        FLog.v(TAG, "updateZoomableControllerBounds: view %x, view bounds: %s, image bounds: %s", hashCode(), viewBounds, actualImageBounds);
    }

    /**
     * Uses the larger ratio of image pixels to view size. Example: an image of 2000x1000 in a view
     * of 1000x800 gives 2.0 and 1.25, so 2.0. A zero view size gives Infinity, or NaN when the
     * image size is also zero.
     */
    public final float computeFitScale() {
        float viewHeight = viewBounds.height();
        float viewWidth = viewBounds.width();
        float xScale = imageWidth / viewWidth;
        float yScale = imageHeight / viewHeight;
        float fitScale = (xScale > yScale) ? xScale : yScale;
        return roundScale(fitScale);
    }

    /**
     * Example: fit 2.0 gives middle 1.5. Fit 1.1 gives 1.05, which is within 0.1, so 1.1 is used.
     * A fit below 1, such as 0.5, gives a larger middle of 0.75, so the fit scale is also used.
     */
    public final float computeMiddleScale(float fitScale) {
        float middleScale = (1 + fitScale) / 2;
        middleScale = roundScale(middleScale);
        // if the middle scale is very close to the fit scale, use the fit scale directly
        if (fitScale - middleScale <= 0.1f)
            middleScale = fitScale;
        return middleScale;
    }

    /**
     * Rounds half up to two decimals, so 1.234 becomes 1.23 and 1.236 becomes 1.24.
     */
    public final float roundScale(float value) {
        return (float) (Math.round(value * 100.0) / 100.0);
    }

    /**
     * Notified when the transform changes, with the current scale factor.
     */
    public interface OnTransformChangeListener {
        void onTransformChanged(ZoomableDraweeView zoomableDraweeView, float scaleFactor);
    }
}

/*
 * Shared base for image views that load a URI through the Fresco pipeline, keeping the display
 * options that subclasses read from XML attributes. Constructors that receive attributes call the
 * abstract getAttributes, and every setUri variant funnels into the abstract init with a URI and
 * placeholder and failure resource ids. Subclasses build their controller and hierarchy from the
 * helpers here. Those helpers read the listener, drawables, scale types and progress flag from the
 * fields, so the fields must be set before init runs.
 */
package com.gartavio.android.view.drawee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.gartavio.android.utils.ImageUtils;

public abstract class BaseDraweeView extends SimpleDraweeView {

    /**
     * Captured into each controller when it is built, so a new listener applies only to loads
     * started after it is set.
     */
    public BaseControllerListener<ImageInfo> mListener = null;

    /**
     * When non-null, it overrides the placeholder resource id passed to init; the same rule holds
     * for the failure drawable below.
     */
    public Drawable mPlaceholderDrawable;

    public Drawable mFailureDrawable;
    /**
     * Not read here; RoundedCornerDraweeView uses it as the hierarchy background.
     */
    public Drawable mBackground = null;

    public boolean mHasProgressBar = false;

    public boolean mHasMask;
    public boolean mIsMaskSquare;

    public boolean mOnlyTopCorners = false;

    public float mBorder = 0;
    /**
     * Used by subclasses: the radius is in dp, and the duration is a fade time applied only when
     * above zero.
     */
    public float mRadius = 0;
    public int mDuration = 0;
    public int mBorderColor = 0;
    /**
     * Overlay color used with OVERLAY_COLOR rounding; it stays white unless an attribute sets it.
     */
    public int mOverlayColor = Color.WHITE;

    public RoundingParams.RoundingMethod mRoundingMethod = RoundingParams.RoundingMethod.OVERLAY_COLOR;
    public ScalingUtils.ScaleType mPlaceholderScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    public ScalingUtils.ScaleType mFailureScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
    public ScalingUtils.ScaleType mActualScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;

    public BaseDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public BaseDraweeView(Context context) {
        super(context);
    }

    public BaseDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getAttributes runs after this class's field initializers, so its values stick. A
        // subclass field assigned there must have no initializer of its own, because that
        // initializer would run afterwards and overwrite it.
        getAttributes(attrs);
    }

    public BaseDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttributes(attrs);
    }

    public BaseDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        getAttributes(attrs);
    }

    public abstract void init(final String uri, int backgroundResId, int failureResId);

    public abstract void getAttributes(AttributeSet attrs);

    public DraweeController initDraweeController(@NonNull final ImageRequest request) {
        // Passing the current controller lets Fresco reuse it instead of building a new one for
        // each image.
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController())
                .setControllerListener(mListener)
                .build();
    }

    public GenericDraweeHierarchyBuilder initHierarchyBuilder(int failureResId, int placeholderResId) {
        // Arguments are failure first, then placeholder. A stored drawable wins over its resource
        // id, and an id of 0 becomes a transparent color. For example, setUri(uri) with no
        // drawables set gives a transparent placeholder and failure image.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getContext().getResources())
                .setFailureImageScaleType(mFailureScaleType)
                .setPlaceholderImageScaleType(mPlaceholderScaleType)
                .setActualImageScaleType(mActualScaleType);

        if (mFailureDrawable != null)
            builder.setFailureImage(mFailureDrawable);
        else
            builder.setFailureImage(failureResId == 0 ? android.R.color.transparent : failureResId);

        if (mPlaceholderDrawable != null)
            builder.setPlaceholderImage(mPlaceholderDrawable);
        else
            builder.setPlaceholderImage(placeholderResId == 0 ? android.R.color.transparent : placeholderResId);

        // The progress bar is added only when enabled, by attribute or by setHasProgressBar,
        // before init.
        if (mHasProgressBar)
            builder.setProgressBarImage(ImageUtils.getScaledCircleProgressBar(getContext()));

        return builder;
    }

    public RoundingParams initRoundingParams(float radius) {
        // Subclasses adjust these params; here all four corners get the same radius.
        return RoundingParams.fromCornersRadius(radius);
    }

    public void setUri(String uri) {
        init(uri, 0, 0);
    }

    public void setPlaceholderImage(@DrawableRes int loading) {
        // No URI is given, so the hierarchy is set up with this image as both placeholder and
        // failure. Whether a load starts is left to the subclass's init.
        init(null, loading, loading);
    }

    public void setUri(String uri, int backgroundResId) {
        init(uri, backgroundResId, backgroundResId);
    }

    public void setUri(String uri, int backgroundResId, int failureId) {
        init(uri, backgroundResId, failureId);
    }

    public void setUri(String uri, BaseControllerListener<ImageInfo> listener) {
        // The listener is stored before init so that the controller built there picks it up.
        setControllerListener(listener);
        init(uri, 0, 0);
    }

    public void setUri(String uri, int backgroundResId, BaseControllerListener<ImageInfo> listener) {
        setControllerListener(listener);
        init(uri, backgroundResId, backgroundResId);
    }

    public void setControllerListener(BaseControllerListener<ImageInfo> listener) {
        mListener = listener;
    }

    public void setHasProgressBar(boolean hasProgressBar) {
        // Only stored; it takes effect at the next init.
        mHasProgressBar = hasProgressBar;
    }
}

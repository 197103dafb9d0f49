/*
 * Image view that reads its display options and an optional URI from XML, then loads the URI, with
 * an optional mask applied by a rounded-corners postprocessor. getAttributes fills the base fields
 * and, when a URI attribute is present, calls setUri, which leads to init. init builds the
 * request, controller and hierarchy. It always installs the new hierarchy and installs the
 * controller only for a non-empty URI.
 */
package com.gartavio.android.view.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gartavio.android.R;
import com.gartavio.android.framework.image.RoundedCornersPostprocessor;
import com.gartavio.android.utils.ImageUtils;

public class DraweeView extends BaseDraweeView {

    public DraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void getAttributes(AttributeSet attrs) {
        final TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DraweeView,
                0, 0);

        // The numbers are positions in the DraweeView styleable array and must follow its declared
        // attribute order.
        try {
            mHasProgressBar = attributeArray.getBoolean(3, false);
            mPlaceholderScaleType = ImageUtils.getScaleTypeToAttribute(attributeArray.getInteger(7, -1), false);
            mFailureScaleType = ImageUtils.getScaleTypeToAttribute(attributeArray.getInteger(1, -1), false);
            mActualScaleType = ImageUtils.getScaleTypeToAttribute(attributeArray.getInteger(8, -1), true);
            mPlaceholderDrawable = attributeArray.getDrawable(6);
            mFailureDrawable = attributeArray.getDrawable(0);
            mHasMask = attributeArray.getBoolean(2, false);
            mIsMaskSquare = attributeArray.getBoolean(5, false);

            // The URI is read last, so the init it triggers sees every option read above.
            final String uri = attributeArray.getString(4);
            if (uri != null)
                setUri(uri);
        } finally {
            // recycle runs even when reading fails, since a TypedArray must be released after use.
            attributeArray.recycle();
        }
    }

    @Override
    public void init(final String uri, int backgroundResId, int failureResId) {
        ImageRequestBuilder imageRequestBuilder = ImageUtils.getImageRequest(uri);
        if (mHasMask) {
            // The cache key keeps masked results apart: with a URI it is the URI, otherwise it is
            // the decimal string of the placeholder resource id.
            String cacheKey = uri == null ? String.valueOf(backgroundResId) : uri;
            imageRequestBuilder.setPostprocessor(new RoundedCornersPostprocessor(cacheKey, getResources(), R.drawable.img_rounded_corner, mIsMaskSquare));
        }
        DraweeController controller = initDraweeController(imageRequestBuilder.build());
        // Arguments go in as failure then placeholder, so failureResId becomes the failure
        // image and backgroundResId the placeholder.
        GenericDraweeHierarchyBuilder builder = initHierarchyBuilder(failureResId, backgroundResId);

        setHierarchy(builder.build());

        // The hierarchy is already replaced above, so a null or empty URI, or the literal text
        // null, shows the placeholder and starts no load.
        if (uri != null && !uri.equals("null") && !uri.equals("")) {
            setController(controller);
        }
    }

    @Override
    public void setControllerListener(@Nullable BaseControllerListener<ImageInfo> listener) {
        super.setControllerListener(listener);
    }

    public void setPlaceholderAndFailureDrawable(Drawable placeholderDrawable, Drawable failureDrawable) {
        // Only stored; both take effect at the next init and override the resource ids passed to
        // it.
        mPlaceholderDrawable = placeholderDrawable;
        mFailureDrawable = failureDrawable;
    }

}

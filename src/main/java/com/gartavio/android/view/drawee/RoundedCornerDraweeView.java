/*
 * Image view that loads a URI into a Fresco hierarchy with rounded corners, a fade-in, a
 * background and per-image scale types, all configured from XML. getAttributes stores the options
 * and the raw scale-type attributes, then calls setUri when a URI attribute exists. init builds
 * the rounding params before the hierarchy builder, so any scale-type fallbacks chosen in
 * initRoundingParams are already in the fields when the builder reads them. setBackground feeds
 * the hierarchy background rather than the view's own background.
 */
package com.gartavio.android.view.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.gartavio.android.R;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;

public class RoundedCornerDraweeView extends BaseDraweeView {

    /**
     * Raw scale-type attribute values, -1 when unset, kept so that initRoundingParams can tell
     * unset types from chosen ones. They have no initializers, so the values stored in
     * getAttributes during construction survive.
     */
    public int failureScaleTypeAttr;
    public int placeholderScaleTypeAttr;
    public int actualScaleTypeAttr;


    public RoundedCornerDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RoundedCornerDraweeView(Context context) {
        super(context);
    }

    public RoundedCornerDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornerDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundedCornerDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void getAttributes(AttributeSet attrs) {
        final TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoundedCornerDraweeView,
                0, 0);

        // The numbers are positions in the RoundedCornerDraweeView styleable array and must follow
        // its declared attribute order.
        try {
            mHasProgressBar = attributeArray.getBoolean(4, false);
            mRadius = attributeArray.getFloat(0, 0);
            mOnlyTopCorners = attributeArray.getBoolean(7, false);
            mPlaceholderDrawable = attributeArray.getDrawable(9);
            mFailureDrawable = attributeArray.getDrawable(2);
            mDuration = attributeArray.getInt(1, 0);
            // The boolean attribute defaults to true, giving OVERLAY_COLOR; false selects
            // BITMAP_ONLY.
            mRoundingMethod = attributeArray.getBoolean(6, true) ? RoundingParams.RoundingMethod.OVERLAY_COLOR : RoundingParams.RoundingMethod.BITMAP_ONLY;
            // Falls back to the current field value, which is white by default.
            mOverlayColor = attributeArray.getColor(8, mOverlayColor);

            placeholderScaleTypeAttr = attributeArray.getInteger(10, -1);
            failureScaleTypeAttr = attributeArray.getInteger(3, -1);
            actualScaleTypeAttr = attributeArray.getInteger(11, -1);

            mPlaceholderScaleType = ImageUtils.getScaleTypeToAttribute(placeholderScaleTypeAttr, false);
            mFailureScaleType = ImageUtils.getScaleTypeToAttribute(failureScaleTypeAttr, false);
            mActualScaleType = ImageUtils.getScaleTypeToAttribute(actualScaleTypeAttr, true);

            // Read last, so the init triggered by setUri sees all the options above.
            final String uri = attributeArray.getString(5);
            if (uri != null)
                setUri(uri);
        } finally {
            attributeArray.recycle();
        }
    }

    @Override
    public void init(final String uri, int backgroundResId, int failureResId) {
        DraweeController controller = initDraweeController(ImageUtils.getImageRequest(uri).build());
        // The float radius in dp is truncated to int before conversion, so 6.5 becomes 6 dp before
        // it is turned into pixels. This must run before the next line, because it may change the
        // scale types that the builder reads.
        RoundingParams roundingParams = initRoundingParams(DisplayUtils.dpiToPx(getContext(), (int) mRadius));
        GenericDraweeHierarchyBuilder builder = initHierarchyBuilder(failureResId, backgroundResId).setRoundingParams(roundingParams);

        setHierarchy(builder.build());

        // Only a null URI skips the controller; an empty string still gets one.
        if (uri != null) {
            setController(controller);
        }
    }

    @Override
    public GenericDraweeHierarchyBuilder initHierarchyBuilder(int failureResId, int placeholderResId) {
        GenericDraweeHierarchyBuilder builder = super.initHierarchyBuilder(failureResId, placeholderResId);

        // Zero or a negative value leaves the builder's default fade duration.
        if (mDuration > 0)
            builder.setFadeDuration(mDuration);

        // Without a stored background, a transparent one is set.
        if (mBackground != null)
            builder.setBackground(mBackground);
        else
            builder.setBackground(ContextCompat.getDrawable(getContext(), android.R.color.transparent));

        return builder;
    }

    @Override
    public RoundingParams initRoundingParams(float radius) {
        RoundingParams roundingParams = super.initRoundingParams(radius);

        // The corners get the radius, and the view is never drawn as a circle.
        roundingParams.setRoundAsCircle(false);

        // round only the top corners; unset scale types fall back to fitting defaults
        if (mOnlyTopCorners) {
            // Radii go top-left, top-right, bottom-right, bottom-left, so only the top two corners
            // are rounded. In this mode the XML rounding method and overlay color are not applied.
            roundingParams.setCornersRadii(radius, radius, 0, 0);
            if (failureScaleTypeAttr == -1)
                mFailureScaleType = ScalingUtils.ScaleType.FIT_CENTER;
            if (placeholderScaleTypeAttr == -1)
                mPlaceholderScaleType = ScalingUtils.ScaleType.FIT_CENTER;
            if (actualScaleTypeAttr == -1)
                mActualScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        } else {
            // In full-corner mode the rounding method from XML applies, and the overlay color is
            // used only with OVERLAY_COLOR.
            roundingParams.setRoundingMethod(mRoundingMethod);
            if (mRoundingMethod == RoundingParams.RoundingMethod.OVERLAY_COLOR) {
                roundingParams.setOverlayColor(mOverlayColor);
            }
        }

        return roundingParams;
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable is not set on the view itself; it is kept as the hierarchy background and
        // used at the next init.
        mBackground = background;
    }
}

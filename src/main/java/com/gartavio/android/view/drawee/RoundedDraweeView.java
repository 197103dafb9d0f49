/*
 * Displays an image through a Fresco drawee clipped to a circle, with an optional border, an
 * optional white overlay and a background behind the image. getAttributes copies XML attributes
 * into inherited fields. init later turns those fields into a hierarchy and a controller through
 * the overridden initHierarchyBuilder and initRoundingParams hooks. A background change is only
 * stored and takes effect on the next init, which setBackgroundId runs itself.
 */
package com.gartavio.android.view.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.gartavio.android.R;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;

public class RoundedDraweeView extends BaseDraweeView
{
	@Override
	public void getAttributes(AttributeSet attrs)
	{
		// Attributes are read by position in the RoundedDraweeView styleable array, not by
		// generated index constants, so reordering that array changes which field each index
		// fills.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedDraweeView, 0, 0);
		try
		{
			mHasProgressBar = a.getBoolean(4, false);
			mBorder = a.getFloat(0, 0.f);
			mBorderColor = a.getInt(1, Color.TRANSPARENT);
			mPlaceholderScaleType = ImageUtils.getScaleTypeToAttribute(a.getInteger(8, -1), false);
			mFailureScaleType = ImageUtils.getScaleTypeToAttribute(a.getInteger(3, -1), false);
			mActualScaleType = ImageUtils.getScaleTypeToAttribute(a.getInteger(9, -1), true);
			mPlaceholderDrawable = a.getDrawable(7);
			mFailureDrawable = a.getDrawable(2);
			// OVERLAY_COLOR is chosen only when the flag is true; initRoundingParams pairs that
			// method with a white overlay.
			mRoundingMethod = a.getBoolean(6, false) ? RoundingParams.RoundingMethod.OVERLAY_COLOR : RoundingParams.RoundingMethod.BITMAP_ONLY;
			String uri = a.getString(5);
			if (uri != null)
			{
				setUri(uri);
			}
		}
		finally
		{
			a.recycle();
		}
	}

	@Override
	public void init(String uri, int placeholderImageRes, int failureImageRes)
	{
		DraweeController draweeController = initDraweeController(ImageUtils.getImageRequest(uri).build());
		RoundingParams roundingParams = initRoundingParams(5.0f);
		GenericDraweeHierarchyBuilder builder = initHierarchyBuilder(failureImageRes, placeholderImageRes);
		GenericDraweeHierarchy hierarchy = builder.setRoundingParams(roundingParams).build();
		setHierarchy(hierarchy);
		// The hierarchy is always installed, but a controller is attached only for a real address;
		// null, the literal text "null" and "" all leave the placeholder showing.
		if (uri != null && !uri.equals("null") && !uri.equals(""))
		{
			setController(draweeController);
		}
	}

	@Override
	public GenericDraweeHierarchyBuilder initHierarchyBuilder(int failureImageRes, int placeholderImageRes)
	{
		GenericDraweeHierarchyBuilder builder = super.initHierarchyBuilder(failureImageRes, placeholderImageRes);
		if (mBackground != null)
		{
			builder.setBackground(mBackground);
		}
		else
		{
			// mBackground is filled only by setBackground or setBackgroundId, so this transparent
			// fallback applies until one of them runs.
			builder.setBackground(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
		}
		return builder;
	}

	@Override
	public RoundingParams initRoundingParams(float radius)
	{
		RoundingParams roundingParams = super.initRoundingParams(radius);
		// Circle rounding takes precedence over the corner radius passed in, so the 5.0f from init
		// does not shape the image.
		roundingParams.setRoundAsCircle(true);
		roundingParams.setRoundingMethod(mRoundingMethod);

		if (mRoundingMethod == RoundingParams.RoundingMethod.OVERLAY_COLOR)
		{
			roundingParams.setOverlayColor(Color.WHITE);
		}

		if (mBorder > 0.0f)
		{
			// The border is stored as a float but truncated to whole dp before conversion, so 2.5
			// becomes 2. Padding equal to the stroke keeps the image inside the ring.
			int strokeWidth = DisplayUtils.dpiToPx(getContext(), (int) mBorder);
			roundingParams.setBorder(mBorderColor, strokeWidth);
			roundingParams.setPadding(strokeWidth);
		}

		return roundingParams;
	}

	@Override
	public void setBackground(Drawable background)
	{
		// Stores the drawable without applying it and without calling the View implementation; it
		// is used only when init next builds a hierarchy.
		mBackground = background;
	}

	public void setBackgroundId(@DrawableRes int backgroundId)
	{
		mBackground = ContextCompat.getDrawable(getContext(), backgroundId);
		// Rebuilds with a null address, so no controller is set and the same resource serves as
		// placeholder and failure image over the new background.
		init(null, backgroundId, backgroundId);
	}

	public RoundedDraweeView(Context context, GenericDraweeHierarchy hierarchy)
	{
		super(context, hierarchy);
	}

	public RoundedDraweeView(Context context)
	{
		super(context);
	}

	public RoundedDraweeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RoundedDraweeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public RoundedDraweeView(Context context, AttributeSet attrs, int defStyle, int placeHolderImageRes)
	{
		super(context, attrs, defStyle, placeHolderImageRes);
	}
}

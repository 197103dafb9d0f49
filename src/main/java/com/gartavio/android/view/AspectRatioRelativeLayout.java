/*
 * Relative layout that keeps a width-to-height ratio, measured the same way as the collapsing
 * toolbar variant. An XML attribute or setAspectRatio supplies the ratio, and onMeasure lets
 * Fresco's AspectRatioMeasure adjust the specs before RelativeLayout lays out its children.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.AspectRatioMeasure;
import com.gartavio.android.R;

public class AspectRatioRelativeLayout extends RelativeLayout {

	/**
	 * Holds the width and height specs between the copy-in and the super call; the same object is
	 * reused on every pass.
	 */
	public final AspectRatioMeasure.Spec measureSpec = new AspectRatioMeasure.Spec();
	public float aspectRatio = 0f;

	public AspectRatioRelativeLayout(Context context) {
		super(context);
	}

	public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		loadAttributes(context, attrs);
	}

	public final void loadAttributes(Context context, AttributeSet attrs) {

		if (attrs == null) return;

		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
		try {
			this.aspectRatio = styledAttrs.getFloat(0, 0f);
		} finally {
			styledAttrs.recycle();
		}

	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		measureSpec.width = widthMeasureSpec;
		measureSpec.height = heightMeasureSpec;
		// Padding is passed so the ratio applies to the content area: when the height is
		// wrap_content or 0 and the width is exact at 300 px with no padding, a ratio of 1.5 gives
		// a height of 200 px.
		AspectRatioMeasure.updateMeasureSpec(measureSpec, aspectRatio, getLayoutParams(), getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
		super.onMeasure(measureSpec.width, measureSpec.height);

	}


	public void setAspectRatio(float aspectRatio) {
		// The exact float comparison avoids a needless relayout when the same ratio is set again.
		if (aspectRatio == this.aspectRatio) return;

		this.aspectRatio = aspectRatio;
		requestLayout();
	}
}

/*
 * Collapsing toolbar layout that can keep a fixed width-to-height ratio. The ratio is read from
 * XML attributes on inflation or set through setAspectRatio. Each measure pass sends the incoming
 * specs through Fresco's AspectRatioMeasure, which may rewrite one dimension from the other before
 * the toolbar measures as usual. The default ratio of 0 leaves the specs untouched.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.AspectRatioMeasure;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartavio.android.R;

public class AspectRatioCollapsingToolbarLayout extends CollapsingToolbarLayout {

	/**
	 * Reused by every onMeasure call so measuring allocates no new spec object.
	 */
	public final AspectRatioMeasure.Spec measureSpec = new AspectRatioMeasure.Spec();
	public float aspectRatio = 0f;

	public AspectRatioCollapsingToolbarLayout(@NonNull Context context) {
		super(context);
	}

	public AspectRatioCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public AspectRatioCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	public final void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {

		if (attrs == null) return;

		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioCollapsingToolbarLayout);
		try {
			// Reads index 0 of the styleable array and defaults to 0, meaning no ratio; the
			// finally block recycles the TypedArray even if the read throws.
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
		AspectRatioMeasure.updateMeasureSpec(measureSpec, aspectRatio, getLayoutParams(), getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
		super.onMeasure(measureSpec.width, measureSpec.height);

	}

	public void setAspectRatio(float aspectRatio) {
		// Setting the same ratio again does nothing; a new ratio calls requestLayout so onMeasure
		// applies it.
		if (aspectRatio == this.aspectRatio) return;

		this.aspectRatio = aspectRatio;
		requestLayout();
	}
}

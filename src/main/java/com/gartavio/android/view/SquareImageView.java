/*
 * An ImageView that measures itself as a square, using the smaller of the width and height that
 * the normal ImageView measure produced.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Example: a 300x200 measure becomes 200x200, so the view never grows past either measured
		// side.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());

		setMeasuredDimension(size, size);
	}
}

/*
 * Placeholder container for lists that shows one state view at a time: a loading animation, a
 * not-found message, a family invite panel or a view supplied by the caller. Showing a state
 * removes the current children before adding the new view, and removeEmptyView clears the
 * container so nothing is shown.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.AddRelativeViewBinding;
import com.gartavio.android.databinding.EmptyViewBinding;
import com.gartavio.android.utils.TintColorUtils;

public class EmptyView extends FrameLayout {

	public EmptyView(@NonNull Context context) {
		super(context);
	}

	public EmptyView(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public EmptyView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void removeEmptyView() {
		removeAllViews();
	}

	public void setEmptyView(@Nullable View emptyView) {
		// A null view is ignored, so the current placeholder stays visible instead of being
		// cleared.
		if (emptyView != null) {
			removeAllViews();
			addView(emptyView);
		}
	}

	public void setEmptyViewFamily(View.OnClickListener listener) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout_ attributes are not applied and addView
		// gives it FrameLayout's default match-parent params.
		EmptyViewBinding view = DataBindingUtil.inflate(inflater, R.layout.view_empty_family, null, false);
		AddRelativeViewBinding addRelative = view.viewAddRelative;
		removeAllViews();

		// Both buttons share one listener, which must tell them apart by view id.
		addRelative.btnInvite.setOnClickListener(listener);
		addRelative.btnEnterCode.setOnClickListener(listener);
		// Button background and text color follow the CHILDREN color type from TintColorUtils.
		addRelative.btnEnterCode.setBackgroundResource(TintColorUtils.getEnterCodeButtonColor(getContext(),
				TintColorUtils.ColorType.CHILDREN));
		addRelative.btnEnterCode.setTextColor(ContextCompat.getColor(getContext(),
				TintColorUtils.getActionBarColor(getContext(), TintColorUtils.ColorType.CHILDREN)));

		addView(view.getRoot());
	}

	public void setEmptyViewLoading() {
		// The bird animation is started before the view is attached; its background must be an
		// AnimationDrawable or the cast throws.
		View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty_loading, null);
		((AnimationDrawable)((ImageView)loadingView.findViewById(R.id.ivBird)).getBackground()).start();
		setEmptyView(loadingView);
	}

	public void setEmptyViewNotFound(int resId) {
		// Resolves the string resource and delegates to the String overload.
		setEmptyViewNotFound(getContext().getString(resId));
	}

	public void setEmptyViewNotFound(String message) {
		View notFoundView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty_not_found, null);
		((TextView)notFoundView.findViewById(R.id.tvEmptyText)).setText(message);
		setEmptyView(notFoundView);
	}
}

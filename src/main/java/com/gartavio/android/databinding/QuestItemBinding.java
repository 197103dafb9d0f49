/*
 * Exposes the four views of the list_item_quest layout, a DraweeView icon, a
 * RoundedCornerDraweeView background and two TextViews, as public final fields, and offers static
 * factories that build a binding by inflating that layout or by wrapping a view already inflated
 * from it. Each factory without a component argument fills in DataBindingUtil's default component
 * and forwards to an overload that names R.layout.list_item_quest to ViewDataBinding.
 * QuestItemBindingImpl supplies the constructor arguments from its id lookup.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;

public abstract class QuestItemBinding extends ViewDataBinding {
	@NonNull
	public final DraweeView dvIcon;

	@NonNull
	public final RoundedCornerDraweeView rcdvBackground;

	@NonNull
	public final TextView tvSubTitle;

	@NonNull
	public final TextView tvTitle;

	/**
	 * Parameters follow alphabetical field order, not layout order; QuestItemBindingImpl passes
	 * its slots in exactly this order, so a new view needs a field and a parameter here and a
	 * matching argument there.
	 */
	public QuestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
														 DraweeView dvIcon, RoundedCornerDraweeView rcdvBackground, TextView tvSubTitle,
														 TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dvIcon = dvIcon;
		this.rcdvBackground = rcdvBackground;
		this.tvSubTitle = tvSubTitle;
		this.tvTitle = tvTitle;
	}

	@NonNull
	public static QuestItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Reaches inflateInternal with a null parent and attachToRoot false, so the root view gets
		// no layout params from a parent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static QuestItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// With attachToRoot true the inflated view is added to root at once; with false, root only
		// supplies layout params.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static QuestItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<QuestItemBinding>inflateInternal(inflater, R.layout.list_item_quest, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static QuestItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<QuestItemBinding>inflateInternal(inflater, R.layout.list_item_quest, null, false, component);
	}

	public static QuestItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static QuestItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when view is the root of a list_item_quest layout, since that layout
		// id is what ViewDataBinding.bind is asked to match.
		return (QuestItemBinding)bind(component, view, R.layout.list_item_quest);
	}
}

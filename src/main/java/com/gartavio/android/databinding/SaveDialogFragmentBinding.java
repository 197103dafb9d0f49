/*
 * Wraps the dialog_save layout, whose one named view is the ImageView ivEmpty, and provides static
 * inflate and bind factories. Each overload without a component argument uses DataBindingUtil's
 * default component and forwards to one that hands the layout id to ViewDataBinding;
 * SaveDialogFragmentBindingImpl supplies the view to the constructor.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class SaveDialogFragmentBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivEmpty;

	/**
	 * Called by the subclass with the view it found under R.id.ivEmpty.
	 */
	public SaveDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivEmpty) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivEmpty = ivEmpty;
	}

	@NonNull
	public static SaveDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with a null parent and no attachment, under the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SaveDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SaveDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<SaveDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_save, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static SaveDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Passes null and false for root and attachToRoot, so the view tree comes back detached.
		return ViewDataBinding.<SaveDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_save, null, false, component);
	}

	public static SaveDialogFragmentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SaveDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only for a root view inflated from dialog_save.
		return (SaveDialogFragmentBinding)bind(component, view, R.layout.dialog_save);
	}
}

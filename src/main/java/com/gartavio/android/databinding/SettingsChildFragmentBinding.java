/*
 * Exposes the twenty views of the fr_settings_child layout as public final fields: an avatar
 * RoundedDraweeView, text, height and weight EditTexts, four Spinners, a delete Button and a set
 * of TextViews. Static inflate and bind factories build the binding from a LayoutInflater or from
 * a root view inflated from that layout. Overloads without a component argument insert
 * DataBindingUtil's default component and forward to overloads that pass
 * R.layout.fr_settings_child to ViewDataBinding. SettingsChildFragmentBindingImpl finds the views
 * by id and calls the constructor, which stores them once.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedDraweeView;
import com.gartavio.android.view.measurement.HeightEditText;
import com.gartavio.android.view.measurement.WeightEditText;

public abstract class SettingsChildFragmentBinding extends ViewDataBinding {
	@NonNull
	public final Button btnDeleteChild;

	@NonNull
	public final EditText edtBirthDate;

	@NonNull
	public final HeightEditText edtBirthHeight;

	@NonNull
	public final WeightEditText edtBirthWeight;

	@NonNull
	public final EditText edtName;

	@NonNull
	public final RoundedDraweeView ivAvatar;

	@NonNull
	public final Spinner spEyeColor;

	@NonNull
	public final Spinner spGender;

	@NonNull
	public final Spinner spHairColor;

	@NonNull
	public final Spinner spRelationship;

	@NonNull
	public final TextView tvChildPhotoTitle;

	@NonNull
	public final TextView tvDeletionExplain;

	@NonNull
	public final TextView tvHintBirth;

	@NonNull
	public final TextView tvHintBirthHeight;

	@NonNull
	public final TextView tvHintBirthWeight;

	@NonNull
	public final TextView tvHintEye;

	@NonNull
	public final TextView tvHintGender;

	@NonNull
	public final TextView tvHintHair;

	@NonNull
	public final TextView tvHintName;

	@NonNull
	public final TextView tvHintRelationship;

	/**
	 * Parameters are in alphabetical field order, btnDeleteChild first and tvHintRelationship
	 * last; the subclass passes its slots in exactly this order, so each argument position and its
	 * type must stay aligned, for example HeightEditText third and WeightEditText fourth.
	 */
	public SettingsChildFragmentBinding(Object _bindingComponent, View _root,
			int _localFieldCount, Button btnDeleteChild, EditText edtBirthDate,
			HeightEditText edtBirthHeight, WeightEditText edtBirthWeight, EditText edtName,
			RoundedDraweeView ivAvatar, Spinner spEyeColor, Spinner spGender, Spinner spHairColor,
			Spinner spRelationship, TextView tvChildPhotoTitle, TextView tvDeletionExplain,
			TextView tvHintBirth, TextView tvHintBirthHeight, TextView tvHintBirthWeight,
			TextView tvHintEye, TextView tvHintGender, TextView tvHintHair, TextView tvHintName,
			TextView tvHintRelationship) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnDeleteChild = btnDeleteChild;
		this.edtBirthDate = edtBirthDate;
		this.edtBirthHeight = edtBirthHeight;
		this.edtBirthWeight = edtBirthWeight;
		this.edtName = edtName;
		this.ivAvatar = ivAvatar;
		this.spEyeColor = spEyeColor;
		this.spGender = spGender;
		this.spHairColor = spHairColor;
		this.spRelationship = spRelationship;
		this.tvChildPhotoTitle = tvChildPhotoTitle;
		this.tvDeletionExplain = tvDeletionExplain;
		this.tvHintBirth = tvHintBirth;
		this.tvHintBirthHeight = tvHintBirthHeight;
		this.tvHintBirthWeight = tvHintBirthWeight;
		this.tvHintEye = tvHintEye;
		this.tvHintGender = tvHintGender;
		this.tvHintHair = tvHintHair;
		this.tvHintName = tvHintName;
		this.tvHintRelationship = tvHintRelationship;
	}

	@NonNull
	public static SettingsChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates detached, with a null parent and no attachment, under the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SettingsChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot true adds the inflated view to root at once; false uses root only to build
		// layout params.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SettingsChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Both deprecated inflate overloads name the same layout id and differ only in root and
		// attachToRoot.
		return ViewDataBinding.<SettingsChildFragmentBinding>inflateInternal(inflater, R.layout.fr_settings_child, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static SettingsChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Null root and false attachToRoot, so the caller must add the returned root view itself.
		return ViewDataBinding.<SettingsChildFragmentBinding>inflateInternal(inflater, R.layout.fr_settings_child, null, false, component);
	}

	public static SettingsChildFragmentBinding bind(@NonNull View view) {
		// Forwards with the default component to the overload that casts.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SettingsChildFragmentBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when view is the root of an fr_settings_child layout.
		return (SettingsChildFragmentBinding)bind(component, view, R.layout.fr_settings_child);
	}
}

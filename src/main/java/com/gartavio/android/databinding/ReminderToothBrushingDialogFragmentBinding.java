/*
 * Gives typed access to the nine views of the dialog_reminder_tooth_brushing layout: an
 * AppCompatButton, an ImageButton, three LinearLayouts, two SwitchCompat switches and two
 * TextViews. Static inflate and bind factories create the binding either from a LayoutInflater or
 * from a root view already inflated from that layout. Each overload without a component argument
 * substitutes DataBindingUtil's default component and forwards to an overload that passes the
 * layout id to ViewDataBinding. The field values are set once in the constructor, called from
 * ReminderToothBrushingDialogFragmentBindingImpl, and being final they cannot change for the life
 * of the binding.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class ReminderToothBrushingDialogFragmentBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatButton btnDone;

	@NonNull
	public final ImageButton ibClose;

	@NonNull
	public final LinearLayout llReminderContainer;

	@NonNull
	public final LinearLayout llReminderEvening;

	@NonNull
	public final LinearLayout llReminderMorning;

	@NonNull
	public final SwitchCompat switchActiveEvening;

	@NonNull
	public final SwitchCompat switchActiveMorning;

	@NonNull
	public final TextView tvEveningTime;

	@NonNull
	public final TextView tvMorningTime;

	/**
	 * Parameters run in alphabetical field order, btnDone first and tvMorningTime last; the
	 * subclass matches this order when it passes bindings[9] first, so reordering here means
	 * reordering there.
	 */
	public ReminderToothBrushingDialogFragmentBinding(Object _bindingComponent, View _root,
			int _localFieldCount, AppCompatButton btnDone, ImageButton ibClose,
			LinearLayout llReminderContainer, LinearLayout llReminderEvening,
			LinearLayout llReminderMorning, SwitchCompat switchActiveEvening,
			SwitchCompat switchActiveMorning, TextView tvEveningTime, TextView tvMorningTime) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnDone = btnDone;
		this.ibClose = ibClose;
		this.llReminderContainer = llReminderContainer;
		this.llReminderEvening = llReminderEvening;
		this.llReminderMorning = llReminderMorning;
		this.switchActiveEvening = switchActiveEvening;
		this.switchActiveMorning = switchActiveMorning;
		this.tvEveningTime = tvEveningTime;
		this.tvMorningTime = tvMorningTime;
	}

	@NonNull
	public static ReminderToothBrushingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Forwards to the component overload, which inflates with a null parent and no attachment.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ReminderToothBrushingDialogFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot true adds the new view to root immediately; false uses root only for layout
		// params.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ReminderToothBrushingDialogFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Both deprecated inflate overloads reach inflateInternal with the same layout id and
		// differ only in the root and attachToRoot they pass.
		return ViewDataBinding.<ReminderToothBrushingDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_reminder_tooth_brushing, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ReminderToothBrushingDialogFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ReminderToothBrushingDialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_reminder_tooth_brushing, null, false, component);
	}

	public static ReminderToothBrushingDialogFragmentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ReminderToothBrushingDialogFragmentBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast holds only for a root view inflated from dialog_reminder_tooth_brushing.
		return (ReminderToothBrushingDialogFragmentBinding)bind(component, view, R.layout.dialog_reminder_tooth_brushing);
	}
}

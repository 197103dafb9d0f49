/*
 * Gives typed, non-null access to the dialog_datepicker layout's date picker and title text view.
 * Static factories either inflate that layout or wrap an existing view from it. All of them funnel
 * into ViewDataBinding.inflateInternal or bind with the layout id fixed. The overloads without a
 * component argument delegate to the deprecated ones with DataBindingUtil's default component.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class DatePickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final DatePicker dpDate;
    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views the concrete binding has already found; this class only stores them.
     */
    public DatePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DatePicker dpDate
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dpDate = dpDate;
        this.tvTitle = tvTitle;
    }


    /**
     * The view must come from dialog_datepicker, since that layout id is what the lookup uses.
     */
    public static DatePickerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DatePickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (DatePickerDialogBinding)bind(component, view, R.layout.dialog_datepicker);
    }

    @NonNull
    @Deprecated
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (DatePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_datepicker, parent, attachToParent, component);
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is not attached anywhere.
        return (DatePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_datepicker, null, false, component);
    }
}

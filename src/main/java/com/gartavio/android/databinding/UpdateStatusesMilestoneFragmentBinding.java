/*
 * Exposes the eight id-carrying views of fr_post_update_milestone as final public fields: a
 * ChildChooseView, an UpdateStatusToolbar, a FrameLayout, three LinearLayouts and two TextViews. A
 * subclass constructor supplies them once, and they never change afterwards. Callers obtain an
 * instance by inflating the layout through the inflate overloads, or by calling bind on a view
 * already inflated from it. Overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts, which call into ViewDataBinding with the layout id.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.ChildChooseView;
import com.gartavio.android.view.UpdateStatusToolbar;

public abstract class UpdateStatusesMilestoneFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flSelector;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout llGrowthView;
    @NonNull
    public final LinearLayout llWeightView;
    @NonNull
    public final TextView tvCurrentHeight;
    @NonNull
    public final TextView tvCurrentWeight;
    @NonNull
    public final UpdateStatusToolbar updateStatusToolbar;
    @NonNull
    public final ChildChooseView viewChildChoose;
    /**
     * Views are taken in alphabetical field order, not layout order. Three LinearLayouts and two
     * TextViews share types, so a caller that swaps two of them still compiles and wires the wrong
     * view to a field.
     */
    public UpdateStatusesMilestoneFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flSelector, LinearLayout linearLayout,
        LinearLayout llGrowthView, LinearLayout llWeightView, TextView tvCurrentHeight,
        TextView tvCurrentWeight, UpdateStatusToolbar updateStatusToolbar,
        ChildChooseView viewChildChoose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSelector = flSelector;
        this.linearLayout = linearLayout;
        this.llGrowthView = llGrowthView;
        this.llWeightView = llWeightView;
        this.tvCurrentHeight = tvCurrentHeight;
        this.tvCurrentWeight = tvCurrentWeight;
        this.updateStatusToolbar = updateStatusToolbar;
        this.viewChildChoose = viewChildChoose;
    }
    @NonNull
    public static UpdateStatusesMilestoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; whether the inflated view joins root depends only on
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdateStatusesMilestoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (UpdateStatusesMilestoneFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_post_update_milestone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UpdateStatusesMilestoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdateStatusesMilestoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned view is not attached anywhere.
        return inflate(inflater, null, false, bindingComponent);
    }
    public static UpdateStatusesMilestoneFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpdateStatusesMilestoneFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view's binding belongs to fr_post_update_milestone.
        return (UpdateStatusesMilestoneFragmentBinding)bind(bindingComponent, view, R.layout.fr_post_update_milestone);
    }
}

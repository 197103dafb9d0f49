/*
 * Gives typed, final references to the views of the ac_tariff_plan layout, along with static
 * factories that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.ac_tariff_plan, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. Both return a concrete subclass that fills the fields through the constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so the
 * deprecated overloads do the real work. Each field is set once in the constructor and never
 * reassigned.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.extras.TermsView;
import com.gartavio.android.view.PartialBuyView;

/**
 * Abstract, so instances come from a subclass that locates each view, such as
 * TariffPlanActivityBindingImpl in this package, while callers hold this type.
 */
public abstract class TariffPlanActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayout item11;

    @NonNull
    public final LinearLayout item12;

    @NonNull
    public final LinearLayout item13;

    @NonNull
    public final LinearLayout item21;

    @NonNull
    public final LinearLayout item22;

    @NonNull
    public final LinearLayout item23;

    @NonNull
    public final LinearLayout item24;

    @NonNull
    public final LinearLayout item25;

    @NonNull
    public final ImageView ivFree;

    @NonNull
    public final ImageView ivGold;

    @NonNull
    public final PartialBuyView partialBuyView;

    /**
     * Unlike the other binding classes in this package, this one exposes the layout root as a
     * field; the subclass fills it from mapping slot 0.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView svFreePlan;

    @NonNull
    public final ScrollView svPremiumPlan;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TermsView tvFreePlan;

    @NonNull
    public final TextView tvItem22;

    @NonNull
    public final TermsView tvPremiumPlan;

    @NonNull
    public final View vGradientFreePlan;

    @NonNull
    public final View vGradientPremiumPlan;

    @NonNull
    public final ViewAnimator viewAnimator;

    /**
     * Views arrive by position, so parameter order is the contract with the subclass. Nine
     * parameters are LinearLayout (item11 to item25 and rootLayout), so swapping two of them still
     * compiles but binds the wrong view. _localFieldCount goes straight to ViewDataBinding, and
     * the subclass passes 0.
     */
    public TariffPlanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        Button btnNext, LinearLayout item11, LinearLayout item12, LinearLayout item13,
                                        LinearLayout item21, LinearLayout item22, LinearLayout item23,
                                        LinearLayout item24, LinearLayout item25, ImageView ivFree, ImageView ivGold,
                                        PartialBuyView partialBuyView, LinearLayout rootLayout, ScrollView svFreePlan,
                                        ScrollView svPremiumPlan, TabLayout tabLayout, TermsView tvFreePlan,
                                        TextView tvItem22, TermsView tvPremiumPlan, View vGradientFreePlan,
                                        View vGradientPremiumPlan, ViewAnimator viewAnimator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.item11 = item11;
        this.item12 = item12;
        this.item13 = item13;
        this.item21 = item21;
        this.item22 = item22;
        this.item23 = item23;
        this.item24 = item24;
        this.item25 = item25;
        this.ivFree = ivFree;
        this.ivGold = ivGold;
        this.partialBuyView = partialBuyView;
        this.rootLayout = rootLayout;
        this.svFreePlan = svFreePlan;
        this.svPremiumPlan = svPremiumPlan;
        this.tabLayout = tabLayout;
        this.tvFreePlan = tvFreePlan;
        this.tvItem22 = tvItem22;
        this.tvPremiumPlan = tvPremiumPlan;
        this.vGradientFreePlan = vGradientFreePlan;
        this.vGradientPremiumPlan = vGradientPremiumPlan;
        this.viewAnimator = viewAnimator;
    }

    /**
     * Uses the default component and inflates with no parent, so the root's layout_* attributes
     * have no container to apply to.
     */
    @NonNull
    public static TariffPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fills in the default component. With attachToRoot true, the inflated tree is added to root;
     * otherwise root, if given, only supplies layout params.
     */
    @NonNull
    public static TariffPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Single inflation point for this layout: inflateInternal inflates R.layout.ac_tariff_plan and
     * returns the binding built for it, typed by the explicit type argument.
     */
    @Deprecated
    @NonNull
    public static TariffPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<TariffPlanActivityBinding>inflateInternal(inflater, R.layout.ac_tariff_plan, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static TariffPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<TariffPlanActivityBinding>inflateInternal(inflater, R.layout.ac_tariff_plan, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one; the view should be the root
     * of an ac_tariff_plan tree.
     */
    public static TariffPlanActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TariffPlanActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding returned by the library to this type.
        return (TariffPlanActivityBinding)bind(component, view, R.layout.ac_tariff_plan);
    }
}

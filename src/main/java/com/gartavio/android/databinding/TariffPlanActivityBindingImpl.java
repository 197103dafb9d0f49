/*
 * Builds TariffPlanActivityBinding from an inflated ac_tariff_plan view tree and runs the binding
 * lifecycle for a layout with no expressions. A static table maps each view id to a slot.
 * mapBindings fills a 22-slot array from it, with slot 0 as the root, and the second constructor
 * casts those slots into the base-class fields. mDirtyFlags is the only state: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public class TariffPlanActivityBindingImpl extends TariffPlanActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indices into the bindings array. With 21 entries,
     * slots 1 to 21 are used and slot 0 stays for the root. Example: R.id.btnNext maps to 10, and
     * bindings[10] is cast to Button for btnNext.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewAnimator, 2);
        sViewsWithIds.put(R.id.svFreePlan, 3);
        sViewsWithIds.put(R.id.ivFree, 4);
        sViewsWithIds.put(R.id.item_1_1, 5);
        sViewsWithIds.put(R.id.item_1_2, 6);
        sViewsWithIds.put(R.id.item_1_3, 7);
        sViewsWithIds.put(R.id.tvFreePlan, 8);
        sViewsWithIds.put(R.id.vGradientFreePlan, 9);
        sViewsWithIds.put(R.id.btnNext, 10);
        sViewsWithIds.put(R.id.svPremiumPlan, 11);
        sViewsWithIds.put(R.id.ivGold, 12);
        sViewsWithIds.put(R.id.item_2_1, 13);
        sViewsWithIds.put(R.id.item_2_2, 14);
        sViewsWithIds.put(R.id.tvItem2_2, 15);
        sViewsWithIds.put(R.id.item_2_3, 16);
        sViewsWithIds.put(R.id.item_2_4, 17);
        sViewsWithIds.put(R.id.item_2_5, 18);
        sViewsWithIds.put(R.id.tvPremiumPlan, 19);
        sViewsWithIds.put(R.id.vGradientPremiumPlan, 20);
        sViewsWithIds.put(R.id.partialBuyView, 21);
    }

    /**
     * Its initializer sets every bit, then invalidateAll sets it to 0x1 at the end of
     * construction, and executeBindings returns it to zero. The three methods write it under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * 22 is the slot count: 21 mapped ids plus the root. A smaller count would put indices such as
     * 21 out of range for the casts below.
     */
    public TariffPlanActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public TariffPlanActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked. Each cast must match the view
        // class at that slot in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.gartavio.android.view.PartialBuyView) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ScrollView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.gartavio.android.extras.TermsView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (com.gartavio.android.extras.TermsView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[20]
            , (android.widget.ViewAnimator) bindings[2]
            );
        // Clears the plain tag on the root once mapping is done; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // stays true until that runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced by 0x1. requestRebind
                // below runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored: true is returned for any id and any value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so a false return tells the caller that no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, this only clears the flags, which keeps hasPendingBindings
     * false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

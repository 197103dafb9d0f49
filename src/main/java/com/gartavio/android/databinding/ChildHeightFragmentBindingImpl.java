/*
 * Builds the concrete binding for the height layout. mapBindings walks the inflated tree once and
 * fills an eight-slot array: slot 0 holds the root and slots 1 to 7 sit at the indices listed in
 * sViewsWithIds. The second constructor then casts those slots into the base class fields. The
 * layout declares no variables, so the dirty flag only records whether a rebind pass is pending:
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.gartavio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.measurement.HeightEditText;

public class ChildHeightFragmentBindingImpl extends ChildHeightFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // Maps each view id to its index in the bindings array
  static {
    // The layout includes no other binding layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivChild, 1);
    sViewsWithIds.put(R.id.llBirth, 2);
    sViewsWithIds.put(R.id.edtBirthLength, 3);
    sViewsWithIds.put(R.id.edtCurrentLength, 4);
    sViewsWithIds.put(R.id.relMetric, 5);
    sViewsWithIds.put(R.id.switchMetric, 6);
    sViewsWithIds.put(R.id.tvSetMetric, 7);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts nonzero, so the binding already counts as pending before the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ChildHeightFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots cover slot 0 for the root plus the seven ids mapped in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ChildHeightFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must match sViewsWithIds: R.id.edtBirthLength is put at 3, so bindings[3]
    // becomes edtBirthLength, and a wrong index either throws ClassCastException or wires the
    // wrong view.
    super(bindingComponent, root, 0
        , (HeightEditText) bindings[3]
        , (HeightEditText) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (SwitchCompat) bindings[6]
        , (TextView) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's own tag, then setRootTag marks the root with this binding so later lookups
    // on that view find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag access is guarded by this object's monitor, matching hasPendingBindings and
    // executeBindings.
    synchronized (this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any variable id and returns true without storing the value, since the class has no
      // variable fields.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 observed fields, so there is never a field change to report.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to write to views, so clearing the flag is the whole pass and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
}

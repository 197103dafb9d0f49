/*
 * Concrete binding for fr_settings_main that finds every view by id and hands it to the abstract
 * parent. A static table gives each view id a slot in a 24-element array, and mapBindings fills
 * that array in one walk of the inflated tree, with slot 0 holding the root ScrollView. No
 * variables or observable fields are bound, so the dirty flag only records whether a rebind is
 * pending. invalidateAll sets the flag and requests a rebind, and executeBindings clears it
 * without writing to any view.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;

public class SettingsMainFragmentBindingImpl extends SettingsMainFragmentBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The layout has no included sub-layouts, so mapBindings gets no include table.
    sIncludes = null;
    // Slots 1 to 23 map ids to array positions; slot 0 is kept for the root. Each number must be
    // unique and below 24, the size passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.relHeader, 1);
    sViewsWithIds.put(R.id.ivAvatar, 2);
    sViewsWithIds.put(R.id.tvNameAuthor, 3);
    sViewsWithIds.put(R.id.vGroupDivider, 4);
    sViewsWithIds.put(R.id.relBackgroundHeader, 5);
    sViewsWithIds.put(R.id.ivBackgroundPreview, 6);
    sViewsWithIds.put(R.id.tvChangeBackground, 7);
    sViewsWithIds.put(R.id.relativeMain, 8);
    sViewsWithIds.put(R.id.tvFirstName, 9);
    sViewsWithIds.put(R.id.edtFirstName, 10);
    sViewsWithIds.put(R.id.tvSecondName, 11);
    sViewsWithIds.put(R.id.edtLastName, 12);
    sViewsWithIds.put(R.id.tvEmail, 13);
    sViewsWithIds.put(R.id.edtEmail, 14);
    sViewsWithIds.put(R.id.btnConfirmEmail, 15);
    sViewsWithIds.put(R.id.tvHintRelationship, 16);
    sViewsWithIds.put(R.id.spGender, 17);
    sViewsWithIds.put(R.id.tvHintShareRate, 18);
    sViewsWithIds.put(R.id.spShareRate, 19);
    sViewsWithIds.put(R.id.cbSetMeasurement, 20);
    sViewsWithIds.put(R.id.socialNetworksView, 21);
    sViewsWithIds.put(R.id.otherAppsView, 22);
    sViewsWithIds.put(R.id.exitButton, 23);
  }
  // views
  @NonNull
  public final android.widget.ScrollView rootScrollView;

  public SettingsMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 means the root plus the 23 mapped ids. Adding an id to the table without raising this
    // count would put its slot outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  public SettingsMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast and passed in the parent's alphabetical order. For example,
    // btnConfirmEmail is passed first but comes from slot 15, and vGroupDivider is passed last
    // from slot 4. The local field count is 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[15]
        , (android.widget.CheckBox) bindings[20]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[12]
        , (android.widget.Button) bindings[23]
        , (com.gartavio.android.view.drawee.RoundedDraweeView) bindings[2]
        , (com.gartavio.android.view.drawee.RoundedCornerDraweeView) bindings[6]
        , (com.gartavio.android.view.OtherAppsView) bindings[22]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (com.gartavio.android.view.SocialNetworksView) bindings[21]
        , (android.widget.Spinner) bindings[17]
        , (android.widget.Spinner) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[4]
        );
    // The root ScrollView is the only view not passed to the parent, so it is kept here.
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    // Clears the root's plain tag, and setRootTag then records this binding on the root view.
    this.rootScrollView.setTag(null);
    setRootTag(root);
    // Marks a binding pass as pending, so hasPendingBindings reports true until executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever set, since there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending. This includes the all-ones initial value of the
      // field.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and returns true for every variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the whole pass: no view is written, and hasPendingBindings then
        // returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}

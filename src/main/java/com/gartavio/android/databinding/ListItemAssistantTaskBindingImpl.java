/*
 * Implements the list-row binding by tracking which inputs changed in the bit mask mDirtyFlags and
 * pushing only the affected values into the views. Each setter stores its value, ORs in one bit,
 * notifies listeners and calls requestRebind; setVariable routes integer ids to those setters.
 * executeBindings snapshots and clears the mask, reads the dashboard's task result to pick the
 * menu icon and task title, and updates the avatar and subtitle from the three strings. Bit 0x10
 * stands for a full refresh, and invalidateAll sets it so the first pass fills every bound view.
 */
package com.gartavio.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gartavio.android.R;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class ListItemAssistantTaskBindingImpl extends ListItemAssistantTaskBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 5 to 9 of the bindings array. Slots 0 to 4 are not listed; they are
    // the five views that receive values, and the constructor clears their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 5);
    sViewsWithIds.put(R.id.viewTopBorder, 6);
    sViewsWithIds.put(R.id.viewBottomBorder, 7);
    sViewsWithIds.put(R.id.ivMontessori, 8);
    sViewsWithIds.put(R.id.ivTaskDifficulty, 9);
  }

  public ListItemAssistantTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 10 slots, one for each index cast in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot index must match the one in sViewsWithIds or the cast list. For example, slot 1
   * becomes ivSubject and slot 5 becomes ivIcon.
   */
  public ListItemAssistantTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageButton) bindings[4]
        , (ImageView) bindings[8]
        , (RoundedDraweeView) bindings[1]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (View) bindings[7]
        , (View) bindings[6]
        );
    this.ivMenu.setTag(null);
    this.ivSubject.setTag(null);
    this.rlItemRoot.setTag(null);
    this.tvSubTitle.setTag(null);
    this.tvTaskTitle.setTag(null);
    // setRootTag links the root view to this binding.
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x10 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask tested in executeBindings (0x13, 0x18 and 0x14), so this
        // single bit forces all three update groups.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including 0x10 from invalidateAll, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids match those each setter passes to notifyPropertyChanged. An unknown id changes
    // nothing and returns false. A value of the wrong type makes the cast throw
    // ClassCastException.
    if (4 == variableId) {
      setDashboardSubjectGender((String) variable);
    }
    else if (3 == variableId) {
      setDashboardSubjectAvatar((String) variable);
    }
    else if (2 == variableId) {
      setDashboardSubject((String) variable);
    }
    else if (1 == variableId) {
      setDashboard((Dashboard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDashboardSubjectGender(@Nullable String DashboardSubjectGender) {
    this.mDashboardSubjectGender = DashboardSubjectGender;
    // The lock guards only the mask, which executeBindings reads and clears under the same
    // monitor; the field write above happens outside it.
    synchronized(this) {
      // Gender shares the 0x13 mask with the avatar, so a change to either redraws ivSubject using
      // both values.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setDashboardSubjectAvatar(@Nullable String DashboardSubjectAvatar) {
    this.mDashboardSubjectAvatar = DashboardSubjectAvatar;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setDashboardSubject(@Nullable String DashboardSubject) {
    this.mDashboardSubject = DashboardSubject;
    synchronized(this) {
      // Bit 0x4 passes only the 0x14 test, so a new subject updates tvSubTitle and nothing else.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setDashboard(@Nullable Dashboard Dashboard) {
    this.mDashboard = Dashboard;
    synchronized(this) {
      // Bit 0x8 passes only the 0x18 test, which refreshes both the menu icon and the task title.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and this always reports
    // no change.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the mask in one locked step means a setter called during this pass sets
    // a fresh bit and gets its own later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied to locals so the whole pass works from one consistent set of values.
    String dashboardSubjectGender = mDashboardSubjectGender;
    String dashboardSubjectAvatar = mDashboardSubjectAvatar;
    String dashboardSubject = mDashboardSubject;
    boolean dashboardTaskResultAllowReadDashboard = false;
    Drawable dashboardTaskResultAllowReadIvMenuAndroidDrawableIcPostMenuIvMenuAndroidDrawableIcLock = null;
    int dashboardTaskResultAllowReadAvatarDashboardSub = 0;
    String dashboardTaskResultTaskTitle = null;
    Task dashboardTaskResultTask = null;
    TaskResult dashboardTaskResult = null;
    Dashboard dashboard = mDashboard;

    // 0x13 covers gender (0x1), avatar (0x2) and full refresh (0x10). For example, after only
    // setDashboardSubjectAvatar the mask is 0x2, and 0x2 & 0x13 is nonzero, so this block runs.
    if ((dirtyFlags & 0x13L) != 0) {
      // read avatar resource for dashboardSubjectGender
      dashboardTaskResultAllowReadAvatarDashboardSub = ImageUtils.getAvatarResource(dashboardSubjectGender);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // A null dashboard or null task result leaves allowRead false and the task null, so the
        // row gets ic_lock and a null title.
        if (dashboard != null) {
          // read dashboard.taskResult
          dashboardTaskResult = dashboard.getTaskResult();
        }


        if (dashboardTaskResult != null) {
          // read dashboard.taskResult.allowRead
          dashboardTaskResultAllowReadDashboard = dashboardTaskResult.allowRead();
          // read dashboard.taskResult.task
          dashboardTaskResultTask = dashboardTaskResult.getTask();
        }
      // These branch bits are written to the local copy only, not to mDirtyFlags.
      if((dirtyFlags & 0x18L) != 0) {
        if(dashboardTaskResultAllowReadDashboard) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


        // read dashboard.taskResult.allowRead ? @drawable/ic_post_menu : @drawable/ic_lock
        dashboardTaskResultAllowReadIvMenuAndroidDrawableIcPostMenuIvMenuAndroidDrawableIcLock = dashboardTaskResultAllowReadDashboard ? AppCompatResources.getDrawable(ivMenu.getContext(), R.drawable.ic_post_menu) : AppCompatResources.getDrawable(ivMenu.getContext(), R.drawable.ic_lock);

      // The title is read only when a task exists; otherwise it stays null from its
      // initialisation.
      if (dashboardTaskResultTask != null) {
        // read dashboard.taskResult.task.title
        dashboardTaskResultTaskTitle = dashboardTaskResultTask.getTitle();
      }
    }
    // Icon and title are written together whenever the dashboard bit or the full-refresh bit is
    // set, even if only one of them differs.
    if ((dirtyFlags & 0x18L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.ivMenu, dashboardTaskResultAllowReadIvMenuAndroidDrawableIcPostMenuIvMenuAndroidDrawableIcLock);
      TextViewBindingAdapter.setText(this.tvTaskTitle, dashboardTaskResultTaskTitle);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // The third argument is the int that ImageUtils.getAvatarResource returned for the gender in
      // the matching 0x13 block above.
      ImageUtils.setRoundedImage(this.ivSubject, dashboardSubjectAvatar, dashboardTaskResultAllowReadAvatarDashboardSub);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.tvSubTitle, dashboardSubject);
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll then overwrites it with 0x10 before
   * any pass runs.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dashboardSubjectGender
      flag 1 (0x2L): dashboardSubjectAvatar
      flag 2 (0x4L): dashboardSubject
      flag 3 (0x8L): dashboard
      flag 4 (0x10L): null
      flag 5 (0x20L): dashboard.taskResult.allowRead ? @drawable/ic_post_menu : @drawable/ic_lock
      flag 6 (0x40L): dashboard.taskResult.allowRead ? @drawable/ic_post_menu : @drawable/ic_lock
    flag mapping end*/
}

/*
 * Binds a Dashboard entry into an assistant-task row. The subject is the entry's child or, when
 * there is none, the current user from PreferenceManager, and the icon, tag badge and difficulty
 * image come from the entry's task. setBorder is separate and decodes a bit mask into top and
 * bottom border backgrounds. The holder handles clicks on the menu icon and the row root itself,
 * reads the dashboard back from the binding and forwards its id to the optional listener.
 */
package com.gartavio.android.adapter.holder;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.adapter.DashboardAdapter;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.databinding.ListItemAssistantTaskBinding;
import com.gartavio.android.utils.ImageUtils;

public class DashboardTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ListItemAssistantTaskBinding binding;
    @Nullable
    public DashboardAdapter.DashboardClickListener dashboardClickListener;

    public DashboardTaskHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setBorder(int borderType) {

        // Top border bits are tested in the order 1, 2, 16 and the first set bit wins; for example
        // borderType 3 gives green because bit 1 is checked before bit 2, 16 alone gives the
        // gradient drawable, and no top bit gives transparent.
        @ColorRes
        int topBorderFlags = (borderType & 1) == 1 ?
                R.color.green_background_dashboard : (borderType & 2) == 2 ?
                R.color.anakiwa_background_dashboard : (borderType & 16) == 16 ?
                R.drawable.gradient_assistant_anakiwa_green : android.R.color.transparent;

        // Bottom border bits work the same way in the order 4, 8, 32, so 36 (4 plus 32) gives
        // green; bottom bits do not affect the top, so 17 gives a green top and a transparent
        // bottom.
        @DrawableRes @ColorRes int bottomBorderFlags = (borderType & 4) == 4 ?
                R.color.green_background_dashboard : (borderType & 8) == 8 ?
                R.color.anakiwa_background_dashboard : (borderType & 32) == 32 ?
                R.drawable.gradient_assistant_green_anakiwa : android.R.color.transparent;

        binding.viewTopBorder.setBackgroundResource(topBorderFlags);
        binding.viewBottomBorder.setBackgroundResource(bottomBorderFlags);
    }

    public void setDashboardClickListener(@Nullable DashboardAdapter.DashboardClickListener dashboardClickListener) {
        this.dashboardClickListener = dashboardClickListener;
    }

    public void setDashboardElement(@NonNull final Dashboard dashboard) {

        // The current user's avatar and gender are used only when the entry has no child.
        final UserAccount currentUser = PreferenceManager.getInstance(itemView.getContext()).getUserAccount();

        binding.setDashboard(dashboard);

        final Children child = dashboard.getChild();
        String subjectName = child != null ? child.getName() : itemView.getContext().getString(R.string.dashboard_for_you);
        // The comma is appended here, so the string resource and the child name are stored without
        // it.
        binding.setDashboardSubject(subjectName + ",");
        binding.setDashboardSubjectAvatar(child != null ? child.getAvatarSmall() : currentUser.getAvatarSmall());
        binding.setDashboardSubjectGender(child != null ? child.getGender() : currentUser.getGender());

        // A completed entry always shows the done icon on a green circle, whatever its task
        // category; otherwise the icon comes from the task's main group id.
        if (dashboard.isCompleted()) {
            binding.ivIcon.setBackgroundResource(R.drawable.shape_circle_green);
            binding.ivIcon.setImageResource(R.drawable.ic_assistant_done);
        } else {
            binding.ivIcon.setBackgroundResource(R.drawable.shape_circle_blue);
            @DrawableRes
            int taskIcon = ImageUtils.getTaskCategoryIcon(dashboard.getTaskResult().getTask().getTaskMainGroup().getId());
            binding.ivIcon.setImageResource(taskIcon);
        }

        // This chain and the ones below need the entry's task result and task to be non-null.
        binding.ivMontessori.setVisibility(dashboard.getTaskResult().getTask().isTag(2) ? View.VISIBLE : View.GONE);

        Task.Difficulty difficulty = dashboard.getTaskResult().getTask().getDifficulty();
        // Any difficulty other than HIGH or MEDIUM, including null, maps to the low image.
        @DrawableRes
        int taskDifficultyImageResource = difficulty == Task.Difficulty.HIGH ? R.drawable.img_task_difficulty_high :
                difficulty == Task.Difficulty.MEDIUM ? R.drawable.img_task_difficulty_medium : R.drawable.img_task_difficulty_low;

        binding.ivTaskDifficulty.setImageResource(taskDifficultyImageResource);

        // Both views share this holder as their listener, and onClick tells them apart by view id.
        binding.ivMenu.setOnClickListener(this);
        binding.rlItemRoot.setOnClickListener(this);

        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        // The dashboard is taken from the binding, so a click always refers to the entry bound
        // most recently.
        final Dashboard dasboard = binding.getDashboard();
        // Nothing happens if there is no listener or nothing has been bound yet.
        if (view != null && dashboardClickListener != null && dasboard != null) {
            if (view.getId() == R.id.ivMenu) {
                dashboardClickListener.onDashboardMenuItemClick(view, dasboard.getId());
            } else {
                dashboardClickListener.onDashboardItemClick(dasboard.getId());
            }
        }
    }
}

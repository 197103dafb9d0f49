/*
 * Binds task rows to the compact V2 layout, which has a title, icon, favourite star and new label
 * but no category or badge. A completed task shows a green circle with a done mark in place of its
 * icon. Other tasks get the category background with either the icon fetched for 48 dp or the
 * small category icon. The lockEnabled flag swaps the star for a lock on tasks the result does not
 * allow to read, and taps go through the inherited listeners.
 */
package com.gartavio.android.adapter.delegate.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.TaskItemV2Binding;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class TaskAdapterDelegateV2 extends TaskAdapterDelegate {

    public final boolean lockEnabled;

    public TaskAdapterDelegateV2(@NonNull FlexAdapterObservable dataObserver,
                               @NonNull PreparedQuery<TaskResult> preparedQuery, boolean lockEnabled) {
        super(dataObserver, preparedQuery);
        this.lockEnabled = lockEnabled;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, TaskResult item, int position) {
        final TaskViewHolder taskHolder = (TaskViewHolder) holder;
        TaskItemV2Binding binding = (TaskItemV2Binding) taskHolder.getBinding();

        binding.tvTitle.setText(item.getTask().getTitle());

        final RoundedDraweeView dvIcon = binding.ivTaskIcon;
        // Completed tasks skip the icon lookup entirely, so no category background or icon URL is
        // requested for them.
        if (item.isCompleted()) {
            dvIcon.setBackgroundId(R.drawable.shape_circle_green);
            dvIcon.setPlaceholderImage(R.drawable.ic_done);
        } else {
            final Icon taskIcon = item.getTask().getIcon();
            final int mainCat = item.getTask().getTaskMainGroup().getId();
            final int bkgId = ImageUtils.getTaskCategoryBackground(mainCat);
            final String imageUrl = taskIcon == null ? null : taskIcon.getUriBySize(DisplayUtils.dpiToPx(holder.itemView.getContext(), 48));
            if (imageUrl != null) {
                dvIcon.setUri(imageUrl, bkgId, bkgId);
            } else {
                dvIcon.setBackground(ContextCompat.getDrawable(dvIcon.getContext(), bkgId));
                dvIcon.setPlaceholderImage(ImageUtils.getTaskCategoryIconSmall(mainCat));
            }
        }

        final ImageView ivStar = binding.ivStar;
        ivStar.setOnClickListener(actionClickListener);
        ivStar.setTag(R.id.task_id, item.getTask().getId());
        // Tag 2 makes actionClickListener ignore taps on the lock; tags 1 and 0 follow
        // isFavorites() so a tap can toggle them.
        if (lockEnabled && !item.allowRead()) {
            ivStar.setImageResource(R.drawable.ic_locked);
            ivStar.setTag(R.id.task_favorite, 2);
        } else {
            ivStar.setImageResource(item.isFavorites() ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
            ivStar.setTag(R.id.task_favorite, item.isFavorites() ? 1 : 0);
        }

        binding.labelNew.setVisibility(item.getTask().isNew() ? View.VISIBLE : View.INVISIBLE);

        // The holder's row tap reads the item at this stored position.
        taskHolder.setPosition(position);
        binding.executePendingBindings();
    }

    @Override
    public TaskViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_recycler_item_v2, parent, false);
        return new TaskViewHolder<>(v);
    }
}

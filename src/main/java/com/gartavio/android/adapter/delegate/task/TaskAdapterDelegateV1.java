/*
 * Binds task rows to the V1 layout, which shows category, title, icon, favourite star, Montessori
 * badge and a new label. Three flags set at construction adjust binding. showPeriod appends the
 * task period to the category, and strikeThroughCompleted strikes through the titles of completed
 * tasks. lockEnabled replaces the star with a lock on tasks the result does not allow to read.
 * Taps are handled by the inherited actionClickListener and holder.
 */
package com.gartavio.android.adapter.delegate.task;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.TaskItemV1Binding;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class TaskAdapterDelegateV1 extends TaskAdapterDelegate {

    public final boolean strikeThroughCompleted;
    public final boolean showPeriod;
    public final boolean lockEnabled;

    public TaskAdapterDelegateV1(@NonNull FlexAdapterObservable dataObserver,
                               @NonNull PreparedQuery<TaskResult> preparedQuery,
                               boolean strikeThroughCompleted,
                               boolean showPeriod,
                               boolean lockEnabled) {
        super(dataObserver, preparedQuery);
        this.lockEnabled = lockEnabled;
        this.strikeThroughCompleted = strikeThroughCompleted;
        this.showPeriod = showPeriod;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, TaskResult item, int position) {
        final TaskViewHolder taskHolder = (TaskViewHolder) holder;
        TaskItemV1Binding binding = (TaskItemV1Binding) taskHolder.getBinding();

        // Category:
        String category = item.getTask().getCategoryName();
        // With a non-empty period the category reads, for example, "Hygiene, Morning"; an empty or
        // null period leaves only the category name.
        if (showPeriod && !TextUtils.isEmpty(item.getTask().getPeriod())) {
            category = String.format("%s, %s", category, item.getTask().getPeriod());
        }
        binding.tvCategory.setText(category);

        // Title:
        binding.tvTitle.setText(item.getTask().getTitle());
        // The strike flag is set or cleared on every bind because a recycled view keeps the paint
        // flags of the row it showed before.
        if (item.isCompleted() && strikeThroughCompleted) {
            binding.tvTitle.setPaintFlags(binding.tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.tvTitle.setPaintFlags(binding.tvTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        final RoundedDraweeView dvIcon = binding.ivTaskIcon;
        final Icon taskIcon = item.getTask().getIcon();

        final int mainCat = item.getTask().getTaskMainGroup().getId();
        final int bkgId = ImageUtils.getTaskCategoryBackground(mainCat);
        // The URL is chosen for 48 dp converted to pixels. When the task has no icon or the icon
        // gives no URL, the category background and the small category icon from ImageUtils take
        // its place.
        final String imageUrl = taskIcon == null ? null : taskIcon.getUriBySize(DisplayUtils.dpiToPx(holder.itemView.getContext(), 48));
        if (imageUrl != null) {
            dvIcon.setUri(imageUrl, bkgId, bkgId);
        } else {
            dvIcon.setBackground(ContextCompat.getDrawable(dvIcon.getContext(), bkgId));
            dvIcon.setPlaceholderImage(ImageUtils.getTaskCategoryIconSmall(mainCat));
        }

        final ImageView ivStar = binding.ivStar;
        ivStar.setOnClickListener(actionClickListener);
        ivStar.setTag(R.id.task_id, item.getTask().getId());
        // Tag 2 marks the lock so actionClickListener ignores taps on it; otherwise the tag
        // mirrors isFavorites() as 1 or 0 for the toggle.
        if (lockEnabled && !item.allowRead()) {
            ivStar.setImageResource(R.drawable.ic_locked);
            ivStar.setTag(R.id.task_favorite, 2);
        } else {
            ivStar.setImageResource(item.isFavorites() ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
            ivStar.setTag(R.id.task_favorite, item.isFavorites() ? 1 : 0);
        }


        final ImageView ivMontessori = binding.ivMontessori;
        // Shown only for tasks carrying tag 2, the same value a tap on it reports through
        // onClickTag.
        ivMontessori.setVisibility(item.getTask().isTag(2) ? View.VISIBLE : View.GONE);
        ivMontessori.setOnClickListener(actionClickListener);

        binding.labelNew.setVisibility(item.getTask().isNew() ? View.VISIBLE : View.INVISIBLE);

        // Stores the position that the holder's row tap uses to fetch the item.
        taskHolder.setPosition(position);
        binding.executePendingBindings();
    }

    @Override
    public TaskViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_recycler_item_v1, parent, false);
        return new TaskViewHolder<>(v);
    }
}

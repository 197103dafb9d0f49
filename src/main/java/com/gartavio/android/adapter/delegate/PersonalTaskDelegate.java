/*
 * Shows personal tasks as cards from an in-memory array: each card has a category icon and colour,
 * a title, a done count, a header image, and either a gold marker or a free marker. The task id is
 * stored as a tag on the button container when the card is bound. Only non-gold cards get this
 * delegate as their click listener, and a tap opens the task screen for the child that was last
 * selected in preferences. The category id picks both the background resource and the fallback
 * icon used when the task has no icon URL.
 */
package com.gartavio.android.adapter.delegate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.activity.ViewTaskActivity;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.databinding.PersonalGoldTaskItemBinding;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.ArrayAdapterDelegate;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Item delegate over Task items that binds through the gold-task list item's data-binding class.
 */
@SuppressWarnings("ConstantConditions")
public class PersonalTaskDelegate extends ArrayAdapterDelegate<Task> implements View.OnClickListener {

    public PersonalTaskDelegate(@NonNull FlexAdapterObservable flexAdapterObservable) {
        super(flexAdapterObservable);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are not applied from a parent
        // here.
        View itemView = View.inflate(parent.getContext(), R.layout.list_item_personal_gold_task, null);
        return new PersonalTaskViewHolder(itemView);
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.llButtonContainer) {
            final Context context = v.getContext();
            // The tag is the task id set in bindViewHolder, so it must stay an int.
            final int taskId = (int) v.getTag();
            int activeChildId = PreferenceManager.getInstance(context).getLastChildId();
            context.startActivity(ViewTaskActivity.get(context, taskId, activeChildId, true));
        }
    }

    /* Binds the data (Model object) with the View */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder baseHolder, Task model, int position) {
        final PersonalTaskViewHolder holder = (PersonalTaskViewHolder) baseHolder;
        final Context context = holder.binding.getRoot().getContext();
        holder.binding.tvTaskTitle.setText(model.getTitle());
        // The main group id picks the category background, the colour tint and the fallback icon.
        final int currentGrouId = model.getTaskMainGroup().getId();
        final int backgroundResId = ImageUtils.getTaskCategoryBackground(currentGrouId);
        RoundedDraweeView sdvGroup = holder.binding.ivGroup;
        Icon leftImage = model.getIcon();
        int size = DisplayUtils.dpiToPx(context, 48);
        // Icons are requested at 48dp converted to pixels.
        String imgUrl = leftImage == null ? null : leftImage.getUriBySize(size);

        // With a URL the category background is used as the placeholder and failure image; without
        // one, the background and a small category icon are set directly.
        if (imgUrl != null) {
            sdvGroup.setUri(imgUrl, backgroundResId, backgroundResId);
        } else {
            sdvGroup.setBackground(ContextCompat.getDrawable(context, backgroundResId));
            final int icon = ImageUtils.getTaskCategoryIconSmall(currentGrouId);
            sdvGroup.setPlaceholderImage(icon);
        }

        holder.binding.tvCategoryName.setText(model.getCategoryName());
        final Drawable background = holder.binding.tvCategoryName.getBackground();
        // The category resource is also read as a colour to tint the label's background.
        background.setColorFilter(ContextCompat.getColor(context, backgroundResId), PorterDuff.Mode.SRC_ATOP);
        holder.binding.tvCategoryName.setBackground(background);

        // tag 1 marks a gold task
        final boolean isTaskGold = model.isTag(1);

        holder.binding.rlGoldStatus.setVisibility(isTaskGold ? View.VISIBLE : View.GONE);
        holder.binding.tvFree.setVisibility(isTaskGold ? View.GONE : View.VISIBLE);

        // Gold tasks get no listener, so their button does nothing, while the tag below is still
        // set for every task.
        final View.OnClickListener listener = isTaskGold ? null : this;

        holder.binding.llButtonContainer.setOnClickListener(listener);
        holder.binding.llButtonContainer.setTag(model.getId());

        final Resources res = context.getResources();
        final int repeated = model.getDoneCount();
        // The count selects the plural form and fills it in, e.g. 3 gives the form for three.
        final String repeatedStr = res.getQuantityString(R.plurals.plurals_performed, repeated, repeated);

        holder.binding.tvAccomplished.setText(repeatedStr);
        // INVISIBLE rather than GONE keeps the row's space when the count is 0.
        holder.binding.tvAccomplished.setVisibility(repeated > 0 ? View.VISIBLE : View.INVISIBLE);

        final Image image = model.getImage();
        // The header asks for the image size nearest to 480; without an image the transparent
        // placeholder is shown.
        final String backUrl = image != null ? image.getUri(Image.nearestSize(480)) : null;
        holder.binding.ivHeader.setUri(backUrl, R.drawable.img_giraffe_transparent, R.drawable.img_giraffe_transparent);

        if (DisplayUtils.isSmallScreen(context)) {
            // On small screens the header is given a fixed width-to-height ratio of 1.93.
            holder.binding.ivHeader.setAspectRatio(1.93f);
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class PersonalTaskViewHolder extends RecyclerView.ViewHolder {
        public PersonalGoldTaskItemBinding binding;

        public PersonalTaskViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

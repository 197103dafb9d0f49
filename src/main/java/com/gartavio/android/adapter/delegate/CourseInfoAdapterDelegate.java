/*
 * Shows course information cards from an in-memory array: each card has an image, a title, a
 * description and an optional "more" link. When a card is bound, the link is stored as the tag of
 * its "more" view. The delegate is the click listener for every card, and a tap reads the tag back
 * and opens the link with a view intent. hasValue is used both to hide the link view and to guard
 * the click, so a null link or the literal text "null" never reaches openLink.
 */
package com.gartavio.android.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.CourseInfo;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.databinding.CourseInfoItemBinding;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.ArrayAdapterDelegate;
import com.gartavio.android.utils.DisplayUtils;

/**
 * Item delegate over CourseInfo items that binds through the list item's data-binding class.
 */
@SuppressWarnings("ConstantConditions")
public class CourseInfoAdapterDelegate extends ArrayAdapterDelegate<CourseInfo> implements View.OnClickListener {

    public CourseInfoAdapterDelegate(@NonNull FlexAdapterObservable flexAdapterObservable) {
        super(flexAdapterObservable);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.list_item_course_info, parent, false);
        return new CourseInfoViewHolder(itemView);
    }

    @Override
    public void onClick(View v) {
        // Only the "more" view carries a link tag, so clicks from any other view are ignored.
        if (v.getId() == R.id.tvMore) {
            Object tag = v.getTag();
            if (hasValue(tag)) {
                openLink(v.getContext(), String.valueOf(tag));
            }
        }
    }

    /* Binds the data (Model object) with the View */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder baseHolder, CourseInfo model, int position) {
        CourseInfoViewHolder holder = (CourseInfoViewHolder) baseHolder;

        Icon img = model.getIcon();
        // The image is requested at 200dp converted to pixels for this screen, so denser screens
        // ask for larger images.
        int bySize = DisplayUtils.dpiToPx(baseHolder.itemView.getContext(), 200);
        String imgUri = img == null ? null : img.getUriBySize(bySize);

        // The same loading drawable is used both as the placeholder and as the failure image.
        holder.binding.dvInfoImage.setUri(imgUri, R.drawable.img_giraffe_loading, R.drawable.img_giraffe_loading);
        holder.binding.tvInfoTitle.setText(model.getTitle());
        holder.binding.tvInfoDescription.setText(model.getDescription());
        String link = model.getLink();
        holder.binding.tvMore.setTag(link);
        holder.binding.tvMore.setOnClickListener(this);
        // The link view is hidden when there is no link, but the click listener and tag are still
        // set so recycled rows stay consistent.
        holder.binding.tvMore.setVisibility(hasValue(link) ? View.VISIBLE : View.GONE);
        // Applies the bindings right away so the row is complete before RecyclerView measures it.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Treats null, and any value whose string form is "null", as having no value.
     */
    public final boolean hasValue(@Nullable Object value) {
        return value != null && !"null".equals(String.valueOf(value));
    }

    /**
     * Starts any activity that can view the URI; the URI string is not checked here beyond
     * hasValue in the callers.
     */
    public final void openLink(@NonNull Context context, @NonNull String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public class CourseInfoViewHolder extends RecyclerView.ViewHolder {
        public CourseInfoItemBinding binding;

        public CourseInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}

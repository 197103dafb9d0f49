/*
 * RecyclerView adapter for the gender picker, showing a boy image and a girl image. Each position
 * gets its own view type, so onCreateViewHolder can pad the first item on the left and the others
 * on the right enough to scroll each image to the screen center. Binding tags each frame with its
 * position and hands the click listener to the holder. GalleryRecyclerView calls addSelection and
 * removeSelection to brighten or dim an image as items get centered.
 */
package com.gartavio.android.framework.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.misc.ChildData;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class GalleryGenderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public GalleryRecyclerView.OnGalleryItemListener listener;

    /**
     * Fixed at construction to boy then girl; adapter positions index this list.
     */
    public ArrayList<ChildData.Gender> genders;

    public GalleryGenderAdapter() {
        genders = new ArrayList<>();
        genders.add(ChildData.Gender.boy);
        genders.add(ChildData.Gender.girl);
    }

    @Override
    public int getItemCount() {
        return genders.size();
    }

    public ChildData.Gender getItem(int position) {
        return genders.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageView imageView = holder.getImageView();

        // Any gender whose text is not "boy" gets the girl image.
        if ("boy".equals(genders.get(position).toString())) {
            imageView.setImageResource(R.drawable.img_wizard_gender_boy);
        } else {
            imageView.setImageResource(R.drawable.img_wizard_gender_girl);
        }

        holder.getFrameLayout().setTag(position);
        // The listener is copied into the holder at bind time, so a listener set later reaches
        // only holders bound afterwards.
        holder.setOnGalleryItemListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_gender_item, parent, false);

        int maxWidth = getMaxImageWidth(parent.getContext());

        // Example: a 1080 px display and a 400 px widest image give maxWidth 340, so the first
        // item gets 340 px left padding and 85 px right padding, which puts its image at the
        // screen center when the list is scrolled fully to the start.
        if (viewType == 0) {
            itemView.setPadding(maxWidth, 0, maxWidth / 4, 0);
        } else {
            itemView.setPadding(maxWidth / 4, 0, maxWidth, 0);
        }

        return new ViewHolder(itemView);
    }

    /**
     * Half the display width minus half the widest gender image, in pixels; both drawables are
     * loaded again on each call.
     */
    public final int getMaxImageWidth(Context context) {
        int maxImageWidth = 0;
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < genders.size(); i++) {
            Drawable drawable;
            if ("boy".equals(genders.get(i).toString())) {
                drawable = ContextCompat.getDrawable(context, R.drawable.img_wizard_gender_boy);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.img_wizard_gender_girl);
            }
            if (maxImageWidth < drawable.getIntrinsicWidth()) {
                maxImageWidth = drawable.getIntrinsicWidth();
            }
        }

        return displayWidth / 2 - (int) (maxImageWidth * 0.5);
    }

    /**
     * Returning the position makes every item its own view type, which lets onCreateViewHolder
     * choose padding per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Full opacity marks the selected item, and removeSelection dims it to half; a null view, such
     * as one not laid out, is ignored.
     */
    public void addSelection(View view, int position) {
        if (view == null) {
            return;
        }

        view.findViewById(R.id.view).setAlpha(1.0f);
    }

    public void removeSelection(View view, int position) {
        if (view == null) {
            return;
        }

        view.findViewById(R.id.view).setAlpha(0.5f);
    }

    public void setOnGalleryItemListener(GalleryRecyclerView.OnGalleryItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public GalleryRecyclerView.OnGalleryItemListener listener;
        public ImageView imageView;
        public FrameLayout frameLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.view);
            frameLayout = itemView.findViewById(R.id.flFrame);

            imageView.setOnClickListener(this);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public FrameLayout getFrameLayout() {
            return frameLayout;
        }

        /**
         * Reports the holder's current layout position, not the position it was bound at.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) listener.onItemClicked(getLayoutPosition());
        }

        public void setOnGalleryItemListener(GalleryRecyclerView.OnGalleryItemListener listener) {
            this.listener = listener;
        }

    }

}

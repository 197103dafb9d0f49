/*
 * Supplies a fixed five-page carousel in which each position has its own view type and a freshly
 * built view. getItemViewType maps a position to a type, and onCreateViewHolder builds the page
 * for that type. No binding happens afterwards, so each page's content comes only from its
 * constructor, its layout, and the benefits count and expand listener given at construction.
 */
package com.gartavio.android.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.view.gold.MontessoriGoldView;
import com.gartavio.android.view.gold.StickersGoldView;
import com.gartavio.android.view.gold.TasksGoldView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GoldSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int benefits;
    @NonNull
    private final MontessoriGoldView.ExpandListener expandListener;

    public GoldSlideAdapter(@NonNull MontessoriGoldView.ExpandListener listener, int benefits) {
        this.expandListener = listener;
        this.benefits = benefits;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return ViewType.TASK_GOLD;
            case 1:
                return ViewType.MONTESSORI;
            case 2:
                return ViewType.STICKERS;
            case 3:
                return ViewType.PHOTOS;
            // Position 4 and anything past it map to PROFILES. With a count of five, only position
            // 4 reaches this branch.
            default:
                return ViewType.PROFILES;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ViewType.TASK_GOLD:
                // Task
                TasksGoldView tasksGoldView = new TasksGoldView(parent.getContext());
                // The benefits count passed to the adapter is applied once, when the task page is
                // created.
                tasksGoldView.addBenefitsToView(this.benefits);
                view = tasksGoldView;
                break;
            case ViewType.MONTESSORI:
                // Montessori
                MontessoriGoldView montessoriGoldView = new MontessoriGoldView(parent.getContext());
                // Only the Montessori page gets the expand listener.
                montessoriGoldView.setExpandListener(this.expandListener);
                view = montessoriGoldView;
                break;
            case ViewType.STICKERS:
                // Stickers
                view = new StickersGoldView(parent.getContext());
                break;
            case ViewType.PHOTOS:
                // Photos
                view = View.inflate(parent.getContext(), R.layout.fr_gold_slider_multi_photo, null);
                break;
            default:
                // Profile
                view = View.inflate(parent.getContext(), R.layout.fr_gold_slider_profiles, null);
                break;
        }
        // Views built in code, or inflated with a null parent, carry no layout params. Full width
        // and content height are set here so the RecyclerView can measure them.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough because no views are kept for later binding.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Empty because every page is fully set up in onCreateViewHolder; a recycled holder is shown
     * exactly as it was built.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Must match the positions handled in getItemViewType. A larger count would add more
        // PROFILES pages.
        return 5;
    }


    /**
     * Source-only retention: the annotation serves lint checks on int view types and leaves
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)

    @IntDef({ViewType.TASK_GOLD, ViewType.MONTESSORI, ViewType.STICKERS, ViewType.PHOTOS, ViewType.PROFILES})
    public @interface ViewType {
        int TASK_GOLD = 0;
        int MONTESSORI = 1;
        int STICKERS = 2;
        int PHOTOS = 3;
        int PROFILES = 4;
    }
}

/*
 * Shows a list of ready-made header views in a RecyclerView, one per row. Callers add views with
 * addHeader. Each bind empties a vertical LinearLayout holder and moves the stored view into it,
 * first detaching the view from any earlier parent.
 */
package com.gartavio.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    public List<View> headers;

    public StatisticsAdapter() {
        headers = new ArrayList<>();
    }

    /**
     * A view already in the list is ignored, so each header appears once. The new row's position
     * is the last index, so adding a third header notifies position 2.
     */
    public void addHeader(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyItemInserted(headers.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        View header = headers.get(i);

        // A reused holder may still contain another header, so it is emptied first. A header may
        // also still sit in an older holder's layout, and addView throws for a child that already
        // has a parent, so the old parent must release it.
        ViewHolder.getLayout(viewHolder).removeAllViews();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        ViewHolder.getLayout(viewHolder).addView(header);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout layout = new LinearLayout(viewGroup.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view;
        }

        public static LinearLayout getLayout(ViewHolder instance) {
            return instance.layout;
        }
    }
}

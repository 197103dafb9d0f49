/*
 * Common base for the comics holders that keeps the optional action listener given at
 * construction. Subclasses fetch it through getListener and check it for null before each
 * callback.
 */
package com.gartavio.android.adapter.holder.comics;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.adapter.delegate.ComicsAdapterDelegate;

public class ComicsBaseViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    public ComicsAdapterDelegate.ComicsActionListener listener;

    public ComicsBaseViewHolder(@NonNull View itemView, @Nullable ComicsAdapterDelegate.ComicsActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Nullable
    public ComicsAdapterDelegate.ComicsActionListener getListener() {
        return listener;
    }
}

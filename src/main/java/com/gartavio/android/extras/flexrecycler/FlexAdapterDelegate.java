/*
 * FlexRecyclerAdapter forwards its RecyclerView callbacks through this contract, so delegates can
 * wrap one another to add headers, footers or empty states.
 */
package com.gartavio.android.extras.flexrecycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface FlexAdapterDelegate {

	void bindViewHolder(RecyclerView.ViewHolder holder, int position);
	RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

	FlexDataSource getDataSource();
	int getItemCount();
	long getItemId(int position);
	int getItemViewType(int position);
}

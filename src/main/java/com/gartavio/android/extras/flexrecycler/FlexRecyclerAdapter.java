/*
 * A RecyclerView adapter that forwards every callback to one replaceable delegate. It also serves
 * as the change observable handed to data sources.
 */
package com.gartavio.android.extras.flexrecycler;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FlexRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexAdapterObservable {

	/**
	 * While this is null the list shows zero items and reports NO_ID and view type 0.
	 */
	@Nullable
	public FlexAdapterDelegate adapterDelegate;

	@Override
	public int getItemCount() {
		return adapterDelegate != null ? adapterDelegate.getItemCount() : 0;
	}

	@Override
	public long getItemId(int position) {
		return adapterDelegate != null ? adapterDelegate.getItemId(position) : RecyclerView.NO_ID;
	}

	@Override
	public int getItemViewType(int position) {
		return adapterDelegate != null ? adapterDelegate.getItemViewType(position) : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (adapterDelegate != null) {
			adapterDelegate.bindViewHolder(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return adapterDelegate != null ? adapterDelegate.createViewHolder(parent, viewType) : null;
	}

	/**
	 * Swapping the delegate sends no notification, so the caller must call notifyDataSetChanged or
	 * RecyclerView keeps holders from the old delegate.
	 */
	public void setAdapterDelegate(@Nullable FlexAdapterDelegate delegate) {
		this.adapterDelegate = delegate;
	}
}

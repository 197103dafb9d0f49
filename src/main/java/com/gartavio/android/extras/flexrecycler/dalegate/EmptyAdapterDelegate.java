/*
 * Decorator that shows a placeholder layout while the wrapped delegate's data source has no items,
 * and otherwise passes every call through unchanged. Emptiness is read from the data source on
 * every call, so the switch follows the data with no stored state.
 */
package com.gartavio.android.extras.flexrecycler.dalegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.extras.flexrecycler.FlexAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.FlexDataSource;

public class EmptyAdapterDelegate implements FlexAdapterDelegate {

	public class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * A negative sentinel kept apart from the header and footer types of HeaderAdapterDelegate.
	 */
	private static final int VIEW_TYPE_EMPTY = -100502;

	@NonNull public FlexAdapterDelegate delegate;

	@LayoutRes
	public final int layoutRes;
	/**
	 * The number of placeholder rows shown while empty: 3 repeats the layout three times and 0
	 * shows nothing.
	 */
	public final int emptyItemCount;

	public EmptyAdapterDelegate(@NonNull FlexAdapterDelegate delegate, @LayoutRes int layoutRes, int emptyItemCount) {
		this.delegate = delegate;
		this.layoutRes = layoutRes;
		this.emptyItemCount = emptyItemCount;
	}

	public final boolean isEmpty() {
		// This checks the source count rather than delegate.getItemCount, so a wrapped header
		// delegate with a header of its own still counts as empty.
		return delegate.getDataSource().getCount() == 0;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Placeholder rows have no data to bind.
		if (holder instanceof EmptyViewHolder) {
			return;
		}
		delegate.bindViewHolder(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_EMPTY) {
			// With attachToRoot false, RecyclerView attaches the row view itself.
			View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
			return new EmptyViewHolder(v);
		}

		return delegate.createViewHolder(parent, viewType);
	}

	@Override
	public FlexDataSource getDataSource() {
		return delegate.getDataSource();
	}

	@Override
	public int getItemCount() {
		return isEmpty() ? emptyItemCount : delegate.getItemCount();
	}

	@Override
	public long getItemId(int position) {
		return isEmpty() ? RecyclerView.NO_ID : delegate.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return isEmpty() ? VIEW_TYPE_EMPTY : delegate.getItemViewType(position);
	}
}

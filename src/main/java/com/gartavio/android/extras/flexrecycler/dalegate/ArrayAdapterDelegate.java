/*
 * Base delegate over an ArrayDataSource, which maps positions to items and ids. Subclasses supply
 * view creation, view types and typed binding.
 */
package com.gartavio.android.extras.flexrecycler.dalegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.extras.flexrecycler.FlexAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.datasource.ArrayDataSource;

public abstract class ArrayAdapterDelegate<T> implements FlexAdapterDelegate {

	@NonNull public ArrayDataSource<T> dataSource;

	public ArrayAdapterDelegate(@NonNull FlexAdapterObservable observable) {
		// The source is built and owned here, and it receives the adapter's observable so its
		// changes can be announced.
		dataSource = new ArrayDataSource<>(observable);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Looks up the item at this position and hands it to the typed overload; the interface
		// allows getItem to return null.
		bindViewHolder(holder, getDataSource().getItem(position), position);
	}

	@Override
	public int getItemCount() {
		return getDataSource().getCount();
	}

	@Override
	public long getItemId(int position) {
		return getDataSource().getItemId(position);
	}

	@Override
	public ArrayDataSource<T> getDataSource() {
		return dataSource;
	}

	public abstract void bindViewHolder(RecyclerView.ViewHolder holder, T data, int position);
}

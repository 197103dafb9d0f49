/*
 * Base delegate whose rows come from an ORMLite prepared query wrapped in an OrmLiteDataSource.
 * Positions map to that source's items and ids, while subclasses supply view creation, view types
 * and typed binding.
 */
package com.gartavio.android.extras.flexrecycler.dalegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.extras.flexrecycler.FlexAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.datasource.OrmLiteDataSource;

public abstract class OrmLiteAdapterDelegate<T> implements FlexAdapterDelegate {

	@NonNull public OrmLiteDataSource<T> dataSource;

	public OrmLiteAdapterDelegate(@NonNull FlexAdapterObservable observable, @NonNull PreparedQuery<T> query) {
		// The source is built from the query and the adapter's observable, and this delegate owns
		// it.
		dataSource = new OrmLiteDataSource<>(observable, query);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Fetches the item at this position from the source and passes it to the typed overload.
		bindViewHolder(holder, dataSource.getItem(position), position);
	}

	@Override
	public int getItemCount() {
		return dataSource.getCount();
	}

	@Override
	public long getItemId(int position) {
		return dataSource.getItemId(position);
	}

	@Override
	public OrmLiteDataSource<T> getDataSource() {
		return dataSource;
	}

	public abstract void bindViewHolder(RecyclerView.ViewHolder holder, T data, int position);
}

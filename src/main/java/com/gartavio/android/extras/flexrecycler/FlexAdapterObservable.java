/*
 * Change notifications a data source raises; FlexRecyclerAdapter meets them with the matching
 * RecyclerView.Adapter notify methods.
 */
package com.gartavio.android.extras.flexrecycler;

public interface FlexAdapterObservable {
	void notifyDataSetChanged();
	void notifyItemMoved(int fromPosition, int toPosition);
	void notifyItemRangeChanged(int positionStart, int itemCount);
	void notifyItemRangeChanged(int positionStart, int itemCount, Object payload);
	void notifyItemRangeInserted(int positionStart, int itemCount);
	void notifyItemRangeRemoved(int positionStart, int itemCount);
}

/*
 * Decorator that adds at most one header view before the wrapped delegate's rows and at most one
 * footer view after them. Positions below the header count are the header, positions past the
 * wrapped items are the footer, and each remaining position maps to the wrapped position minus the
 * header count. Setting either view triggers a full refresh through the observable.
 */
package com.gartavio.android.extras.flexrecycler.dalegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.extras.flexrecycler.FlexAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.FlexDataSource;

public class HeaderAdapterDelegate implements FlexAdapterDelegate {

	public class HeaderViewHolder extends RecyclerView.ViewHolder {

		public HeaderViewHolder(View v) {
			super(v);
		}
	}

	public class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * Negative sentinels distinct from each other and from EmptyAdapterDelegate's type; wrapped
	 * delegates must not use these values.
	 */
	private static final int VIEW_TYPE_HEADER = -100500;
	private static final int VIEW_TYPE_FOOTER = -100501;

	@NonNull public FlexAdapterObservable observable;
	@NonNull public FlexAdapterDelegate wrappedDelegate;

	@Nullable public View headerView;
	@Nullable public View footerView;

	public HeaderAdapterDelegate(@NonNull FlexAdapterObservable observable, @NonNull FlexAdapterDelegate wrappedDelegate) {
		this.observable = observable;
		this.wrappedDelegate = wrappedDelegate;
	}

	public final int getFooterCount() {
		return footerView != null ? 1 : 0;
	}

	public final int getHeaderCount() {
		return headerView != null ? 1 : 0;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int headerCount = getHeaderCount();
		// The header view is supplied ready-made, so there is nothing to bind.
		if (position < headerCount)
			return;

		int realPosition = position - headerCount;
		// Positions at or beyond the wrapped count belong to the footer, which is skipped as well.
		if (realPosition < wrappedDelegate.getItemCount()) {
			wrappedDelegate.bindViewHolder(holder, realPosition);
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_HEADER) {
			// The supplied view is wrapped directly rather than inflated, so parent goes unused
			// here.
			return new HeaderViewHolder(headerView);
		}
		else if (viewType == VIEW_TYPE_FOOTER) {
			return new FooterViewHolder(footerView);
		}

		return wrappedDelegate.createViewHolder(parent, viewType);
	}

	@Override
	public FlexDataSource getDataSource() {
		return wrappedDelegate.getDataSource();
	}

	@Override
	public int getItemCount() {
		// With 5 wrapped items and both views the count is 7: header at 0, items at 1 to 5, footer
		// at 6.
		return wrappedDelegate.getItemCount() + getHeaderCount() + getFooterCount();
	}

	@Override
	public long getItemId(int position) {
		int headerCount = getHeaderCount();
		if (position < headerCount)
			return RecyclerView.NO_ID;

		int realPosition = position - headerCount;
		return realPosition < wrappedDelegate.getItemCount() ? wrappedDelegate.getItemId(realPosition) : RecyclerView.NO_ID;
	}

	@Override
	public int getItemViewType(int position) {
		int headerCount = getHeaderCount();
		if (position < headerCount)
			return VIEW_TYPE_HEADER;

		int realPosition = position - headerCount;
		// With 5 wrapped items and a header, position 6 gives realPosition 5, which is past the
		// items, so it resolves to the footer.
		return realPosition < wrappedDelegate.getItemCount()
				? wrappedDelegate.getItemViewType(realPosition)
				: position == 0 && headerCount > 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_FOOTER;
	}

	public void setFooterView(@Nullable View footerView) {
		this.footerView = footerView;
		// This is a full refresh because the count and every later position shift.
		observable.notifyDataSetChanged();
	}

	public void setHeaderView(@Nullable View headerView) {
		this.headerView = headerView;
		observable.notifyDataSetChanged();
	}
}

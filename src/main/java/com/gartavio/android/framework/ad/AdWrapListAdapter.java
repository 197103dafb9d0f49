/*
 * Wraps a ListAdapter and inserts one banner row at position 1, between the delegate's first and
 * second items. Whether the banner appears is decided once, in the constructor, from the
 * controller's canShow. Every other call maps its list position to a delegate position before
 * forwarding it. Observers are registered on the delegate, so its change notifications reach the
 * list directly.
 */
package com.gartavio.android.framework.ad;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import androidx.annotation.NonNull;

/**
 * Implementation wrapper for {@link ListAdapter} that used  banner.
 * The banner showed in static position, second in list.
 */
public class AdWrapListAdapter implements WrapperListAdapter {

    public final AdBannerController controller;
    public final ListAdapter adapter;
    public final boolean showBanner;
    public Context context;

    public AdWrapListAdapter(Context context, ListAdapter adapter, @NonNull AdBannerController controller) {
        this.context = context;
        this.adapter = adapter;
        this.controller = controller;
        // showBanner is read before markAsShown, because markAsShown may change the controller's
        // stored state. It stays fixed for the life of this adapter.
        showBanner = controller.canShow();
        controller.markAsShown();
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // While a banner is shown this always reports false, whatever the delegate says.
        return !showBanner && adapter != null && adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        // The banner row is always enabled. Every other row asks the delegate, using the mapped
        // position.
        return (showBanner && isItemBanner(position)) || (adapter != null && adapter.isEnabled(getDelegateItemPosition(position)));
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (adapter != null)
            adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        int count = adapter != null ? adapter.getCount() : 0;
        // A banner is added only when the delegate has at least two items, so it always sits
        // between two real rows. For example, 3 delegate items give a count of 4, while 1 item
        // gives 1 with no banner.
        return showBanner && count > 1 ? count + 1 : count;
    }

    public int getDelegateItemPosition(int position) {
        // With a banner, positions 0 and 1 pass through unchanged, 2 maps to 1 and 3 maps to 2.
        // Callers that must skip the banner check isItemBanner first.
        return showBanner && position > 1 ? position - 1 : position;
    }

    @Override
    public Object getItem(int position) {
        return adapter != null ? adapter.getItem(getDelegateItemPosition(position)) : null;
    }

    @Override
    public long getItemId(int position) {
        return adapter != null ? adapter.getItemId(getDelegateItemPosition(position)) : -1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showBanner && isItemBanner(position)) {
            View adView;
            // A recycled banner view is rebound to this controller. Otherwise the controller
            // builds a new banner.
            if (convertView instanceof AdBanner) {
                ((AdBanner) convertView).setController(controller);
                adView = convertView;
            } else {
                AdBanner adBanner = controller.getAdBanner(context);
                adBanner.setController(controller);
                adView = adBanner.getAdView();
            }
            // canShow is asked again at render time. If the controller now refuses, the row stays
            // in the count but takes no visible space.
            if (!controller.canShow()) {
                // Hide the banner and shrink its view to 1x1 px.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(1, 1);
                adView.setVisibility(View.GONE);
                adView.setLayoutParams(layoutParams);
            }
            // 8dp is converted to pixels for the display density and used for the left, top and
            // right padding.
            int pading = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            int paddingBottom = 0;
            adView.setPadding(pading, pading, pading, paddingBottom);
            return adView;
        }
        return adapter != null ? adapter.getView(getDelegateItemPosition(position), convertView, parent) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner row gets a fixed negative view type, kept apart from the delegate's types.
        return showBanner && position == 1 ? -100 :
                adapter != null ? adapter.getItemViewType(getDelegateItemPosition(position)) : 0;
    }

    @Override
    public int getViewTypeCount() {
        return adapter != null ? adapter.getViewTypeCount() : 1;
    }

    @Override
    public boolean isEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    /**
     * The showBanner check is repeated here so this method gives the right answer when called on
     * its own.
     */
    public boolean isItemBanner(int position) {
        return showBanner && position == 1;
    }
}

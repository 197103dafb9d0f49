/*
 * Shows dashboard tasks from an OrmLite query in a RecyclerView, with fixed header views placed
 * before them. Headers are keyed by a view type made from their class. Positions below the header
 * count are headers and the rest are shifted down to data positions before binding. For each task,
 * getBorderFlags compares the task with its neighbours to choose top and bottom border colours
 * from the task's and neighbours' completion state.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.adapter.holder.DashboardTaskHolder;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.extras.OrmliteRecyclerAdapter;
import com.gartavio.android.framework.ad.controller.promo.PromoBannerView;
import com.gartavio.android.view.ad.AppRaterView;
import com.gartavio.android.view.ad.SplatBannerView;
import com.gartavio.android.view.dashboard.TaskCourseBannerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DashboardAdapter extends OrmliteRecyclerAdapter<Dashboard, RecyclerView.ViewHolder> {
	/**
	 * Single-bit values, so a top and a bottom flag can be OR-ed into one int.
	 */
	public static final int FLAG_BORDER_TOP_GREEN     = 1 << 0;
	public static final int FLAG_BORDER_TOP_BLUE      = 1 << 1;
	public static final int FLAG_BORDER_BOTTOM_GREEN  = 1 << 2;
	public static final int FLAG_BORDER_BOTTOM_BLUE   = 1 << 3;
	public static final int FLAG_BORDER_TOP_GREEN_BLUE = 1 << 4;
	public static final int FLAG_BORDER_BOTTOM_BLUE_GREEN = 1 << 5;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({FLAG_BORDER_TOP_GREEN,
		FLAG_BORDER_TOP_BLUE,
		FLAG_BORDER_BOTTOM_GREEN,
		FLAG_BORDER_BOTTOM_BLUE,
		FLAG_BORDER_BOTTOM_BLUE_GREEN,
		FLAG_BORDER_TOP_GREEN_BLUE
	})
	public @interface BorderFlag {
	}

	public interface DashboardClickListener {
		void onDashboardItemClick(int position);
		void onDashboardMenuItemClick(@NonNull View v, int position);
	}

	@Nullable
	public DashboardClickListener clickListener;

	@NonNull
	public final SparseArray<View> headerViews;

	public DashboardAdapter(Context context, PreparedQuery<Dashboard> preparedQuery, @NonNull List<View> headers) {
		super(context, preparedQuery);
		headerViews = new SparseArray<>();
		for (View header : headers) {
			// Two headers of the same class share a type, so the later one replaces the earlier.
			headerViews.put(getHeaderType(header), header);
		}
	}

	@BorderFlag
	public final int getBorderFlags(@NonNull Dashboard dashboard, int position) {
		int dataItemCount = super.getItemCount();
		Dashboard prevDashboard = position>0 ? getItemObject(position - 1) : null;
		Dashboard nextDashboard = position < dataItemCount? getItemObject(position + 1) : null;

		@BorderFlag int borderFlags = 0;
		if (prevDashboard == null && nextDashboard == null) {
			borderFlags = borderFlags | getBorderFlag(dashboard, dashboard, false);
		} else if (prevDashboard == null){
			borderFlags = borderFlags | getBorderFlag(dashboard, nextDashboard, false);
		} else if (nextDashboard == null){
			borderFlags = borderFlags | getBorderFlag(dashboard, prevDashboard, true);
			borderFlags = borderFlags | getBorderFlag(dashboard, dashboard, false);
		} else{
			borderFlags = borderFlags | getBorderFlag(dashboard, prevDashboard, true);
			borderFlags = borderFlags | getBorderFlag(dashboard, nextDashboard, false);
		}

		return borderFlags;
	}


	@BorderFlag
	public final int getBorderFlag(@NonNull Dashboard dashboard, @NonNull Dashboard adjustedDashboard, boolean top) {
		if (dashboard.isCompleted() && adjustedDashboard.isCompleted()) {
			return top ? FLAG_BORDER_TOP_GREEN: FLAG_BORDER_BOTTOM_GREEN;
		} else if (dashboard.isCompleted()) {
			return top ? FLAG_BORDER_TOP_GREEN: FLAG_BORDER_BOTTOM_GREEN;
		} else if (adjustedDashboard.isCompleted()) {
			return top ? FLAG_BORDER_TOP_GREEN_BLUE: FLAG_BORDER_BOTTOM_BLUE_GREEN;
		} else {
			return top ? FLAG_BORDER_TOP_BLUE: FLAG_BORDER_BOTTOM_BLUE;
		}
	}

	/**
	 * Types start at 1 because 0 is the task row type; any other view class throws
	 * IllegalArgumentException in the constructor.
	 */
	public final int getHeaderType(@NonNull View headerView) {
		if (headerView instanceof AppRaterView) {
			return 1;
		} else if (headerView instanceof PromoBannerView) {
			return 2;
		} else if (headerView instanceof SplatBannerView) {
			return 3;
		} else if (headerView instanceof TaskCourseBannerView) {
			return 4;
		} else {
			throw new IllegalArgumentException("Invalid HeaderView");
		}
	}

	public final int getHeaderCount() {
		return headerViews.size();
	}

	/**
	 * With 2 headers, adapter position 5 maps to data position 3.
	 */
	public final int getDataPosition(int position) {
		return position - getHeaderCount();
	}


	@Override
	public int getItemCount() {
		int count = super.getItemCount();
		// No tasks means no rows at all, so headers are hidden too; 5 tasks and 2 headers give 7.
		if (count == 0) {
			return 0;
		}
		return count + getHeaderCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (position < getHeaderCount()) {
			// Headers appear in ascending type order, not list order: a course banner (4) and an
			// app rater (1) show the rater first.
			return headerViews.keyAt(position);
		} else {
			return 0;
		}
	}

	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Non-zero view types are header views keyed by their type
		if (viewType != 0) {
			// Returns the same header view instance each time instead of inflating a new one.
			View headerView = headerViews.get(viewType);
			return new RecyclerView.ViewHolder(headerView) {
			};
		}

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_assistant_task, parent, false);
		return new DashboardTaskHolder(itemView);
	}

	public void setDashboardClickListener(@Nullable DashboardClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == 0) {
			// Header rows are never rebound; task rows go to the base adapter with the shifted
			// position.
			super.onBindViewHolder(holder, getDataPosition(position));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Dashboard item, int position) {
		DashboardTaskHolder taskHolder = ((DashboardTaskHolder) holder);
		taskHolder.setDashboardElement(item);
		// Borders are worked out again on each bind, because they depend on the neighbours.
		taskHolder.setBorder(getBorderFlags(item, position));
		taskHolder.setDashboardClickListener(clickListener);
	}


}

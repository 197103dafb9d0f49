/*
 * Lists label/value rows in the order they were added. Each row pairs a string resource id for the
 * label with a plain value string. addItem and clear only change the backing list and do not
 * notify the adapter, so callers must refresh the view after changing it.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

	private final LayoutInflater inflater;
	private ArrayList<Pair<Integer, String>> items = new ArrayList<>();

	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;
		private TextView valueView;

		public ViewHolder(View itemView) {
			super(itemView);

			// The row layout must use the platform text1 and text2 ids for the label and the
			// value.
			titleView = (TextView) itemView.findViewById(android.R.id.text1);
			valueView = (TextView) itemView.findViewById(android.R.id.text2);
		}
	}


	public InfoAdapter(Context c) {
		super();
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.fr_profile_about_item, parent, false);

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Pair<Integer, String> pair = items.get(position);
		Resources res = inflater.getContext().getResources();
		// Resolves the label resource and appends a colon, so a label of "Age" becomes "Age:".
		String title = String.format("%s:", res.getString(pair.first));

		holder.titleView.setText(title);
		holder.valueView.setText(pair.second);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void addItem(int titleResId, String value) {
		items.add(new Pair<>(titleResId, value));
	}

	public void clear() {
		items.clear();
	}
}

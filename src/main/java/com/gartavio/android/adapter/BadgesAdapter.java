/*
 * Shows a user's badges from an OrmLite query as RecyclerView items. onCreateViewHolder inflates
 * the badge layout and finds its views once. onBindViewHolder fills name, image and level for each
 * row and attaches a click handler. That handler passes the badge id to the listener set through
 * setOnBadgeClickListener.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.badge.UserBadge;
import com.gartavio.android.extras.OrmliteRecyclerAdapter;
import com.gartavio.android.view.drawee.DraweeView;

public class BadgesAdapter extends OrmliteRecyclerAdapter<UserBadge, BadgesAdapter.ViewHolder> {

	/**
	 * Taken from the context's system service in the constructor and used for every row inflation.
	 */
	public final LayoutInflater inflater;

	public interface IOnBadgeClick {
		void onBadgeClick(int badgeId);
	}

	/**
	 * Caches the four child views so binding doesn't repeat findViewById for each row.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public DraweeView badgeImage;
		public ImageView levelIcon;
		public TextView levelView;


		public ViewHolder(View itemView) {
			super(itemView);

			nameView = (TextView) itemView.findViewById(R.id.tvBadgeName);
			badgeImage = (DraweeView) itemView.findViewById(R.id.ivBadgeImage);
			levelIcon = (ImageView) itemView.findViewById(R.id.ivBadgeLevel);
			levelView = (TextView) itemView.findViewById(R.id.tvBadgeLevel);
		}
	}

	public IOnBadgeClick clickListener;

	public BadgesAdapter(Context context, PreparedQuery<UserBadge> query) {
		super(context, query);
		this.inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	/**
	 * Does nothing when no listener is set, so clicks before setOnBadgeClickListener are dropped.
	 */
	private void notifyBadgeClick(int badgeId, View view) {
		if (clickListener!=null) {
			clickListener.onBadgeClick(badgeId);
		}
	}

	public void setOnBadgeClickListener(IOnBadgeClick listener) {
		this.clickListener = listener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, UserBadge item, int position) {
		holder.nameView.setText(item.getBadge().getName());

		// Set on every bind with the same fixed ratio, so recycled views all share one image
		// shape.
		holder.badgeImage.setAspectRatio(1.33F);

		// Only assigned badges load their cover image; the rest show the default badge drawable.
		if (item.getAssigned()) {
			holder.badgeImage.setUri(item.getBadge().getCoverSmall());
		} else {
			holder.badgeImage.setPlaceholderImage(R.drawable.ic_badge_default);
		}

		// Level 1 or lower hides both level views, for example level 3 shows "3". INVISIBLE keeps
		// their space in the layout, so rows keep the same size.
		if (item.getLevel()>1) {
			holder.levelIcon.setVisibility(View.VISIBLE);
			holder.levelView.setVisibility(View.VISIBLE);
			holder.levelView.setText(String.valueOf(item.getLevel()));
		} else {
			holder.levelView.setVisibility(View.INVISIBLE);
			holder.levelIcon.setVisibility(View.INVISIBLE);
		}

		// Copied into a final local so the click lambda captures the id of this row's badge, not
		// the holder.
		final int badgeId = item.getBadge().getId();

		holder.itemView.setOnClickListener(v -> notifyBadgeClick(badgeId, v));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = inflater.inflate(R.layout.badge_item, parent, false);
		ViewHolder vh = new ViewHolder(v);

		return vh;
	}

}

/*
 * Shows posts from an OrmLite prepared query in a RecyclerView and adds one spacer row after them.
 * getItemCount and getItemViewType keep the last position for that spacer. onCreateViewHolder
 * inflates a post holder or builds an empty 16dp-wide layout. Binding goes to the base adapter
 * only for post rows, and the three-argument overload gives each post holder the text limit and
 * the click listener.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.adapter.holder.AcceptedPostViewHolder;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.extras.OrmliteRecyclerAdapter;
import com.gartavio.android.utils.DisplayUtils;

import java.util.UUID;

public class AcceptedPostAdapter extends OrmliteRecyclerAdapter<Post, RecyclerView.ViewHolder> {


	private static final int TYPE_ACCEPTED_POST = 0;
	private static final int TYPE_EMPTY = 1;

	/**
	 * Passed to every post holder on bind; this adapter does nothing else with it.
	 */
	public final int postsTextLimit;

	public interface OnPostClickListener {
		void onPostClick(@NonNull UUID postId);
	}

	/**
	 * Read at bind time, so a listener set after rows are bound reaches only rows bound later.
	 */
	public OnPostClickListener clickListener;

	public AcceptedPostAdapter(Context context, PreparedQuery<Post> preparedQuery, int postTextLimit) {
		super(context, preparedQuery);
		this.postsTextLimit = postTextLimit;
	}

	@Override
	public int getItemCount() {
		// One slot more than the query rows for the trailing spacer: with 3 posts this returns 4,
		// and position 3 is the spacer.
		return super.getItemCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Even with an empty query the count is 1, so position 0 is then the spacer.
		if (position == getItemCount() - 1) {
			return TYPE_EMPTY;
		}
		return TYPE_ACCEPTED_POST;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ACCEPTED_POST) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_accepted_post, parent, false);
			return new AcceptedPostViewHolder(itemView);
		} else {
			LinearLayout linearLayout = new LinearLayout(parent.getContext());
			// Width is 16dp converted to pixels and height fills the parent; the Space only takes
			// up room.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpiToPx(parent.getContext(), 16), LinearLayout.LayoutParams.MATCH_PARENT);
			Space space = new Space(parent.getContext());
			space.setLayoutParams(params);
			linearLayout.addView(space);
			// Anonymous subclass because RecyclerView.ViewHolder is abstract; nothing is bound to
			// this holder.
			return new RecyclerView.ViewHolder(linearLayout) {
			};
		}
	}

	public void setOnPostClickListener(OnPostClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The spacer position has no query row behind it, so it is never handed to the base
		// adapter.
		if (getItemViewType(position) == TYPE_ACCEPTED_POST) {
			super.onBindViewHolder(holder, position);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Post item, int position) {
		// The cast relies on only post-type positions reaching this overload.
		AcceptedPostViewHolder postHolder = (AcceptedPostViewHolder) holder;
		postHolder.setPost(item, postsTextLimit);
		postHolder.setOnPostClickListener(clickListener);
	}


}

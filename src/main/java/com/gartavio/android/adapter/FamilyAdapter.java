/*
 * Shows family members from an OrmLite query of users, one row each with username and a rounded
 * avatar. newView inflates the family item layout and bindView fills it, using a gender-based
 * placeholder until the avatar URI loads.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.User;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.BaseDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class FamilyAdapter extends OrmliteCursorAdapter<User> {

	public final LayoutInflater inflater;

	public FamilyAdapter(Context context, PreparedQuery<User> query) {
		super(context, null, query);
		// Built once from the context and used by newView for every row.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, User data) {
		final TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
		tvUserName.setText(data.getUsername());
		BaseDraweeView ivAvatar = (RoundedDraweeView) view.findViewById(R.id.rivAvatar);
		// Placeholder depends on the user's gender; the middle-sized avatar URI is loaded over it.
		int placeholderImage = ImageUtils.getAvatarResource(data.getGender());
		ivAvatar.setUri(data.getAvatarMiddle(), placeholderImage);
	}

	@Override
	public View newView(Context context, User data, ViewGroup parent) {
		return inflater.inflate(R.layout.family_item, parent, false);
	}
}

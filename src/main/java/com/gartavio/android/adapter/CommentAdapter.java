/*
 * Shows comments from an OrmLite query, with author name, avatar, date and content. newView
 * inflates the comment layout, and bindView fills it from each Comment and its User.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.Comment;
import com.gartavio.android.data.model.User;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.BaseDraweeView;
import com.gartavio.android.view.drawee.DraweeView;

public class CommentAdapter extends OrmliteCursorAdapter<Comment> {

	public final LayoutInflater inflater;
	public CommentAdapter(Context context, PreparedQuery<Comment> query) {
		super(context, null, query);
		// Taken from the context's system service and used for every row inflation.
		this.inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
		return inflater.inflate(R.layout.fr_comment, viewGroup, false);
	}

	@Override
	public void bindView(View view, Context context, Comment data) {
		final TextView tvUsername = (TextView) view.findViewById(R.id.tvUsername);
		final TextView tvDt = (TextView) view.findViewById(R.id.tvDt);
		final TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
		final BaseDraweeView ivAvatar = (DraweeView) view.findViewById(R.id.ivAvatar);

		User user = data.getUser();

		// Name and avatar are set only when the comment has a user; date and content are always
		// set.
		if (user != null) {
			tvUsername.setText(user.getUsername());
			// The placeholder comes from the user's gender through the post-avatar resource
			// helper.
			ivAvatar.setUri(user.getAvatarSmall(),
					ImageUtils.getPostAvatarResource(user.getGender()));
		}

		// The created timestamp is formatted with the default locale; null is passed as the last
		// argument.
		tvDt.setText(DateUtils.iso8601ToNiceOrNotTime(
				context, LanguageUtils.getDefaultLocale(),
				data.getCreated(), null));
		tvContent.setText(data.getContent());
	}
}

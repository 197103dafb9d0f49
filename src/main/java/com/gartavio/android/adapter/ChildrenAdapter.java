/*
 * Fills dropdown rows from an OrmLite query of children, one per child, with name, avatar and a
 * line about birth or deletion. The constructor flag decides whether that line is hidden. A
 * deletion date, when present, replaces the birth date and is drawn in a different colour.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.BaseDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class ChildrenAdapter extends OrmliteCursorAdapter<Children> {

	public final LayoutInflater inflater;
	/**
	 * When true, the birth or deletion line is set to GONE on every bind.
	 */
	public boolean hideBirthInfo;

	public ChildrenAdapter(Context context, PreparedQuery<Children> query, boolean hideBirthInfo) {
		super(context, null, query);
		this.inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hideBirthInfo = hideBirthInfo;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup arg2) {
		return inflater.inflate(R.layout.actionbar_children_dropdown_item, arg2, false);
	}

	@Override
	public void bindView(View view, Context context, Children data) {
		// A null row leaves the recycled view as it was.
		if(data == null)
			return;

		final TextView tvChildName = (TextView) view.findViewById(R.id.tvChildName);
		tvChildName.setText(data.getName());
		BaseDraweeView ivAvatar = (RoundedDraweeView) view.findViewById(R.id.ivAvatar);
		int placeholderImage = ImageUtils.getAvatarResource(data.getGender());
		ivAvatar.setUri(data.getAvatarSmall(), placeholderImage);

		final TextView tvBirthNice = (TextView) view.findViewById(R.id.tvBirthNice);
		if (hideBirthInfo){
			tvBirthNice.setVisibility(TextView.GONE);
		} else {
			String birthInfo;
			// Any value other than the literal text "null" is read as a long ISO 8601 deletion
			// date.
			if (!"null".equals(data.getDeletedDate())) {
				String hottest = context.getString(R.string.child_adapter_deletion_info);
				String date = DateUtils.toIso8601shortToPostMessage(
						LanguageUtils.getDefaultLocale(),
						DateUtils.iso8601longToDate(data.getDeletedDate()));
				birthInfo = String.format("%s %s.", hottest, date);
				// Both branches set the colour, so a recycled row never keeps the other case's
				// colour.
				tvBirthNice.setTextColor(ContextCompat.getColor(context, R.color.flamingo_background));

			} else {
				// Without a deletion date, the birth date is formatted in the default locale.
				birthInfo = DateUtils.iso8601shortToNiceTime(
						LanguageUtils.getDefaultLocale(), data.getBirthdate(),
						"");
				tvBirthNice.setTextColor(ContextCompat.getColor(context, R.color.silver_chalice));
			}

			tvBirthNice.setText(birthInfo);
		}
	}
}

/*
 * Lists children by birthday from an OrmLite cursor and shows a group header above the first row
 * of each birthday group. bindView finds the group text for each row and checks headerPositions,
 * the one map shared across binds, to decide whether this row shows the header.
 * notifyDataSetChanged and notifyDataSetInvalidated clear that map, so headers are recomputed
 * against the new cursor positions. The helper methods build the age and year text for each row's
 * description.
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
import com.gartavio.android.data.model.Children;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.BaseDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BirthdaysAdapter  extends OrmliteCursorAdapter<Children> {

	/**
	 * Maps each group header text to the cursor position of the first row that showed it; it is
	 * cleared whenever the data set changes or is invalidated.
	 */
	public Map<String, Integer> headerPositions;
	/**
	 * Built once from the context and used by newView for every row.
	 */
	public final LayoutInflater inflater;

	public BirthdaysAdapter(Context context, PreparedQuery<Children> query) {
		// No cursor at construction; the query is kept for the base adapter.
		super(context, null, query);
		this.inflater = LayoutInflater.from(context);
		headerPositions = new HashMap<>();
	}

	/**
	 * Parses the birthdate, moves it back one year, and formats that date with the default locale.
	 */
	public final String formatTurningAge(Context context, String birthdate) {
		Calendar cal = parseBirthdate(birthdate);
		cal.add(Calendar.YEAR, -1);
		return DateUtils.iso8601shortToNiceTime(
				LanguageUtils.getDefaultLocale(),
				DateUtils.toIso8601short(cal),
				"");
	}

	/**
	 * Returns a Calendar set to the parsed short ISO 8601 date; each call builds a new instance.
	 */
	public final Calendar parseBirthdate(String birthdate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtils.iso8601shortToDate(birthdate));
		return cal;
	}

	/**
	 * Gives next year's number when this year's birthday has already passed, else an empty string.
	 * On June 10, a June 5 birthday gives current year plus one, but June 10 or any July date
	 * gives "".
	 */
	public final String getFutureAge(String birthdate) {
		Calendar today = Calendar.getInstance();
		Calendar birth = parseBirthdate(birthdate);

		int currentMonth = today.get(Calendar.MONTH);
		int currentYear = today.get(Calendar.YEAR);
		int currentDay = today.get(Calendar.DAY_OF_MONTH);

		int birthMonth = birth.get(Calendar.MONTH);
		int birthDay = birth.get(Calendar.DAY_OF_MONTH);

		return (birthMonth == currentMonth && birthDay < currentDay || birthMonth < currentMonth)
				? String.valueOf(currentYear + 1)
				: "";
	}

	@Override
	public void bindView(View view, Context context, Children children) {
		((TextView) view.findViewById(R.id.tvChildName)).setText(children.getName());
		TextView additionalInfo = (TextView) view.findViewById(R.id.tvAdditionalInfo);
		TextView futureAge = (TextView) view.findViewById(R.id.tvFutureAge);
		BaseDraweeView ivAvatar = (RoundedDraweeView) view.findViewById(R.id.rivAvatar);
		int placeholderImage = ImageUtils.getAvatarResource(children.getGender());
		ivAvatar.setUri(children.getAvatarMiddle(), placeholderImage);
		TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);

		String today = context.getString(R.string.birthdays_adapter_today);
		String birthdayGroupHeader = DateUtils.iso8601shortToBirthdayGroup(context.getResources(), children.getBirthdate());

		// Boxed so containsValue below compares it with equals against the stored positions.
		Integer currentPosition = getCursor().getPosition();

		// mechanism of headers
		if (headerPositions.containsKey(birthdayGroupHeader)) {
			// The group already has its first row; this row shows the header only when its
			// position is one of the recorded first positions, such as when that first row is
			// bound again.
			if (headerPositions.containsValue(currentPosition)) {
				tvHeader.setText(birthdayGroupHeader);
				tvHeader.setVisibility(View.VISIBLE);
			} else {
				tvHeader.setVisibility(View.GONE);
			}
		} else {
			// First time this group text is seen, so the current cursor position becomes the
			// group's header row.
			headerPositions.put(birthdayGroupHeader, currentPosition);
			tvHeader.setText(birthdayGroupHeader);
			tvHeader.setVisibility(View.VISIBLE);
		}

		String description = "";
		String futureAgeText = "";
		// Compares the header text with the localized "today" string to pick the today-style
		// description.
		if (today.equals(birthdayGroupHeader)) {
			description = DateUtils.iso8601shortToNiceTime(LanguageUtils.getDefaultLocale(), children.getBirthdate(), "");
			String todayIs = context.getString(R.string.birthdays_adapter_today_is);
			description = String.format("%s, %s %s", children.getChild_relative(), todayIs, description);
		} else {
			String birthdayText = DateUtils.iso8601shortToBirthday(LanguageUtils.getDefaultLocale(), children.getBirthdate());
			String turningAge = formatTurningAge(context, children.getBirthdate());

			// Adds the "on " prefix only when the language is not Russian.
			String futureEventWordOn = LanguageUtils.isRussian() ? "" : "on ";
			birthdayText = futureEventWordOn + String.format("%s %s", birthdayText, getFutureAge(children.getBirthdate()));

			description = String.format("%s, %s", children.getChild_relative(), birthdayText);
			// Only rows that aren't in the today group get the "will be" line; today rows clear it
			// to "".
			futureAgeText = String.format("%s %s", context.getString(R.string.birthdays_adapter_will_be), turningAge);
		}
		additionalInfo.setText(description);
		futureAge.setText(futureAgeText);
	}

	@Override
	public void notifyDataSetChanged() {
		// Positions recorded for the old data would put headers on the wrong rows, so they are
		// dropped first.
		headerPositions.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		headerPositions.clear();
		super.notifyDataSetInvalidated();
	}

	@Override
	public View newView(Context context, Children data, ViewGroup parent) {
		return inflater.inflate(R.layout.birthdays_item, parent, false);
	}

}

/*
 * Builds ViewPager pages from a cursor of form answers: one question page per row, then a final
 * done page. swapCursor sets the data and refreshes the pager. getItem maps the row at a position
 * to a FormAnswer using the prepared query. setFormAndChild should be called before pages are
 * built, since their ids are passed into each new fragment.
 */
package com.gartavio.android.adapter;

import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.fragment.forms.FormDoneFragment;
import com.gartavio.android.fragment.forms.ViewQuestionFragment;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;

public class FormQuestionsAdapter extends FragmentStatePagerAdapter {

	public PreparedQuery<FormAnswer> answerQuery;
	public Cursor cursor;
	public int formId;
	public int childId;

	public FormQuestionsAdapter(FragmentManager fm, PreparedQuery<FormAnswer> answerQuery) {
		super(fm);
		this.answerQuery = answerQuery;
		this.cursor = null;
		this.formId = 0;
		this.childId = 0;
	}

	@Override
	public int getCount() {
		// No cursor yet, or no rows, means no pages, not even the done page.
		if (cursor == null) {
			return 0;
		}

		int count = cursor.getCount();
		if (count == 0) {
			return 0;
		}
		// One page more than the rows: 10 answers make 11 pages, and position 10 is the done page.
		return count + 1;	// and one for Done page
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 93% of the pager width, so part of the next page is visible.
		return (float) 0.93;
	}

	@Override
	public Fragment getItem(int position) {
		// The position just past the last row is the done page, built with the current form and
		// child ids.
		if (cursor.getCount() == position) {
			return FormDoneFragment.getInstance(formId, childId);

		}

		// The cursor is moved before mapping, because mapRow reads its current row.
		cursor.moveToPosition(position);
		try {
			FormAnswer answer = answerQuery.mapRow(
					new AndroidDatabaseResults(cursor, null));
			// Title counts from 1: position 2 of 10 rows gives "3/10".
			String title = String.format(LanguageUtils.getDefaultLocale(),"%d/%d", position + 1, cursor.getCount());
			return ViewQuestionFragment.getInstance(answer.getInternalId(), title, formId);
		} catch (SQLException e) {
			// A row that fails to map gives no fragment.
			return null;
		}
	}

	public void setFormAndChild(int formId, int childId) {
		this.formId = formId;
		this.childId = childId;
	}

	public void swapCursor(Cursor cursor) {
		// The same cursor instance is ignored, so no refresh happens.
		if (this.cursor == cursor) {
			return;
		}
		this.cursor = cursor;
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as changed, so after notifyDataSetChanged all fragments are made again
		// from the new cursor.
		return POSITION_NONE;
	}
}

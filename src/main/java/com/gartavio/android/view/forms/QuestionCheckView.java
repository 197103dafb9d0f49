/*
 * Builds one CheckBox per option from the question's JSON option list and tracks which option ids
 * are ticked. The stored answer is a JSON array of ids. onSetFormAnswer parses it, ticks and
 * highlights the matching boxes and writes their labels into the preview. checkListener keeps
 * selectedIds in step with each tick, and getContent serialises that list back to JSON.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormAnswer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCheckView extends QuestionView
{
	public TextView previewView;
	public RadioGroup optionGroup;
	/**
	 * checkListener adds and removes ids here, and onSetFormAnswer clears it before each rebuild.
	 */
	public ArrayList<Integer> selectedIds;

	public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			Integer id = (Integer) buttonView.getTag();

			if (isChecked)
			{
				selectedIds.add(id);
			}
			else
			{
				// id is an Integer, so remove(Object) drops the value, not an index; with [3, 7],
				// unticking option 7 leaves [3].
				selectedIds.remove(id);
			}
		}
	};

	public final boolean containsOption(JSONArray options, Object value) throws JSONException
	{
		if (options == null)
		{
			return false;
		}

		for (int i = 0; i < options.length(); i++)
		{
			Object option = options.get(i);
			// Matching uses equals, so the types must agree: a stored integer 3 matches option id
			// 3, but a stored string "3" does not.
			if (option.equals(value))
			{
				return true;
			}
		}

		return false;
	}

	public final void initViews()
	{
		inflate(getContext(), R.layout.question_view_radio, this);
		previewView = (TextView) findViewById(R.id.tvContent);
		optionGroup = (RadioGroup) findViewById(R.id.rgContent);
		selectedIds = new ArrayList<>();
	}

	@Override
	public void onSetFormAnswer(FormAnswer answer)
	{
		try
		{
			String value = answer.getValue();
			// The literal text "null" is treated like a missing value; both become an empty array,
			// which leaves every box unticked.
			if ("null".equals(value))
			{
				value = null;
			}

			JSONArray values = new JSONArray(value != null ? value : "[]");
			int pad7dp = getContext().getResources().getDimensionPixelOffset(R.dimen.forms_radio_padding);
			int pad3dp = getContext().getResources().getDimensionPixelOffset(R.dimen.forms_radio_padding_left);
			int margin10dp = getContext().getResources().getDimensionPixelOffset(R.dimen.forms_radio_margin_bottom);
			CheckBox button;
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, margin10dp);
			// Cleared before the boxes are recreated, because re-ticking them below adds their ids
			// again through the listener.
			selectedIds.clear();

			optionGroup.removeAllViews();

			String options = answer.getQuestion().getOptions();
			if (options != null)
			{
				JSONArray array = new JSONArray(options);
				ArrayList<String> selectedOptions = new ArrayList<>();

				for (int i = 0; i < array.length(); i++)
				{
					JSONObject option = array.getJSONObject(i);
					button = new CheckBox(getContext());

					button.setLayoutParams(params);
					button.setPadding(button.getPaddingLeft() + pad3dp, pad7dp, button.getPaddingRight(), pad7dp);
					// The listener is attached before setChecked runs, and that order is what puts
					// pre-selected ids into selectedIds.
					button.setOnCheckedChangeListener(checkListener);
					optionGroup.addView(button);

					String content = option.getString("content");
					Integer id = option.getInt("id");
					button.setText(content);
					button.setTag(id);

					if (containsOption(values, id))
					{
						button.setChecked(true);
						button.setBackgroundResource(R.drawable.bg_form_answer);
						selectedOptions.add(content);
					}
				}

				// Labels of ticked options are joined in option order, for example "Red, Blue".
				previewView.setText(TextUtils.join(", ", selectedOptions));
			}
			else
			{
				previewView.setText("—");
			}
		}
		catch (JSONException e)
		{
			// A malformed option list or answer is only logged, and the boxes built before the
			// error stay in the group.
			e.printStackTrace();
		}
	}

	@Override
	public void onSetQuestionMode(QuestionMode mode)
	{
		if (mode == QuestionMode.WRITE)
		{
			previewView.setVisibility(GONE);
			optionGroup.setVisibility(VISIBLE);
		}
		else if (mode == QuestionMode.READ)
		{
			previewView.setVisibility(VISIBLE);
			optionGroup.setVisibility(GONE);
		}
	}

	@Override
	public String getContent()
	{
		// Ids come out in the order they were ticked, so ticking 7 and then 3 gives "[7,3]"; with
		// nothing ticked the result is "[]".
		return new JSONArray(selectedIds).toString();
	}

	@Override
	public boolean isEmpty()
	{
		return selectedIds.isEmpty();
	}

	public QuestionCheckView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public QuestionCheckView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public QuestionCheckView(Context context)
	{
		super(context);
		initViews();
	}
}

/*
 * Shows an answer as a preview label in read mode and as a single-line editable field in write
 * mode. The answer is the field's text, and this class does no integer conversion or range check.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormAnswer;

public class QuestionIntView extends QuestionView
{
	public TextView previewView;
	public EditText inputView;

	public final void initViews()
	{
		inflate(getContext(), R.layout.question_view_int, this);
		this.previewView = (TextView) findViewById(R.id.tvContent);
		this.inputView = (EditText) findViewById(R.id.edtContent);
		// Single-line mode keeps Enter from adding a newline to the value.
		inputView.setSingleLine(true);
	}

	@Override
	public void onSetFormAnswer(FormAnswer answer)
	{
		previewView.setText(getPreviewText());
		// The stored value is copied into the field unchanged, so WRITE mode starts from the saved
		// text.
		inputView.setText(answer.getValue());
	}

	@Override
	public void onSetQuestionMode(QuestionMode mode)
	{
		if (mode == QuestionMode.WRITE)
		{
			previewView.setVisibility(GONE);
			inputView.setVisibility(VISIBLE);
		}
		else if (mode == QuestionMode.READ)
		{
			previewView.setVisibility(VISIBLE);
			inputView.setVisibility(GONE);
		}
	}

	@Override
	public String getContent()
	{
		if (inputView != null)
		{
			// No conversion takes place, so "007" comes back as "007".
			return inputView.getText().toString();
		}
		return null;
	}

	@Override
	public boolean isEmpty()
	{
		// Only zero characters count as empty; spaces count as an answer.
		return String.valueOf(inputView.getText()).isEmpty();
	}

	public QuestionIntView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public QuestionIntView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public QuestionIntView(Context context)
	{
		super(context);
		initViews();
	}
}

/*
 * Shows a single-line text answer as a preview label in read mode and as an editable field in
 * write mode. onSetQuestionMode switches between the two views, and the field's text is reported
 * as the answer.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormAnswer;

public class QuestionCharView extends QuestionView {
    public TextView previewView;
    public EditText inputView;

    public QuestionCharView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public QuestionCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuestionCharView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.question_view_char, this);
        this.previewView = (TextView) findViewById(R.id.tvContent);
        this.inputView = (EditText) findViewById(R.id.edtContent);
        // Single-line mode keeps Enter from putting line breaks into the answer.
        inputView.setSingleLine(true);
    }

    @Override
    public void onSetFormAnswer(FormAnswer answer) {
        // The preview comes from the base class and the field gets the raw stored value, so both
        // are refreshed on each new answer.
        previewView.setText(getPreviewText());
        inputView.setText(answer.getValue());
    }

    @Override
    public void onSetQuestionMode(QuestionMode mode) {
        // Modes other than WRITE and READ leave visibility as it was.
        if (mode == QuestionMode.WRITE) {
            previewView.setVisibility(GONE);
            inputView.setVisibility(VISIBLE);
        } else if (mode == QuestionMode.READ) {
            previewView.setVisibility(VISIBLE);
            inputView.setVisibility(GONE);
        }
    }

    @Override
    public String getContent() {
        if (inputView != null) {
            return inputView.getText().toString();
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        // No trimming is applied, so an answer of only spaces counts as filled.
        return String.valueOf(inputView.getText()).isEmpty();
    }
}

/*
 * Builds one RadioButton per option from the question's JSON option list, so the group allows a
 * single choice. The stored answer is one option id as text. onSetFormAnswer checks and highlights
 * the button whose id matches and copies its label to the preview. getContent and isEmpty find the
 * checked button through the group and read the option id back from its tag.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormAnswer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRadioView extends QuestionView {
    public TextView previewView;
    public RadioGroup optionGroup;

    public final void initViews() {
        inflate(getContext(), R.layout.question_view_radio, this);
        this.previewView = (TextView) findViewById(R.id.tvContent);
        this.optionGroup = (RadioGroup) findViewById(R.id.rgContent);
    }

    @Override
    public void onSetFormAnswer(FormAnswer answer) {
        String optionValue = answer.getValue();
        Integer selectedValue = null;
        // Null, empty and the literal text "null" all mean no selection. Any other text must be a
        // plain integer: Integer.valueOf runs outside the try, so a value like "abc" throws
        // NumberFormatException out of this method.
        if (optionValue != null && !"null".equals(optionValue) && !"".equals(optionValue)) {
            selectedValue = Integer.valueOf(optionValue);
        }

        try {
            RadioButton button;
            // One params object is shared by every button, giving each a full-width row with the
            // same bottom margin.
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int pad7dp = getContext().getResources().getDimensionPixelOffset(R.dimen.forms_radio_padding);
            int pad3dp = getContext().getResources().getDimensionPixelOffset(R.dimen.forms_radio_padding_left);
            int margin10dp = getContext().getResources().getDimensionPixelOffset(R.dimen.forms_radio_margin_bottom);
            params.setMargins(0, 0, 0, margin10dp);
            // Old buttons are removed first so that repeated answers do not stack duplicate
            // options.
            optionGroup.removeAllViews();

            String options = answer.getQuestion().getOptions();
            if (options != null) {
                JSONArray array = new JSONArray(options);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject option = array.getJSONObject(i);

                    button = new RadioButton(getContext());
                    button.setPadding(button.getPaddingLeft() + pad3dp, pad7dp, button.getPaddingRight(), pad7dp);
                    button.setLayoutParams(params);
                    // Buttons are added without ids; RadioGroup assigns ids to such children,
                    // which lets getCheckedRadioButtonId find them later.
                    optionGroup.addView(button);

                    String content = option.getString("content");
                    Integer id = option.getInt("id");
                    button.setText(content);
                    button.setTag(id);

                    // Integer equals matches nothing when selectedValue is null; a stored "7"
                    // selects the option whose id is 7.
                    if (id.equals(selectedValue)) {
                        button.setChecked(true);
                        button.setBackgroundResource(R.drawable.bg_form_answer);
                        // When no option matches, the preview keeps whatever text it had before.
                        previewView.setText(content);
                    }
                }

            } else {
                previewView.setText("—");
            }
        } catch (JSONException e) {
            // A malformed option list is only logged, and buttons added before the error remain.
            e.printStackTrace();
        }
    }

    @Override
    public void onSetQuestionMode(QuestionMode mode) {
        if (mode == QuestionMode.WRITE) {
            previewView.setVisibility(GONE);
            optionGroup.setVisibility(VISIBLE);
        } else if (mode == QuestionMode.READ) {
            previewView.setVisibility(VISIBLE);
            optionGroup.setVisibility(GONE);
        }
    }

    @Override
    public String getContent() {
        // With nothing checked the id is -1, for which findViewById returns null, so the method
        // returns null.
        RadioButton selectedOption = (RadioButton) findViewById(optionGroup.getCheckedRadioButtonId());
        if (selectedOption != null) {
            // The tag holds the Integer id, so the result is its decimal text, such as "7".
            return String.valueOf(selectedOption.getTag());
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return findViewById(optionGroup.getCheckedRadioButtonId()) == null;
    }

    public QuestionRadioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public QuestionRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuestionRadioView(Context context) {
        super(context);
        initViews();
    }
}

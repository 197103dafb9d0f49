/*
 * Shows a text answer either as a read-only preview TextView or as an editable EditText, and
 * switches between the two when the base QuestionView sets the mode. The base setFormAnswer stores
 * the answer before it calls onSetFormAnswer here, so getPreviewText already sees the new answer,
 * while the editor gets the raw value. Pressing the keyboard's Done action with non-empty text
 * forwards to the done-button listener registered on the base class.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.form.FormAnswer;

/**
 * Представление для отображения вопроса с текстом когда много букв
 * Используется обычный EditText
 */
public class QuestionTextView extends QuestionView {
    /**
     * Both views are bound in initView, which every constructor calls, so they are set once
     * construction returns.
     */
    public TextView previewView;
    public EditText editText;

    public QuestionTextView(Context context) {
        super(context);
        initView();
    }

    public QuestionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuestionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        View.inflate(getContext(), R.layout.question_view_char,this) ;

        previewView = findViewById(R.id.tvContent);
        editText = findViewById(R.id.edtContent);
        // Single-line mode makes Enter raise the IME action instead of inserting a newline, which
        // is what the Done listener below depends on.
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed only when a listener exists and the text is non-empty.
                // Returning false lets the default editor handling run instead, so an empty field
                // never triggers onDone.
                if (actionId == EditorInfo.IME_ACTION_DONE &&
                        getDoneButton()!=null && !QuestionTextView.this.editText.getText().toString().equals("")) {

                    getDoneButton().onDone();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSetQuestionMode(QuestionMode questionMode) {
        // A null mode matches neither branch and leaves both visibilities as they were.
        if(questionMode==QuestionMode.WRITE){
            previewView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
        }else if(questionMode==QuestionMode.READ){
            previewView.setVisibility(VISIBLE);
            editText.setVisibility(GONE);
        }
    }

    /*
    Фокус на поле ввода, курсор в конец текста
     */
    public void editText(){
        // The cursor is placed after the last character, so for the text "abc" the selection
        // becomes 3.
        editText.requestFocus();
        int position=editText.getText().length();
        editText.setSelection(position);
    }
    /*
     Получение введенного значения в виде строки
      */
    @Override
    public String getContent(){
        if (editText!=null){
            return editText.getText().toString();
        }else {
            return null;
        }
    }

    /*
    Получение признака пустоты поля
     */
    @Override
    public boolean isEmpty() {
        // Only a zero-length string counts as empty, so text made only of spaces is treated as
        // content.
        return String.valueOf(editText.getText()).isEmpty();
    }

    /*
    Процедура, вызываемая при установке FormAnswer
     */
    @Override
    public void onSetFormAnswer(FormAnswer formAnswer) {
        //отображаем текст в превью окне
        previewView.setText(getPreviewText());
        //значение в поле
        editText.setText(formAnswer.getValue());
        //маскимальное количество строк 5.
        editText.setMaxLines(5);
    }
}

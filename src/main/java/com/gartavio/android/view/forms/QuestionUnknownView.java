/*
 * Fallback question view with no layout and no answer: it ignores mode and answer changes, reports
 * null content and always counts as empty.
 */
package com.gartavio.android.view.forms;

import android.content.Context;
import android.util.AttributeSet;

import com.gartavio.android.data.model.form.FormAnswer;

/**
 * Представление вопроса неизвестного типа
 * простая view без какой-либо функциональности
 */
public class QuestionUnknownView extends QuestionView {
    public QuestionUnknownView(Context context) {
        super(context);
    }

    public QuestionUnknownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionUnknownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSetQuestionMode(QuestionMode questionMode) {

    }

    /*
   Значения нет, всегда null
    */
    @Override
    public String getContent() {
        return null;
    }

    /*
    Получение признака пустоты поля
     */
    @Override
    public boolean isEmpty() {
        // Returning true keeps this in line with getContent returning null, so callers checking
        // isEmpty see the question as unanswered.
        return true;
    }

    @Override
    public void onSetFormAnswer(FormAnswer formAnswer) {
    }


}

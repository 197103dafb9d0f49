/*
 * Maps a question's type to the QuestionView subclass that renders it, and builds a new view with
 * the given context on every call, so views are never shared between questions.
 */
package com.gartavio.android.view.forms;

import android.content.Context;

import com.gartavio.android.data.model.form.FormQuestion;

public class QuestionViewFactory {

    public static QuestionView get(Context context, FormQuestion.Type type) {
        QuestionView questionView;
        // Switching on a null type throws NullPointerException before any view is built.
        switch (type) {
            case TEXT:
                questionView = new QuestionTextView(context);
                break;
            case CHAR:
                questionView = new QuestionCharView(context);
                break;
            case INT:
                questionView = new QuestionIntView(context);
                break;
            case FLOAT:
                questionView = new QuestionFloatView(context);
                break;
            case DATE:
                questionView = new QuestionDateView(context);
                break;
            case RADIO:
                questionView = new QuestionRadioView(context);
                break;
            case CHECKBOX:
                questionView = new QuestionCheckView(context);
                break;
            case PHOTO:
                questionView = new QuestionPhotoView(context);
                break;
            // Any type without its own case falls back to QuestionUnknownView, so the method never
            // returns null.
            default:
                questionView = new QuestionUnknownView(context);
                break;

        }
        return questionView;
    }
}

package com.gartavio.android.view.forms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.interfaces.OnDoneButton;
import com.gartavio.android.interfaces.OnQuestionAction;

/**
 * Базовый класс для отображения вопроса анкеты
 * Методы, позволяющие отредактировать анкету, проверить её на корректность и получить данные
 */
public abstract class QuestionView extends FrameLayout {

    /*
    Режим отображения дял вопроса проекты
    READ - только для просмотра
    WRITE - для редактирования
     */
    public enum QuestionMode {
        READ, WRITE
    }

    /**
     * Stays null until setFormAnswer is first called; the helpers below treat null as "no answer".
     */
    public FormAnswer formAnswer;
    public QuestionMode questionMode;
    public OnQuestionAction actionListener;
    public OnDoneButton doneButton;

    public OnQuestionAction getActionListener() {
        return actionListener;
    }

    public OnDoneButton getDoneButton() {
        return doneButton;
    }

    public FormAnswer getFormAnswer() {
        return formAnswer;
    }

    public QuestionMode getQuestionMode() {
        return questionMode;
    }

    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(OnQuestionAction actionListener) {
        this.actionListener = actionListener;
    }
    public void setDoneButtonListener(OnDoneButton doneButton) {
        this.doneButton = doneButton;
    }
    /*
    Получение признака пустоты исходного поля
    */
     public boolean isEmptySourceValue(){
        //если FormAnswer пустой , то значит данных нет а значит поле считаем пустым
        if(formAnswer==null) return true;
        String value=formAnswer.getValue();
        //если в FormAnswer поле равно null или пустое, то данных также нет а значит поле считаем пустым
        if (TextUtils.isEmpty(value)) return true;
        //если данные равны строке "null" , то тоже поле считаем пустым
        return "null".equals(value);

    }

    /*  Отображение значения из FormAnswer
     если есть id и значение заполнено, либо emptyResult == false, то режим просмотра
     иначе режим написания */

    public void setFormAnswer(FormAnswer formAnswer, boolean emptyResult) {
        // Stored before the subclass callback so getPreviewText and isEmptySourceValue already see
        // the new answer.
        this.formAnswer = formAnswer;

        //Заполняем вью значениями
        onSetFormAnswer(formAnswer);


        //режим просмотра, если ответ сохранён и заполнен или если emptyResult == false
        if((formAnswer.getId() != null && !isEmptySourceValue()) || !emptyResult) {
            //устанавливаем режим просмотра
            setQuestionMode(QuestionMode.READ);
        }else {
            //устанавливаем режим написания
            setQuestionMode(QuestionMode.WRITE);
        }
    }

    /**
     * The mode is recorded before the subclass switches visibility, so getQuestionMode is already
     * current inside the callback.
     */
    public void setQuestionMode(QuestionMode questionMode){
        this.questionMode=questionMode;
        onSetQuestionMode(questionMode);
    }

    public abstract void onSetQuestionMode(QuestionMode mode);
    /*
    Получение введенного значения в виде строки
     */
    public abstract String getContent();

    /*
    Получение признака пустоты поля
     */
    public abstract boolean isEmpty();

    /*
   Процедура, вызываемая при установке FormAnswer
    */
    public abstract void onSetFormAnswer(FormAnswer formAnswer);

    /*
     колбек результата действия
     по умолчанию она не реализована
      */
    public void  onActionResult(OnQuestionAction.Action action, Bundle result) {

    }

    /*
    Получение строки для превью вопроса
     */
    public String getPreviewText() {
        // Same emptiness rules as isEmptySourceValue, returning "" instead of null so the result
        // can go straight into a TextView.
        if (formAnswer!=null){
            if (formAnswer.getValue()==null) return  "";
            if ("".equals(formAnswer.getValue()))return  "";
            if ("null".equals(formAnswer.getValue())) return  "";

            return formAnswer.getValue();
        }else{
           return  "";

        }
    }
}

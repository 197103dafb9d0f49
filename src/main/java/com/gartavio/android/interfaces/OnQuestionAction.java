/*
 * Callback receiving an Action plus a Bundle; getAllActions returns a new array holding only
 * PHOTO.
 */
package com.gartavio.android.interfaces;

import android.os.Bundle;

public interface OnQuestionAction {

    enum Action {
        PHOTO;

        public static Action[] getAllActions(){
            Action[] actions = {PHOTO};
            return actions;
        }
    }

    void onQuestionAction(Action action, Bundle data);
}

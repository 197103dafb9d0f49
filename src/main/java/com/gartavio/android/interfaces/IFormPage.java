/*
 * Contract for a page that saves data, is shown, and animates saving.
 */
package com.gartavio.android.interfaces;

public interface IFormPage {
    boolean saveData(boolean showError);
    void onShowPage();
    void showSaveAnimation();
}

/*
 * Supplies the ordered page list for the child creation wizard: create, summary, height, weight,
 * then invitation. A new array is built on each call.
 */
package com.gartavio.android.framework;

import com.gartavio.android.activity.WizardActivity;

public class WizardHelper {

    public static final String PARAM_CHILD_REG_DATA = "PARAM_CHILD_REG_DATA";
    public static WizardActivity.Page[] childCreatePages() {
        return new WizardActivity.Page[]{
                WizardActivity.Page.CHILD_CREATE, WizardActivity.Page.CHILD_SUMMARY,
                WizardActivity.Page.CHILD_HEIGHT, WizardActivity.Page.CHILD_WEIGHT,
                WizardActivity.Page.CHILD_INVITATION};
    }

}

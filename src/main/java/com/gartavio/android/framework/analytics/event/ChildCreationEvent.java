/*
 * Event "Child Creation" that tags a page by both its number and one of four page-name constants.
 * The two values are independent, and the constructor does not check that they agree.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.StringDef;

import com.gartavio.android.framework.analytics.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChildCreationEvent extends Event {

    /**
     * SOURCE retention limits this check to lint, so at runtime pageName may hold any string.
     */
    @StringDef({PAGE_MAIN, PAGE_TASK, PAGE_HEIGHT, PAGE_WEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageName {
    }

    public static final String PAGE_MAIN = "Main";
    public static final String PAGE_TASK = "Task";
    public static final String PAGE_HEIGHT = "Height";
    public static final String PAGE_WEIGHT = "Weight";

    public ChildCreationEvent(int pageNum, @PageName String pageName) {
        super("Child Creation");

        putEventParam("Page Num", pageNum);
        putEventParam("Page Name", pageName);
    }
}

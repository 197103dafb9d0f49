/*
 * Event "Welcome" that names a page by its number and one of six name constants. The static
 * positionToPageName helper turns a zero-based position into one of those constants.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.StringDef;

import com.gartavio.android.framework.analytics.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WelcomeEvent extends Event {

    @StringDef({PAGE_ADVICES, PAGE_DIARY, PAGE_PROGRESS, PAGE_TASKS, PAGE_RELATIVES, PAGE_COMMUNITY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageName {
    }

    public static final String PAGE_ADVICES = "Advices";
    public static final String PAGE_DIARY = "Diary";
    public static final String PAGE_PROGRESS = "Progress";
    public static final String PAGE_TASKS = "Tasks";
    public static final String PAGE_RELATIVES = "Relatives";
    public static final String PAGE_COMMUNITY = "Community";

    public WelcomeEvent(int pageNum, @PageName String pageName) {
        super("Welcome");

        putEventParam("Page Num", pageNum);
        putEventParam("Page Name", pageName);
    }

    /**
     * Positions map in an order different from the constant declarations: 0 Advices, 1 Tasks, 2
     * Progress, 3 Diary, 4 Relatives, 5 Community. For example, position 3 gives "Diary", not
     * "Tasks".
     */
    public static String positionToPageName(int position) {
        String pageName;
        switch (position) {
            case 0:
                pageName = PAGE_ADVICES;
                break;

            case 1:
                pageName = PAGE_TASKS;
                break;

            case 2:
                pageName = PAGE_PROGRESS;
                break;

            case 3:
                pageName = PAGE_DIARY;
                break;

            case 4:
                pageName = PAGE_RELATIVES;
                break;

            case 5:
            // Position 5 and every other value, including negatives and 6 or above, fall through
            // to Community, so the method never returns null.
            default:
                pageName = PAGE_COMMUNITY;
                break;

        }

        return pageName;
    }
}

/*
 * Event "Sign Page" that tags which of the two sign pages, in or up, is shown.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.StringDef;

import com.gartavio.android.framework.analytics.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SignPageEvent extends Event {

    /**
     * This is a SOURCE-retained lint check only. The constant's text is sent as "Page Name", the
     * same key ChildCreationEvent and WelcomeEvent use.
     */
    @StringDef({PAGE_SIGN_IN, PAGE_SIGN_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageName {
    }

    public static final String PAGE_SIGN_IN = "Sign In";
    public static final String PAGE_SIGN_UP = "Sign Up";

    public SignPageEvent(@PageName String pageName) {
        super("Sign Page");

        putEventParam("Page Name", pageName);
    }
}

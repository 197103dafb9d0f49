/*
 * Event "Sign Button" that records which sign-in method was tapped, named by one of four string
 * constants.
 */
package com.gartavio.android.framework.analytics.event;

import androidx.annotation.StringDef;

import com.gartavio.android.framework.analytics.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SignButtonEvent extends Event {

    /**
     * Lint restricts btnName to these four constants, but SOURCE retention means nothing enforces
     * this at runtime; the value is sent as "Name", so BTN_VK is reported as "Vkontakte".
     */
    @StringDef({BTN_EMAIL, BTN_FACEBOOK, BTN_VK, BTN_SMS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BtnName {
    }

    public static final String BTN_EMAIL = "Email";
    public static final String BTN_FACEBOOK = "Facebook";
    public static final String BTN_VK = "Vkontakte";
    public static final String BTN_SMS = "SMS";

    public SignButtonEvent(@BtnName String btnName) {
        super("Sign Button");

        putEventParam("Name", btnName);
    }
}

/*
 * Declares the int codes for the screen that hosts a banner list; the IntDef lets tools check them
 * at compile time, and they exist only in source.
 */
package com.gartavio.android.framework.ad;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source screen for {@link AdWrapListAdapter}
 */
@IntDef({
        AdSourceScreen.TIMELINE,
        AdSourceScreen.TASK_LIST,
        AdSourceScreen.TASK_ASSISTANT
})
@Retention(RetentionPolicy.SOURCE)
public @interface AdSourceScreen {
    int TIMELINE = 0;
    int TASK_LIST = 1;
    int TASK_ASSISTANT = 2;
}

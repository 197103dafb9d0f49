/*
 * Shows a text block with a warning icon in front of it. It reuses the parent's HTML formatting
 * and puts a one-character span drawn by WarningIconSpan before the result, so all other text
 * styling comes from the parent unchanged.
 */
package com.gartavio.android.view.task.container;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.gartavio.android.framework.span.WarningIconSpan;

public class TaskAlertContainer extends TaskTextContainer {
    public TaskAlertContainer(Context context) {
        super(context);
    }

    public TaskAlertContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskAlertContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public CharSequence formatText(@NonNull String html) {
        // The single "!" character gives the span a one-character range to cover.
        SpannableString exclamation = SpannableString.valueOf("!");
        exclamation.setSpan(new WarningIconSpan(getContext()), 0, exclamation.length(), 0);
        return TextUtils.concat(exclamation, super.formatText(html));
    }
}

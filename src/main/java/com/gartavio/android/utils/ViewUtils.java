/*
 * Helpers that show and hide the soft keyboard through the system InputMethodManager and that
 * check how much of a view is on screen.
 */
package com.gartavio.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewUtils {

    public static final int MAX_PERCENT = 100;

    /**
     * A null view is ignored; otherwise the keyboard attached to the view's window is hidden, with
     * no flags.
     */
    public static void hideKeyboard(@Nullable final View view) {
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(@NonNull Context context, @NonNull IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Requests the keyboard for this view with SHOW_IMPLICIT, which marks the request as one the
     * user did not make directly.
     */
    public static void showKeyboard(@NonNull final View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isViewVisibleInListView(ListView listView, View view) {
        Rect listRect = new Rect();
        listView.getDrawingRect(listRect);
        int[] listLocation = new int[2];
        listView.getLocationOnScreen(listLocation);
        // getDrawingRect gives the list's own coordinates, so the rectangle is moved to the list's
        // screen position before it is compared with the view's screen position.
        listRect.offsetTo(listLocation[0], listLocation[1]);

        int[] elementLocation = new int[2];
        view.getLocationOnScreen(elementLocation);
        int viewTopLocation = elementLocation[1];
        int viewBottomLocation = viewTopLocation + view.getHeight();
        // The view's screen position is compared against the list's drawing rectangle moved to
        // screen coordinates; a view touching the top edge counts as not visible.
        return (viewTopLocation > listRect.top && listRect.bottom >= viewBottomLocation);
    }

    public static boolean isVisibleForPercent(@NonNull final Resources res
            , @NonNull final View view
            , @IntRange(from = 0, to = MAX_PERCENT) final int percent) {
        final Rect rect = new Rect();
        final int height = view.getHeight();
        final boolean visible = view.getGlobalVisibleRect(rect);
        // The visible share runs from the top of the visible rectangle to the bottom of the
        // screen, divided by the view height in integer math and capped at 100. With a 2000 px
        // screen, a top at 1900 and a height of 400, 100 * 100 / 400 = 25, so any percent up to 25
        // passes. A zero height returns false before the division.
        return visible && height != 0
                && Math.min((res.getDisplayMetrics().heightPixels - rect.top) * MAX_PERCENT / height, MAX_PERCENT) >= percent;
    }
}

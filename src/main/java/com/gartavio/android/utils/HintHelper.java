/*
 * Shows one-time showcase hints over views and tracks each hint key with two stored flags in
 * PreferenceManager: a displayed flag and a shown flag. showHint sets displayed before showing a
 * circular showcase and sets shown only when the showcase is dismissed. showHintRect sets both
 * flags before showing a rectangular showcase and returns it. isSomeHintCurrentlyDisplayed answers
 * from the displayed flags alone, and noneHintsAreDisplayed clears them for the eight keys handled
 * here. Every showcase takes its text from getHintTextResource.
 */
package com.gartavio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class HintHelper {

    /**
     * Switching on a null String throws NullPointerException, so hint must be non-null. Any key
     * not listed, for example "HINT_UNKNOWN", falls through to the same text as "HINT_FAB".
     */
    public static int getHintTextResource(String hint) {
        switch (hint) {

            case "HINT_FAVORITE":
                return R.string.hint_favorite;

            case "HINT_COMMENT":
                return R.string.hint_comment;

            case "HINT_LIKE":
                return R.string.hint_like;

            case "HINT_SHARE":
                return R.string.hint_share;

            case "HINT_TASKS":
                return R.string.hint_tasks;

            case "HINT_CHILD_ADD":
                return R.string.hint_add_child;

            case "HINT_TASK_COMPLETED":
                return R.string.hint_task_completed;

            case "HINT_FAB":
            default:
                return R.string.hint_fab;

        }
    }

    /**
     * Only the displayed flags are reset. The shown flags that showHint and showHintRect check are
     * left as they are, so hints already marked shown stay suppressed.
     */
    public static void noneHintsAreDisplayed(Context context) {
        PreferenceManager manager = PreferenceManager.getInstance(context);
        manager.setIsHintDisplayed("HINT_FAB", false);
        manager.setIsHintDisplayed("HINT_CHILD_ADD", false);
        manager.setIsHintDisplayed("HINT_COMMENT", false);
        manager.setIsHintDisplayed("HINT_FAVORITE", false);
        manager.setIsHintDisplayed("HINT_SHARE", false);
        manager.setIsHintDisplayed("HINT_LIKE", false);
        manager.setIsHintDisplayed("HINT_TASK_COMPLETED", false);
        manager.setIsHintDisplayed("HINT_TASKS", false);
    }

    public static void showHint(Activity activity, View target, final String hint, int delay) {
        final PreferenceManager manager = PreferenceManager.getInstance(activity);
        // A hint already marked shown, or a null target, makes the call a no-op with no flag
        // changes.
        if (!manager.isHintShown(hint) && target != null) {

            // The displayed flag is written before the delayed showcase appears, so
            // isSomeHintCurrentlyDisplayed already reports it during the delay.
            manager.setIsHintDisplayed(hint, true);

            new MaterialShowcaseView.Builder(activity)
                    .setTarget(target)
                    .setContentText(getHintTextResource(hint))
                    .setShape(new CircleShape(300))
                    .setDismissOnTouch(true)
                    .setDelay(delay)
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            // Shown is recorded only on dismissal, so a showcase that is never
                            // dismissed leaves the hint able to appear again on a later call.
                            manager.setIsHintShown(hint);
                        }
                    })
                    .build()
                    .show(activity);
        }
    }

    /**
     * Uses a delay of 150 and drops the returned view.
     */
    public static void showHintRect(Activity activity, View target, final String hint) {
        showHintRect(activity, target, hint, 150);
    }

    public static MaterialShowcaseView showHintRect(Activity activity, View target, final String hint, int delay) {
        final PreferenceManager manager = PreferenceManager.getInstance(activity);
        if (!manager.isHintShown(hint) && target != null) {

            // Both flags are set before showing, so unlike in showHint this hint counts as shown
            // even if its showcase is never dismissed.
            manager.setIsHintDisplayed(hint, true);
            manager.setIsHintShown(hint);

            MaterialShowcaseView showcaseView = new MaterialShowcaseView.Builder(activity)
                    .setTarget(target)
                    .setContentText(getHintTextResource(hint))
                    .setShape(new RectangleShape(target.getWidth(), target.getHeight()))
                    .setDismissOnTouch(true)
                    .setDelay(delay)
                    .build();

            showcaseView.show(activity);
            return showcaseView;
        }
        return null;
    }

    /**
     * The result only depends on the display flags. For the five grouped keys it is true when
     * any of the five is flagged, and any other key gives true unless that key is flagged itself.
     */
    public static boolean isSomeHintCurrentlyDisplayed(Context context, String hint) {
        PreferenceManager manager = PreferenceManager.getInstance(context);
        boolean isHintDisplayed = manager.isHintDisplayed(hint);
        // A hint that is itself already displayed yields false
        boolean isSomeDisplayed = false;
        if (!isHintDisplayed) {
            switch (hint) {
                case "HINT_FAB":
                case "HINT_CHILD_ADD":
                case "HINT_SHARE":
                case "HINT_TASKS":
                case "HINT_COMMENT":
                    boolean fab = manager.isHintDisplayed("HINT_FAB");
                    boolean child = manager.isHintDisplayed("HINT_CHILD_ADD");
                    boolean share = manager.isHintDisplayed("HINT_SHARE");
                    boolean tasks = manager.isHintDisplayed("HINT_TASKS");
                    boolean comment = manager.isHintDisplayed("HINT_COMMENT");
                    // Example: for "HINT_TASKS" with only "HINT_FAB" flagged the result is true;
                    // with none of the five flagged it is false.
                    isSomeDisplayed = fab || child || share || tasks || comment;
                    break;
                default:
                    isSomeDisplayed = true;
            }
        }
        return isSomeDisplayed;
    }
}

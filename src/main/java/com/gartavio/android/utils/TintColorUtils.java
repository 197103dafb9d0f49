/*
 * Picks colour, drawable and theme resource ids for gender-tinted screens. For ColorType.CHILDREN
 * the gender is the last child's, matched as "girl" or "boy"; for USER it is the account's,
 * matched in English or Russian forms; unmatched values leave a neutral default. The Context
 * overloads read those genders from PreferenceManager, while the String overloads take the gender
 * directly and apply the same rules.
 */
package com.gartavio.android.utils;

import android.content.Context;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;

public class TintColorUtils {

    public enum ColorType {
        USER, CHILDREN;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static ColorType[] allTypes() {
            return new ColorType[] {
                    USER, CHILDREN
            };
        }
    }

    /**
     * For a child gender of "girl" or "boy" the result is a drawable id, otherwise it is the
     * gray_tint colour id, so callers may get either kind. USER is never checked and always gets
     * gray_tint.
     */
    public static int getEnterCodeButtonColor(Context context, ColorType colorType) {
        int colorResId = R.color.gray_tint;

        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        if (colorType == ColorType.CHILDREN) {
            String gender = preferenceManager.getLastChildGender();
            if ("girl".equals(gender)) {
                colorResId = R.drawable.btn_enter_code_girl;
            } else if ("boy".equals(gender)) {
                colorResId = R.drawable.btn_enter_code_boy;
            }
        }
        return colorResId;
    }

    public static int getStatusBarColor(Context context, ColorType colorType) {
        int colorResId = R.color.gray_tint;

        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        if (colorType == ColorType.CHILDREN) {
            String gender = preferenceManager.getLastChildGender();
            if ("girl".equals(gender)) {
                colorResId = R.color.deep_pink_tint;
            } else if ("boy".equals(gender)) {
                colorResId = R.color.deep_cerulean_tint;
            }
        } else if (colorType == ColorType.USER) {
            // Requires a stored user account, since getGender is called on it directly.
            String gender = preferenceManager.getUserAccount().getGender();
            // Both the English codes and the Russian words for female and male are accepted.
            if ("female".equals(gender) || "женский".equals(gender)) {
                colorResId = R.color.deep_pink_tint;
            } else if ("male".equals(gender) || "мужской".equals(gender)) {
                colorResId = R.color.deep_cerulean_tint;
            }
        }
        return colorResId;
    }

    public static int getActionBarColor(Context context, ColorType colorType) {
        // The fallback here is silver_chalice, whereas the String overload of getActionBarColor
        // falls back to gray_tint for the same unmatched inputs.
        int colorResId = R.color.silver_chalice;

        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        if (colorType == ColorType.CHILDREN) {
            String gender = preferenceManager.getLastChildGender();
            if ("girl".equals(gender)) {
                colorResId = R.color.pink_background;
            } else if ("boy".equals(gender)) {
                colorResId = R.color.cerulean_background;
            }
        } else if (colorType == ColorType.USER) {
            String gender = preferenceManager.getUserAccount().getGender();
            if ("female".equals(gender) || "женский".equals(gender)) {
                colorResId = R.color.pink_background;
            } else if ("male".equals(gender) || "мужской".equals(gender)) {
                colorResId = R.color.cerulean_background;
            }
        }
        return colorResId;
    }

    /**
     * Same rules as the Context version with the gender supplied, e.g. ("male", USER) gives
     * deep_cerulean_tint and ("male", CHILDREN) gives gray_tint.
     */
    public static int getStatusBarColor(String gender, ColorType colorType) {
        int colorResId = R.color.gray_tint;

        if (colorType == ColorType.CHILDREN) {
            if ("girl".equals(gender)) {
                colorResId = R.color.deep_pink_tint;
            } else if ("boy".equals(gender)) {
                colorResId = R.color.deep_cerulean_tint;
            }
        } else if (colorType == ColorType.USER) {
            if ("female".equals(gender) || "женский".equals(gender)) {
                colorResId = R.color.deep_pink_tint;
            } else if ("male".equals(gender) || "мужской".equals(gender)) {
                colorResId = R.color.deep_cerulean_tint;
            }
        }
        return colorResId;
    }

    public static int getActionBarColor(String gender, ColorType colorType) {
        int colorResId = R.color.gray_tint;
        if (colorType == ColorType.CHILDREN) {
            if ("girl".equals(gender)) {
                colorResId = R.color.pink_background;
            } else if ("boy".equals(gender)) {
                colorResId = R.color.cerulean_background;
            }
        } else if (colorType == ColorType.USER) {
            if ("female".equals(gender) || "женский".equals(gender)) {
                colorResId = R.color.pink_background;
            } else if ("male".equals(gender) || "мужской".equals(gender)) {
                colorResId = R.color.cerulean_background;
            }
        }
        return colorResId;
    }

    /**
     * Anything but "girl", including null, gives the Boy theme.
     */
    public static int getFormTheme(Context context) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        return "girl".equals(preferenceManager.getLastChildGender())
                ? R.style.GartavioTheme_Girl
                : R.style.GartavioTheme_Boy;
    }

    public static int getBackgroundColor(Context context, boolean withAlpha) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        return getBackgroundColor(preferenceManager.getLastChildGender(), withAlpha);
    }

    public static int getBackgroundColor(String gender, boolean withAlpha) {
        int colorResId = R.color.silver_chalice;
        // withAlpha selects the pink86 or cerulean86 resources over the plain ones. Null or any
        // other gender gives silver_chalice whatever withAlpha is.
        if ("girl".equals(gender)) {
            colorResId = withAlpha
                    ? R.color.pink86_background
                    : R.color.pink_background;
        } else if ("boy".equals(gender)) {
            colorResId = withAlpha
                    ? R.color.cerulean86_background
                    : R.color.cerulean_background;
        }
        return colorResId;
    }

    /**
     * Same as the two-argument Context version with withAlpha set to true.
     */
    public static int getBackgroundColor(Context context) {
        return getBackgroundColor(context, true);
    }
}

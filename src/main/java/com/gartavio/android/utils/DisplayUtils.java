/*
 * Converts scale-independent and density-independent units to pixels and reads display rotation,
 * density and size from the system WindowManager service. The rotation methods share
 * displayRotation, which isLandscape and displayRotationInDegrees build on. It also toggles
 * full-screen and keep-screen-on window flags for an activity.
 */
package com.gartavio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class DisplayUtils {

    public static int spToPx(Context context, int sp) {
        // Uses the display's font scaling and rounds to the nearest pixel, e.g. 14 sp at scaled
        // density 2.0 gives 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int dpiToPx(Context context, int dpi) {
        // Despite the name, the value is treated as dp, e.g. 10 at density 1.5 gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, context.getResources().getDisplayMetrics()));
    }

    /**
     * Only rotation away from the natural orientation is tested: 90 or 270 degrees count as
     * landscape, while 0 and 180 do not.
     */
    public static boolean isLandscape(Context context) {
        int rotation = displayRotation(context);

        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    public static int displayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    public static int displayRotationInDegrees(Context context) {
        int rotation = displayRotation(context);
        return surfaceRotationInDegrees(rotation);
    }

    /**
     * Unknown rotation codes fall through to 0 degrees.
     */
    public static int surfaceRotationInDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * Thresholds are checked from highest to lowest, e.g. 2.625 gives "xhdpi", and anything below
     * 1.5 gives "mdpi".
     */
    public static String getDensityName(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        return "mdpi";
    }

    public static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Real metrics include system bars. Example: 480x800 at 240 dpi is 2 by 3.33 inches, about
     * 3.89 diagonal, and density 1.5 makes it small.
     */
    public static boolean isSmallScreen(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int dpi = metrics.densityDpi;
        float widthInches = (float) widthPixels / dpi;
        float heightInches = (float) metrics.heightPixels / dpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        return metrics.density < 2 && diagonalInches <= 4;
    }

    /**
     * Adds or clears FLAG_FULLSCREEN on the activity's current window.
     */
    public static void manageFullScreenFeature(@NonNull Activity activity, boolean isFullScreen) {
        if (isFullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void manageKeepScreenOnFeature(@NonNull Activity activity, boolean isKeepScreenOn) {
        if (isKeepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}

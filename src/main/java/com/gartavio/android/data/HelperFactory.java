/*
 * Static holder for the DatabaseHelper obtained from OrmLite's reference-counted
 * OpenHelperManager; getHelper returns null until setHelper runs and again after releaseHelper.
 */
package com.gartavio.android.data;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class HelperFactory {

    public static DatabaseHelper helper;

    public static DatabaseHelper getHelper() {
        return helper;
    }

    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        helper = null;
    }

    public static void setHelper(Context context) {
        helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

}

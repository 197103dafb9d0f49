/*
 * Reports whether a service of the given class is running by scanning
 * ActivityManager.getRunningServices for a component whose class name equals the class's canonical
 * name. A missing ActivityManager or no match gives false.
 */
package com.gartavio.android.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServicesUtils {

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        String serviceName = serviceClass.getCanonicalName();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service != null && serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

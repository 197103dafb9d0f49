/*
 * Handles app links. checkAppLink looks at the launching intent; for a stored unread notification
 * it sends a notification-check API request and clears the matching badge count in preferences.
 * That count is keyed either by the post UUID or by the type ordinal plus a numeric id from the
 * URI. webUriToAppLink rewrites website URIs into the app's own scheme. restoreUriIntent wraps a
 * URI for internal viewing, and getRecoverableIntent reads back an intent stored under
 * RESTORE_INTENT. The remaining helpers parse path segments to build the count keys.
 */
package com.gartavio.android.framework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Notification;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class AppLinks {

    /**
     * Extra key for a stored intent, read back by getRecoverableIntent.
     */
    public static final String RESTORE_INTENT = "GARTAVIO_APP_LINKS.RESTORE_INTENT";

    /**
     * Returns true whenever the intent carries data, whether or not a notification was found or
     * cleared; false only when the activity, intent or data is missing.
     */
    public static boolean checkAppLink(Activity activity) {

        if (activity == null || activity.getIntent() == null) return false;

        Intent intent = activity.getIntent();

        if (intent.getData() == null) return false;

        // only set from a stored unread notification
        Uri webNotificationUri = null;

        // The type from the extra is used unless an unread stored notification supplies its own.
        String notificationType = intent.getStringExtra("NOTIFICATION_INTENT_TYPE");
        int notificationId = intent.getIntExtra("NOTIFICATION_INTENT_ID", 0);
        // An id of 0 (the default when the extra is absent) or below skips the database lookup.
        if (notificationId > 0) {
            Notification notification = null;
            try {
                notification = HelperFactory.getHelper().getNotificationDao().getNotification(notificationId);
            } catch (SQLException e) {
                // A database error is only printed and handled as if no notification were stored.
                e.printStackTrace();
            }
            // For a read notification the URI stays null, yet the extra's type still clears a
            // count below, with getId returning 0.
            if (notification != null && !notification.getRead()) {
                notificationType = notification.getType().toString();
                webNotificationUri = Uri.parse(notification.getWebUri());
                Request notificationCheckApiRequest = ApiRequest.notificationCheck(notificationId);
                // Sent with a null listener, so no result is handled here.
                ApiRequestManager.get().execute(notificationCheckApiRequest, null);
            }
        }

        // Nothing is cleared when no type is known.
        if (!TextUtils.isEmpty(notificationType)) {
            if (isPostNotification(webNotificationUri)
                    && !TextUtils.isDigitsOnly(webNotificationUri.getLastPathSegment())) {
                // Post notifications clear their count by the post UUID taken from the last path
                // segment; a numeric post ID is keyed like the other types below.
                PreferenceManager.getInstance(activity).clearNotificationCount(getPostUUID(webNotificationUri));
            } else {
                Notification.Type notifType = Notification.parseType(notificationType);
                // For example, a type with ordinal 3 and a URI ending in badge/12 gives key 15; a
                // null URI adds 0, leaving the ordinal alone.
                int typeIndex = notifType.ordinal() + getId(webNotificationUri);
                PreferenceManager.getInstance(activity).clearNotificationCount(typeIndex);
            }
        }

        return true;
    }


    @NonNull
    public static Intent restoreUriIntent(@NonNull Uri uri) {
        // No component is set, so the intent resolves by its action and data.
        Intent intent = new Intent();
        intent.setAction("com.gartavio.android.action.ACTION_INTERNAL_VIEW");
        intent.setData(uri);
        return intent;
    }

    public static Uri webUriToAppLink(Uri uri) {

        if (uri == null) return null;

        Uri webSiteUri = Uri.parse("https://app.example/");
        // Only URIs on the site host parsed above are rewritten; URIs on any other host come back
        // unchanged.
        if (!webSiteUri.getHost().equals(uri.getHost())) return uri;

        List<String> segments = uri.getPathSegments();
        // A URI with a bare host and no path is returned as is.
        if (segments == null || segments.isEmpty()) return uri;

        switch (segments.get(0)) {
            case "post":
                if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(1)) && TextUtils.isDigitsOnly(segments.get(1))) {
                    return Uri.parse("gartavio://post/" + segments.get(1));
                }
                break;
            case "course":
                if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(1))) {
                    return Uri.parse("gartavio://course/" + segments.get(1));
                }
                break;
            case "account":
                // Any path that starts with account maps to settings, whatever follows.
                return Uri.parse("gartavio://settings");
            case "user":
                if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(1))) {
                    return Uri.parse("gartavio://user/profile/alias/" + segments.get(1));
                }
                break;
            case "child":
                if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(1)) && TextUtils.isDigitsOnly(segments.get(1))) {
                    return Uri.parse("gartavio://child/profile/relatives/" + segments.get(1));
                }
                break;
            case "badge":
                if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(1)) && TextUtils.isDigitsOnly(segments.get(1))) {
                    // Badge links keep a trailing slash, unlike the other targets.
                    return Uri.parse("gartavio://badge/" + segments.get(1) + "/");
                }
                break;
            case "invite":
                if (segments.size() > 1 && !TextUtils.isEmpty(segments.get(1))) {
                    return Uri.parse("gartavio://invite/" + segments.get(1));
                }
                break;
        }

        // Reached for unknown first segments and for failed checks; returns the input URI.
        return uri;
    }

    public static boolean isPostNotification(Uri uri) {
        if (uri == null) return false;

        List<String> segments = uri.getPathSegments();
        // A "post" segment anywhere in the path counts, not only the first one.
        if (segments == null || segments.isEmpty() || !segments.contains("post")) return false;

        return true;
    }

    public static int getId(Uri uri) {
        if (uri == null) return 0;

        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) return 0;

        // Only these paths yield an id, taken from the last segment: child/profile/relatives/9
        // gives 9.
        if (segments.contains("post") || segments.contains("child") || segments.contains("badge"))
            return Integer.parseInt(uri.getLastPathSegment());
        else return 0;
    }

    public static UUID getPostUUID(Uri uri) {
        // Expects the last segment in UUID form; checkAppLink calls this only after that segment
        // fails the digits-only check.
        return UUID.fromString(uri.getLastPathSegment());
    }

    public static Intent getRecoverableIntent(Activity activity) {
        if (activity == null || activity.getIntent() == null) return null;
        // Returns null when no intent was stored under RESTORE_INTENT.
        return activity.getIntent().getParcelableExtra(AppLinks.RESTORE_INTENT);
    }
}

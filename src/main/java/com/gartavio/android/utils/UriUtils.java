package com.gartavio.android.utils;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class UriUtils {

    public static final String HOST = Uri.parse("https://courses.example/").getHost();

    @NonNull
    public static String buildInAppCourseUri(int courseId) {
        return "gartavio://course/" + courseId;
    }

    @NonNull
    public static String buildInAppTaskUri(int courseId, int taskId) {
        return "gartavio://task/" + courseId + "/" + taskId;
    }

    /**
     * True for the custom scheme, matched case-sensitively, or for http or https (matched ignoring
     * case) whose host equals HOST ignoring case; a null host fails the check.
     */
    public static boolean isGartavioLink(@NonNull final Uri uri) {
        final boolean isHttp = "http".equalsIgnoreCase(uri.getScheme())
                || "https".equalsIgnoreCase(uri.getScheme());
        final String host = uri.getHost();
        return "gartavio".equals(uri.getScheme()) || (isHttp && HOST.equalsIgnoreCase(host));
    }
}

/*
 * Queues image downloads with the system DownloadManager, either to the shared Downloads folder or
 * to the app's own external Downloads folder. Both paths name the file with generateFileName.
 */
package com.gartavio.android.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;

public class DownloadHelper {
    @NonNull
    public static String generateFileName(@NonNull Uri uri) {
        // The name starts with the current time in milliseconds, so two calls in the same
        // millisecond give the same name.
        String fileName = System.currentTimeMillis() + "";
        String scheme = uri.getScheme();
        if (scheme != null) {
            // Only http(s) URIs keep the extension of the last path segment, e.g. "pic.png" gives
            // ".png" and "a.tar.gz" gives ".gz". Every other case falls back to ".jpg".
            if (scheme.equals("https") || scheme.equals("http")) {
                String path = uri.getLastPathSegment();
                if (path != null) {
                    if (path.lastIndexOf(".") != -1) {
                        fileName += path.substring(path.lastIndexOf("."));
                    } else {
                        fileName += ".jpg";
                    }
                } else {
                    fileName += ".jpg";
                }
            } else {
                fileName += ".jpg";
            }
        } else {
            fileName += ".jpg";
        }
        return fileName;
    }

    public static void downloadPhoto(@NonNull Context context, @NonNull Uri uri) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The completion notification stays after the download ends.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, generateFileName(uri));
        downloadManager.enqueue(request);
    }

    public static void downloadPhotoToExternalFiles(@NonNull Context context, @NonNull Uri uri) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The app-specific directory needs no shared storage location, and the notification shows
        // only while the download runs.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, generateFileName(uri));
        downloadManager.enqueue(request);
    }
}

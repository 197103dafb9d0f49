package com.gartavio.android.framework;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Turns the Uri the image cropper returns into a file path.
 */
public class StorageUtil {

    /**
     * The cropper writes to a file Uri (see MediaChooser), so its path is the file path. A
     * scheme-less Uri is taken as a plain path. Other Uris, such as content Uris, give null.
     */
    @Nullable
    public static String getPath(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        return null;
    }
}

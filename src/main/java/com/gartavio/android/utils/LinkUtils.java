/*
 * Opens a link with whatever activity handles ACTION_VIEW for it, first checking through
 * PackageManager that one resolves. When none does, a short generic error toast is shown instead,
 * so startActivity is never reached without a handler.
 */
package com.gartavio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gartavio.android.R;

public class LinkUtils {

    public static boolean canResolveIntent(@NonNull Context context, @NonNull Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void showLinkError(@NonNull Context context) {
        Toast.makeText(context, R.string.error_universal, Toast.LENGTH_SHORT).show();
    }

    public static void launchIntentViaLink(@NonNull Context context, @NonNull String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            showLinkError(context);
        }
    }
}

/*
 * Converts a tap on an upload notification into an action on the stored upload and on PostService.
 * The intent extras give the status, the upload id and the post id. The notification is closed
 * first, and then the status picks the branch. Retry and cancel read or change the Upload and
 * UploadMedia rows through HelperFactory. A database error is printed and ends that branch, with
 * nothing more done.
 */
package com.gartavio.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartavio.android.activity.ViewPostActivity;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.service.PostService;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Handles the actions of PostService's upload notification (extras "UPLOAD_STATUS", "POST_ID",
 * "UPLOAD_ID"; the upload id is also the notification id). Every action closes the notification
 * through PostService; retry starts the upload again, cancel drops it, and a tap on the
 * "upload complete" notification opens the post.
 */
public class PhotoReceiver extends BroadcastReceiver {

    /**
     * These are the values of the "UPLOAD_STATUS" extra. A missing extra reads as 0, which matches
     * no case, so the tap only closes the notification.
     */
    public static final int UPLOAD_CANCEL = 1;
    public static final int UPLOAD_RETRY = 2;
    public static final int UPLOAD_SUCCESS = 3;
    public static final int UPLOAD_FAILURE = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("UPLOAD_STATUS", 0);
        int uploadId = intent.getIntExtra("UPLOAD_ID", 0);
        // This is null when the extra is absent; only the success branch uses it.
        UUID postId = (UUID) intent.getSerializableExtra("POST_ID");

        // This runs for every status before the switch, failure and unknown values included.
        closeNotification(context, uploadId, status);

        switch (status) {
            case UPLOAD_RETRY:
                retryUpload(context, uploadId);
                break;
            case UPLOAD_CANCEL:
                cancelUpload(uploadId);
                break;
            case UPLOAD_SUCCESS:
                // Without a post id, a tap on "upload complete" only closes the notification.
                if (postId != null) {
                    Intent postIntent = ViewPostActivity.Make(context, postId, false, false);
                    // A receiver's context is not an activity, so the new-task flag is needed to
                    // start one.
                    postIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(postIntent);
                }
                break;
        }
    }

    /**
     * PostService treats a start without "upload_item" as "close notification <id>".
     */
    public final void closeNotification(Context context, int uploadId, int status) {
        Intent intent = new Intent(context, PostService.class);
        intent.putExtra("id", uploadId);
        intent.putExtra("UPLOAD_STATUS", status);
        context.startService(intent);
    }

    public final void retryUpload(Context context, int uploadId) {
        try {
            Upload upload = HelperFactory.getHelper().getUploadDao().getUploadByID(uploadId);
            // If the row is already gone, for example after a cancel, the retry does nothing.
            if (upload == null) return;
            upload.setStatus(Upload.Status.UPLOADING);
            HelperFactory.getHelper().getUploadDao().createOrUpdate(upload);

            Intent intent = new Intent(context, PostService.class);
            // Carrying "upload_item" is what makes PostService upload instead of closing a
            // notification.
            intent.putExtra("upload_item", upload);
            context.startService(intent);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public final void cancelUpload(int uploadId) {
        try {
            // The upload row goes first; if that delete throws, its media rows are kept.
            HelperFactory.getHelper().getUploadDao().deleteUploadById(uploadId);
            HelperFactory.getHelper().getUploadMediaDao().deleteMediaByUploadId(uploadId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Uploads a post's photos one at a time and then publishes the post, then reports the outcome on
 * an event bus and in notifications. Each start intent carries an Upload; a background task sends
 * the first pending photo or, if none are pending, the status request itself. The shared
 * requestListener chains each finished photo upload into the next one, and finally into the status
 * request, and turns the status response into a success event. The service subscribes to its own
 * success and failure events to update notifications, clean up records and stop itself once the
 * upload table is empty. Notifications appear only when hasLargeMedia was set by the last started
 * upload.
 */
package com.gartavio.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.Const;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.broadcast.PhotoReceiver;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.upload.UploadFailedEvent;
import com.gartavio.android.data.bus.event.upload.UploadPreparingEvent;
import com.gartavio.android.data.bus.event.upload.UploadSuccessEvent;
import com.gartavio.android.data.dao.UploadMediaDAO;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.UploadMedia;
import com.gartavio.android.framework.image.RoundedPostprocessor;
import com.gartavio.android.utils.ImageUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

public class PostService extends Service {

    private static final int UPLOAD_CANCEL = 1;
    private static final int UPLOAD_RETRY = 2;
    private static final int UPLOAD_SUCCESS = 3;
    private static final int UPLOAD_FAILURE = 4;
    private static final String CHANNEL_DEFAULT_ID = "upload_default_channel";
    private static final String CHANNEL_START_ID = "upload_start_channel";

    /**
     * Assigned in startUploadNotification and lazily in cancelNotification, so it stays null until
     * one of them runs.
     */
    private NotificationManager notificationManager;
    /**
     * UUID of the last post the server confirmed; createActionIntent puts it into every
     * notification action as POST_ID.
     */
    private UUID postUuid;
    /**
     * Copied from the last start intent and forwarded untouched in UploadSuccessEvent.
     */
    private boolean firstStatus;
    /**
     * Set by checkLargeMedia for the most recently started upload. The show* methods and
     * closeNotification read it, so one large upload enables notifications for any upload handled
     * afterwards.
     */
    private boolean hasLargeMedia = false;


    /**
     * Shared by every photo and status request this service issues; each request carries its
     * upload id as "upload_id", which is how responses are matched back to database rows.
     */
    private final ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestFinished(@NonNull Request request, Bundle bundle) {
            // Read from the request rather than the response bundle, so it is present for both
            // result types.
            int uploadId = request.getInt("upload_id");
            String slug = bundle.getString("photo_slug");
            // anything but the photo upload is the status post itself
            if (request.getRequestType() == ApiRequest.REST_PHOTO_UPLOAD) {
                // Records the server slug for the photo just sent and either sends the next
                // pending photo or, when none remain, the status request.
                saveSlugAndUpload(slug, uploadId);
            } else {
                // Both the field and a fresh copy are set; the field is later used as POST_ID in
                // notification actions.
                postUuid = UUID.fromString(bundle.getString("uuid"));
                int taskRootId = bundle.getInt("task_id");
                // A task id of 0 from the bundle is replaced with the upload's stored task id
                // inside postUploadSuccess.
                postUploadSuccess(uploadId, UUID.fromString(postUuid.toString()), taskRootId);
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            int uploadId = request.getInt("upload_id");
            // Any failed request, photo or status, ends the whole upload through
            // UploadFailedEvent; no further photos are sent for it.
            postUploadFailure(uploadId, exception);
        }
    };

    // media that has not been uploaded yet carries the literal slug "null"
    public boolean isLocalPath(String path) {
        return "null".equals(path);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is needed before any upload completes, because success and failure arrive
        // only as bus events handled by this same instance.
        EventBusProvider.get().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusProvider.safeUnregister(this);
        super.onDestroy();
        // Listeners are also passed per request to execute, so removing it here stops late
        // responses from reaching a destroyed service.
        ApiRequestManager.get().removeListener(requestListener);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A restarted service can get a null intent, and an intent without extras cannot hold an
        // upload, so both just defer to the default return value.
        if (intent == null || intent.getExtras() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        final Upload upload = intent.getExtras().getParcelable("upload_item");
        if (upload == null) {
            // An intent without an upload is treated as a notification action: its "id" and
            // "UPLOAD_STATUS" extras drive closeNotification.
            closeNotification(getBaseContext(), intent);
        } else {
            firstStatus = intent.getBooleanExtra("FIRST_STATUS", false);
            boolean isTaskRootPost = intent.getBooleanExtra("is_task_root", false);
            // Runs on the main thread before the background work, so hasLargeMedia and
            // notificationManager are already set when responses arrive.
            startUploadNotification(upload, isTaskRootPost);
            // Database reads and request dispatch happen off the main thread; the task returns
            // nothing, and results come back through requestListener.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    postPreparingEvent(upload.getId());
                    // Post modes without a case here get the preparing event but no request, so
                    // such an upload only ends if it is removed some other way.
                    switch (upload.getPostMode()) {
                        case PHOTO_OR_TEXT:
                            uploadPostMedia(upload);
                            break;
                        case MILESTONE_HEIGHT:
                        case MILESTONE_WEIGHT:
                            uploadMilestone(upload);
                            break;
                    }
                    return null;
                }
            }.execute();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app away marks every stored upload as failed and clears its notification, so
        // records stay in the table.
        cancelAllUploads();
        super.onTaskRemoved(rootIntent);
    }

    @Subscribe
    public void onUploadDone(@NonNull UploadSuccessEvent event) {
        // Text-only posts have no media, so their notification is just cancelled rather than
        // replaced with a success message.
        if (hasUploadMedia(event.uploadId)) {
            showUploadSucceeded(event.uploadId);
        } else {
            cancelNotification(getBaseContext(), event.uploadId);
        }
        // Deleting the rows before the count check lets the last finished upload bring the count
        // to zero and stop the service.
        deleteUploadRecords(event.uploadId);
        if (noUploadsRemain()) {
            stopSelf();
        }

    }

    @Subscribe
    public void onUploadFailed(@NonNull UploadFailedEvent event) {
        // Unlike success, the records are kept with status FAIL_UPLOAD, so the upload still counts
        // in noUploadsRemain and the service keeps running.
        markUploadFailed(event.uploadId);
        if (hasUploadMedia(event.uploadId)) {
            showUploadFailed(event.uploadId);
        }
        if (noUploadsRemain()) {
            stopSelf();
        }
    }

    public void closeNotification(Context context, Intent intent) {
        // Bundle.getInt gives 0 for missing keys; 0 matches none of the status constants 1 to 4,
        // so such an intent only cancels notification 0.
        int notificationId = intent.getExtras().getInt("id");
        int uploadStatus = intent.getExtras().getInt("UPLOAD_STATUS");
        cancelNotification(context, notificationId);
        if (uploadStatus == UPLOAD_SUCCESS || uploadStatus == UPLOAD_FAILURE) {
            // While a large upload is tracked, the service stays alive after a success or failure
            // action.
            if (!hasLargeMedia) {
                stopSelf();
            }
        }
    }

    /**
     * A fresh random request code keeps each PendingIntent distinct; with FLAG_UPDATE_CURRENT an
     * equal intent under the same code would overwrite the extras of an earlier notification's
     * actions.
     */
    private int randomRequestCode() {
        Random random = new Random();
        return random.nextInt();
    }

    /**
     * Returns null both when no row exists and when the query throws, so callers cannot tell the
     * two apart.
     */
    private Upload findUpload(Integer uploadId) {
        try {
            return HelperFactory.getHelper().getUploadDao().getUploadByID(uploadId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cancelAllUploads() {
        try {
            List<Upload> uploadList = HelperFactory.getHelper().getUploadDao().queryForAll();
            for (Upload upload : uploadList) {
                if (upload != null) {
                    // The manager is still null if no notification has been shown in this process.
                    if (notificationManager != null) {
                        notificationManager.cancel(upload.getId());
                    }
                    markUploadFailed(upload.getId());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the notification only after trying to load the upload's first photo as a rounded large
     * icon; with no media it notifies at once without an icon.
     */
    private void notifyWithLargeIcon(final NotificationCompat.Builder builder, final int uploadId, @Nullable final String text) {
        UploadMedia media = getFirstMedia(uploadId);
        if (media != null) {
            String path = media.getSourcePath();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Source paths are stored as plain file paths, so the file scheme is prepended to form
            // a URI the image pipeline accepts.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                    .setRequestPriority(Priority.HIGH)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setPostprocessor(new RoundedPostprocessor(getResources()))
                    .build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    imagePipeline.fetchDecodedImage(imageRequest, getApplicationContext());
            // Callbacks run on the UI thread, so the notify calls below happen there rather than
            // on a pipeline thread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // The decode is asynchronous, so the upload may have failed in the meantime.
                    // Example: a start notification whose icon arrives after the failure
                    // notification would hide it, so only the failure text is allowed through once
                    // the status is FAIL_UPLOAD.
                    Upload upload = findUpload(uploadId);
                    if (upload != null && upload.getStatus() == Upload.Status.FAIL_UPLOAD &&
                            !getString(R.string.post_service_upload_failed).equals(text)) return;
                    builder.setLargeIcon(bitmap);
                    notificationManager.notify(uploadId, builder.build());
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A cancelled fetch still shows the notification, keeping whatever large icon
                    // the builder already had.
                    notificationManager.notify(uploadId, builder.build());
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    builder.setLargeIcon(null);
                    notificationManager.notify(uploadId, builder.build());
                }
            }, UiThreadImmediateExecutorService.getInstance());
        } else {
            builder.setLargeIcon(null);
            notificationManager.notify(uploadId, builder.build());
        }
    }

    /**
     * Usable before startUploadNotification has run, for example when the service is started only
     * to close a notification.
     */
    private void cancelNotification(Context context, Integer uploadId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(uploadId);
    }


    /**
     * Called after each photo upload succeeds: the first local media row of the upload takes the
     * returned slug, then the next local row, if any, is uploaded.
     */
    private void saveSlugAndUpload(String slug, int id) {
        try {
            UploadMediaDAO uploadMediaDAO = HelperFactory.getHelper().getUploadMediaDao();
            // Looked up twice: once to store the slug, and again after the update to find the next
            // media still marked local.
            UploadMedia uploadMedia = uploadMediaDAO.getLocalUploadMedia(id);
            if (uploadMedia != null) {
                uploadMedia.setSourceSlug(slug);
                uploadMediaDAO.update(uploadMedia);
            }
            String path = null;
            UploadMedia media = uploadMediaDAO.getLocalUploadMedia(id);
            if (media != null) {
                path = media.getSourcePath();
            }
            if (path != null) {
                uploadPhoto(id, path);
            } else {
                // All photos are uploaded, so every slug of the upload, old and new, goes into the
                // status request.
                List<UploadMedia> uploadMediaList = getUploadMedia2(id);
                List<String> list = new ArrayList<>();
                for (UploadMedia val : uploadMediaList) {
                    list.add(val.getSourceSlug());
                }
                // ArrayList.toString joins the slugs as, for example, "[a1, b2]"; an empty list
                // gives "[]".
                sendStatusUpdate(id, list.toString());
                showUploadProgress(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the upload row and its media rows are removed; a failure in the first delete skips the
     * second.
     */
    private void deleteUploadRecords(Integer uploadId) {
        try {
            HelperFactory.getHelper().getUploadDao().deleteUploadById(uploadId);
            HelperFactory.getHelper().getUploadMediaDao().deleteMediaByUploadId(uploadId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private UploadMedia getFirstMedia(int uploadId) {
        try {
            return HelperFactory.getHelper().getUploadMediaDao().getFirstUploadMedia(uploadId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private UUID newRandomUuid() {
        return UUID.randomUUID();
    }

    @NonNull
    private List<UploadMedia> getUploadMedia2(int uploadId) {
        try {
            return HelperFactory.getHelper().getUploadMediaDao().getUploadMedia(uploadId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Example: a 500-byte file outside a task root gives false and suppresses notifications; a
     * 2000-byte file, or any task-root post, gives true. A missing file reports length 0.
     */
    private boolean checkLargeMedia(String filePath, boolean isTaskRootPost) {
        if (filePath == null) return false;
        long fileSize = new File(filePath).length();
        // The result is also stored in the shared field, so each start overwrites the value left
        // by the previous upload.
        hasLargeMedia = fileSize > 1000 || isTaskRootPost;
        return hasLargeMedia;
    }


    private boolean hasUploadMedia(int uploadId) {
        return !getUploadMedia2(uploadId).isEmpty();
    }

    private boolean noUploadsRemain() {
        boolean res = true;
        try {
            // If counting fails the default stays true, so the caller stops the service instead of
            // leaving it running.
            res = HelperFactory.getHelper().getUploadDao().countOfUploads() == 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Nothing is written when the upload row is already gone, for example after a success deleted
     * it.
     */
    private void markUploadFailed(Integer uploadId) {
        Upload upload = findUpload(uploadId);
        if (upload == null) return;
        upload.setStatus(Upload.Status.FAIL_UPLOAD);
        try {
            HelperFactory.getHelper().getUploadDao().createOrUpdate(upload);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void sendStatusUpdate(Integer uploadId, String slug) {
        Upload upload = findUpload(uploadId);
        if (upload == null) {
            return;
        }

        Request request;
        // An upload already holding a real post id edits that post; the empty UUID marks a new
        // post.
        if (!Const.EMPTY_UUID.equals(upload.getPostId())) {
            request = ApiRequest.statusesEditWithPhoto(upload, slug);
        } else {
            request = ApiRequest.statusesUpdateWithPhoto(upload, slug);
        }
        ApiRequestManager.get().execute(request, requestListener);
    }

    private void ensureNotificationChannel(@NonNull NotificationManager notificationManager, @NonNull String channelId) {
        // Channels exist only from Android 8.0 (API 26); earlier versions use the builder's
        // defaults instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        // An existing channel is returned untouched, so settings chosen on first creation, or
        // later by the user, persist.
        if (notificationChannel != null) return;

        boolean addSound = false;
        // Only the start channel enables lights and vibration; both channels have sound switched
        // off by the null sound.
        if (CHANNEL_START_ID.equals(channelId)) {
            addSound = true;
        }
        NotificationChannel pushChannel = new NotificationChannel(channelId, "Uploads", NotificationManager.IMPORTANCE_DEFAULT);
        pushChannel.canShowBadge();
        pushChannel.enableLights(addSound);
        pushChannel.enableVibration(addSound);
        pushChannel.setSound(null, null);
        notificationManager.createNotificationChannel(pushChannel);
    }

    private void showUploadSucceeded(int uploadId) {
        // The guard also means notificationManager was set, since hasLargeMedia becomes true only
        // in startUploadNotification, just before it assigns the manager.
        if (!hasLargeMedia) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), CHANNEL_DEFAULT_ID);
        builder.setSmallIcon(ImageUtils.getNotificationIcon())
                .setContentTitle(getString(R.string.post_service_upload_title))
                .setContentText(getString(R.string.post_service_upload_succeed))
                .setContentIntent(createActionIntent(UPLOAD_SUCCESS, uploadId))
                .setProgress(0, 0, false)
                .setDefaults(0);
        ensureNotificationChannel(notificationManager, CHANNEL_DEFAULT_ID);
        // Passing null text lets the icon callback drop this notification if the upload has
        // meanwhile failed.
        notifyWithLargeIcon(builder, uploadId, null);
    }

    private void showUploadProgress(int uploadId) {
        if (!hasLargeMedia) return;
        if (hasUploadMedia(uploadId)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), CHANNEL_DEFAULT_ID);
            builder.setSmallIcon(ImageUtils.getNotificationIcon())
                    .setContentTitle(getString(R.string.post_service_upload_title))
                    .setContentText(getString(R.string.post_service_upload_succeed))
                    .setContentIntent(createActionIntent(UPLOAD_FAILURE, uploadId))
                    .setProgress(0, 0, true)
                    .setDefaults(0);
            ensureNotificationChannel(notificationManager, CHANNEL_DEFAULT_ID);
        }
    }

    private void showUploadFailed(int uploadId) {
        if (!hasLargeMedia) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), CHANNEL_DEFAULT_ID);
        // The same text is passed to notifyWithLargeIcon, which compares it so this notification
        // is still shown after the status becomes FAIL_UPLOAD.
        final String text = getString(R.string.post_service_upload_failed);
        builder.setSmallIcon(ImageUtils.getNotificationIcon())
                .setContentTitle(getString(R.string.post_service_upload_title))
                .setContentText(text)
                .setContentIntent(createActionIntent(UPLOAD_FAILURE, uploadId))
                .addAction(0, getString(R.string.post_service_cancel), createActionIntent(UPLOAD_CANCEL, uploadId))
                .addAction(0, getString(R.string.post_service_retry), createActionIntent(UPLOAD_RETRY, uploadId))
                .setProgress(0, 0, false)
                .setDefaults(0);
        ensureNotificationChannel(notificationManager, CHANNEL_DEFAULT_ID);
        notifyWithLargeIcon(builder, uploadId, text);
    }


    private PendingIntent createActionIntent(int status, int uploadId) {
        final int randomCode = randomRequestCode();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getBaseContext());
        // The broadcast goes to PhotoReceiver with the status, the last known post UUID and the
        // upload id.
        Intent actionIntent = new Intent(this.getApplicationContext(), PhotoReceiver.class);
        actionIntent.putExtra("UPLOAD_STATUS", status);
        actionIntent.putExtra("POST_ID", postUuid);
        actionIntent.putExtra("UPLOAD_ID", uploadId);
        stackBuilder.addNextIntent(actionIntent);
        return PendingIntent.getBroadcast(getBaseContext(), randomCode,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void startUploadNotification(Upload upload, boolean isTaskRootPost) {
        UploadMedia media = getFirstMedia(upload.getId());
        // Uploads without media, such as text-only posts, get no start notification, and
        // hasLargeMedia keeps its previous value.
        if (media == null) return;
        String filePath = media.getSourcePath();
        if (!checkLargeMedia(filePath, isTaskRootPost)) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), CHANNEL_START_ID);
        builder.setSmallIcon(ImageUtils.getNotificationIcon())
                .setContentTitle(getString(R.string.post_service_upload_title))
                .setContentText(getString(R.string.post_service_upload_progress))
                .setProgress(0, 0, true)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        // The notification id is the upload id, so later success or failure notifications replace
        // this one.
        this.notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        ensureNotificationChannel(notificationManager, CHANNEL_START_ID);
        notifyWithLargeIcon(builder, upload.getId(), null);
    }

    private void uploadPostMedia(Upload upload) {
        // Holds source paths of media still marked local; only its emptiness is checked later.
        List<String> allMediaList = new ArrayList<>();
        // Holds slugs of media already on the server, used when nothing is left to upload.
        List<String> localMediaList = new ArrayList<>();
        List<UploadMedia> uploadMediaList = getUploadMedia2(upload.getId());
        if (uploadMediaList.isEmpty()) {
            // A post without media and without text sends nothing, so no success or failure event
            // is posted for it.
            if (!TextUtils.isEmpty(upload.getContent())) {
                sendStatusUpdate(upload.getId(), null);
            }
            return;
        }
        int i = 0;
        for (UploadMedia uploadMedia : uploadMediaList) {
            // Only the first local photo is sent here; saveSlugAndUpload sends the following ones
            // as each upload completes.
            if (isLocalPath(uploadMedia.getSourceSlug())) {
                allMediaList.add(uploadMedia.getSourcePath());
                // only the first pending photo is sent now; the rest follow one by one
                if (i == 0) {
                    uploadPhoto(upload.getId(), uploadMedia.getSourcePath());
                }
                i++;
            } else {
                localMediaList.add(uploadMedia.getSourceSlug());
            }
        }
        // When every media item already has a slug, for example when editing or retrying, the
        // status request goes out straight away.
        if (allMediaList.isEmpty()) {
            sendStatusUpdate(upload.getId(), localMediaList.toString());
        }
    }

    private void postPreparingEvent(Integer uploadId) {
        EventBusProvider.get().post(new UploadPreparingEvent(uploadId));
    }

    private void postUploadSuccess(Integer uploadId, UUID uuid, int taskId) {
        Upload upload = findUpload(uploadId);
        // A task id of 0 means the response carried none, so the stored upload's task id is used
        // instead.
        if (upload != null && taskId == 0) {
            taskId = upload.getTaskId();
        }
        EventBusProvider.get().post(new UploadSuccessEvent(firstStatus, uploadId, uuid, taskId));
    }

    private void postUploadFailure(Integer uploadId, OperationException exception) {
        // The exception becomes user-facing text, with R.string.error_universal as the fallback
        // message.
        String text = ExceptionResolver.resolveText(exception, getApplicationContext(), R.string.error_universal);
        EventBusProvider.get().post(new UploadFailedEvent(uploadId, text));
    }

    private void uploadPhoto(int uploadId, String path) {
        Request request = ApiRequest.photoUpload(uploadId, path);
        ApiRequestManager.get().execute(request, requestListener);
    }

    private void uploadMilestone(Upload upload) {
        Request request;
        if (!Const.EMPTY_UUID.equals(upload.getPostId())) {
            request = ApiRequest.statusesEditMilestone(upload);
        } else {
            // A new milestone post gets a fresh random UUID here; edits reuse the upload's own
            // post id.
            request = ApiRequest.statusesUpdateMilestone(upload, newRandomUuid());
        }
        ApiRequestManager.get().execute(request, requestListener);
    }
}

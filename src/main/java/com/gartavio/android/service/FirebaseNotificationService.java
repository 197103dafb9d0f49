/*
 * Handles incoming Firebase data messages and turns them into stored records, event-bus events and
 * system notifications. onMessageReceived hands a non-empty data map to processMessageData. That
 * method filters by account state and type, then builds and persists a Notification. It then posts
 * events for the type and for the unread count, and finally loads an optional avatar through
 * Fresco before showing the notification. The computed pushId ties it all together. It is the
 * system notification id, the PendingIntent request code and the preference key for the
 * per-notification counter. onNewToken only forwards refreshed tokens to FirebaseTokenProvider.
 */
package com.gartavio.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartavio.android.Const;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.BadgeEvent;
import com.gartavio.android.data.bus.event.EmailVerifiedEvent;
import com.gartavio.android.data.bus.event.PremiumStatusChangedEvent;
import com.gartavio.android.data.bus.event.UnreadNotificationCountEvent;
import com.gartavio.android.data.model.Notification;
import com.gartavio.android.framework.AppLinks;
import com.gartavio.android.framework.analytics.Logger;
import com.gartavio.android.framework.firebase.FirebaseTokenProvider;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.UriUtils;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    @WorkerThread
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message or null data map is ignored without any processing.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            Map<String, String> messageData = remoteMessage.getData();

            // check if we have any data
            if (messageData == null || messageData.isEmpty())
                return;

            processMessageData(messageData);
        }
    }

    @Override
    @WorkerThread
    public void onNewToken(String token) {
        // Hands the refreshed registration token to the shared token provider.
        FirebaseTokenProvider.get().setToken(token);
    }

    public final void processMessageData(@NonNull Map<String, String> messageData) {
        // The type comes from the "type" field and decides both filtering and which events are
        // posted.
        Notification.Type type = Notification.parseType(messageData.get("type"));

        PreferenceManager pm = PreferenceManager.getInstance(this);
        // With no user account, every type except email_verified is dropped, so email verification
        // can still be delivered before sign-in.
        if (!pm.checkUserAccount() && type != Notification.Type.email_verified) {
            return;
        }

        // skip invite family type messages
        if (type == Notification.Type.invite_family) {
            return;
        }

        // handle notification
        Notification notification = buildNotification(messageData);
        // buildNotification returns null on any exception, so nothing is posted or shown for that
        // message.
        if (notification == null) {
            return;
        }

        // Events are posted before the image load starts, so listeners are notified without
        // waiting for the asynchronous fetch.
        handleNotificationType(notification, messageData);
        loadImageAndShow(notification);
    }

    public final void loadImageAndShow(@NonNull Notification notification) {
        String imageLink = notification.getImageLink();
        // Without an "avatar" field the notification is shown at once, with no large icon.
        if (imageLink == null) {
            showNotification(notification, null);
            return;
        }

        ImageRequest imageRequest = buildImageRequest(imageLink);
        // The fetch is asynchronous; the subscriber callbacks are delivered on the UI thread
        // through the given executor.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getApplicationContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The bitmap is used inside this callback, while the subscriber still holds the
                // decoded image.
                showNotificationWithBitmap(FirebaseNotificationService.this, notification, bitmap);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed fetch still shows the notification, only without a large icon.
                showNotificationWithBitmap(FirebaseNotificationService.this, notification, null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @NonNull
    public final ImageRequest buildImageRequest(@NonNull String imageUrl) {
        // HIGH priority, and FULL_FETCH as the lowest level lets the pipeline go past its caches
        // to fetch the image.
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setRequestPriority(Priority.HIGH)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();
    }

    @Nullable
    public final Notification buildNotification(Map<String,String> dataMap) {
        try {
            Notification notification = new Notification();
            String id = dataMap.get("id");
            // A missing id becomes 0; a non-numeric id throws, which the catch below turns into a
            // null result.
            notification.setId(id == null ? 0 : Integer.valueOf(id));
            notification.setImageLink(dataMap.get("avatar"));
            notification.setMessage(dataMap.get("message"));
            notification.setTitle(dataMap.get("title"));
            notification.setDate(dataMap.get("date"));

            String actionUri = dataMap.get("action_uri_1");
            // action_uri_1 takes precedence, but a missing value or the literal text "null" falls
            // back to the web_uri field.
            if (actionUri == null || "null".equals(actionUri)) {
                notification.setWebUri(dataMap.get("web_uri"));
            } else {
                notification.setWebUri(actionUri);
            }

            notification.setRead(false);
            notification.setType(dataMap.get("type"));

            // Stays Const.EMPTY_UUID unless the link is a post link keyed by UUID.
            UUID postUUID = Const.EMPTY_UUID;
            // pushId is the type ordinal plus an id from the link. For example, ordinal 3 and
            // AppLinks.getId returning 42 give 45.
            int id1 = notification.getType().ordinal();
            Uri uri = Uri.parse(notification.getWebUri());
            // A post link whose last path segment is not all digits uses the post UUID's hashCode
            // in place of the numeric link id.
            if (AppLinks.isPostNotification(uri) && !TextUtils.isDigitsOnly(uri.getLastPathSegment())){ // for posts we use post id (uuid) instead of uri id
                postUUID = AppLinks.getPostUUID(uri);
                id1 += postUUID.hashCode();
            }else{
                id1 += AppLinks.getId(uri);
            }

            // The same pushId makes later messages replace the earlier system notification and
            // raise its stored counter.
            notification.setPushId(id1);
            notification.setPushUUID(postUUID);

            // The record is persisted before any event or display, so it exists even if showing
            // fails later.
            HelperFactory.getHelper().getNotificationDao().createOrUpdate(notification);
            return notification;
        } catch (Exception e) {
            // Logs the error together with the raw data map, then returns null so the caller
            // stops.
            Logger.log("GCM_EXCEPTION", String.format("%s , MSG: %s", e.getMessage(), dataMap.toString()));
            return null;
        }
    }

    public final void handleNotificationType(@NonNull Notification notification, @NonNull Map<String, String> messageData) {
        // Types not listed here get no type-specific event; only the unread count below is posted
        // for them.
        switch (notification.getType()) {
            case badge_new:
            case badge_new_multilevel:
                postBadgeEvent(messageData.get("badge"), notification.getWebUri(), notification.getMessage());
                break;
            case email_verified:
                EventBusProvider.get().post(new EmailVerifiedEvent());
                break;
            case premium_subscribe:
            case premium_unsubscribe:
            case beta_subscribe:
            case purchase_transferred:
            case purchase_restored:
                EventBusProvider.get().post(new PremiumStatusChangedEvent());
                break;
        }
        // Runs for every type, after any type-specific event.
        postUnreadCountEvent(messageData);
    }

    public final void postBadgeEvent(@Nullable String badgeJson, @NonNull String webUri, @NonNull String message) {
        // Without a "badge" field no badge event is posted.
        if (badgeJson == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(badgeJson);
            // The badge JSON must contain id, title and level. If any is missing or has the wrong
            // type, a JSONException is thrown, the stack trace is printed and no event is posted.
            BadgeEvent event = new BadgeEvent(json.getInt("id"), json.getString("title"), json.getInt("level"), webUri, message);
            EventBusProvider.get().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void postUnreadCountEvent(@NonNull Map<String, String> messageData) {
        String unreadCountString = messageData.get("unreaded");
        if (unreadCountString == null) {
            return;
        }

        // A non-numeric "unreaded" value throws NumberFormatException, which is not caught here.
        // That exception leaves processMessageData before loadImageAndShow runs.
        final int unreadCount = Integer.parseInt(unreadCountString);
        EventBusProvider.get().post(new UnreadNotificationCountEvent(unreadCount));
    }

    public final void showNotification(@NonNull Notification notification, @Nullable Bitmap bitmap) {
        // The channel id must match the one created in ensureNotificationChannel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "gartavio_notifications_channel");

        // BigTextStyle lets the full message show when expanded, beyond the single content line.
        mBuilder.setDefaults(android.app.Notification.DEFAULT_ALL)
                .setContentText(notification.getMessage())
                .setSmallIcon(ImageUtils.getNotificationIcon())
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setContentTitle(notification.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()));

        int id = notification.getPushId();

        notification.setPushId(id);
        // The counter is kept per pushId. A third message with pushId 45 yields the title "Title:
        // 3" and the number 3.
        int notificationCount = incrementNotificationCount(id);

        if (notificationCount > 1) {
            mBuilder.setContentTitle(notification.getTitle() + ": " + notificationCount);
            mBuilder.setNumber(notificationCount);
        }

        TaskStackBuilder tBuilder = TaskStackBuilder.create(this);
        Intent intent = createContentIntent(notification);

        tBuilder.addNextIntent(intent);

        // Using pushId as the request code gives each pushId its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes its extras on reuse.
        PendingIntent pendingIntent = tBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager notifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        ensureNotificationChannel(notifyMgr);
        // Notifying with an existing id replaces the earlier notification with that id.
        notifyMgr.notify(id, mBuilder.build());
    }

    public final int incrementNotificationCount(int id) {
        PreferenceManager pm = PreferenceManager.getInstance(getApplicationContext());
        int notificationCount = pm.getNotificationCount(id);
        // -1 means no stored count, so the counter starts at 1.
        if (notificationCount != -1) {
            ++notificationCount;
        } else {
            notificationCount = 1;
        }
        pm.setNotificationCount(id, notificationCount);
        return notificationCount;
    }

    @NonNull
    public final Intent createContentIntent(@NonNull Notification notification) {
        // create intent depending on link type:
        // the app's own links use the internal view action,
        // all other links use the standard view action.
        Intent intent = new Intent();
        final Uri uri = Uri.parse(notification.getWebUri());
        intent.setData(uri);
        intent.setAction(UriUtils.isGartavioLink(uri)
                ? "com.gartavio.android.action.ACTION_INTERNAL_VIEW"
                : Intent.ACTION_VIEW);
        final Bundle bundle = new Bundle();
        // The extras carry the stored notification id and the type name to whatever handles the
        // intent.
        bundle.putInt("NOTIFICATION_INTENT_ID", notification.getId());
        bundle.putString("NOTIFICATION_INTENT_TYPE", notification.getType().toString());
        intent.putExtras(bundle);
        return intent;
    }

    public final void ensureNotificationChannel(@NonNull NotificationManager notificationManager) {
        // Notification channels exist only from Android O, so earlier versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // An existing channel is left as it is, so it is created only once.
        if (notificationManager.getNotificationChannel("gartavio_notifications_channel") != null) {
            return;
        }

        NotificationChannel notificationChannel = new NotificationChannel(
                "gartavio_notifications_channel",
                "Sunbeam push notifications",
                NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.canShowBadge();
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Static bridge so the anonymous subscriber can call showNotification on the service instance.
     */
    public static void showNotificationWithBitmap(FirebaseNotificationService notificationService, Notification notification, Bitmap bitmap) {
        notificationService.showNotification(notification, bitmap);
    }
}

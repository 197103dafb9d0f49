/*
 * Binds each notification row from an ORMLite query: the message, a relative date, the author
 * avatar, a type icon, and a background that marks unread items. newView only inflates the layout;
 * bindView sets all content for both new and recycled rows.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.Notification;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.DraweeView;

public class NotificationAdapter extends OrmliteCursorAdapter<Notification> {

    public NotificationAdapter(Context c, PreparedQuery<Notification> preparedQuery) {
        super(c, null, preparedQuery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with no parent, so the layout's root attributes are dropped and the list
        // supplies default params.
        return View.inflate(context, R.layout.notification_list_item, null);
    }

    @Override
    public void bindView(View v, Context context, Notification notification) {
        TextView tvContent = v.findViewById(R.id.tvContent);
        tvContent.setText(notification.getMessage());

        TextView tvNotificationDate = v.findViewById(R.id.tvNotificationDate);
        // The stored date is an ISO 8601 string, converted to display text in the app's default
        // locale.
        tvNotificationDate.setText(DateUtils.iso8601ToNiceTime(context, LanguageUtils.getDefaultLocale(),
                notification.getDate()));

        DraweeView ivAuthorAvatar = v.findViewById(R.id.ivAvatarAuthor);
        // Starts as white for read items and switches to the highlight color when unread. It is
        // set on every bind so a recycled row never keeps the other state.
        int readsColor = ContextCompat.getColor(context, R.color.white);
        if (!notification.getRead())
            readsColor = ContextCompat.getColor(context, R.color.yellow_haze_background_notification);
        v.setBackgroundColor(readsColor);

        ivAuthorAvatar.setUri(notification.getImageLink());

        ImageView icon = v.findViewById(R.id.ivNotificationType);
        // A zero resource id means the notification has no type icon; the icon view then gets a
        // white background instead.
        if (notification.getImgResId() != 0)
            icon.setImageResource(notification.getImgResId());
        else icon.setBackgroundResource(R.color.white);
    }
}

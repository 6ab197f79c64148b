// Stand-in for androidx.core.app.NotificationCompat (AndroidX Core): its Builder and DecoratedCustomViewStyle.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static final int PRIORITY_MAX = 2;

    /** build() builds a platform Notification from the values set through the calls. */
    public static class Builder {
        final Context context;
        final String channelId;
        DecoratedCustomViewStyle style;
        CharSequence title, text;
        boolean autoCancel;
        int priority, smallIcon;
        Uri sound;
        RemoteViews contentView, bigContentView;
        PendingIntent contentIntent;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setCustomContentView(RemoteViews view) {
            contentView = view;
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews view) {
            bigContentView = view;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        /**
         * Accepts only DecoratedCustomViewStyle, which here is empty and not a
         * NotificationCompat.Style; AndroidX accepts any Style.
         */
        public Builder setStyle(DecoratedCustomViewStyle style) {
            this.style = style;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            // Notification.Builder(Context, String) exists only from API 26, while the AndroidX
            // builder also supports older levels.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(autoCancel)
                    .setPriority(priority);
            if (sound != null) builder.setSound(sound);
            if (contentView != null) builder.setCustomContentView(contentView);
            if (bigContentView != null) builder.setCustomBigContentView(bigContentView);
            if (style != null) builder.setStyle(new Notification.DecoratedCustomViewStyle());
            return builder.build();
        }
    }

    /** Custom content views drawn inside the system's notification frame. */
    public static class DecoratedCustomViewStyle {
    }
}

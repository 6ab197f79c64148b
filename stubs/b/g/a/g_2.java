// Stand-in for androidx.core.app.NotificationCompat.Builder (AndroidX Core).
package b.g.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

/**
 * N holds the small icon and the collapsed content view, G the expanded view, f the tap intent;
 * a() builds a platform Notification from them and the values set through the calls.
 */
public class g_2 {
    public Notification N = new Notification();
    public RemoteViews G;
    public PendingIntent f;
    final Context context;
    final String channelId;
    h style;
    CharSequence title, text;
    boolean autoCancel;
    int priority;
    Uri sound;

    public g_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** setStyle */
    public g_2 a(h style) {
        this.style = style;
        return this;
    }

    /** setAutoCancel */
    public g_2 a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    /** setPriority */
    public g_2 a(int priority) {
        this.priority = priority;
        return this;
    }

    /** setSound */
    public g_2 a(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** setContentTitle */
    public g_2 c(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setContentText */
    public g_2 b(CharSequence text) {
        this.text = text;
        return this;
    }

    /** build */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(N.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setAutoCancel(autoCancel)
                .setPriority(priority);
        if (sound != null) builder.setSound(sound);
        if (N.contentView != null) builder.setCustomContentView(N.contentView);
        if (G != null) builder.setCustomBigContentView(G);
        if (style != null) builder.setStyle(new Notification.DecoratedCustomViewStyle());
        return builder.build();
    }
}

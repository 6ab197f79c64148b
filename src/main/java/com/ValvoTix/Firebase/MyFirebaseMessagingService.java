/*
 * Turns incoming push-message data into a system notification. onMessageReceived reads the "type"
 * entry of the data map and picks one of four branches. Two of them open the "url" entry in a
 * viewer and show a downloaded "icon" image in custom layouts, one posts a plain title-and-text
 * notification, and one shows the image layouts but opens the splash activity. The image branches
 * call downloadBitmap synchronously before building anything, so a slow download delays the
 * notification. Every branch uses the app name as the channel id and creates that channel before
 * posting on Oreo and later.
 */
package com.ValvoTix.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ValvoTix.Activity.Splsh_activity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import picshow.moviemaker.photoslideshowmaker.R;

public class MyFirebaseMessagingService
        extends FirebaseMessagingService {

    /**
     * Only data payloads are handled. The "type" value is compared ignoring case, so "text" and
     * "TEXT" both match "Text". A missing type, or any type not listed below, posts nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Logs at error level on every message, including messages with an empty data map that
        // post nothing.
        Log.e("onMessageReceived", "true");

        // A message carrying only a notification payload has an empty data map and is ignored
        // here.
        if (remoteMessage.getData().size() > 0) {

            String type = remoteMessage.getData().get("type");
            if (type == null) {
                return;
            }

            if (type.equalsIgnoreCase("Banner App Promotion")) {
                // downloadBitmap returns null when the download or decode fails, and that null is
                // passed on to the image views as it is.
                Bitmap bitmap = downloadBitmap(remoteMessage.getData().get("icon"));

                // The same string is passed as the builder's channel id below, so the builder and
                // the channel created for Oreo agree.
                String CHANNEL_ID = getString(R.string.app_name);// The id of the channel.

                // Collapsed view: the large layout with its title hidden, so only the banner image
                // shows.
                RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_large);

                notificationLayout.setViewVisibility(R.id.tv_title, View.GONE);
                notificationLayout.setImageViewBitmap(R.id.iv_image,bitmap);

                // Expanded view reuses the same layout but keeps the title visible and fills it
                // from the "title" entry.
                RemoteViews notificationLayoutExpanded = new RemoteViews(getPackageName(), R.layout.notification_large);
                    notificationLayoutExpanded.setImageViewBitmap(R.id.iv_image,bitmap);
                    notificationLayoutExpanded.setTextViewText(R.id.tv_title,remoteMessage.getData().get("title"));



                // ACTION_VIEW with the "url" entry as data lets the system pick whichever app
                // handles that link.
                Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
                notificationIntent.setData(Uri.parse(remoteMessage.getData().get("url")));
                // With request code 0, intents that differ only in extras share one PendingIntent.
                // Intents whose url data differs stay distinct, because data takes part in
                // PendingIntent matching.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
                builder.setSmallIcon(R.drawable.notification);
                // DecoratedCustomViewStyle keeps the system header and icon around the custom
                // layouts.
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomBigContentView(notificationLayoutExpanded);
                builder.setCustomContentView(notificationLayout);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);

                // Building before the channel exists is fine, because the channel only has to
                // exist when notify runs.
                Notification notification = builder.build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // createNotificationChannel with an id that already exists updates that
                    // channel rather than adding another, so running this on each message leaves
                    // one channel.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                // A random id means each message posts a new notification instead of replacing an
                // earlier one; only two equal ids would replace each other.
                notificationManager.notify(new Random().nextInt(), notification);

            }else if (type.equalsIgnoreCase("App Promotion")) {
                // Same flow as the banner branch, but with a title-and-subtitle small layout and a
                // separate logo layout for the expanded view.
                Bitmap bitmap = downloadBitmap(remoteMessage.getData().get("icon"));

                String CHANNEL_ID = getString(R.string.app_name);// The id of the channel.


                // Collapsed view shows the "title" entry, the "text" entry and the downloaded
                // image.
                RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_small);

                notificationLayout.setTextViewText(R.id.tv_title2,remoteMessage.getData().get("title"));
                notificationLayout.setTextViewText(R.id.tv_sub2,remoteMessage.getData().get("text"));
                notificationLayout.setImageViewBitmap(R.id.imageView2,bitmap);


                // Expanded view uses the logo layout but fills the same three view ids, so both
                // layouts are expected to contain tv_title2, tv_sub2 and imageView2.
                RemoteViews notificationLayoutExpanded = new RemoteViews(getPackageName(), R.layout.notification_logo);
                notificationLayoutExpanded.setImageViewBitmap(R.id.imageView2,bitmap);
                notificationLayoutExpanded.setTextViewText(R.id.tv_title2,remoteMessage.getData().get("title"));

                notificationLayoutExpanded.setTextViewText(R.id.tv_sub2,remoteMessage.getData().get("text"));

                Intent notificationIntent = new Intent(Intent.ACTION_VIEW);


                notificationIntent.setData(Uri.parse(remoteMessage.getData().get("url")));
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
                builder.setSmallIcon(R.drawable.notification);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(notificationLayout);
                builder.setCustomBigContentView(notificationLayoutExpanded);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);

                Notification notification = builder.build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(new Random().nextInt(), notification);

            }else if (type.equalsIgnoreCase("Text")){

                // Plain text messages open the splash activity rather than a link.
                Intent intent = new Intent(getApplicationContext(), Splsh_activity.class);
                // Flags 0 here, unlike the other branches, so an existing PendingIntent matching
                // this intent is returned unchanged.
                PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

                String CHANNEL_ID = getString(R.string.app_name);// The id of the channel.

                // The sound is set through the builder; on Oreo and later the channel's settings
                // govern sound instead.
                Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
                notificationBuilder.setSmallIcon(R.drawable.notification);
                notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                notificationBuilder.setContentText(remoteMessage.getData().get("text"));
                notificationBuilder.setAutoCancel(true);
                // PRIORITY_MAX only affects devices before Oreo; on later versions the channel's
                // IMPORTANCE_DEFAULT decides.
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.setSound(notificationSoundURI);
                notificationBuilder.setContentIntent(pIntent);

                NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);


                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    nm.createNotificationChannel(channel);
                }

                nm.notify(new Random().nextInt(), notificationBuilder.build());

            }else if (type.equalsIgnoreCase("Banner Notification")) {
                // Same layouts as "App Promotion", but a tap opens the splash activity instead of
                // a link, so no "url" entry is read.
                Bitmap bitmap = downloadBitmap(remoteMessage.getData().get("icon"));

                String CHANNEL_ID = getString(R.string.app_name);// The id of the channel.


                RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_small);

                notificationLayout.setTextViewText(R.id.tv_title2,remoteMessage.getData().get("title"));
                notificationLayout.setTextViewText(R.id.tv_sub2,remoteMessage.getData().get("text"));
                notificationLayout.setImageViewBitmap(R.id.imageView2,bitmap);


                RemoteViews notificationLayoutExpanded = new RemoteViews(getPackageName(), R.layout.notification_logo);
                notificationLayoutExpanded.setImageViewBitmap(R.id.imageView2,bitmap);
                notificationLayoutExpanded.setTextViewText(R.id.tv_title2,remoteMessage.getData().get("title"));

                notificationLayoutExpanded.setTextViewText(R.id.tv_sub2,remoteMessage.getData().get("text"));

                Intent notificationIntent = new Intent(getApplicationContext(), Splsh_activity.class);


                PendingIntent pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
                builder.setSmallIcon(R.drawable.notification);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(notificationLayout);
                builder.setCustomBigContentView(notificationLayoutExpanded);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);

                Notification notification = builder.build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(new Random().nextInt(), notification);

            }
        }
    }


    // Downloads and decodes the image at the given URL; returns null on failure.
    public static Bitmap downloadBitmap(String url) {
        // Any IOException from opening, connecting or reading is logged and turned into null, so
        // callers get either a decoded bitmap or null.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            // try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null when the bytes are not a decodable image, and that
                // null also reaches the caller.
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

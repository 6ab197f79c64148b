/*
 * Tests MyFirebaseMessagingService by calling onMessageReceived with a data message and then
 * reading what NotificationManager posted. receive() keeps a backend from StandIns running only
 * for that call, so the service can fetch the icon URL. The message's "type" picks the result: a
 * banner promotion with an image, a small layout with logo whose tap opens the URL or the splash
 * screen, a plain text notification, or nothing for unknown or missing types. The helpers inflate
 * each RemoteViews into real views and read the intent a tap would fire.
 */
package com.ValvoTix.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import backend.BackendServer;

import com.ValvoTix.Activity.Splsh_activity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Sent as the message's "url" and expected back as the data of the promotion tap intents.
     */
    private static final String URL = "https://play.google.com/store/apps/details?id=com.example.photocollage";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the service a data message of this type; the backend serves its icon. */
    private List<Notification> receive(String type) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", "New app");
        data.put("text", "Try it");
        data.put("icon", "http://moviemaker.example/images/collage.png");
        data.put("url", URL);
        // The backend runs only while the message is handled; finally stops it even if the service
        // throws.
        BackendServer backend = StandIns.start();
        try {
            Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        } finally {
            backend.stop();
        }
        // All notifications posted in this test so far; the unknown-type test calls receive twice,
        // and both results must be empty.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The one notification posted, on the app's channel. */
    private Notification receiveOne(String type) throws Exception {
        List<Notification> posted = receive(type);
        assertEquals(1, posted.size());
        // The channel id is expected to equal the app_name string.
        assertEquals(app.getString(R.string.app_name), posted.get(0).getChannelId());
        return posted.get(0);
    }

    private View show(RemoteViews views) {
        // Applying into a throwaway FrameLayout builds real views, so text, visibility and images
        // can be read with findViewById.
        return views.apply(app, new FrameLayout(app));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The image fetched from the message's icon URL (a 64 px square on the backend). */
    private static void assertIcon(View root, int id) {
        // The casts require a bitmap drawable, and the 64 px width shows it is the downloaded
        // image.
        assertEquals(64, ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getWidth());
    }

    private static Intent tap(Notification notification) {
        // The saved intent is the one wrapped inside the content PendingIntent, that is, what a
        // tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Title, text and the fetched image in both views of the two small-and-logo layouts. */
    private void assertSmallAndLogo(Notification notification) {
        // Both the collapsed and the expanded layout must carry the same title, text and image.
        for (RemoteViews views : new RemoteViews[]{notification.contentView, notification.bigContentView}) {
            View root = show(views);
            assertEquals("New app", text(root, R.id.tv_title2));
            assertEquals("Try it", text(root, R.id.tv_sub2));
            assertIcon(root, R.id.imageView2);
        }
    }

    @Test
    public void bannerAppPromotionShowsTheImageAndOpensTheUrl() throws Exception {
        Notification notification = receiveOne("banner app PROMOTION");
        View collapsed = show(notification.contentView);
        // The collapsed banner hides its title and shows only the image; the expanded one shows
        // the title as well.
        assertEquals(View.GONE, collapsed.findViewById(R.id.tv_title).getVisibility());
        assertIcon(collapsed, R.id.iv_image);
        View expanded = show(notification.bigContentView);
        assertEquals("New app", text(expanded, R.id.tv_title));
        assertIcon(expanded, R.id.iv_image);
        assertEquals(URL, tap(notification).getDataString());
        // Auto-cancel removes the notification when it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void appPromotionShowsTitleTextImageAndOpensTheUrl() throws Exception {
        Notification notification = receiveOne("App Promotion");
        assertSmallAndLogo(notification);
        assertEquals(URL, tap(notification).getDataString());
    }

    @Test
    public void bannerNotificationOpensTheSplash() throws Exception {
        Notification notification = receiveOne("Banner Notification");
        assertSmallAndLogo(notification);
        assertEquals(Splsh_activity.class.getName(), tap(notification).getComponent().getClassName());
    }

    @Test
    public void textMessageIsAPlainNotificationOpeningTheSplash() throws Exception {
        Notification notification = receiveOne("text");
        assertEquals("New app", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        // The plain notification uses the notification drawable as its small icon.
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
        assertEquals(Splsh_activity.class.getName(), tap(notification).getComponent().getClassName());
    }

    @Test
    public void unknownOrMissingTypePostsNothing() throws Exception {
        assertTrue(receive("Survey").isEmpty());
        // HashMap accepts a null value, so this sends a message whose type entry is null.
        assertTrue(receive(null).isEmpty());
    }

    @Test
    public void serviceIsDeclaredForTheMessagingEvent() {
        // Resolving the Firebase messaging action inside this package checks the manifest's
        // service declaration.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);
    }
}

/*
 * Runs the splash screen under Robolectric against a backend started per test and checks how it
 * handles the more-apps answer: fetching and caching it, reusing a cached copy, storing update
 * details and the default save folder, then opening the launcher. runSplash builds the screen and
 * waits for its next activity, asserting it is LauncherActivity2. The cache is keyed by a
 * yyyy/MM/dd date string in the USER_PREF preferences.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import app.ads.AppUtils;
import app.ads.PathHelper;
import app.ads.SharedHelpers;
import app.ads.UpdatePrefs;
import app.listener.DeviceInfoRequest;
import backend.BackendServer;

import com.ValvoTix.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picshow.moviemaker.photoslideshowmaker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A cached answer whose update status and single app differ from what the backend sends, so
     * reads of it can be told apart.
     */
    private static final String CACHED = "{\"flag\":\"true\",\"message\":\"\",\"update\":{\"id\":\"7\",\"status\":\"2\","
            + "\"url\":\"https://example.com/u\",\"version_code\":\"9\",\"message\":\"m\"},\"data\":[{\"name\":\"Cached App\","
            + "\"url\":\"https://example.com/c\",\"logo\":\"l\",\"description\":\"d\",\"rating\":\"3\"}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same pattern as the stored cache date, so a value of today counts as fresh.
     */
    private final String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIns.start();
        // Static fields survive between tests, so both are reset.
        MyApplication.appList.clear();
        Splsh_activity.updateAvailable = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Splsh_activity runSplash() throws Exception {
        Splsh_activity splash = Robolectric.buildActivity(Splsh_activity.class).setup().get();
        Intent next = StandIns.runUntilNextActivity(app);
        assertEquals(LauncherActivity2.class.getName(), next.getComponent().getClassName());
        return splash;
    }

    @Test
    public void postsForMoreAppsCachesTheAnswerStoresUpdateAndOpensLauncher() throws Exception {
        Splsh_activity splash = runSplash();
        // The cache date is written after the answer arrives in the background, so the looper is
        // idled in 50 ms real steps, at most 100 times.
        for (int i = 0; i < 100 && AppUtils.getMoreAppsTime(splash).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no folder stored, the splash stores the default one.
        assertEquals(PathHelper.defaultDirectory.getAbsolutePath(), SharedHelpers.getString(app, "DirectoryPath"));
        assertEquals(today, AppUtils.getMoreAppsTime(splash));
        assertTrue(AppUtils.getMoreApps(splash).contains("Photo Collage"));
        assertEquals(5, MyApplication.moreApps.size());
        assertEquals("Video Cutter", MyApplication.moreApps.get(1).title);
        assertEquals("http://moviemaker.example/images/cutter.png", MyApplication.moreApps.get(1).iconUrl);
        assertTrue(Splsh_activity.updateAvailable);
        UpdatePrefs update = new UpdatePrefs(app);
        // Update status, version code and message come from the backend's answer.
        assertEquals("0", update.getStatus());
        assertEquals("1", update.getVersionCode());
        assertEquals("A new version is available.", update.getMessage());
        // The request's form carries the package name, the device's android_id and an empty
        // gcm_id.
        Map<String, String> form = new DeviceInfoRequest(splash, 1, "", null, null).getParams();
        assertEquals(app.getPackageName(), form.get("package_name"));
        assertEquals(Settings.Secure.getString(app.getContentResolver(), "android_id"), form.get("android_id"));
        assertEquals("", form.get("gcm_id"));
    }

    @Test
    public void freshCacheOrNoNetworkUsesTheCachedAnswer() throws Exception {
        SharedHelpers.putString(app, "DirectoryPath", "/chosen");
        // Today's date makes the cache fresh, so the splash uses it without asking the backend.
        app.getSharedPreferences("USER_PREF", 0).edit().putString("moreAppRes", CACHED).putString("moreApp", today).commit();
        runSplash();
        // An already chosen folder is kept.
        assertEquals("/chosen", SharedHelpers.getString(app, "DirectoryPath"));
        assertEquals("Cached App", MyApplication.moreApps.get(0).title);
        assertEquals("2", new UpdatePrefs(app).getStatus());

        MyApplication.appList.clear();
        // A stale date with no active network and no networks at all still falls back to the
        // cache, and the date is not refreshed.
        app.getSharedPreferences("USER_PREF", 0).edit().putString("moreApp", "2000/01/01").commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        runSplash();
        assertEquals(1, MyApplication.moreApps.size());
        assertEquals("2000/01/01", app.getSharedPreferences("USER_PREF", 0).getString("moreApp", ""));
    }

    @Test
    public void cacheExpiresAfterADay() {
        assertFalse(AppUtils.isExpired(today));
        // 86,400,000 ms is 24 hours, so this is yesterday's date.
        assertTrue(AppUtils.isExpired(new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - 86_400_000L))));
        // Empty and unparsable dates count as expired.
        assertTrue(AppUtils.isExpired(""));
        assertTrue(AppUtils.isExpired("not a date"));
    }
}

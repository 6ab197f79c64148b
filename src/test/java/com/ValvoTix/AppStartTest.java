/*
 * Starts the app the way the manifest does and follows it from the splash screen to the launcher's
 * main layout. A BackendServer from StandIns.start() runs for each test and is stopped afterwards.
 * StandIns.runUntilNextActivity supplies the intent the splash screen starts, and that intent is
 * used to build LauncherActivity2.
 */
package com.ValvoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.ValvoTix.Activity.LauncherActivity2;
import com.ValvoTix.Activity.Splsh_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIns.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void manifestStartReachesLauncherMainLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric created the manifest's application class, so MyApplication.instance must be
        // that same object.
        assertSame(app, MyApplication.instance);
        // The launch intent comes from the manifest's launcher entry, which must point at the
        // splash activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splsh_activity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Splsh_activity.class, launch).setup();

        Intent next = StandIns.runUntilNextActivity(app);
        assertEquals(LauncherActivity2.class.getName(), next.getComponent().getClassName());
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class, next).setup().get();
        // The normal main layout shows, and the hard-update layout stays hidden.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.rl_mainlayout).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.rl_hard_apdate).getVisibility());
    }
}

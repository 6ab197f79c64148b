/*
 * Tests the launcher's start screen. What it shows depends on an update record stored in
 * UpdatePrefs together with the splash screen's static updateAvailable flag, and the test compares
 * the stored version with an installed version code of 1. The tests also tap the buttons that open
 * other screens or store links, check the storage permission dialog, and walk the exit dialog that
 * promotes one app from the launcher's own arrays. Each test starts with storage granted, the
 * static app list empty and the update flag off, and some tests then change these.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.UpdatePrefs;
import app.core.model.AppItem;

import com.ValvoTix.MyApplication;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import picshow.moviemaker.photoslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivity2Test {
    /**
     * Read and write storage, the permissions the launcher asks for.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(STORAGE);
        // appList and updateAvailable are static, so they are reset here before each test.
        MyApplication.appList.clear();
        Splsh_activity.updateAvailable = false;
    }

    /** The launcher after the splash stored this update (the installed version code is 1). */
    private LauncherActivity2 launch(String status, String versionCode) {
        UpdatePrefs prefs = new UpdatePrefs(app);
        // commit() writes the record before the activity is built, so the launcher reads this
        // status, version code, link and message.
        prefs.preferences.edit().putString(prefs.statusKey, status).putString(prefs.versionCodeKey, versionCode)
                .putString(prefs.urlKey, "https://example.com/new").putString(prefs.messageKey, "Get version 2").commit();
        // Without this flag the launcher shows its main layout whatever the stored record says.
        Splsh_activity.updateAvailable = true;
        return Robolectric.buildActivity(LauncherActivity2.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShown(LauncherActivity2 launcher, int shown) {
        // Passes only when the given layout is visible and both of the other two are not.
        for (int id : new int[]{R.id.rl_mainlayout, R.id.rl_newApp_apdate, R.id.rl_hard_apdate}) {
            assertEquals(id == shown, launcher.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static String nextUrl(LauncherActivity2 launcher) {
        // The data URI of the next started intent, which is the link that a button opened.
        return shadowOf(launcher).getNextStartedActivity().getDataString();
    }

    @Test
    public void newerServerVersionPicksTheUpdateLayoutByStatus() {
        // Status "1" with version 2, newer than the installed 1, shows the update layout with the
        // stored message and link.
        LauncherActivity2 launcher = launch("1", "2");
        assertShown(launcher, R.id.rl_newApp_apdate);
        assertEquals("Get version 2", text(launcher.getWindow().getDecorView(), R.id.tv_bottom_new_update));
        launcher.findViewById(R.id.ll_bottom_new_update).performClick();
        assertEquals("https://example.com/new", nextUrl(launcher));

        // Status "2" shows the hard-update layout instead, with the same message and link.
        launcher = launch("2", "2");
        assertShown(launcher, R.id.rl_hard_apdate);
        assertEquals("Get version 2", text(launcher.getWindow().getDecorView(), R.id.tv_bottom_hard_update));
        launcher.findViewById(R.id.ll_bottom_hard_update).performClick();
        assertEquals("https://example.com/new", nextUrl(launcher));

        UpdatePrefs prefs = new UpdatePrefs(app);
        // After setDialogShown(true), a launch whose stored version is 1, not newer than the
        // installed one, shows the main layout and leaves newAppUpdateKey false.
        prefs.setDialogShown(true);
        assertShown(launch("2", "1"), R.id.rl_mainlayout);
        assertFalse(prefs.preferences.getBoolean(prefs.newAppUpdateKey, true));
    }

    @Test
    public void optionalUpdateDialogRemembersDontShowAgain() {
        // Status "3" keeps the main layout and shows the update as a dialog.
        LauncherActivity2 launcher = launch("3", "2");
        assertShown(launcher, R.id.rl_mainlayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Get version 2", text(dialog.getWindow().getDecorView(), R.id.tv_rate_text_optional));
        dialog.findViewById(R.id.tv_dontshowagain).performClick();
        assertFalse(dialog.isShowing());

        launch("3", "2");
        // After "don't show again", a second launch opens no new dialog, so the latest dialog is
        // still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsOpenTheirScreensAndTheGiftNeedsApps() {
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        assertShown(launcher, R.id.rl_mainlayout);
        ShadowActivity shadow = shadowOf(launcher);
        launcher.findViewById(R.id.imgShowVideo).performClick();
        assertEquals(CreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.img_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.iv_rate).performClick();
        // Rate opens the market details page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), nextUrl(launcher));
        // The gift's placeholder shows where the animation would play.
        assertNotNull(((ImageView) launcher.findViewById(R.id.img_more_app)).getDrawable());
        launcher.findViewById(R.id.img_more_app).performClick();
        // While appList is empty the gift opens a developer page in the store; once it holds an
        // app, the gift opens MoreAppActivity.
        assertEquals("https://play.google.com/store/apps/developer?id=Sample.Developer", nextUrl(launcher));
        MyApplication.appList.add(new AppItem("A", "https://example.com/a", "", "", "4"));
        launcher.findViewById(R.id.img_more_app).performClick();
        assertEquals(MoreAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionDialogAsksForStorageAndATapFirstOnlyClosesIt() {
        // With storage denied the launcher shows a permission dialog on start.
        shadowOf(app).denyPermissions(STORAGE);
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // With the dialog up, the first tap only closes the dialog and starts no screen.
        launcher.findViewById(R.id.imgShowVideo).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        // Its positive button, once the looper runs, asks for both storage permissions with
        // request code 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void backShowsExitDialogOfOnePromotedApp() {
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        launcher.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog shows one app from the launcher's arrays. Its index in appTitles is used to
        // check the matching description and link.
        int index = Arrays.asList(launcher.appTitles).indexOf(text(root, R.id.txt_title));
        assertEquals(launcher.appDescriptions[index], text(root, R.id.txt_subtitle));
        dialog.findViewById(R.id.lnr_ads).performClick();
        assertEquals(launcher.appUrls[index], nextUrl(launcher));
        dialog.findViewById(R.id.install).performClick();
        assertEquals(launcher.appUrls[index], nextUrl(launcher));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_rate).getVisibility());
        // Rate opens this package's store page, stores RateDialog as true in the "PicShow"
        // preferences and closes the dialog.
        dialog.findViewById(R.id.bt_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), nextUrl(launcher));
        assertTrue(app.getSharedPreferences("PicShow", 0).getBoolean("RateDialog", false));
        assertFalse(dialog.isShowing());

        launcher.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Once RateDialog is stored, later exit dialogs hide the rate button.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_rate).getVisibility());
        // No only closes the dialog; yes finishes the launcher.
        dialog.findViewById(R.id.bt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(launcher.isFinishing());
    }
}

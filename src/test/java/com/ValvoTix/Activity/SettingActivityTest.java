/*
 * Checks the settings screen under Robolectric: choosing a save folder from its dialog updates the
 * stored preference, the app's static path and the label, and the share, rate and gift rows start
 * the expected intents.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.core.model.AppItem;
import app.ads.SharedHelpers;

import com.ValvoTix.MyApplication;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import picshow.moviemaker.photoslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Robolectric's application, used for preferences and the package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The gift row's target depends on this static list, so each test starts with it empty.
        MyApplication.appList.clear();
    }

    @Test
    public void chosenFolderIsStoredAndShown() {
        // A stored path is shown as it is, even when no such folder exists.
        SharedHelpers.putString(app, "DirectoryPath", "/storage/Old");
        File folder = new File(Environment.getExternalStorageDirectory(), "Videos Here");
        // mkdirs must create the folder, so it is new and appears in the chooser by name.
        assertTrue(folder.mkdirs());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = screen.findViewById(R.id.txtStoragePath);
        assertEquals("/storage/Old", label.getText().toString());

        screen.findViewById(R.id.layoutSavePath).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Picks the row by its label, so the test does not depend on the order of folders in the
        // dialog.
        chooser.clickOnItem(Arrays.asList(chooser.getItems()).indexOf("Videos Here"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(folder.getAbsolutePath(), SharedHelpers.getString(app, "DirectoryPath"));
        assertEquals(folder.getAbsolutePath(), MyApplication.directoryPath);
        assertEquals(folder.getAbsolutePath(), label.getText().toString());
    }

    @Test
    public void shareRateAndGiftRowsOpenTheirTargets() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.layoutShareWithFriends).performClick();
        // Share goes through a chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        screen.findViewById(R.id.layoutRateUs).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());
        // With no more-apps entries, the gift row opens the developer's store page; once one is
        // listed it opens the in-app list instead.
        screen.findViewById(R.id.layoutGift).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample.Studio", shadow.getNextStartedActivity().getDataString());
        MyApplication.appList.add(new AppItem("A", "https://example.com/a", "", "", "4"));
        screen.findViewById(R.id.layoutGift).performClick();
        assertEquals(MoreAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

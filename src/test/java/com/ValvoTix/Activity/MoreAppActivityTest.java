/*
 * Fills the static app list with four apps and opens the more-apps screen. It polls until one app
 * is featured at the top with its logo and the other three fill the grid with their icons loaded.
 * The test then checks the names, description and rating shown, the link each part opens, and that
 * both cancel and exit close the screen.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.model.AppItem;
import backend.BackendServer;

import com.ValvoTix.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A backend server is started before the screen loads its images and stopped in tearDown.
        backend = StandIns.start();
        MyApplication.appList.clear();
        // Four apps, each with its own link, a PNG icon URL, a description of its name plus " app"
        // and a rating of 4.5.
        for (String name : new String[]{"collage", "cutter", "trimmer", "frames"}) {
            MyApplication.appList.add(new AppItem(name, "https://example.com/" + name,
                    "http://moviemaker.example/images/" + name + ".png", name + " app", "4.5"));
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean loaded(GridView grid, ImageView logo) {
        // The screen counts as loaded once the featured logo has a drawable, the grid has three
        // rows and every row's loader is hidden.
        boolean loaded = logo.getDrawable() != null && grid.getChildCount() == 3;
        for (int i = 0; i < grid.getChildCount(); i++) {
            loaded &= grid.getChildAt(i).findViewById(R.id.loader).getVisibility() == View.GONE;
        }
        return loaded;
    }

    @Test
    public void showsFeaturedAppAndTheRestWithLogosAndOpensTheirLinks() throws Exception {
        MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        ImageView logo = screen.findViewById(R.id.app_logo);
        // Waits up to 100 × 50 ms, about 5 s, sleeping and idling the main looper so that image
        // loads off the main thread can post their results.
        for (int i = 0; i < 100 && !loaded(grid, logo); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        List<String> names = new ArrayList<>();
        for (AppItem item : MyApplication.appList) {
            names.add(item.title);
        }
        int featured = names.indexOf(text(root, R.id.tv_appname));
        // The featured app is found by name, and only the first three list entries are accepted.
        assertTrue(featured >= 0 && featured < 3);
        assertEquals(names.get(featured) + " app", text(root, R.id.tv_discription));
        assertEquals("4.5", text(root, R.id.txtRating));
        assertNotNull(logo.getDrawable());
        // With the featured app removed, the three names left must fill the grid in list order.
        names.remove(featured);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = grid.getChildAt(i);
            assertEquals(names.get(i), text(row, R.id.tv_name));
            assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
            assertEquals(View.GONE, row.findViewById(R.id.loader).getVisibility());
        }

        grid.getChildAt(1).performClick();
        // Tapping a row opens that app's link, and tapping the featured area opens the featured
        // app's link.
        assertEquals("https://example.com/" + names.get(1), shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.lv_root).performClick();
        assertEquals(MyApplication.appList.get(featured).url, shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.btn_cancel).performClick();
        assertTrue(screen.isFinishing());
        // Exit is checked on a new screen because cancel has already finished the first one.
        screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        screen.findViewById(R.id.btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }
}

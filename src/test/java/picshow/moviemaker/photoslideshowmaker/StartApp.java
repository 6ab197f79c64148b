/*
 * Each intent is built into an activity, then the main looper runs until another activity is
 * started. The walk stops at a null intent, at an intent with no component, or at one aimed
 * outside the app's package. The last activity built, and any dialog still showing, are printed by
 * walking their view trees depth first.
 */
package picshow.moviemaker.photoslideshowmaker;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric; not a test (surefire's default includes skip this name).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With the backend and media store stand-ins, it launches the manifest's launcher activity,
 * follows each activity that is started, and prints the one reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer backend = StandIns.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // May be null, in which case nothing is built and "Reached: null" is printed.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            while (intent != null) {
                System.out.println("Started: " + intent);
                // Intents without a component, or aimed at another package, cannot be built as
                // this app's activities.
                if (intent.getComponent() == null
                        || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    break;
                }
                // setup() runs create, start and resume. The activity is kept so the last one
                // reached can be printed.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Null when no activity is started within about five seconds of looper time.
                intent = StandIns.runUntilNextActivity(app);
            }
            System.out.println("Reached: " + (activity == null ? null : activity.getClass().getName()));
            if (activity != null) {
                printTexts(activity.getWindow().getDecorView());
            }
            // The latest dialog may belong to an earlier screen, so only one still showing is
            // printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // Only shown text views with non-empty text are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            int id = view.getId();
            // Resource ids have a non-zero top byte; ids without one are not resource ids and have
            // no entry name to look up, so they print with no name.
            String name = id != View.NO_ID && (id >>> 24) != 0 ? view.getResources().getResourceEntryName(id) + ": " : "";
            System.out.println("  " + name + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

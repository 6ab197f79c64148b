/*
 * Robolectric checks that the launcher shows no ads when none has loaded and still opens the
 * gallery at once, and that the spinner and progress dialogs show and close.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ValvoTix.Activity.GalleryActivity;
import com.ValvoTix.Activity.LauncherActivity2;
import com.ValvoTix.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picshow.moviemaker.photoslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void launcherAdsStayEmptyAndTheGalleryButtonOpensTheGalleryAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        // Runs the tasks posted to the main looper during setup before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = launcher.findViewById(R.id.llAdBanner);
        // The banner holds one container, and that container is empty: no ad view was added.
        assertEquals(1, banner.getChildCount());
        assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.txtNoSpace).getVisibility());
        assertFalse(MyApplication.interstitialAd.isLoaded());
        assertNull(AdHelper.nativeAd);

        // With no interstitial loaded, the click starts GalleryActivity directly instead of
        // waiting on an ad.
        launcher.findViewById(R.id.imgAddImage).performClick();
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressDialogsShowTheirSpinnerAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog spinner = AdHelper.createProgressDialog(activity);
        assertTrue(spinner.isShowing());
        assertFalse(shadowOf(spinner).isCancelable());
        assertEquals(Animation.INFINITE, spinner.findViewById(R.id.iv_gifff1).getAnimation().getRepeatCount());
        // dismissDialog closes the dialog and returns null.
        assertNull(AdHelper.dismissDialog(spinner));
        assertFalse(spinner.isShowing());

        // AppUtils keeps its dialog in a static field, which the checks below read.
        AppUtils.showProgress(activity);
        assertNotNull(AppUtils.progressDialog.findViewById(R.id.text));
        assertTrue(AppUtils.progressDialog.isShowing());
        AppUtils.dismissProgress();
        assertFalse(AppUtils.progressDialog.isShowing());
    }
}

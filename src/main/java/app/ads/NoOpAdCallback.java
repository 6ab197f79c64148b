package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * onVideoEnd is overridden with an empty body, so this callback does nothing.
 */
public final class NoOpAdCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    
    }
}

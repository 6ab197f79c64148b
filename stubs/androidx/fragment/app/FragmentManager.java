// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment).
package androidx.fragment.app;

import android.app.Activity;

/** Works over the activity's own platform fragment manager. */
public class FragmentManager {
    final android.app.FragmentManager platform;

    public FragmentManager(Activity activity) {
        platform = activity.getFragmentManager();
    }
}

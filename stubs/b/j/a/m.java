// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment).
package b.j.a;

import android.app.Activity;
import android.app.FragmentManager;

/** Works over the activity's own platform fragment manager. */
public class m {
    final FragmentManager platform;

    public m(Activity activity) {
        platform = activity.getFragmentManager();
    }
}

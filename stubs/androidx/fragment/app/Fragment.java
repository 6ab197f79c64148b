// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment).
package androidx.fragment.app;

/** A platform fragment: the activity's fragment manager runs its life cycle. */
public class Fragment extends android.app.Fragment {
}

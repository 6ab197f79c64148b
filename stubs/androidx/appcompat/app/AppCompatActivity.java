// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat).
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Extends plain Activity; the AndroidX class extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
    FragmentManager supportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) supportFragmentManager = new FragmentManager(this);
        return supportFragmentManager;
    }
}

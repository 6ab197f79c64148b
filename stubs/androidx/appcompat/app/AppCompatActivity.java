// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat).
package androidx.appcompat.app;

import android.app.Activity;

import b.j.a.m;

public class AppCompatActivity extends Activity {
    m supportFragmentManager;

    public m getSupportFragmentManager() {
        if (supportFragmentManager == null) supportFragmentManager = new m(this);
        return supportFragmentManager;
    }
}

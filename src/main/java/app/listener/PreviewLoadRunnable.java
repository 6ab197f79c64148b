package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

import d.e.a.c_2;

/**
 * Deferred call on the preview activity; the activity stays referenced until this runs.
 */
public class PreviewLoadRunnable implements Runnable {

    public final PreviewActivity activity;

    public PreviewLoadRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        c_2.b(activity).a();
    }
}

package app.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.VideoViewActivity;

import app.ads.SharedHelpers;

/**
 * Opens the Play Store page, stores the rate flag and dismisses the dialog
 */
public final class RateAppListener implements View.OnClickListener {

    /**
     * The Application context
     */
    public final Context context;
    /**
     * The rate dialog view
     */
    public final Dialog dialog;

    /**
     * Class constructor
     * @param context The Application context
     * @param dialog The rate dialog view
     */
    public RateAppListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The launch comes first. If it throws, the flag is not stored and the dialog stays open.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
        // RateAppDialogListener uses the same "RateDialog" key, so either listener sets the same
        // stored flag.
        SharedHelpers.putBoolean(context, "RateDialog", true);
        dialog.dismiss();
    }
}

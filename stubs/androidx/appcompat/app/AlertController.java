// Stand-in for androidx.appcompat.app.AlertController (AndroidX AppCompat).
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /** What an AlertDialog builder has been given. */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }
}

// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX AppCompat).
package b.a.a;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class i extends android.app.AlertDialog {
    protected i(Context context) {
        super(context);
    }

    /** AlertDialog.Builder: a holds the params, a() creates the dialog from them. */
    public static class a_2 {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public i a() {
            i dialog = new i(context);
            dialog.setTitle(a.mTitle);
            dialog.setMessage(a.mMessage);
            if (a.mPositiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.mPositiveButtonText, a.mPositiveButtonListener);
            if (a.mNegativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.mNegativeButtonText, a.mNegativeButtonListener);
            return dialog;
        }
    }
}

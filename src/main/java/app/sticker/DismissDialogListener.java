/*
 * Click handler for the premium sticker dialog's cancel button; it only dismisses that dialog.
 */
package app.sticker;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener{

    public final Dialog dialog;

    public DismissDialogListener(PremiumStickerClickListener premiumStickerClickListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

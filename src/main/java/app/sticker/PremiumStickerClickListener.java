/*
 * Click handler for the premium sticker at a fixed index. It records that index and its item as
 * the adapter's current selection, then shows a titleless dialog with a transparent background.
 * The dialog's cancel button only dismisses it, and its yes button hands off to
 * PremiumConfirmListener, which reads the selection stored here.
 */
package app.sticker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import picshow.moviemaker.photoslideshowmaker.R;

public class PremiumStickerClickListener implements View.OnClickListener {
    public final StickerDownloadAdapter owner;
    public final int stickerIndex;

    public PremiumStickerClickListener(StickerDownloadAdapter owner, int stickerIndex) {
        this.owner = owner;
        this.stickerIndex = stickerIndex;
    }

    public void onClick(View viw) {
        // The selection is kept on the shared adapter because the confirm listener and the
        // download task read currentItem from there.
        owner.selectedIndex = this.stickerIndex;
        owner.currentItem = owner.items.get(owner.selectedIndex);
        final Dialog dialog = new Dialog(owner.activity);
        // This must be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_premium_dialog);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps and Back are both blocked, so the dialog closes only through its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Premium Sticker");
        TextView txtPremiumBody = (TextView) dialog.findViewById(R.id.txtPremiumBodyText);
        LinearLayout nativeAdView = (LinearLayout) dialog.findViewById(R.id.nativeAdll);
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new DismissDialogListener(this, dialog));

        dialog.findViewById(R.id.bt_yes).setOnClickListener(new PremiumConfirmListener(this, dialog));
        dialog.show();
    }
}

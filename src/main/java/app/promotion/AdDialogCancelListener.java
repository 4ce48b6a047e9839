/*
 * When the dialog is cancelled, dismisses the AdsManager's current dialog if one exists, then
 * reports onAdDismissed to the listener.
 */
package app.promotion;

import android.app.Dialog;
import android.content.DialogInterface;

public final class AdDialogCancelListener implements DialogInterface.OnCancelListener {
    public final AdsManager host;
    public final AdsListener listener;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AdsManager adsManager = host;
        AdsListener adsListener = listener;
        // The dialog is read at cancel time, not at construction, so whatever dialog the manager
        // holds then is the one dismissed. The listener is notified even when the dialog is null.
        Dialog dialog = adsManager.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        adsListener.onAdDismissed();
    }

    public AdDialogCancelListener(AdsManager adsManager, AdsListener adsListener) {
        this.host = adsManager;
        this.listener = adsListener;
    }
}

/*
 * Close-button counterpart of the cancel path: a click dismisses the AdsManager's current dialog,
 * if any, then calls onAdDismissed.
 */
package app.promotion;

import android.app.Dialog;
import android.view.View;

public final class AdDialogCloseListener implements View.OnClickListener {
    public final AdsManager host;
    public final AdsListener listener;

    @Override
    public final void onClick(View view) {
        AdsManager adsManager = host;
        AdsListener adsListener = listener;
        // The dialog is looked up on each click; a null dialog skips only the dismiss, not the
        // callback.
        Dialog dialog = adsManager.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        adsListener.onAdDismissed();
    }

    public AdDialogCloseListener(AdsManager adsManager, AdsListener adsListener) {
        this.host = adsManager;
        this.listener = adsListener;
    }
}

/*
 * Click handler that dismisses an androidx AppCompat AlertDialog; NewFolderDialog's cancel button
 * uses it.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AlertDialog it = this.dialog;
        it.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}

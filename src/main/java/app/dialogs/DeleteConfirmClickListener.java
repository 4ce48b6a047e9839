/*
 * Positive-button handler for ConfirmDialog. It dismisses the dialog first, so the owner's
 * onConfirm callback runs with the dialog already closed.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    public final ConfirmDialog owner;
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConfirmDialog owner = this.owner;
        dialog.dismiss();
        owner.onConfirm.invoke();
    }

    public DeleteConfirmClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }
}

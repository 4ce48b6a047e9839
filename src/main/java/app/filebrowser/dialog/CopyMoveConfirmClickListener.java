/*
 * Confirm handler for the copy/move folder dialog: it dismisses the dialog, then passes the
 * dialog's action and current folder to the dialog's listener.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.CopyMoveInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CopyMoveConfirmClickListener implements View.OnClickListener {
    public final CopyMoveFolderDialog dialog;

    public CopyMoveConfirmClickListener(CopyMoveFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CopyMoveFolderDialog dialog = this.dialog;
        int defaultCode = CopyMoveFolderDialog.defaultCode;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The action and folder are read from the dialog's fields after dismissal.
        dialog.dismiss();
        CopyMoveInterface listener = dialog.listener;
        // With no listener set, the click only dismisses the dialog.
        if (listener != null) {
            listener.onCopyMoveConfirmed(dialog.action, dialog.currentFolder);
        }
    }
}

/*
 * Builds and shows a yes/no AlertDialog as soon as it is constructed. The positive button runs the
 * stored callback through DeleteConfirmClickListener, and the negative button only closes the
 * dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;

import com.velvatra.mlfilemanager.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog {
    public final Function0<Unit> onConfirm;

    public ConfirmDialog(Activity activity,
                         String message,
                         int title,
                         int positiveButtonText,
                         int negativeButtonText,
                         Function0 callback, int i) {
        // each set bit of i replaces one argument by its default
        if ((i & 2) != 0)
            message = "";
        // Example: i = 6 sets bits 2 and 4, so the message becomes empty and the title resource
        // falls back to proceed_with_deletion.
        if ((i & 4) != 0)
            title = R.string.proceed_with_deletion;
        if ((i & 8) != 0)
            positiveButtonText = R.string.lbl_yes;
        if ((i & 16) != 0)
            negativeButtonText = R.string.lbl_no;
        this.onConfirm = callback;

        // When the message is empty, the string of the title resource is shown as the message
        // instead, because the dialog is given no title.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message.length() == 0 ? activity.getResources().getString(title) : message)
                .setPositiveButton(positiveButtonText, new DeleteConfirmClickListener(this));
        // Passing 0 as negativeButtonText leaves the dialog with only the positive button.
        if (negativeButtonText != 0)
            builder.setNegativeButton(negativeButtonText, null);
        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

/*
 * Opens the preview's show-more bottom sheet. It inflates show_more_dialog and sets it as a
 * BottomSheetDialog's content. The rename, file-info and open-with rows each get their own
 * listener, and each listener holds this dialog so it can dismiss the sheet after its action.
 */
package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowMoreDialogClickListener implements View.OnClickListener {

    public final PhotoVideoPreviewActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoVideoPreviewActivity activity = this.activity;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        View view2 = View.inflate(activity, R.layout.show_more_dialog, null);
        // The dialog is created before the listeners because each row listener needs it to dismiss
        // the sheet.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialog);
        dialog.setContentView(view2);
        ((LinearLayout) view2.findViewById(R.id.linRename)).setOnClickListener(new RenameClickListener(
            activity, 
            dialog
        ));

        ((LinearLayout)
        view2
        .findViewById(R.id.linFileInfo))
        .setOnClickListener(new FileInfoClickListener(
            activity, 
            dialog
        ));
            
        ((LinearLayout)
        view2.findViewById(R.id.linOpenWith)).setOnClickListener(new OpenWithClickListener(
            activity, 
            dialog
        ));

        // The window is null-checked before use. A ColorDrawable with color 0 is fully
        // transparent, so the window draws no background of its own behind the sheet content.
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // show comes last, so every row already has its listener when the sheet appears.
        dialog.show();
    }

    public ShowMoreDialogClickListener(
        PhotoVideoPreviewActivity activity
    ) {
        this.activity = activity;
    }
}

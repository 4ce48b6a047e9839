/*
 * Click handler that builds a new bottom sheet from show_more_dialog on every click. It attaches
 * three row listeners, for linRename, linFileInfo and linOpenWith, and each receives the fragment
 * and this same sheet. The window background is cleared before the sheet is shown.
 */
package app.filebrowser.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.velvatra.mlfilemanager.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public MoreOptionsClickListener(VideoPreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoPreviewFragment previewFragment = this.fragment;
        int defaultIndex = VideoPreviewFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(previewFragment, "this$0");
        // The layout is inflated with a null parent. requireContext throws if the fragment is no
        // longer attached, and then no sheet is created.
        View inflate = View.inflate(previewFragment.requireContext(), R.layout.show_more_dialog, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(previewFragment.requireContext(), R.style.CustomBottomSheetDialog);
        // setContentView comes before the row lookups. Every row listener receives the sheet
        // instance that is about to be shown, so they all act on it.
        bottomSheetDialog.setContentView(inflate);
        ((LinearLayout) inflate.findViewById(R.id.linRename)).setOnClickListener(new ItemOptionClickListener(previewFragment, bottomSheetDialog));
        ((LinearLayout) inflate.findViewById(R.id.linFileInfo)).setOnClickListener(new BottomSheetActionClick(previewFragment, bottomSheetDialog));
        ((LinearLayout) inflate.findViewById(R.id.linOpenWith)).setOnClickListener(new BottomSheetClickListener(previewFragment, bottomSheetDialog));
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so no window background is drawn behind the
            // sheet's content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // show is called last, so the rows and the background are set before the sheet appears.
        bottomSheetDialog.show();
    }
}

/*
 * Watches system UI visibility changes and writes the stored flag set back onto the decor view
 * whenever the reported state lacks the fullscreen flag.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;

public final class FullscreenUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final View decorView;
    /**
     * The full flag set to restore. It is applied whole, replacing the current visibility rather
     * than merging with it.
     */
    public final int visibilityFlags;

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        View decorView = this.decorView;
        int flags = this.visibilityFlags;
        int requestCode;
        requestCode = PhotoVideoPreviewActivity.REQUEST_CODE;

        // Re-apply the flags once the fullscreen flag (4) has been cleared
        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Example: a reported value of 0 passes the check and the flags are reapplied, while a value
     * with bit 4 set leaves the view unchanged.
     */
    public FullscreenUiListener(View decorView, int flags) {
        this.decorView = decorView;
        this.visibilityFlags = flags;    
    }
}

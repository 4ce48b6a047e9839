/*
 * Keeps a decor view's system UI flags applied. Whenever the system reports a visibility without
 * the fullscreen bit, the flags stored at construction are set again.
 */
package app.ui.listeners;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;
    public final int visibilityFlags;
    public SystemUiVisibilityListener(View decorView, int visibilityFlags) {
        this.decorView = decorView;
        this.visibilityFlags = visibilityFlags;

    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        View decorView = this.decorView;
        int visibilityFlags = this.visibilityFlags;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decorView, "$decorView");
        // Re-apply the flags once the fullscreen flag has been cleared
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Example: a report of 0 has bit 4 (SYSTEM_UI_FLAG_FULLSCREEN) clear, so the flags are
            // re-applied. A report carrying bit 4 leaves the view alone.
            decorView.setSystemUiVisibility(visibilityFlags);
        }
    }
}

/*
 * A video lifecycle callback that overrides nothing, so every event keeps its default behavior.
 */
package app.promotion;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {}

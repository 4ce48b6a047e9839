// Stand-in for Google Mobile Ads' VideoController; placeholder ads have no video, so no
// video event ever happens.
package com.google.android.gms.ads;

public final class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * This is empty, while Google Mobile Ads' class has onVideoStart, onVideoEnd and other
     * callbacks.
     */
    public abstract static class VideoLifecycleCallbacks {
    }
}

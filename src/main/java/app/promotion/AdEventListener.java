package app.promotion;

/**
 * Events of a house ad (AdsManager): loaded and ready to show, closed (or shown without a screen),
 * failed. It also serves where an AdsListener (dialog dismissed) or an AdsLoadingListener (banner or
 * native view filled) is taken.
 */
public interface AdEventListener extends AdsListener, AdsLoadingListener {
    void onAdLoaded();

    void onAdClosed();

    @Override
    void onAdFailed();

    @Override
    default void onAdDismissed() {
        // A dismissed ad dialog counts as a closed ad.
        onAdClosed();
    }

    @Override
    default void onSuccess() {
        // A filled banner or native view counts as a loaded ad.
        onAdLoaded();
    }

    @Override
    default void onFailure() {
        onAdFailed();
    }
}

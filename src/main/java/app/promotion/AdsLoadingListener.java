package app.promotion;

/** Outcome of filling a house banner or native view (BannerAdView, CustomNativeAdView). */
public interface AdsLoadingListener {
    /**
     * The view was filled.
     */
    void onSuccess();

    void onFailure();
}

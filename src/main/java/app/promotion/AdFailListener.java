/*
 * Google Mobile Ads listener that forwards only load failure to an AdLoadFailListener. The
 * LoadAdError is dropped, and the other AdListener callbacks keep their default empty bodies.
 */
package app.promotion;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailListener extends AdListener {
    public final AdLoadFailListener callback;

    public AdFailListener(AdLoadFailListener adLoadFailListener) {
        this.callback = adLoadFailListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        callback.onAdFailed();
    }
}

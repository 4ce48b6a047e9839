/*
 * Tap handler for a promoted-app view, identical in behaviour to the other AppLaunch listeners.
 * The record's current app name picks one of three AdsConfig URLs, which AdsConfig.openCustomTab
 * opens.
 */
package app.promotion;

import android.content.Context;
import android.view.View;

public final class AppLaunchViewListener implements View.OnClickListener {
    /**
     * The record is held by reference, so edits made to it after this listener is built change
     * what a later tap opens.
     */
    public final AppAdDataRealm data;
    public final Context context;

    @Override
    public final void onClick(View view) {
        AppAdDataRealm appAdDataRealm = data;
        Context context = this.context;
        String appName = appAdDataRealm.s();
        // A null from s() throws here, before any comparison runs.
        int hashCode = appName.hashCode();
        // The hash is a filter and equals() confirms. GameZop opens mDefaultAdsName, Atme
        // mDefaultPlacement, Qureka mDefaultAdsId. Unmatched names do nothing.
        if (hashCode != -1864457459) {
            if (hashCode != 2051371) {
                if (hashCode == 1469042281 && appName.equals("GameZop")) {
                    AdsConfig.openCustomTab(context, AdsConfig.mDefaultAdsName);
                }
            } else if (appName.equals("Atme")) {
                AdsConfig.openCustomTab(context, AdsConfig.mDefaultPlacement);
            }
        } else if (appName.equals("Qureka")) {
            AdsConfig.openCustomTab(context, AdsConfig.mDefaultAdsId);
        }
    }

    public AppLaunchViewListener(AppAdDataRealm appAdDataRealm, Context context) {
        this.data = appAdDataRealm;
        this.context = context;
    }
}

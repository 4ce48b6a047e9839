/*
 * Opens a promotion link when a promoted-app view is tapped. The record's app name, read through
 * s() at tap time, selects one of three AdsConfig URLs, which AdsConfig.openCustomTab opens. All
 * other names are ignored.
 */
package app.promotion;

import android.content.Context;
import android.view.View;

public final class AppLaunchClickListener implements View.OnClickListener {
    public final AppAdDataRealm data;
    public final Context context;

    @Override
    public final void onClick(View view) {
        AppAdDataRealm appAdDataRealm = data;
        Context context = this.context;
        String appName = appAdDataRealm.s();
        // s() must not return null here: hashCode() would throw NullPointerException, and nothing
        // in onClick catches it. A fresh record holds the text "null", which takes no branch.
        int hashCode = appName.hashCode();
        // The hash test is only a quick filter. equals() decides the match. GameZop opens
        // mDefaultAdsName, Atme mDefaultPlacement, Qureka mDefaultAdsId. Other names do nothing.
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

    public AppLaunchClickListener(AppAdDataRealm appAdDataRealm, Context context) {
        this.data = appAdDataRealm;
        this.context = context;
    }
}

/*
 * Same tap handling as AppLaunchClickListener: the promoted app's name, read at tap time, chooses
 * which AdsConfig URL openCustomTab opens, and unknown names do nothing.
 */
package app.promotion;

import android.content.Context;
import android.view.View;

public final class AppLaunchOnClickListener implements View.OnClickListener {
    public final AppAdDataRealm data;
    public final Context context;

    @Override
    public final void onClick(View view) {
        AppAdDataRealm appAdDataRealm = data;
        Context context = this.context;
        String appName = appAdDataRealm.s();
        int hashCode = appName.hashCode();
        // The hashCode comparisons only narrow the candidates. Each branch still requires equals()
        // on the exact name, so a different string with a colliding hash opens nothing.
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

    public AppLaunchOnClickListener(AppAdDataRealm appAdDataRealm, Context context) {
        this.data = appAdDataRealm;
        this.context = context;
    }
}

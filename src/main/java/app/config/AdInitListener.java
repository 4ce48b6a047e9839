/*
 * Singleton listener for the mobile ads SDK's initialization; onInitializationComplete receives
 * the InitializationStatus but never examines it, so initialization results have no effect here.
 */
package app.config;

import com.velvatra.mlfilemanager.App;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int i = App.columnWidth;
    }
}

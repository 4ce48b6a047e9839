/*
 * Tap handler for a banner ad's action button. A "Play Now" label opens the stored URL through
 * AdsConfig.openCustomTab, and any other label starts a view intent for it. Exceptions from either
 * route are caught and printed.
 */
package app.promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public final class PlayNowClickListener implements View.OnClickListener {
    public final AppCompatButton button;
    public final BannerAdView container;
    public final String defaultUrl;

    @Override
    public final void onClick(View view) {
        AppCompatButton appCompatButton = button;
        BannerAdView bannerAdView = container;
        String urlRef = defaultUrl;
        try {
            if ("Play Now".equals(appCompatButton.getText())) {
                Context context = bannerAdView.getContext();
                AdsConfig.openCustomTab(context, urlRef);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Uri.parse does no validation, so a malformed URL surfaces only when
                // startActivity finds no handler and throws ActivityNotFoundException.
                intent.setData(Uri.parse(urlRef));
                bannerAdView.getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // This catch comes before the general one, as Java requires for a subclass. Both only
            // print the trace and leave the view as it was.
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public PlayNowClickListener(AppCompatButton appCompatButton, BannerAdView bannerAdView, String urlRef) {
        this.button = appCompatButton;
        this.container = bannerAdView;
        this.defaultUrl = urlRef;
    }
}

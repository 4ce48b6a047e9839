/*
 * Handles a tap on a native ad's action button by opening its URL. The label chooses the route:
 * "Play Now" goes through AdsConfig.openCustomTab, and any other text sends a generic view intent.
 * Every exception from either route is caught and printed, so a failed launch does not propagate
 * out of onClick.
 */
package app.promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Objects;

public final class AdButtonClickListener implements View.OnClickListener {
    public final AppCompatButton button;
    public final CustomNativeAdView container;
    public final String defaultUrl;

    @Override
    public final void onClick(View view) {
        AppCompatButton appCompatButton = button;
        CustomNativeAdView customNativeAdView = container;
        String urlRef = defaultUrl;
        try {
            // The label is read on each tap, so a label changed after construction switches the
            // route.
            if (Objects.equals(appCompatButton.getText(), "Play Now")) {
                Context context = customNativeAdView.getContext();
                AdsConfig.openCustomTab(context, urlRef);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(urlRef));
                // If no app can handle the view intent, startActivity throws
                // ActivityNotFoundException, which is caught below.
                customNativeAdView.getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public AdButtonClickListener(AppCompatButton appCompatButton, CustomNativeAdView customNativeAdView, String urlRef) {
        this.button = appCompatButton;
        this.container = customNativeAdView;
        this.defaultUrl = urlRef;
    }
}

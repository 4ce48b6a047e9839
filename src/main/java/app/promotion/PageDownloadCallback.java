/*
 * Bridges a page download to ad loading for AdsManager. On success it hands the stored context,
 * the three string lists, the app record and the executor to adsManager.loadAds. On failure it
 * reports onAdFailed to the manager's listener, if there is one.
 */
package app.promotion;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class PageDownloadCallback implements PageLoadListener {
    public final AdsManager adsManager;
    public final Context context;
    /**
     * The lists are kept by reference, so changes the caller makes before the download finishes
     * reach loadAds.
     */
    public final ArrayList<String> urlList;
    public final ArrayList<String> nameList;
    public final ArrayList<String> idList;
    public final AppAdDataRealm adsData;
    public final ExecutorService executor;

    public PageDownloadCallback(AdsManager adsManager, Context context, ArrayList<String> arrayList, ArrayList<String> arrayList2, ArrayList<String> arrayList3, AppAdDataRealm adConfig, ExecutorService executorService) {
        this.adsManager = adsManager;
        this.context = context;
        this.urlList = arrayList;
        this.nameList = arrayList2;
        this.idList = arrayList3;
        this.adsData = adConfig;
        this.executor = executorService;
    }

    @Override
    public void onPageDownloaded() {
        Log.e("onPageDownloaded ", "-----------------------onPageDownloaded--------------------->>>>");
        adsManager.loadAds(context, urlList, nameList, idList, adsData, executor);
    }

    @Override
    public void onPageDownloadFailed() {
        Log.e("onPageDownloadFailed ", "-----------------------onPageDownloadFailed--------------------->>>>");
        // The listener is looked up at failure time and null-checked, so a manager without a
        // listener simply drops the failure.
        AdsListener adsListener = adsManager.adsListener;
        if (adsListener != null) {
            adsListener.onAdFailed();
        }
    }
}

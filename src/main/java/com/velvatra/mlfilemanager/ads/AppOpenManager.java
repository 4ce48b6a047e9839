/*
 * Loads and shows a full-screen app-open ad when the whole app returns to the foreground. The
 * constructor hooks the instance into the activity lifecycle, which keeps currentActivity pointing
 * at the latest started or resumed screen. It also hooks into the process lifecycle, whose
 * ON_START event drives onStart. onStart either shows a cached ad on the current activity or, when
 * none is usable, calls loadAd, whose callback stores the ad and its load time for isAdAvailable
 * to check.
 */
package com.velvatra.mlfilemanager.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenCallback;
import app.promotion.AdsConfig;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.activity.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final App app;
    public final String logTag = "AppOpenManager";
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime;
    public boolean isShowingAd = false;
    /**
     * Application context, used by loadAd for the ad id lookup.
     */
    public Context context;

    public AppOpenManager(App app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        context = app.getApplicationContext();
    }

    /**
     * Request an ad.
     */
    public final void loadAd() {
        // Do not load an ad if an unexpired one is already available.
        if (isAdAvailable()) return;
        // The callback only records a successful ad and its load time; a failure is just logged,
        // so the next foreground start tries again through onStart.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e(logTag, "**************** error = " + loadAdError.getMessage() + "  " + loadAdError.getCode());
                    }
                };
        // The config list holds the ad network name first and the ad unit id second. Loading
        // happens only when the first entry is "google", so a null or empty list, or any other
        // network, leaves appOpenAd unchanged.
        ArrayList<String> mType = null;
        if (context != null) {
            mType = AdsConfig.getAlternativeIds(context, "app_open");
        }
        boolean isAdsEnabled = mType != null && !mType.isEmpty();
        if (isAdsEnabled && Objects.equals(mType.get(0), "google")) {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(app, mType.get(1), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is treated as expired after four hours.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // With the defaults, loadTime is 0 and appOpenAd is null, so this is false; once loaded,
        // an ad loaded 14,400,000 ms (4 x 3,600,000) ago or longer is no longer available.
        return (appOpenAd != null) && (dateDifference < (numMilliSecondsPerHour * 4));
    }

    /**
     * Last activity seen starting or resuming; it is cleared when any activity is destroyed, so it
     * can be null here.
     */
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Runs when the app process as a whole moves to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.e(logTag, "Will show ad.");
            AppOpenCallback callback = new AppOpenCallback(this);
            // On the splash screen nothing is shown and no new load starts, so the cached ad is
            // kept for the next foreground start.
            if (!(currentActivity instanceof SplashActivity)) {
                Log.e(logTag, "----------------- *** for else ads *** -----------------" + currentActivity);
                if (appOpenAd != null) {
                    appOpenAd.show(currentActivity);
                }
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(callback);
                }
            }
        } else {
            Log.e(logTag, "Can not show ad.");
            loadAd();
        }
    }
}

// Stand-in for Google Mobile Ads' MobileAds (the real SDK can't be had here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Predicate;

public class MobileAds {
    // Which ad unit ids get an ad; every one by default.
    private static volatile Predicate<String> fillRule = unitId -> true;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    // Stand-in only, for tests: which ad unit ids are filled (e.g. id -> false = "no fill" for all).
    public static void setFillForTesting(Predicate<String> rule) {
        fillRule = rule == null ? unitId -> true : rule;
    }

    // Stand-in only: whether a request for this ad unit id gets an ad.
    public static boolean fills(String adUnitId) {
        return fillRule.test(adUnitId);
    }
}

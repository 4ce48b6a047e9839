/*
 * Plain holder for an ad id, a keyword and an int enable flag, with empty-string defaults for the
 * two strings and 0 for the flag.
 */
package com.velvatra.mlfilemanager.model;

import androidx.annotation.Keep;

@Keep
public final class LiveAds {
    private String adsId = "";
    private String adsKeyword = "";

    public final int getEnable() {
        return this.enable;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    private int enable;

    public final void setAdsKeyword(String adsKeyword) {
        this.adsKeyword = adsKeyword;
    }

    public final String getAdsKeyword() {
        return this.adsKeyword;
    }

    public final void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public final String getAdsId() {
        return this.adsId;
    }
}

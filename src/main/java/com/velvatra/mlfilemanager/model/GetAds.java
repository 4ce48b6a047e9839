/*
 * Gson model for an ad configuration response, holding a status code and message, an id, an
 * ad_master string and a nested data object mapped to LiveAdsData.
 */
package com.velvatra.mlfilemanager.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetAds {

    @SerializedName("ad_master")
    private String ad_master;
    /**
     * When a response omits code or message, the defaults 100 and "" remain, because Gson first
     * builds the object with its no-argument constructor.
     */
    @SerializedName("code")
    private int code = 100;
    @SerializedName("message")
    private String message = "";
    @SerializedName("id")
    private int id;

    @SerializedName("data")
    private LiveAdsData liveAds;

    public final String getAd_master() {
        return ad_master;
    }

    public final void setAd_master(String ad_master) {
        this.ad_master = ad_master;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final LiveAdsData getLiveAds() {
        return this.liveAds;
    }

    public final void setLiveAds(LiveAdsData liveAds) {
        this.liveAds = liveAds;
    }
}

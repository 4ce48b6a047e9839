/*
 * Gson and Serializable model for the data object of an ad configuration response. It covers
 * title, code, features, date, user count, enabled and force flags, an id and an ad_master string.
 */
package com.velvatra.mlfilemanager.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class LiveAdsData implements Serializable {

    /**
     * JSON is_force maps here; it is read through isForce() and written through setForce, both
     * using an int rather than a boolean.
     */
    @SerializedName("is_force")
    private int isForce;

    public final int getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * String fields start empty, so a response that omits them yields "" rather than null, while
     * the int fields default to 0.
     */
    @SerializedName("title")
    private String title = "";
    public final int isForce() {
        return this.isForce;
    }

    @SerializedName("users")
    private int users;

    @SerializedName("enabled")
    private int enabled;
    @SerializedName("code")
    private String code = "";

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    @SerializedName("features")
    private String features = "";
    /**
     * JSON ad_master lands in the field named liveAds, exposed by getLiveAds and setLiveAds.
     */
    @SerializedName("ad_master")
    private String liveAds = "";
    /**
     * The JSON key is _id, with a leading underscore.
     */
    @SerializedName("_id")
    private String id = "";

    @SerializedName("date")
    private String date = "";


    public final int getUsers() {
        return this.users;
    }

    public final void setUsers(int users) {
        this.users = users;
    }

    public final void setLiveAds(String liveAds) {
        this.liveAds = liveAds;
    }

    public final String getLiveAds() {
        return this.liveAds;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final void setForce(int isForce) {
        this.isForce = isForce;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getFeatures() {
        return this.features;
    }

    public final void setFeatures(String features) {
        this.features = features;
    }
}

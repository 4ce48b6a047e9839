/*
 * Stores a Realm-persisted child record with a name, a placement, a keyword string and an int
 * value; MstLiveAds keeps these in its list. The public accessors call realmGet$/realmSet$
 * methods. Those methods use these fields unless a proxy subclass overrides them.
 */
package com.velvatra.mlfilemanager.realm_database.table;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import app.ads2.MstLiveAdsChildProxyInterface;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class MstLiveAdsChild extends RealmObject implements MstLiveAdsChildProxyInterface {

    @Nullable
    private String adName;

    @Nullable
    private String adsKeyword;

    private int enable;

    @Nullable
    private String placement;

    public MstLiveAdsChild() {
        // Context injection must come before the three realmSet$ calls, so that a proxy instance
        // stores the defaults through its own accessors.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$adName("");
        realmSet$placement("");
        // All three strings start as "" rather than null, and enable keeps the int default of 0.
        realmSet$adsKeyword("");
    }

    @Nullable
    public final String getAdName() {
        return realmGet$adName();
    }

    @Nullable
    public final String getAdsKeyword() {
        return realmGet$adsKeyword();
    }

    public final int getEnable() {
        return realmGet$enable();
    }

    @Nullable
    public final String getPlacement() {
        return realmGet$placement();
    }

    public final void setAdName(@NonNull String adName) {
        Intrinsics.checkNotNullParameter(adName, "<set-?>");
        realmSet$adName(adName);
    }

    /**
     * As with the other String setters, the Kotlin check rejects null here, while
     * realmSet$adsKeyword itself accepts null.
     */
    public final void setAdsKeyword(@NonNull String adsKeyword) {
        Intrinsics.checkNotNullParameter(adsKeyword, "<set-?>");
        realmSet$adsKeyword(adsKeyword);
    }

    public final void setEnable(int enable) {
        realmSet$enable(enable);
    }

    public final void setPlacement(@NonNull String placement) {
        Intrinsics.checkNotNullParameter(placement, "<set-?>");
        realmSet$placement(placement);
    }

    @Nullable
    public String realmGet$adName() {
        return this.adName;
    }

    @Nullable
    public String realmGet$adsKeyword() {
        return this.adsKeyword;
    }

    public int realmGet$enable() {
        return this.enable;
    }

    @Nullable
    public String realmGet$placement() {
        return this.placement;
    }

    public void realmSet$adName(@Nullable String adName) {
        this.adName = adName;
    }

    public void realmSet$adsKeyword(@Nullable String adsKeyword) {
        this.adsKeyword = adsKeyword;
    }

    public void realmSet$enable(int enable) {
        this.enable = enable;
    }

    /**
     * The realmSet$ methods do no validation. They are the methods a proxy overrides, and in this
     * class they are the only way to store a null.
     */
    public void realmSet$placement(@Nullable String placement) {
        this.placement = placement;
    }
}

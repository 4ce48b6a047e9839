/*
 * Stores a Realm-persisted record with a name string, two int values and a list of MstLiveAdsChild
 * records. Each public getter and setter delegates to a realmGet$/realmSet$ accessor. These
 * accessors read and write the plain fields here, but a Realm proxy subclass can override them so
 * that managed instances use the database instead.
 */
package com.velvatra.mlfilemanager.realm_database.table;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import app.ads2.MstLiveAdsProxyInterface;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class MstLiveAds extends RealmObject implements MstLiveAdsProxyInterface {

    @Nullable
    private String adName;

    private int count;

    private int enable;

    @Nullable
    private RealmList<MstLiveAdsChild> liveAdsChild;

    public MstLiveAds() {
        // A proxy instance needs its object context injected before the realmSet$ calls below,
        // because the proxy routes those calls to its own storage.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$adName("");
        // The list starts empty rather than null, so a new record can take children without a null
        // check. The getter stays nullable because realmSet$liveAdsChild accepts null.
        realmSet$liveAdsChild(new RealmList());
    }

    @Nullable
    public final String getAdName() {
        return realmGet$adName();
    }

    public final int getCount() {
        return realmGet$count();
    }

    public final int getEnable() {
        return realmGet$enable();
    }

    @Nullable
    public final RealmList<MstLiveAdsChild> getLiveAdsChild() {
        return realmGet$liveAdsChild();
    }

    public final void setAdName(@NonNull String adName) {
        // The Kotlin check throws on null before writing, so only the raw realmSet$ accessor can
        // store a null name.
        Intrinsics.checkNotNullParameter(adName, "<set-?>");
        realmSet$adName(adName);
    }

    public final void setCount(int count) {
        realmSet$count(count);
    }

    public final void setEnable(int enable) {
        realmSet$enable(enable);
    }

    public final void setLiveAdsChild(@NonNull RealmList<MstLiveAdsChild> liveAdsChild) {
        Intrinsics.checkNotNullParameter(liveAdsChild, "<set-?>");
        realmSet$liveAdsChild(liveAdsChild);
    }

    @Nullable
    public String realmGet$adName() {
        return this.adName;
    }

    public int realmGet$count() {
        return this.count;
    }

    public int realmGet$enable() {
        return this.enable;
    }

    @Nullable
    public RealmList realmGet$liveAdsChild() {
        return this.liveAdsChild;
    }

    public void realmSet$adName(@Nullable String adName) {
        this.adName = adName;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public void realmSet$enable(int enable) {
        this.enable = enable;
    }

    public void realmSet$liveAdsChild(@Nullable RealmList liveAdsChild) {
        this.liveAdsChild = liveAdsChild;
    }
}

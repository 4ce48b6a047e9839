/*
 * Holds one placement entry as plain in-memory data and is not a RealmObject. It has an int value
 * and three strings for id, data id and placement, each with a getter and setter.
 */
package com.velvatra.mlfilemanager.waterfallAds;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PlacementLiveData {

    private int enable;

    @NonNull
    private String idData = "";

    @NonNull
    private String id = "";

    @NonNull
    private String placement = "";

    public final int getEnable() {
        return this.enable;
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    @NonNull
    public final String getIdData() {
        return this.idData;
    }

    @NonNull
    public final String getPlacement() {
        return this.placement;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setId(@NonNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setIdData(@NonNull String idData) {
        Intrinsics.checkNotNullParameter(idData, "<set-?>");
        this.idData = idData;
    }

    /**
     * No other checks are made, so an empty string is accepted.
     */
    public final void setPlacement(@NonNull String placement) {
        Intrinsics.checkNotNullParameter(placement, "<set-?>");
        this.placement = placement;
    }
}

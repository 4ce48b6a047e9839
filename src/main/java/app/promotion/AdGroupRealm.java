package app.promotion;

import app.ads2.z0;

/**
 * Ad group for a placement, with a count, an enable flag and its AdItemRealm list.
 */
public class AdGroupRealm extends i.b.h0 implements z0 {
    public String placement;
    public int count;
    public int enable;
    public i.b.d0<AdItemRealm> adList;

    public AdGroupRealm() {
        if (this instanceof i.b.j1.n_2) {
            ((i.b.j1.n_2) this).y();
        }
        // The default is the four-character text "null", not Java null. count and enable start at
        // 0.
        realmSet$placement("null");
        // A fresh empty list, so M() never returns null for a new object.
        u(new i.b.d0<>());
    }

    @Override
    public i.b.d0 M() {
        return adList;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public int realmGet$enable() {
        return enable;
    }

    @Override
    public String realmGet$placement() {
        return placement;
    }

    @Override
    public void realmSet$count(int i) {
        count = i;
    }

    @Override
    public void realmSet$enable(int i) {
        enable = i;
    }

    @Override
    public void realmSet$placement(String str) {
        placement = str;
    }

    @Override
    public void u(i.b.d0 list) {
        adList = list;
    }
}

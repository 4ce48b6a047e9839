package app.promotion;

/**
 * Transaction body that writes the captured AdGroupRealm.
 */
public final class MstAdsTransaction implements i.b.y.a {
    public final i.b.y realm;
    public final AdGroupRealm mstAppAds;

    public MstAdsTransaction(i.b.y targetRealm, AdGroupRealm adGroupRealm) {
        this.realm = targetRealm;
        this.mstAppAds = adGroupRealm;
    }

    @Override
    public final void a(i.b.y targetRealm) {
        i.b.y targetRealm2 = this.realm;
        AdGroupRealm adGroupRealm = this.mstAppAds;
        targetRealm2.U(adGroupRealm);
    }
}

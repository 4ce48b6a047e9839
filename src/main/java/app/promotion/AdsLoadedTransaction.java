package app.promotion;

/**
 * Transaction body that writes the captured AdTextRealm into the realm that was captured at
 * construction.
 */
public final class AdsLoadedTransaction implements i.b.y.a {
    public final i.b.y realm;
    public final AdTextRealm adsItem;

    @Override
    public final void a(i.b.y targetRealm) {
        i.b.y targetRealm2 = this.realm;
        AdTextRealm adTextRealm = this.adsItem;
        targetRealm2.U(adTextRealm);
    }

    public AdsLoadedTransaction(i.b.y targetRealm, AdTextRealm adTextRealm) {
        this.realm = targetRealm;
        this.adsItem = adTextRealm;
    }
}

package app.ads2;

/** Realm accessors of app.promotion.AdCountRealm (a/b name, i/x source, v/m count). */
public interface AdCountRealmProxyInterface {
    String a();
    void b(String value);
    String i();
    void x(String value);
    /**
     * Count is a primitive int, so it is never null.
     */
    int v();
    void m(int value);
}

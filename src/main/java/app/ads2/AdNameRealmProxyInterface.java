package app.ads2;

/** Realm accessors of app.promotion.AdNameRealm (a/b name, d/g url). */
public interface AdNameRealmProxyInterface {
    /**
     * Each getter here is paired with the setter declared right after it.
     */
    String a();
    void b(String value);
    String d();
    void g(String value);
}

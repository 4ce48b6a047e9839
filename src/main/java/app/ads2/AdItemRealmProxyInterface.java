package app.ads2;

/** Realm accessors of app.promotion.AdItemRealm (a/b name, f/h url, c/e icon). */
public interface AdItemRealmProxyInterface {
    String a();
    void b(String value);
    String f();
    void h(String value);
    String c();
    void e(String value);
    int realmGet$enable();
    void realmSet$enable(int value);
}

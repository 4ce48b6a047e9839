package app.ads2;

/** Realm accessors of app.promotion.AdTextRealm (a/b title, f/h subtitle, c/e description). */
public interface AdTextRealmProxyInterface {
    String a();
    void b(String value);
    String f();
    void h(String value);
    String c();
    void e(String value);
    String realmGet$placement();
    void realmSet$placement(String value);
}

/*
 * Eleven String columns are reached through one-letter accessors, listed as getter then setter (B
 * with p, A with o, and so on); only enable uses the realmGet$/realmSet$ form and holds an int.
 */
package app.ads2;

/** Realm accessors of app.promotion.AppAdDataRealm. */
public interface AppAdDataRealmProxyInterface {
    String B();
    void p(String value);
    String A();
    void o(String value);
    String z();
    void w(String value);
    String L();
    void t(String value);
    String r();
    void C(String value);
    String G();
    void n(String value);
    String k();
    void F(String value);
    String K();
    void H(String value);
    String s();
    void E(String value);
    String q();
    void I(String value);
    String D();
    void j(String value);
    int realmGet$enable();
    void realmSet$enable(int value);
}

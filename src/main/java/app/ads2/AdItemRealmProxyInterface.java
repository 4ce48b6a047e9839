/*
 * Pairs a getter with a setter for each column: three String columns (name, url, icon) and an int
 * enable column.
 */
package app.ads2;

/** Realm accessors of app.promotion.AdItemRealm. */
public interface AdItemRealmProxyInterface {
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$url();
    void realmSet$url(String value);
    String realmGet$icon();
    void realmSet$icon(String value);
    int realmGet$enable();
    void realmSet$enable(int value);
}

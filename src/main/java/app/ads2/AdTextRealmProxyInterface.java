/*
 * Pairs a getter with a setter for each of four String columns; placement is text here, as in the
 * group accessors.
 */
package app.ads2;

/** Realm accessors of app.promotion.AdTextRealm. */
public interface AdTextRealmProxyInterface {
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$placement();
    void realmSet$placement(String value);
}

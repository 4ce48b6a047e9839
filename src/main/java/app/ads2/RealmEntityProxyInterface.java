/*
 * Exposes an int id and a String title, each through a getter and setter pair.
 */
package app.ads2;

/** Realm accessors of app.database.model.RealmEntity. */
public interface RealmEntityProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$title();
    void realmSet$title(String value);
}

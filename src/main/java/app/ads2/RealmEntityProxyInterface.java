package app.ads2;

/** Realm accessors of app.database.model.RealmEntity (id, title). */
public interface RealmEntityProxyInterface {
    int a();
    void l(int value);
    String d();
    void g(String value);
}

package app.ads2;

/** Realm accessors of app.database.model.RealmEntity (id, title). */
public interface r0 {
    int a();
    void l(int value);
    String d();
    void g(String value);
}

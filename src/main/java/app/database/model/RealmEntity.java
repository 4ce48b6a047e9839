package app.database.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import app.ads2.RealmEntityProxyInterface;

public class RealmEntity extends RealmObject implements RealmEntityProxyInterface {
    @io.realm.annotations.PrimaryKey
    public int id;
    public String title;

    public RealmEntity() {
        // a managed proxy needs its realm context injected first
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
        // The title starts as an empty string rather than null.
        g("");
    }

    /**
     * This goes through g, so a subclass overriding g sees the change.
     */
    public final void setTitle(String title) {
        g(title);
    }

    @Override
    public String d() {
        return title;
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public void l(int id) {
        this.id = id;
    }

    @Override
    public void g(String str) {
        this.title = str;
    }
}

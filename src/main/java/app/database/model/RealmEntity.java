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
        realmSet$title("");
    }

    /**
     * This goes through realmSet$title, so a subclass overriding it sees the change.
     */
    public final void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String str) {
        this.title = str;
    }
}

package app.database.model;

import app.ads2.h0;
import i.b.j1.n_2;
import app.ads2.r0;

public class RealmEntity extends h0 implements r0 {
    public int id;
    public String title;

    public RealmEntity() {
        // a managed proxy needs its realm context injected first
        if (this instanceof n_2)
            ((n_2) this).y();
        // The title starts as an empty string rather than null.
        g("");
    }

    /**
     * This goes through g, so a subclass overriding g sees the change.
     */
    public final void setTitle(String title) {
        g(title);
    }

    @Override // i.b.r0
    public String d() {
        return title;
    }

    @Override // i.b.r0
    public int a() {
        return id;
    }

    @Override // i.b.r0
    public void l(int id) {
        this.id = id;
    }

    @Override // i.b.r0
    public void g(String str) {
        this.title = str;
    }
}

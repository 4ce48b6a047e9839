package app.promotion;

import app.ads2.b1;

/**
 * A name and URL pair.
 */
public class AdNameRealm extends i.b.h0 implements b1 {
    public String name;
    public String url;

    public AdNameRealm() {
        if (this instanceof i.b.j1.n_2) {
            ((i.b.j1.n_2) this).y();
        }
        // Both fields start as the text "null", set through the virtual setters.
        b("null");
        g("null");
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public void b(String str) {
        name = str;
    }

    @Override
    public String d() {
        return url;
    }

    @Override
    public void g(String str) {
        url = str;
    }
}

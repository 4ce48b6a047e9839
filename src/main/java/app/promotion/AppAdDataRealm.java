/*
 * Realm record describing one promoted app, with eleven text fields and an integer enable flag,
 * reached mostly through single-letter accessors. The AppLaunch click listeners read its app name
 * through s() to pick which link to open.
 */
package app.promotion;

import app.ads2.AppAdDataRealmProxyInterface;

public class AppAdDataRealm extends io.realm.RealmObject implements AppAdDataRealmProxyInterface {
    public String name;
    public String label;
    public String code;
    public int enable;
    public String tag;
    public String url;
    public String icon;
    public String bundle;
    public String type;
    public String appName;
    public String description;
    public String extra;

    public AppAdDataRealm() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each of the eleven string fields starts as the text "null", and enable keeps Java's
        // default of 0. A fresh record's s() is therefore "null", which matches no name the
        // AppLaunch listeners handle.
        p("null");
        o("null");
        w("null");
        t("null");
        C("null");
        n("null");
        F("null");
        H("null");
        E("null");
        I("null");
        j("null");
    }

    @Override
    public String A() {
        return label;
    }

    @Override
    public String B() {
        return name;
    }

    @Override
    public void C(String str) {
        url = str;
    }

    @Override
    public String D() {
        return extra;
    }

    @Override
    public void E(String str) {
        appName = str;
    }

    @Override
    public void F(String str) {
        bundle = str;
    }

    @Override
    public String G() {
        return icon;
    }

    @Override
    public void H(String str) {
        type = str;
    }

    @Override
    public void I(String str) {
        description = str;
    }

    @Override
    public String K() {
        return type;
    }

    @Override
    public String L() {
        return tag;
    }

    @Override
    public void j(String str) {
        extra = str;
    }

    @Override
    public String k() {
        return bundle;
    }

    @Override
    public void n(String str) {
        icon = str;
    }

    @Override
    public void o(String str) {
        label = str;
    }

    @Override
    public void p(String str) {
        name = str;
    }

    @Override
    public String q() {
        return description;
    }

    @Override
    public String r() {
        return url;
    }

    @Override
    public String s() {
        return appName;
    }

    @Override
    public void t(String str) {
        tag = str;
    }

    @Override
    public void w(String str) {
        code = str;
    }

    @Override
    public String z() {
        return code;
    }

    @Override
    public int realmGet$enable() {
        return enable;
    }

    @Override
    public void realmSet$enable(int i) {
        enable = i;
    }
}

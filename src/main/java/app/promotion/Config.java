package app.promotion;

import java.util.List;

/**
 * The placeholders of the house ad's page, in AdsManager's slot order: url is the text that
 * InterstitialAdActivity replaces in the page with the slot's value, title names the slot.
 */
public final class Config {
    /**
     * The order must match AdsManager's slots. List.of makes the list unmodifiable.
     */
    public static final List<AdData> adsLists = List.of(
            tag("name"), tag("type"), tag("icon_file"), tag("banner_file"), tag("package"), tag("cid"),
            tag("bundle"), tag("icon"), tag("rating"), tag("install_script"), tag("url"), tag("extra"));

    private Config() {
    }

    private static AdData tag(String name) {
        AdData d = new AdData();
        // For example, "rating" becomes the placeholder "{{rating}}".
        d.url = "{{" + name + "}}";
        d.title = name;
        return d;
    }
}

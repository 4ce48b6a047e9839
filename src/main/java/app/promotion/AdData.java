/*
 * Serializable holder of an ad's title, URL and description, each starting as an empty string.
 */
package app.promotion;

import java.io.Serializable;

public final class AdData implements Serializable {
    public String title = "";
    public String url = "";
    public String description = "";
}

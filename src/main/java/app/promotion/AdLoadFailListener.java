/*
 * Single callback that the banner, native and generic ad listeners call when a load fails.
 */
package app.promotion;

public interface AdLoadFailListener {
    void onAdFailed();
}

/*
 * Single-method contract for back-press handling that reports a boolean result.
 */
package app.config;

public interface BackPressListener {
    boolean onBackPressed();
}

/*
 * Formats milliseconds as zero-padded minutes and seconds; 83500 gives 01:23.
 */
package app.player;

public final class TimeFormatter {

    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        long seconds = (millis % 60000) / 1000;
        return String.format("%02d:%02d", new Object[]{minutes, seconds});
    }

}

/*
 * Checks that 3,725,000 ms, which is 3,725 s, formats as 62 minutes and 5 seconds.
 */
package app.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {
    @Test
    public void formatsMinutesAndSecondsWithoutCappingMinutes() {
        assertEquals("62:05", TimeFormatter.formatDuration(3_725_000));
    }
}

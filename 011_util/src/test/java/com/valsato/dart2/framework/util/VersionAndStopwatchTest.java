/*
 * Pins down how Version is parsed, printed, ordered and compared for equality, and checks that
 * Stopwatch freezes its reading once stopped.
 */
package com.valsato.dart2.framework.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.framework.util.benchmark.Stopwatch;

import org.junit.jupiter.api.Test;

class VersionAndStopwatchTest {

    @Test
    void versionIsParsedPrintedAndCompared() throws Exception {
        // Surrounding spaces are expected to be trimmed, and the fourth part is kept as the
        // internal number.
        Version version = Version.parse(" 1.10.3.7 ");
        assertEquals("1.10.3.7", version.toString());
        assertEquals(10, version.getMINOR());
        assertEquals(7, version.getINTERNAL());
        // Parts compare as numbers, not text: minor 10 ranks above 9, although "10" sorts before
        // "9" as a string.
        assertTrue(version.compareTo(Version.parse("1.9.30")) > 0);
        assertTrue(Version.parse("1.2.3").compareTo(Version.parse("1.2.4")) < 0);
        assertEquals(Version.parse("1.2.3"), Version.parse("1.2.3.9"));
        assertEquals(Version.parse("1.2.3").hashCode(), Version.parse("1.2.3.9").hashCode());
        assertNull(Version.parse("1.2.3").getINTERNAL());
        // Blank input gives null rather than an exception, while too few parts or a part that is
        // not a number throws.
        assertNull(Version.parse(" "));
        assertThrows(IllegalArgumentException.class, () -> Version.parse("1.2"));
        assertThrows(NumberFormatException.class, () -> Version.parse("1.2.b"));
    }

    @Test
    void stopwatchMeasuresBetweenStartAndStop() throws Exception {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        Thread.sleep(1100);
        stopwatch.stop();
        long millis = stopwatch.getMillisecondsElapsed();
        assertTrue(millis >= 1100 && millis < 5000, Long.toString(millis));
        // Seconds are expected to be the milliseconds divided by 1000 as integers; for example,
        // 1105 ms gives 1.
        assertEquals(millis / 1000, stopwatch.getSecondsElapsed());
        Thread.sleep(20);
        // After stop the reading must not grow, even though more time passes.
        assertEquals(millis, stopwatch.getMillisecondsElapsed());
    }
}

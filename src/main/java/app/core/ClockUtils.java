/*
 * Static wrappers over SystemClock: a sleep that ignores interrupts, and milliseconds since boot
 * including deep sleep.
 */
package app.core;

import android.os.SystemClock;

public class ClockUtils {
    public static final void sleepMillis(long n) {
        SystemClock.sleep(n);
    }

    public static final long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }

}

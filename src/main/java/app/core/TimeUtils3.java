/*
 * Returns wall-clock milliseconds since the epoch, from System.currentTimeMillis.
 */
package app.core;

public class TimeUtils3 {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}

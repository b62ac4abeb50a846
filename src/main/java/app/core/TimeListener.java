/*
 * Callback that receives a millisecond time value on each tick.
 */
package app.core;

public interface TimeListener {
    void onTick(long timeMs);
}

/*
 * Accumulating timer on SystemClock.elapsedRealtime that starts at construction. lap folds the
 * time since the last mark into the sum, restartFrom replaces the sum, and getElapsed adds the
 * running part without changing state.
 */
package app.core;

import android.os.SystemClock;

public class Stopwatch {
    private long startTs;
    private long timeSum = 0;

    public Stopwatch() {
        this.startTs = 0L;
        this.startTs = SystemClock.elapsedRealtime();
    }

    public void lap() {
        long now = SystemClock.elapsedRealtime();
        this.timeSum += now - this.startTs;
        this.startTs = now;
    }

    public void restartFrom(long accumulated) {
        this.timeSum = accumulated;
        this.startTs = SystemClock.elapsedRealtime();
    }

    public long getAccumulated() {
        return this.timeSum;
    }

    public long getElapsed() {
        return (this.timeSum + SystemClock.elapsedRealtime()) - this.startTs;
    }
}

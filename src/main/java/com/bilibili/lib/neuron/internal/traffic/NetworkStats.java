package com.bilibili.lib.neuron.internal.traffic;

import java.util.Calendar;

/**
 * Bytes reported over the mobile network on one day; timestamp is the time of the last update.
 * Persisted as JSON by NeuronStatsPrefs.
 */
public final class NetworkStats {
    public long bytes;
    public long timestamp;

    /**
     * Adds the bytes of one upload. When the last update was on another day the count starts
     * again from these bytes.
     */
    public void updateWDateCheck(long delta) {
        long now = System.currentTimeMillis();
        if (!sameDay(timestamp, now)) {
            bytes = 0;
        }
        bytes += delta;
        timestamp = now;
    }

    private static boolean sameDay(long a, long b) {
        if (a <= 0) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}

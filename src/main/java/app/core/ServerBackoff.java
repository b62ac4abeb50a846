/*
 * Process-wide registry that keeps, per endpoint string, a status code and an expiry time, so
 * callers can back off from that endpoint. recordThrottle stores only -500 results, for at most 30
 * seconds. recordServerError stores codes of 500 or above for 3 seconds. getStatusCode returns the
 * stored code, or 0 once it has expired or was never set. Map access runs under the instance lock,
 * and expired entries are also swept in bulk every 100 lookups.
 */
package app.core;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServerBackoff {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ServerBackoff instance;
    private final HashMap<String, BackoffEntry> entries = new HashMap<>(12);
    private int requestCount;

    private ServerBackoff() {
    }

    public static ServerBackoff getInstance() {
        if (instance == null) {
            synchronized (ServerBackoff.class) {
                if (instance == null) {
                    instance = new ServerBackoff();
                }
            }
        }
        return instance;
    }

    // Drops expired entries once every 100 lookups.
    @VisibleForTesting
    void evictExpired() {
        // Not synchronized itself; callers must hold the instance lock, as getValidEntry does.
        requestCount++;
        // If the map is empty the counter is not reset, so the first lookup after an entry appears
        // sweeps at once.
        if (requestCount < 100 || entries.isEmpty()) return;
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, BackoffEntry>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            BackoffEntry entry = it.next().getValue();
            if (now > entry.expiresAt) {
                it.remove();
            }
        }
        requestCount = 0;
    }

    public synchronized int getStatusCode(String endpoint) {
        BackoffEntry entry = getValidEntry(endpoint);
        return entry == null ? 0 : entry.statusCode;
    }

    @VisibleForTesting
    synchronized BackoffEntry getValidEntry(String endpoint) {
        evictExpired();
        BackoffEntry entry = entries.get(endpoint);
        if (entry == null) return null;
        // Expired entries are dropped on read as well, so stale codes are never returned between
        // sweeps.
        if (System.currentTimeMillis() > entry.expiresAt) {
            entries.remove(endpoint);
            return null;
        }
        return entry;
    }

    @VisibleForTesting
    synchronized void putEntry(String endpoint, int statusCode, int durationSec) {
        BackoffEntry entry = new BackoffEntry();
        entry.statusCode = statusCode;
        // The multiplication is int arithmetic before widening: 30 seconds gives 30,000 ms, but
        // above 2,147,483 seconds it overflows.
        entry.expiresAt = System.currentTimeMillis() + durationSec * 1000;
        entries.put(endpoint, entry);
    }

    public void recordThrottle(int resultCode, int durationSeconds, String endpoint) {
        if (durationSeconds <= 0) return;
        if (resultCode != -500) return;
        // Longer requests are cut to 30 seconds; e.g. 120 is stored as 30.
        int capped = Math.min(durationSeconds, 30);
        putEntry(endpoint, resultCode, capped);
    }

    public void recordServerError(int resultCode, String endpoint) {
        if (resultCode < 500) return;
        putEntry(endpoint, resultCode, 3);
    }

    static class BackoffEntry {
        public int statusCode;
        public long expiresAt;
    }
}

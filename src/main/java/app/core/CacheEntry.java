/*
 * Pairs a cached key and value with its write time to judge expiry.
 */
package app.core;

public class CacheEntry {
    public String key;
    public long timestamp;
    public String value;

    public boolean isExpired(long maxAge) {
        return isExpiredAt(TimeUtils3.currentTime(), maxAge);
    }

    public boolean isExpiredAt(long now, long maxAge) {
        long timestamp = this.timestamp;
        // A timestamp later than now also counts as expired. With timestamp 1000 and maxAge 500,
        // now 1500 is still fresh but 1501 is expired.
        return now < timestamp || now - timestamp > maxAge;
    }
}

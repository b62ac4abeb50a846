/*
 * Holds an optional string key paired with a long timestamp, both fixed at construction.
 */
package app.core;

import javax.annotation.Nullable;

public final class CacheKey2 {
    @Nullable
    final String key;
    final long timestamp;

    CacheKey2(@Nullable String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}

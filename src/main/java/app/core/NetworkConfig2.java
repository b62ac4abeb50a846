/*
 * Immutable holder of network settings; the shorter constructor fills key from ConfigRegistry's
 * default key and otherwise matches the full one.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.Map;

public final class NetworkConfig2 {
    public final boolean enabled;
    public final int maxSize;
    public final int retryCount;

    @NonNull
    public final String key;

    @NonNull
    public final String value;

    @NonNull
    public final Map<String, String> headers;

    public NetworkConfig2(boolean enabled, int retryCount, @NonNull String value, @NonNull Map<String, String> map, int maxSize) {
        this(enabled, retryCount, ConfigRegistry.INSTANCE.getDefaultKey(), value, map, maxSize);
    }

    public NetworkConfig2(boolean enabled, int retryCount, @NonNull String key, @NonNull String value, @NonNull Map<String, String> map, int maxSize) {
        this.enabled = enabled;
        this.retryCount = retryCount;
        this.key = key;
        this.value = value;
        // The map is stored as passed, not copied, so later changes the caller makes to it show
        // through headers.
        this.headers = map;
        this.maxSize = maxSize;
    }
}

/*
 * Logging contract in which most calls take a business type and an event type, with optional extra
 * parameter maps that may be null, plus a per-event-type isLoggable check.
 */
package app.core;

import java.util.Map;

import javax.annotation.Nullable;

public interface LogWriter {
    void recordFlag(String bizType, String eventType, boolean isActive);
    void logError(String bizType, String eventType, Throwable err, @Nullable Map<String, String> extraParams);
    void logEvent(String bizType, String eventType, @Nullable Map<String, String> extraParams);
    void logMetric(String bizType, String eventType, @Nullable Map<String, String> extraParams);
    boolean isLoggable(String eventType);
    void logDebug(String tag, String message);
    void logWarning(String bizType, String eventType, String message);
}

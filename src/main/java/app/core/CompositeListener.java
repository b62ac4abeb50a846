/*
 * Fans each LogSink call out to two optional targets: first, a LogWriter that receives only the
 * context's id, then second, a LogSink that receives the full context. Calls reach first before
 * second, and a null target is skipped. Each LogSink method maps to a differently named LogWriter
 * method: logInfo to logDebug, logWarning to logEvent, logDebug to logMetric, setEnabledFor to
 * recordFlag and setProperty to logWarning.
 */
package app.core;

import com.facebook.imagepipeline.producers.ProducerContext;
import java.util.Map;

import javax.annotation.Nullable;

public class CompositeListener implements LogSink {
    
    @Nullable
    private final LogWriter first;
    @Nullable
    private final LogSink second;
    
    /**
     * Either target may be null, including both; with both null every call does nothing and
     * isEnabledFor returns false.
     */
    public CompositeListener(@Nullable LogWriter first, @Nullable LogSink second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public void logInfo(ProducerContext context, String name) {
        if (first != null) {
            first.logDebug(context.getId(), name);
        }
        if (second != null) {
            second.logInfo(context, name);
        }
    }
    
    @Override
    public void logWarning(ProducerContext context, String name, @Nullable Map<String, String> map) {
        if (first != null) {
            first.logEvent(context.getId(), name, map);
        }
        if (second != null) {
            second.logWarning(context, name, map);
        }
    }
    
    @Override
    public void logError(ProducerContext context, String name, Throwable throwable, @Nullable Map<String, String> map) {
        if (first != null) {
            first.logError(context.getId(), name, throwable, map);
        }
        if (second != null) {
            second.logError(context, name, throwable, map);
        }
    }
    
    @Override
    public void logDebug(ProducerContext context, String name, @Nullable Map<String, String> map) {
        if (first != null) {
            first.logMetric(context.getId(), name, map);
        }
        if (second != null) {
            second.logDebug(context, name, map);
        }
    }
    
    @Override
    public void setEnabledFor(ProducerContext context, String name, boolean flag) {
        if (first != null) {
            first.recordFlag(context.getId(), name, flag);
        }
        if (second != null) {
            second.setEnabledFor(context, name, flag);
        }
    }
    
    @Override
    public boolean isEnabledFor(ProducerContext context, String name) {
        // True if either target reports enabled. First is asked with the id alone, without the
        // name. Second is consulted only when first is null or returned false.
        boolean enabled = first != null && first.isLoggable(context.getId());
        if (!enabled && second != null) {
            enabled = second.isEnabledFor(context, name);
        }
        return enabled;
    }
    
    @Override
    public void setProperty(ProducerContext context, String name, String value) {
        if (first != null) {
            first.logWarning(context.getId(), name, value);
        }
        if (second != null) {
            second.setProperty(context, name, value);
        }
    }
    
}

/*
 * Declares start and stop, a poll interval, a resource kind, and trigger state and reason.
 */
package app.core;

import com.kwai.koom.javaoom.monitor.TriggerReason;

public interface OomMonitor {
    TriggerReason getTriggerReason();

    boolean isTrigger();

    ResourceKind monitorType();

    int pollInterval();

    void start();

    void stop();
}

// Stand-in for KOOM 1.x's monitor trigger listener: told when a polled monitor fires.
package com.kwai.koom.javaoom.monitor;

import app.core.ResourceKind;

public interface MonitorTriggerListener {
    /** @return true to stop polling */
    boolean onTrigger(ResourceKind monitorType, TriggerReason reason);
}

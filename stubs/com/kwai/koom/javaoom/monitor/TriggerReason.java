// Stand-in for KOOM 1.x's trigger reason: why a heap dump was taken.
package com.kwai.koom.javaoom.monitor;

public class TriggerReason {
    public enum DumpReason {
        MANUAL_TRIGGER,
        HEAP_OVER_THRESHOLD
    }

    public DumpReason dumpReason;

    public static TriggerReason dumpReason(DumpReason reason) {
        TriggerReason triggerReason = new TriggerReason();
        triggerReason.dumpReason = reason;
        return triggerReason;
    }
}

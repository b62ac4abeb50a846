// Stand-in for KOOM 1.x's heap report (read and written as JSON): the state of the process when the heap was dumped.
package com.kwai.koom.javaoom.report;

public class HeapReport {
    public RunningInfo runningInfo;

    public static class RunningInfo {
        /** When the heap was dumped, in milliseconds since the epoch. */
        public String nowTimeStamp;
        /** Java heap limit and use, in MiB. */
        public long jvmMax;
        public long jvmUsed;
        /** A TriggerReason.DumpReason name, e.g. MANUAL_TRIGGER. */
        public String dumpReason;
    }
}

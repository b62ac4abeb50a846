// Stand-in for KOOM 1.x's constants: only the debug switch its callers read.
package com.kwai.koom.javaoom.common;

public class KConstants {
    public static class Debug {
        /** Logs whole report files as they are read. */
        public static final boolean VERBOSE_LOG = false;
    }
}

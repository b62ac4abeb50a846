package app.core;

/**
 * The instant-stats SDK's log under the name ReportCenter and its helpers use: the same statics as
 * InstantStats2 (init from Configure.isEnableLog; debug only while enabled).
 */
public final class TraceLogger extends InstantStats2 {
    private TraceLogger() {
    }
}

package app.core;

/**
 * The instant-stats SDK under the name its trackers use (InstantStats.getConfig2(), appContext,
 * recordReservedEvent ...): the same SDK state as ReportCenter, which holds it.
 */
public class InstantStats extends ReportCenter {
    private InstantStats() {
    }
}

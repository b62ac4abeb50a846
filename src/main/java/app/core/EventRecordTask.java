package app.core;

/**
 * Stores one recorded event (ReportCenter.recordEvent queues it on the SDK's executor). SQLite
 * failures go to the configured exception observer.
 */
final class EventRecordTask implements Runnable {
    private final Event4 event;

    EventRecordTask(Event4 event) {
        this.event = event;
    }

    @Override
    public void run() {
        try {
            StatsDatabaseManager.getInstance().getStatsDao().insert(event);
        } catch (Exception e) {
            TraceLogger.warn("record event failed: " + e.getMessage());
            ReportCenter.reportSqliteException(e);
        }
    }
}

package app.core;

/**
 * The error end of flushEvents: a failed read is logged (SQLite failures also go to the configured
 * exception observer) and the events stay stored for the next flush.
 */
final class UploadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        TraceLogger.warn("flush events failed: " + throwable);
        if (throwable instanceof Exception) {
            ReportCenter.reportSqliteException((Exception) throwable);
        }
    }
}

package app.core;

import java.util.List;

/**
 * The step of flushEvents between the query and the upload: the priority events read are topped up
 * with normal events to the upload maximum, on the scheduler the flush runs on.
 */
final class UploadSuccessAction implements io.reactivex.functions.Function<List<Event4>, List<Event4>> {
    @Override
    public List<Event4> apply(List<Event4> events) {
        return ReportCenter.loadRemainingEvents(events).blockingFirst();
    }
}

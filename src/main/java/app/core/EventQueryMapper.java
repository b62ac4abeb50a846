package app.core;

import java.util.List;

import io.reactivex.Observable;

/**
 * Tops up a batch of stored events with the normal ones, up to the upload maximum
 * (ReportCenter.loadRemainingEvents).
 */
final class EventQueryMapper implements io.reactivex.functions.Function<List<Event4>, Observable<List<Event4>>> {
    @Override
    public Observable<List<Event4>> apply(List<Event4> events) {
        return ReportCenter.loadRemainingEvents(events);
    }
}

/*
 * Receives a batch of events, logs how many there are, and hands the batch to ReportCenter.
 */
package app.core;

import java.util.List;

final class EventUploadConsumer implements ThrowingConsumer, io.reactivex.functions.Consumer {

    @Override
    public void accept(Object events) {
        uploadEvents((List) events);
    }

    public void uploadEvents(List<Event4> events) {
        // A null list is logged as 0 events and is still passed on to ReportCenter.
        TraceLogger.info("num of events to be upload: " + (events == null ? 0 : events.size()));
        ReportCenter.uploadEvents(events);
    }
}

/*
 * Holds a list of NeuronEvents together with the status code returned for them and an offset. It
 * classifies that status code so callers can decide whether to retry the batch or accept it.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;

import java.util.List;

public class EventBatch {
    private final int offset;
    @NonNull
    private final List<NeuronEvent> events;
    private final int statusCode;
    @Nullable
    private Object extra;

    /**
     * Returns the category of the first event, or 0 when the list is empty.
     */
    public int getFirstEventType() {
        if (events.size() > 0) {
            return events.get(0).getCategory();
        }

        return 0;
    }

    /**
     * Convenience form that uses offset 0 and no extra object.
     */
    public EventBatch(@NonNull List<NeuronEvent> events, int statusCode) {
        this(events, 0, statusCode, null);
    }

    public EventBatch(@NonNull List<NeuronEvent> events, int offset, int statusCode, @Nullable Object extra) {
        this.events = events;
        this.offset = offset;
        this.statusCode = statusCode;
        this.extra = extra;
    }

    public int getOffset() {
        return offset;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getEventCount() {
        return events.size();
    }

    @NonNull
    public List<NeuronEvent> getEvents() {
        return events;
    }

    /**
     * Retry is allowed for 429, 449 and every code from 500 upward; for example 503 is retried and
     * 404 is not.
     */
    public boolean isRetryable() {
        return (429 == statusCode
                || statusCode >= 500 || 449 == statusCode);
    }

    /**
     * Only 200 and 429 are acceptable, so a 429 batch is both acceptable and retryable.
     */
    public boolean isAcceptable() {
        return (200 == statusCode
                || 429 == statusCode);
    }
}

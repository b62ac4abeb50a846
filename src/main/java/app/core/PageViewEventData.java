package app.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * What a page-view report carries (Kotlin callers name it PageViewPayload): the page it came from,
 * the load type, the load duration, and the start and end of the stay.
 */
public final class PageViewEventData {
    public final boolean enabled;
    @NonNull
    public final String eventId;
    @NonNull
    public final String eventIdFrom;
    public final int loadType;
    public final long duration;
    @NonNull
    public final Map<String, String> extend;
    public final int pageType;
    public final long start;
    public final long end;

    public PageViewEventData(boolean enabled, @NonNull String eventId, @NonNull String eventIdFrom,
                             int loadType, long duration, @NonNull Map<String, String> extend,
                             int pageType, long start, long end) {
        this.enabled = enabled;
        this.eventId = eventId;
        this.eventIdFrom = eventIdFrom;
        this.loadType = loadType;
        this.duration = duration;
        this.extend = extend;
        this.pageType = pageType;
        this.start = start;
        this.end = end;
    }
}

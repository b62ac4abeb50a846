package app.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * What a click report carries (Kotlin callers name it ClickPayload). pageType is 1 for native
 * pages, 2 for H5 ones.
 */
public final class ClickEventData {
    public final boolean enabled;
    @NonNull
    public final String eventId;
    @NonNull
    public final Map<String, String> extend;
    public final int pageType;

    public ClickEventData(boolean enabled, @NonNull String eventId, @NonNull Map<String, String> extend,
                          int pageType) {
        this.enabled = enabled;
        this.eventId = eventId;
        this.extend = extend;
        this.pageType = pageType;
    }
}

package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.model.biz.ExposureContent;

import java.util.List;
import java.util.Map;

/**
 * What an exposure report carries (Kotlin callers name it ExposurePayload): the exposed items and
 * the event's fields.
 */
public final class ExposureEventData {
    public final boolean enabled;
    @NonNull
    public final String eventId;
    @NonNull
    public final List<ExposureContent> contents;
    @NonNull
    public final Map<String, String> extend;
    public final int pageType;

    public ExposureEventData(boolean enabled, @NonNull String eventId,
                             @NonNull List<ExposureContent> contents,
                             @NonNull Map<String, String> extend, int pageType) {
        this.enabled = enabled;
        this.eventId = eventId;
        this.contents = contents;
        this.extend = extend;
        this.pageType = pageType;
    }
}

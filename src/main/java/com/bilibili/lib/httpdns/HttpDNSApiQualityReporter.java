package com.bilibili.lib.httpdns;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears how each HTTP DNS lookup went: the host, the addresses it gave and how long it took.
 */
public interface HttpDNSApiQualityReporter {
    void onEvent(@NonNull Event event);

    /** One lookup. */
    class Event {
        public String host;
        public List<String> records = new ArrayList<>();
        public long timeCost;
    }
}

/*
 * Immutable outcome of one upload attempt: the events involved, the body length, a status code and
 * an optional request log. Negative codes mark local failures, other codes are HTTP statuses.
 */
package com.bilibili.lib.infoeyes;

import androidx.annotation.Nullable;

import java.util.List;

class UploadResult {
    private final int statusCode;
    @Nullable
    private final List<InfoEyesEvent> events;
    private final int length;
    @Nullable
    private final RequestLog requestLog;

    /**
     * For failures before any request: length 0 and no log.
     */
    UploadResult(@Nullable List<InfoEyesEvent> events, int statusCode) {
        this(events, 0, statusCode, null);
    }

    UploadResult(@Nullable List<InfoEyesEvent> events, int length, int statusCode, @Nullable RequestLog requestLog) {
        this.events = events;
        this.statusCode = statusCode;
        this.length = length;
        this.requestLog = requestLog;
    }

    public int getLength() {
        return length;
    }

    @Nullable
    public List<InfoEyesEvent> getEvents() {
        return events;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public RequestLog getRequestLog() {
        return requestLog;
    }

    /**
     * Exactly 200 only; other 2xx statuses count as failures too.
     */
    public boolean isSuccess() {
        return 200 == statusCode;
    }
}

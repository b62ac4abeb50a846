package com.bilibili.lib.infoeyes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * What one upload did: url, start time, body length, status (-1 when no response), duration and
 * error. getHeaders gives them as a header map that the delegate may add to.
 */
class RequestLog {
    private final String url;
    private final long timestamp;
    private final int contentLength;
    private final int statusCode;
    private final long duration;
    @Nullable
    private final Throwable error;

    private RequestLog(Builder builder) {
        url = builder.url;
        timestamp = builder.timestamp;
        contentLength = builder.contentLength;
        statusCode = builder.statusCode;
        duration = builder.duration;
        error = builder.error;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("url", url);
        headers.put("timestamp", String.valueOf(timestamp));
        headers.put("content-length", String.valueOf(contentLength));
        headers.put("status", String.valueOf(statusCode));
        headers.put("duration", String.valueOf(duration));
        if (error != null) {
            headers.put("error", String.valueOf(error));
        }
        return headers;
    }

    static class Builder {
        private final String url;
        private long timestamp;
        private int contentLength;
        private int statusCode;
        private long duration;
        @Nullable
        private Throwable error;

        Builder(String url) {
            this.url = url;
        }

        Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        Builder contentLength(int contentLength) {
            this.contentLength = contentLength;
            return this;
        }

        Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        Builder error(@Nullable Throwable error) {
            this.error = error;
            return this;
        }

        RequestLog build() {
            return new RequestLog(this);
        }
    }
}

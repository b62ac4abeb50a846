package com.bilibili.lib.httpdns.http;

/** The HTTP features the native client may use towards DNS services (NativeHttpDns.nativeAddHttpConfig). */
public final class HttpConfig {
    public final boolean h2Enabled;
    public final boolean h3Enabled;
    /** Brotli-compressed answers. */
    public final boolean brEnabled;

    public HttpConfig(boolean h2Enabled, boolean h3Enabled, boolean brEnabled) {
        this.h2Enabled = h2Enabled;
        this.h3Enabled = h3Enabled;
        this.brEnabled = brEnabled;
    }
}

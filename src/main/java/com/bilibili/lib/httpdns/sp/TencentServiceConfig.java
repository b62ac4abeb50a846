package com.bilibili.lib.httpdns.sp;

/** The Tencent DNS service (NativeHttpDns.nativeAddTencentService). */
public final class TencentServiceConfig {
    public final String host;
    public final String id;
    public final String key;
    public final boolean https;
    public final String httpsIp;
    public final String httpsToken;

    public TencentServiceConfig(String host, String id, String key, boolean https, String httpsIp,
                                String httpsToken) {
        this.host = host;
        this.id = id;
        this.key = key;
        this.https = https;
        this.httpsIp = httpsIp;
        this.httpsToken = httpsToken;
    }
}

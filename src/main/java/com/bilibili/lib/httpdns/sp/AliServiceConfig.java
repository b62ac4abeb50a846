package com.bilibili.lib.httpdns.sp;

/** The Ali DNS service (NativeHttpDns.nativeAddAliService). */
public final class AliServiceConfig {
    public final String[] hosts;
    public final RoutePolicy routePolicy;
    public final String id;
    public final int window;
    public final boolean https;
    public final String httpsCertVerifyRules;

    public AliServiceConfig(String[] hosts, RoutePolicy routePolicy, String id, int window,
                            boolean https, String httpsCertVerifyRules) {
        this.hosts = hosts;
        this.routePolicy = routePolicy;
        this.id = id;
        this.window = window;
        this.https = https;
        this.httpsCertVerifyRules = httpsCertVerifyRules;
    }
}

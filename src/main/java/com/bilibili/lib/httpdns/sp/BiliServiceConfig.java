package com.bilibili.lib.httpdns.sp;

/** The in-house DNS service (NativeHttpDns.nativeAddBiliService). */
public final class BiliServiceConfig {
    public final String[] multiISPServices;
    public final RoutePolicy routePolicy;
    public final boolean https;
    public final String httpsCertVerifyRules;
    public final boolean checkRespSign;
    public final String fallbackProvider;
    public final String singleISPDomain;
    /** JSON: carrier code to its service addresses. */
    public final String singleISPServices;

    public BiliServiceConfig(String[] multiISPServices, RoutePolicy routePolicy, boolean https,
                             String httpsCertVerifyRules, boolean checkRespSign,
                             String fallbackProvider, String singleISPDomain,
                             String singleISPServices) {
        this.multiISPServices = multiISPServices;
        this.routePolicy = routePolicy;
        this.https = https;
        this.httpsCertVerifyRules = httpsCertVerifyRules;
        this.checkRespSign = checkRespSign;
        this.fallbackProvider = fallbackProvider;
        this.singleISPDomain = singleISPDomain;
        this.singleISPServices = singleISPServices;
    }
}

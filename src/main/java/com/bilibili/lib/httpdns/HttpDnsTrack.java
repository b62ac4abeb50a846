package com.bilibili.lib.httpdns;

/**
 * Receives what the native client reports: service errors, each HTTP exchange with a DNS service,
 * and each resolution. NativeHttpDns calls it with the arguments in this order.
 */
public abstract class HttpDnsTrack {
    public abstract void trackBizError(int code, String provider, String msg);

    public abstract void trackNet(String host, int port, String ip, String[] ips,
                                  boolean cacheHit, String provider, String reqId,
                                  long costMills, long dnsMills, long connectMills,
                                  long sslMills, long sendMills, long receiveMills, long waitMills,
                                  long redirectMills, long sentBytes, long respBytes,
                                  long retryCount, long ipTypes, long httpStatus,
                                  boolean success, long startMills, long endMills,
                                  String error, String traceStack, int networkType, int protocol,
                                  int ipType, String tags);

    public abstract void trackResolve(String host, boolean cacheHit, String provider,
                                      boolean success, long costMills, String[] ips, String ip,
                                      boolean falled, String tags);
}

package com.bilibili.lib.httpdns;

import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP DNS client of the older network setup: hosts added here are resolved through its
 * manager (null when it has no answer, so callers fall back to the system), prefetched on the
 * executor it was given.
 */
public final class HttpDNS {
    @Nullable
    private static volatile HttpDNS instance;

    private final Params params;
    private final Set<String> hosts = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private HttpDNS(Params params) {
        this.params = params;
        Collections.addAll(hosts, params.hosts);
    }

    public static synchronized void initialize(Params params) {
        instance = new HttpDNS(params);
    }

    @Nullable
    public static HttpDNS getInstance() {
        return instance;
    }

    public boolean isHttpDNSEnabled() {
        return params.manager != null;
    }

    public void addHosts(Collection<String> newHosts) {
        hosts.addAll(newHosts);
    }

    /** Resolves these hosts ahead of use, in the background. */
    public void prefetch(String[] prefetchHosts) {
        if (!isHttpDNSEnabled() || params.executor == null) {
            return;
        }
        for (String host : prefetchHosts) {
            params.executor.execute(() -> lookup(host));
        }
    }

    /** The addresses of a host this client serves, or null (not served, or no answer). */
    @Nullable
    public List<InetAddress> lookup(String host) {
        if (!isHttpDNSEnabled() || !hosts.contains(host)) {
            return null;
        }
        return params.manager.lookup(host);
    }

    /** Drops what the manager cached (the network changed). */
    public void clearCache() {
        if (params.manager != null) {
            params.manager.clearCache();
        }
    }
}

package com.bilibili.lib.httpdns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An HTTP DNS client: resolves hosts through a service provider's HTTP API, caches the records and
 * keeps fallback and assigned records. NativeHttpDns is the implementation.
 */
public abstract class HttpDns {

    /** Adds hosts that this client resolves. */
    public abstract void add(@NonNull String[] hosts);

    /** The record assigned to host by configuration, or null. */
    @Nullable
    public abstract Record assign(@NonNull String provider, @NonNull String host);

    public abstract void clearCache();

    /** Whether a record for host is cached. */
    public abstract boolean contains(@NonNull String host);

    public abstract void enable(boolean enabled);

    /** The fallback record for host, or null. */
    @Nullable
    public abstract Record fallback(@NonNull String provider, @NonNull String host);

    /** Marks host as one that goes to its fallback record. */
    public abstract void fallbackHost(@NonNull String host);

    /** The client address that the DNS service saw. */
    public abstract String getClientIp();

    public abstract String getProvider();

    public abstract boolean isEnabled();

    /** Resolves the prefetch hosts ahead of use. */
    public abstract void prefetch();

    /** The record for host, resolved or cached, or null when there is no answer. */
    @Nullable
    public abstract Record resolve(@NonNull String provider, @NonNull String host);

    public abstract void setProvider(String provider);

    public abstract void shutdown();
}

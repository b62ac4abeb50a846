package com.bilibili.lib.httpdns;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.httpdns.cache.RecordCachePolicy;
import com.bilibili.lib.httpdns.http.HttpConfig;
import com.bilibili.lib.httpdns.ipv6.IPv6Policy;
import com.bilibili.lib.httpdns.sp.AliServiceConfig;
import com.bilibili.lib.httpdns.sp.BiliServiceConfig;
import com.bilibili.lib.httpdns.sp.GoogleServiceConfig;
import com.bilibili.lib.httpdns.sp.TencentServiceConfig;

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

    /**
     * Collects the settings and builds a client. Builder(Context) takes the builder of the first
     * enabled provider (HttpDnsProvider); every setter is handed to that provider's builder.
     */
    public static class Builder {
        protected final HttpDnsBuilder delegate;

        public Builder(Context context) {
            this(HttpDnsProvider.findProvider(context).createBuilder().delegate);
        }

        public Builder(HttpDnsBuilder delegate) {
            this.delegate = delegate;
        }

        public Builder enable(boolean enable) {
            delegate.enable(enable);
            return this;
        }

        public Builder hosts(String[] hosts) {
            delegate.hosts(hosts);
            return this;
        }

        public Builder serviceProvider(String sp) {
            delegate.serviceProvider(sp);
            return this;
        }

        public Builder aliService(@NonNull AliServiceConfig ali) {
            delegate.aliService(ali);
            return this;
        }

        public Builder biliService(@NonNull BiliServiceConfig bili) {
            delegate.biliService(bili);
            return this;
        }

        public Builder tencentService(@NonNull TencentServiceConfig tencent) {
            delegate.tencentService(tencent);
            return this;
        }

        public Builder googleService(@NonNull GoogleServiceConfig google) {
            delegate.googleService(google);
            return this;
        }

        public Builder track(@NonNull HttpDnsTrack track) {
            delegate.track(track);
            return this;
        }

        public Builder prefetchHosts(String[] hosts) {
            delegate.prefetchHosts(hosts);
            return this;
        }

        public Builder optionalHosts(String[] hosts) {
            delegate.optionalHosts(hosts);
            return this;
        }

        public Builder ttl(long ttl) {
            delegate.ttl(ttl);
            return this;
        }

        public Builder interval(long interval) {
            delegate.interval(interval);
            return this;
        }

        public Builder disableResetInterval(boolean disable) {
            delegate.disableResetInterval(disable);
            return this;
        }

        public Builder recordCachePolicy(@NonNull RecordCachePolicy policy) {
            delegate.recordCachePolicy(policy);
            return this;
        }

        public Builder fallback(@NonNull Record[] fallback) {
            delegate.fallback(fallback);
            return this;
        }

        public Builder assign(@NonNull Record[] assign) {
            delegate.assign(assign);
            return this;
        }

        public Builder trackEnable(boolean enable) {
            delegate.trackEnable(enable);
            return this;
        }

        public Builder ipv6Policy(@NonNull IPv6Policy ipv6Policy) {
            delegate.ipv6Policy(ipv6Policy);
            return this;
        }

        public Builder httpConfig(@NonNull HttpConfig http) {
            delegate.httpConfig(http);
            return this;
        }

        public HttpDns build() {
            return delegate.build();
        }
    }
}

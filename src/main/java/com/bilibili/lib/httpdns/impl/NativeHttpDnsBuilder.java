/*
 * Collects HTTP DNS settings through chained setters and hands itself to NativeHttpDns, which
 * reads them back through the getters when build is called. Setters only store what they receive,
 * with no validation or copying, so arrays and config objects passed in stay shared with the
 * caller. The flags get defaults in the constructor. Every other setting stays null or 0 unless
 * set, and createNativeHttpDnsConfig skips the optional service and policy sections that are null.
 */
package com.bilibili.lib.httpdns.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.httpdns.HttpDns;
import com.bilibili.lib.httpdns.HttpDnsBuilder;
import com.bilibili.lib.httpdns.HttpDnsTrack;
import com.bilibili.lib.httpdns.LibraryLoader;
import com.bilibili.lib.httpdns.Record;
import com.bilibili.lib.httpdns.cache.RecordCachePolicy;
import com.bilibili.lib.httpdns.http.HttpConfig;
import com.bilibili.lib.httpdns.ipv6.IPv6Policy;
import com.bilibili.lib.httpdns.sp.AliServiceConfig;
import com.bilibili.lib.httpdns.sp.BiliServiceConfig;
import com.bilibili.lib.httpdns.sp.GoogleServiceConfig;
import com.bilibili.lib.httpdns.sp.TencentServiceConfig;

public class NativeHttpDnsBuilder implements HttpDnsBuilder {
    /**
     * NativeHttpDns needs this to load the native library before it does anything else.
     */
    private Context context;
    private boolean enabled;
    private boolean debug;
    /**
     * Optional; when it is left null, metrics reported by native code are discarded.
     */
    @Nullable
    private HttpDnsTrack track;
    private boolean trackEnabled;
    /**
     * Passed to the native config as its provider argument.
     */
    private String sp;
    private Record fallback[];
    private boolean assignEnabled;
    private Record assign[];
    /**
     * ttl and interval go to the native config unchanged and are 0 when never set.
     */
    private long ttl;
    private long interval;
    private boolean disableResetInterval;
    private String[] prefetchHosts;
    private String[] hosts;
    private String[] optionalHosts;
    private RecordCachePolicy recordCachePolicy;
    private AliServiceConfig ali;
    private BiliServiceConfig bili;
    private TencentServiceConfig tencent;
    private GoogleServiceConfig google;
    private IPv6Policy ipv6Policy;
    private HttpConfig http;
    private String domainMappingRules;
    private String hostRules;
    private boolean ignoreExpire;

    private LibraryLoader loader;

    /**
     * Sets the flag defaults: enabled, tracking, assign and disableResetInterval are on; debug and
     * ignoreExpire are off.
     */
    public NativeHttpDnsBuilder(Context context) {
        this.context = context;
        this.enabled = true;
        this.debug = false;
        this.trackEnabled = true;
        this.assignEnabled = true;
        this.disableResetInterval = true;
        this.ignoreExpire = false;
    }

    /**
     * Like every setter here, this stores the reference as given and returns this for chaining.
     * Calling a setter again replaces the earlier value.
     */
    public HttpDnsBuilder aliService(@NonNull AliServiceConfig ali) {
        this.ali = ali;
        return this;
    }

    public HttpDnsBuilder assign(@NonNull Record[] assign) {
        this.assign = assign;
        return this;
    }

    public HttpDnsBuilder biliService(@NonNull BiliServiceConfig bili) {
        this.bili = bili;
        return this;
    }

    public HttpDnsBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public HttpDnsBuilder disableResetInterval(boolean disable) {
        this.disableResetInterval = disable;
        return this;
    }

    public HttpDnsBuilder domainMappingRules(@NonNull String domainMappingRules) {
        this.domainMappingRules = domainMappingRules;
        return  this;
    }

    public HttpDnsBuilder fallback(@NonNull Record[] fallback) {
        this.fallback = fallback;
        return this;
    }

    /**
     * Only whether a Google config is present reaches native code; its contents are not read.
     */
    public HttpDnsBuilder googleService(@NonNull GoogleServiceConfig google) {
        this.google = google;
        return this;
    }

    public HttpDnsBuilder hostRules(@NonNull String hostRules) {
        this.hostRules = hostRules;
        return this;
    }

    public HttpDnsBuilder hosts(String[] hosts) {
        this.hosts = hosts;
        return this;
    }

    public HttpDnsBuilder httpConfig(@NonNull HttpConfig http) {
        this.http = http;
        return this;
    }

    public HttpDnsBuilder ignoreExpire(boolean ignore) {
        this.ignoreExpire = ignore;
        return this;
    }

    public HttpDnsBuilder interval(long interval) {
        this.interval = interval;
        return this;
    }

    public HttpDnsBuilder ipv6Policy(@NonNull IPv6Policy ipv6Policy) {
        this.ipv6Policy = ipv6Policy;
        return this;
    }

    public HttpDnsBuilder libraryLoader(LibraryLoader loader) {
        this.loader = loader;
        return this;
    }

    public HttpDnsBuilder optionalHosts(String[] hosts) {
        this.optionalHosts = hosts;
        return this;
    }

    public HttpDnsBuilder prefetchHosts(String[] hosts) {
        this.prefetchHosts = hosts;
        return this;
    }

    @Override
    public HttpDnsBuilder recordCachePolicy(@NonNull RecordCachePolicy policy) {
        this.recordCachePolicy = policy;
        return this;
    }

    public HttpDnsBuilder serviceProvider(String sp) {
        this.sp = sp;
        return this;
    }

    public HttpDnsBuilder tencentService(@NonNull TencentServiceConfig tencent) {
        this.tencent = tencent;
        return this;
    }

    public HttpDnsBuilder track(@NonNull HttpDnsTrack track) {
        this.track = track;
        return this;
    }

    public HttpDnsBuilder ttl(long ttl) {
        this.ttl = ttl;
        return this;
    }

    // Getters
    public AliServiceConfig aliService() {
        return this.ali;
    }

    public Record[] assign() {
        return this.assign;
    }

    public BiliServiceConfig biliService() {
        return this.bili;
    }

    public boolean debug() {
        return this.debug;
    }

    public boolean disableResetInterval() { return this.disableResetInterval; }

    public String domainMappingRules() { return this.domainMappingRules; }

    public Record[] fallback() {
        return this.fallback;
    }

    public GoogleServiceConfig googleService() { return this.google; }

    public String hostRules() { return this.hostRules; }

    public String[] hosts() {
        return this.hosts;
    }

    public HttpConfig httpConfig() { return this.http; }

    public boolean ignoreExpire() { return this.ignoreExpire; }

    public long interval() {
        return this.interval;
    }

    public IPv6Policy ipv6Policy() { return this.ipv6Policy; }

    /**
     * Package-private, like recordCachePolicy below, so only code in this package can read it.
     */
    LibraryLoader libraryLoader() {
        return this.loader;
    }

    public String[] optionalHosts() {
        return this.optionalHosts;
    }

    public String[] prefetchHosts() {
        return this.prefetchHosts;
    }

    RecordCachePolicy recordCachePolicy() {
        return this.recordCachePolicy;
    }

    public String serviceProvider() {
        return this.sp;
    }

    public TencentServiceConfig tencentService() {
        return this.tencent;
    }

    @Nullable
    public HttpDnsTrack track() {
        return this.track;
    }

    public long ttl() {
        return this.ttl;
    }


    public boolean assignEnabled() {
        return this.assignEnabled;
    }

    /**
     * Each call creates a separate NativeHttpDns with its own native adapter. That instance reads
     * these settings once, during construction, so later setter calls are not seen by instances
     * already built.
     */
    @Override
    public HttpDns build() {
        return new NativeHttpDns(this);
    }

    /**
     * Feeds the enabled argument of the native config. A built instance can still be switched
     * later through its own enable method.
     */
    public HttpDnsBuilder enable(boolean enable) {
        this.enabled = enable;
        return this;
    }

    /**
     * Controls only the assignEnabled flag; the assign records themselves are set separately
     * through assign.
     */
    public HttpDnsBuilder enableAssign(boolean assignEnabled) {
        this.assignEnabled = assignEnabled;
        return this;
    }

    public boolean enabled() {
        return this.enabled;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Sets the trackEnabled flag passed to native config. It is stored separately from the track
     * receiver, and neither setter changes the other.
     */
    public HttpDnsBuilder trackEnable(boolean enable) {
        this.trackEnabled = enable;
        return this;
    }

    public boolean trackEnabled() {
        return this.trackEnabled;
    }
}

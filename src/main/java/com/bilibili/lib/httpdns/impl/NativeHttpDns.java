/*
 * Wraps a native HTTP DNS engine behind the HttpDns API. The constructor turns the builder's
 * settings into a native config handle, creates a native adapter from it, and queues one-time
 * setup on the library's init thread. Each public operation takes mLock, checks that the adapter
 * handle is still nonzero, and forwards to a native method with that handle, so calls are
 * serialized with each other and with shutdown. Native code reports results back through the three
 * CalledByNative track methods, which pass them to the optional HttpDnsTrack. Once shutdown zeroes
 * the handle, every public method, shutdown included, throws IllegalStateException.
 */
package com.bilibili.lib.httpdns.impl;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bilibili.lib.bilicr.BiliCrLibraryLoader;
import com.bilibili.lib.httpdns.HttpDns;
import com.bilibili.lib.httpdns.HttpDnsTrack;
import com.bilibili.lib.httpdns.Record;
import com.bilibili.lib.httpdns.cache.RecordCachePolicy;
import com.bilibili.lib.httpdns.http.HttpConfig;
import com.bilibili.lib.httpdns.ipv6.IPv6Policy;
import com.bilibili.lib.httpdns.sp.AliServiceConfig;
import com.bilibili.lib.httpdns.sp.BiliServiceConfig;
import com.bilibili.lib.httpdns.sp.TencentServiceConfig;

import org.chromium.base.Log;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.base.annotations.NativeClassQualifiedName;
import org.chromium.base.annotations.UsedByReflection;

@JNINamespace
@UsedByReflection
public class NativeHttpDns extends HttpDns {
    private static final String TAG = "NativeHttpDns";

    /**
     * Guards httpDnsAdapter: every read of it, every native call that uses it and its reset to
     * zero in shutdown happen while holding this lock, so the native object cannot be destroyed in
     * the middle of another call.
     */
    private final Object mLock = new Object();
    /**
     * Address of the native adapter, or 0 once shut down; the constructor rejects a zero value, so
     * an instance starts with a live adapter.
     */
    @GuardedBy("mLock")
    private long httpDnsAdapter;
    /**
     * Taken from the builder as the constructor's last step, so native callbacks that arrive
     * before then, or when no tracker was set, find null and are dropped.
     */
    @Nullable
    private HttpDnsTrack track;

    /**
     * The native library must be loaded before any native method here is called. A zero adapter
     * handle from native creation is reported as a NullPointerException. The config handle is
     * passed straight into adapter creation and is not kept in a field.
     */
    @UsedByReflection
    public NativeHttpDns(final NativeHttpDnsBuilder builder) {
        // Ensure that the native library has been loaded.
        BiliCrLibraryLoader.ensureInitialized(builder.getContext());
        // Creating the adapter under mLock publishes the handle to the init-thread task, which
        // reads it under the same lock.
        synchronized (mLock) {
            httpDnsAdapter = nativeCreateHttpDnsAdapter(this,
                    createNativeHttpDnsConfig(builder));
            if (httpDnsAdapter == 0) {
                throw new NullPointerException("Context Adapter creation failed.");
            }
        }
        // Native setup that has to run on the library's init thread is posted instead of run here,
        // so it may finish after the constructor returns.
        BiliCrLibraryLoader.postToInitThread(new Runnable() {
            @Override
            public void run() {
                BiliCrLibraryLoader.ensureInitializedOnInitThread();
                synchronized (mLock) {
                    // shutdown can run before this task does, and this check skips init on a
                    // destroyed adapter instead of passing a zero handle to native code.
                    if (!haveNativeAdapter()) {
                        return;
                    }
                    nativeInitOnInitThread(httpDnsAdapter);
                }
            }
        });
        track = builder.track();
    }

    /**
     * The caller must hold mLock. Use after shutdown becomes an IllegalStateException instead of a
     * native call on handle 0.
     */
    @GuardedBy("mLock")
    private void checkHaveAdapter() throws IllegalStateException {
        if (!haveNativeAdapter()) {
            throw new IllegalStateException("HttpDns has been shut down.");
        }
    }

    /**
     * Builds the native config in two stages. One call with all the plain builder values returns
     * the config handle. Then each optional section (Ali, Bili, Tencent, Google, IPv6, HTTP, cache
     * policy) is attached to that same handle, but only when the builder holds a non-null value
     * for it. It is public and static so tests can build a config without creating an adapter.
     */
    @VisibleForTesting
    public static long createNativeHttpDnsConfig(NativeHttpDnsBuilder builder) {
        long config = nativeCreateHttpDnsConfig(
                                  builder.enabled(),
                                  builder.debug(),
                                  builder.trackEnabled(),
                                  builder.prefetchHosts(),
                                  builder.hosts(),
                                  builder.optionalHosts(),
                                  builder.serviceProvider(),
                                  builder.fallback(),
                                  builder.assignEnabled(),
                                  builder.assign(),
                                  builder.ttl(),
                                  builder.interval(),
                                  builder.disableResetInterval(),
                                  builder.domainMappingRules(),
                                  builder.hostRules(),
                                  builder.ignoreExpire());

        AliServiceConfig ali = builder.aliService();
        if (ali != null) {
            // The route policy crosses to native code as its enum ordinal, so the order of the
            // enum constants is part of the contract with native code. The Bili call below does
            // the same.
            nativeAddAliService(config, ali.hosts, ali.routePolicy.ordinal(), ali.id, ali.window,
                    ali.https, ali.httpsCertVerifyRules);
        }

        com.bilibili.lib.httpdns.sp.BiliServiceConfig bili = builder.biliService();
        if (bili != null) {
            nativeAddBiliService(config, bili.multiISPServices, bili.routePolicy.ordinal(),
                    bili.https, bili.httpsCertVerifyRules, bili.checkRespSign,
                    bili.fallbackProvider, bili.singleISPDomain, bili.singleISPServices);
        }

        TencentServiceConfig tencent = builder.tencentService();
        if (tencent != null) {
            nativeAddTencentService(config, tencent.host, tencent.id, tencent.key,
                    tencent.https, tencent.httpsIp, tencent.httpsToken);
        }

        // Only the presence of a Google config matters here; none of its fields are passed.
        if (builder.googleService() != null) {
            nativeAddGoogleService(config);
        }


        IPv6Policy ipv6 = builder.ipv6Policy();
        if (ipv6 != null) {
            nativeAddIPv6Policy(config, ipv6.ipv4Enabled, ipv6.ipv6Enabled,
                    ipv6.mobileIPv6First, ipv6.wifiIPv6First, ipv6.httpdnsReqSkipInvalidIPv6, ipv6.httpdnsReqWifiIPv6Disabled,
                    ipv6.ipv4OnlyHostRules, ipv6.ipv6OnlyHostRules);
        }

        HttpConfig http = builder.httpConfig();
        if (http != null) {
            nativeAddHttpConfig(config, http.h2Enabled, http.h3Enabled, http.brEnabled);
        }

        RecordCachePolicy policy = builder.recordCachePolicy();
        if (policy != null) {
            nativeAddRecordCachePolicy(config, policy.clearDisabled, policy.multiCachesEnabled);
        }

        return config;
    }

    /**
     * Invoked from native code. Any exception thrown by the tracker is swallowed so it does not
     * propagate back across the native boundary, and nothing is recorded when no tracker is set.
     */
    @CalledByNative
    private void trackNativeBizError(int code, String provider, String msg) {
        if (track != null) {
            try {
                track.trackBizError(code, provider, msg);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Same guard as trackNativeBizError; every per-request network metric is forwarded unchanged
     * and in the same order to the tracker.
     */
    @CalledByNative
    private void trackNativeNet(String host, int port,
                String ip, String[] ips,
                boolean cacheHit, String provider, String reqId,
                long costMills, long dnsMills, long connectMills,
                long sslMills, long sendMills, long receiveMills, long waitMills, long redirectMills,
                long sentBytes, long respBytes, long retryCount, long ipTypes, long httpStatus,
                boolean success, long startMills, long endMills,
                String error, String traceStack, int networkType, int protocol, int ipType,
                String tags) {
        if (track != null) {
            try {
                track.trackNet(host, port, ip, ips,
                        cacheHit, provider, reqId,
                        costMills, dnsMills, connectMills, sslMills, sendMills, receiveMills, waitMills, redirectMills,
                        sentBytes, respBytes, retryCount, ipTypes, httpStatus,
                        success, startMills, endMills,
                        error, traceStack, networkType, protocol, ipType,
                        tags);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Reports one host resolution with the same guard: the call is skipped when there is no
     * tracker, and tracker exceptions are swallowed.
     */
    @CalledByNative
    private void trackNativeResolve(@NonNull String host,
                                    boolean cacheHit, @NonNull String provider,
                                    boolean success, long costMills,
                                    @NonNull String[] ips, @NonNull String ip,
                                    boolean falled, @NonNull String tags) {
        if (track != null) {
            try {
                track.trackResolve(host, cacheHit,
                        provider, success, costMills,
                        ips, ip,
                        falled, tags);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Like the other public operations below, this holds mLock for the whole native call and
     * throws IllegalStateException after shutdown.
     */
    @Override
    public void add(@NonNull String[] hosts) {
        synchronized (mLock) {
            checkHaveAdapter();
            nativeAdd(httpDnsAdapter, hosts);
        }
    }

    /**
     * Returns the native result directly, which may be null.
     */
    @Override
    @Nullable
    public Record assign(@NonNull String provider, @NonNull String host) {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeAssign(httpDnsAdapter, provider, host);
        }
    }

    /**
     * If the native symbol for clearing is missing, the UnsatisfiedLinkError is logged and
     * ignored. The other operations let that error propagate.
     */
    @Override
    public void clearCache() {
        synchronized (mLock) {
            checkHaveAdapter();
            try {
                nativeClearCache(httpDnsAdapter);
            } catch (UnsatisfiedLinkError error) {
                Log.e(TAG, error.toString());
            }
        }
    }

    @Override
    public boolean contains(@NonNull String host) {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeContains(httpDnsAdapter, host);
        }
    }

    @Override
    public void enable(boolean enabled) {
        synchronized (mLock) {
            checkHaveAdapter();
            nativeEnable(httpDnsAdapter, enabled);
        }
    }

    @Override
    @Nullable
    public Record fallback(@NonNull String provider, @NonNull String host) {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeFallback(httpDnsAdapter, provider, host);
        }
    }

    @Override
    public void fallbackHost(@NonNull String host) {
        synchronized (mLock) {
            checkHaveAdapter();
            nativeFallbackHost(httpDnsAdapter, host);
        }
    }

    @Override
    public String getClientIp() {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeGetClientIp(httpDnsAdapter);
        }
    }

    @Override
    public String getProvider() {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeGetProvider(httpDnsAdapter);
        }
    }

    /**
     * Returns the raw adapter address itself instead of calling native code. The value stops being
     * valid once shutdown destroys the adapter.
     */
    public long getReal() {
        synchronized (mLock) {
            checkHaveAdapter();
            return this.httpDnsAdapter;
        }
    }

    @Override
    public boolean isEnabled() {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeIsEnabled(httpDnsAdapter);
        }
    }

    @Override
    public void prefetch() {
        synchronized (mLock) {
            checkHaveAdapter();
            nativePrefetch(httpDnsAdapter);
        }
    }

    @Override
    @Nullable
    public Record resolve(@NonNull String provider, @NonNull String host) {
        synchronized (mLock) {
            checkHaveAdapter();
            return nativeResolve(httpDnsAdapter, provider, host);
        }
    }

    @Override
    public void setProvider(String provider) {
        synchronized (mLock) {
            checkHaveAdapter();
            nativeSetProvider(httpDnsAdapter, provider);
        }
    }

    /**
     * The first locked block makes a second shutdown throw IllegalStateException. The lock is
     * released between the two blocks, so the second block checks again and returns quietly if
     * another thread destroyed the adapter in the meantime.
     */
    @Override
    public void shutdown() {
        synchronized (mLock) {
            checkHaveAdapter();
        }
        synchronized (mLock) {
            if (!haveNativeAdapter()) {
                return;
            }
            nativeDestroy(httpDnsAdapter);
            // Zeroing the handle right after destroy makes every later call fail in
            // checkHaveAdapter instead of reaching a freed native object.
            httpDnsAdapter = 0L;
        }
    }

    @GuardedBy("mLock")
    private boolean haveNativeAdapter() {
        return httpDnsAdapter != 0L;
    }

    /**
     * These instance natives take the adapter handle explicitly as their first argument. The
     * callers here always pass httpDnsAdapter while holding mLock.
     */
    @NativeClassQualifiedName
    private native void nativeAdd(long adapter, String[] hosts);

    @NativeClassQualifiedName
    private native Record nativeAssign(long adapter, String host, String ip);

    @NativeClassQualifiedName
    private native void nativeClearCache(long adapter);

    @NativeClassQualifiedName
    private native boolean nativeContains(long adapter, String host);

    @NativeClassQualifiedName
    private native void nativeDestroy(long adapter);

    @NativeClassQualifiedName
    private native void nativeEnable(long adapter, boolean enabled);

    @NativeClassQualifiedName
    private native Record nativeFallback(long adapter, String host, String ip);

    @NativeClassQualifiedName
    private native void nativeFallbackHost(long adapter, String host);

    @NativeClassQualifiedName
    private native String nativeGetClientIp(long adapter);

    @NativeClassQualifiedName
    private native String nativeGetProvider(long adapter);

    @NativeClassQualifiedName
    private native void nativeInitOnInitThread(long adapter);

    @NativeClassQualifiedName
    private native boolean nativeIsEnabled(long adapter);

    @NativeClassQualifiedName
    private native void nativePrefetch(long adapter);

    @NativeClassQualifiedName
    private native Record nativeResolve(long adapter, String host, String ip);

    @NativeClassQualifiedName
    private native void nativeSetProvider(long adapter, String provider);

    /**
     * These static natives fill a config before any adapter exists. Each nativeAdd call below
     * takes the handle returned here.
     */
    private static native long nativeCreateHttpDnsConfig(boolean enabled, boolean debug, boolean trackEnabled,
                                         String[] prefetchHosts,
                                         String[] hosts, String[] optionalHosts,
                                         String provider,
                                         Record[] fallback,
                                         boolean assignEnabled,
                                         Record[] assign,
                                         long ttl, long interval, boolean disableResetInterval,
                                         String domainMappingRules, String hostRules, boolean ignoreExpire);

    /**
     * Receives this instance so native code can call the CalledByNative track methods on it. A
     * result of 0 is rejected by the constructor.
     */
    private static native long nativeCreateHttpDnsAdapter(NativeHttpDns httpdns, long config);

    private static native void nativeAddAliService(long config,
                                    String[] hosts, int routePolicy,
                                    String srcId, int window, boolean https, String crvr);

    private static native void nativeAddBiliService(long config,
                                     String[] multiISPServices, int routePolicy,
                                     boolean https, String crvr, boolean checkSign, String fallbackProvider, String singleISPDomain, String singleISPServices);

    private static native void nativeAddIPv6Policy(long config,
                                    boolean ipv4Enabled,
                                    boolean ipv6Enabled,
                                    boolean mobileIPv6First,
                                    boolean wifiIPv6First,
                                    boolean httpdnsReqSkipInvalidIPv6,
                                    boolean httpdnsReqWifiIPv6Disabled,
                                    String ipv4OnlyHostRules,
                                    String ipv6OnlyHostRules);

    private static native void nativeAddHttpConfig(long config,
                                    boolean h2Enabled,
                                    boolean h3Enabled,
                                    boolean brEnabled);

    private static native void nativeAddRecordCachePolicy(long config,
                                    boolean clearDisabled,
                                    boolean multiCachesEnabled);

    private static native void nativeAddTencentService(long config,
                                        String host,
                                        String id,
                                        String key,
                                        boolean https,
                                        String httpsIp,
                                        String httpsToken);

    private static native void nativeAddGoogleService(long config);
}

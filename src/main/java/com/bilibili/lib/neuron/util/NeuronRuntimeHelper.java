/*
 * Holds one process-wide helper that answers runtime queries by forwarding them to a Delegate
 * installed through setDelegate. getInstance throws until setDelegate has run, so the delegate
 * must be set before any caller asks for the helper. getPublicHeader reads its seven delegate
 * values fresh on every call. getPublicStaticHeader builds its header once and caches it in a
 * static field that outlives any later delegate. Most other methods pass straight through to the
 * delegate; toJSONString alone catches exceptions.
 */
package com.bilibili.lib.neuron.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bl.NeuronConfig;
import bl.PublicStaticHeader;

import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.List;
import java.util.Map;

/**
 * 运行时助手，由委托提供运行时所需的数据与能力
 */

public class NeuronRuntimeHelper {

    /**
     * Assigned only by setDelegate and null until then, which is what getInstance and
     * isInitInstance test.
     */
    private static NeuronRuntimeHelper instance;
    private final Delegate delegate;

    /**
     * Static cache filled on the first getPublicStaticHeader call; setDelegate does not clear it,
     * so its values come from whichever delegate was active at that first call.
     */
    public static PublicStaticHeader sPublicStaticHeader;

    private NeuronRuntimeHelper(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Throws a RuntimeException instead of returning null when no delegate has been set.
     */
    public static NeuronRuntimeHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("call NeuronManager.initialize(delegate) in Application::onCreate first");
        }
        return instance;
    }

    public PublicHeader getPublicHeader() {
        // A new header is built on every call, so values that can change at runtime, such as
        // network type, are read at call time; argument order must match the PublicHeader
        // constructor.
        return new PublicHeader(
                delegate.getMid(),
                delegate.getAppVersion(),
                delegate.getAppVersionCode(),
                delegate.getNetworkType(),
                delegate.getOid(),
                delegate.getProductName(),
                delegate.getPlatform()
        );
    }

    public PublicStaticHeader getPublicStaticHeader() {
        // Built on the first call only; later calls return the cached object even if the
        // delegate's values have changed since.
        if (sPublicStaticHeader == null) {
            sPublicStaticHeader = new PublicStaticHeader(
                    delegate.getStartTime(),
                    delegate.getPid(),
                    delegate.getChannel(),
                    delegate.getSessionId(),
                    delegate.getBuvid(),
                    delegate.getAppSecret(),
                    delegate.getFingerprint2(),
                    delegate.getModel()
            );
        }
        return sPublicStaticHeader;
    }

    public static boolean isInitInstance() {
        return instance != null;
    }

    public static void setDelegate(Delegate delegate) {
        // Each call replaces the helper with a new one wrapping the given delegate; the cached
        // static header is kept.
        instance = new NeuronRuntimeHelper(delegate);
    }

    public boolean enableDiskCache() {
        return delegate.isDiskCacheEnabled();
    }

    @Nullable
    public String filter() {
        return delegate.getFilter();
    }

    public String getBuildId() {
        return delegate.getBuildId2();
    }

    public String getBuvid() {
        return delegate.getBuvid();
    }

    @NonNull
    public NeuronConfig getConfig() {
        return delegate.getConfig();
    }

    public String getFingerprint() {
        return delegate.getFingerprint2();
    }

    public boolean gzip() {
        return delegate.isGzip();
    }

    public boolean hasIndependentProcess() {
        return delegate.hasIndependentProcess2();
    }

    @Nullable
    public <T> List<T> parseArray(@NonNull String text, @NonNull Class<T> clazz) {
        return delegate.parseArray2(text, clazz);
    }

    @Nullable
    public <T> T parseObject(@NonNull String text, @NonNull Class<T> clazz) {
        return delegate.parseObject2(text, clazz);
    }

    @Nullable
    public String policy() {
        return delegate.getPolicy();
    }

    public void postDelayed(Runnable r, long delayMillis) {
        delegate.postDelayed2(r, delayMillis);
    }

    @NonNull
    public Map<String, String> publicExtendFiled() {
        // Annotated non-null, so callers iterate it without a null check and the delegate must
        // return at least an empty map.
        return delegate.getPublicExtendFields();
    }

    @Nullable
    public String timedHost() {
        return delegate.getTimedHost();
    }

    @Nullable
    public String timedInterval() {
        return delegate.getTimedInterval();
    }

    public String toJSONString(Object object) {
        // Any exception from the delegate's serializer becomes an empty string, so callers cannot
        // tell a failure from an object that serializes to nothing.
        try {
            return delegate.toJSONString2(object);
        } catch (Exception e) {
            return "";
        }
    }

    public void trace(@NonNull String topic, int level, @NonNull Map<String, String> params) {
        delegate.trace2(topic, level, params);
    }

    public void traceConsume(@NonNull Map<String, String> coreData) {
        delegate.traceConsume2(coreData);
    }

    public void traceException(@NonNull Throwable throwable, @NonNull Map<String, String> params) {
        delegate.traceException2(throwable, params);
    }

    /**
     * Implemented by the host app; the nullability annotations here mark which values the helper's
     * callers must be ready to see as null.
     */
    public interface Delegate {

        boolean hasIndependentProcess2();

        @Nullable
        String getTimedHost();

        long getStartTime();

        int getPid();

        @NonNull
        String getPlatform();

        String getChannel();

        String getModel();

        boolean isDiskCacheEnabled();

        @Nullable
        <T> T parseObject2(@NonNull String text, @NonNull Class<T> clazz);

        String getSessionId();

        @Nullable
        String getTimedInterval();

        String getProductName();

        boolean isGzip();

        String getOid();

        @Nullable
        <T> List<T> parseArray2(@NonNull String text, @NonNull Class<T> clazz);

        @Nullable
        String getPolicy();

        String getMid();

        @NonNull
        Map<String, String> getPublicExtendFields();

        void traceException2(@NonNull Throwable throwable, @NonNull Map<String, String> params);

        void traceConsume2(@NonNull Map<String, String> coreData);

        String getBuvid();

        int getAppVersionCode();

        NeuronConfig getConfig();

        void trace2(@NonNull String topic, int level, @NonNull Map<String, String> params);

        @NonNull
        String getFingerprint2();

        int getNetworkType();

        void postDelayed2(Runnable r, long delayMillis);

        String getBuildId2();

        String getAppVersion();

        String getAppSecret();

        @Nullable
        String getFilter();

        String toJSONString2(Object object);
    }

}

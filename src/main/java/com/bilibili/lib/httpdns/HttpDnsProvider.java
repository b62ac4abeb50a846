package com.bilibili.lib.httpdns;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;

/**
 * A source of HttpDns builders. Providers are created through reflection from their class names,
 * so that this package does not link to an implementation.
 */
public abstract class HttpDnsProvider {
    /** The native implementation, the only one there is. */
    private static final String NATIVE_PROVIDER = "com.bilibili.lib.httpdns.impl.NativeHttpDnsProvider";

    protected final Context context;

    protected HttpDnsProvider(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract HttpDns.Builder createBuilder();

    /**
     * The first enabled provider that can be created.
     *
     * @throws IllegalStateException when there is none
     */
    @NonNull
    static HttpDnsProvider findProvider(Context context) {
        try {
            Constructor<?> ctor = Class.forName(NATIVE_PROVIDER).getConstructor(Context.class);
            HttpDnsProvider provider = (HttpDnsProvider) ctor.newInstance(context);
            if (provider.isEnabled()) {
                return provider;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + NATIVE_PROVIDER, e);
        }
        throw new IllegalStateException("No enabled HttpDns provider.");
    }
}

/*
 * Plugs the native implementation into the HttpDnsProvider mechanism. It always reports itself
 * enabled, and each createBuilder call wraps a fresh NativeHttpDnsBuilder, bound to the provider's
 * context, in an HttpDns.Builder.
 */
package com.bilibili.lib.httpdns.impl;

import android.content.Context;

import com.bilibili.lib.httpdns.HttpDns;
import com.bilibili.lib.httpdns.HttpDnsProvider;

import org.chromium.base.annotations.UsedByReflection;

public class NativeHttpDnsProvider extends HttpDnsProvider {
    @UsedByReflection
    public NativeHttpDnsProvider(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Bili-Native-HttpDns-Provider";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public HttpDns.Builder createBuilder() {
        NativeHttpDnsBuilder builder = new NativeHttpDnsBuilder(context);
        return new HttpDns.Builder(builder);
    }
}

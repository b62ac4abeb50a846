/*
 * Bundles settings: a debug flag, a default-mods flag, four pluggable delegates and an
 * OkHttpClient. Instances come only from Builder.build. Any delegate the builder leaves unset, or
 * sets to null, keeps the default implementation from the field initializer. As a result, the
 * device info, free-data, network config and report getters never return null.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.DefaultDeviceInfo;
import app.core.DefaultNetworkConfig;
import app.core.IdentityStringResolver;
import app.core.NetworkConfig;
import app.core.PathResolver;
import app.core.StringPair;

import com.bilibili.lib.mod.utils.ReportConfig;

import okhttp3.OkHttpClient;

public class ModConfig {

    private boolean debug;
    private boolean supportDefaultMods;
    /**
     * These initializers act as the defaults; the private constructor overwrites each one only
     * with a non-null builder value.
     */
    private StringPair deviceInfo = new DefaultDeviceInfo();
    private PathResolver freeDataInfo = new IdentityStringResolver();
    private NetworkConfig networkConfig = new DefaultNetworkConfig();
    private OkHttpClient okHttpClient;
    private ReportConfig.Delegate reportConfig = new ReportConfig.LogDelegate();

    public static class Builder {

        private boolean debug;
        /**
         * Defaults to false, while debug has no default and must be passed to the Builder
         * constructor.
         */
        private boolean supportDefaultMods = false;
        @Nullable
        private StringPair deviceInfo;
        @Nullable
        private PathResolver freeDataInfo;
        @Nullable
        private NetworkConfig networkConfig;
        @Nullable
        private ReportConfig.Delegate reportConfig;

        public Builder(boolean debug) {
            this.debug = debug;
        }

        /**
         * The constructor only copies the builder's fields, so the same builder can build again
         * after further changes.
         */
        public ModConfig build() {
            return new ModConfig(this);
        }

        /**
         * Like the other three delegate setters, passing null here leaves the default in place,
         * because the constructor skips null fields.
         */
        public Builder setDeviceInfoImpl(@NonNull StringPair impl) {
            this.deviceInfo = impl;
            return this;
        }

        public Builder setFreeDataDelegate(@NonNull PathResolver delegate) {
            this.freeDataInfo = delegate;
            return this;
        }

        public Builder setNetworkConfigDelegate(@NonNull NetworkConfig delegate) {
            this.networkConfig = delegate;
            return this;
        }

        public Builder setReportConfigDelegate(@NonNull ReportConfig.Delegate impl) {
            this.reportConfig = impl;
            return this;
        }

        public Builder setSupportDefaultMods(boolean supportDefaultMods) {
            this.supportDefaultMods = supportDefaultMods;
            return this;
        }
    }

    private ModConfig(Builder builder) {
        // Each ModConfig creates its own OkHttpClient with library defaults, and the builder has
        // no way to supply one.
        this.okHttpClient = new OkHttpClient.Builder().build();
        this.debug = builder.debug;
        this.supportDefaultMods = builder.supportDefaultMods;
        if (builder.deviceInfo != null) {
            this.deviceInfo = builder.deviceInfo;
        }
        if (builder.freeDataInfo != null) {
            this.freeDataInfo = builder.freeDataInfo;
        }
        if (builder.networkConfig != null) {
            this.networkConfig = builder.networkConfig;
        }
        if (builder.reportConfig != null) {
            this.reportConfig = builder.reportConfig;
        }
    }

    @NonNull
    public StringPair getDeviceInfo() {
        return deviceInfo;
    }

    @NonNull
    public PathResolver getFreeDataInfo() {
        return freeDataInfo;
    }

    /**
     * 网络配置接口
     */
    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    @NonNull
    public OkHttpClient getOkhttpClient() {
        return okHttpClient;
    }

    public ReportConfig.Delegate getReportConfig() {
        return reportConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSupportDefaultMods() {
        return supportDefaultMods;
    }
}

package com.bilibili.lib.httpdns.cache;

/** How the native client keeps its records (NativeHttpDns.nativeAddRecordCachePolicy). */
public final class RecordCachePolicy {
    public final boolean clearDisabled;
    public final boolean multiCachesEnabled;

    public RecordCachePolicy(boolean clearDisabled, boolean multiCachesEnabled) {
        this.clearDisabled = clearDisabled;
        this.multiCachesEnabled = multiCachesEnabled;
    }
}

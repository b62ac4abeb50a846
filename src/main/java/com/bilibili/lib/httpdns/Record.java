package com.bilibili.lib.httpdns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One HTTP DNS answer: the host, its addresses and the provider that gave them.
 */
public class Record {
    @NonNull
    public final String host;
    @Nullable
    public final String[] ips;
    @Nullable
    public final String provider;

    public Record(@NonNull String host, @Nullable String[] ips, @Nullable String provider) {
        this.host = host;
        this.ips = ips;
        this.provider = provider;
    }
}

/*
 * Declares a registry of local entries keyed by string, with null-tolerant lookups and a
 * Context-based init.
 */
package com.bilibili.lib.mod;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Repository层：本地档案注册表
 */

interface ModRepository {
    Map<String, ModEntry> getPools();
    boolean containsPool(@Nullable ModEntry request);
    boolean isPoolReady(@Nullable ModEntry request);
    void init(Context context);
}

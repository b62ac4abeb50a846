/*
 * Contract for a string-keyed ModEntry collection: set up with a Context, then add and remove
 * entries.
 */
package com.bilibili.lib.mod;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

interface ModResourceStore {
    void init(Context context);

    Map<String, ModEntry> getResources();

    boolean addResource(@Nullable ModEntry entry);

    boolean removeResource(@Nullable ModEntry entry);
}

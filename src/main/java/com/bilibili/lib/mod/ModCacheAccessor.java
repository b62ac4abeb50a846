/*
 * Thread-safe in-memory index of mod entries keyed by mod URI, filled once from a
 * ModResourceStore. init must run before lookups: until then getMod returns null and getModOrThrow
 * throws code -2. Reads use the map alone, while put and remove also pass the entry on to the
 * store.
 */
package com.bilibili.lib.mod;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.core.AppLog;
import app.core.CodedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class ModCacheAccessor {

    private ConcurrentMap<String, ModEntry> modMap;
    private ModResourceStore storage;
    /**
     * Volatile so that a read on the UI thread sees the flag set by init on a worker thread.
     */
    private volatile boolean initialized = false;

    public ModCacheAccessor(@NonNull ModResourceStore storage) {
        this.storage = storage;
        modMap = new ConcurrentHashMap<>();
    }

    @NonNull
    @UiThread
    public List<String> getKeys(@Nullable String modId) {
        List<String> list = new ArrayList<>();
        Set<String> key = modMap.keySet();

        // A null modId returns every key; otherwise only the keys whose entry has an equal mod id
        // are returned.
        if(modId == null) {
            list.addAll(key);
        } else {
            for (String k : key) {
                ModEntry taskProxy = modMap.get(k);
                // An entry can be removed between reading the key set and this lookup, so a null
                // result here is skipped.
                if (taskProxy == null) {
                    continue;
                }

                if (modId.equals(taskProxy.getModId())) {
                    list.add(k);
                }
            }
        }

        return list;
    }


    @WorkerThread
    public boolean init(Context context) {
        // Loads only on the first call; later calls return true at once without rereading storage.
        if (!initialized) {
            storage.init(context);
            modMap.putAll(loadStoredMods());

            // The flag is set only after the stored entries are in the map, so lookups are not
            // enabled against a half-filled map.
            initialized = true;
            for (ModEntry r : modMap.values()) {
                AppLog.info("ModCacheAccessor", r.getKey() + "/" + r.getVersion() +"\n");
            }

        }

        return initialized;
    }



    @WorkerThread
    public void put(ModEntry resource) {
        // The map is updated first, and the store's boolean result is not checked.
        modMap.put(resource.getKey(), resource);
        storage.removeResource(resource);
    }

    @UiThread
    public ModEntry getMod(String key) {
        return initialized ? modMap.get(key) : null;
    }

    public ModEntry getModOrThrow(String key) throws CodedException {
        if (!initialized) {
            throw new CodedException(-2, "ModCacheAccessor is not init");
        }

        return modMap.get(key);
    }


    @NonNull
    @UiThread
    public List<ModEntry> getMods(@Nullable String modId) {
        List<ModEntry> list = new ArrayList<>();
        Collection<ModEntry> values = modMap.values();

        for (ModEntry taskProxy : values) {
            if (taskProxy == null) {
                continue;
            }

            if (modId == null || modId.equals(taskProxy.getModId())) {
                // Callers get the result of clone() rather than the cached objects, and an entry
                // whose clone is null is left out.
                ModEntry clone = taskProxy.clone();
                if (clone != null) {
                    list.add(clone);
                }
            }
        }

        return list;
    }


    @WorkerThread
    public boolean remove(@NonNull String key) {
        // The removed entry, or null when the key was absent, is passed to the store, and the
        // store's result is returned.
        return storage.addResource(modMap.remove(key));
    }


    @WorkerThread
    Map<String, ModEntry> loadStoredMods() {
        return storage.getResources();
    }
}

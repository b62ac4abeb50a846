/*
 * Builds a resource manager that serves mods already on disk instead of downloading them. At init
 * the storage scans the app's external files directory under a mod folder and keys each pool/mod
 * subdirectory by its mod URI. The cache accessor copies that map, and the manager resolves query
 * requests to files under the same folder. The worker only logs an error for update, extract and
 * clear calls, so nothing is fetched or changed. Add and remove calls on the store also only log
 * and report false.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppLog;
import app.core.CodedException;
import app.core.ModQueryRequest;

import com.bilibili.lib.mod.request.ModUpdateRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class LocalModThreadHolder extends ModThreadHolder {


    @Override
    ModResourceManager createManager(@NonNull Context context) {
        // The accessor is created first so that the manager and the worker share this one accessor
        // and the resource thread's looper, as in the base holder.
        ModCacheAccessor accessor = createTaskQueue(context);
        Looper looper = getResourceThread().getLooper();
        return new LocalModManager(context, looper, accessor,
                createDownloadManager(context, looper, accessor));
    }

    @Override
    ModResourceWorker createDownloadManager(
            @NonNull Context context,
            @NonNull Looper looper,
            @NonNull ModCacheAccessor taskQueue) {
        // All arguments are ignored, because this worker never runs a task.
        return new LocalModDownloadManager();
    }

    @Override
    ModResourceStore createCacheStorage(@NonNull Context context) {
        return new LocalModCacheStorage();
    }


    private static class LocalModCacheStorage implements ModResourceStore {


        private HashMap<String, ModEntry> cache = new HashMap<>();

        @Override
        public void init(Context context) {
            File file = new File(context.getExternalFilesDir(null), "mod");
            if (file.isDirectory()) {
                File[] pools = file.listFiles();
                if (pools != null) {
                    for (File pool : pools) {
                        String poolName = pool.getName();
                        File[] mods = pool.listFiles();
                        if (mods != null) {
                            for (File mod : mods) {
                                String modName = mod.getName();
                                cache.put(ModFileUtils.buildModUri(poolName, modName), new ModEntry(poolName, modName));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns the live map, not a copy; ModCacheAccessor.init copies its entries into its own
         * map.
         */
        @Override
        public Map<String, ModEntry> getResources() {
            return cache;
        }



        /**
         * Always refuses and returns false, so ModCacheAccessor.remove, which calls this method,
         * reports failure in local mode.
         */
        @Override
        public boolean addResource(@Nullable ModEntry resource) {
            AppLog.error("LocalModCacheStorage", "Local Mode not support delete mod");
            return false;
        }


        /**
         * Also always returns false; ModCacheAccessor.put ignores this result, so its in-memory
         * entry still changes.
         */
        @Override
        public boolean removeResource(@Nullable ModEntry resource) {
            AppLog.error("LocalModCacheStorage", "Local Mode not support add mod");
            return false;
        }

    }


    private static class LocalModDownloadManager implements ModResourceWorker {


        /**
         * Reports success unconditionally; each of the other methods only logs an error and does
         * nothing else.
         */
        @Override
        public boolean init() {
            AppLog.info("LocalModDownloadManager", "start local mode !!!!!");
            return true;
        }
        @Override
        public void updateConfig(@Nullable String payload) {
            AppLog.error("LocalModDownloadManager", "Local Mode not support update");
        }

        @Override
        public void extractLocal() {
            AppLog.error("LocalModDownloadManager", "Local Mode not support extract local resource");
        }

        @Override
        public void update(@NonNull ModUpdateRequest param) {
            AppLog.error("LocalModDownloadManager", "Local Mode not support update");
        }

        @Override
        public void clear() {
            AppLog.error("LocalModDownloadManager", "Local Mode not support clean");
        }

    }


    private static class LocalModManager extends ModResourceManager {

        final ModCacheAccessor taskQueue;
        /**
         * This is the same folder that LocalModCacheStorage scans, so resolved paths point inside
         * it.
         */
        final File modDir;
        LocalModManager(@NonNull Context context, @NonNull Looper looper, @NonNull ModCacheAccessor taskQueue,
                        @NonNull ModResourceWorker downloader) {
            super(context, looper, taskQueue, downloader);
            this.taskQueue = taskQueue;
            this.modDir = new File(context.getExternalFilesDir(null), "mod");
        }

        /**
         * Resolve the requested resource
         */
        @Override
        @Nullable
        ModResource resolveResource(@Nullable ModQueryRequest req) throws CodedException {
            // A null request yields null rather than an error. getModOrThrow throws code -2 if the
            // accessor was never initialized, and returns null for an unknown pool/mod key, which
            // also ends in null here.
            if (req == null) {
                return null;
            }
            // check target resource exist
            ModEntry entry = taskQueue.getModOrThrow(
                    ModFileUtils.buildModUri(req.getPoolName(), req.getModName()));
            if (entry != null) {
                String resId = entry.getModId();
                String verId = entry.getResId();
                String version = entry.getVersion().format();

                // The resource directory is modDir/<modId>/<resId>, built from the entry's own ids
                // rather than from the request's pool and mod names.
                return new ModResource(new File(modDir, resId + File.separator + verId),
                        resId, verId, version);
            }

            return null;
        }
    }
}

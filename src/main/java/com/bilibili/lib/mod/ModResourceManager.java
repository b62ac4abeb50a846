/*
 * Queues mod resource requests on a Looper and holds them until initialization finishes. postInit
 * runs cache, repository and worker setup on the looper thread. On success, MESSAGE_INIT_FINISH
 * sets the handler's initialized flag and wakes threads blocked in waitForInit. Until then, each
 * message the handler receives is copied into a bounded pending list, which is replayed in order
 * once init completes. Queries (resolveResource, queryPool) skip the queue and read the repository
 * and a lazily created ModStorage directly.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.core.AppLog;
import app.core.CodedException;
import app.core.ModDeleteRequest;
import app.core.ModQueryRequest;

import com.bilibili.lib.mod.request.ModUpdateRequest;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

class ModResourceManager {

    private static final int MESSAGE_INIT_FINISH = 101;
    private static final int MESSAGE_CLEAR = 103;
    private static final int MESSAGE_UPDATE = 107;
    private static final int MESSAGE_UPDATE_ALL = 105;
    private static final int MESSAGE_EXTRACT_LOCAL = 109;
    private static final int MESSAGE_DELETE = 115;

    private static final String TAG = "ModResourceManager";

    private Context context;
    private ModCacheAccessor resourceRepo;
    private ModStorage resourceStore;
    private ManagerHandler handler;
    private ModResourceWorker worker;
    /**
     * Counts one-second waits in waitForInit. It is never reset, so all calls together wait at
     * most ten times before giving up.
     */
    private int initWaitCount = 0;

    ModResourceManager(@NonNull Context context, @NonNull Looper looper,
                       @NonNull ModCacheAccessor repo, @NonNull ModResourceWorker worker) {
        this.context = context;
        this.resourceRepo = repo;
        this.handler = new ManagerHandler(looper);
        this.worker = worker;
    }

    @WorkerThread
    private void runInit(Context context) {
        long start = SystemClock.elapsedRealtime();
        // The three setups run in this order and short-circuit. If one returns false, the later
        // ones are skipped and no finish message is sent, so the handler keeps queuing messages
        // and waitForInit eventually returns false.
        boolean success = ModStorage.initCache(context) &&
                resourceRepo.init(context) && worker.init();
        if (!success) {
            return;
        }
        Message message = Message.obtain();
        // The start time is boxed as a Long so handleInitFinish can subtract it from the current
        // elapsedRealtime to log and report the init cost.
        message.obj = start;
        message.what = MESSAGE_INIT_FINISH;
        // Sent to the front so it is handled before requests already waiting in the looper queue,
        // which would otherwise be parked in the pending list.
        handler.sendMessageAtFrontOfQueue(message);
    }

    void postDelete(@Nullable ModDeleteRequest obj) {
        if (handler != null && obj != null) {
            Message message = Message.obtain();
            message.obj = obj;
            message.what = MESSAGE_DELETE;
            handler.sendMessage(message);
        }
    }

    @Nullable
    @UiThread
    ModResource resolveResource(@Nullable ModQueryRequest request) throws CodedException {
        if (request == null) {
            return null;
        }
        if (resourceStore == null) {
            resourceStore = new ModStorage(context);
        }
        String uri = ModFileUtils.buildModUri(request.getPoolName(), request.getModName());
        // May throw CodedException from the repository. The provider treats code -2 as the signal
        // to fall back to reading local storage directly.
        ModEntry entry = resourceRepo.getModOrThrow(uri);
        if (entry == null) {
            return null;
        }
        String modId = entry.getModId();
        String resId = entry.getResId();
        ModEntry.Version2 versionCode = entry.getVersion();
        String version = entry.getVersion().format();
        // The directory is derived from mod id, resource id and version, so the ModResource points
        // at the folder of the version the repository records.
        File dir = resourceStore.getVersionDir(modId, resId, versionCode);
        return new ModResource(dir, modId, resId, version);
    }

    @NonNull
    ModResourcePool queryPool(String modId) {
        if (resourceStore == null) {
            resourceStore = new ModStorage(context);
        }
        List<ModEntry> entries = resourceRepo.getMods(modId);
        ModResourcePool.Entry[] temp = null;
        // With no entries the array stays null, and ModResourcePool receives null rather than an
        // empty array.
        if (!entries.isEmpty()) {
            int size = entries.size();
            temp = new ModResourcePool.Entry[size];
            for (int i = 0; i < size; i++) {
                ModEntry mod = entries.get(i);
                String resId = mod.getResId();
                ModEntry.Version2 version = mod.getVersion();
                File dir = resourceStore.getVersionDir(modId, resId, version);
                temp[i] = new ModResourcePool.Entry(resId, version.format(), dir);
            }
        }
        return new ModResourcePool(modId, temp);
    }

    void postInit(Context context) {
        if (handler != null) {
            handler.postAtFrontOfQueue(() -> ModResourceManager.this.runInitTask(context));
        }
    }

    /**
     * Blocks the caller on this object's monitor, waking on notifyAll from handleInitFinish or
     * after each one-second timeout, then returns whether init finished. Example: if init never
     * completes, the first caller waits about ten seconds and later callers return false at once.
     */
    synchronized boolean waitForInit() {
        while (initWaitCount < 10) {
            if (handler.initialized) {
                break;
            }
            initWaitCount++;
            Log.w(TAG, "Mod manager init is waiting: " + initWaitCount + " times");
            try {
                wait(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.w(TAG, "Mod manager init finish waiting by notifying");
            }
        }
        return handler.initialized;
    }

    @UiThread
    void postUpdate(@Nullable ModUpdateRequest obj) {
        if (handler != null && obj != null) {
            Message message = Message.obtain();
            message.obj = obj;
            message.what = MESSAGE_UPDATE;
            handler.sendMessage(message);
        }
    }

    @UiThread
    void postUpdateAll(@Nullable String pool) {
        if (handler != null) {
            Message message = Message.obtain();
            message.obj = pool;
            message.what = MESSAGE_UPDATE_ALL;
            handler.sendMessage(message);
        }
    }

    private void runInitTask(Context context) {
        ModResourceManager.this.runInit(context);
    }

    /**
     * Messages are handled on the looper given to the manager, and pendingMessages is used only
     * there. initialized is volatile because waitForInit reads it from other threads.
     */
    public class ManagerHandler extends Handler {
        private volatile boolean initialized = false;
        private LinkedList<Message> pendingMessages;

        ManagerHandler(Looper looper) {
            super(looper);
            pendingMessages = new LinkedList<>();
            // A clear request is queued first, so the worker's clear runs before any replayed
            // request, unless the 50-message cap has pushed it out.
            pendingMessages.add(Message.obtain(null, MESSAGE_CLEAR));
        }

        private void processMessage(Message msg) {
            // Codes without a case here, such as MESSAGE_INIT_FINISH, are ignored.
            switch (msg.what) {
                case MESSAGE_CLEAR:
                    AppLog.info(TAG, "try to clear resource");
                    ModResourceManager.this.worker.clear();
                    break;

                case MESSAGE_UPDATE:
                    if (msg.obj instanceof ModUpdateRequest) {
                        AppLog.info(TAG, "try to update resource");
                        ModResourceManager.this.worker.update((ModUpdateRequest) msg.obj);
                    }
                    break;

                case MESSAGE_UPDATE_ALL:
                    // A null or non-String obj means refresh all pools, as the log line shows.
                    String pool = msg.obj instanceof String ? (String) msg.obj : null;
                    AppLog.info(TAG, "try to update remote resource config list: "
                            + (pool == null ? "all" : pool));
                    ModResourceManager.this.worker.updateConfig(pool);
                    break;

                case MESSAGE_EXTRACT_LOCAL:
                    AppLog.info(TAG, "try to extract local resource");
                    ModResourceManager.this.worker.extractLocal();
                    break;
            }
        }

        private boolean handleInitFinish(Message msg) {
            if (!initialized && msg.what == MESSAGE_INIT_FINISH) {
                long cost = SystemClock.elapsedRealtime() - (Long) msg.obj;
                AppLog.info(TAG, "mod manager init finish, spend: " + cost);
                // The flag is set and notifyAll called while holding the manager's monitor, the
                // same one waitForInit waits on, so no waiter misses the wake-up.
                synchronized (ModResourceManager.this) {
                    initialized = true;
                    ModResourceManager.this.notifyAll();
                }
                if (ModResourceProvider.getConfig().isSupportDefaultMods()) {
                    // Added after anything queued during init, so local extraction runs last in
                    // the replay.
                    pendingMessages.add(Message.obtain(null, MESSAGE_EXTRACT_LOCAL));
                } else {
                    AppLog.warn(TAG, "mod manager cancel extract local task");
                }
                ModReportTracker.trackInit(cost, resourceRepo.getMods((String) null));
                if (resourceStore == null) {
                    resourceStore = new ModStorage(context);
                }
                ModReportTracker.scheduleSpaceTrack(resourceStore.getRootDir());
            }
            return initialized;
        }

        @Override
        public void handleMessage(Message msg) {
            // Example replay: if two update requests arrived before init, the order is clear,
            // update, update, extract local, then the init-finish message itself, which
            // processMessage ignores.
            if (handleInitFinish(msg)) {
                while (!pendingMessages.isEmpty()) {
                    Message message = pendingMessages.removeFirst();
                    processMessage(message);
                }
                processMessage(msg);
                return;
            }
            Message message = obtainMessage();
            // The Looper recycles msg after handleMessage returns, so a copy is kept instead of
            // the original.
            message.copyFrom(msg);
            if (pendingMessages == null) {
                pendingMessages = new LinkedList<>();
            }
            AppLog.info(TAG, "delay handle msg: " + msg.what);
            // Caps the backlog at 50 by dropping the oldest message, which may be the initial
            // clear request.
            if (pendingMessages.size() >= 50) {
                pendingMessages.removeFirst();
            }
            pendingMessages.add(message);
        }
    }
}

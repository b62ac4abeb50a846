/*
 * Schedules mod tasks (local asset extraction, remote config fetch, per-mod download, cleanup) on
 * a thread pool and reacts to their results through messages handled on the given Looper.
 * runningTasks, keyed by task name, holds one task per name and blocks duplicates; pendingRequests
 * keeps the update request behind each download task so that later notifications can reuse it.
 * Each finishing message removes its task's entry, which is what lets the same task be started
 * again. handleMessage dispatches by what code, and the handlers turn task results into typed
 * notifications sent through ModResourceProvider.notifyChanged. A remote config result removes
 * stored mods the config no longer lists, except those extracted from local assets, and submits
 * downloads for newer versions.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.core.AppLog;

import com.bilibili.lib.mod.request.ModNotifyRequest;
import com.bilibili.lib.mod.request.ModUpdateRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * ModDownloadManager 按任务名调度mod的解压、配置拉取、下载与清理任务
 */
final class ModDownloadManager implements Handler.Callback, ModResourceWorker {
    private static final String TAG = "ModDownloadManager";
    private Context context;
    private ModStorage paths;
    // 正在执行或等待执行的任务列表
    private Map<String, ModTask> runningTasks;
    // task对应的请求
    private Map<String, ModUpdateRequest> pendingRequests;
    // 执行任务用的线程池
    private ModThreadPoolExecutor executor;
    // 接收任务消息的handler
    private Handler handler;
    // localExtractTask 解压成功的mod
    private List<String> extractedNames = new ArrayList<>();
    // 本地mod记录
    private ModCacheAccessor store;

    /**
     * 获取一个可用的entry
     *
     * @param modUri mod唯一标识
     * @return 可用的entry
     */
    @Nullable
    private ModEntry findValidEntry(String modUri) {
        ModEntry entry = store.getMod(modUri);
        if (entry != null && !paths.isReady(entry)) {
            store.remove(entry.getKey());
            entry = null;
        }
        return entry;
    }

    /**
     * Falls back to a fresh request built from pool and resource when no download task recorded
     * one; local extraction results always take this path.
     */
    @NonNull
    private ModUpdateRequest getRequest(String pool, String resource) {
        ModUpdateRequest request = pendingRequests.get(ModFileUtils.getTaskName(
                ModDownloadEntryTask.class, ModFileUtils.buildModUri(pool, resource)));
        if (request == null) {
            request = new ModUpdateRequest.Builder(pool, resource).build();
            AppLog.warn(TAG, "manual make a update request:" + request);
        }
        return request;
    }

    private void notifyMeetUpgradeCondition(@NonNull String pool, @NonNull String resource) {
        ModResourceProvider.notifyChanged(context, new ModNotifyRequest(getRequest(pool, resource), "type_mod_meet_upgrade_condition"));
    }

    private void notifyPreparing(@NonNull String pool, @NonNull String resource) {
        ModResourceProvider.notifyChanged(context, new ModNotifyRequest(getRequest(pool, resource), "type_preparing"));
    }

    /**
     * Handles per-entry results from the local config task: flag 0 sends type_success, anything
     * else sends type_fail with the error code. Messages with a null pool or resource are ignored.
     */
    private void handleLocalEntryResult(Message msg) {
        Bundle bundle = msg.getData();
        String pool = bundle.getString("bundle_mod_pool");
        String resource = bundle.getString("bundle_mod_resource");
        if (pool != null && resource != null) {
            String modUri = ModFileUtils.buildModUri(pool, resource);
            ModUpdateRequest request = getRequest(pool, resource);
            if (ModFlags.isZero(bundle.getInt("bundle_flag"))) {
                ModNotifyRequest notify = new ModNotifyRequest(request, "type_success");
                ModResourceProvider.notifyChanged(context, notify);
                AppLog.info(TAG, "local entry finish extract resource success: " + modUri);
            } else {
                ModNotifyRequest notify = new ModNotifyRequest(request, "type_fail");
                notify.errorCode = bundle.getInt("bundle_error_code");
                ModResourceProvider.notifyChanged(context, notify);
                AppLog.warn(TAG, "local entry finish extract resource fail: " + modUri);
            }
        }
    }

    /**
     * The keys collected here shield locally extracted mods from deletion in
     * handleRemoteConfigResult. Removing the task name lets extractLocal start another local task.
     */
    private void handleExtractFinished(Message message) {
        // 把localExtract已经完成的，收集起来
        Bundle bundle = message.getData();
        ArrayList<String> successList = bundle.getStringArrayList("bundle_list");
        if (successList != null) {
            extractedNames.addAll(successList);
        }
        // 移除这个localExtractTask
        runningTasks.remove(ModFileUtils.getTaskNameForType(ModDownloadLocalConfigTask.class));
        AppLog.info(TAG, "local entry extract task finish");
    }

    private void handleUpgradeCondition(Message msg) {
        Bundle bundle = msg.getData();
        String pool = bundle.getString("bundle_mod_pool");
        String resource = bundle.getString("bundle_mod_resource");
        if (pool != null && resource != null) {
            AppLog.info(TAG, "local entry meet upgrade condition");
            notifyMeetUpgradeCondition(pool, resource);
        }
    }

    private void handleCleanFinished(Message msg) {
        AppLog.info(TAG, "clean task finish");
        runningTasks.remove(ModFileUtils.getTaskNameForType(ModCleanTask.class));
    }

    /**
     * Ignored when the config task is no longer registered. The result counts as a success only if
     * the task is suspended and msg.obj is a Map of key to remote entry. The task name is removed
     * at the end in every case that reaches past the first check.
     */
    private void handleRemoteConfigResult(Message msg) {
        String pool = ModRemoteConfigTask.getPool(msg);
        String taskName = ModFileUtils.getTaskName(ModRemoteConfigTask.class, pool);
        ModTask task = runningTasks.get(taskName);
        if (task == null) {
            return;
        }
        Object entriesObj = msg.obj;
        if (task.isSuspended() && entriesObj instanceof Map<?, ?>) {
            Map<String, ModEntry> remoteEntries = (Map<String, ModEntry>) entriesObj;
            // 过期的直接移除
            List<String> removeList = store.getKeys(pool);
            for (String key : removeList) {
                String modTaskName = ModFileUtils.getTaskName(ModDownloadEntryTask.class, key);
                if (!remoteEntries.containsKey(key)) {
                    // 有在下载任务，先取消掉
                    if (runningTasks.containsKey(modTaskName)) {
                        ModTask modTask = runningTasks.get(modTaskName);
                        if (modTask.isActive()) {
                            // An active download for an abandoned key gets interrupt flag 1; its
                            // finishing message is then handled by handleEntryResult.
                            modTask.addInterruptFlag(1);
                            AppLog.info(TAG, "remote config cancel running task: " + key);
                        }
                    }
                    // 并且删除
                    if (!extractedNames.contains(key)) {
                        ModEntry deletedEntry = store.getMod(key);
                        // type_remove is sent only when the store actually removed the key and a
                        // record existed beforehand.
                        if (store.remove(key) && deletedEntry != null) {
                            ModUpdateRequest request = new ModUpdateRequest.Builder(deletedEntry.getModId(), deletedEntry.getResId()).build();
                            ModNotifyRequest notify = new ModNotifyRequest(request, "type_remove");
                            ModResourceProvider.notifyChanged(context, notify);
                            AppLog.warn(TAG, "remote config delete abandon mod: " + key);
                        } else {
                            AppLog.warn(TAG, "remote config not delete abandon mod for not exist: " + key);
                        }
                    } else {
                        AppLog.warn(TAG, "remote config still keep this remote config abandon mod: " + key);
                    }
                }
            }
            // 遍历更新
            for (String key : remoteEntries.keySet()) {
                String modTaskName = ModFileUtils.getTaskName(ModDownloadEntryTask.class, key);
                // 已经运行的任务不再重试
                if (runningTasks.containsKey(modTaskName)) {
                    AppLog.warn(TAG, "remote config update task has existed: " + key);
                    continue;
                }
                ModEntry localEntry = store.getMod(key);
                ModEntry remoteEntry = remoteEntries.get(key);
                // A download is needed when there is no local record or the local version compares
                // lower, for example a local record of an older version than the remote one; equal
                // versions are skipped.
                if (remoteEntry != null && (localEntry == null || localEntry.getVersion().compareTo(remoteEntry.getVersion()) < 0)) {
                    String remotePool = remoteEntry.getModId();
                    String remoteResource = remoteEntry.getResId();
                    notifyMeetUpgradeCondition(remotePool, remoteResource);
                    AppLog.info(TAG, "remote config task: local entry meet upgrade condition");
                    // Every qualifying key gets the meet-upgrade notification, but only entries
                    // for which isLevelNotThree is true are downloaded now.
                    if (remoteEntry.isLevelNotThree()) {
                        // 直接添加，前面保证mod并不在运行队列中
                        ModTask entryTask = new ModDownloadEntryTask(context, handler, modTaskName, store, paths, localEntry, remoteEntry);
                        entryTask.applyResult(remoteEntry);
                        runningTasks.put(modTaskName, entryTask);
                        // 加入到任务请求的映射 在结束的时候用于通知
                        pendingRequests.put(modTaskName, new ModUpdateRequest.Builder(remotePool, remoteResource).build());
                        executor.execute(entryTask);
                        notifyPreparing(remotePool, remoteResource);
                        AppLog.info(TAG, "remote config submit updating task: " + key + ", level: " + remoteEntry.getLevel());
                    } else {
                        AppLog.warn(TAG, "remote config not download task immediately : " + key + "-" + remoteEntry.getVersion());
                    }
                } else {
                    AppLog.warn(TAG, "remote config no update task: " + key + "-" + remoteEntry.getVersion());
                }
            }
            // 拉取新资源列表的任务完成了
            AppLog.info(TAG, "remote config finish list");
        } else {
            AppLog.warn(TAG, "remote config update failed");
        }
        // 拉取新资源列表这个任务把自己给移除掉
        runningTasks.remove(taskName);
    }

    /**
     * Forwards download progress as a type_progress notification; messages with an empty pool or
     * resource are dropped.
     */
    private void handleProgress(Message msg) {
        Bundle bundle = msg.getData();
        String pool = bundle.getString("bundle_mod_pool");
        String resource = bundle.getString("bundle_mod_resource");
        float progress = bundle.getFloat("bundle_progress");
        if (!TextUtils.isEmpty(pool) && !TextUtils.isEmpty(resource)) {
            ModNotifyRequest request = new ModNotifyRequest(getRequest(pool, resource), "type_progress");
            request.progress = progress;
            ModResourceProvider.notifyChanged(context, request);
            AppLog.warn(TAG, "entry task update progress(" + progress + "):" + ModFileUtils.buildModUri(pool, resource));
        }
    }

    /**
     * A suspended task is treated as finished, and its flag bits decide the outcome: 4 without 64
     * or 2 with 32 schedule a retry, 1 with 16 means stopped, and anything else is success. A task
     * that is not suspended failed; code 212 sends type_remove, other codes send type_fail.
     */
    private void handleEntryResult(Message msg) {
        Bundle bundle = msg.getData();
        int flag = bundle.getInt("bundle_flag");
        int errorCode = bundle.getInt("bundle_error_code");
        String pool = bundle.getString("bundle_mod_pool");
        String resource = bundle.getString("bundle_mod_resource");
        if (pool != null && resource != null) {
            String modUri = ModFileUtils.buildModUri(pool, resource);
            String taskName = ModFileUtils.getTaskName(ModDownloadEntryTask.class, modUri);
            ModTask modTask = runningTasks.get(taskName);
            if (modTask == null) {
                return;
            }
            ModUpdateRequest request = getRequest(pool, resource);
            if (modTask.isSuspended()) {
                if (ModFlags.hasBit4(flag) && !ModFlags.hasBit64(flag)) {
                    sendRetryDelayed(request);
                    AppLog.warn(TAG, "entry task to restart by force: " + modUri);
                } else if (ModFlags.hasBit2(flag) && ModFlags.hasBit32(flag)) {
                    sendRetryDelayed(request);
                    AppLog.warn(TAG, "entry task to restart: " + modUri);
                } else if (ModFlags.hasBit1(flag) && ModFlags.hasBit16(flag)) {
                    // 停止的任务这里啥也不用干
                    AppLog.warn(TAG, "entry task to stop: " + modUri);
                } else {
                    ModNotifyRequest notify = new ModNotifyRequest(request, "type_success");
                    ModResourceProvider.notifyChanged(context, notify);
                    AppLog.info(TAG, "entry task update resource success: " + modUri);
                }
            } else {
                if (errorCode == 212) {
                    ModNotifyRequest notify = new ModNotifyRequest(request, "type_remove");
                    ModResourceProvider.notifyChanged(context, notify);
                } else {
                    ModNotifyRequest notify = new ModNotifyRequest(request, "type_fail");
                    notify.errorCode = errorCode;
                    ModResourceProvider.notifyChanged(context, notify);
                }
                AppLog.warn(TAG, "entry task finish update resource failed: " + modUri + ", code:" + errorCode);
            }
            // 移出运行队列和请求队列
            runningTasks.remove(taskName);
            pendingRequests.remove(taskName);
        }
    }

    /**
     * Relays the verifying stage as a type_verifying notification, skipping messages with an empty
     * pool or resource.
     */
    private void handleVerifying(Message msg) {
        Bundle bundle = msg.getData();
        String pool = bundle.getString("bundle_mod_pool");
        String resource = bundle.getString("bundle_mod_resource");
        if (!TextUtils.isEmpty(pool) && !TextUtils.isEmpty(resource)) {
            AppLog.warn(TAG, "entry task is verifying:" + ModFileUtils.buildModUri(pool, resource));
            ModResourceProvider.notifyChanged(context, new ModNotifyRequest(getRequest(pool, resource), "type_verifying"));
        }
    }

    /**
     * Handles what-112 messages, whether they are new requests or delayed retries, by passing the
     * ModUpdateRequest to update.
     */
    private void handleNewRequestMessage(Message msg) {
        Object object = msg.obj;
        if (object instanceof ModUpdateRequest) {
            update((ModUpdateRequest) object);
        }
    }

    /**
     * The retry reaches update through handleMessage (what 112) after one second.
     */
    private void sendRetryDelayed(ModUpdateRequest request) {
        Message message = Message.obtain();
        message.obj = request;
        message.what = 112;
        handler.sendMessageDelayed(message, 1000L);
    }

    ModDownloadManager(Context context, Looper looper, ModCacheAccessor entries) {
        this.context = context;
        this.store = entries;
        // The handler runs on the supplied looper with this class as its callback, so every handle
        // method runs on that looper's thread.
        handler = new Handler(looper, this);
        runningTasks = new ArrayMap<>();
        pendingRequests = new ArrayMap<>();
        executor = new ModThreadPoolExecutor();
        paths = new ModStorage(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run after this callback; case 106
        // falls through to default, which only breaks.
        switch (msg.what) {
            case 112:
                handleNewRequestMessage(msg);
                break;
            case 102:
                handleRemoteConfigResult(msg);
                break;
            case 116:
                handleExtractFinished(msg);
                break;
            case 118:
                handleUpgradeCondition(msg);
                break;
            case 114:
                handleLocalEntryResult(msg);
                break;
            case 104:
                handleEntryResult(msg);
                break;
            case 108:
                handleProgress(msg);
                break;
            case 110:
                handleVerifying(msg);
                break;
            case 106:
                handleCleanFinished(msg);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean init() {
        AppLog.info(TAG, "init download manager");
        return true;
    }

    @Override
    public void extractLocal() {
        // Only one local extraction task may be registered at a time; it stays registered until
        // its what-116 message arrives.
        String taskName = ModFileUtils.getTaskNameForType(ModDownloadLocalConfigTask.class);
        if (!runningTasks.containsKey(taskName)) {
            ModTask localConfigTask = new ModDownloadLocalConfigTask(context, paths, store, handler);
            // 优先级最高
            localConfigTask.setPriority(Integer.MAX_VALUE);
            runningTasks.put(taskName, localConfigTask);
            executor.execute(localConfigTask);
        }
    }

    @Override
    public void update(@NonNull ModUpdateRequest request) {
        String modUri = ModFileUtils.buildModUri(request.getPoolName(), request.getModName());
        String taskName = ModFileUtils.getTaskName(ModDownloadEntryTask.class, modUri);
        if (TextUtils.isEmpty(taskName)) {
            AppLog.error(TAG, "invalid task class");
            return;
        }
        AppLog.info(TAG, "receive new update request:" + request);
        // 判断一下任务与现在队列里是否有冲突，没有冲突才执行
        ModUpdateRequest old = pendingRequests.get(taskName);
        if (request.equals(old)) {
            AppLog.info(TAG, "current task is the same as that in the queue :" + taskName);
            return;
        }
        boolean needSort = false;
        // This lookup may purge a stale cache record as a side effect.
        ModEntry oldEntry = findValidEntry(modUri);
        ModEntry newEntry = new ModEntry(request.getPoolName(), request.getModName());
        // The new task is built up front but submitted only when there is no existing task, or
        // when the queued old task can be replaced.
        ModTask newTask = new ModDownloadEntryTask(context, handler, taskName, store, paths, oldEntry, newEntry);
        ModTask oldTask = runningTasks.get(taskName);
        // 开始检查任务冲突了
        if (old == null || oldTask == null) {
            if (request.isImmediate()) {
                newTask.setPriority(Integer.MAX_VALUE);
                needSort = true;
                AppLog.info(TAG, "the new task set top priority:" + taskName);
            }
            if (request.isForce()) {
                newTask.addInterruptFlag(4);
                AppLog.info(TAG, "the new task update by force:" + taskName);
            }
            runningTasks.put(taskName, newTask);
            pendingRequests.put(taskName, request);
            executor.execute(newTask);
            notifyPreparing(request.getPoolName(), newEntry.getResId());
            AppLog.info(TAG, "the new task is added to update:" + taskName);
        } else {
            // 处理 request的isForce
            if (request.isForce() && !old.isForce()) {
                AppLog.info(TAG, "current task is isForce:" + taskName);
                oldTask.addInterruptFlag(4);
                AppLog.warn(TAG, "current task try to update by force during process :" + taskName);
            }
            // 处理 request的Priority 合并immediate任务
            if (request.isImmediate() && !old.isImmediate()) {
                AppLog.info(TAG, "current task is isImmediate:" + taskName);
                newTask.setPriority(Integer.MAX_VALUE);
                // If the old task is no longer pending, or already has priority at least
                // MAX_VALUE, it is simply raised to top priority.
                if (!oldTask.isPending() || oldTask.getPriority() >= newTask.getPriority()) {
                    // 运行中的任务不可以抢占优先级了 优先级相同也没必要抢占了
                    oldTask.setPriority(Integer.MAX_VALUE);
                    AppLog.info(TAG, "current task has been finish or starting or the same priority at least:" + taskName + ", state:" + oldTask.getState());
                } else {
                    //  拥有一样的URI 只需要取消老的任务 加入新的任务
                    if (executor.getQueue().remove(oldTask)) {
                        runningTasks.put(taskName, newTask);
                        // 请求更新
                        pendingRequests.put(taskName, request);
                        executor.execute(newTask);
                        needSort = true;
                    } else {
                        AppLog.info(TAG, "current task is performing :" + taskName + "state:" + oldTask.getState());
                    }
                }
            }
        }
        // 低优先级的任务暂停掉
        if (needSort) {
            AppLog.info(TAG, "current task prepare to sort tasks by priority:" + taskName);
            List<ModTask> taskList = new ArrayList<>(runningTasks.values());
            Collections.sort(taskList);
            for (ModTask task : taskList) {
                // 遇到的第一个正在运行中的且优先级低于新的任务暂停
                if (task.getPriority() < newTask.getPriority() && task.isActive() && newTask.isPending()) {
                    task.addInterruptFlag(2);
                    for (Map.Entry<String, ModTask> entry : runningTasks.entrySet()) {
                        if (task.equals(entry.getValue())) {
                            AppLog.info(TAG, "stop the lower priority task, the stopped " + entry.getKey() + " priority is: " + task.getPriority());
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void updateConfig(@Nullable String pool) {
        String taskName = ModFileUtils.getTaskName(ModRemoteConfigTask.class, pool);
        if (!runningTasks.containsKey(taskName)) {
            // 正在 全局更新任务，忽略掉 局部更新任务
            if (pool != null && runningTasks.containsKey(ModFileUtils.getTaskNameForType(ModRemoteConfigTask.class))) {
                AppLog.warn(TAG, "update all is in running task, ignore this update request: " + pool);
                return;
            }
            // The config task receives the stored mods of this pool; its result comes back as what
            // 102 and is handled in handleRemoteConfigResult.
            ModTask configTask = new ModRemoteConfigTask(handler, store.getMods(pool), pool);
            runningTasks.put(taskName, configTask);
            executor.execute(configTask);
        }
    }

    @Override
    public void clear() {
        String taskName = ModFileUtils.getTaskNameForType(ModCleanTask.class);
        if (!runningTasks.containsKey(taskName)) {
            ModTask task = new ModCleanTask(handler, paths, store.getMods(null));
            // 优先级最高
            task.setPriority(Integer.MAX_VALUE);
            runningTasks.put(taskName, task);
            executor.execute(task);
        }
    }
}

/*
 * Wraps one stored upload record in a controller that callers get from the builder and then drive
 * with start, pause and delete. Creation either inserts a new record for a file path or loads a
 * stored one by id. The result is cached in a static map keyed by task id, so a later build for
 * that id returns the same instance. Each instance builds a step runner from the record, sends its
 * events through a dispatcher to the registered callbacks, and registers with the connectivity
 * monitor. The started, paused, networkPaused and deleted flags, guarded by the instance lock,
 * decide whether start, pause and the network resume act.
 */
package com.common.bili.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.UploadChangeListener;
import app.core.Logger5;
import app.core.CompositeUploadCallback;
import app.core.CompositeUploadListener;
import app.core.UploadCallbackDispatcher;
import app.core.UploadStep;
import app.core.UploadListener;
import app.core.HttpClientFactory;
import app.core.UploadListener2;
import app.core.UploadTaskFactory;
import app.core.UploadTaskDao;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.common.bili.upload.callback.DefaultUploadCallback;
import com.common.bili.upload.callback.UploadCallback;
import com.common.bili.upload.utils.UploadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

 public class UploadTask {

    /**
     * Collects the arguments for create; a non-empty file path selects a new task, otherwise
     * taskId selects a stored one.
     */
    public static class Builder {
        private Context context;
        private String filePath;
        private long mid;
        private long taskId;
        private String profile;
        private String accessKey;
        private String from;
        private boolean disableMergeProfile = false;

        public Builder(Context context, String filePath) {
            // Keeps only the application context, since the resulting task may stay in the static
            // cache long after the caller is gone.
            this.context = context.getApplicationContext();
            this.filePath = filePath;
        }
        /**
         * With this constructor filePath stays null, so create loads by id; of the other settings
         * only profile (when the stored one is empty) and disableMergeProfile are applied to a
         * stored task.
         */
        public Builder(Context context, long taskId) {
            this.context = context.getApplicationContext();
            this.taskId = taskId;
        }

        /**
         * Returns null only when the id branch finds no stored record; a cache hit returns the
         * existing task and ignores every setting on this builder.
         */
        public @Nullable UploadTask build() {
            return create(this);
        }

        public Builder disableMergeProfile(boolean disableMergeProfile) {
            this.disableMergeProfile = disableMergeProfile;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setMid(long mid) {
            this.mid = mid;
            return this;
        }

        public Builder setProfile(String profile) {
            this.profile = profile;
            return this;
        }
    }

    /**
     * Process-wide map from task id to live controller; entries are added in create and removed in
     * delete, each time while holding the class lock.
     */
    private static ConcurrentHashMap<Long, UploadTask> tasksById = new ConcurrentHashMap<Long, UploadTask>(2);

    private UploadTaskInfo taskInfo;
    private Context context;
    private UploadStep uploader;
    /**
     * True from start until the upload reports success or failure, or until pause, a network pause
     * or delete clears it.
     */
    private boolean started;
    /**
     * Set by the user-facing pause; it blocks the automatic resume in handleNetworkState until
     * start runs again.
     */
    private boolean paused;
    private boolean deleted;
    /**
     * Set only by pauseForNetwork and cleared by start or by the net type 1 resume.
     */
    private boolean networkPaused;

    private UploadCallbackDispatcher callbackDispatcher;
    private List<UploadCallback> uploadCallbacks;
    private UploadListener2 networkListener;
    /**
     * The list wrapped by networkListener; both are created together on the first add and dropped
     * together when the list empties.
     */
    private List<UploadListener2> networkListeners;

    /**
     * Registered in the constructor and unregistered in delete.
     */
    private ConnectivityMonitor.OnNetworkChangedListener connectivityListener = new UploadChangeListener(this);

    private UploadTask(Context context, UploadTaskInfo taskInfo) {
        super();
        this.context = context;
        this.taskInfo = taskInfo;

        callbackDispatcher = new UploadCallbackDispatcher();
        // The step runner performs the transfer; its listener forwards events to
        // callbackDispatcher, which has no callback until addUploadCallback installs one.
        uploader = UploadTaskFactory.createTask(context, taskInfo);
        uploader.setUploadListener(new UploadListener(callbackDispatcher));

        ConnectivityMonitor.getInstance().register(connectivityListener);

        // Records the net type at construction; start later compares the stored value with 2 when
        // deciding whether to reset.
        this.taskInfo.setNetType(UploadUtils.getNetType());
    }

    /**
     * Synchronized on the class so two builds for the same id cannot both miss the cache and
     * create two controllers.
     */
    private @Nullable static synchronized UploadTask create(Builder builder) {
        Logger5.debug("Create upload task, id: " + builder.taskId + ", file: " + builder.filePath + ", profile: " + builder.profile);

        UploadTask uploadTask = tasksById.get(builder.taskId);
        if (uploadTask != null) {
            Logger5.info("Create upload task by id: " + builder.taskId + ", hit cache!!!");
            return uploadTask;
        }

        UploadTaskInfo taskInfo;
        if (!TextUtils.isEmpty(builder.filePath)) {
            Logger5.info("Create upload task by file: " + builder.filePath);
            taskInfo = new UploadTaskInfo(builder.context, builder.filePath);
            taskInfo.setProfile(builder.profile);
            taskInfo.setFrom(builder.from);
            taskInfo.setMId(builder.mid);
            taskInfo.setAccessKey(builder.accessKey);
            taskInfo.setDisableMergeProfile(builder.disableMergeProfile);
            // The new record is stored before the controller exists, so it is kept even if start
            // is never called.
            UploadTaskDao.getInstance(builder.context).insertTask(taskInfo);
        } else {
            Logger5.info("Create upload task by id: " + builder.taskId);
            long start = System.currentTimeMillis();
            taskInfo = UploadTaskDao.getInstance(builder.context).getTaskById(builder.taskId);
            Logger5.debug("Query task when creating upload task by task id, takes " + (System.currentTimeMillis() - start)
                    + " ms.");

            if (taskInfo == null) {
                Logger5.error("Create upload task by id: " + builder.taskId + "fail!!!");
                return null;
            }
            // A stored profile wins; the builder's profile only fills an empty one, and getProfile
            // maps null to "".
            if (TextUtils.isEmpty(taskInfo.getProfile())) {
                taskInfo.setProfile(builder.profile);
            }

            taskInfo.setDisableMergeProfile(builder.disableMergeProfile);

            // Rebuilds uploadedBytes from the stored chunk byte count so progress resumes from
            // what earlier sessions completed.
            taskInfo.initProgress();
        }

        UploadTask task = new UploadTask(builder.context, taskInfo);
        // Keyed by the record id, which for a new file is the freshly generated id rather than
        // builder.taskId.
        tasksById.put(task.getId(), task);

        return task;
    }

    /**
     * The first add creates the list and hands the dispatcher a composite over that same list, so
     * later adds and removes change who is called without resetting the dispatcher. Null and
     * already-present callbacks are ignored.
     */
    public synchronized void addUploadCallback(UploadCallback uploadCallback) {
        if (uploadCallback == null) {
            return;
        }
        if (uploadCallbacks == null) {
            uploadCallbacks = new ArrayList<UploadCallback>(2);
            callbackDispatcher.setCallback(new CompositeUploadCallback(uploadCallbacks));
        }
        if (!uploadCallbacks.contains(uploadCallback)) {
            uploadCallbacks.add(uploadCallback);
        }
    }
    public synchronized void addUploadNetworkListener(UploadListener2 uploadListener2) {
        if (uploadListener2 == null) {
            return;
        }
        if (networkListeners == null) {
            networkListeners = new ArrayList<UploadListener2>(2);
            networkListener = new CompositeUploadListener(networkListeners);
        }
        if (!networkListeners.contains(uploadListener2)) {
            networkListeners.add(uploadListener2);
        }
    }

    /**
     * Runs on an executor thread, so it re-checks started under the lock: a pause or delete
     * between scheduling and running keeps the runner stopped. The runner is started outside the
     * lock.
     */
    private void startUpload() {
        synchronized (this) {
            if (!started) {
                return;
            }
        }
        uploader.start();
    }

    /**
     * Also clears the dispatcher's callback, so runner events reach no one until the next add.
     */
    public synchronized void clearUploadCallback() {
        if (uploadCallbacks != null) {
            uploadCallbacks.clear();
            uploadCallbacks = null;
            callbackDispatcher.setCallback(null);
        }
    }
    public synchronized void clearUploadNetworkListener() {
        if (networkListeners != null) {
            networkListeners.clear();
            networkListeners = null;
            networkListener = null;
        }
    }

    /**
     * A second call returns at once. It cancels the runner, stops network notifications and
     * deletes the stored record, then evicts the task under the class lock so a later build for
     * this id no longer gets this instance.
     */
    public synchronized void delete() {
        if (deleted) {
            return;
        }

        started = false;
        deleted = true;

        uploader.cancel();
        ConnectivityMonitor.getInstance().unregister(connectivityListener);

        UploadTaskDao.getInstance(context).deleteTask(taskInfo.getId());

        synchronized (UploadTask.class) {
            UploadTask uploadTask = tasksById.get(taskInfo.getId());
            if (uploadTask != null) {
                tasksById.remove(taskInfo.getId());
            }
        }
    }

    /**
     * A repeated call or a deleted task does nothing; setting paused keeps a later net type 1
     * change from resuming the upload.
     */
    public synchronized void pause() {
        if (paused || deleted) {
            return;
        }

        started = false;
        paused = true;
        uploader.pause();
    }

    /**
     * Same effect on the runner as pause, but it records the reason in networkPaused and leaves
     * paused clear, so handleNetworkState can resume it later.
     */
    private synchronized void pauseForNetwork() {
        if (networkPaused || deleted) {
            return;
        }

        started = false;
        networkPaused = true;
        uploader.pause();
    }

    /**
     * When the last callback goes, clearUploadCallback also detaches the composite from the
     * dispatcher.
     */
    public synchronized void removeUploadCallback(UploadCallback uploadCallback) {
        if (uploadCallbacks != null) {
            uploadCallbacks.remove(uploadCallback);
            if (uploadCallbacks.isEmpty()) {
                // 调用clearUploadCallback方法
                clearUploadCallback();
            }
        }
    }
    public synchronized void removeUploadNetworkListener(UploadListener2 uploadListener2) {
        if (networkListeners != null) {
            networkListeners.remove(uploadListener2);
            if (networkListeners.isEmpty()) {
                // 调用clearUploadNetworkListener方法
                clearUploadNetworkListener();
            }
        }
    }

    /**
     * Ignored while running or after delete. Order matters: add the completion callback, set the
     * flags, reset the record if needed, then schedule startUpload, which reads started, on the
     * shared executor so the runner starts off the caller's thread.
     */
    public synchronized void start() {
        if (deleted || started) {
            return;
        }
        // 添加回调，上传结束（成功或失败）时清除启动标记并移除自身
        addUploadCallback(new DefaultUploadCallback() {
            // Clearing started here lets a later start go ahead; the callback then removes itself
            // so it reports only this run.
            @Override
            public void onFail(UploadTaskInfo task, int error) {
                UploadTask.this.started = false;
                // 当失败时，调用removeUploadCallback方法
                UploadTask.this.removeUploadCallback(this);
            }

            @Override
            public void onSuccess(UploadTaskInfo task, String result) {
                UploadTask.this.started = false;
                // 当成功时，调用removeUploadCallback方法
                UploadTask.this.removeUploadCallback(this);
            }
        });

        // Set before the asynchronous startUpload, which returns without starting unless started
        // is still true.
        started = true;
        deleted = false;
        paused = false;
        networkPaused = false;

        // 如果任务信息，需要重新上传，则调用reset方法
        if (taskInfo.needReupload()) {
            taskInfo.reset(context);
        } else if (taskInfo.getNetType() == 2 && !taskInfo.isFreeTrafic()
                && UploadUtils.isFreeData(context) != taskInfo.isFreeTrafic()) {
            // Second reset case: the stored net type is 2 and freeTrafic is false, so the
            // inequality reduces to free data now being available. Example: stored type 2,
            // freeTrafic false, isFreeData true, so the record resets and reset refreshes
            // freeTrafic.
            taskInfo.reset(context);
        }

        HttpClientFactory breationContext = HttpClientFactory.getInstance(context);
        // 在线程池中启动上传
        breationContext.getExecutor().execute(() -> startUpload());
    }

    /**
     * 将网络状态变化交给上传任务处理
     * @param uploadTask 上传任务对象
     * @param netType 网络状态
     */
    public static void dispatchNetworkState(UploadTask uploadTask, int netType) {
        // Static entry point that hands a network type to the task's private handler.
        uploadTask.handleNetworkState(netType);
    }

    /**
     * 根据网络状态暂停或恢复上传，并通知网络监听器
     * @param netType 网络状态
     */
    private void handleNetworkState(int netType) {
        // 刷新当前网络类型
        taskInfo.setNetType(UploadUtils.getNetType());

        // The branch follows the netType argument, while the stored net type comes from a fresh
        // UploadUtils query. 3 pauses and reports a disconnect, 1 reports onWifiNetwork, and any
        // other value pauses unless free data applies.
        if (netType == 3) {
            // 网络断开：暂停上传
            pauseForNetwork();
            if (networkListener != null) {
                networkListener.onNetworkDisconnected(this);
            }
        } else {
            if (netType == 1) {
                if (networkListener != null) {
                    networkListener.onWifiNetwork(this);
                }
            } else {
                // Continuing needs both the record's freeTrafic flag and current free data; if
                // either is false, the upload pauses.
                if (taskInfo.isFreeTrafic() && UploadUtils.isFreeData(context)) {
                    // 免流量，继续上传
                    if (networkListener != null) {
                        networkListener.onFreeDataNetwork(this);
                    }
                } else {
                    // 移动网络：暂停上传
                    pauseForNetwork();
                    if (networkListener != null) {
                        networkListener.onMobileNetwork(this);
                    }
                }
            }
            // Only net type 1 resumes, and only after a network pause with no user pause in
            // effect. Resuming clears networkPaused and marks the task started again.
            if (netType == 1 && networkPaused) {
                // The outer test reads networkPaused without the lock, so this block repeats it; a
                // pause or delete that ran in between keeps the task stopped. The resume calls
                // uploader.start directly on the notifying thread and adds no completion callback.
                synchronized (this) {
                    if (networkPaused && !paused && !deleted) {
                        networkPaused = false;
                        started = true;
                        // 恢复因网络暂停的上传
                        uploader.start();
                    }
                }
            }
        }
    }

    public long getFileLength() {
        return taskInfo.getFileLength();
    }

    public String getFilePath() {
        return taskInfo.getFilePath();
    }

    public long getId() {
        return taskInfo.getId();
    }

    /**
     * Get upload result file name, taken from the upload key.
     * @return upload result file name
     */
    public String getResultFile() {
        // Derives the name from the key set during the upload; before setKey the key is null.
        return UploadUtils.getFileNameFromUrl(taskInfo.getKey());
    }

    public int getStatus() {
        return taskInfo.getStatus();
    }

    public UploadTaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * Delegates to the record's 48-hour age check.
     */
    public boolean isExpired() {
        return taskInfo.isExpired();
    }

}

/*
 * Static entry point for incoming laser commands and for reports the app starts itself. init
 * installs the host delegate, registers built-in and host-supplied action classes on a shared
 * LaserActionExecutor and starts TaskManager; only the first call has any effect. onReceiveAction
 * drops repeated task ids, reports arrival and passes the body to the executor. onReceiveBody
 * tracks and reports the task, then runs a LaserUploadTask on the Bolts background executor, and
 * submitRequest throttles, then queues a FeedbackUploadTask. The context and executor are created
 * lazily, so the receive paths work before init, but with no actions registered.
 */
package com.common.bili.laser.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.core.AppHost;
import app.core.FawkesReportTask;
import app.core.FileOperationTask;
import app.core.FileStore;
import app.core.FileUploadAction;
import app.core.KvAction;
import app.core.LaserReportTask;
import app.core.LaserReporter;
import app.core.LaserSourceStore;
import app.core.LaserTracker;
import app.core.MemoryUsageAction;
import app.core.PlayUtilsKt;
import app.core.SharedKvStore;

import bolts.Task;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.lib.blkv.BLKV;
import com.bilibili.lib.foundation.Foundation;
import com.common.bili.laser.action.ToastAction;
import com.common.bili.laser.internal.FeedbackUploadTask;
import com.common.bili.laser.internal.LaserActionExecutor;
import com.common.bili.laser.internal.LaserUploadTask;
import com.common.bili.laser.internal.LaserUposCallback;
import com.common.bili.laser.internal.TaskManager;
import com.common.bili.laser.model.LaserBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

import tv.danmaku.android.log.BLog;

/**
 * 外部调用 上报接口
 */
public class LaserManager {
    /**
     * Application context; set by init, or taken from Foundation on first use by ensureInitialized
     * or getContext.
     */
    private static Context appContext;
    /**
     * Guards init so that a second call does nothing, even when calls race.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Shared executor holding the action-name registry; created once and reused for every received
     * command.
     */
    private static LaserActionExecutor executor;

    /**
     * Lazily fills both statics; the context must come first because the executor is built with
     * it.
     */
    private static void ensureInitialized() {
        if (appContext == null) {
            appContext = Foundation.instance().getApp();
        }
        if (executor == null) {
            executor = new LaserActionExecutor(appContext);
        }
    }

    public static Context getContext() {
        if (appContext == null) {
            appContext = Foundation.instance().getApp();
        }
        return appContext;
    }

    /**
     * compareAndSet lets only the first caller run the setup block. The delegate is set before
     * AppHost.getServices() is read, and built-in actions are registered before host services, so
     * a host service with the same name replaces the built-in class (putAll keeps the later
     * entry).
     */
    public static void init(@NonNull Context context, @NonNull AppHost.Delegate delegate) {
        if (initialized.compareAndSet(false, true)) {
            ConnectivityMonitor.getInstance().startup(context);
            appContext = (context == null) ? null : context.getApplicationContext();
            AppHost.setDelegate(delegate);
            ensureInitialized();
            executor.registerActions(actionClasses);
            executor.registerActions(AppHost.getServices());
            TaskManager.INSTANCE.start();
        }
    }

    /**
     * Time in milliseconds of the last request that got past isThrottled; shared by all callers
     * under the class lock.
     */
    private static long lastRequestTime = 0;

    /**
     * Returns true when less than AppHost.getTimeOffset() milliseconds have passed since the last
     * accepted request. With an offset of 5000 and a last request at 10000, a call at 12000 is
     * throttled and leaves the time alone. A call at 16000 passes and moves the time to 16000.
     */
    private static synchronized boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < AppHost.getTimeOffset()) {
            return true;
        } else {
            lastRequestTime = now;
            return false;
        }
    }

    /**
     * 判断taskid是不是同一条指令的重复数据
     */
    private static boolean isDuplicateTask(String taskId) {
        // Seen task ids live in a persistent store named "fawkes-laser", with the first-seen time
        // as the value, so duplicates are caught across restarts.
        SharedPreferences spf = BLKV.getBLSharedPreferences(getContext(), "fawkes-laser", false, Context.MODE_PRIVATE);
        boolean contains = spf.contains(taskId);
        if (!contains) {
            // Only the first sighting is written, so the stored time stays the first arrival and
            // later copies do not renew it.
            spf.edit().putLong(taskId, System.currentTimeMillis()).commit();
        }
        Map<String, ?> temp = spf.getAll();
        // Cleanup runs only above 50 entries and removes only entries older than 24 hours
        // (86,400,000 ms), so the store can stay above 50 while all entries are recent.
        if (temp.size() > 50) { // set limit and remove old data
            Set<String> keys = temp.keySet();
            for (String key : keys) {
                long time = (long) temp.get(key);
                if (System.currentTimeMillis() - time > 24 * 3600 * 1000) { // 1 days ago
                    spf.edit().remove(key).commit();
                }
            }
        }
        // Reports the state before this call: false the first time an id is seen, true afterwards.
        return contains;
    }

    /**
     * 处理收到的指令
     */
    public static void onReceiveAction(LaserBody body) {
        if (isDuplicateTask(body.taskid)) {
            return;
        }
        BLog.i("fawkes.laser.client", String.format("onReceiveLaserAction: body(%s)", body));
        LaserReporter laserReporter = new LaserReporter();
        BLog.v("LaserReport", "report cmd arrival start");
        // Status 4, "收到任务" (task received), is reported before execution starts, so arrival is
        // recorded even if the action is later unmatched or fails.
        laserReporter.reportCommandBasic(Integer.valueOf(body.taskid), 4, "收到任务", "", "", new FawkesReportTask("0", 4, 2, body.taskid, 1) {
            @Override
            public void onInfo(@Nullable String info) {
                super.onInfo(info);
                BLog.v("LaserReport", "report cmd arrival");
            }
        });
        // Without an earlier init the executor starts with an empty registry, so every action name
        // is reported as unmatched.
        ensureInitialized();
        executor.execute(body);
    }

    /**
     * 收到指令，创建上传任务并在后台执行
     */
    public static void onReceiveBody(LaserBody body, int fromType, @Nullable List<File> files, LaserUposCallback callback) {
        BLog.i("fawkes.laser.client", String.format("onReceiveLaserBody: body(%s),taskSource(%d)", body, fromType));
        // One random id ties together the tracking event, the report and the upload task of this
        // receipt.
        String logId = PlayUtilsKt.randomUuid();
        // A task id of "0" is only tracked, with an extra code of 5, and no report or upload
        // follows.
        if ("0".equals(body.taskid)) {
            LaserTracker.trackLaserTask(new LaserTracker.TrackParams(logId, body.taskid, 1, fromType, 1, 5));
            return;
        }
        LaserTracker.trackLaserTask(new LaserTracker.TrackParams(logId, body.taskid, 1, fromType, 1));
        LaserReporter laserReporter = new LaserReporter();
        laserReporter.reportTask(Integer.valueOf(body.taskid), 4, "收到任务", "", new FawkesReportTask(logId, 4, 1, body.taskid, fromType));
        LaserUploadTask task = new LaserUploadTask.Builder()
                .setLogId(logId)
                .setMode(1)
                .setBody(body)
                .setFromType(fromType)
                .setStartTime(System.currentTimeMillis())
                .setMid3(body.mid)
                .setAccessKey2(body.accessKey)
                .setToken(body.buvid)
                .setFiles(files)
                .setCallback(callback)
                .build();
        // The upload runs off the calling thread, so this method returns before any file is sent.
        Task.BACKGROUND_EXECUTOR.execute(new LaserUploadTask.UploadStarter(task));
    }

    /**
     * 自主上报接口
     */
    public static void submitRequest(@NonNull LaserRequest request) {
        // Both branches throw NullPointerException with the same message; Objects exists only from
        // KITKAT, hence the manual check on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            Objects.requireNonNull(request, "request == null");
        } else {
            if (request == null) {
                throw new NullPointerException("request == null");
            }
        }

        // The throttle check runs before the context check, so a call dropped for a null context
        // still starts a new throttle window.
        if (isThrottled()) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            Task.BACKGROUND_EXECUTOR.execute(new FeedbackUploadTask(request));
        }
    }

    /**
     * Built-in action names mapped to the classes the executor instantiates; init registers these
     * before host services.
     */
    private static final Map<String, Class<? extends FileStore>> actionClasses = new HashMap<String, Class<? extends FileStore>>() {
        {
            put("FileAction", FileOperationTask.class);
            put("FileUpload", FileUploadAction.class);
            put("StorageScan", LaserReportTask.class);
            put("KVAction", KvAction.class);
            put("MemoryAction", MemoryUsageAction.class);
            put("ShowToast", ToastAction.class);
            put("FF", SharedKvStore.class);
            put("Config", LaserSourceStore.class);
        }
    };
}

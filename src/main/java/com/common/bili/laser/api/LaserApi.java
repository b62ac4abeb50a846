/*
 * Runs commands pushed to the client. init, effective only on its first call, registers the
 * built-in and listener-supplied action classes on one shared executor and then starts the
 * scheduler. Pushed action bodies are checked against a persisted store of task ids, reported as
 * received, then handed to the executor. Pushed task bodies are tracked, reported, and run on a
 * background thread with optional pre-upload files and an upload callback. Outbound requests pass
 * a time throttle before being submitted in the background.
 */
package com.common.bili.laser.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import app.dynamicview.ConfigAction;
import app.dynamicview.FfAction;
import app.dynamicview.FileAction;
import app.dynamicview.FileUploadAction;
import app.dynamicview.KvAction;
import app.dynamicview.LaserAction;
import app.dynamicview.LaserConfig;
import app.dynamicview.LaserReporter;
import app.dynamicview.LaserRuntime;
import app.dynamicview.MemoryAction;
import app.dynamicview.ReportCallback;
import app.dynamicview.RequestIds;
import app.dynamicview.StorageScanAction;

import bolts.Task;

import com.bilibili.lib.blkv.BLKV;
import com.bilibili.lib.foundation.Foundation;
import com.common.bili.laser.action.ToastAction;
import com.common.bili.laser.api.track.LaserTrack;
import com.common.bili.laser.internal.LaserActionExecutor;
import com.common.bili.laser.internal.LaserScheduler;
import com.common.bili.laser.internal.LaserTask;
import com.common.bili.laser.internal.LaserUposCallback;
import com.common.bili.laser.internal.SubmitTask;
import com.common.bili.laser.model.LaserBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

import tv.danmaku.android.log.BLog;

public class LaserApi {

    /**
     * Set by the first init and never reset, so later init calls are ignored even with a different
     * listener.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static Context appContext;
    private static LaserActionExecutor executor;
    /**
     * Wall-clock time of the last accepted submit, read and written only inside the synchronized
     * isThrottled.
     */
    private static long lastSubmitTime = 0;

    /**
     * If init has not run, the context falls back to the Foundation application and the executor
     * is built without registered actions; a later init registers actions on this same instance.
     */
    private static void initExecutor() {
        if (appContext == null) appContext = Foundation.instance().getApp();
        if (executor == null) {
            executor = new LaserActionExecutor(appContext);
        }
    }

    public static Context getContext() {
        if (appContext == null) appContext = Foundation.instance().getApp();
        return appContext;
    }

    /**
     * compareAndSet lets only one caller, even among concurrent ones, run the setup.
     */
    public static void init(@NonNull Context ctx, @NonNull LaserConfig.Listener listener) {
        if (initialized.compareAndSet(false, true)) {
            LaserRuntime.instance().init(ctx);
            appContext = ctx == null ? null : ctx.getApplicationContext();
            LaserConfig.setListener(listener);

            initExecutor();
            // 内置类型
            executor.registerActions(ACTION_CLASSES);
            // 业务扩展的指令
            executor.registerActions(LaserConfig.getActions());

            // Started only after both registrations.
            LaserScheduler.instance.start();
        }
    }

    /**
     * With a 1000 ms interval and a last submit at 10000, a call at 10500 is throttled and leaves
     * the time unchanged; a call at 11000 is accepted and stores 11000.
     */
    private static synchronized boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastSubmitTime < LaserConfig.getThrottleInterval()) {
            // it's throttled
            return true;
        }
        lastSubmitTime = now;
        return false;
    }

    /**
     * Maps action names to the classes the executor instantiates; init registers these before the
     * listener's own actions.
     */
    private static final Map<String, Class<? extends LaserAction>> ACTION_CLASSES = new HashMap<String, Class<? extends LaserAction>>() {
        {
            put("FileAction", FileAction.class);
            put("FileUpload", FileUploadAction.class);
            put("StorageScan", StorageScanAction.class);
            put("KVAction", KvAction.class);
            put("MemoryAction", MemoryAction.class);
            put("ShowToast", ToastAction.class);
            put("FF", FfAction.class);
            put("Config", ConfigAction.class);
        }
    };

    // 返回值：该任务是否已经记录过
    private static boolean checkAndRecordTask(String taskId) {
        boolean isExisted = false;
        SharedPreferences prefs = BLKV.getBLSharedPreferences(LaserApi.getContext(), "fawkes-laser", false, 0);
        if (prefs.contains(taskId)) {
            isExisted = true;
        } else {
            // commit writes synchronously, so a repeated delivery right after this one already
            // finds the id.
            prefs.edit().putLong(taskId, System.currentTimeMillis()).commit();
        }
        Map<String, ?> kvs = prefs.getAll();
        // Pruning runs only past 50 entries; an entry stored 25 hours ago (90000000 ms) exceeds
        // 86400000 ms and is removed, while the id just recorded stays.
        if (kvs.size() > 50) {
            // 检查一次是否有过期超过1天的key
            for (String key : kvs.keySet()) {
                // Assumes every value in this store is the Long written above.
                long time = (Long) kvs.get(key);
                if (System.currentTimeMillis() - time > 24 * 3600 * 1000) {
                    // 超过一天，删除这个
                    prefs.edit().remove(key).commit();
                }
            }
        }

        return isExisted;
    }

    public static void onReceiveAction(LaserBody body) {
        // A repeated task id is dropped without logging or reporting.
        if (checkAndRecordTask(body.taskid)) {
            return;
        }
        BLog.i("fawkes.laser.client", String.format("onReceiveLaserAction: body(%s)", body));
        LaserReporter reporter = new LaserReporter();
        BLog.v("LaserReport", "report cmd arrival start");
        // The task id must parse as an int here; it is already recorded by this point.
        reporter.report(Integer.valueOf(body.taskid), 4, "收到任务", "", "", new ReportCallback("0", 4, 2, body.taskid, 1) {

            @Override
            public void onResponse(@Nullable String response) {
                super.onResponse(response);
                BLog.v("LaserReport", "report cmd arrival");
            }
        });
        // Creates the executor if init never ran, so a body received before init does not meet a
        // null executor.
        initExecutor();
        executor.execute(body);
    }


    /**
     * Unlike onReceiveAction, no task id check is done here.
     */
    public static void onReceiveBody(LaserBody body, int taskSource, @androidx.annotation.Nullable List<File> preUploadFiles, LaserUposCallback cb) {
        BLog.i("fawkes.laser.client", String.format("onReceiveLaserBody: body(%s),taskSource(%d)", body, taskSource));
        String requestId = RequestIds.generate();
        // Task id "0" is only tracked, with an extra trailing code, and is neither reported nor
        // run.
        if ("0".equals(body.taskid)) {
            LaserTrack.report(new LaserTrack.Event(requestId, body.taskid, 1, taskSource, 1, 5));
            return;
        } else {
            LaserTrack.report(new LaserTrack.Event(requestId, body.taskid, 1, taskSource, 1));
            LaserReporter reporter = new LaserReporter();
            reporter.reportTask(Integer.valueOf(body.taskid), 4, "收到任务", "", new ReportCallback(requestId, 4, 1, body.taskid, taskSource));
        }
        // Shares the request id with the tracking event and report callback above.
        LaserTask task = new LaserTask.Builder()
                .setRequestId(requestId)
                .setType(1)
                .setBody(body)
                .setTaskSource(taskSource)
                .setStartTime(System.currentTimeMillis())
                .setMid(body.mid)
                .setAccessKey(body.accessKey)
                .setBuvid(body.buvid)
                .setFiles(preUploadFiles)
                .setCallback(cb)
                .build();
        Task.BACKGROUND_EXECUTOR.execute(new LaserTask.Runner(task));
    }


    public static void submit(@NonNull LaserRequest request) {
        // Both branches throw NullPointerException with the same message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(request, "request == null");
        } else {
            if (request == null) {
                throw new NullPointerException("request == null");
            }
        }
        // The throttle runs before the context check, so an accepted call dropped for a null
        // context still starts a new throttle window.
        if (isThrottled()) {
            return;
        }
        if (LaserApi.getContext() != null) {
            Task.BACKGROUND_EXECUTOR.execute(new SubmitTask(request));
        }
    }

}

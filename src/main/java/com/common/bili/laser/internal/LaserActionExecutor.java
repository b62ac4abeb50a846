package com.common.bili.laser.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.FawkesReportTask;
import app.core.FileStore;
import app.core.LaserReporter;
import app.core.PlayUtilsKt;

import bolts.Task;

import com.common.bili.laser.model.LaserBody;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.android.log.BLog;

/**
 * Turns a received LaserBody into an instance of the action class registered under its actionName
 * and runs it on a background thread. The action's request method gets the JSON actionParams as a
 * map. If the action then lists files, they are uploaded synchronously as a LaserUploadTask
 * attachment, carrying the action's returned description. Otherwise success is reported. Statuses
 * go through LaserReporter: 3 for success, -2 for parse errors or exceptions, and -3 when no
 * action can be created.
 */
public class LaserActionExecutor {
    /**
     * Registry filled by registerActions; the last registration for a name wins.
     */
    private Map<String, Class<? extends FileStore>> actionClasses;
    private Context context;
    private LaserReporter reporter;


    public LaserActionExecutor(Context context) {
        actionClasses = new HashMap<>();
        reporter = new LaserReporter();
        this.context = context;
    }

    /**
     * 选择Action
     */
    @Nullable
    private FileStore createAction(@NonNull String actionName) {
        // Unknown names return null, which execute reports as unmatched.
        Class<? extends FileStore> actionClass = actionClasses.get(actionName);
        if (actionClass == null) {
            BLog.w("LaserActionExecutor", "action:" + actionName + " is not found");
            return null;
        }
        FileStore action = null;
        try {
            // Reflection needs an accessible no-argument constructor; if it fails, the exception
            // is logged and null is returned, which execute also reports with -3 as unmatched.
            action = actionClass.newInstance();
        } catch (IllegalAccessException e) {
            BLog.w("LaserActionExecutor", "action:" + actionName + " instantiate failed" + e);
            e.printStackTrace();
        } catch (InstantiationException e) {
            BLog.w("LaserActionExecutor", "action:" + actionName + " instantiate failed" + e);
            e.printStackTrace();
        }
        return action;
    }

    private void reportStatus(int taskid, int status, String msg) {
        // Status reports use log id "0" and the task id as a string.
        reporter.reportCommandBasic(taskid, status, msg, "", "", new FawkesReportTask("0", status, 2, String.valueOf(taskid), 1) {
            @Override
            public void onInfo(@Nullable String info) {
                super.onInfo(info);
                BLog.v("LaserReport", "report action exe status");
            }
        });
    }

    /**
     * 在后台线程执行 Action
     */
    private void executeAsync(@NonNull LaserBody body, @NonNull FileStore action) {
        // The task id is parsed on the calling thread, so a non-numeric id throws before any work
        // is queued.
        int taskId = Integer.valueOf(body.taskid);
        Task.BACKGROUND_EXECUTOR.execute(() -> LaserActionExecutor.this.runAction(body, taskId, action));
    }

    private void runAction(LaserBody body, int taskId, FileStore action) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // Each top-level JSON key is copied with its raw value, so nested objects stay
            // JSONObject and JSONArray.
            JSONObject json = new JSONObject(body.actionParams);
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                params.put(key, json.get(key));
            }
        } catch (JSONException e) {
            // After a -2 parse report the action still runs, using whatever keys were copied
            // before the error.
            reportStatus(taskId, -2, "参数解析错误");
            e.printStackTrace();
        }
        try {
            String description = action.request(body.taskid, params);
            // getFiles is read only after request returns, so the action must fill its file list
            // inside request for an upload to happen.
            if (action.getFiles() != null && !action.getFiles().isEmpty()) {
                uploadFiles(body, action, description);
            } else {
                BLog.d("LaserActionExecutor", "skip upload, no file to upload");
                BLog.v("LaserReport", "report action exe success start");
                reportStatus(taskId, 3, "执行成功");
            }

        } catch (Throwable e) {
            reportStatus(taskId, -2, "执行失败" + e.getMessage());
        }
    }

    /**
     * run() is called directly, so the upload blocks the background thread that runs the action;
     * mode 2 and the attachment flag tell it apart from the mode 1 uploads started by
     * LaserManager.
     */
    private void uploadFiles(LaserBody body, @NonNull FileStore action, String description) {
        new LaserUploadTask.Builder()
                .setLogId(PlayUtilsKt.randomUuid())
                .setMode(2)
                .setBody(body)
                .setFromType(1)
                .setStartTime(System.currentTimeMillis())
                .setMid3(body.mid)
                .setAccessKey2(body.accessKey)
                .setToken(body.buvid)
                .setFiles(action.getFiles())
                .setAttachment(true)
                .setDescription(description)
                .build()
                .run();
    }

    /**
     * 执行 Action
     */
    public void execute(LaserBody body) {
        // An empty or null name returns with only a log entry and sends no status report.
        if (TextUtils.isEmpty(body.actionName)) {
            BLog.w("LaserActionExecutor", "execute actionName is null");
            return;
        }
        FileStore action;
        action = createAction(body.actionName);
        if (action != null) {
            executeAsync(body, action);
        } else {
            // Both unknown names and failed instantiations end up here as -3 with "指令%s未匹配"
            // (command not matched).
            int taskId = Integer.valueOf(body.taskid);
            String msg = String.format("指令%s未匹配", body.actionName);
            FawkesReportTask task = new FawkesReportTask("0", -3, 2, body.taskid, 1);
            reporter.reportCommandBasic(taskId, -3, msg, "", "", task);

        }

    }

    /**
     * A null map is ignored; otherwise entries are merged, replacing existing classes registered
     * under the same names.
     */
    public void registerActions(Map<String, Class<? extends FileStore>> actions) {
        if (actions == null) {
            BLog.w("LaserActionExecutor", "actionClass map is null");
            return;
        }
        actionClasses.putAll(actions);
    }
}

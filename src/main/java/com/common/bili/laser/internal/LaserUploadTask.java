/*
 * Builds a log bundle, uploads it, and reports the outcome to the reporting and tracking services.
 * run() first makes a zip: either from caller-supplied attachment files, or from the log
 * directories plus a fresh logcat dump and extra files. A non-attachment zip is copied to a fixed
 * per-logId path and checked. Upload then goes through a FileLoader when AppHost supplies one,
 * otherwise through an UploadTask. Each path ends in reportUpload or reportException, which pick a
 * reporter call by mode and then notify the optional LaserUposCallback. UploadStarter wraps that
 * callback so TaskManager drops the task once any outcome arrives.
 */
package com.common.bili.laser.internal;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import app.core.FileLoader;
import app.core.WrappedException;
import app.core.LaserReporter;
import app.core.LaserTracker;
import app.core.LogDirectories;
import app.core.TaskCreateException;
import app.core.UploadTaskDao;
import app.core.FawkesReportTask;
import com.bilibili.commons.io.FileUtils;
import app.core.InvalidLogFileException;
import app.core.UrlEncoder;
import app.core.ZipUtils2;
import app.core.WrappedException2;
import app.core.PlayUtilsKt;
import app.core.AppHost;

import bolts.Task;

import com.common.bili.laser.api.LaserManager;
import com.common.bili.laser.model.LaserBody;
import com.common.bili.upload.UploadTask;
import com.common.bili.upload.UploadTaskInfo;
import com.common.bili.upload.callback.DefaultUploadCallback;
import com.common.bili.upload.utils.UploadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tv.danmaku.android.log.BLog;

/**
 * 日志上传任务
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LaserUploadTask implements Runnable {

    /**
     * Collects task settings; build() hands the builder to the private constructor, so anything
     * left unset keeps its Java default (null, 0 or false).
     */
    public static class Builder {
        @Nullable
        String taskFrom;

        /**
         * Passed unchanged into every FawkesReportTask and LaserTracker record.
         */
        int fromType;
        @Nullable
        String taskType;
        /**
         * Also names the fixed zip file; a null logId still formats, giving "laser_logs_null.zip".
         */
        String logId;

        public Builder setTaskType(String taskType) {
            this.taskType = taskType;
            return this;
        }

        /**
         * Stored raw here; the constructor URL-encodes accessKey and token, so the task only ever
         * holds the encoded forms.
         */
        String accessKey;
        String token;
        long mid;
        LaserBody body;
        /**
         * Chooses the reporter call in reportUpload and reportException; values other than 0, 1
         * and 2 send no report there.
         */
        int mode;
        /**
         * When attachment is true these are what gets uploaded; otherwise they are appended after
         * the collected logs.
         */
        @Nullable
        List<File> files;
        /**
         * Baseline for the total_time value; elapsed milliseconds are divided by 1000, so 125,400
         * ms becomes "125".
         */
        long startTime;
        String description;
        @Nullable
        LaserUposCallback callback;
        /**
         * When true, run() skips log collection and validation and uploads the given files.
         */
        boolean attachment;


        public Builder setAccessKey2(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setFiles(@Nullable List<File> files) {
            this.files = files;
            return this;
        }

        /**
         * Each call creates a separate task; the task reads the Context from LaserManager at that
         * moment.
         */
        public LaserUploadTask build() {
            return new LaserUploadTask(this);
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setCallback(LaserUposCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAttachment(boolean attachment) {
            this.attachment = attachment;
            return this;
        }


        public Builder setBody(LaserBody body) {
            this.body = body;
            return this;
        }


        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setMid3(long mid) {
            this.mid = mid;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setTaskFrom(String taskFrom) {
            this.taskFrom = taskFrom;
            return this;
        }

        public Builder setFromType(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder setLogId(String logId) {
            this.logId = logId;
            return this;
        }
    }

    private final static String TAG = "fawkes.laser.LaserUploadTask";
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor derives zipFile from it; run() rejects a null value with WrappedException2.
     */
    private Context context = LaserManager.getContext();
    private int mode;
    @NonNull
    private final LaserBody body;

    private String accessKey;
    private String token;
    /**
     * Fixed destination per logId; the non-attachment path overwrites it on every run, and
     * UploadStarter uses its absolute path to remove the task.
     */
    private File zipFile;
    @Nullable
    private List<File> files;
    private boolean attachment;
    private long mid;
    @Nullable
    private LaserUposCallback callback;
    @NonNull
    private String logId;
    private long startTime;
    @Nullable
    private String taskFrom;
    @Nullable
    private String taskType;
    private int fromType;

    /**
     * 上报任务状态
     */
    private void reportUpload(LaserReporter reporter, final String url, final File file, final int status, final String errorMsg, final int taskId, final String rawUposUri) {
        // A null or empty url is reported as "".
        final String util = TextUtils.isEmpty(url) ? "" : url;
        // Mode 1 sends task-level fields only via reportLaser; mode 0 adds app key, mid, accessKey
        // and token (as buvid) via reportLaser2; mode 2 goes through reportCommand.
        if (1 == mode) {
            LaserReporter.ReportParams params = new LaserReporter.ReportParams();
            params.setTaskId(taskId);
            params.setStatus(status);
            params.setErrorMsg(errorMsg);
            params.setUrl(util);
            params.setMd5(UrlEncoder.md5(file));
            params.setRawUposUri(rawUposUri);
            // Example: a 2048-byte file gives "length = 2048"; a null or missing file gives "".
            params.setLogInfo(file != null && file.exists() ? ("length = " + file.length()) : "");
            params.setTaskType(taskType);
            reporter.reportLaser(params, new FawkesReportTask(logId, status, mode, body.taskid, fromType, taskFrom, taskType));

        } else if (0 == mode) {
            LaserReporter.ReportParams params = new LaserReporter.ReportParams();
            params.setAppKey(AppHost.getFawkesAppKey2());
            params.setMid(mid);
            params.setAccessKey(accessKey);
            params.setBuvid(token);
            params.setTaskId(taskId);
            params.setStatus(status);
            params.setErrorMsg(errorMsg);
            params.setUrl(util);
            params.setMd5(UrlEncoder.md5(file));
            params.setRawUposUri(rawUposUri);
            params.setLogInfo(file != null && file.exists() ? ("length = " + file.length()) : "");
            params.setTaskType(taskType);
            reporter.reportLaser2(params, new FawkesReportTask(logId, status, mode, body.taskid, fromType, taskFrom, taskType));

        } else if (2 == mode) {
            // errorMsg fills two argument slots, and this FawkesReportTask is built without
            // taskFrom and taskType.
            reporter.reportCommand(taskId, status, errorMsg, util, errorMsg, rawUposUri, new FawkesReportTask(logId, status, mode, body.taskid, fromType));
        }
    }

    /**
     * 使用UpOS上传日志文件
     */
    private void uploadWithUpOS(FileLoader loader, File file) {
        final LaserReporter reporter = new LaserReporter();
        // taskid must parse as an int, and it is parsed before loader.load is called, so a bad
        // value fails before any upload starts.
        final int taskId = Integer.valueOf(body.taskid);

        // On success this reports status 3 with a null raw URI and calls back with code 0 and the
        // url; on failure it reports status -2, and the callback also gets code 0.
        loader.load(new FileLoader.Request(context, file.getAbsolutePath()), new FileLoader.Callback() {
            @Override
            public void onSuccess(@NonNull String url) {
                reportUpload(reporter, url, file, 3, "上传成功", taskId, null);
                // 回调成功
                if (null != callback) {
                    callback.onSuccess(0, url);
                }
            }

            @Override
            public void onFailure(int code, @NonNull String message) {
                // 上传失败时，上报数据
                reportUpload(reporter, "", file, -2, "上传失败", taskId, null);
                if (null != callback) {
                    callback.onFailed(0, "上传失败");
                }
                // The loader's own code and message go only to logcat, not to the report or the
                // callback.
                Log.e(TAG, "UposLogUploadFailure2:(" + code + ") " + message);
            }
        });
    }

    /**
     * 使用LaserTask上传日志文件
     */
    private void uploadWithLaser(File file) throws TaskCreateException {
        final LaserReporter reporter = new LaserReporter();
        final int taskId = Integer.valueOf(body.taskid);

        UploadTask.Builder uploadBuilder = null;

        // 已有同一文件的上传任务时续传
        if (mode == 0) {
            List<UploadTaskInfo> taskInfoList = UploadTaskDao.getInstance(context).getTasksByFilePath(file.getAbsolutePath());
            if (taskInfoList != null && taskInfoList.size() > 0) {
                uploadBuilder = new UploadTask.Builder(context, taskInfoList.get(0).getId());
            }
        }

        if (uploadBuilder == null) {
            uploadBuilder = new UploadTask.Builder(context, file.getAbsolutePath());
        }

        // accessKey here is the URL-encoded value produced by the constructor.
        UploadTask task = uploadBuilder.setProfile("feedback/android")
                .setMid(mid)
                .setAccessKey(accessKey)
                .disableMergeProfile(true)
                .build();

        // A null task becomes TaskCreateException, which run() reports with error code 15.
        if (task == null) {
            BLog.e(TAG, "laser upload task is null");
            throw new TaskCreateException();
        }

        task.addUploadCallback(new DefaultUploadCallback() {
            @Override
            public void onFail(final UploadTaskInfo taskInfo, final int error) {
                // Deletion of the upload record is queued, not awaited, and happens for every
                // failure, including the retry case below.
                Task.BACKGROUND_EXECUTOR.execute(() -> {
                    deleteTaskOnFail(task);
                });
                BLog.i(TAG, "UposLogUploadFailure: error = " + error);
                // 错误码1时任务留待稍后重试，不上报失败
                if (error == 1) {
                    TaskManager.INSTANCE.addPendingTask(LaserUploadTask.this);
                    return;
                }
                // 上传失败时，上报数据
                reportUpload(reporter, "", file, -2, "上传失败", taskId, null);

                // Tracking extras: upload_service is always "2", and taskFrom and taskType are
                // URL-encoded before tracking.
                Map<String, String> extMap = new ArrayMap<>();
                extMap.put("upload_file_md5", UrlEncoder.md5(file));
                extMap.put("upload_error_code", String.valueOf(error));
                extMap.put("upload_service", String.valueOf(2));
                extMap.put("upload_file_size", file == null ? "" : String.valueOf(file.length()));
                extMap.put("total_time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
                extMap.put("task_from", UrlEncoder.encode(taskFrom));
                extMap.put("task_type", UrlEncoder.encode(taskType));
                // Failure tracking uses the same stage value 5 as reportException, with the upload
                // error passed through PlayUtilsKt.mapQuality as the code.
                LaserTracker.trackLaserTask(new LaserTracker.TrackParams(logId, body.taskid, mode, fromType, 5, PlayUtilsKt.mapQuality(error), extMap));

                if (null != callback) {
                    callback.onFailed(0, "上传失败");
                }
            }

            @Override
            public void onSuccess(UploadTaskInfo taskInfo, final String token) {
                Task.BACKGROUND_EXECUTOR.execute(() -> {
                    deleteTaskOnSuccess(task);
                });

                // The url joins a fixed host with the task's UpOS URI; an empty result is handled
                // below as a failure.
                String url = UploadUtils.uploadUrl("//upos-sz-office.example", taskInfo.getUposUri());
                BLog.i(TAG, "upload success:" + url);

                Map<String, String> extMap = new ArrayMap<>();
                extMap.put("upload_file_md5", UrlEncoder.md5(file));
                extMap.put("upload_service", String.valueOf(2));
                extMap.put("upload_file_size", file == null ? "" : String.valueOf(file.length()));
                extMap.put("total_time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
                extMap.put("task_from", UrlEncoder.encode(taskFrom));
                extMap.put("task_type", UrlEncoder.encode(taskType));

                // 成功上报
                if (TextUtils.isEmpty(url)) {
                    reportUpload(reporter, url, file, -2, "无效URL", taskId, taskInfo.getRawUposUri());
                    LaserTracker.trackLaserTask(new LaserTracker.TrackParams(logId, body.taskid, mode, fromType, 5, 4, extMap));

                } else {
                    reportUpload(reporter, url, file, 3, "上传成功", taskId, taskInfo.getRawUposUri());
                    LaserTracker.trackLaserTask(new LaserTracker.TrackParams(logId, body.taskid, mode, fromType, 4, null, extMap));

                }
                // 回调成功
                if (null != callback) {
                    callback.onSuccess(0, url);
                }
            }

            // This helper and deleteTaskOnSuccess do the same thing: they delete the upload
            // record.
            private void deleteTaskOnFail(UploadTask task2) {
                task2.delete();
            }

            private void deleteTaskOnSuccess(UploadTask task2) {
                task2.delete();
            }
        });
        // Started only after addUploadCallback, so the handlers above are in place when the upload
        // begins.
        task.start();
    }

    /**
     * 在后台线程打包日志文件
     */
    @WorkerThread
    private File zipLogs() throws WrappedException {
        // Any Throwable, including a date parse error, becomes WrappedException, which run()
        // reports as code 3 "打包失败".
        try {
            Date date = null;
            // An empty body.date zips every collected file; otherwise only files for the parsed
            // yyyy-MM-dd day are zipped.
            if (!TextUtils.isEmpty(body.date)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                date = format.parse(body.date);
            }
            // Inputs are concatenated in this order: log directory files, then the logcat dump,
            // then any extra files.
            List<File> list = collectLogDirFiles();
            list.addAll(dumpLogcat());

            if (null != files && files.size() > 0) {
                list.addAll(files);
            }

            if (date == null) {
                Log.i(TAG, "zippingLogFilesAll");
                return BLog.zippingLogFiles(17, list);
            } else {
                Log.i(TAG, "zippingLogFilesByDate:" + body.date);
                return BLog.zippingLogFilesByDate(17, date, list);
            }
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
    }


    /**
     * 压缩包小于1000字节时，需要检查里面有没有.blog或tombstones文件
     */
    private void validateZip(File zip) throws Exception {
        // A null, missing or non-regular file is rejected before its size is checked.
        if (zip == null || !zip.exists() || !zip.isFile()) {
            throw new InvalidLogFileException();
        }
        // Example: an 800-byte zip with no matching entry throws, and run() reports code 2 "无日志".
        // A zip of 1000 bytes or more is never scanned.
        if (zip.length() < 1000 && !containsLogEntry(zip)) {
            throw new InvalidLogFileException();
        }
    }

    private static boolean containsLogEntry(File f) throws Exception {
        ZipEntry entry;
        String name;
        boolean contains = false;
        // Every entry is read, even after a match. Matching is by substring, so an entry named
        // "x/app.blog.1" counts.
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(f))) {
            while (null != (entry = zis.getNextEntry())) {
                name = entry.getName();
                if (name != null && (name.contains(".blog") || name.contains("tombstones"))) contains = true;
            }
        }
        return contains;
    }

    @NonNull
    @WorkerThread
    private List<File> collectLogDirFiles() {
        // Primary, secondary and auxiliary files are added in that order; null or empty arrays are
        // skipped.
        List<File> fileList = new ArrayList<>();
        File[] files = LogDirectories.primaryFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                fileList.add(file);
            }
        }
        File[] secondaryFiles = LogDirectories.secondaryFiles();
        if (secondaryFiles != null && secondaryFiles.length > 0) {
            for (File file : secondaryFiles) {
                fileList.add(file);
            }
        }
        File[] auxiliaryFiles = LogDirectories.auxiliaryFiles();
        if (auxiliaryFiles != null && auxiliaryFiles.length > 0) {
            for (File file : auxiliaryFiles) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    @NonNull
    @WorkerThread
    private List<File> dumpLogcat() {
        List<File> fileList = new ArrayList<>();
        // The logcat capture is limited to this process id; three buffers are appended with their
        // own count, level letter and tag filter.
        int pid = Process.myPid();
        StringBuilder content = new StringBuilder();
        UrlEncoder.appendLogcat(pid, content, "main", 500, 'D', "");
        UrlEncoder.appendLogcat(pid, content, "system", 500, 'I', "ActivityManager");
        UrlEncoder.appendLogcat(pid, content, "event", 200, 'I', "");

        File logcat = new File(new File(LaserManager.getContext().getCacheDir(), "laser"), "logcat.txt");
        try {
            // A write failure is only printed, and the file is still added to the list, so the zip
            // step may receive a file that was not written.
            FileUtils.writeStringToFile(logcat, content.toString(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileList.add(logcat);
        return fileList;
    }

    /**
     * Builds the same mode-based report as reportUpload but with status -2, an empty url and the
     * exception text as the cause; mode 2 uses reportCommandBasic instead.
     */
    private void reportException(int errorCode, String msg, @Nullable final File file, Exception e) {
        BLog.d(TAG, String.format("UposUploadTask/reportException: errorCode(%d),errorMsg(%s)", errorCode, msg));
        final LaserReporter reporter = new LaserReporter();

        if (1 == mode) {
            LaserReporter.ReportParams params = new LaserReporter.ReportParams();
            params.setTaskId(Integer.valueOf(body.taskid));
            params.setStatus(-2);
            params.setErrorMsg(msg);
            params.setUrl("");
            params.setMd5(UrlEncoder.md5(file));
            params.setLogInfo(file != null && file.exists() ? ("length = " + file.length()) : "");
            params.setErrorCause(e == null ? "" : e.toString());
            params.setTaskType(taskType);
            reporter.reportLaser(params, new FawkesReportTask(logId, -2, mode, body.taskid, fromType, taskFrom, taskType));

        } else if (0 == mode) {
            LaserReporter.ReportParams params = new LaserReporter.ReportParams();
            params.setAppKey(AppHost.getFawkesAppKey2());
            params.setMid(mid);
            params.setAccessKey(accessKey);
            params.setBuvid(token);
            params.setTaskId(Integer.valueOf(body.taskid));
            params.setStatus(-2);
            params.setErrorMsg(msg);
            params.setUrl("");
            params.setMd5(UrlEncoder.md5(file));
            params.setLogInfo(file != null && file.exists() ? ("length = " + file.length()) : "");
            params.setErrorCause(e == null ? "" : e.toString());
            params.setTaskType(taskType);
            reporter.reportLaser2(params, new FawkesReportTask(logId, -2, mode, body.taskid, fromType, taskFrom, taskType));

        } else if (2 == mode) {
            reporter.reportCommandBasic(Integer.valueOf(body.taskid), -2, msg, "", msg, new FawkesReportTask(logId, -2, mode, body.taskid, fromType, taskFrom, taskType));
        }

        // Unlike the upload failure handlers, which pass 0, this passes the run() error code (1,
        // 2, 3, 15 or 99) to the callback.
        if (null != callback) {
            callback.onFailed(errorCode, msg);
        }

        Map<String, String> extMap = new ArrayMap<>();
        extMap.put("upload_file_md5", UrlEncoder.md5(file));
        extMap.put("upload_service", String.valueOf(2));
        extMap.put("upload_file_size", file != null ? String.valueOf(file.length()) : "");
        extMap.put("total_time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        extMap.put("error_msg", e.toString());
        extMap.put("task_from", UrlEncoder.encode(taskFrom));
        extMap.put("task_type", UrlEncoder.encode(taskType));

        // Tracked as stage 5 with the run() error code as the code.
        LaserTracker.trackLaserTask(new LaserTracker.TrackParams(logId, body.taskid, mode, fromType, 5, errorCode, extMap));
    }

    @Override
    public void run() {
        // Holds whatever zip exists so far, so a failure report can include that file's md5 and
        // size; it stays null if the failure comes first.
        File tempZipFile = null;
        try {
            if (context == null) {
                throw new WrappedException2("Context Missing");
            }
            if (attachment) {
                // A null or empty list raises RuntimeException, which ends up in the general catch
                // as code 99 with this message.
                if (files == null || files.isEmpty()) {
                    throw new RuntimeException("attache not found");
                }
                // A first file ending in ".zip" is uploaded as is, and the other files are
                // ignored. Otherwise all files are zipped into "<currentTimeMillis>.zip" in the
                // laser directory.
                tempZipFile = files.get(0);
                if (!tempZipFile.getName().endsWith(".zip")) {
                    tempZipFile = new File(ZipUtils2.getAppLaserDir(context), System.currentTimeMillis() + ".zip");
                    ZipUtils2.zipFiles(tempZipFile, files);
                }
            } else {
                // The temporary zip is copied over the fixed zipFile (any old copy is deleted
                // first), and only the copy is validated and uploaded.
                tempZipFile = zipLogs();
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                FileUtils.copyFile(tempZipFile, zipFile);
                tempZipFile = zipFile;
                validateZip(tempZipFile);
            }

            // A non-null FileLoader selects uploadWithUpOS; null falls back to uploadWithLaser.
            FileLoader loader = AppHost.getAccount();
            if (null != loader) {
                // if UpOS is available, use UpOS
                BLog.i(TAG, "Use UpOSUploader!");
                uploadWithUpOS(loader, tempZipFile);
            } else {
                // otherwise, use laser
                BLog.i(TAG, "Use LaserUploader!");
                uploadWithLaser(tempZipFile);
            }
        } catch (WrappedException e) {
            BLog.d(TAG, "run: " + e.getCause());
            reportException(3, "打包失败", tempZipFile, e);
        } catch (InvalidLogFileException e) {
            BLog.d(TAG, "run: " + e);
            reportException(2, "无日志", tempZipFile, e);
        } catch (WrappedException2 e) {
            BLog.d(TAG, "run: " + e);
            reportException(1, "内部异常", tempZipFile, e);
        } catch (TaskCreateException e) {
            BLog.d(TAG, "run: " + e);
            reportException(15, "内部异常", tempZipFile, e);
        } catch (Exception e) {
            BLog.d(TAG, "run: " + e);
            e.printStackTrace();
            reportException(99, e.getMessage(), tempZipFile, e);
        }
    }

    private LaserUploadTask(Builder builder) {
        mode = builder.mode;
        body = builder.body;
        fromType = builder.fromType;
        mid = builder.mid;
        // Encoding happens once, here, so getAccessKey and getToken return encoded values.
        accessKey = UrlEncoder.encode(builder.accessKey);
        token = UrlEncoder.encode(builder.token);
        files = builder.files;
        callback = builder.callback;
        attachment = builder.attachment;
        logId = builder.logId;
        startTime = builder.startTime;
        taskFrom = builder.taskFrom;
        taskType = builder.taskType;
        // Example: logId "abc" gives "laser_logs_abc.zip" inside the app laser directory.
        zipFile = new File(ZipUtils2.getAppLaserDir(context), String.format("laser_logs_%s.zip", builder.logId));
    }

    /**
     * Replaces any earlier callback; UploadStarter relies on this to install its wrapper.
     */
    public void setCallback(@Nullable LaserUposCallback callback) {
        this.callback = callback;
    }

    public String getAccessKey() {
        return accessKey;
    }

    @Nullable
    public List<File> getFiles() {
        return files;
    }

    public String getToken() {
        return token;
    }

    @NonNull
    public LaserBody getBody() {
        return body;
    }

    public int getMode() {
        return mode;
    }

    @NonNull
    public File getZipFile() {
        return zipFile;
    }

    public long getMid() {
        return mid;
    }

    @Nullable
    public String getTaskFrom() {
        return taskFrom;
    }

    public int getFromType() {
        return fromType;
    }

    @Nullable
    public String getTaskType() {
        return taskType;
    }

    @NonNull
    public String getLogId() {
        return logId;
    }

    /**
     * Tracks the start, registers the task with TaskManager, wraps its callback so either outcome
     * removes the task, then runs it on the calling thread.
     */
    public static class UploadStarter implements Runnable {

        @NonNull
        private LaserUploadTask task;

        public UploadStarter(LaserUploadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Unlike the tracking in the upload paths, taskFrom and taskType are put here without
            // URL encoding.
            Map<String, String> extMap = new HashMap<>();
            if (task.taskFrom != null) {
                extMap.put("task_from", task.taskFrom);
            }
            if (task.taskType != null) {
                extMap.put("task_type", task.taskType);
            }
            LaserTracker.trackLaserTask(new LaserTracker.TrackParams(task.getLogId(), task.getBody().taskid, 1, task.getFromType(), 2, null, extMap));
            TaskManager.INSTANCE.addTask(task);
            // The earlier callback is captured before it is replaced, so the wrapper can call it
            // first and then remove the task.
            final LaserUposCallback previous = task.callback;
            task.setCallback(new LaserUposCallback() {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (null != previous) {
                        previous.onFailed(errorCode, errorMsg);
                    }
                    // Removal uses the taskid and the fixed zipFile path, even when an attachment
                    // path uploaded a different file.
                    TaskManager.INSTANCE.removeTaskAsync(task.getBody().taskid, task.zipFile.getAbsolutePath());
                }

                @Override
                public void onSuccess(int code, String url) {
                    if (null != previous) {
                        previous.onSuccess(code, url);
                    }
                    TaskManager.INSTANCE.removeTaskAsync(task.getBody().taskid, task.zipFile.getAbsolutePath());
                }
            });
            // run() returns once the upload has started; completion, and with it removal, arrives
            // later through the wrapped callback.
            task.run();
        }
    }
}

// Stand-in for KOOM 1.x (Java heap OOM monitor): polls heap use, dumps the heap with android.os.Debug when it stays high or on
// request, writes the report beside the dump and hands both to the uploader. No leak analysis runs on the dump.
package com.kwai.koom.javaoom;

import android.app.Application;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.util.Pair;

import app.core.MonitorManager;
import app.core.OomMonitor;
import app.core.ResourceKind;

import com.google.gson.Gson;
import com.kwai.koom.javaoom.common.KGlobalConfig;
import com.kwai.koom.javaoom.common.KLog;
import com.kwai.koom.javaoom.monitor.TriggerReason;
import com.kwai.koom.javaoom.report.HeapReport;
import com.kwai.koom.javaoom.report.HprofUploadChecker;
import com.kwai.koom.javaoom.report.HprofUploader;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KOOM {
    private static final String TAG = "KOOM";
    private static final long MB = 1024 * 1024;
    private static volatile KOOM instance;

    private final Handler handler;
    private final MonitorManager monitorManager = new MonitorManager();
    private volatile HprofUploader hprofUploader;
    private boolean started;

    private KOOM(Application application) {
        KGlobalConfig.setApplication(application);
        HandlerThread thread = new HandlerThread("koom");
        thread.start();
        handler = new Handler(thread.getLooper());
        monitorManager.addMonitor(new HeapMonitor());
        monitorManager.setTriggerListener((monitorType, reason) -> {
            handler.post(() -> dump(reason.dumpReason));
            return true;
        });
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new KOOM(application);
        }
    }

    /** Null until init has run. */
    public static KOOM getInstance() {
        return instance;
    }

    public void setHprofUploader(HprofUploader uploader) {
        hprofUploader = uploader;
    }

    /** Starts watching the heap, and hands dumps left from earlier runs to the uploader. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        monitorManager.start();
        handler.post(this::uploadPending);
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            monitorManager.stop();
        }
    }

    /** Dumps the heap now, on KOOM's thread. */
    public void manualTrigger() {
        handler.post(() -> dump(TriggerReason.DumpReason.MANUAL_TRIGGER));
    }

    private void uploadPending() {
        HprofUploader uploader = hprofUploader;
        if (uploader == null) {
            return;
        }
        List<Pair<File, HeapReport>> pending = new HprofUploadChecker().detectHProfFile();
        for (Pair<File, HeapReport> pair : pending) {
            uploader.upload(pair);
        }
    }

    private void dump(TriggerReason.DumpReason reason) {
        String baseName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS", Locale.US).format(new Date());
        File hprof = new File(KGlobalConfig.getHprofDir(), baseName + ".hprof");
        File reportFile = new File(KGlobalConfig.getReportDir(), baseName + ".json");
        Runtime runtime = Runtime.getRuntime();
        HeapReport report = new HeapReport();
        report.runningInfo = new HeapReport.RunningInfo();
        report.runningInfo.nowTimeStamp = String.valueOf(System.currentTimeMillis());
        report.runningInfo.jvmMax = runtime.maxMemory() / MB;
        report.runningInfo.jvmUsed = (runtime.totalMemory() - runtime.freeMemory()) / MB;
        report.runningInfo.dumpReason = reason.name();
        try {
            Debug.dumpHprofData(hprof.getAbsolutePath());
            try (Writer writer = new FileWriter(reportFile)) {
                new Gson().toJson(report, writer);
            }
        } catch (Throwable e) {
            KLog.e(TAG, "heap dump failed: " + e);
            hprof.delete();
            reportFile.delete();
            return;
        }
        KLog.i(TAG, "heap dumped (" + reason + "): " + hprof.getName());
        HprofUploader uploader = hprofUploader;
        if (uploader != null) {
            uploader.upload(new Pair<>(hprof, report));
        }
    }

    /** Fires when the Java heap stays above its share of the limit for three polls in a row. */
    private static final class HeapMonitor implements OomMonitor {
        private static final int POLL_INTERVAL_MS = 5000;
        private static final int MAX_OVER_THRESHOLD_COUNT = 3;
        private volatile boolean running;
        private int overThresholdCount;

        @Override
        public TriggerReason getTriggerReason() {
            return TriggerReason.dumpReason(TriggerReason.DumpReason.HEAP_OVER_THRESHOLD);
        }

        @Override
        public boolean isTrigger() {
            if (!running) {
                return false;
            }
            Runtime runtime = Runtime.getRuntime();
            long max = runtime.maxMemory();
            float used = runtime.totalMemory() - runtime.freeMemory();
            if (used / max > threshold(max)) {
                overThresholdCount++;
            } else {
                overThresholdCount = 0;
            }
            return overThresholdCount >= MAX_OVER_THRESHOLD_COUNT;
        }

        /** A larger heap limit leaves more room, so it may fill to a smaller share before a dump. */
        private static float threshold(long maxMemory) {
            if (maxMemory >= 512 * MB) {
                return 0.8f;
            }
            return maxMemory >= 256 * MB ? 0.85f : 0.9f;
        }

        @Override
        public ResourceKind monitorType() {
            return ResourceKind.HEAP;
        }

        @Override
        public int pollInterval() {
            return POLL_INTERVAL_MS;
        }

        @Override
        public void start() {
            overThresholdCount = 0;
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }
    }
}

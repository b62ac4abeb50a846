/*
 * Application subclass that runs process startup and reacts to the app moving between foreground
 * and background. attachBaseContext records timing, installs multidex with one of two installers
 * chosen by device build, sets up EnvConfig and BiliContext, and decides once whether the new
 * startup path is on. onCreate reads that same flag to run either initTasks or the legacy
 * onCreate, then creates router modules in the main process. The activity state listener,
 * registered only in the main process, sends launch reports when the first activity shows, and
 * resets state, clears caches and broadcasts an exit action when the last one hides.
 */
package com.galrator.tv.yst;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import app.core.AppContextInitializer;
import app.core.InstalledAppsReporter;
import app.core.KeyDownTracker;
import app.core.ProcessCacheCleaner;
import app.core.TraceAutoReportHelper;
import app.core.YstStartupState;

import com.bilibili.app.comm.bh.profiler.WebViewBootstrapMonitor;
import com.bilibili.base.BiliContext;
import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.image2.BiliImageLoader;
import com.bilibili.lib.tribe.core.internal.Hooks;
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler;
import com.bytedance.boost_multidex.BoostMultiDex;
import com.galrator.tv.yst.startup.StartupOptConfig;
import com.galrator.tv.yst.startup.StartupTaskHelper;
import com.galrator.tv.yst.startup.StartupThreadPool;
import com.galrator.tv.yst.support.FeedNumHelper;
import com.galrator.tv.yst.support.TopSpeedHelper;
import com.galrator.tv.yst.support.XiaomiInstantHelper;
import com.galrator.tv.yst.support.tracer.ApplicationTracer;
import com.galrator.tv.yst.ui.main.tools.SessionIdHelper;
import com.galrator.tv.yst.ui.transition.TransitionHandler;
import com.galrator.tv.yst.util.SetupTimeManager;
import com.vallevan.lib.tracer.ActivityCallBack;

import tv.danmaku.android.log.BLog;
import tv.danmaku.app.EnvConfig;

public class MainApplication extends Application {
    /**
     * This class only ever clears it, in onLastActivityInvisible; it starts as true.
     */
    public static boolean foreground = true;
    /**
     * Assigned in attachBaseContext right after super, so getInstance returns null before the base
     * context is attached.
     */
    private static MainApplication instance;
    /**
     * Created only in the main process, so in other processes isResumed is false and
     * getLastPausedTime is 0.
     */
    private ActivityCallBack activityCallBack;

    // 标记新启动逻辑是否已启用
    private boolean newStartupEnabled = false;
    // attachBaseContext 耗时统计
    private long attachCostMs = 0L;

    private BiliContext.AppActivityLifecycleListener activityStateListener = new BiliContext.AppActivityLifecycleListener() {

        @Override
        public void onFirstActivityVisible(@NonNull Activity activity) {
            BLog.i("TransitionHandler", "MainApplication onFirstActivityVisible");
            // Launch reporting is started first, then the key tracker is reset and the startup
            // check is scheduled.
            onLaunchActivity(activity);
            KeyDownTracker.INSTANCE.reset();
            YstStartupState.instance.scheduleStartupCheck();
        }

        @Override
        public void onLastActivityInvisible() {
            BLog.i("TransitionHandler", "MainApplication onLastActivityInvisible");
            TransitionHandler.getInstance().setResource("");
            XiaomiInstantHelper.INSTANCE.reportAppQuite(MainApplication.this);
            foreground = false;
            YstStartupState.instance.setEnabled(false);
            SetupTimeManager.INSTANCE.resetApplicationSetupTime();
            KeyDownTracker.INSTANCE.flushIfEnabled();
            YstStartupState.instance.cancelStartupCheck();
            ProcessCacheCleaner.INSTANCE.clearCaches();
            // 应用退后台后, 需要置空sessionId
            ApplicationTracer.initialize(MainApplication.this).resetSessionId();
            // Sent after the session id reset, before WebView memory is released and the mod
            // threads stop.
            sendExitBroadcast();
            //释放webview 内存
            WebViewBootstrapMonitor.INSTANCE.releaseAll();
            //关闭mod线程
            ModeTaskScheduler.INSTANCE.stop(MainApplication.this);
            //启动后台任务 上报享屏app
            InstalledAppsReporter.INSTANCE.reportInstalledApps(MainApplication.this);
        }

        private void onLaunchActivity(@NonNull Activity activity) {
            // With the option on, onLaunchReport is queued on StartupThreadPool so this callback
            // returns without waiting on the session request; otherwise it runs inline on the
            // callback's thread.
            boolean lifecycleOpt = StartupOptConfig.enableLifecycleOpt();
            if (lifecycleOpt) {
                StartupThreadPool.executeQueued(() ->
                        onLaunchReport(activity));
            } else {
                onLaunchReport(activity);
            }
        }

        private void onLaunchReport(@NonNull Activity activity) {
            SessionIdHelper.getInstance().requestSessionId(activity);
            XiaomiInstantHelper.INSTANCE.reportAppLaunch(MainApplication.this);
            TopSpeedHelper.INSTANCE.takeSuperSpeedEffectNow(true);
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Always false, so the legacy MultiDex branch is chosen only by product name or long build
     * info.
     */
    private static boolean needsLegacyMultidex() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppContextInitializer.init(base);
        // Taken after AppContextInitializer.init, so attachCostMs covers everything from here to
        // the end of the method, multidex install included.
        long beforeTime = System.currentTimeMillis();
        recordAppStartTime();
        Hooks.hookAttachApplicationContext(base, this);
        super.attachBaseContext(base);
        instance = this;
        // 安装multidex
        long beforeInstallTime = System.currentTimeMillis();
        String productName = Build.PRODUCT;
        // Two product codes or a brand or manufacturer of 32 or more characters pick MultiDex;
        // e.g. a 32-character Build.BRAND makes hasLongBuildInfo true. All other devices use
        // BoostMultiDex.
        if (productName.contains("selnolix_628") || productName.contains("selnolix_348") || hasLongBuildInfo() || needsLegacyMultidex()) {
            // The wrapper hands the installer the parent of the base context's class loader
            // instead of that loader itself; the BoostMultiDex branch does the same.
            MultiDex.install(new ContextWrapper(base) {
                @Override
                public ClassLoader getClassLoader() {
                    return getBaseContext().getClassLoader().getParent();
                }
            });
        } else {
            BoostMultiDex.install(new ContextWrapper(base) {
                @Override
                public ClassLoader getClassLoader() {
                    return getBaseContext().getClassLoader().getParent();
                }
            });
        }
        long afterInstallTime = System.currentTimeMillis();
        Log.i("YstStartup", "multidex cost=" + (afterInstallTime - beforeInstallTime));
        // 初始化环境配置
        EnvConfig.init(this, "release");

        // Only NoClassDefFoundError is swallowed, so startup goes on without an attached
        // BiliContext; any other error still propagates.
        try {
            // 初始化BiliContext
            BiliContext.attachApplication(this);
        } catch (NoClassDefFoundError e) {
            // 防止崩溃
        }
        logBtraceState();
        // 新的启动逻辑支持直接走旧流程
        StartupTaskHelper helper = StartupTaskHelper.INSTANCE;
        // Read once here and kept for onCreate: the new path only marks the start now and leaves
        // its tasks to initTasks, while the legacy path runs the helper's own attachBaseContext at
        // this point.
        newStartupEnabled = helper.isNewStartupEnabled();
        Log.i("YstStartup", "isNewStartup=" + newStartupEnabled + ", process=" + BiliContext.currentProcessName());
        if (newStartupEnabled) {
            YstStartupState.instance.markStartupBegin();
        } else {
            helper.attachBaseContext(base);
        }
        // 记录attachBaseContext耗时
        attachCostMs = System.currentTimeMillis() - beforeTime;
    }

    private void logBtraceState() {
        boolean isMainProcess = BiliContext.isMainProcess();
        Log.i("Btrace", "BTRACE_ENABLED：false inMainProcess: " + isMainProcess);
        BiliContext.isMainProcess();
    }

    private boolean hasLongBuildInfo() {
        // The bound is strict: length 31 passes, length 32 triggers the legacy install.
        return (Build.BRAND.length() > 31 || Build.MANUFACTURER.length() > 31);
    }

    private void registerLifecycleCallbacks() {
        // Both the activity callback and the state listener are registered only in the main
        // process; onTerminate mirrors this for the callback.
        if (BiliContext.isMainProcess()) {
            activityCallBack = new ActivityCallBack(this);
            this.registerActivityLifecycleCallbacks(activityCallBack);
            BiliContext.registerActivityStateCallback(activityStateListener);
        }
    }

    public boolean isResumed() {
        if (activityCallBack != null) {
            return activityCallBack.isResumed();
        }
        return false;
    }

    public long getLastPausedTime() {
        long pauseTime = 0L;
        if (activityCallBack != null) {
            // The pause time is unboxed only when non-null, so no callback or no recorded pause
            // yields 0.
            if (activityCallBack.getLastPausedtime() != null) {
                pauseTime = activityCallBack.getLastPausedtime();
            }
        }
        return pauseTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long beforeTime = System.currentTimeMillis();
        // 注册生命周期回调
        registerLifecycleCallbacks();

        // Follows the flag set in attachBaseContext, so the two methods always take the same
        // startup path.
        if (newStartupEnabled) {
            StartupTaskHelper.INSTANCE.initTasks();
        } else {
            StartupTaskHelper.INSTANCE.onCreate();
        }
        // The router's modules, set up by the start above: created, then post-created (SecondaryModule loads the
        // dynamic templates).
        if (BiliContext.isMainProcess()) {
            BLRouter.INSTANCE.performCreateModules();
            BLRouter.INSTANCE.postCreateModules();
        }
        // One timestamp serves as the app create end time and as the end of the logged createTime,
        // which starts after super.onCreate.
        long currentTime = System.currentTimeMillis();
        if (BiliContext.isMainProcess()) {
            SetupTimeManager.INSTANCE.setAppCreateEndTime(currentTime);
        }
        Log.i("YstStartup", "MainApplication onCreate end");
        BLog.i("YstStartup", "attachContextTime " + attachCostMs + " createTime " + (currentTime - beforeTime));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BLog.e("MainApplication", "onLowMemory");
    }

    @Override
    public void onTerminate() {
        TraceAutoReportHelper.INSTANCE.stopReport();
        if (BiliContext.isMainProcess()) {
            this.unregisterActivityLifecycleCallbacks(activityCallBack);
        }
        // Clears the feed counter state: the red point flag is set to true and the max id goes
        // back to 0.
        FeedNumHelper.Companion.setShowRedPoint(true);
        FeedNumHelper.Companion.setMaxId(0L);
        super.onTerminate();
        // The state listener is unregistered after super.onTerminate, in every process.
        BiliContext.unregisterActivityStateCallback(activityStateListener);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        BLog.w("MainApplication", "onTrimMemory level: " + level);
        // TRIM_MEMORY_RUNNING_CRITICAL is 15 and TRIM_MEMORY_UI_HIDDEN is 20, so only levels 15 to
        // 20 clear the image memory caches; 20 clears them, while 10 or 40 do not.
        if (level >= TRIM_MEMORY_RUNNING_CRITICAL && level <= TRIM_MEMORY_UI_HIDDEN) {
            // Besides the main process, any process whose name contains "projection_screen" also
            // clears its caches.
            if (BiliContext.isMainProcess() || BiliContext.currentProcessName().contains("projection_screen")) {
                BiliImageLoader.INSTANCE.clearMemoryCaches();
            }
        }
    }

    private void recordAppStartTime() {
        if (BiliContext.isMainProcess()) {
            // Recorded only in the main process; other processes keep no start time.
            SetupTimeManager.INSTANCE.setAppStartTime(System.currentTimeMillis());
        }
    }

    private void sendExitBroadcast() {
        Intent intent = new Intent();
        // Sent as an implicit broadcast carrying only this action and no extras.
        intent.setAction("com.galrator.tv.yst.broadcast.EXIT_APP");
        sendBroadcast(intent);
    }
}

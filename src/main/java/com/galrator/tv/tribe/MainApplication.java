/*
 * Starts the application process. attachBaseContext runs early setup, installs secondary dex files
 * with one of two installers, attaches the shared context and picks the new or legacy startup
 * path. onCreate then registers activity tracking and continues along that same path. A visibility
 * listener turns app-wide services on when the first activity becomes visible. When the last
 * activity goes invisible, it saves state, stops monitors and sends an exit broadcast.
 */
package com.galrator.tv.tribe;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.core.ActivityLifecycleTracker;
import app.core.AppBackgroundHandler;
import app.core.AppTerminateHandler;
import app.core.EarlyInitializer;
import app.core.ToggleFlags;

import com.bilibili.app.comm.bh.profiler.WebViewBootstrapMonitor;
import com.bilibili.base.BiliContext;
import com.bilibili.lib.image2.BiliImageLoader;
import com.bilibili.lib.tribe.core.internal.Hooks;
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler;
import com.bytedance.boost_multidex.BoostMultiDex;
import com.galrator.tv.yst.performance.keyevent.KeyEventMonitor;
import com.galrator.tv.yst.startup.StartupTaskHelper;
import com.galrator.tv.yst.support.FeedNumHelper;
import com.galrator.tv.yst.support.IdvLoadCache;
import com.galrator.tv.yst.support.TopSpeedHelper;
import com.galrator.tv.yst.support.XiaomiInstantHelper;
import com.galrator.tv.yst.support.tracer.ApplicationTracer;
import com.galrator.tv.yst.ui.main.tools.ToolsManager;
import com.galrator.tv.yst.ui.transition.TransitionHandler;
import com.galrator.tv.yst.util.SetupTimeManager;

import tv.danmaku.android.log.BLog;
import tv.danmaku.app.EnvConfig;

public class MainApplication extends HiltApplicationBase {

    /**
     * Set in attachBaseContext right after super.attachBaseContext, so getInstance() returns null
     * before that point.
     */
    private static MainApplication instance;
    /**
     * Starts true. Set to true in onFirstActivityVisible and to false in onLastActivityInvisible.
     */
    public static boolean isAppVisible = true;
    /**
     * Created in onCreate, so it is null throughout attachBaseContext; getLaunchTime and
     * isLifecycleReady both treat null as not ready.
     */
    private ActivityLifecycleTracker lifecycleCallbacks;
    /**
     * Decided once in attachBaseContext and read again in onCreate; it must not change in between,
     * or onCreate would run tasks for a path that was never attached.
     */
    private boolean newStartupEnabled = false;
    private BiliContext.AppActivityLifecycleListener activityStateListener = new BiliContext.AppActivityLifecycleListener() {
        // Starts the key-event monitor and the speed effect, then records visibility in the static
        // field and in ToggleFlags before calling onAppVisible().
        @Override
        public void onFirstActivityVisible(Activity activity) {
            BLog.i("TransitionHandler", "MainApplication onFirstActivityVisible");
            ToolsManager.getInstance().onActivityVisible(activity);
            XiaomiInstantHelper.INSTANCE.reportAppLaunch(MainApplication.this);
            TopSpeedHelper.INSTANCE.takeSuperSpeedEffectNow(true);
            KeyEventMonitor.INSTANCE.start();
            isAppVisible = true;
            ToggleFlags.INSTANCE.setAppVisible(true);
            ToggleFlags.INSTANCE.onAppVisible();
        }

        // The visibility flags are cleared before onAppInvisible(), onAppBackground() and the exit
        // broadcast run, so those run with isAppVisible already false. The WebView monitor and mod
        // scheduler are stopped last, after the broadcast is sent.
        @Override
        public void onLastActivityInvisible() {
            BLog.i("TransitionHandler", "MainApplication onLastActivityInvisible");
            IdvLoadCache.INSTANCE.saveLoadCacheToFile();
            TransitionHandler.getInstance().setResource("");
            XiaomiInstantHelper.INSTANCE.reportAppQuite(MainApplication.this);
            isAppVisible = false;
            ToggleFlags.INSTANCE.setAppVisible(false);
            SetupTimeManager.INSTANCE.resetApplicationSetupTime();
            KeyEventMonitor.INSTANCE.stop();
            ToggleFlags.INSTANCE.onAppInvisible();
            AppBackgroundHandler.INSTANCE.onAppBackground();
            ApplicationTracer.initialize(MainApplication.this).resetSessionId();
            exitApp(MainApplication.this);
            WebViewBootstrapMonitor.INSTANCE.releaseAll();

            ModeTaskScheduler.INSTANCE.stop(MainApplication.this);
        }
    };

    private void logBtraceState() {
        Log.i("Btrace", "BTRACE_ENABLED：false");
        BiliContext.isMainProcess();
    }

    private void recordAppStartTime() {
        // Only the main process records a start time; other processes leave SetupTimeManager
        // untouched.
        if (BiliContext.isMainProcess()) {
            SetupTimeManager.INSTANCE.setAppStartTime(System.currentTimeMillis());
        }
    }

    private void registerLifecycleCallbacks() {
        // The tracker is kept in a field so onTerminate can unregister the same instance and
        // getLaunchTime and isLifecycleReady can query it.
        registerActivityLifecycleCallbacks(lifecycleCallbacks = new ActivityLifecycleTracker(this));
        BiliContext.registerActivityStateCallback(activityStateListener);
    }

    private void sendExitBroadcast() {
        Intent intent = new Intent();
        // Receivers must register for this exact action string to get the exit signal.
        intent.setAction("com.galrator.tv.yst.broadcast.EXIT_APP");
        sendBroadcast(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before the start time is recorded and before the base context is attached.
        EarlyInitializer.init(base);

        //当application启动时，记录app启动时间
        recordAppStartTime();
        // The hook receives the raw base context before super.attachBaseContext attaches it.
        Hooks.hookAttachApplicationContext(base, this);
        super.attachBaseContext(base);
        instance = this;
        // start and cost time only the dex installation below; a 120 ms install logs "multidex
        // cost=120".
        long start = System.currentTimeMillis();
        // A product name containing "selnolix_628" or "selnolix_348", or a long brand or manufacturer
        // string, takes the MultiDex path. Every other device uses BoostMultiDex.
        if (Build.PRODUCT.contains("selnolix_628") || Build.PRODUCT.contains("selnolix_348") || isLowEndDevice()) {
            // Both installers get a wrapper whose getClassLoader() returns the parent of the base
            // context's class loader instead of that loader itself.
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
        long cost = System.currentTimeMillis() - start;
        Log.i("YstStartup", "multidex cost=" + cost);
        EnvConfig.init(this, "release");
        // A NoClassDefFoundError from attaching is swallowed, so startup continues without the
        // attachment; any other error still propagates.
        try {
            BiliContext.attachApplication(this);
        } catch (NoClassDefFoundError ignored) {
        }

        logBtraceState();

        StartupTaskHelper helper = StartupTaskHelper.INSTANCE;

        newStartupEnabled = helper.isNewStartupEnabled();

        Log.i("YstStartup", "isNewStartup=" + newStartupEnabled + ", process=" + BiliContext.currentProcessName());
        // The new path only notifies ToggleFlags here and leaves task work to initTasks() in
        // onCreate. The legacy path hands the base context to the helper now and runs its onCreate
        // later.
        if (newStartupEnabled) {
            ToggleFlags.INSTANCE.onNewStartup();
        } else {
            helper.attachBaseContext(base);
        }
    }

    public long getLaunchTime() {
        // getMainActivityTime() is compared with null, so it returns a boxed value. The method
        // returns 0 before onCreate creates the tracker, or while no main-activity time is
        // recorded.
        if (lifecycleCallbacks != null && lifecycleCallbacks.getMainActivityTime() != null) {
            return lifecycleCallbacks.getMainActivityTime();
        } else {
            return 0;
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate() performs injection in HiltApplicationBase, so injection finishes before
        // callbacks are registered and before startup tasks run.
        super.onCreate();
        //activity的生命周期统计
        registerLifecycleCallbacks();
        if (newStartupEnabled) {
            StartupTaskHelper.INSTANCE.initTasks();
        } else {
            StartupTaskHelper.INSTANCE.onCreate();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BLog.e("MainApplication", "onLowMemory");
    }


    @Override
    public void onTerminate() {
        // Terminate handling runs before the tracker is unregistered. The feed state is then reset
        // to show the red point and set max id to 0, and the visibility listener is removed last,
        // after super.onTerminate().
        AppTerminateHandler.INSTANCE.onTerminate();
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        //app退出后，重置清除推荐idx
        FeedNumHelper.Companion.setShowRedPoint(true);
        FeedNumHelper.Companion.setMaxId(0);
        super.onTerminate();
        BiliContext.unregisterActivityStateCallback(activityStateListener);
    }

    static void exitApp(MainApplication context) {
        // Called from onLastActivityInvisible, so the exit broadcast goes out each time the app
        // drops to having no visible activity.
        context.sendExitBroadcast();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    private boolean isLowEndDevice() {
        // For example, a 32-character brand returns true, while a brand and manufacturer of 31
        // characters each return false.
        return Build.BRAND.length() > 31 || Build.MANUFACTURER.length() > 31;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        BLog.w("MainApplication", "onTrimMemory level: " + level);
        // TRIM_MEMORY_RUNNING_CRITICAL is 15 and TRIM_MEMORY_UI_HIDDEN is 20, so levels such as 10
        // (running low) or 40 (background) skip the cache clear. Within the range, only the main
        // process or a process whose name contains projection_screen clears the image memory
        // caches.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && level <= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (BiliContext.isMainProcess() || BiliContext.currentProcessName().contains("projection_screen")) {
                BiliImageLoader.INSTANCE.clearMemoryCaches();
            }
        }
    }

    public boolean isLifecycleReady() {
        // Returns true only after onCreate has created the tracker and the tracker reports resumed
        // activities.
        return lifecycleCallbacks != null && lifecycleCallbacks.hasResumedActivities();
    }


}

/*
 * Tracks the app's activities through lifecycle callbacks and uses the same events for three jobs:
 * launch reporting, foreground and visibility state, and a daily time limit in teenager mode.
 * Created/destroyed, started/stopped and resumed/paused each adjust their own counter. The step
 * from zero to one started activity triggers the launch reports; no created activity left resets
 * the cold-launch flag; no started activity left may end the process. The from value read in
 * onActivityCreated is used by onActivityStarted and onActivityResumed, so it relies on the
 * create, start, resume order. Daily run time is stored per local midnight in preferences and
 * checked every 30 seconds by a task that reposts itself.
 */
package com.vallevan.lib.tracer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import app.core.LaunchLifecycleUtil;
import app.core.StartupReporter;

import com.bilibili.api.BiliConfig;
import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager;
import com.galrator.tv.yst.preference.TvPreferenceHelper;
import com.galrator.tv.yst.startup.StartupHandler;
import com.galrator.tv.yst.startup.StartupOptConfig;
import com.galrator.tv.yst.startup.StartupThreadPool;
import com.galrator.tv.yst.support.OnlineParamsHelper;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.support.tracer.ActivityResumedStackManager;
import com.galrator.tv.yst.support.tracer.ActivityStackManager;
import com.galrator.tv.yst.support.tracer.LaunchReporter;
import com.galrator.tv.yst.support.tracer.ApplicationTracer;
import com.galrator.tv.yst.support.tracer.ILaunchLifecycle;
import com.galrator.tv.yst.ui.gray.AppConfigManager;
import com.galrator.tv.yst.util.SetupTimeManager;
import com.vallevan.lib.route.RouteConstansKt;
import com.vallevan.lib.tribe.IDependChecker;
import com.vallevan.lib.util.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import tv.danmaku.android.log.BLog;

public class ActivityCallBack implements Application.ActivityLifecycleCallbacks {
    private final String TAG = "ActivityCallBack";
    /**
     * Number of activities created and not yet destroyed; isForeground() reads it, and when
     * onActivityDestroyed brings it back to zero the next launch counts as cold.
     */
    private int foregroundActivitiesCount;
    /**
     * Started minus stopped activities; its value before the increment tells onActivityStarted
     * whether this is the first visible activity, and zero after a stop starts the process-exit
     * path.
     */
    private int startedActivitiesCount;
    /**
     * Resumed minus paused activities, read only by isResumed().
     */
    private int resumedActivitiesCount = 0;

    /**
     * Obtained from ApplicationTracer.initialize in the constructor and given every pause and
     * resume.
     */
    private ApplicationTracer tracer;
    /**
     * Activity started when the timing session last restarted. It is held weakly so the repeating
     * teenager check does not keep a finished activity reachable; showTeenagerVerify skips routing
     * once it is cleared.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Launch source read from a transition activity's intent in onActivityCreated; passed on to
     * onActivityStarted and tracer.onResume, then set back to null at the first resume.
     */
    private String from;
    /**
     * Boxed nanoTime of the last pause: null until the first pause, and 0 when the last paused
     * activity was not a MainActivity.
     */
    private Long lastPausedTime;

    /**
     * appContext is declared further down with a null initializer, but field initializers run
     * before the constructor body, so this assignment is the value that stays; prefs is also built
     * during construction from the application context.
     */
    public ActivityCallBack(Context context) {
        tracer = ApplicationTracer.initialize(context);
        appContext = context;
    }

    /**
     * Returns true only when the first '/'-separated segment of cmdInfo, trimmed, equals "tcl" and
     * any non-blank third segment equals "favorite" exactly. For example "tcl/x/favorite" and
     * "tcl" give true, "tcl/x/home" gives false, and a third segment " favorite" fails because
     * that comparison is not trimmed. Any exception while reading the intent yields false.
     */
    private boolean isTclCommand(Activity activity) {
        try {
            Intent intent = activity.getIntent();

            if (intent != null) {
                String cmdInfo = null;
                //判断是scheme还是直接启动
                Uri uri = intent.getData();
                // The data URI's query parameter wins; the extra is read only for intents without
                // data, so a URI lacking cmdInfo gives false even if an extra is present.
                if (uri != null) {
                    cmdInfo = uri.getQueryParameter("cmdInfo");
                } else {
                    cmdInfo = intent.getStringExtra("cmdInfo");
                }

                if (TextUtils.isEmpty(cmdInfo)) {
                    return false;
                }
                String[] commandInfoArray = cmdInfo.split("/");

                String biz = "";
                if (commandInfoArray.length > 0) {
                    if (commandInfoArray[0] != null && !commandInfoArray[0].trim().isEmpty()) {
                        biz = commandInfoArray[0].trim();
                    }
                }
                // A blank third segment is ignored, so a value with fewer than three usable
                // segments is judged on its first segment alone.
                if (commandInfoArray.length >= 3) {
                    if (commandInfoArray[2] != null && !commandInfoArray[2].trim().isEmpty()) {
                        String comeFrom = commandInfoArray[2];
                        if (!comeFrom.equals("favorite")) {
                            return false;
                        }
                    }
                }

                if (biz != null) {
                    if (biz.equals("tcl")) {
                        return true;
                    } else {
                        return false;
                    }
                }

                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Counts and the cold-launch flag arrive as values captured at callback time, so work queued
     * on StartupThreadPool sees the state before onActivityCreated increments the counter. With
     * the lifecycle optimization enabled everything moves to dispatchActivityCreate, which also
     * marks the first activity creation; otherwise the scheme report and
     * ILaunchLifecycle.onActivityCreate run inline on the calling thread.
     */
    private void reportActivityCreate(boolean needReport, Activity activity
            , String from, boolean carazyLanuchFlag, int mForegroundActivitiesCount, String realSimpleName) {
        if (StartupOptConfig.enableLifecycleOpt()) {
            StartupThreadPool.executeQueued(() -> {
                dispatchActivityCreate(mForegroundActivitiesCount, realSimpleName, needReport, activity, carazyLanuchFlag, from);
            });
            return;
        }
        if (needReport) {
            String from1 = getUrl(activity);

            String resource = getResource(activity);

            // Commands recognised by isTclCommand are reported with the literal source "tcl" and
            // the raw cmdInfo instead of the intent's from and resource values.
            if (isTclCommand(activity)) {
                StartupReporter.reportLaunchScheme(from1, "tcl", getCmdInfo(activity), carazyLanuchFlag);
            } else {
                StartupReporter.reportLaunchScheme(from1, from, resource, carazyLanuchFlag);
            }
        }
        ILaunchLifecycle lifecycle = LaunchLifecycleUtil.getLaunchLifecycle();
        if (lifecycle != null) {
            lifecycle.onActivityCreate(mForegroundActivitiesCount, activity);
        }
    }

    /**
     * mActivitiesCount is the started count before this start, so the reporting runs only when the
     * app goes from no visible activity to one. In the optimized path the lifecycle callback is
     * queued and the launch report runs after 2000 ms on the pool, and the decor style is applied
     * only for that first start. In the inline path the 2000 ms reports are posted to handler 1
     * and the decor style is applied on every start.
     */
    private void reportActivityStart(int mActivitiesCount, boolean isCarzyLanuch, Activity activity, String from) {
        if (StartupOptConfig.enableLifecycleOpt()) {
            if (mActivitiesCount == 0) {
                StartupThreadPool.executeQueued(() -> {
                    dispatchActivityStart(isCarzyLanuch, activity);
                });
                StartupThreadPool.executeDelayed(2000L, () -> {
                    reportLaunchWithApk(from, isCarzyLanuch, activity);
                });
            }
            return;
        }
        if (mActivitiesCount == 0) {
            ILaunchLifecycle lifecycle = LaunchLifecycleUtil.getLaunchLifecycle();
            if (lifecycle != null) {
                lifecycle.onActivityStart(isCarzyLanuch, activity);
            }

            LaunchReporter.report(activity, true);

            HandlerThreads.getHandler(1).postDelayed(() -> {
                reportLaunch(from, isCarzyLanuch);
            }, 2000L);

            // Parsed with Boolean.parseBoolean, so only the text "true" (any case) enables the
            // extra report; a missing key falls back to "false".
            if (Boolean.parseBoolean(ConfigManager.config().get("yst.enable_get_competitor_apk", "false"))) {
                HandlerThreads.getHandler(1).postDelayed(() -> {
                    reportCompetitorApk(activity);
                }, 2000L);
            }
        }
        applyDecorViewStyle(activity);
    }

    /**
     * Same lookup order as cmdInfo: with a data URI only its "from" query parameter is consulted.
     * Returns null when there is no intent or the key is absent.
     */
    public String getFrom(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter("from");
            }

            return intent.getStringExtra("from");
        }
        return null;
    }

    /**
     * Returns "" only when the activity has no intent; an absent key on the URI or in the extras
     * gives null, which is passed straight to reportLaunchScheme.
     */
    public String getResource(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter("resource");
            } else {
                return intent.getStringExtra("resource");
            }
        }
        return "";
    }

        /**
         * Yields the full data URI string or "", never null, so launches without a URI report an
         * empty url.
         */
        public String getUrl(Activity activity) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String url = uri.toString();
                    if(!TextUtils.isEmpty(url)) {
                        return url;
                    }
                    return "";
                }
            }
            return "";
        }

        /**
         * Scheme reports are requested for transition activities. That means any class whose
         * simple name contains "TransitionActivity" but not "ProjectionTransitionActivity", and a
         * projection transition only while no activity exists yet (isForeground() is false). Only
         * these cases overwrite the from field; other activities leave the previous value in
         * place.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity == null) {
                return;
            }
            String realSimpleName = activity.getClass().getSimpleName();
            boolean needReport = false;
            if ((realSimpleName.contains("TransitionActivity") && !realSimpleName.contains("ProjectionTransitionActivity")) ||
                    (realSimpleName.contains("ProjectionTransitionActivity") && !isForeground())) {
                from = getFrom(activity);
                needReport = true;
            }
            BLog.i(TAG, "set need report = " + needReport + ", from = " + from);

            // Called before the increment, so the first activity of a launch is reported with
            // count 0.
            reportActivityCreate(needReport, activity, from, coldLaunch, foregroundActivitiesCount, realSimpleName);

            BLog.i(TAG, activity.toString() + " onActivityCreated " + foregroundActivitiesCount);
            foregroundActivitiesCount++;
            ActivityStackManager.getInstance().addActivity(activity);
        }

        /**
         * When the last created activity is destroyed, online params are refreshed, setup timing
         * is reset and coldLaunch goes back to true, so the next launch reports as cold.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            BLog.i(TAG, activity.toString() + " onActivityDestroyed");
            foregroundActivitiesCount--;
            if (foregroundActivitiesCount == 0) {
                OnlineParamsHelper.INSTANCE.upToDate();
                SetupTimeManager.INSTANCE.resetStatus();
                coldLaunch = true;
                ActivityUtils.setColdLaunch(true);
            }
            ActivityStackManager.getInstance().removeActivity(activity);

            BLog.i(TAG, "mForegroundActivitiesCount： " + foregroundActivitiesCount);
        }

        /**
         * Records the name, identity hash and wall time of the pausing activity so
         * accumulateResumeTime can recognise the same instance coming back. lastPausedTime is set
         * only for activities whose toString contains "MainActivity"; any other pause resets it to
         * 0.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            BLog.i(TAG, activity.toString() + " onActivityPaused");
            ActivityStackManager.getInstance().setVisibleActivity(null);
            resumedActivitiesCount--;
            tracer.onPause(activity);
            ActivityResumedStackManager.getInstance().removeActivity(activity);

            if (activity.toString().contains("MainActivity")) {
                lastPausedTime = System.nanoTime();
            } else {
                lastPausedTime = 0L;
            }

            lastPausedActivityName = getActivityName(activity);
            lastPausedActivityHash = activity.hashCode();
            lastPausedMillis = System.currentTimeMillis();
        }

        /**
         * from is handed to the tracer once and then cleared, so only the first resume after a
         * transition activity carries the launch source.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            BLog.i(TAG, activity.toString() + " onActivityResumed");
            ActivityStackManager.getInstance().setVisibleActivity(activity);
            resumedActivitiesCount++;
            tracer.onResume(activity, from);

            if (from != null) {
                from = null;
            }

            ActivityResumedStackManager.getInstance().addActivity(activity);
            mLastCheckTime = System.currentTimeMillis();
            accumulateResumeTime(activity);

            //前后台切换
            if (appJustForegrounded && isScreenInteractive(activity)) {
                // The foreground flag set in onActivityStarted starts timing only while the screen
                // is interactive.
                timingActive = true;
            }
            // appJustForegrounded is cleared only once timing is active, so a resume with the
            // screen off leaves it set for a later resume to pick up.
            if (timingActive) {
                appJustForegrounded = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            String state = outState != null ? outState.toString() : "";
            BLog.i(TAG, activity.toString() + " onActivitySaveInstanceState " + state);
        }

        /**
         * True at construction and after the last activity is destroyed. It is cleared on the next
         * onActivityStarted only after the start has been reported, so both the create and the
         * start report of a launch see true.
         */
        private boolean coldLaunch = true;

        /**
         * Reports first and increments afterwards, so reportActivityStart sees 0 for the first
         * visible activity.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            BLog.i(TAG, activity.toString() + " onActivityStarted");
            reportActivityStart(startedActivitiesCount, coldLaunch, activity, from);

            startedActivitiesCount++;

            //没有可见的Activity或者未在计时--开始或重新计时
            if ((activeActivityCount == 0) || !timingActive) {
                // With no counted active activity, or with timing stopped, the session restarts:
                // the start time is now, this run is 0, and today's stored total is reloaded from
                // the key for local midnight. The check task is then removed and reposted with a 5
                // s delay, so a pending check is replaced rather than doubled.
                BLog.i(TAG, "启动应用-回到前台");
                mAppStartTime = System.currentTimeMillis();
                appJustForegrounded = true;

                //今天已累计的运行时间
                mLocalTodayTime = prefs.optLong(String.valueOf(getTodayStartMillis()), 0L);
                mRunTimeThisRun = 0;

                activityRef = new WeakReference<Activity>(activity);
                HandlerThreads.remove(0, teenagerCheckTask);
                HandlerThreads.postDelayed(0, teenagerCheckTask, START_DELAY_MILLIS);
            }
            // A stop during a configuration change left activeActivityCount unchanged, so the
            // matching start skips the increment and the count stays balanced across the
            // recreation.
            if (changingConfigurations) {
                changingConfigurations = false;
                return;
            }
            activeActivityCount++;

            // Cleared here, after reportActivityStart has already used the value.
            if (coldLaunch) {
                coldLaunch = false;

                ActivityUtils.setColdLaunch(false);
            }
        }

        /**
         * Exit is considered only when no started activity remains and the process name does not
         * contain "web"; exitIfIdle is passed as the callback and checks the count again itself.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            BLog.i(TAG, activity.toString() + " onActivityStopped");
            startedActivitiesCount--;

            if (startedActivitiesCount == 0 && !BiliContext.currentProcessName().contains("web")) {
                TvUtils.killMyProcessIfNeed(() -> exitIfIdle());
            }

            // Also called on stop, which consumes the pause record so a later resume cannot count
            // the same gap a second time.
            accumulateResumeTime(activity);

            // A configuration change leaves activeActivityCount untouched and sets the flag that
            // the matching onActivityStarted consumes.
            if (activity.isChangingConfigurations()) {
                changingConfigurations = true;
                return;
            }

            activeActivityCount--;
            // Only in teenager mode does reaching zero stop timing and store the run; otherwise
            // timingActive keeps its value while in the background.
            if (activeActivityCount == 0 && BiliConfig.isTeenagerMode()) {

                //切换至后台--停止计时
                timingActive = false;
                // If local midnight has passed since the session started, only the part after
                // midnight is counted. For example, a session from 23:50 stopped at 00:20 adds 20
                // minutes under the new day's key.
                if (getTodayStartMillis()> ActivityCallBack.mAppStartTime) {
                    mRunTimeThisRun = System.currentTimeMillis() - getTodayStartMillis();
                } else {
                    mRunTimeThisRun = System.currentTimeMillis() - mAppStartTime;
                }

                saveRunTimeToday(mRunTimeThisRun);
                mLastCheckTime = System.currentTimeMillis();
                BLog.i(TAG, "切换至后台运行-退出");
            }

        }

        /**
         * Optimized-path counterpart of reportLaunch and reportCompetitorApk, run as one delayed
         * task; the installed-apk report is gated by the same config key.
         */
        private static void reportLaunchWithApk(String from, boolean coldLaunch, Activity activity) {
            StartupReporter.reportAppMain(from, coldLaunch);
            LauncherManager.getInstance().sendLaunchEvent();
            StartupReporter.reportSystemSettings();
            if (Boolean.parseBoolean(ConfigManager.config().get("yst.enable_get_competitor_apk", "false"))) {
                IDependChecker.Companion.get().reportApkInstalled(activity);
            }
        }

        /**
         * Static and given only captured values, so the delayed post does not depend on later
         * changes to the from field.
         */
        private static void reportLaunch(String from, boolean coldLaunch) {
            StartupReporter.reportAppMain(from, coldLaunch);
            LauncherManager.getInstance().sendLaunchEvent();
            StartupReporter.reportSystemSettings();
        }

        private static void reportCompetitorApk(Activity activity) {
            IDependChecker.Companion.get().reportApkInstalled(activity);
        }

        /**
         * Every non-null activity gets AppConfigManager.setGray on its decor view; a MainActivity
         * on one specific Build.MODEL value gets setNormal first.
         */
        private void applyDecorViewStyle(Activity activity) {
            if (activity == null) {
                return;
            }
            if (TextUtils.equals(android.os.Build.MODEL, "ZIDOO_X9S") && activity.getClass().getSimpleName().contains("MainActivity")) {
                AppConfigManager.setNormal(activity.getWindow().getDecorView());
            }
            AppConfigManager.setGray(activity.getWindow().getDecorView());
        }

        /**
         * Same lookup as isTclCommand: data URI query first, extras otherwise. Returns "" without
         * an intent or on an exception, and null when the key is absent.
         */
        private String getCmdInfo(Activity activity) {
            try {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        return uri.getQueryParameter("cmdInfo");
                    } else {
                        return intent.getStringExtra("cmdInfo");
                    }
                }
            } catch (Exception e) {
                return "";
            }

            return "";
        }

        /**
         * 获取Activity的Name
         *
         * @return Act Name，即CanonicalName
         */
        private String getActivityName(Activity activity) {
            if (activity == null) {
                return "";
            }
            return activity.getClass().getCanonicalName();
        }

        // 上一次onPause()的时间，nanotime
        public Long getLastPausedtime() {
            return lastPausedTime;
        }


        /**
         * True while any activity is created and not destroyed, including stopped ones kept in the
         * back stack; isVisible is the check based on started activities.
         */
        public boolean isForeground() {
            return foregroundActivitiesCount > 0;
        }

        public boolean isResumed() {
            return resumedActivitiesCount > 0;
        }


        public boolean isVisible() {
            return startedActivitiesCount > 0;
        }

        //积累时间
        private final String SP_NAME = "APP_RUN_TIME";

        /**
         * Yesterday's preference key is today's midnight key minus 86,400,000.
         */
        private final long ONE_DAY_MILLIS = 60 * 60 * 24 * 1000L; // 1天的毫秒数

        private final long ONE_MINUTE_MILLIS = 60 * 1000L; // 1分钟的毫秒数
        /**
         * Interval between runs of teenagerCheckTask once it is running.
         */
        private final long CHECK_INTERVAL_MILLIS = 30 * 1000L;

        /**
         * Delay before the first check after a session restarts in onActivityStarted.
         */
        private final long START_DELAY_MILLIS = 1000L * 5;
        /**
         * Holds one long per day, keyed by the decimal string of that day's local midnight in
         * milliseconds; the values are milliseconds of run time.
         */
        private SharedPreferencesHelper prefs = new SharedPreferencesHelper(BiliContext.application(), SP_NAME);

        /**
         * Unlike startedActivitiesCount, it is not decremented for stops caused by a configuration
         * change.
         */
        private int activeActivityCount = 0; // 当前正在显示的Activity
        private boolean changingConfigurations = false; // 正在变更配置
        private boolean appJustForegrounded = false; // 刚回到前台
        /**
         * These statics are shared by every instance and visible to other classes; all are in
         * milliseconds.
         */
        public static long mRunTimeThisRun; // 本次运行的时间(毫秒)
        public static long mRunTimeToday; // 今天累计运行的时间(毫秒)
        /**
         * Today's total as stored when the session started; the current run is added to it rather
         * than to the stored value, so a run is never counted twice.
         */
        public static long mLocalTodayTime;
        private boolean timingActive = false; // 是否正在计时
        public static long mLastCheckTime; // 上次检查时间(毫秒)
        /**
         * Wall-clock start of the current session; the check task moves it to midnight when the
         * day rolls over.
         */
        public static long mAppStartTime;
        private long accumulatedActivityTime = 0; // 累计pause时间
        private boolean pendingCheck = false;
        private Context appContext = null;

        /**
         * Together with the hash, identifies the paused instance; accumulateResumeTime clears both
         * after each resume or stop.
         */
        private String lastPausedActivityName; // 上次pause的Activity名
        private int lastPausedActivityHash; // 上次pause的Activity的hashCode

        private long lastPausedMillis; // 上次pause的时间(毫秒)
        /**
         * Runs on handler 0 and reposts itself every 30 seconds whatever the state, so once first
         * posted it keeps running. It only acts while an activity is active, timing is on and
         * teenager mode is enabled.
         */
        private Runnable teenagerCheckTask = new Runnable() {
            @Override
            public void run() {
                if (activeActivityCount > 0 && timingActive && BiliConfig.isTeenagerMode()) {
                    //初始化当天时间
                    if (getTodayStartMillis() > mAppStartTime) {
                        // Day rollover: counting restarts at midnight, today's stored total is
                        // reloaded and yesterday's entry is deleted.
                        mAppStartTime = getTodayStartMillis();

                        mLocalTodayTime = prefs.optLong(String.valueOf(getTodayStartMillis()), 0L);
                        long yesterdayTime = prefs.optLong(String.valueOf(getTodayStartMillis() - ONE_DAY_MILLIS), 0L);
                        //清除昨天的时间
                        if (yesterdayTime > 0) {
                            prefs.remove(String.valueOf(getTodayStartMillis() - ONE_DAY_MILLIS));
                        }
                    }

                    // Example: 40 minutes already stored today and a session started 15 minutes
                    // ago give mRunTimeToday of 55 minutes. That total is written back under
                    // today's key on every run, so the stored value stays current without adding
                    // the run twice.
                    mRunTimeThisRun = System.currentTimeMillis() - mAppStartTime;
                    mRunTimeToday = mLocalTodayTime + mRunTimeThisRun;
                    prefs.setLong(String.valueOf(getTodayStartMillis()), mRunTimeToday);

                    BLog.i(TAG, "此次运行mRunTimeThisRun:" + mRunTimeThisRun / (ONE_MINUTE_MILLIS));
                    BLog.i(TAG, "今天运行:" + mRunTimeToday / ONE_MINUTE_MILLIS);
                    BLog.i(TAG, "时间上限:" + TvPreferenceHelper.getSettingTeenagerTime(appContext) / ONE_MINUTE_MILLIS);

                    mLastCheckTime = System.currentTimeMillis();
                    // The limit from TvPreferenceHelper is compared in milliseconds; the verify
                    // screen is routed only if it is not already on top, so repeated checks do not
                    // open it again.
                    if (mRunTimeToday > TvPreferenceHelper.getSettingTeenagerTime(appContext)
                            && !isTopActivityNamed("TeenagerVerifyActivity", appContext)) {
                        BLog.i(TAG, "已超时");
                        showTeenagerVerify(activityRef);
                    }
                }
                HandlerThreads.postDelayed(0, this, CHECK_INTERVAL_MILLIS);
            }
        };

        // 判断屏幕是否处于可交互状态
        private boolean isScreenInteractive(Context context) {
            // isInteractive exists from API 20 (KITKAT_WATCH); older releases fall back to
            // isScreenOn.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                return pm.isInteractive();
            } else {
                return pm.isScreenOn();
            }
        }

        /**
         * Substring match on the class name of the top activity of the most recent task from
         * getRunningTasks; a null or empty list counts as not on top.
         */
        private boolean isTopActivityNamed(String name, Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
            if (rti != null && rti.size() > 0) {
                return rti.get(0).topActivity.getClassName().contains(name);
            }
            return false;
        }

        /**
         * Local midnight of the current day in the default time zone. The millisecond field is not
         * reset, so the result is truncated to whole seconds: at 14:30:12.345 the calendar holds
         * 00:00:00.345 and the division removes the 345.
         */
        private long getTodayStartMillis() {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long todayStartMillis = calendar.getTimeInMillis();
            return todayStartMillis / 1000 * 1000;
        }

        // 保存今天的运行时间，并清除昨天的时间
        private void saveRunTimeToday(long runTime) {
            // The stored total becomes mLocalTodayTime plus the given run, so the value loaded at
            // session start is the base.
            prefs.setLong(String.valueOf(getTodayStartMillis()), mLocalTodayTime + runTime);
            if (prefs.optLong(String.valueOf(getTodayStartMillis() - ONE_DAY_MILLIS), 0L) > 0L) {
                prefs.remove(String.valueOf(getTodayStartMillis() - ONE_DAY_MILLIS));
            }
        }

        // 显示少年模式验证界面
        private void showTeenagerVerify(WeakReference<Activity> activityRef) {
            // The activity is read from the weak reference at call time; if it has been collected,
            // nothing is routed.
            if (activityRef == null || activityRef.get() == null)
                return;
            BLRouter.routeTo(new RouteRequest.Builder(RouteConstansKt.schemeUri("/teenager_time_verify")).build(), activityRef.get());
        }

        /**
         * Checks startedActivitiesCount again when TvUtils invokes it, so an activity started in
         * between cancels the exit; the Unit return type lets it be passed as a Kotlin function.
         */
        private Unit exitIfIdle() {
            if (startedActivitiesCount == 0) {
                BLog.i(TAG, "do exitNow");
                TvUtils.exitNow();
            }
            return null;
        }

        /**
         * Adds the gap only when the same instance (canonical name and hashCode) comes back more
         * than a second after its pause. For example, a pause at 10,000 ms and a resume at 13,500
         * ms add 3,500, while a resume at 10,800 ms adds nothing. The record is cleared either
         * way.
         */
        private void accumulateResumeTime(Activity activity) {
            if (getActivityName(activity).equals(lastPausedActivityName) && activity.hashCode() == lastPausedActivityHash) {
                long now = System.currentTimeMillis();
                if (now - lastPausedMillis > 1000) {
                    accumulatedActivityTime += (now - lastPausedMillis);
                }
            }
            lastPausedActivityHash = -1;
            lastPausedActivityName = null;
            lastPausedMillis = 0;
        }

        /**
         * Runs on StartupThreadPool. The first-activity marker fires only for count 0 and a simple
         * name exactly "TransitionActivity" or "MainActivity", unlike the contains checks in
         * onActivityCreated; the rest mirrors the inline branch of reportActivityCreate.
         */
        private void dispatchActivityCreate(int mForegroundActivitiesCount, String realSimpleName, boolean needReport
                , Activity activity, boolean carazyLanuchFlag, String from) {
            if (mForegroundActivitiesCount == 0 && ("TransitionActivity".equals(realSimpleName) || "MainActivity".equals(realSimpleName))) {
                //第一个Activity被创建
                StartupHandler.markFirstActCreate();
            }
            if (needReport) {
                String from1 = getUrl(activity);

                String resource = getResource(activity);

                if (isTclCommand(activity)) {
                    StartupReporter.reportLaunchScheme(from1, "tcl", getCmdInfo(activity), carazyLanuchFlag);
                } else {
                    StartupReporter.reportLaunchScheme(from1, from, resource, carazyLanuchFlag);
                }
            }
            ILaunchLifecycle lifecycle = LaunchLifecycleUtil.getLaunchLifecycle();
            if (lifecycle != null) {
                lifecycle.onActivityCreate(mForegroundActivitiesCount, activity);
            }
        }

        /**
         * Queued counterpart of the inline start path, run only for the first started activity; it
         * passes false rather than true to LaunchReporter.report and applies the decor style.
         */
        private void dispatchActivityStart(boolean isCarzyLanuch, Activity activity) {
            ILaunchLifecycle lifecycle = LaunchLifecycleUtil.getLaunchLifecycle();
            if (lifecycle != null) {
                lifecycle.onActivityStart(isCarzyLanuch, activity);
            }

            LaunchReporter.report(activity, false);
            applyDecorViewStyle(activity);
        }
}

/*
 * Tracks the app's activities through the lifecycle callbacks to keep counts of created, started
 * and resumed activities, report launches, and time usage while teenager mode is on. Create and
 * destroy move foregroundCount, start and stop move visibleCount and startedCount, and resume and
 * pause move resumedCount. Changes to the first two counts go to the registered
 * ActivityStateCallback listeners. When the first activity becomes visible, launch reports are
 * posted 2000 ms later and the usage timer is armed. From then on checkTimeTask reposts itself
 * every 30000 ms, writes today's total under a local-midnight key in the "APP_RUN_TIME"
 * preferences, and routes to the time-verify page once the configured limit is passed.
 */
package com.galrator.tv.yst.support.tracer;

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

import androidx.annotation.NonNull;

import com.bilibili.api.BiliConfig;
import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.droid.thread.HandlerThreads;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager;
import com.galrator.tv.yst.preference.TvPreferenceHelper;
import com.galrator.tv.yst.support.OnlineParamsHelper;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.ui.gray.AppConfigManager;
import com.galrator.tv.yst.util.SetupTimeManager;
import com.vallevan.lib.route.RouteConstansKt;
import com.vallevan.lib.tribe.IDependChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import tv.danmaku.android.log.BLog;

/**
 * Application's Activities lifecycle callback.
 */

public class ActivityCallBack implements Application.ActivityLifecycleCallbacks {

    /**
     * Created in the constructor; gets every pause and resume, with the launch source on resume.
     */
    private ApplicationTracer tracer;
    /**
     * Set from the intent of a transition or projection activity at creation, handed to the tracer
     * on the next resume and then cleared; the delayed launch report captures its value first.
     */
    private String fromSource;
    /**
     * foregroundCount counts activities between create and destroy; visibleCount counts those
     * between start and stop.
     */
    private int visibleCount, foregroundCount;
    private final static String TAG = "ActivityCallBack";
    /**
     * System.nanoTime() of the last pause if that activity's toString contains "MainActivity",
     * otherwise 0; null until the first pause.
     */
    private Long lastPausedTime;
    /**
     * The name, hash and wall-clock time of the last paused activity form a marker that
     * accumulatePausedTime uses once and then resets.
     */
    private String lastActivityName;
    private int lastActivityHash;
    private long lastPausedMillis;

    /**
     * Listeners get the old and new count, which always differ by one.
     */
    public interface ActivityStateCallback {
        void onForegroundCountChanged(Activity activity, int oldCount, int newCount);
        void onVisibleCountChanged(Activity activity, int oldCount, int newCount);
    }

    /**
     * Static, so it is shared by every instance; add skips a listener already present by equals.
     */
    static List<ActivityStateCallback> stateCallbacks = Collections.synchronizedList(new ArrayList<>());
    public static void addActivityStateCallback(@NonNull ActivityStateCallback callback) {
        if (!stateCallbacks.contains(callback)) {
            stateCallbacks.add(callback);
        }
    }

    public static void removeActivityStateCallback(@NonNull ActivityStateCallback callback) {
        if (stateCallbacks.contains(callback)) {
            stateCallbacks.remove(callback);
        }
    }

    /**
     * The context is kept for the teenager time-limit lookup and the top-activity check in
     * checkTimeTask.
     */
    public ActivityCallBack(final Context context){
        tracer = ApplicationTracer.initialize(context);
        this.context = context;
    }

    public Long getLastPausedtime() {
        return this.lastPausedTime;
    }

    /**
     * Runs on resume and on stop. It adds the time since the last pause to sessionRunTime only
     * when the same class and the same hashCode come back more than 1000 ms later. Example: pause
     * at 10000 and resume at 12500 adds 2500; resume at 10800 adds nothing.
     */
    private void accumulatePausedTime(Activity activity) {
        if (getActivityName(activity).equals(this.lastActivityName)) {
            if (activity.hashCode() == this.lastActivityHash) {
                long now = System.currentTimeMillis();
                //返回前台的耗时重新进行计算
                if ((now - lastPausedMillis) > 1000) {
                    sessionRunTime += (now - lastPausedMillis);
                }
            }
        }
        // Reset whether or not it matched, so each pause is counted at most once, by whichever
        // resume or stop comes first.
        this.lastActivityHash = -1;
        this.lastActivityName = null;
        this.lastPausedMillis = 0;
    }

    private String getActivityName(Activity activity) {
        // An empty name for a null activity, so the comparison above never matches it.
        return activity == null ? "" : activity.getClass().getCanonicalName();
    }

    /**
     * Invokes when an Activity, which belongs to this app, created.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        final String activityTag = activity.getClass().getSimpleName();
        // The check runs before foregroundCount is incremented. So a projection player counts as a
        // start only when no other activity of the app exists yet.
        if(activityTag.contains("TransitionActivity")|| (activityTag.contains("ProjectionPlayerActivityV2") && !isForeground())){
            fromSource = getFrom(activity);
            String url = getUrl(activity);
            String resource = getResource(activity);
            TvUtils.reportStart(url,fromSource, resource, isFreshLaunch);
        }

        ILaunchLifecycle dispatch = LaunchLifecycleProvider.getLaunchLifecycle();
        if (dispatch != null) {
            // Gets the count before the increment, so 0 marks the first activity.
            dispatch.onActivityCreate(foregroundCount, activity);
        }
        BLog.i(TAG, activity.toString() + " onActivityCreated " + foregroundCount);
        foregroundCount++;
        for (ActivityStateCallback callback : stateCallbacks) {
            callback.onForegroundCountChanged(activity, foregroundCount - 1, foregroundCount);
        }
        ActivityStackManager.getInstance().addActivity(activity);
    }

    /**
     * Invokes when an Activity was destroyed.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        BLog.i(TAG, activity.toString() + " onActivityDestroyed");
        foregroundCount--;
        for (ActivityStateCallback callback : stateCallbacks) {
            callback.onForegroundCountChanged(activity, foregroundCount + 1, foregroundCount);
        }
        // Once the last activity is destroyed, online params are refreshed and setup state is
        // reset. isFreshLaunch is set again so the next start reports a fresh launch.
        if (foregroundCount == 0) {
            OnlineParamsHelper.INSTANCE.upToDate();
            SetupTimeManager.INSTANCE.resetStatus();
            isFreshLaunch = true;
        }
        ActivityStackManager.getInstance().removeActivity(activity);
        BLog.i(TAG,"mForegroundActivitiesCount： "+foregroundCount);
    }

    /**
     * Invokes when an Activity was paused.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        BLog.i(TAG,activity.toString() + " onActivityPaused");
        // Cleared on every pause and set again by the next resume.
        ActivityStackManager.getInstance().setVisibleActivity(null);

        resumedCount--;
        if (activity.isFinishing()) {
            TopicArgs.getInstance().onActivityFinishing(activity);
        }
        tracer.onPause(activity);
        ActivityResumedStackManager.getInstance().removeActivity(activity);
        if (activity.toString().contains("MainActivity")) {
            lastPausedTime = System.nanoTime();
        } else {
            lastPausedTime = (long) 0;
        }
        // Leaves the marker for accumulatePausedTime.
        this.lastActivityName = getActivityName(activity);
        this.lastActivityHash = activity.hashCode();
        this.lastPausedMillis = System.currentTimeMillis();
    }

    /**
     * True at construction and after all activities are destroyed; cleared by the next start that
     * is counted.
     */
    private boolean isFreshLaunch = true;

    /**
     * Invokes when an Activity was resumed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        BLog.i(TAG,activity.toString() + " onActivityResumed");
        ActivityStackManager.getInstance().setVisibleActivity(activity);

        resumedCount++;

        TopicArgs.getInstance().onActivityResumed(activity);
        tracer.onResume(activity,fromSource);
        if(fromSource!=null){
            fromSource = null;
        }
        ActivityResumedStackManager.getInstance().addActivity(activity);

        mLastCheckTime = System.currentTimeMillis();
        accumulatePausedTime(activity); //计算页面暂停时间

        // 屏幕点亮时才标记应用处于前台
        if (mWaitingSetAppStartTime && isScreenOn(activity)) {
            inForeground = true;
        }
        if (inForeground) {
            mWaitingSetAppStartTime = false;
        }
    }

    /**
     * Invokes when use this to retrieve the Activity's last/current saved state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        String result = "";
        if(outState!=null){
            result = outState.toString();
        }
        BLog.i(TAG,activity.toString() + " onActivitySaveInstanceState " + result);
    }

    /**
     * Invokes when an Activity, which belongs to this app, started.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        BLog.i(TAG,activity.toString() + " onActivityStarted");
        // Launch work runs on each change from no visible activity to one visible activity, not
        // only at process start.
        if (visibleCount == 0) {
            ILaunchLifecycle dispatch = LaunchLifecycleProvider.getLaunchLifecycle();
            if (dispatch != null) {
                dispatch.onActivityStart(isFreshLaunch, activity);
            }
            LoadTopicUseCase.onAppStart(activity);
            // Copied into final locals because isFreshLaunch is cleared at the end of this
            // method and fromSource at the first resume, long before the 2000 ms delayed
            // report runs.
            final boolean freshLaunch = isFreshLaunch;
            final String source = fromSource;
            HandlerThreads.getHandler(1)
                    .postDelayed(() -> {
                        TvUtils.INSTANCE.reportAppMain(source, freshLaunch);
                        LauncherManager.getInstance().sendLaunchEvent();
                        TvUtils.INSTANCE.reportConfig();
                    }, 2000);
            String enableCompetitor = (String) ConfigManager.config().get("yst.enable_get_competitor_apk", "false");
            // Boolean.parseBoolean accepts only "true" in any case, so any other config value
            // leaves the check off.
            if (Boolean.parseBoolean(enableCompetitor)) {
                HandlerThreads.getHandler(1).postDelayed(() -> IDependChecker.Companion.getInstance().reportApkInstalled(activity), 2000);
            }
        }

        visibleCount++;

        for (ActivityStateCallback callback : stateCallbacks) {
            callback.onVisibleCountChanged(activity, visibleCount - 1, visibleCount);
        }

        applyGrayMode(activity);

        // Arms the timer on the first counted start, or whenever inForeground is false. It loads
        // today's stored total, zeroes this run, keeps a weak reference to the activity for
        // routing, and replaces any pending check with one due in 5000 ms.
        if (startedCount == 0 || !inForeground) {
            BLog.i(TAG,"启动应用-回到前台");
            mAppStartTime = System.currentTimeMillis();
            mWaitingSetAppStartTime = true;
            mLocalTodayTime = runTimePrefs.optLong(String.valueOf(getTodayStartMillis()), 0);
            mRunTimeThisRun = 0;
            teenagerActivityRef = new WeakReference<>(activity);
            HandlerThreads.getHandler(0).removeCallbacks(checkTimeTask);
            HandlerThreads.postDelayed(0, checkTimeTask, 5000);
        }

        // A stop caused by a configuration change did not decrement startedCount, so the matching
        // restart skips the increment and the count stays balanced.
        if (ignoreNextStop) {
            ignoreNextStop = false;
            return;
        }
        startedCount++;
        if (isFreshLaunch) {
            isFreshLaunch = false;
        }
    }

    private void applyGrayMode(Activity activity) {
        if (activity == null) {
            return;
        }
        // setGray is applied to every activity's decor view; on one device model a main activity
        // gets setNormal first.
        if (TextUtils.equals(Build.MODEL, "ZIDOO_X9S") && activity.getClass().getSimpleName().contains("MainActivity")) {
            AppConfigManager.setNormal(activity.getWindow().getDecorView());
        }
        AppConfigManager.setGray(activity.getWindow().getDecorView());
    }

    /**
     * Invokes when an Activity, which belongs to this app, stopped.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        BLog.i(TAG,activity.toString() + " onActivityStopped");

        visibleCount--;

        for (ActivityStateCallback callback : stateCallbacks) {
            callback.onVisibleCountChanged(activity, visibleCount + 1, visibleCount);
        }

        // When no activity is visible and the process name lacks "web", the process may be killed.
        if (visibleCount == 0 && !BiliContext.currentProcessName().contains("web")) {
            TvUtils.killMyProcessIfNeed();
        }

        accumulatePausedTime(activity);

        // visibleCount has already dropped here, but startedCount is left unchanged.
        if (activity.isChangingConfigurations()) {
            // Ignore this stop if it's notified by a config changes. eg. Language.
            ignoreNextStop = true;
            return;
        }

        --startedCount;

        // In teenager mode, the last counted stop marks the app as in the background and saves
        // this run. A run that began before today's midnight is cut at midnight: started at 23:50
        // and stopped at 00:20, it records 20 minutes.
        if (startedCount == 0 && BiliConfig.isTeenagerMode()) {
            // 切换至后台 计算使用时长
            inForeground = false;
            if (getTodayStartMillis() > mAppStartTime) {
                mRunTimeThisRun = System.currentTimeMillis() - getTodayStartMillis();
            } else {
                mRunTimeThisRun = System.currentTimeMillis() - mAppStartTime;
            }
            saveRunTime(mRunTimeThisRun);
            mLastCheckTime = System.currentTimeMillis();
            BLog.i(TAG, "切换至后台运行-退出");
        }
    }

    private int resumedCount = 0;
    private int startedCount = 0;
    private boolean ignoreNextStop = false;

    /**
     * Public statics in milliseconds, shared by every instance and open to other code.
     */
    public static long mLastCheckTime = 0l;
    public static long mAppStartTime = 0l;
    public static long mRunTimeThisRun = 0l;
    public static long mRunTimeToday = 0l;
    public static long mLocalTodayTime = 0l;

    /**
     * 86,400,000 ms; the key for yesterday is found by subtracting this from today's key.
     */
    private static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;

    private boolean mWaitingSetAppStartTime = false;
    private boolean inForeground = false;

    public boolean isResumed() {
        return resumedCount > 0;
    }

    public boolean isForeground() {
        return foregroundCount > 0;
    }

    public boolean isVisible() {
        return visibleCount > 0;
    }

    /**
     * Prefers the "from" query parameter of the intent's data URI and ignores extras when a URI is
     * present; null when there is no intent.
     */
    public String getFrom(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter("from");
            } else {
                return intent.getStringExtra("from");
            }
        }
        return null;
    }

    /**
     * The full data URI string, or "" when there is no intent or URI.
     */
    public String getUrl(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.toString();
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getFrom for "resource"; "" only when there is no intent, otherwise possibly
     * null.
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

    // -------- 青少年模式检测 计时逻辑
    private boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20; older devices use isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }

    /**
     * Local midnight. Milliseconds are not reset by the setters, so dividing and multiplying by
     * 1000 drops them: 00:00:00.437 becomes 00:00:00.000. Each call on the same day yields the
     * same preference key.
     */
    private long getTodayStartMillis() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        return todayStart.getTimeInMillis() / 1000 * 1000;
    }

    /**
     * Overwrites today's key with the total loaded at start plus this run, then drops yesterday's
     * entry if it holds a positive value.
     */
    private void saveRunTime(long runtime) {
        runTimePrefs.setLong(String.valueOf(getTodayStartMillis()), mLocalTodayTime + runtime);

        // Remove the yesterday data.
        if (runTimePrefs.optLong(String.valueOf(getTodayStartMillis() - MILLIS_IN_DAY), 0) > 0) {
            runTimePrefs.remove(String.valueOf(getTodayStartMillis() - MILLIS_IN_DAY));
        }
    }

    private SharedPreferencesHelper runTimePrefs = new SharedPreferencesHelper(BiliContext.application(), "APP_RUN_TIME");
    private Context context = null;

    /**
     * Matches by substring on the class name of the top activity of the first running task; false
     * when no task is returned.
     */
    private boolean isTopActivity(String shortClassName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
            return cmpNameTemp.contains(shortClassName);
        }
        return false;
    }

    /**
     * Sum of the gaps over 1000 ms between a pause and the next resume or stop of the same
     * instance.
     */
    private long sessionRunTime = 0;
    /**
     * Posted on handler 0. It always reposts itself in 30000 ms, even when the conditions fail, so
     * once armed it keeps polling. onActivityStarted removes a pending run before posting a new
     * one.
     */
    private Runnable checkTimeTask = new Runnable() {
        @Override
        public void run() {
            if (startedCount > 0 && inForeground && BiliConfig.isTeenagerMode()) {

                // When the run crosses midnight, the start moves to today's midnight and today's
                // total is reloaded, so the new day's key starts from its own stored value.
                if (getTodayStartMillis() > mAppStartTime) {
                    //跨天计算
                    mAppStartTime = getTodayStartMillis();
                    mLocalTodayTime = runTimePrefs.optLong(String.valueOf(getTodayStartMillis()), 0);
                    // 删除前一天的记录
                    if (runTimePrefs.optLong(String.valueOf(getTodayStartMillis() - MILLIS_IN_DAY), 0) > 0) {
                        runTimePrefs.remove(String.valueOf(getTodayStartMillis() - MILLIS_IN_DAY));
                    }
                }

                // Example: a run started at 10:00 with 40 stored minutes, checked at 10:25, gives
                // 25 for this run and 65 for today. With a 60-minute limit, it routes to the
                // verify page unless that page is already on top.
                mRunTimeThisRun = System.currentTimeMillis() - mAppStartTime;
                mRunTimeToday = mLocalTodayTime + mRunTimeThisRun;
                runTimePrefs.setLong(String.valueOf(getTodayStartMillis()), mRunTimeToday);

                BLog.i(TAG, "此次运行mRunTimeThisRun:" + mRunTimeThisRun / (60 * 1000));

                BLog.i(TAG, "今天运行:" + mRunTimeToday / (60 * 1000));
                BLog.i(TAG, "时间上限:" + TvPreferenceHelper.getSettingTeenagerTime(context) / (60 * 1000));
                mLastCheckTime = System.currentTimeMillis();

                if (mRunTimeToday > TvPreferenceHelper.getSettingTeenagerTime(context)) {
                    // 校验页已在前台时不再重复跳转
                    if (!isTopActivity("TeenagerVerifyActivity", context)) {
                        BLog.i(TAG, "已超时");
                        routeToTimeVerify(teenagerActivityRef);
                    }
                }
            }
            HandlerThreads.postDelayed(0, checkTimeTask, 30000);
        }
    };

    private WeakReference<Activity> teenagerActivityRef;

    /**
     * Routes only while the activity that armed the timer has not been garbage-collected;
     * otherwise it does nothing.
     */
    private void routeToTimeVerify(WeakReference<Activity> mActivityWeakReference) {
        if (mActivityWeakReference != null && mActivityWeakReference.get() != null) {
            BLRouter.routeTo(new RouteRequest.Builder(RouteConstansKt.schemeUri("/teenager_time_verify"))
                            .build()
                    , mActivityWeakReference.get());
        }
    }

}

/*
 * Stores app-wide run and identity values in the "environment_prefs" SharedPreferences file,
 * through a single lazily created instance bound to the application context. Each getter reads one
 * key with a fallback default, and each setter writes one key with apply, which saves
 * asynchronously. Time units differ: the first run time is kept in seconds, the last run time in
 * milliseconds.
 */
package tv.danmaku.videoplayer.basic.utils;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import bl.AppContextHolder;
import bl.BasePrefHelper;

public final class EnvironmentPrefHelper extends BasePrefHelper {

    private static final String ENVIRONMENT_PREFS = "environment_prefs";

    private static final String PREFS_KEY_FIRST_RUN_TIME   = "first_run_time";  //第一次安装

    private static final String PREFS_KEY_LAST_RUN_TIME    = "last_run_time";   //最后一次启动时间

    private static final String PREFS_KEY_FIRST_PLAY_TIME  = "first_play_time"; //第一次播放时间

    private static final String PREFS_KEY_BUVID            = "buvid";

    private static final String PREFS_KEY_APP_COEXIST_TIME = "app_coexist_time"; //app 共存时间

    private static final String PREFS_KEY_APP_CHANNEL      = "channel_id";

    private static final String PREFS_KEY_CHECK_UPDATE     = "check_update";

    private static EnvironmentPrefHelper INSTANCE;

    /**
     * Creation happens inside a lock on the class, so concurrent first calls build only one
     * instance.
     */
    public static EnvironmentPrefHelper getInstance() {
        synchronized (EnvironmentPrefHelper.class) {
            if (INSTANCE == null) {
                INSTANCE = new EnvironmentPrefHelper();
            }
        }
        return INSTANCE;
    }

    private EnvironmentPrefHelper() {
        super(AppContextHolder.getApplication(), ENVIRONMENT_PREFS);
    }

    /**
     * Records the time on the first call that finds no stored value, then returns that same value
     * on every later call. The value is in epoch seconds, so comparing it with getLastRunTime
     * needs a unit conversion.
     */
    public long getFirstRunTime() {
        final SharedPreferences preferences = getSharedPreferences();
        long firstRunTime = preferences.getLong(PREFS_KEY_FIRST_RUN_TIME, 0);
        if (firstRunTime == 0) {
            firstRunTime = System.currentTimeMillis() / 1000;
            preferences.edit().putLong(PREFS_KEY_FIRST_RUN_TIME, firstRunTime).apply();
        }
        return firstRunTime;
    }

    public long getFirstPlayTime() {
        final SharedPreferences preferences = getSharedPreferences();
        // Returns -1 until setFirstPlayTime has stored a value.
        return preferences.getLong(PREFS_KEY_FIRST_PLAY_TIME, -1);
    }

    public void setFirstPlayTime(long time) {
        getSharedPreferences().edit().putLong(PREFS_KEY_FIRST_PLAY_TIME, time).apply();
    }

    public long getLastRunTime() {
        final SharedPreferences preferences = getSharedPreferences();
        return preferences.getLong(PREFS_KEY_LAST_RUN_TIME, 0);
    }

    /**
     * Gives whole seconds since the stored last run time, or 0 when none is stored or the clock
     * reads earlier than it. For example, last run 1,000,000 ms and now 1,065,500 ms gives 65.
     */
    public long getLastRunTimeDelta() {
        try {
            final long nowMills = System.currentTimeMillis();
            final long lastRunTimeMills = getLastRunTime();
            if (0 != lastRunTimeMills) {
                if (nowMills >= lastRunTimeMills) {
                    return (nowMills - lastRunTimeMills) / 1000;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void setLastRunTime() {
        getSharedPreferences().edit().putLong(PREFS_KEY_LAST_RUN_TIME, System.currentTimeMillis()).apply();
    }

    public String getBuvid() {
        return getSharedPreferences().getString(PREFS_KEY_BUVID, "");
    }

    public void setBuvid(String buvid) {
        getSharedPreferences().edit().putString(PREFS_KEY_BUVID, buvid).apply();
    }

    public void setAppCoexistTime(long mills) {
        getSharedPreferences().edit().putLong(PREFS_KEY_APP_COEXIST_TIME, mills).apply();
    }

    public long getAppCoexistTime() {
        return getSharedPreferences().getLong(PREFS_KEY_APP_COEXIST_TIME, 0);
    }

    public String getChannelName() {
        return getSharedPreferences().getString(PREFS_KEY_APP_CHANNEL, null);
    }

    public synchronized void setChannelName(String channelName) {
        getSharedPreferences().edit().putString(PREFS_KEY_APP_CHANNEL, channelName).apply();
    }


    /**
     * 是否今天首次app共存
     * @return  boolean
     */
    public boolean isTodayFirstAppCoexist() {
        long lastAppCoexistTime = getAppCoexistTime();
        // True when no coexist time was ever stored or the stored one is not today.
        // DateUtils.isToday reads it as epoch milliseconds, matching setAppCoexistTime.
        return 0 == lastAppCoexistTime || !DateUtils.isToday(lastAppCoexistTime);
    }
}

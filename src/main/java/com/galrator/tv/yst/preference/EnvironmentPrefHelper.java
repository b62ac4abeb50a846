/*
 * Keeps app environment values in the "environment_prefs" shared preferences file: first run and
 * first play times, last run time, channel name, device identifiers, first installed version, an
 * install flag and the last app-coexistence check time. Each getter reads one key with a default
 * that marks it as never stored, and each setter writes one key with apply(), so the write is
 * queued and not finished when the method returns. The values only mean something as pairs:
 * setLastRunTime feeds getLastRunTimeDelta, setAppCoexistTime feeds isTodayFirstAppCoexist, and
 * setInstalled feeds isInstalled.
 */
package com.galrator.tv.yst.preference;

import android.text.format.DateUtils;

import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;

public final class EnvironmentPrefHelper extends SharedPreferencesHelper {

    // <editor-fold desc="PRIVATE">
    long getFirstRunTime() {
        return getSharedPreferences().getLong("first_run_time", 0);
    }

    void setFirstRunTime(long time) {
        getSharedPreferences().edit().putLong("first_run_time", time).apply();
    }
    // </editor-fold>

    // <editor-fold desc="PUBLIC">
    public long getFirstPlayTime() {
        // The -1 default tells apart "never stored" from any time that setFirstPlayTime has
        // written.
        return getSharedPreferences().getLong("first_play_time", -1);
    }

    public long getLastRunTimeDelta() {
        try {
            long curTime = System.currentTimeMillis();
            long lastRunTime = this.getLastRunTime();
            // A value of 0 means no run was ever recorded, and a clock that moved backwards would
            // give a negative result, so both cases return 0. Example: last run at 10,000 ms and
            // now 75,500 ms gives 65,500 / 1000 = 65 seconds, with integer division dropping the
            // remainder.
            if (0 != lastRunTime && curTime >= lastRunTime) {
                return (curTime - lastRunTime) / 1000;
            } else {
                return 0;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public boolean isTodayFirstAppCoexist() {
        long lastTime = getAppCoexistTime();
        // True when no time was ever stored, or when the stored time is not on the current day in
        // the device's local time zone.
        return lastTime == 0 || !DateUtils.isToday(lastTime);
    }

    public synchronized void setChannelName(String channelName) {
        getSharedPreferences().edit().putString("channel_id", channelName).apply();
    }

    public void setFirstPlayTime(long time) {
        getSharedPreferences().edit().putLong("first_play_time", time).apply();
    }

    public void setLastRunTime() {
        // Stores the wall-clock time in milliseconds, which getLastRunTimeDelta later reads back.
        getSharedPreferences().edit().putLong("last_run_time", System.currentTimeMillis()).apply();
    }
    // </editor-fold>

    private EnvironmentPrefHelper() {
        super(BiliContext.application(), "environment_prefs", true);
    }

    public static EnvironmentPrefHelper getInstance() {
        // Every call builds a new helper, so separate callers share state only through the
        // preferences file.
        return new EnvironmentPrefHelper();
    }

    public String getAndroidId() {
        return getSharedPreferences().getString("first_install_android_id", "");
    }

    // <editor-fold desc="检测共存">

    public long getAppCoexistTime() {
        return getSharedPreferences().getLong("app_coexist_time", 0);
    }
    // </editor-fold>

    public String getBuvid() {
        return getSharedPreferences().getString("buvid", "");
    }

    public String getChannelName() {
        // Returns null when unset, while the other string getters return an empty string.
        return getSharedPreferences().getString("channel_id", null);
    }

    public int getFirstInstallVersion() {
        return getSharedPreferences().getInt("first_install_version", 0);
    }

    public String getGuid() {
        return getSharedPreferences().getString("guid", "");
    }

    public String getImei() {
        return getSharedPreferences().getString("first_install_imei", "");
    }

    public long getLastRunTime() {
        return getSharedPreferences().getLong("last_run_time", 0);
    }

    public boolean isInstalled() {
        final int installed = getSharedPreferences().getInt("installed", 0);
        // Any stored value above 0 counts as installed; setInstalled writes 1.
        return installed > 0;
    }


    public void setAndroidId(String first_install_android_id) {
        getSharedPreferences().edit().putString("first_install_android_id", first_install_android_id).apply();
    }

    public void setAppCoexistTime(long currentTimeMillis) {
        getSharedPreferences().edit().putLong("app_coexist_time", currentTimeMillis).apply();
    }

    public void setBuvid(String buvid) {
        getSharedPreferences().edit().putString("buvid", buvid).apply();
    }

    public void setFirstInstallVersion(int version) {
        getSharedPreferences().edit().putInt("first_install_version", version).apply();
    }

    public void setGuid(String guid) {
        getSharedPreferences().edit().putString("guid", guid).apply();
    }

    public void setImei(String imei) {
        getSharedPreferences().edit().putString("first_install_imei", imei).apply();
    }

    public void setInstalled() {
        getSharedPreferences().edit().putInt("installed", 1).apply();
    }
}

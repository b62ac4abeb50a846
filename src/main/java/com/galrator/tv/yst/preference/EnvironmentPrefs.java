/*
 * Typed getters and setters over the preference file "environment_prefs", opened through
 * SharedPreferencesHelper with the application context. Missing keys yield defaults: an empty
 * string for text, 0 for the version, the first-run, last-run and installed values, and -1 for the
 * first play time; EnvironmentManager reads 0 and empty as "unset". Every write goes through
 * apply(), which updates the in-memory values at once and writes to disk later.
 */
package com.galrator.tv.yst.preference;

import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;

public final class EnvironmentPrefs extends SharedPreferencesHelper {

    private EnvironmentPrefs() {
        super(BiliContext.application(), "environment_prefs", true);
    }

    public static EnvironmentPrefs create() {
        return new EnvironmentPrefs();
    }

    public String getFirstInstallAndroidId() {
        return getSharedPreferences().getString("first_install_android_id", "");
    }

    public String getBuvid() {
        return getSharedPreferences().getString("buvid", "");
    }

    /**
     * 0 is returned when the key is absent; EnvironmentManager treats it as "no version recorded".
     */
    public int getFirstInstallVersion() {
        return getSharedPreferences().getInt("first_install_version", 0);
    }

    public String getGuid() {
        return getSharedPreferences().getString("guid", "");
    }

    public String getFirstInstallImei() {
        return getSharedPreferences().getString("first_install_imei", "");
    }

    public void setFirstInstallAndroidId(String androidId) {
        getSharedPreferences().edit().putString("first_install_android_id", androidId).apply();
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

    public void setFirstInstallImei(String imei) {
        getSharedPreferences().edit().putString("first_install_imei", imei).apply();
    }

    /**
     * Package-private, so only classes in this package read or write it; EnvironmentManager stores
     * it in seconds.
     */
    long getFirstRunTime() {
        return getSharedPreferences().getLong("first_run_time", 0L);
    }

    void setFirstRunTime(long timeStamp) {
        getSharedPreferences().edit().putLong("first_run_time", timeStamp).apply();
    }

    /**
     * -1 rather than 0 marks "never recorded", so a stored 0 stays distinguishable.
     */
    public long getFirstPlayTime() {
        return getSharedPreferences().getLong("first_play_time", -1L);
    }

    public void setFirstPlayTime(long timeStamp) {
        getSharedPreferences().edit().putLong("first_play_time", timeStamp).apply();
    }

    /**
     * Both times are in milliseconds. Returns 0 when no last run is stored or when the clock is
     * earlier than the stored time; otherwise the difference is truncated to whole seconds, e.g.
     * 90,500 ms gives 90. Any exception also yields 0.
     */
    public long getSecondsSinceLastRun() {
        try {
            long cCurTime = System.currentTimeMillis();
            long cLastRunningTime = getLastRunTime();
            if (0L != cLastRunningTime && cCurTime >= cLastRunningTime) {
                return (cCurTime - cLastRunningTime) / 1000L;
            }
        } catch (Exception e) {

        }
        return 0L;
    }

    public long getLastRunTime() {
        return getSharedPreferences().getLong("last_run_time", 0L);
    }

    /**
     * Stores the current time in milliseconds, unlike first_run_time, which EnvironmentManager
     * keeps in seconds.
     */
    public void setLastRunTime() {
        getSharedPreferences().edit().putLong("last_run_time", System.currentTimeMillis()).apply();
    }

    /**
     * Stored as an int, so any positive value counts as installed; markInstalled writes 1.
     */
    public boolean isInstalled() {
        return getSharedPreferences().getInt("installed", 0) > 0;
    }

    public void markInstalled() {
        getSharedPreferences().edit().putInt("installed", 1).apply();
    }
}

/*
 * Stores device and install identity values and run timestamps as typed keys in the preferences
 * named environment_prefs. The helper keeps no fields of its own, so every object from getInstance
 * reads and writes that same named store. Getters return a fixed default when a key was never
 * written. Setters use apply, so the next read sees the new value at once while the disk write
 * happens later. The two derived queries, getLastRunTimeDelta and isTodayFirstAppCoexist, compare
 * stored times with the current clock.
 */
package com.bilibili.lib.biliid.internal.storage.prefs;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;

public final class EnvironmentPrefHelper extends SharedPreferencesHelper {
    private EnvironmentPrefHelper() {
        super(BiliContext.application(), "environment_prefs", true);
    }

    public static EnvironmentPrefHelper getInstance() {
        // This is not a cached singleton: each call builds a new helper over the same named store,
        // so all state lives in the preferences and none in the object.
        return new EnvironmentPrefHelper();
    }

    public String getAndroidId() {
        // An empty string, not null, means no Android ID was ever saved; the same holds for the
        // other string getters except getChannelName.
        return getSharedPreferences().getString("first_install_android_id", "");
    }

    public void setAndroidId(String androidId) {
        getSharedPreferences().edit().putString("first_install_android_id", androidId).apply();
    }

    public String getImei() {
        return getSharedPreferences().getString("first_install_imei", "");
    }

    public void setImei(String imei) {
        getSharedPreferences().edit().putString("first_install_imei", imei).apply();
    }

    public void setFirstInstallVersion(int version) {
        getSharedPreferences().edit().putInt("first_install_version", version).apply();
    }

    public int getFirstInstallVersion() {
        return getSharedPreferences().getInt("first_install_version", 0);
    }

    public long getFirstPlayTime() {
        // Unlike the other times here, an unset first play time reads as -1, so a stored 0 can be
        // told apart from never set.
        return getSharedPreferences().getLong("first_play_time", -1);
    }

    public void setFirstPlayTime(long time) {
        getSharedPreferences().edit().putLong("first_play_time", time).apply();
    }

    public long getAppCoexistTime() {
        return getSharedPreferences().getLong("app_coexist_time", 0);
    }

    public void setAppCoexistTime(long time) {
        getSharedPreferences().edit().putLong("app_coexist_time", time).apply();
    }

    public String getGuid() {
        return getSharedPreferences().getString("guid", "");
    }

    public void setGuid(String guid) {
        getSharedPreferences().edit().putString("guid", guid).apply();
    }

    public String getBuvid() {
        return getSharedPreferences().getString("buvid", "");
    }

    public void setBuvid(String buvid) {
        getSharedPreferences().edit().putString("buvid", buvid).apply();
    }

    public String getBuvidBackup() {
        return getSharedPreferences().getString("buvid.backup", "");
    }

    public void setBuvidBackup(String buvidBackup) {
        getSharedPreferences().edit().putString("buvid.backup", buvidBackup).apply();
    }

    public String getBuvid2() {
        return getSharedPreferences().getString("buvid2", "");
    }

    public void setBuvid2(String buvid2) {
        getSharedPreferences().edit().putString("buvid2", buvid2).apply();
    }

    @NonNull
    public String getBuvidLocal() {
        return getSharedPreferences().getString("buvid_local", "");
    }

    public void setBuvidLocal(@NonNull String buvid){
        getSharedPreferences().edit().putString("buvid_local", buvid).apply();
    }

    @NonNull
    public String getBuvidServer() {
        return getSharedPreferences().getString("buvid_server", "");
    }

    public void setBuvidServer(@NonNull String buvid){
        getSharedPreferences().edit().putString("buvid_server", buvid).apply();
    }

    public boolean isInstalled() {
        // The flag is stored as an int: setInstalled writes 1, any positive value counts as
        // installed, and a missing key reads as 0.
        return getSharedPreferences().getInt("installed", 0) > 0;
    }

    public void setInstalled() {
        getSharedPreferences().edit().putInt("installed", 1).apply();
    }

    public long getFirstRunTimeFromPrefs() {
        return getSharedPreferences().getLong("first_run_time", 0);
    }

    public void saveFirstRunTimeToPrefs(long firstRunTime) {
        getSharedPreferences().edit().putLong("first_run_time", firstRunTime).apply();
    }

    public long getLastRunTime() {
        return getSharedPreferences().getLong("last_run_time", 0);
    }

    public void setLastRunTime() {
        // Records the wall-clock time of this call in milliseconds, which getLastRunTimeDelta
        // later measures from.
        getSharedPreferences().edit().putLong("last_run_time", System.currentTimeMillis()).apply();
    }

    public long getLastRunTimeDelta() {
        try {
            long timeNow = System.currentTimeMillis();
            long lastTime = getLastRunTime();
            // Returns 0 when no time was ever stored or the clock now reads earlier than the
            // stored time. Otherwise the gap is in whole seconds, truncated: stored 4,500 ms and
            // now 10,000 ms give 5,500 ms, which yields 5.
            if (0 != lastTime && timeNow >= lastTime) {
                return (timeNow - lastTime) / 1000;
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    public boolean isTodayFirstAppCoexist() {
        final long lastDetectAppTime = getAppCoexistTime();
        // True when no coexist time was saved, or when the saved time falls on a day other than
        // today in the device's current time zone; a time saved earlier today gives false.
        return lastDetectAppTime == 0 || !DateUtils.isToday(lastDetectAppTime);
    }

    @Nullable
    public String getChannelName() {
        // The default here is null rather than an empty string, so callers can tell an unset
        // channel apart.
        return getSharedPreferences().getString("channel_id", null);
    }

    public synchronized void setChannelName(String channelName) {
        getSharedPreferences().edit().putString("channel_id", channelName).apply();
    }
}

/*
 * Typed getters and setters over one shared-preferences file, "environment_prefs", with a fixed
 * string key for each identifier and each piece of first-install data. A getter returns "", 0 or
 * 0L when its key is absent. Every setter writes through apply, which commits to disk in the
 * background while later reads see the new value at once.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.base.BiliContext;
import com.bilibili.base.SharedPreferencesHelper;

public final class EnvironmentPrefs extends SharedPreferencesHelper {

    /**
     * The constructor is private, so instances come only from create(). The superclass gets the
     * application context, the file name and true.
     */
    private EnvironmentPrefs() {
        super(BiliContext.application(), "environment_prefs", true);
    }

    /**
     * Returns a new wrapper on each call rather than a shared instance.
     */
    public static EnvironmentPrefs create() {
        return new EnvironmentPrefs();
    }

    public String getFirstInstallAndroidId() {
        return getSharedPreferences().getString("first_install_android_id", "");
    }

    public String getBuvid() {
        return getSharedPreferences().getString("buvid", "");
    }

    public String getBuvid2() {
        return getSharedPreferences().getString("buvid2", "");
    }

    /**
     * This key is spelled with a dot, "buvid.backup"; the getter and setter must use the same
     * exact string.
     */
    public String getBuvidBackup() {
        return getSharedPreferences().getString("buvid.backup", "");
    }

    public @NonNull String getBuvidLocal() {
        return getSharedPreferences().getString("buvid_local", "");
    }

    public @NonNull String getBuvidServer() {
        return getSharedPreferences().getString("buvid_server", "");
    }

    public int getFirstInstallVersion() {
        return getSharedPreferences().getInt("first_install_version", 0);
    }

    public String getGuid() {
        return getSharedPreferences().getString("guid", "");
    }

    public String getFirstInstallImei() {
        return getSharedPreferences().getString("first_install_imei", "");
    }

    /**
     * Installed means a stored int above 0. markInstalled writes 1, and an absent key reads as 0,
     * so a new file reports false.
     */
    public boolean isInstalled() {
        return getSharedPreferences().getInt("installed", 0) > 0;
    }

    public void setFirstInstallAndroidId(String val) {
        getSharedPreferences().edit().putString("first_install_android_id", val).apply();
    }

    public void setBuvid(String val) {
        getSharedPreferences().edit().putString("buvid", val).apply();
    }

    public void setBuvid2(String val) {
        getSharedPreferences().edit().putString("buvid2", val).apply();
    }

    public void setBuvidBackup(String val) {
        getSharedPreferences().edit().putString("buvid.backup", val).apply();
    }

    public void setBuvidLocal(@NonNull String val) {
        getSharedPreferences().edit().putString("buvid_local", val).apply();
    }

    public void setBuvidServer(@NonNull String val) {
        getSharedPreferences().edit().putString("buvid_server", val).apply();
    }

    public void setFirstInstallVersion(int val) {
        getSharedPreferences().edit().putInt("first_install_version", val).apply();
    }

    public void setGuid(String val) {
        getSharedPreferences().edit().putString("guid", val).apply();
    }

    public void setFirstInstallImei(String val) {
        getSharedPreferences().edit().putString("first_install_imei", val).apply();
    }

    public void markInstalled() {
        getSharedPreferences().edit().putInt("installed", 1).apply();
    }

    /**
     * Reads 0L until setFirstRunTime has stored a value, so 0 means no time has been recorded.
     */
    public long getFirstRunTime() {
        return getSharedPreferences().getLong("first_run_time", 0L);
    }

    public void setFirstRunTime(long val) {
        getSharedPreferences().edit().putLong("first_run_time", val).apply();
    }
}

/*
 * Keeps device identifiers and first-install facts in two stores, local preferences and
 * EnvPersistence, and copies values between them on every read. Each getter checks the local store
 * first; a value found there is handed to EnvPersistence and returned, otherwise EnvPersistence's
 * value is read and, if non-empty, written back locally. Only the first-install version, the
 * first-run time and the guid get a fresh value when both stores are empty, and it is written
 * through the matching setter. Every setter writes both stores. The prefs field is created on
 * first use by getPrefs, and the class itself is a lazily built singleton.
 */
package com.galrator.tv.yst.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.core.EnvPersistence;

import com.bilibili.lib.foundation.Foundation;

import java.util.UUID;

public class EnvironmentManager {

    private EnvironmentPrefs prefs;

    /**
     * No ID is made here: when both stores are empty, EnvPersistence's value is returned as it is,
     * so callers can get an empty or null result. getBuvid and getImei follow the same pattern.
     */
    public String getAndroidId() {
        String androidId = getPrefs().getFirstInstallAndroidId();
        if(!TextUtils.isEmpty(androidId)) {
            // Writing the local value back on every hit lets EnvPersistence be refilled when only
            // the local store still holds it.
            EnvPersistence.persistAndroidId(androidId);
            return androidId;
        }
        String readAndroidId = EnvPersistence.readAndroidId();
        if(!TextUtils.isEmpty(readAndroidId)) {
            getPrefs().setFirstInstallAndroidId(readAndroidId);
        }
        return readAndroidId;
    }

    public String getBuvid() {
        String buvid = getPrefs().getBuvid();
        if(!TextUtils.isEmpty(buvid)) {
            EnvPersistence.persistBuvid(buvid);
            return buvid;
        }
        String readBuvid = EnvPersistence.readBuvid();
        if(!TextUtils.isEmpty(readBuvid)) {
            getPrefs().setBuvid(readBuvid);
        }
        return readBuvid;
    }

    /**
     * This value lives in the context's default shared preferences under its own key, not in
     * EnvironmentPrefs, so setDid must use the same key and file.
     */
    public String getDid(Context ctx) {
        String did;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String deviceNo = prefs.getString("persist.c.bl.did", null);
        if (!TextUtils.isEmpty(deviceNo)) {
            EnvPersistence.persistDid(deviceNo);
            did = deviceNo;
        } else {
            did = EnvPersistence.readDid();
            if(!TextUtils.isEmpty(did)) {
                prefs.edit().putString("persist.c.bl.did", did).apply();
            }
        }
        return did;
    }

    /**
     * Zero is the unset marker in both stores. Example: local 0, persisted 0, app version code
     * 120, so 120 is written to both stores and returned, and the next call returns 120 from the
     * local store.
     */
    public int getFirstInstallVersion() {
        int firstInstallVersion = getPrefs().getFirstInstallVersion();
        if(0 != firstInstallVersion) {
            EnvPersistence.persistFirstInstallVersion(firstInstallVersion);
            return firstInstallVersion;
        }
        int readFirstInstallVersion = EnvPersistence.readFirstInstallVersion();
        if(0 != readFirstInstallVersion) {
            getPrefs().setFirstInstallVersion(readFirstInstallVersion);
            firstInstallVersion = readFirstInstallVersion;
        } else {
            firstInstallVersion = Foundation.instance().getApps().getVersionCode();
            setFirstInstallVersion(firstInstallVersion);
        }
        return firstInstallVersion;
    }

    public long getFirstRunTime() {
        long appFirstRunTime = getPrefs().getFirstRunTime();
        if(0 != appFirstRunTime) {
            EnvPersistence.persistFirstRunTime(appFirstRunTime);
            return appFirstRunTime;
        }
        long readFirstRunTime = EnvPersistence.readFirstRunTime();
        if (0 != readFirstRunTime) {
            getPrefs().setFirstRunTime(readFirstRunTime);
            appFirstRunTime = readFirstRunTime;
        } else {
            // Stored in seconds, e.g. 5,999 ms becomes 5. The last-run time in EnvironmentPrefs is
            // kept in milliseconds, so the two cannot be compared without converting.
            appFirstRunTime = (System.currentTimeMillis() / 1000L);
            setFirstRunTime(appFirstRunTime);
        }
        return appFirstRunTime;
    }

    public String getGuid() {
        String guid = getPrefs().getGuid();
        if(!TextUtils.isEmpty(guid)) {
            EnvPersistence.persistGuid(guid);
            return guid;
        }
        String readGuid = EnvPersistence.readGuid();
        if (!TextUtils.isEmpty(readGuid)) {
            getPrefs().setGuid(readGuid);
            return readGuid;
        }
        // Reached only when both stores are empty; writing through setGuid makes later calls
        // return this same UUID instead of a new one.
        String randomUuid = UUID.randomUUID().toString();
        setGuid(randomUuid);
        return randomUuid;
    }

    public String getImei() {
        String imei = getPrefs().getFirstInstallImei();
        if(!TextUtils.isEmpty(imei)) {
            EnvPersistence.persistImei(imei);
            return imei;
        }
        String readImei = EnvPersistence.readImei();
        if(!TextUtils.isEmpty(readImei)) {
            getPrefs().setFirstInstallImei(readImei);
        }
        return readImei;
    }

    private EnvironmentPrefs getPrefs() {
        if(null == prefs) {
            prefs = EnvironmentPrefs.create();
        }
        return prefs;
    }

    /**
     * Returns true only when neither the local flag nor EnvPersistence's legacy record exists.
     * Returning true does not set the flag, so calls keep returning true until markInstalled is
     * called on the prefs.
     */
    public boolean isNewInstall() {
        if(getPrefs().isInstalled()) {
            // 当前数据已经标记安装
            return false;
        }
        if(EnvPersistence.hasLegacyInstall()) {
            // 在之前的版本有记录安装
            getPrefs().markInstalled();
            return false;
        }
        return true;
    }

    public static void init() {
        EnvPersistence.init();
    }

    public static void save() {
        EnvPersistence.save();
    }

    /**
     * Setters write the local store first, then EnvPersistence; values are not checked, so an
     * empty or null argument is stored as given.
     */
    public void setAndroidId(String androidId) {
        getPrefs().setFirstInstallAndroidId(androidId);
        EnvPersistence.persistAndroidId(androidId);
    }

    public void setBuvid(String buvid) {
        getPrefs().setBuvid(buvid);
        EnvPersistence.persistBuvid(buvid);
    }

    /**
     * Uses the same default preferences and key that getDid reads.
     */
    public void setDid(String did, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefs.edit().putString("persist.c.bl.did", did).apply();
        EnvPersistence.persistDid(did);
    }

    public void setFirstInstallVersion(int version) {
        getPrefs().setFirstInstallVersion(version);
        EnvPersistence.persistFirstInstallVersion(version);
    }

    public void setFirstRunTime(long timeStamp) {
        getPrefs().setFirstRunTime(timeStamp);
        EnvPersistence.persistFirstRunTime(timeStamp);
    }

    public void setGuid(String guid) {
        getPrefs().setGuid(guid);
        EnvPersistence.persistGuid(guid);
    }

    public void setImei(String imei) {
        getPrefs().setFirstInstallImei(imei);
        EnvPersistence.persistImei(imei);
    }

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed object
     * once another thread has published it.
     */
    private static volatile EnvironmentManager instance = null;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first one from each creating an
     * instance.
     */
    public static EnvironmentManager getInstance() {
        if (null == instance) {
            synchronized(EnvironmentManager.class) {
                if (null == instance) {
                    instance = new EnvironmentManager();
                }
            }
        }
        return instance;
    }

    private EnvironmentManager() {
    }
}

package com.bilibili.lib.biliid.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bilibili.lib.biliid.internal.storage.prefs.EnvironmentPrefHelper;

import java.util.UUID;

/**
 * The device's ids and install facts, kept in the "environment_prefs" preferences: buvid (with its
 * backup and the buvid2 of the newer scheme), guid, did, android id, imei, first run time and
 * whether this run is the first one after install.
 */
public final class EnvironmentManager {

    private static final String KEY_DID = "persist.c.bl.did";

    private static volatile EnvironmentManager instance;

    private final EnvironmentPrefHelper prefs = EnvironmentPrefHelper.getInstance();
    private boolean firstStart;

    private EnvironmentManager() {
    }

    public static EnvironmentManager getInstance() {
        if (instance == null) {
            synchronized (EnvironmentManager.class) {
                if (instance == null) {
                    instance = new EnvironmentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called once at start: notes whether this is the first run after install (marking the install
     * for later runs) and records the first run time and the guid.
     */
    public static void init() {
        EnvironmentManager manager = getInstance();
        synchronized (manager) {
            manager.firstStart = !manager.prefs.isInstalled();
            if (manager.firstStart) {
                manager.prefs.setInstalled();
            }
        }
        manager.getFirstRunTime();
        manager.getGuid();
        manager.prefs.setLastRunTime();
    }

    /** True in the first run after install (known after {@link #init()}). */
    public synchronized boolean isFirstStart() {
        return firstStart;
    }

    public String getBuvid() {
        return prefs.getBuvid();
    }

    /** Stores the buvid and keeps it as the backup too. */
    public void setBuvid(String buvid) {
        prefs.setBuvid(buvid);
        if (!TextUtils.isEmpty(buvid)) {
            prefs.setBuvidBackup(buvid);
        }
    }

    public String getBuvidBackup() {
        return prefs.getBuvidBackup();
    }

    public String getBuvid2() {
        return prefs.getBuvid2();
    }

    public void setBuvid2(String buvid2) {
        prefs.setBuvid2(buvid2);
    }

    /** The fingerprint computed on this device (BuvidFingerprint); empty until computed. */
    public String getBuvidLocal() {
        return prefs.getBuvidLocal();
    }

    public void setBuvidLocal(String buvidLocal) {
        prefs.setBuvidLocal(buvidLocal);
    }

    /** The fingerprint the server answered for this device; empty until synced. */
    public String getBuvidServer() {
        return prefs.getBuvidServer();
    }

    public void setBuvidServer(String buvidServer) {
        prefs.setBuvidServer(buvidServer);
    }

    /** Forgets the buvid and its backup, so that a new one is made. */
    public void resetBuvid() {
        prefs.setBuvid("");
        prefs.setBuvidBackup("");
    }

    /** Forgets every stored buvid: the buvid, its backup, buvid2 and the local and server ones. */
    public void clear() {
        resetBuvid();
        prefs.setBuvid2("");
        prefs.setBuvidLocal("");
        prefs.setBuvidServer("");
    }

    /** The guid of this install, made (a random UUID) the first time it is asked for. */
    public synchronized String getGuid() {
        String guid = prefs.getGuid();
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            prefs.setGuid(guid);
        }
        return guid;
    }

    public String getImei() {
        return prefs.getImei();
    }

    public void setImei(String imei) {
        prefs.setImei(imei);
    }

    public String getAndroidId() {
        return prefs.getAndroidId();
    }

    public void setAndroidId(String androidId) {
        prefs.setAndroidId(androidId);
    }

    /** The device id kept in the default preferences, or null when none was stored. */
    public String getDid(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_DID, null);
    }

    public void setDid(String did, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(KEY_DID, did).apply();
    }

    /** Time of the first run, in seconds since the epoch; recorded the first time it is asked for. */
    public synchronized long getFirstRunTime() {
        long firstRunTime = prefs.getFirstRunTimeFromPrefs();
        if (firstRunTime == 0) {
            firstRunTime = System.currentTimeMillis() / 1000L;
            prefs.saveFirstRunTimeToPrefs(firstRunTime);
        }
        return firstRunTime;
    }
}

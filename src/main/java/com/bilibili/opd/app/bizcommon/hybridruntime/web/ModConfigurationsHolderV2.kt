/*
 * Singleton that controls the "feOffline" offline web package. `preload` checks, in order, the
 * offline AB flag, the stored allow-time window and `isLoaded`. It then runs `load`, which reads
 * the pool into `config` on a background task when the resource client is ready. On success,
 * `update` subscribes `modObserver` to the pool once and requests an update, and only after that
 * is `isLoaded` set. `onVersionChange` removes a mod's entries on a handler thread. The allowed
 * time areas and the offline version are stored in one BLKV store.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.content.Context
import android.util.Log
import app.core.ModResourceUpdateObserver
import bolts.Task
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.str2AllowTime
import java.util.Collections
import tv.danmaku.android.log.BLog

object ModConfigurationsHolderV2 {

    const val TAG = "ModResourceInterceptor"
    const val OFFLINE_SP_NAME = "offlineSpName"
    private const val OFFLINE_SP_KEY_ALLOW_TIME_AREA = "offlineSpKeyAllowArea"
    private const val OFFLINE_SP_KEY_VERSION = "offlineSpKeyVersion"

    @JvmField
    var isLoaded = false
    @JvmField
    val config = ModResourceEntryStore()
    @JvmField
    var hasSubscribed = false
    @JvmField
    val modObserver = ModResourceUpdateObserver()
    /**
     * The AB value is read once per process; later config changes go unseen until restart.
     */
    private val offlineEnabled = lazy {
        ConfigManager.ab().get("web_offline_package") == true
    }

    private fun isOfflineEnabled() = offlineEnabled.value

    private fun loadFeOfflineConfig(context: Context) {
        // When the client is not initialised nothing is reloaded, and `toEntries` then returns
        // whatever `config.entries` already holds.
        if (ModResourceClient.getInstance().isInitFinish(context)) {
            config.setResourcePool(ModResourceClient.getInstance().get(context, "feOffline"))
            config.reloadEntries()
        }
    }

    /**
     * A faulted load yields an empty list; otherwise the caller gets a read-only view of
     * `config.entries`, not a copy.
     */
    private fun toEntries(task: Task<Unit>): List<CacheEntryV2> {
        return if (task.isFaulted) {
            Log.w(TAG, "error loading entries", task.error)
            emptyList<CacheEntryV2>()
        } else {
            Collections.unmodifiableList(config.entries)
        }
    }

    private fun isAllowedByTime(): Boolean {
        val allowAreas = getAllowAreas()
        val list = allowAreas.str2AllowTime()
        return ModeTaskScheduler.requestPermission(list)
    }

    fun load(context: Context): Task<List<CacheEntryV2>> {
        return Task.callInBackground { loadFeOfflineConfig(context) }
            .continueWith { this.toEntries(it) }
    }

    fun preload(context: Context) {
        // Preload scheduling is started independently of the offline switch checked below.
        if (ConfigManager.ab().get("yst.h5_preload") == true) {
            ModeTaskScheduler.start(context)
        } else {
            BLog.w(TAG, "h5_preload close")
        }
        BLog.i(TAG, "enable offline " + isOfflineEnabled())
        if (!isOfflineEnabled()) return
        if (!isAllowedByTime()) {
            BLog.i(TAG, "preload canceled! The current time is not allowed")
            return
        }
        // `isLoaded` becomes true only in `onLoaded`, after the background load, so calls made
        // before then also pass here.
        if (isLoaded) return
        // `continueWith` turns a failed load into an empty list rather than a faulted task, so
        // `onLoaded` runs even after a load error.
        load(context).onSuccess { task ->
            this.onLoaded(context, task)
            return@onSuccess
        }
    }

    private fun onLoaded(context: Context, task: Task<*>) {
        update(context)
        isLoaded = true
    }

    fun getAllowAreas(): String {
        val blSharedPreferences =
            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), OFFLINE_SP_NAME)
        // Returns "" when nothing has been saved, which is what `str2AllowTime` then receives.
        return blSharedPreferences.get(OFFLINE_SP_KEY_ALLOW_TIME_AREA, "") ?: ""
    }


    fun saveAllowAreas(allowTimes: String) {
        val blSharedPreferences =
            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), OFFLINE_SP_NAME)
        blSharedPreferences.edit().putString(OFFLINE_SP_KEY_ALLOW_TIME_AREA, allowTimes).apply()
    }

    fun getVersion(): String? {
        val blSharedPreferences =
            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), OFFLINE_SP_NAME)
        // Returns "" rather than null when no version has been saved.
        return blSharedPreferences.get(OFFLINE_SP_KEY_VERSION, "")
    }

    fun saveVersion(offlineVersion: String) {
        val blSharedPreferences =
            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), OFFLINE_SP_NAME)
        blSharedPreferences.edit().putString(OFFLINE_SP_KEY_VERSION, offlineVersion).apply()
    }

    fun onVersionChange(poolName: String, modName: String) {
        // Posted so that the caller returns at once; the removal runs later on that handler
        // thread.
        HandlerThreads.post(2) {
            handleVersionChange(poolName, modName)
        }
    }

    private fun handleVersionChange(poolName: String, modName: String) {
        // Only changes in the "feOffline" pool drop entries; other pools are ignored.
        if (poolName == "feOffline") {
            config.removeEntriesOfMod(config.entries, modName)
        }
    }

    fun update(context: Context) {
        if (!isOfflineEnabled()) return
        // Subscribes only on the first call, so repeated updates don't register the observer
        // twice.
        if (!hasSubscribed) {
            ModResourceClient.getInstance().subscribePool("feOffline", modObserver)
            hasSubscribed = true
        }
        ModResourceClient.getInstance().updateAll(context.applicationContext, "feOffline")
    }
}

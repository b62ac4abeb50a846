/*
 * Keeps splash-ad state in one shared-preferences file: a Java-serialized, Base64-encoded ad list,
 * raw operate JSON strings, screen-off settings, a request id, boolean flags and per-ad daily
 * counters. saveSessionRefresh writes the operate strings and screen-off values that the getters
 * later read, and the operate getters parse with fastjson. Counters are stored under the MD5 of a
 * path or entry id as a JSON map from ad id to "yyyyMMdd-count", and they count as zero once the
 * stored date isn't today. screenOffFlow starts from the stored enable flag, and
 * saveSessionRefresh updates it.
 */
package com.galrator.tv.yst.util

import android.content.SharedPreferences
import android.util.Base64
import app.core.AdConfigEntity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.api.splash.SplashAdList
import com.galrator.tv.yst.api.splash.SplashOperate
import com.galrator.tv.yst.api.splash.SplashUriOperate
import com.galrator.tv.yst.support.Md5Utils
import com.galrator.tv.yst.support.TvUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import tv.danmaku.android.log.BLog

object SplashAdStore {

    /** The store itself, as callers reach it (SplashAdStore.shared.x). */
    val shared: SplashAdStore = this

    private val preferencesLazy = lazy {
        SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_ad_preference", true).sharedPreferences
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * getFlagForFile looks flags up by the file's name only, so a flag for a file must be set with
     * its bare name, not its full path.
     */
    fun setFlag(key: String) {
        preferences.edit().putBoolean(key, true).apply()
    }

    /**
     * Gives null for a null or empty path and false when no flag is stored; for example
     * "/a/b/x.png" is looked up as "x.png".
     */
    fun getFlagForFile(filePath: String?): Boolean? {
        if (filePath.isNullOrEmpty()) return null
        return preferences.getBoolean(File(filePath).name, false)
    }

    /**
     * Returns today's count only; a missing entry, unparseable JSON or an earlier date all give 0.
     */
    fun getCounter(splashPath: String, adId: Long): Int {
        val md5 = Md5Utils.encoderByMd5(splashPath)
        return readCounter(md5, adId, preferences).first
    }

    /**
     * Rewrites this ad's entry as today's date plus count+1, so "<today>-2" becomes "<today>-3"
     * and an entry from an older day restarts at "<today>-1"; other ad ids in the same map are
     * kept.
     */
    fun incrementCounter(entryId: String?, adId: Long?) {
        if (entryId.isNullOrEmpty() || adId == null) return
        val pref = preferences
        val md5 = Md5Utils.encoderByMd5(entryId)
        val (currentCount, currentMap) = readCounter(md5, adId, pref)
        val newValue = "${getTodayDate()}-${currentCount + 1}"
        // When no map was parsed, a fresh map holding only this ad replaces whatever was stored.
        val targetMap = currentMap?.apply { put(adId, newValue) } ?: hashMapOf(adId to newValue)
        pref.edit().putString(md5, JSON.toJSONString(targetMap)).apply()
    }

    /**
     * Removes the whole counter map for this path, covering every ad id in it.
     */
    fun removeEntry(splashPath: String) {
        val md5 = Md5Utils.encoderByMd5(splashPath)
        preferences.edit().remove(md5).apply()
    }

    fun loadSplashAdList(): SplashAdList? {
        val encoded = preferences.getString("splash_ad", null)
        if (encoded.isNullOrEmpty()) return null
        var bais: ByteArrayInputStream? = null
        var ois: ObjectInputStream? = null
        return try {
            // Reverses saveSplashAdList: Base64 with the same DEFAULT flag, then Java
            // deserialization; any failure, or an object of another type, yields null.
            bais = ByteArrayInputStream(Base64.decode(encoded.toByteArray(), Base64.DEFAULT))
            ois = ObjectInputStream(bais)
            ois.readObject() as? SplashAdList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            TvUtils.closeQuietly(bais)
            TvUtils.closeQuietly(ois)
        }
    }

    fun getSplashOperate(): SplashOperate? = try {
        val operateJson = preferences.getString("splash_operate", "")
        JSON.parseObject(operateJson, SplashOperate::class.java)
    } catch (e: Exception) {
        BLog.e("AdSpHelper", "getSplashOperate fail: ${e.message}")
        null
    }

    fun getSplashUriOperate(): SplashUriOperate? = try {
        val uriOperateJson = preferences.getString("uri_splash_operate", "")
        JSON.parseObject(uriOperateJson, SplashUriOperate::class.java)
    } catch (e: Exception) {
        BLog.e("AdSpHelper", "getSplashUriOperate fail: ${e.message}")
        null
    }

    fun saveSessionRefresh(data: SessionRefreshData?) {
        if (data == null) return
        val screenOffEnabled = data.screenOff?.enable ?: false
        val editor = preferences.edit()
            .putString("splash_operate", data.splashOperate)
            .putString("uri_splash_operate", data.uriSplashOperate)
            .putBoolean("enable_screen_off", screenOffEnabled)
            .putLong("screen_off_time", data.screenOff?.lightTime ?: 0L)
            .putLong("splash_show_time_out_period", data.splashShowTimeOutPeriod)
        // The ad time is written only when it is positive, so a zero or missing value keeps the
        // previous setting or the 300-second default.
        if ((data.screenOff?.time ?: 0L) > 0L) {
            editor.putLong("screen_off_ad_time", data.screenOff?.time ?: 0L)
        }
        editor.apply()
        // The flow is updated right away, while apply() writes to disk in the background.
        mutableScreenOffFlow.update { it.copy(enableScreenOff = screenOffEnabled) }
    }

    fun saveSplashAdList(list: SplashAdList?) {
        val pref = preferences
        if (list == null) {
            // Storing null under the key removes it, so loadSplashAdList then returns null.
            pref.edit().putString("splash_ad", null).apply()
            BLog.i("AdSpHelper", "saveSplashEntity clear")
            return
        }
        var baos: ByteArrayOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            oos = ObjectOutputStream(baos)
            oos.writeObject(list)
            val encoded = Base64.encode(baos.toByteArray(), Base64.DEFAULT)
            pref.edit().putString("splash_ad", String(encoded, Charsets.UTF_8)).apply()
            BLog.i("AdSpHelper", "saveSplashEntity success ids=${list.list?.map { it.id }}")
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e("AdSpHelper", "saveSplashEntity fail: ${e.message}")
        } finally {
            TvUtils.closeQuietly(baos)
            TvUtils.closeQuietly(oos)
        }
    }

    fun saveSplashRequestId(requestId: String?) {
        if (!requestId.isNullOrEmpty()) {
            preferences.edit().putString("splash_request_id", requestId).apply()
        }
    }

    /**
     * Stored in seconds and returned in milliseconds, so the default 300 becomes 300000.
     */
    fun getScreenOffAdTime(): Long = preferences.getLong("screen_off_ad_time", 300L) * 1000

    /**
     * Same conversion: the default 1800 seconds becomes 1800000 milliseconds.
     */
    fun getScreenOffTime(): Long = preferences.getLong("screen_off_time", 1800L) * 1000

    fun getSplashRequestId(): String? = preferences.getString("splash_request_id", "")

    fun getSplashShowTimeOutPeriod(): Long = preferences.getLong("splash_show_time_out_period", 1200L)

    fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }

    private val screenOffFlowLazy = lazy {
        MutableStateFlow(AdConfigEntity(isScreenOffEnabled()))
    }

    private val mutableScreenOffFlow: MutableStateFlow<AdConfigEntity>
        get() = screenOffFlowLazy.value

    /**
     * Initializing this property when the object loads forces the lazy flow and its preference
     * read, so the preferences file opens on first use of SplashAdStore.
     */
    val screenOffFlow: StateFlow<AdConfigEntity> = mutableScreenOffFlow

    private fun isScreenOffEnabled(): Boolean = preferences.getBoolean("enable_screen_off", false)

    // stored value format: "yyyyMMdd-count", keyed by ad id
    private fun readCounter(
        md5: String,
        adId: Long,
        pref: SharedPreferences
    ): Pair<Int, HashMap<Long, String>?> {
        // Returns the count together with the parsed map; the map comes back even when the count
        // is 0, so incrementCounter can add to it.
        val raw = pref.getString(md5, "")
        if (raw.isNullOrEmpty()) return 0 to null
        var map: HashMap<Long, String>? = null
        // A parse failure leaves the value null, and map stays null unless parsing succeeded.
        val valueStr = kotlin.runCatching {
            map = JSON.parseObject(raw, object : TypeReference<HashMap<Long, String>>() {})
            map?.entries?.firstOrNull { it.key == adId }?.value
        }.getOrNull()
        if (valueStr.isNullOrEmpty()) {
            return 0 to map
        }
        val delimiter = valueStr.indexOf("-")
        // No dash, or a dash in first position, means there is no usable date, so the count is 0.
        if (delimiter <= 0) return 0 to map
        val dateStr = valueStr.substring(0, delimiter)
        if (getTodayDate() != dateStr) {
            return 0 to map
        }
        // The text after the first dash is the count, so "<today>-4" gives 4.
        val clickCount = valueStr.substring(delimiter + 1, valueStr.length).toInt()
        return clickCount to map
    }

    private fun getTodayDate(): String {
        // Uses the same yyyyMMdd format as the stored prefix, so the string comparison in
        // readCounter changes result day by day.
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return formatter.format(Date())
    }
}

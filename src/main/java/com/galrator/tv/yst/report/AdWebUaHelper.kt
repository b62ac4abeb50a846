/*
 * Adds the WebView default user agent to ad report JSON under "ua_web". The agent is cached in
 * memory and in a shared preferences file, together with the app version code it was read under.
 * The first read loads the stored value and, if it is blank, posts a fetch to HandlerThreads queue
 * 2. refreshIfVersionChanged re-fetches on that queue when the stored version code differs from
 * the current one.
 */
package com.galrator.tv.yst.report

import android.content.SharedPreferences
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import com.bilibili.api.BiliConfig
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import tv.danmaku.android.log.BLog

object AdWebUaHelper {
    private const val TAG = "AdWebUaHelper"
    private const val KEY_UA_WEB = "ua_web"
    private const val FILE_STORE = "bili_ad_preference"
    private const val KEY_APP = "web_ua"
    private const val KEY_APP_V = "web_ua_version"

    private val preferencesLazy = lazy<SharedPreferences> {
        SharedPreferencesHelper(FoundationAlias.getFapp(), FILE_STORE, true).sharedPreferences
    }

    @Volatile private var cachedUserAgent: String? = null
    @Volatile private var loadAttempted = false

    private val refreshScheduled = AtomicBoolean(false)

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    @JvmStatic
    fun appendTo(json: JSONObject) {
        // Can be null on early calls while the background fetch is pending, in which case the key
        // is left out.
        val userAgent = getCachedUserAgent()
        if (!userAgent.isNullOrBlank()) {
            json.put(KEY_UA_WEB, userAgent)
        }
    }

    private fun cacheUserAgent() {
        // Skips the fetch when the installed WebView provider is disabled or cannot be checked.
        if (!isWebViewUsable()) {
            return
        }
        val userAgent = runCatching {
            WebSettings.getDefaultUserAgent(FoundationAlias.getFapp())
        }.onFailure {
            BLog.e(TAG, "getDefaultUserAgent failed: $it")
        }.getOrNull()
        // A failed or blank fetch leaves the earlier cache and stored values unchanged.
        if (userAgent.isNullOrBlank()) {
            return
        }
        cachedUserAgent = userAgent
        preferences.edit()
            .putString(KEY_APP, userAgent)
            .putInt(KEY_APP_V, BiliConfig.getBiliVersionCode())
            .apply()
    }

    private fun getCachedUserAgent(): String? {
        cachedUserAgent?.let { return it }
        if (!loadAttempted) {
            // Set before reading, so the preference load and the fetch post happen once; later
            // calls return null until cacheUserAgent stores a value.
            loadAttempted = true
            cachedUserAgent = preferences.getString(KEY_APP, null)
            if (cachedUserAgent.isNullOrBlank()) {
                HandlerThreads.post(2) {
                    refreshUserAgentNow()
                }
            }
        }
        return cachedUserAgent
    }

    private fun isWebViewUsable(): Boolean {
        // WebView.getCurrentWebViewPackage only exists from API 26, so older releases are assumed
        // usable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }
        return try {
            // A null package means no WebView provider is currently set.
            val webViewInfo = WebView.getCurrentWebViewPackage() ?: return false
            FoundationAlias.getFapp().packageManager
                .getApplicationInfo(webViewInfo.packageName, 0).enabled
        } catch (t: Throwable) {
            BLog.e(TAG, "isWebViewUsable check failed: $t")
            false
        }
    }

    @JvmStatic
    fun refreshIfVersionChanged() {
        // The flag is never reset, so at most one version check is scheduled per process.
        if (!refreshScheduled.compareAndSet(false, true)) {
            return
        }
        HandlerThreads.post(2) {
            refreshOnVersionChange()
        }
    }

    private fun refreshOnVersionChange() {
        // A missing stored version reads as 0, so it triggers a fetch unless the current code is
        // also 0.
        if (preferences.getInt(KEY_APP_V, 0) != BiliConfig.getBiliVersionCode()) {
            cacheUserAgent()
        }
    }

    private fun refreshUserAgentNow() {
        cacheUserAgent()
    }
}

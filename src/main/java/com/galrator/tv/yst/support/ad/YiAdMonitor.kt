package com.galrator.tv.yst.support.ad

import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.galrator.tv.yst.support.Md5Utils
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog
import java.io.IOException

object YiAdMonitor {

    /**
     * Null or empty lists send nothing and record nothing. A view report leaves isClick false, so
     * the te macro becomes 0.
     */
    fun report(urls: List<String>?, isClick: Boolean = false, programId: String? = null, playSecond: Long = 0) {
        urls ?: return
        if (urls.isEmpty()) {
            return
        }
        // The whole list is recorded before filtering, so URLs skipped below are still recorded.
        AdMonitorRecorder.record(urls)
        urls.forEach { url ->
            BLog.i(TAG, "report url $url")
            // startsWith("http") also admits https. Any other scheme is logged but never
            // requested.
            if (url.isNotEmpty() && url.startsWith("http")) {
                val replaced = replaceMacros(url, isClick, programId, playSecond)
                // Each URL is sent on its own, so one failing URL does not stop the rest.
                sendRequest(replaced, needRetry = true)
            }
        }
    }

    /**
     * Replace dynamic macros
     * @param url original URL
     * @param isClick whether click event (0 for view, 1 for click)
     * @param programId program ID
     * @param playSecond playback seconds (long type)
     * @return URL with macros replaced
     */
    private fun replaceMacros(url: String, isClick: Boolean, programId: String?, playSecond: Long): String {
        // Each step returns the URL unchanged when its placeholder is absent. Device lookups only
        // run for placeholders the URL actually contains.
        var result = url

        // Wired MAC address
        result = replaceWireMacHashed(result, "%mac%")      // MAC hash
        // "%mac%" is not a substring of "%mac_o%", so the hashed step leaves the original-value
        // placeholder for this line.
        result = replaceWireMac(result, "%mac_o%")           // MAC original

        // WiFi MAC address
        result = replaceWifiMacHashed(result, "%wmac%")      // WiFi MAC hash
        result = replaceWifiMac(result, "%wmac_o%")          // WiFi MAC original

        // Android ID (both boundary types)
        result = replaceAndroidId(result, "%aid%")
        // Percent and double-underscore forms are both accepted, so each value is replaced twice.
        result = replaceAndroidId(result, "__aid__")

        // Local IP address (both boundary types)
        result = replaceLocalIp(result, "%ip%")
        result = replaceLocalIp(result, "__ip__")

        // Timestamp (both boundary types)
        result = replaceTimestamp(result, "%ts%")
        result = replaceTimestamp(result, "__ts__")

        // Boolean values (both boundary types)
        result = replaceBooleanPlaceholder(result, "%te%", isClick)
        result = replaceBooleanPlaceholder(result, "__te__", isClick)

        // String values (both boundary types)
        result = replaceStringPlaceholder(result, "%prog_i%", programId)
        result = replaceStringPlaceholder(result, "__prog_i__", programId)

        // Long integer values (both boundary types)
        result = replaceLongPlaceholder(result, "%ps%", playSecond)
        result = replaceLongPlaceholder(result, "__ps__", playSecond)

        return result
    }

    /**
     * Replace wired MAC address hashed placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %mac%)
     * @return URL with placeholder replaced
     */
    private fun replaceWireMacHashed(url: String, placeholder: String): String {
        // Matching ignores case, so "%MAC%" is also found and replaced.
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val wireMac = HwIdHelper.getWireMacAddr()
        // With no wired MAC the placeholder stays literally in the URL; it is not blanked.
        return if (wireMac.isNullOrEmpty()) {
            url
        } else {
            val hashedMac = hashMacAddress(wireMac)
            url.replace(placeholder, hashedMac, ignoreCase = true)
        }
    }

    /**
     * Replace wired MAC address placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %mac_o%)
     * @return URL with placeholder replaced
     */
    private fun replaceWireMac(url: String, placeholder: String): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val wireMac = HwIdHelper.getWireMacAddr()
        return if (wireMac.isNullOrEmpty()) {
            url
        } else {
            url.replace(placeholder, wireMac, ignoreCase = true)
        }
    }

    /**
     * Replace WiFi MAC address hashed placeholder (MD5)
     * @param url original URL
     * @param placeholder placeholder (e.g., %wmac%)
     * @return URL with placeholder replaced
     */
    private fun replaceWifiMacHashed(url: String, placeholder: String): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val wifiMac = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
        return if (wifiMac.isNullOrEmpty()) {
            url
        } else {
            val hashedMac = hashMacAddress(wifiMac)
            url.replace(placeholder, hashedMac, ignoreCase = true)
        }
    }

    /**
     * Replace WiFi MAC address placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %wmac_o%)
     * @return URL with placeholder replaced
     */
    private fun replaceWifiMac(url: String, placeholder: String): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val wifiMac = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
        return if (wifiMac.isNullOrEmpty()) {
            url
        } else {
            url.replace(placeholder, wifiMac, ignoreCase = true)
        }
    }

    /**
     * Hash MAC address (MD5)
     * @param macAddress MAC address format like AA:BB:CC:DD:EE:FF
     * @return lowercase MD5 hash
     */
    private fun hashMacAddress(macAddress: String): String {
        // Example: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF" before hashing. Separators and case
        // are normalised, so every input format yields the same digest.
        val formatted = macAddress.replace(":", "").uppercase()
        val hashed = Md5Utils.encoderByMd5(formatted)
        // The result is lowercased whatever case Md5Utils returns.
        return hashed.lowercase()
    }

    /**
     * Replace Android ID placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %aid%)
     * @return URL with placeholder replaced
     */
    private fun replaceAndroidId(url: String, placeholder: String): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val androidId = PhoneIdHelper.getAndroidId(FoundationAlias.getFapp())
        return if (androidId.isNullOrEmpty()) {
            url
        } else {
            url.replace(placeholder, androidId, ignoreCase = true)
        }
    }

    /**
     * Replace local IP address placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %ip%)
     * @return URL with placeholder replaced
     */
    private fun replaceLocalIp(url: String, placeholder: String): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val localIp = TvUtils.getLocalIpAddress()
        return if (localIp.isNullOrEmpty()) {
            url
        } else {
            url.replace(placeholder, localIp, ignoreCase = true)
        }
    }

    /**
     * Replace timestamp placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %ts%)
     * @return URL with placeholder replaced
     */
    private fun replaceTimestamp(url: String, placeholder: String): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        // The value comes from ServerClock, not the device clock. It is read once per placeholder
        // form, so "%ts%" and "__ts__" can differ slightly.
        val timestamp = ServerClock.now().toString()
        return url.replace(placeholder, timestamp, ignoreCase = true)
    }

    /**
     * Replace boolean value placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %te%)
     * @param value boolean value (true replaced with 1, false replaced with 0)
     * @return URL with placeholder replaced
     */
    private fun replaceBooleanPlaceholder(url: String, placeholder: String, value: Boolean): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        val replacedValue = if (value) "1" else "0"
        return url.replace(placeholder, replacedValue, ignoreCase = true)
    }

    /**
     * Replace string value placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %prog_i%)
     * @param value string value, the placeholder is left as is if null or empty
     * @return URL with placeholder replaced
     */
    private fun replaceStringPlaceholder(url: String, placeholder: String, value: String?): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        // A null or empty value leaves the placeholder in the URL as written.
        if (value.isNullOrEmpty()) {
            return url
        }
        return url.replace(placeholder, value, ignoreCase = true)
    }

    /**
     * Replace long integer value placeholder
     * @param url original URL
     * @param placeholder placeholder (e.g., %ps%)
     * @param value long integer value
     * @return URL with placeholder replaced
     */
    private fun replaceLongPlaceholder(url: String, placeholder: String, value: Long): String {
        if (!url.contains(placeholder, ignoreCase = true)) {
            return url
        }
        // The default playSecond of 0 gives "0" here.
        return url.replace(placeholder, value.toString(), ignoreCase = true)
    }

    private fun sendRequest(url: String, needRetry: Boolean) {
        // Send the request asynchronously; the callback retries once on failure
        try {
            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            // The call is enqueued, so report() returns before any response arrives.
            OkHttpClientWrapper.get().newCall(request).enqueue(UrlCallback(url, needRetry))
        } catch (e: Exception) {
            // This also catches the IllegalArgumentException OkHttp throws for a malformed URL.
            // Such a URL is logged and dropped without a retry.
            BLog.i(TAG, "requestUrl $url e $e")
        }
    }

    private class UrlCallback(
        private val url: String,
        private val needRetry: Boolean
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            BLog.i(TAG, "requestUrl $url needRetry $needRetry onFailure e $e")
            // Simple retry: retry after 10 seconds on failure
            if (needRetry) {
                // A network failure and a non-2xx response both lead to the same single retry.
                retryRequest(url)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            BLog.i(TAG, "requestUrl $url needRetry $needRetry onResponse isSuccessful ${response.isSuccessful}")
            response.close()
            if (!response.isSuccessful) {
                // Simple retry: retry after 10 seconds on failed response
                if (needRetry) {
                    retryRequest(url)
                }
            }
        }
    }

    private fun retryRequest(url: String) {
        HandlerThreads.postDelayed(0, {
            // needRetry is false on the retry, so each URL gets at most one retry.
            sendRequest(url, false)
        }, 10000L)
    }

    private const val TAG = "YiAdMonitor"
}

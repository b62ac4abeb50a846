/*
 * Collects the stages of one bundle operation (HTTP fetch, parse, download with retries, patch
 * download and apply, install, API result) into one string map, then sends that map as a single
 * tracking event when finish is called. Each callback writes its own keys into params. Download
 * and patch start callbacks store an uptime timestamp that the matching end callback subtracts, so
 * each start must come before its end. The factory makes one reporter per event type, and that
 * type decides whether finish samples the event.
 */
package com.galrator.tv.yst.tribe

import android.os.SystemClock
import app.core.NetworkTypes
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.tribe.extra.EventListener
import java.util.Random

class TribeEventReporter(type: String) : EventListener {

    private var patchStartTime: Long = 0
    private var applyPatchStartTime: Long = 0

    private var downloadStartTime: Long = 0
    /**
     * Network type captured at downloadStart; stays -1 if downloadStart was never called.
     */
    private var downloadNetwork: Int = -1
    /**
     * Network type seen at the previous retry; -1 means no retry yet, so the first retry compares
     * against downloadNetwork instead.
     */
    private var lastRetryNetwork: Int = -1
    private val retryRecords = mutableListOf<String>()
    private var installVersion = -1L
    private val params = mutableMapOf<String, String>()

    /**
     * Reads a percentage from "tribe.sampler.api" and returns true with that chance; a missing key
     * or unparsable value falls back to 100, so the event is kept. With 30, draws 0 to 29 pass,
     * about 30 in 100; 0 or less keeps none.
     */
    private fun shouldSample(): Boolean {
        val sampler = try {
            (ConfigManager.config().get("tribe.sampler.api") as String?)?.toInt() ?: 100
        } catch (e: Exception) {
            100
        }

        return Random().nextInt(100) < sampler
    }

    init {
        params["event_type"] = type
        params["env"] = EnvManager.getCurrent().label
    }

    override fun httpStart(bundleName: String) {
        params["http_bundle"] = bundleName
    }

    override fun httpEnd(code: Int, duration: Long) {
        params["http_code"] = "$code"
        params["http_duration"] = "$duration"
    }

    override fun parseStart() {
    }

    override fun parseEnd(code: Int, duration: Long) {
        params["parse_code"] = "$code"
        params["parse_duration"] = "$duration"
    }

    override fun downloadStart(bundleName: String, file: Long?, drop: Long) {
        params["download_bundle"] = bundleName
        // download_from is written only when file is non-null; patchDownloadStart also writes this
        // key, and the later call wins.
        file?.let {
            params["download_from"] = "$file"
        }
        downloadStartTime = SystemClock.uptimeMillis()
        downloadNetwork = NetworkTypes.getNetworkType()
    }

    override fun downloadRetry(code: Int, reason: String?, cdn: String) {
        // Restarts the download timer, so download_duration measures only the last attempt.
        downloadStartTime = SystemClock.uptimeMillis()
        val network = NetworkTypes.getNetworkType()
        // The last field joins the previous and current network types with no separator, e.g.
        // previous 1 and current 4 give "14".
        retryRecords.add("($code, $reason, $cdn, ${if (lastRetryNetwork == -1) downloadNetwork else lastRetryNetwork}$network)")
        lastRetryNetwork = network
    }

    override fun downloadEnd(code: Int) {
        params["download_code"] = "$code"
        // Without a prior downloadStart, downloadStartTime is 0 and the duration becomes the whole
        // uptime.
        params["download_duration"] = "${SystemClock.uptimeMillis() - downloadStartTime}"
        // Network type at start followed by the type now, concatenated as in the retry records.
        params["download_network"] = "$downloadNetwork${NetworkTypes.getNetworkType()}"
        if (retryRecords.isNotEmpty()) {
            params["retry_record"] = retryRecords.toString()
        }
    }

    override fun applyPatchStart() {
        applyPatchStartTime = SystemClock.uptimeMillis()
    }

    override fun applyPatchEnd(
        patchType: Int,
        code: Int,
        soFresh: Int?,
        md5: String?,
        error: Throwable?
    ) {
        params["patch_type"] = "$patchType"
        params["patch_duration"] = "${SystemClock.uptimeMillis() - applyPatchStartTime}"
        params["patch_code"] = "$code"
        if (md5 != null) {
            params["patch_md5"] = md5
        }
        if (soFresh != null) {
            // soFresh is reported under the patch_error_code key.
            params["patch_error_code"] = "$soFresh"
        }
        if (error != null) {
            params["patch_error"] = error.stackTraceToString()
        }
    }


    override fun patchDownloadStart(bundleName: String, file: Long, patch: Long) {
        params["download_patch_bundle"] = bundleName
        params["download_patch_from"] = "$file"
        params["download_from"] = "$file"
        params["download_patch_to"] = "$patch"
        patchStartTime = SystemClock.uptimeMillis()
    }

    override fun patchDownloadEnd(patchCode: Int) {
        params["download_patch_code"] = "$patchCode"
        params["download_patch_duration"] = "${SystemClock.uptimeMillis() - patchStartTime}"
    }

    override fun installStart(bundleName: String, version: Long) {
        params["install_bundle"] = bundleName
        installVersion = version
    }

    override fun installEnd(code: Int, duration: Long) {
        params["install_code"] = "$code"
        params["install_duration"] = "$duration"
        // The version from installStart is reported only for install code 400.
        if (code == 400) {
            params["install_version"] = "$installVersion"
        }
    }

    override fun finish(resultTag: String, throwable: Throwable?) {
        params["finish_msg"] = resultTag
        // An empty string keeps the key present when there is no throwable.
        params["finish_error"] = throwable?.toString() ?: ""
        // params.toMap() sends a copy, so later writes do not change it. The lambda samples only
        // "api" events and sends every other type. params is never cleared, so a second finish
        // resends all earlier keys.
        Neurons.trackT(
            false,
            "infra.tribe.bundle",
            params.toMap()
        ) {
            if (params["event_type"] == "api") shouldSample() else true
        }
    }

    override fun apiCode(code: Int, msg: String) {
        params["api_code"] = "$code"
        params["api_msg"] = msg
    }

    class ReporterFactory : EventListener.Factory {
        override fun createListener(type: String): EventListener {
            return TribeEventReporter(type)
        }
    }
}

/*
 * Collects the metrics of one bundle operation into a string map and sends them as a single
 * infra.tribe.bundle event when onFinish runs. Each start callback records a bundle name or an
 * uptime timestamp, and the matching finish callback turns that timestamp into a duration.
 * Optional values are added only when present. The factory creates one tracker per type; api-type
 * events are sampled by a remote config percentage, while all other types are always sent.
 */
package com.galrator.tv.tribe

import android.os.SystemClock
import app.core.EventTracker
import app.core.NetworkHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.neuron.api.Neurons
import java.util.Random

class TribeEventTracker(type: String) : EventTracker {

    /**
     * Shared by all callbacks, so a key written later overwrites an earlier one; for example,
     * onPatchDownloadStart replaces any download_from set by onDownloadStart.
     */
    private val params: MutableMap<String, String> = mutableMapOf()

    /**
     * Start times come from uptimeMillis; if a finish callback runs without its start, the start
     * stays 0 and the duration equals the whole uptime.
     */
    private var patchStart: Long = 0

    private var patchDownloadStart: Long = 0

    private var downloadStart: Long = 0

    private var downloadNetwork: Int = -1

    private var lastNetwork: Int = -1

    private val retryRecords: MutableList<String> = mutableListOf()

    private var installVersion = -1L

    /**
     * Reads tribe.sampler.api as a percentage, falling back to 100 when it is missing or not a
     * number. A random value in 0..99 passes when it is below that percentage: 30 passes about 30
     * events in 100, 100 passes every event, and 0 or less passes none.
     */
    private fun shouldSample(): Boolean {
        val sampler = try {
            ConfigManager.config().get("tribe.sampler.api")?.toInt() ?: 100
        }catch (ignored: Exception) {
            100
        }
        val num = Random().nextInt(100)
        return num < sampler
    }

    init {
        params["event_type"] = type
        params["env"] = EnvManager.getCurrent().label
    }

    override fun onPatchStart() {
        patchStart = SystemClock.uptimeMillis()
    }

    override fun onInstallStart(bundleName: String, version: Long) {
        params["install_bundle"] = bundleName
        this.installVersion = version
    }

    override fun onFinish(msg: String, throwable: Throwable?) {
        params["finish_msg"] = msg
        params["finish_error"] = throwable?.toString() ?: ""
        // toMap passes a copy, so later edits to params do not change the sent event; only
        // api-type trackers consult the sampler.
        Neurons.trackT(false, "infra.tribe.bundle", params.toMap()) {
            if (params["event_type"] == "api") {
                shouldSample()
            } else {
                true
            }
        }
    }

    override fun onHttpFinish(code: Int, duration: Long) {
        params["http_code"] = code.toString()
        params["http_duration"] = duration.toString()
    }

    override fun onDownloadStart(bundleName: String, from: Long?, total: Long) {
        params["download_bundle"] = bundleName
        from?.let {
            params["download_from"] = it.toString()
        }
        downloadStart = SystemClock.uptimeMillis()
        downloadNetwork = NetworkHelper.networkType()
    }

    /**
     * The duration is finish uptime minus downloadStart; a start at 5000 ms and a finish at 7500
     * ms give "2500". The two network types are joined with no separator, so 1 then 2 gives "12",
     * and a missing onDownloadStart gives a leading -1.
     */
    override fun onDownloadFinish(code: Int) {
        params["download_code"] = code.toString()
        params["download_duration"] = (SystemClock.uptimeMillis() - downloadStart).toString()
        params["download_network"] = "${downloadNetwork}${NetworkHelper.networkType()}"
        if (retryRecords.isNotEmpty()) {
            params["retry_record"] = retryRecords.toString()
        }
    }


    override fun onPatchFinish(type: Int, code: Int, errorCode: Int?, md5: String?, throwable: Throwable?) {
        params["patch_type"] = type.toString()
        params["patch_duration"] = (SystemClock.uptimeMillis() - patchStart).toString()
        params["patch_code"] = code.toString()
        md5?.let { params["patch_md5"] = it }
        errorCode?.let { params["patch_error_code"] = errorCode.toString() }
        throwable?.let { params["patch_error"] = it.stackTraceToString() }
    }

    override fun onPatchDownloadFinish(code: Int) {
        params["download_patch_code"] = code.toString()
        params["download_patch_duration"] = (SystemClock.uptimeMillis() - patchDownloadStart).toString()
    }

    override fun onParseFinish(code: Int, duration: Long) {
        params["parse_code"] = code.toString()
        params["parse_duration"] = duration.toString()
    }

    override fun onStart() {
    }

    override fun onPatchDownloadStart(bundleName: String, from: Long, to: Long) {
        params["download_patch_bundle"] = bundleName
        params["download_patch_from"] = from.toString()
        params["download_from"] = from.toString()
        params["download_patch_to"] = to.toString()
        patchDownloadStart = SystemClock.uptimeMillis()
    }

    override fun onInstallFinish(code: Int, duration: Long) {
        params["install_code"] = code.toString()
        params["install_duration"] = duration.toString()
        // install_version is added only for code 400; it holds the version from onInstallStart, or
        // -1 if that was never called.
        if (code == 400) {
            params["install_version"] = installVersion.toString()
        }
    }

    override fun onHttpStart(bundleName: String) {
        params["http_bundle"] = bundleName
    }

    override fun onApiResult(code: Int, msg: String) {
        params["api_code"] = code.toString()
        params["api_msg"] = msg
    }

    class Factory : EventTracker.Factory {

        override fun create(type: String): EventTracker = TribeEventTracker(type)

    }


}

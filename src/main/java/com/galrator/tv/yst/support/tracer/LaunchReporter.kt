/*
 * Gathers the device's playback capabilities and sends them as a single Neurons tracking event.
 * report decides which thread does the work. trackFeatureSupport probes codecs, HDR, resolution,
 * Widevine, CPU ABI and memory, turns each result into a string, and posts the map. Two config
 * switches gate probes: Dolby Vision and AV1 run only when enable_check_codec_cap is on (default
 * off), and Widevine runs unless enable_check_widevine is turned off.
 */
package com.galrator.tv.yst.support.tracer

import android.app.Activity
import android.media.MediaFormat

import bolts.Task

import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.util.ResolveUtil
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.TvUtils
import com.bilibili.okretro.utils.MemUtil

import tv.danmaku.android.util.CpuUtils
import tv.danmaku.videoplayer.core.api.media.ICodecCapabilities
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

object LaunchReporter {

    /**
     * With [inBackground] (a caller on the main thread) probing runs on a background thread, so
     * report returns immediately; a caller already off the main thread probes in place.
     */
    @JvmStatic
    @JvmOverloads
    fun report(activity: Activity, inBackground: Boolean = true) {
        if (inBackground) Task.callInBackground { trackFeatureSupport(activity) } else trackFeatureSupport(activity)
    }

    private fun trackFeatureSupport(activity: Activity) {
        // 影视功能采集
        val supportHevc = if (ResolveUtil.isIPCSupportHevc(FoundationAlias.getFapp())) "1" else "0"
        val supportHdr = if (CodecHelper.isSupportHdr(activity.windowManager)) "1" else "0"
        val support4K = if (TvUtils.isSupport4K()) "1" else "0"
        val supportDolby = if (CodecHelper.isSupportEac3()) "1" else "0"
        val support8K = if (CodecHelper.isSupport8KUhd()) "1" else "0"
        // These are the values sent when the codec switch is off: "0" for Dolby Vision and the
        // literal text "null" for AV1.
        var supportDolbyVision = "0"
        var av1Codec = "null"
        if (BLConfigManager.getBoolean("enable_check_codec_cap", false)) {
            supportDolbyVision = if (CodecHelper.isSupportDolbyVision(activity.windowManager)) "1" else "0"
            av1Codec = CodecHelper.getBestCodecName(MediaFormat.MIMETYPE_VIDEO_AV1)
        }
        var widevine = "0"
        if (BLConfigManager.getBoolean("enable_check_widevine", true)) {
            // The mapping is "3" for audio and video, "2" for video only, "1" for audio only, and
            // "0" for any other level or when the switch is off.
            widevine = when (CodecHelper.getWidevineCapability()) {
                ICodecCapabilities.WidevineCapability.Support_All -> "3"
                ICodecCapabilities.WidevineCapability.Support_Video -> "2"
                ICodecCapabilities.WidevineCapability.Support_Audio -> "1"
                else -> "0"
            }
        }

        val abi = CpuUtils.getMyCpuArch2(activity).value
        // 内存
        val memory = MemUtil.getMaxCacheSize(activity).toString()
        // All ten values are strings, and the keys are sent exactly as written (including
        // "widewine"), so renaming a key changes the reported data.
        val map = mapOf(
            "supportHdr" to supportHdr,
            "supportHevc" to supportHevc,
            "support4k" to support4K,
            "supportDolby" to supportDolby,
            "support8k" to support8K,
            "abi" to abi,
            "memory" to memory,
            "supportDolbyVision" to supportDolbyVision,
            "av1Codec" to av1Codec,
            "widewine" to widevine
        )
        // Each call to report sends one event built from this map.
        Neurons.trackT(false, "ott-launch.device-player.feature.support", map) { true }
    }
}

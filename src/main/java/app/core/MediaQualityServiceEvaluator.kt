package app.core

import android.content.Context
import android.media.MediaCodecList
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bolts.Task
import tv.danmaku.android.log.BLog

/**
 * Once per process, when the home page first resumes, works out which video qualities this device
 * can play well (largest display mode, HEVC, AV1 and HDR decoders) and logs it.
 */
object MediaQualityServiceEvaluator {
    private const val TAG = "MediaQualityEvaluator"

    @Volatile
    private var evaluated = false

    @JvmStatic
    fun listenOptimizedQuality(context: Context, owner: LifecycleOwner) {
        if (evaluated) {
            return
        }
        val appContext = context.applicationContext ?: context
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (evaluated) {
                    return
                }
                evaluated = true
                Task.callInBackground { evaluate(appContext) }
            }
        })
    }

    private fun evaluate(context: Context) {
        try {
            val result = HashMap<String, String>()
            @Suppress("DEPRECATION")
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
            val maxMode = display?.supportedModes?.maxByOrNull { it.physicalWidth * it.physicalHeight }
            result["max_width"] = (maxMode?.physicalWidth ?: 0).toString()
            result["max_height"] = (maxMode?.physicalHeight ?: 0).toString()
            result["hdr"] = if (display?.hdrCapabilities?.supportedHdrTypes?.isNotEmpty() == true) "1" else "0"
            val decoders = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                .filter { !it.isEncoder }
                .flatMap { it.supportedTypes.asList() }
                .toSet()
            result["hevc"] = if ("video/hevc" in decoders) "1" else "0"
            result["av1"] = if ("video/av01" in decoders) "1" else "0"
            // Logged only: the tree names no report event for this.
            BLog.i(TAG, "media quality $result")
        } catch (e: Exception) {
            BLog.e(TAG, "evaluate failed: ${e.message}")
        }
    }
}

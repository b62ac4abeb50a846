/*
 * Queries device decoding capabilities: Widevine level, Eac3, HDR, Dolby Vision, 4K and 8K support
 * per codec, and best or valid codec names. Callers reach the routed implementation through
 * INSTANCE.
 */
package tv.danmaku.videoplayer.core.api.media

import android.content.Context
import android.view.WindowManager
import com.bilibili.lib.blrouter.BLRouter

interface ICodecCapabilities {
    enum class WidevineCapability {
        Support_None,
        Support_Audio,
        Support_Video,
        Support_All
    }

    val widevineSCapability: WidevineCapability

    val isSupportEac3: Boolean

    fun getBestCodecName(type: String): String?

    fun isSupportHdr(windowManager: WindowManager?): Boolean

    fun isSupportDolbyVision(windowManager: WindowManager?): Boolean

    fun isSupport4KHEVC(hevcDecoder: String): Boolean

    fun isSupport4KAVC(avcDecoder: String): Boolean

    fun isSupport4KAV1(av1Decoder: String): Boolean

    fun isSupport8K(videoCodec: String): Boolean

    fun isSupportAV1(context: Context): Boolean

    fun isSupportH265(context: Context): Boolean

    fun isHwMediaCodecNameValid(codecName: String): Boolean;

    companion object {
        /**
         * Resolved on first access from BLRouter's "default" route; a missing route throws
         * RuntimeException, and since lazy caches no failure, the next access retries.
         */
        val INSTANCE: ICodecCapabilities by lazy {
            BLRouter[ICodecCapabilities::class.java, "default"] ?: throw RuntimeException()
        }
    }
}

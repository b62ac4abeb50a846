/*
 * Answers codec, DRM and display capability queries for the player. Most checks ask
 * IjkCodecHelper, IjkOptionsHelper or IjkDrmUtils once, store the answer in a nullable field, and
 * return the stored value on later calls. Each cache is one field shared by the whole instance, so
 * the argument given on the first call decides the answer for all later calls, even if a different
 * codec name, context or manager is passed. The best codec name and hardware codec name checks are
 * passed straight through and not cached.
 */
package tv.danmaku.videoplayer.core.media

import android.content.Context
import android.view.WindowManager
import javax.inject.Singleton
import tv.danmaku.ijk.media.player.IjkCodecHelper
import tv.danmaku.ijk.media.player.utils.IjkDrmUtils
import tv.danmaku.videoplayer.core.api.media.ICodecCapabilities
import tv.danmaku.videoplayer.core.media.ijk.IjkOptionsHelper

@Singleton
internal class CodecCapabilitiesImpl : ICodecCapabilities {
    /**
     * Each cache field stays null until its check first runs, and from then on it holds that
     * check's result.
     */
    private var mSupportAV1: Boolean? = null
    private var mSupportH265: Boolean? = null
    private var mSupportEac3: Boolean? = null
    private var mSupportHdr: Boolean? = null
    private var mSupport4KAVC: Boolean? = null
    private var mSupport4KAV1: Boolean? = null
    private var mSupport4KHEVC: Boolean? = null
    private var mSupport8K: Boolean? = null
    private var mSupportDolbyVision: Boolean? = null
    private var mWideVineCap: ICodecCapabilities.WidevineCapability? = null

    /**
     * Combines the audio and video Widevine checks into one of four values. Both true gives
     * Support_All, video only gives Support_Video, audio only gives Support_Audio, and neither
     * gives Support_None. Both checks run before any branch is chosen.
     */
    override val widevineSCapability: ICodecCapabilities.WidevineCapability get() {
        if (null == mWideVineCap) {
            val support_a = IjkDrmUtils.isSupportAudioWidevine()
            val support_v = IjkDrmUtils.isSupportVideoWidevine()
            when {
                support_a && support_v -> {
                    mWideVineCap = ICodecCapabilities.WidevineCapability.Support_All
                }
                support_v -> {
                    mWideVineCap = ICodecCapabilities.WidevineCapability.Support_Video
                }
                support_a -> {
                    mWideVineCap = ICodecCapabilities.WidevineCapability.Support_Audio
                }
                else -> {
                    mWideVineCap = ICodecCapabilities.WidevineCapability.Support_None
                }
            }
        }

        return mWideVineCap!!
    }

    override fun isSupport4KAV1(codecName: String): Boolean {
        if (null == mSupport4KAV1) {
            // Asks whether the named codec handles the av01 type at 3840x2160, passing 6000000 as
            // the last argument.
            mSupport4KAV1 = IjkCodecHelper.isCodecSupport(codecName, "video/av01", 3840, 2160, 6000000)
        }

        return mSupport4KAV1!!
    }

    override fun isSupport4KAVC(codecName: String): Boolean {
        if (null == mSupport4KAVC) {
            mSupport4KAVC = IjkCodecHelper.isCodecSupport(codecName, "video/avc", 3840, 2160, 6000000)
        }

        return mSupport4KAVC!!
    }

    override fun isSupport4KHEVC(codecName: String): Boolean {
        if (null == mSupport4KHEVC) {
            mSupport4KHEVC = IjkCodecHelper.isUhdSupport(codecName)
        }

        return mSupport4KHEVC!!
    }

    override fun isSupport8K(codecName: String): Boolean {
        if (null == mSupport8K) {
            mSupport8K = IjkCodecHelper.isUhd8kSupport(codecName)
        }

        return mSupport8K!!
    }

    override fun isSupportAV1(context: Context): Boolean {
        if (null == mSupportAV1) {
            mSupportAV1 = IjkOptionsHelper.isAV1Enable(context)
        }

        return mSupportAV1!!
    }

    /**
     * A null manager never starts a probe. It returns the cached result if there is one, otherwise
     * false, and leaves the cache unset so a later call with a manager still probes.
     */
    override fun isSupportDolbyVision(manager: WindowManager?): Boolean {
        if (null == manager) {
            return mSupportDolbyVision ?: false
        }

        if (null == mSupportDolbyVision) {
            mSupportDolbyVision = IjkCodecHelper.isDolbyVisionSupport(manager)
        }

        return mSupportDolbyVision!!
    }

    override val isSupportEac3: Boolean get() {
        if (null == mSupportEac3) {
            mSupportEac3 = IjkCodecHelper.isEac3Support()
        }

        return mSupportEac3!!
    }

    override fun isSupportH265(context: Context): Boolean {
        if (null == mSupportH265) {
            mSupportH265 = IjkOptionsHelper.isHevcEnable(context)
        }

        return mSupportH265!!
    }

    override fun isSupportHdr(manager: WindowManager?): Boolean {
        if (null == mSupportHdr) {
            // Unlike the Dolby Vision check, a null manager is passed to the probe here, and
            // whatever it returns is cached.
            mSupportHdr = IjkCodecHelper.isHDRSupport(manager)
        }

        return mSupportHdr!!
    }

    /**
     * This check is not cached, so each call asks IjkOptionsHelper again.
     */
    override fun getBestCodecName(mimeType: String): String? {
        return IjkOptionsHelper.getBestCodecName(mimeType)
    }

    override fun isHwMediaCodecNameValid(codecName: String): Boolean {
        return IjkOptionsHelper.isHwMediaCodecNameValid(codecName)
    }
}

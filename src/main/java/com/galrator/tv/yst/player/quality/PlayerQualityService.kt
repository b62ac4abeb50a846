/*
 * Decides and applies video playback quality for one player. After binding and starting, it gives
 * the director service a quality provider and listens for quality events. The provider answers
 * whether auto quality is used and which quality is expected. User switches are checked against
 * network state and the VOD list, then stored as expectedQuality. That value is saved to live or
 * on-demand preferences and passed to the director's switchQuality. The extension functions at the
 * end map list positions, quality values and PlayIndex entries of a MediaResource to each other.
 */
package com.galrator.tv.yst.player.quality

import app.core.StringIds

import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex
import com.bilibili.lib.media.resource.VodIndex
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper

import java.util.HashMap

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoQualityProvider
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerQualityService : PlayerQualityService2, PlayerStateObserver, IQualityChangedListener {

    companion object {
        const val SELECTED_INDEX = "selected_index"
        const val PREVIEW_VIDEO_INDEX = "preview_video_index"
        const val IS_PREVIEWING = "is_previewing"
        const val IS_NETWORK_SWITCH = "is_network_switch"
        const val IS_LOGIN_STATUS_CHANGE = "is_login_status_change"
        const val FRAGMENT_TAG = "player_fragment"
    }

    private var qualityIndex: Int = 0
    private lateinit var mPlayerContainer: PlayerContainer
    private lateinit var mPlayCore: IPlayerCoreService
    private var isNormalQuality = false
    private var playerSettingService: IPlayerSettingService?=null
    /**
     * Quality value from the last user switch, -1 until one is applied. applyNormalQuality reads
     * it, so setExpectedQuality has to run before it.
     */
    private var expectedQuality = -1
    private var pendingQuality = -1
    /**
     * Installed on the director in onStart. Every answer reads the current TvPlayableParams and
     * preferences again at call time, so nothing is cached here.
     */
    private val qualityProvider = object : IVideoQualityProvider {
        override fun useAutoQuality(): Boolean {
            // The forced-480P rule comes before the config checks, so auto quality is reported
            // even when enableAutoQuality would return false.
            if (shouldForce480P()) {
                BLog.i("PlayerQualityService", "useAutoQuality need480PPlay")
                return true
            }

            if (!enableAutoQuality()) {
                return false
            }
            // 获取当前选中的画质设置 并返回是否是自动
            return if (TvPreferenceHelper.hasChangedQuality(mPlayerContainer.context)) {
                TvPreferenceHelper.getVideoPlayQualityLocal(mPlayerContainer.context) == 0
            } else {
                ConfigManager.ab().get("default_auto_qn") == true
            }

        }

        override fun enableAutoQuality(): Boolean {
            // All three conditions must hold: the params support auto qn, the page is not 26, and
            // the "enable_auto_qn" flag is on, which defaults to false. Null params fail the first
            // check.
            return getCurrentPlayableParams()?.supportAutoQn() == true &&
                    getCurrentPlayableParams()?.page != 26 &&
                    BLConfigManager.getBoolean("enable_auto_qn", false)
        }

        override fun getExpectedQuality(from: IVideoQualityProvider.ResolveFrom): Int {
            // The branch order matters: no params gives -1, live gives 0, forced mode gives the
            // fixed 32, and otherwise the stored on-demand preference is used. Example: a UGC
            // video in top-speed mode with no manual UGC setting gets 32 whatever the preference
            // holds.
            return if (getCurrentPlayableParams() == null) {
                -1

            } else if (isLiveStream()) {
                0

            } else if (shouldForce480P()) {
                BLog.i("PlayerQualityService", "need480PPlay getExpectedQuality")
                32

            } else {
                TvPreferenceHelper.getVideoPlayQuality(mPlayerContainer.context)
            }
        }

        override fun isDefaultQuality(): Boolean {
            return TvPreferenceHelper.getVideoPlayQualityLocal(mPlayerContainer.context) == 0
        }
    }


    fun setShowLoginToast(showLoginToast: Boolean) {

    }

    fun setShowBadNetworkToast(show: Boolean) {

    }

    /**
     * Does nothing for null or empty text. Otherwise it shows a five-second player toast with the
     * message as its extra title.
     */
    private fun showToast2(msg: String?) {
        msg?.apply {
            if (!this.isNullOrEmpty()) {
                val toast = PlayerToast.Builder()
                    .location(32)
                    .setExtraString("extra_title", this)
                    .toastItemType(17)
                    .duration(5000)
                    .build()

                mPlayerContainer.toastService.showToast(toast)
            }
        }
    }

    /**
     * True only for a non-null, non-empty list and 0 <= idx < size. With three entries, indices 0
     * to 2 pass and 3 fails.
     */
    private fun isValidIndex(index: VodIndex?, idx: Int): Boolean {
        return index!=null && index.mVodList != null && index.mVodList.isNotEmpty()
                && idx>-1 && idx < index.mVodList.size
    }

    /**
     * Unlike switchQualityByUser, idx here is used directly as the quality value, not as a list
     * position, and no index validation is done.
     */
    fun switchRealQualityByUser(idx:Int){
        if (!ConnectivityMonitor.getInstance().isNetworkActive) {
            showToast2(mPlayerContainer.context?.getString(StringIds.player_quality_switch_get_url_failed))
            return
        }
        applyRealQuality(idx)
    }
    private fun applyRealQuality(i:Int){
           // When a DASH resource is present, a custom event with error code 101 is tracked first.
           // Without one, only the switch happens.
           getMediaResource()?.dashResource?.let {
              val props = HashMap<String,String>()
               props["error_code"] = "101"
               Neurons.trackCustom("main.detail.quality.dash-adapt-quality-failed", extra = props) { true }
           }

        setExpectedQuality(i)

        applyNormalQuality()
    }
    /**
     * idx is a position in mVodIndex.mVodList, converted to a quality by switchQualityDirect.
     */
    fun switchQualityByUser(idx:Int,name:String?){
        if (!ConnectivityMonitor.getInstance().isNetworkActive) {
            showToast2(mPlayerContainer.context?.getString(StringIds.player_quality_switch_get_url_failed))
            return
        }
        switchQualityDirect(idx, true)
    }


    private fun setExpectedQuality(expectedQuality: Int) {
        PlayerLog.i("set user expected quality:$expectedQuality")
        this.expectedQuality = expectedQuality
    }

    /**
     * Saves expectedQuality before asking the director to switch, so getCurrentDisplayQuality
     * returns the new value afterwards. For UGC streams it also records that the user set UGC
     * quality, which makes shouldForce480P false from then on.
     */
    private fun applyNormalQuality() {
        PlayerLog.i("Quality", "change to normal quality")
        isNormalQuality = true
        if (isLiveStream()) {
            TvPreferenceHelper.setLivePlayQuality(mPlayerContainer.context, expectedQuality)
        } else {
            if (isUgcStream()) {
                TvPreferenceHelper.setUgcQualityHasSet(true)
            }

            TvPreferenceHelper.setVideoPlayQuality(mPlayerContainer.context, expectedQuality)
        }
        mPlayerContainer.videoPlayDirectorService.switchQuality(expectedQuality)
    }
    fun getForceLoginQuality(): Int {
        return 112
    }

    /**
     * Converts the list position to a quality with getQualityByIndex. byUser picks error code 101
     * or 102 for the tracked event. Example: with list qualities [80, 64, 32], idx 1 gives
     * expected quality 64.
     */
    private fun switchQualityDirect(idx: Int, byUser: Boolean) {
        if (!isValidIndex(getMediaResource()?.mVodIndex, idx)) {
            return
        }
        if (idx < 0) return

        val qn = getMediaResource()?.let { it.getQualityByIndex(idx) } ?: -1

        PlayerLog.i("Quality", "switch to quality direct:$qn,byUser:$byUser")

        getMediaResource()?.dashResource?.let {
            val props = HashMap<String,String>()
            if (byUser) {
                props["error_code"] = "101"
            } else {
                props["error_code"] = "102"
            }
            Neurons.trackCustom("main.detail.quality.dash-adapt-quality-failed", extra = props) { true }
        }
        setExpectedQuality(qn)
        applyNormalQuality()
    }

    /**
     * Must run before onStart and before any switch call, because it sets the lateinit container
     * and core service that every other method uses.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        this.mPlayCore = mPlayerContainer.playerCoreService
        playerSettingService = playerContainer.playerSettingService
    }

    /**
     * Reads the saved preference, not the stream now playing, so it shows the last saved choice.
     */
    fun getCurrentDisplayQuality(): Int {
        return if (isLiveStream()) {
            TvPreferenceHelper.getLivePlayQuality(mPlayerContainer.context)
        } else {
            TvPreferenceHelper.getVideoPlayQuality(mPlayerContainer.context)
        }
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Subscribes to player state 3 and to quality events, then installs the provider. onStop
        // removes the two listeners.
        mPlayCore.registerState(this, 3)
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.addQualityChangedListener(this)
        mPlayerContainer.videoPlayDirectorService.setVideoQualityProvider(qualityProvider)

    }

    override fun onStop() {
        mPlayCore.unregisterState(this)
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.removeQualityChangedListener(this)
    }

    override fun onPlayerStateChanged(oldState: Int, playCause: PlayCause) {
    }

    override fun onQualityChanged(quality: Int, byUser: Boolean, oldQuality: Int) {
    }

    override fun onQualityChanging(quality: Int, oldQuality: Int) {
        super.onQualityChanging(quality, oldQuality)
    }

    override fun onAutoQualityChanged(quality: Int, byUser: Boolean, byEnd: Boolean) {
        BLog.e("PlayerQualityService", "onAutoQualityChanged(), qn = $quality fromAuto = $byEnd")
        // Shows a toast only when byUser is true and byEnd is false.
        if (byUser && !byEnd) {
            TvToastHelper.showToastLong(mPlayerContainer.context, "切换成功")
        }
    }

    /**
     * Stores idx, looks up its PlayIndex and writes that quality into the current params before
     * deciding whether to switch. It skips the switch when there is no target or its quality is
     * negative. It also skips when the target matches the playing quality with auto qn off, or
     * when the target is 0 with auto qn already on. Example: playing 64 without auto, target 64
     * returns early and target 80 switches.
     */
    fun switchQualityOuter(idx: Int, name: String?) {
        qualityIndex = idx
        var target = mPlayerContainer.playerCoreService?.mediaResource?.let { it.getTargetPlayIndexByIndex(idx) }
        if (target != null && target.mQuality >= 0) {
            var currentPlayableParams = getCurrentPlayableParams()
            currentPlayableParams?.setExpectedQuality(target.mQuality)
            val ps = mPlayerContainer.playerCoreService
            val mi = ps?.mediaResource
            var isTheSame =
                mi?.playIndex?.mQuality == target.mQuality

            if (isTheSame) {
                if (mi?.isUseAutoQn == false) {
                    return
                }
            }

            if (target.mQuality == 0 && mi?.isUseAutoQn == true) {
                return
            }

            switchQualityByUser(idx, name)
        }
    }

    private fun isTopSpeedQnSwitchOn(): Boolean {
        // Only a value of exactly 1 counts as on.
        return BLConfigManager.getIntLatency("ugc_topspeed_qn_switch") == 1
    }

    /**
     * Returns null when the director has no current params or they are not TvPlayableParams.
     * isLiveStream and isUgcStream then return false.
     */
    private fun getCurrentPlayableParams(): TvPlayableParams? {
        val videoPlayDirectorService = mPlayerContainer.videoPlayDirectorService
        return videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
    }

    private fun isLiveStream(): Boolean {
        return getCurrentPlayableParams()?.isLive ?: false
    }

    private fun isUgcStream(): Boolean {
        return getCurrentPlayableParams()?.isUgc ?: false
    }

    private fun getMediaResource(): MediaResource? {
        return mPlayCore.mediaResource
    }

    // 极速模式生效且用户未手动设置过 UGC 画质时，强制使用 480P
    private fun shouldForce480P(): Boolean {
        return TopSpeedHelper.isSuperSpeedTakeEffect() && isTopSpeedQnSwitchOn() && isUgcStream()
                && !TvPreferenceHelper.ugcQualityHasSet()
    }
}

// 获取指定Index Dash资源的帧率
fun MediaResource.getDashFrameRate(id: Int): Int {
    // Reads frameRate as a plain integer or as a "num/den" fraction with integer division. For
    // example, "30000/1001" gives 29 and "25" gives 25. A null frameRate, a parse error or a zero
    // denominator is caught and returns -1, the same as when no id matches.
    try {
        dashResource.videoList?.forEach { mediaIndex ->
            if (mediaIndex.id == id) {
                return mediaIndex.frameRate!!.run {
                    // Trailing empty pieces are dropped, so "30/" leaves one piece. It then falls
                    // through to toInt on the whole string, which throws, and the result is -1.
                    val split = split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size == 2) split[0].toInt() / split[1].toInt() else toInt()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return -1
}

// 获取视频资源在index位置所对应的画质
fun MediaResource.getQualityByIndex(index: Int): Int {
    val playIndexList = mVodIndex?.mVodList
    // Returns -1 for a missing or empty list or for an index outside 0 to size-1.
    if (playIndexList.isNullOrEmpty() || index < 0 || index > (playIndexList.size - 1)) return -1
    return playIndexList[index].mQuality
}

// 获取画质在视频资源中对应的位置
fun MediaResource.getIndexByQuality(quality: Int): Int {
    val playIndexList = mVodIndex?.mVodList
    if (playIndexList.isNullOrEmpty()) return -1
    // The first match wins, so duplicate qualities map to the lowest position.
    playIndexList.forEachIndexed { i, v ->
        if (v.mQuality == quality) return i
    }
    return -1
}

// 获取指定索引的 PlayIndex
fun MediaResource.getTargetPlayIndexByIndex(index: Int): PlayIndex? {
    // Uses the same bounds as isValidIndex in the service, but returns null where that returns
    // false.
    if (mVodIndex == null || mVodIndex.isEmpty || index < 0 || index >= mVodIndex.mVodList.size) {
        return null
    }
    return mVodIndex.mVodList[index]
}

// 根据清晰度qn，获取PlayIndex值
fun MediaResource.getTargetPlayIndexByQuality(quality: Int): PlayIndex? {
    var playIndex: PlayIndex? = null
    if (mVodIndex?.isEmpty == false) {
        // Scanning continues after a match, so with duplicate qualities the last matching entry is
        // returned, unlike getIndexByQuality, which stops at the first.
        mVodIndex?.mVodList?.forEach {
            if (it.mQuality == quality) {
                playIndex = it
            }
        }
    }
    return playIndex
}

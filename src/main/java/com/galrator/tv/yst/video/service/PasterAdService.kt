/*
 * Reports paster ad events for the player: exposure when an ad fragment starts rendering, progress
 * milestones and quartiles, skips on seek, inventory when no front or post ad is present, and
 * measured play time. Player callbacks registered in onStart drive private report methods, which
 * find the current AdItem in the core service's ad list and build a Bundle of ad and episode
 * fields before calling AdEventHandler. EventRecord, shared by all callbacks, stops an ad's event
 * from being sent twice and is cleared on every video item change. TimingState adds up play time
 * across player states 204, 205 and 207 and buffering callbacks. bindPlayerContainer must run
 * before onStart, because onStart reads the lateinit services.
 */
package com.galrator.tv.yst.video.service

import android.os.Bundle
import app.core.SkipCallback
import app.core.OgvSkipService
import com.bilibili.lib.media.resource.AdExt
import com.bilibili.lib.media.resource.AdItem
import com.galrator.tv.yst.support.ad.AdEventHandler
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import java.util.HashMap

/**
 * 贴片广告事件上报服务
 */
class PasterAdService : IPlayerService {

    /**
     * Set in bindPlayerContainer; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer
    private lateinit var playCoreService: IPlayerCoreService
    private lateinit var playDirectorService: IVideosPlayDirectorService
    /**
     * Filled from the bound client in registerObservers and used only through safe calls, so a
     * null service skips the skip callback.
     */
    private var adServiceClient: OgvSkipService? = null
    /**
     * Both helpers are created lazily on first use and live as long as this service.
     */
    private val eventRecord by lazy { EventRecord() }
    private val timing by lazy { TimingState() }

    /**
     * 注册服务及监听器
     */
    private fun registerObservers() {
        playCoreService.addFragmentRenderStartObserver(renderStartObserver)
        playCoreService.addProgressListener(progressObserver)
        playDirectorService.videoPlayEventCenter.addVideoItemChangeListener(itemChangeListener)
        // Only states 204, 205 and 207 are registered, matching the three branches in
        // stateObserver.
        playCoreService.registerState(stateObserver, 204, 205, 207)
        playCoreService.registerBufferingState(bufferingObserver)
        playCoreService.registerSeekObserver(seekObserver)

        // Binding fills the client, and the skip callback is added to whatever service it then
        // holds.
        val client = PlayerServiceManager.Client<OgvSkipService>()
        playerContainer.getPlayerServiceManager().bindService(PlayerServiceManager.ServiceDescriptor.obtain(OgvSkipService::class.java), client)
        adServiceClient = client.service
        adServiceClient?.addCallback(adServiceCallback)
    }

    /**
     * 注销监听器
     */
    private fun unregisterObservers() {
        // Mirrors registerObservers so a stopped service gets no further callbacks;
        // adServiceClient keeps its reference.
        playCoreService.removeFragmentRenderStartObserver(renderStartObserver)
        playCoreService.removeProgressListener(progressObserver)
        playDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(itemChangeListener)
        playCoreService.unregisterState(stateObserver)
        playCoreService.unregisterBufferingState(bufferingObserver)
        playCoreService.unregisterSeekObserver(seekObserver)
        adServiceClient?.removeCallback(adServiceCallback)
    }

    /**
     * 事件记录
     */
    class EventRecord {
        /**
         * Make inventory reporting happen at most once per video item for the front and the post
         * position.
         */
        private var frontInventoryShown = false
        private var postInventoryShown = false
        /**
         * Maps each ad to one string holding all its recorded event ids joined together.
         */
        private var eventLog = HashMap<AdItem, String>(8)

        fun reset() {
            frontInventoryShown = false
            postInventoryShown = false
            eventLog.clear()
        }

        fun recordEvent(adItem: AdItem?, eventId: String) {
            // Appends the id to the string already stored for this ad; a null ad records nothing.
            adItem?.let { eventLog[it] = eventLog[it] + eventId }
        }

        fun hasEvent(adItem: AdItem?, eventId: String): Boolean {
            // Matches by substring on the joined string, and returns false for a null ad, so for a
            // null ad every call reports again.
            return adItem?.let { eventLog[it]?.contains(eventId) } ?: false
        }

        fun isFrontShown() = frontInventoryShown
        fun isPostShown() = postInventoryShown
        fun setFrontShown(shown: Boolean) { frontInventoryShown = shown }
        fun setPostShown(shown: Boolean) { postInventoryShown = shown }
    }

    /**
     * 播放时长统计类
     */
    class TimingState {
        /**
         * The ad being timed; a new, unequal ad clears the accumulated total in startTiming.
         */
        private var currentAd: AdItem? = null
        private var startTime = 0L
        /**
         * Time accumulated from earlier segments of the same ad, added to the final result.
         */
        private var totalBufferTime = 0L
        private var timingActive = false

        /**
         * 结束计时（包含缓冲时间补偿）
         */
        fun endTiming(forceEnd: Boolean): Long {
            // Returns -1 when timing is inactive or only a short segment is stored, so callers
            // report only positive results.
            if (timingActive) {
                val offsetTime = System.currentTimeMillis() - startTime
                BLog.i(TAG, "endTiming forceEnd $forceEnd offsetTime $offsetTime")
                // A non-forced end within 500 ms does not close timing; the segment is added to
                // the total and timing stays active. Example: start at 1000, buffering starts at
                // 3000 (total 2000), ends at 5000, end at 8000 gives 3000 + 2000 = 5000.
                if (forceEnd || offsetTime > 500) {
                    timingActive = false
                    val resultTime = offsetTime + totalBufferTime
                    totalBufferTime = 0L
                    BLog.i(TAG, "endTiming resultTime $resultTime")
                    return resultTime
                } else {
                    totalBufferTime += offsetTime
                    BLog.i(TAG, "endTiming totalTime $totalBufferTime")
                }
            }
            return -1L
        }

        /**
         * Restarts the segment clock so the time spent buffering is not counted.
         */
        fun markBufferingEnd() {
            if (timingActive) {
                startTime = System.currentTimeMillis()
                BLog.i(TAG, "onBufferingEnd startTime $startTime")
            }
        }

        /**
         * Banks the time played since the last start before buffering begins.
         */
        fun markBufferingStart() {
            if (timingActive) {
                val currentTime = System.currentTimeMillis()
                totalBufferTime += (currentTime - startTime)
                BLog.i(TAG, "onBufferingStart totalTime $totalBufferTime")
            }
        }

        fun startTiming(currentAd: AdItem?) {
            startTime = System.currentTimeMillis()
            // 当广告item发生变化时，重置缓冲记录时间
            if (currentAd != this.currentAd) {
                totalBufferTime = 0L
            }
            this.currentAd = currentAd
            timingActive = true
            BLog.i(TAG, "startTiming startTime $startTime totalTime $totalBufferTime")
        }

        fun getCurrentAd(): AdItem? = currentAd
    }

    // region 事件记录重置
    private fun resetEventRecord() {
        eventRecord.reset()
    }
    // endregion

    // region 事件处理方法
    private fun reportAdExposure() {
        // Live playback is excluded from every report method that checks this.
        if (isLiveStream()) return
        // Exposure is reported only while the current fragment is of TYPE_FRAGMENT.
        if (playCoreService.currentFragment?.fragmentType == FragmentType.TYPE_FRAGMENT) {
            val (adExt, adBundle) = getCurrentAdPair()
            AdEventHandler.pasterAdExposure(adExt, adBundle)
        }
    }

    private fun reportSkip() {
        if (isLiveStream()) return
        if (playCoreService.currentFragment?.fragmentType == FragmentType.TYPE_FRAGMENT) {
            val adItem = getCurrentAdItem()
            AdEventHandler.pasterAdUi(
                "skip",
                adItem?.adExt?.adCb,
                adItem?.cid,
                buildAdBundle(adItem),
                false
            )
        }
    }

    private fun reportAdProgress(pro: Int, duration: Int) {
        if (isLiveStream()) return
        if (playCoreService.currentFragment?.fragmentType != FragmentType.TYPE_FRAGMENT) return

        val adItem = getCurrentAdItem()
        // A when runs only its first matching branch, so per call at most one milestone fires;
        // windows are 1000 ms wide in progress milliseconds.
        when {
            pro in 0..1000 -> {
                sendSecondEvent(adItem, "video_play", adItem?.adExt?.process0Urls)
                sendUiEvent(adItem, "video_process0")
            }
            pro in 2500..3500 -> sendSecondEvent(adItem, "video_play_3s", adItem?.adExt?.play3sUrls)
            pro in 4500..5500 -> sendSecondEvent(adItem, "video_play_5s", adItem?.adExt?.play5sUrls)
            pro in 9500..10500 -> sendSecondEvent(adItem, "video_play_10s", adItem?.adExt?.play10sUrls)
            pro in 14500..15500 -> sendSecondEvent(adItem, "video_play_15s", adItem?.adExt?.play15sUrls)
            else -> {
                // Custom times are checked only when progress is outside every fixed window above,
                // so a custom time of 3 seconds falls in the 3s window and is not matched here.
                adItem?.adExt?.customSecondUrls?.forEach { customSecond ->
                    customSecond.playTime.let { seconds ->
                        val milliseconds = seconds * 1000
                        // Example: playTime 7 gives 7000, matching progress strictly between 6500
                        // and 7500; zero or negative times never match.
                        if (milliseconds > 0 && milliseconds - 500 < pro && pro < milliseconds + 500) {
                            sendCustomSecondEvent(adItem, customSecond.urls, milliseconds)
                        }
                    }
                }
            }
        }

        when {
            // Quartile windows use integer division on duration; for 20000 they are 4500..5500,
            // 9500..10500, 14500..15500 and 19000..20000, with the first match winning when
            // windows overlap.
            pro in (duration / 4) - 500..(duration / 4) + 500 -> sendUiEvent(adItem, "video_process1")
            pro in (duration / 2) - 500..(duration / 2) + 500 -> sendUiEvent(adItem, "video_process2")
            pro in (duration * 3 / 4) - 500..(duration * 3 / 4) + 500 -> sendUiEvent(adItem, "video_process3")
            pro in (duration - 1000)..duration -> sendUiEvent(adItem, "video_process4")
        }
    }

    private fun checkInventoryAds(percent: Int, duration: Int) {
        if (isLiveStream()) return

        // No fragment type check here; near the start or within 1000 of duration, inventory is
        // reported if the player holds no ad of that type, and the front branch wins when both
        // match.
        when {
            percent <= 1000 -> if (!playCoreService.hasAd(AdType.AD_FRONT) && !eventRecord.isFrontShown()) {
                val adPair = findAdPairByType(AD_TYPE_FRONT)
                AdEventHandler.pasterAdInventory(adPair?.first, adPair?.second)
                eventRecord.setFrontShown(true)
            }
            percent >= (duration - 1000) -> if (!playCoreService.hasAd(AdType.AD_POST) && !eventRecord.isPostShown()) {
                val adPair = findAdPairByType(AD_TYPE_POST)
                AdEventHandler.pasterAdInventory(adPair?.first, adPair?.second)
                eventRecord.setPostShown(true)
            }
        }
    }
    // endregion

    // region 广告时长统计上报
    private fun reportPlayTime(forceEnd: Boolean) {
        // Nothing is reported for -1 or zero, so short non-forced ends stay silent.
        val resultTime = timing.endTiming(forceEnd)
        if (resultTime > 0) {
            val currentAd = timing.getCurrentAd()
            val cbData = currentAd?.adExt?.adCb
            val creativeId = currentAd?.cid
            // With no timed ad the bundle is null and actual_play_time is not sent.
            val otherParamsBundle = buildAdBundle(currentAd)?.apply {
                putString("actual_play_time", resultTime.toString())
            }
            AdEventHandler.pasterAdUi(
                "video_playtime",
                cbData,
                creativeId,
                otherParamsBundle,
                false
            )
        }
    }
    // endregion

    // region 广告数据构建方法
    private fun findAdPairByType(type: Int): Pair<AdExt?, Bundle?>? {
        // Null when there is no ad list; otherwise a pair is returned even if no ad has this type,
        // then holding two nulls.
        val adList = playCoreService.getAdList()
        if (adList.isNullOrEmpty()) return null
        val adItem = adList.find { it.type == type }
        return adItem?.adExt to buildAdBundle(adItem)
    }

    private fun getCurrentAdPair(): Pair<AdExt?, Bundle?> {
        val adItem = getCurrentAdItem()
        return adItem?.adExt to buildAdBundle(adItem)
    }

    private fun buildAdBundle(adItem: AdItem?): Bundle? = adItem?.let {
        Bundle().apply {
            putString("av_id", it.aid.toString())
            putString("c_id", it.cid.toString())
            putString("duration", it.duration.toString())
            // Only types 1 and 2 get a pos value; other types leave it out.
            when (it.type) {
                1 -> putString("pos", "prefix")
                2 -> putString("pos", "surfix")
            }
            // Episode fields are added only when the director has current playable params.
            playDirectorService.currentPlayableParamsV2?.let { params ->
                putString("ep_avid", params.avid.toString())
                putString("ep_cid", params.cid.toString())
                putString("ep_id", params.epId.toString())
                putString("season_id", params.seasonId.toString())
                putString("ott_from", params.spmid)
            }
        }
    }

    private fun getCurrentAdItem(): AdItem? {
        val fragment = playCoreService.currentFragment
        val adList = playCoreService.getAdList()
        return fragment?.let {
            // Looks up the ad by the fragment's order index first, then falls back to matching aid
            // and cid; null when there is no fragment.
            adList?.getOrNull(it.order) ?: adList?.find { ad ->
                ad.aid == it.aid && ad.cid == it.cid
            }
        }
    }

    // endregion

    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(cause: PlayCause) {
            reportAdExposure()
        }
    }

    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(current: Int, secondary: Int, oldCurrent: Float) {
            // Here the second value is passed as duration to the inventory check, while the
            // overload below passes its fourth value to the progress report.
            checkInventoryAds(current, secondary)
        }

        override fun onProgressChanged(
            playable: Int,
            current: Int,
            secondary: Int,
            tertiary: Int,
            oldProgress: Float
        ) {
            reportAdProgress(current, tertiary)
        }
    }

    private val itemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            from: CurrentVideoPointer?,
            to: CurrentVideoPointer,
            video: Video
        ) {
            // Clears per-ad dedupe and both inventory flags before each item change; timing state
            // is kept.
            resetEventRecord()
        }
    }

    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // Timing is driven only for TYPE_FRAGMENT fragments.
            if (playCoreService.currentFragment?.fragmentType != FragmentType.TYPE_FRAGMENT) return

            when (state) {
                // 204 starts timing, 205 ends it under the 500 ms rule, and 207 forces the end.
                204 -> {
                    // 开始计时
                    timing.startTiming(getCurrentAdItem())
                }
                205 -> {
                    // 结束计时，计算播放时长
                    reportPlayTime(false)
                }
                207 -> {
                    // 强制结束计时
                    reportPlayTime(true)
                }
            }
        }
    }

    private val seekObserver = object : PlayerSeekObserver {
        override fun onSeekStart(toTime: Long) {
            // Every seek start is reported as a skip, subject to the live and fragment type
            // checks.
            reportSkip()
        }

    }

    private val bufferingObserver = object : BufferingObserver {
        // Buffering marks apply only to TYPE_FRAGMENT fragments, matching the state observer.
        override fun onBufferingEnd() {
            if (playCoreService.currentFragment?.fragmentType == FragmentType.TYPE_FRAGMENT) {
                timing.markBufferingEnd()
            }
        }

        override fun onBufferingStart(percent: Int) {
            if (playCoreService.currentFragment?.fragmentType == FragmentType.TYPE_FRAGMENT) {
                timing.markBufferingStart()
            }
        }
    }

    private val adServiceCallback = object : SkipCallback {
        override fun onSkip() {
            // Passing 0 always selects the front branch in checkInventoryAds.
            val duration = playCoreService.getDuration()
            checkInventoryAds(0, duration)
        }
    }


    private fun sendUiEvent(adItem: AdItem?, event: String) {
        // Each event is sent once per ad between item changes, then recorded.
        if (!eventRecord.hasEvent(adItem, event)) {
            AdEventHandler.pasterAdUi(
                event,
                adItem?.adExt?.adCb,
                adItem?.cid,
                buildAdBundle(adItem),
                true
            )
            eventRecord.recordEvent(adItem, event)
        }
    }

    private fun sendSecondEvent(adItem: AdItem?, event: String, urls: List<String>?) {
        if (!eventRecord.hasEvent(adItem, event)) {
            // The same dedupe rule holds for fixed second milestones.
            AdEventHandler.pasterAdSecond(adItem?.adExt, event, urls, buildAdBundle(adItem))
            eventRecord.recordEvent(adItem, event)
        }
    }

    private fun sendCustomSecondEvent(adItem: AdItem?, urls: List<String>?, second: Long) {
        // The dedupe key carries the milliseconds, so each custom time is tracked apart while the
        // reported name stays the same.
        val event = "video_play_custom_time" + second
        if (!eventRecord.hasEvent(adItem, event)) {
            // play_duration is sent in whole seconds, e.g. 7000 gives "7".
            AdEventHandler.pasterAdSecond(adItem?.adExt, "video_play_custom_time", urls, buildAdBundle(adItem)?.apply { putString("play_duration", (second / 1000).toString()) }, event)
            eventRecord.recordEvent(adItem, event)
        }
    }

    /**
     * True only when the params exist and isLive is true.
     */
    private fun isLiveStream(): Boolean = playDirectorService.currentPlayableParamsV2?.isLive == true

    companion object {

        private const val TAG = "PasterAdService"

        /**
         * Compared with AdItem.type in findAdPairByType, the same values buildAdBundle maps to
         * prefix and surfix.
         */
        private const val AD_TYPE_FRONT = 1   // 前置广告类型
        private const val AD_TYPE_POST = 2    // 后置广告类型
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Needs bindPlayerContainer to have run first.
        registerObservers()
    }

    override fun onStop() {
        // Only removes listeners; recorded events and timing stay as they are.
        unregisterObservers()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Caches the services that registerObservers and the report methods read.
        this.playCoreService = playerContainer.playerCoreService
        this.playDirectorService = playerContainer.videoPlayDirectorService
        this.playerContainer = playerContainer
    }
}

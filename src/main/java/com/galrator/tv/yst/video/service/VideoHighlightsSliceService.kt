/*
 * Restricts playback of a video to a highlight window given in seconds, driven by the player's
 * progress callbacks. Once a caller sets a range and turns the service on, the first progress tick
 * seeks to the window start. Later ticks end the video if playback drifts too far before the start
 * (only when the watch-right check passes) or reaches the end. Ending either moves to the next
 * video or opens a VIP cashier page when the card carries a VIP guide. A video-item-change
 * listener resets all of this state, so callers must set the range and working flag again for each
 * new video.
 */
package com.galrator.tv.yst.video.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class VideoHighlightsSliceService : IPlayerService {
    companion object

    private var container: PlayerContainer? = null

    private var working = false

    /**
     * Both bounds are in seconds; -1 means unset, and checkProgressRange does nothing while either
     * is negative.
     */
    private var rangeLeft = -1
    private var rangeRight = -1

    /**
     * Makes the first progress tick after a reset jump to the window start instead of testing the
     * bounds.
     */
    private var needsInitialSeek = true

    /**
     * Starts at 1 and is only restored on a video change, so onVideoShouldEnd fires at most once
     * per video.
     */
    private var remainingSkips = AtomicInteger(1)

    private var progressObserver: IProgressObserver = object : IProgressObserver {
        override fun onProgressChanged(currentPosition: Int, duration: Int, scale: Float) {
            // Progress is ignored unless setWorking(true) was called after the last video change.
            if (working)  checkProgressRange(currentPosition, rangeLeft, rangeRight)
        }
    }

    private fun checkProgressRange(currentPosition: Int, start: Int, end: Int) {
        if (start < 0 || end < 0) return
        if (needsInitialSeek) {
            needsInitialSeek = false
            // Converts seconds to the milliseconds the player uses; the check is skipped on this
            // tick so the pre-seek position cannot trigger an early end.
            seekTo(start * 1000)
            return
        }
        if(hasValidWatchRight()) {
            val selectedCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val isInternalResource = TvUtils.isInternalResource(selectedCard?.pgcExt?.resourceFrom)
            // Allows 5 s of lead before the start for internal resources, else 30 s. Example:
            // start 100 gives a limit of 95000 ms or 70000 ms, so position 90000 ends only the
            // internal one.
            if (currentPosition < (start - if (isInternalResource) 5 else 30) * 1000 && remainingSkips.get() > 0) {
                remainingSkips.decrementAndGet()
                onVideoShouldEnd(currentPosition)
                return
            }
        }
        // Example: end 200 ends playback once the position reaches 200000 ms.
        if (currentPosition >= end * 1000 && remainingSkips.get() > 0) {
            remainingSkips.decrementAndGet()
            onVideoShouldEnd(currentPosition)
        }
    }

    /**
     * Returns false only when the card's watch-progress video id matches the first cid entry and
     * that entry's watchRight is 1 or 2; every other case, including a missing card, returns true.
     */
    private fun hasValidWatchRight(): Boolean {
        val selectedCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val firstCid = selectedCard?.autoPlay?.cidList?.firstOrNull()
        if (selectedCard?.watchProgress?.videoId == firstCid?.videoId) {
            if (firstCid?.watchRight == 1) {
                return false
            } else if (firstCid?.watchRight == 2) {
                return false
            }
        }
        return true
    }

    private fun showVipCashier(
        context: Context?,
        requestCode: Int,
        vipGuide: GuideData.VipGuide? = null,
        finishTime: Long? = null,
        orderType: String = ""
    ) {
        context ?: return
        val playerDataSource = (container?.videoPlayDirectorService?.playerDataSource)
        val datasource = (playerDataSource as? CommonPlayerDataSource)
        val reportData = datasource?.reportData
        val directorService = container?.videoPlayDirectorService
        val param = if (directorService != null) {
            // Throws unless TvPlayableParams directly extends Video.PlayableParams, since the
            // current params are read through that type.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }
        // Is "1" only when fromPage prints as "11"; a null param gives "2".
        val isRclc = if (param?.fromPage?.toString() == "11") "1" else "2"
        // Requires the context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        val fromPage = (context as FragmentActivity)
        val regionId = LogParamsViewModel.get(fromPage).getRegionId().value ?: ""
        val launchTrackId = LogParamsViewModel.get(fromPage).launchTrackId.value ?: ""
        val buildSubpackageParams = HashMap<String, String>()
        buildSubpackageParams.put("spmid", reportData?.spmid ?: "")
        // Prefers the route helper's from_spmid and falls back to the data source's report data,
        // then to an empty string.
        buildSubpackageParams.put("from_spmid", PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: "")
        buildSubpackageParams["enter_type"] = param?.enterType?.toString() ?: ""
        buildSubpackageParams["internal_link_id"] = param?.internalLinkId ?: ""
        buildSubpackageParams["internal_link_id2"] = param?.internalLinkId2 ?: ""
        buildSubpackageParams["is_main_recommend"] = isRclc
        buildSubpackageParams["video_type"] = "1"
        buildSubpackageParams["situation"] = "2"
        // Missing ids are reported as "0" rather than left out.
        buildSubpackageParams["epid"] = (param?.epId ?: 0).toString()
        buildSubpackageParams["avid"] = (param?.avid ?: 0).toString()
        NeuronReportHelper.reportClick("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", buildSubpackageParams)
        // The launch track id is passed twice, and the built request also carries the same
        // requestCode in its extras.
        val requestBuilder = PlayRouteHelper.buildHalfScreenRequest(container, regionId, launchTrackId, null, orderType, "2", launchTrackId, param?.internalLinkId)
        requestBuilder.extras { b ->
            b.put("spmid_from", "ott-platform.play-control.end-of-trial-arouse-cashier.0.click")
            b.put("from", "detail")
            b.put("requestCode", requestCode.toString())
            // finish_time and the VIP guide fields are added only when supplied.
            if (finishTime != null) {
                b.put("finish_time", finishTime.toString())
            }
            vipGuide?.apply {
                b.put("vipGuideText", text)
                b.put("vipGuideDurition", duration)
            }
        }.requestCode(requestCode)
        BLRouter.routeTo(requestBuilder.build(), TvUtils.getWrapperActivity(context))
    }

    /**
     * Chooses between the next video and the cashier from the current card's vipGuide.
     */
    private fun onVideoShouldEnd(position: Int) {
        BLog.i("VideoHighlightsSliceService", "VideoHighlightsSliceService notifyCurrentVideoShouldEnd, call doCompletion, left: $rangeLeft, right: $rangeRight, currentPosition:$position")
        val selectedCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val vipGuide = selectedCard?.vipGuide
        if (vipGuide == null) {
            playNextVideo()
        } else {
            // The context is null-checked inside showVipCashier, so a missing container context
            // shows nothing.
            showVipCashier(container?.context, 1011, vipGuide)
        }
    }

    private val videoItemChangeListener: IVideoItemChangeListener = object : IVideoItemChangeListener {
        // Runs before each item switch and restores every field to its initial value, which
        // disables the service until it is configured again.
        override fun onVideoItemWillChange(oldItem: CurrentVideoPointer?, newItem: CurrentVideoPointer, video: Video) {
            needsInitialSeek = true
            working = false
            rangeLeft = -1
            rangeRight = -1
            remainingSkips.set(1)
        }
    }

    private fun registerVideoItemListener() {
        container?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoItemChangeListener)
    }

    private fun unregisterVideoItemListener() {
        container?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(videoItemChangeListener)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        container = playerContainer
    }

    /**
     * Both listeners are added here and removed in onStop; bindPlayerContainer must come first or
     * the null container makes these calls do nothing.
     */
    override fun onStart(playerSharingBundle: PlayerSharingBundle?) {
        registerProgressListener()
        registerVideoItemListener()
    }

    override fun onStop() {
        unregisterProgressListener()
        unregisterVideoItemListener()
    }

    private fun registerProgressListener() {
        container?.playerCoreService?.addProgressListener(progressObserver)
    }

    private fun unregisterProgressListener() {
        container?.playerCoreService?.removeProgressListener(progressObserver)
    }

    fun setWorking(working: Boolean) {
        this@VideoHighlightsSliceService.working = working
        BLog.i("VideoHighlightsSliceService", "VideoHighlightsSliceService will work? $working")
    }

    /**
     * Values are truncated to Int and later multiplied by 1000 as Int milliseconds.
     */
    fun setRange(left: Long, right: Long) {
        rangeLeft = left.toInt()
        rangeRight = right.toInt()
        BLog.i("VideoHighlightsSliceService", "VideoHighlightsSliceService set range, left: $left, right: $right")
    }

    private fun seekTo(position: Int) {
        container?.playerCoreService?.seekTo(position)
    }

    private fun playNextVideo() {
        // Lets the director run its normal completion handling, which is what advances playback.
        container?.videoPlayDirectorService?.doCompletion()
    }
}

/*
 * Skips header and trailer segments of OGV videos during playback, with hints shown before and
 * after each skip. When a video starts rendering, the inner render-start listener checks the card
 * type. For OGV content it subscribes this service to progress updates and builds the segment
 * queue from the media resource's clip data; otherwise it empties the queue. Each progress tick
 * compares the current second with every queued segment, shows a hint five seconds ahead, seeks
 * past the segment when its start is reached, then drops it. bindPlayerContainer must run first,
 * because every other path reads the lateinit container.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.VideoRenderStartForPositiveHelper
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class OgvSkipService : IPlayerService, IProgressObserver {
    /**
     * Server-side clip switch, rebuilt on each initSkipList; false when the resource or its clip
     * data is null.
     */
    private var clipSwitchOn = false
    /**
     * Set only in bindPlayerContainer; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer

    private val renderStartObserver = RenderStartListener()
    /**
     * Null until bindPlayerContainer, so onStart before binding registers nothing.
     */
    private var renderStartHelper: VideoRenderStartForPositiveHelper? = null

    /**
     * Pending segments, positions in seconds; an entry is removed once skipped, so each fires at
     * most once per render start.
     */
    private val clipSegments = ArrayList<SkipData>()
    /**
     * Notified only when the core reports a header starting at 0 as already skipped.
     */
    private var callbacks = ArrayList<SkipCallback>()

    /**
     * True only when the user setting is on (default true) and skipHeaderType is 0, so type 1
     * never counts as a user skip.
     */
    private val isUserSkip: Boolean
        get() {
            val enableSkipHead = playerContainer.playerSettingService.getBoolean(
                "SkipTitlesAndEndings",
                true
            )
            return enableSkipHead && playerContainer.playerParams.config.skipHeaderType == 0
        }

    override fun onProgressChanged(currentMs: Int, totalMs: Int, secondaryProgress: Int, state: Int, speed: Float) {
        super.onProgressChanged(currentMs, totalMs, secondaryProgress, state, speed)
    }

    /**
     * Type 1 skips regardless of the user setting and also silences every hint in toastRemind.
     */
    private val isForceSkip: Boolean
        get() {
            val skipHeaderType: Int = playerContainer.playerParams.config.skipHeaderType
            return skipHeaderType == 1
        }

    private fun initSkipList(mediaResource: MediaResource?) {
        clipSegments.clear()
        clipSwitchOn = mediaResource?.clip?.isSwitchOn == true
        var hasAdSkip = false
        // When an ad skip is active, its toast shows first and a later header hint is posted 2000
        // ms after it.
        if (playerContainer.playerCoreService.isSkipAd()) {
            hasAdSkip = true
            TvToastHelper.showToastShort(
                playerContainer.context,
                playerContainer.playerCoreService.getSkipAdMessage() ?: ""
            )
        }
        // If skipping is inactive the queue stays empty, so progress callbacks do nothing until
        // the next render start.
        if (isSkipActive()) {
            BLog.i(TAG, "initSkipList: " + mediaResource?.clip?.clipList)
            val it = mediaResource?.clip?.clipList
            it?.forEach { point ->
                when (point.mTvClipType) {
                    1 -> {
                        // A header starting at 0 is handled here and not queued for skipping
                        if (point.mStartPosition == 0) {
                            // Callbacks, report and hint run only if the core already skipped the
                            // header; in either case the clip is not queued.
                            if (playerContainer.playerCoreService.isSkippedHeader()) {
                                callbacks.forEach { callback -> callback.onSkip() }
                                reportSkipClick(point.mTvClipType)
                                if (hasAdSkip) {
                                    HandlerThreads.getHandler(0)
                                        .postDelayed({ toastRemind(point.mTvToastDone) }, 2000)
                                } else toastRemind(point.mTvToastDone)
                            }
                            // Acts as continue for this clip, bypassing the add below.
                            return@forEach
                        }
                    }
                    2 -> {
                        //预告片
                        if (point.mEndPosition >= playerContainer.playerCoreService.getDuration() / 1000) {
                            // A trailer whose end reaches the duration records its start; e.g.
                            // duration 1,440,000 ms gives 1440, so an end of 1440 qualifies. The
                            // trailer is still queued afterwards.
                            val param =
                                playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
                            param?.apply { extraInfoParam?.trailerStartTime = point.mStartPosition }
                        }
                    }
                }
                // Every clip except a header at 0 is queued, unknown types included, with its
                // before-hint not yet shown.
                clipSegments.add(
                    SkipData(
                        point.mTvClipType, point.mStartPosition, point.mEndPosition,
                        point.mTvToastText, point.mTvToastDone, false
                    )
                )
            }
        }
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        BLog.i(TAG, "bindPlayerContainer() called with: playerContainer = $playerContainer")
        this.playerContainer = playerContainer
        renderStartHelper = VideoRenderStartForPositiveHelper(playerContainer, renderStartObserver)
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        BLog.i(TAG, "onStart() called with: bundle = $bundle")
        // Registering the helper leads to onVideoRenderStart, which starts the whole skip flow.
        renderStartHelper?.register()
    }

    override fun onStop() {
        BLog.i(TAG, "onStop() called")
        // Undoes both registrations, including the progress listener added on OGV render start.
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)
        renderStartHelper?.unRegister()
        playerContainer.playerCoreService.removeProgressListener(this)
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    override fun onProgressChanged(currentMs: Int, totalMs: Int, buffering: Float) {
        // Logs only on ticks whose millisecond value is a multiple of 30.
        if (currentMs % 30 == 0) BLog.i(
            TAG, "onProgressChanged() called with: position = $currentMs" + ", duration = " + totalMs
                    + ", isSkipEnable: isForceSkip():" + isForceSkip + ",isUserSkip():" + isUserSkip + ",serverSkip:" + clipSwitchOn
        )
        if (clipSegments.isNotEmpty() && isSkipActive()) {
            // Truncates to whole seconds, e.g. 12,999 ms becomes 12, matching the clip units.
            val position = currentMs / 1000
            val it = clipSegments.iterator()
            while (it.hasNext()) {
                val skip = it.next()
                // Fires only when the truncated second equals start minus 5, e.g. start 90 at
                // second 85; the flag stops repeats within that second.
                if (!skip.beforeHintShowed && skip.start > position && skip.start - position == 5) {
                    toastRemind(skip.beforeHint)
                    skip.beforeHintShowed = true
                }
                // Exact second match; after seeking, the segment is removed through the iterator,
                // which avoids a ConcurrentModificationException.
                if (skip.start == position) {
                    seekToSkip(skip.end, skip.clipType)
                    if (skipHint(skip, totalMs)) toastRemind(skip.afterHint)
                    it.remove()
                }
            }
        }
    }

    /**
     * False only for a trailer ending at or after the total length, e.g. end 1440 with totalMs
     * 1,440,000, so no after-hint follows a skip to the end.
     */
    private fun skipHint(skip: SkipData, totalMs: Int): Boolean {
        return !(skip.clipType == 2 && skip.end >= totalMs / 1000)
    }

    private fun isSkipActive(): Boolean {
        // Needs both a permission source (forced or user) and the server switch.
        return (isForceSkip || isUserSkip) && clipSwitchOn
    }

    private fun reportSkipClick(type: Int) {
        // Only types 1 and 2 map to an event; any other type, or params that are not
        // TvPlayableParams, report nothing.
        var eventId: String? = null
        when (type) {
            1 -> eventId = "ott-platform.ott-detail.title.0.click"
            2 -> eventId = "ott-platform.ott-detail.trailer.0.click"
        }
        val params = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        if (eventId != null && params != null) {
            val exts: MutableMap<String, String> = mutableMapOf()
            exts["seasonid"] = params.seasonId ?: ""
            exts["epid"] = "${params.epId}"
            // Serial cards add the collection id; others only mark the page as non-serial.
            if (AutoPlayUtils.isSerial(params.cardType)) {
                exts["is_serial_page"] = "1"
                exts["collection_id"] = "${params.cardId}"
            } else {
                exts["is_serial_page"] = "0"
            }
            NeuronReportHelper.reportClick(eventId, exts)
        }
    }

    /**
     * Special page 16 or a shown outer title cover yields false; missing extra info also yields
     * false.
     */
    private val isPlayerNotInTop: Boolean
        get() {
            if (isFromSpecialPage) return false
            return getCurrentExtraInfoParam()?.let {
                it.isOuterTitleCoverShown?.invoke()?.let { outerTitleCoverShown ->
                    if (outerTitleCoverShown) return false
                }
                return it.isPlayerNotInTop
            } ?: false
        }

    private fun getCurrentExtraInfoParam(): PlayerExtraInfoParam? {
        val directorService = playerContainer.videoPlayDirectorService
        // Checks the class hierarchy, not the current instance, and throws when TvPlayableParams
        // does not directly extend Video.PlayableParams.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val params = directorService.currentPlayableParamsV2 as? TvPlayableParams
        return params?.extraInfoParam
    }

    private val isFromSpecialPage: Boolean
        get() = (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)
            ?.fromPage == 16

    /**
     * Runs on every render start, before initSkipList, so a trailer start from the previous video
     * is not kept.
     */
    private fun clearTrailerStart() {
        (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)
            ?.extraInfoParam?.trailerStartTime = null
    }

    private fun seekToSkip(skipPosition: Int, type: Int) {
        BLog.i(TAG, "seekToSkip() called with: skipPosition = $skipPosition")
        // Clip positions are seconds; the core seeks in milliseconds.
        playerContainer.playerCoreService.seekTo(skipPosition * 1000)
        reportSkipClick(type)
    }

    private fun toastRemind(hint: String?) {
        // Empty hints, forced skip and a forbidding data source suppress the toast, as does a
        // player that is not on top.
        if (hint == null || hint.isEmpty() || isForceSkip || forbidPlayerTip()) {
            BLog.i(TAG, "toastRemind() called with: hint = $hint，isForceSkip()=$isForceSkip, forbidPlayerTip()=${forbidPlayerTip()}")
            return
        } else if (isPlayerNotInTop) {
            BLog.i(TAG, "toastRemind() called with: player not in top")
            return
        }
        BLog.i(TAG, "toastRemind() called with: hint = $hint")
        TvToastHelper.showToastShort(playerContainer.context, hint)
    }

    private fun forbidPlayerTip(): Boolean {
        // Only an AutoPlayDataSource can forbid hints; any other source allows them.
        val dataSource = playerContainer.videoPlayDirectorService.playerDataSource as? AutoPlayDataSource
        return dataSource != null && dataSource.isForbiddenPlayTip()
    }

    fun removeCallback(callback: SkipCallback) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: SkipCallback) {
        // Duplicates are allowed, and remove drops one occurrence.
        callbacks.add(callback)
    }

    /**
     * Loads the skip points once a video starts rendering, but only for OGV content.
     */
    private inner class RenderStartListener : IRenderStartObserver {
        override fun onVideoRenderStart(cause: PlayCause) {
            val cData = playerContainer.videoPlayDirectorService.currentVideo?.extra
            val card = cData as? AutoPlayCard
            // Cleared before the OGV check, so non-OGV videos also lose a previous trailer start.
            clearTrailerStart()
            if (AutoPlayUtils.isOGV(card?.cardType)) {
                // Added on every OGV render start; onStop is where it is removed.
                playerContainer.playerCoreService.addProgressListener(this@OgvSkipService)
                initSkipList(playerContainer.playerCoreService.mediaResource)
            } else {
                // Only the queue is cleared; clipSwitchOn keeps its previous value.
                clipSegments.clear()
            }
        }

        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }
    }

    companion object {
        private const val TAG = "OgvSkipService"
    }
}

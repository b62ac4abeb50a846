/*
 * Switches the running playback to a continue-watch episode, but only after the new episode's
 * media has been resolved. switchToContinueWatch checks the target and the current playback, then
 * builds new playable params from the current ones. It hands one resolve task to the player's
 * resolve service, and the listener commits a prepared transient target on the main thread. A
 * shared generation counter marks which request is current, so cancelPendingResolve or a newer
 * switch silences every older request. A per-request flag lets at most one resolve result reach
 * the callback, and pendingResolveId keeps the running resolve so it can be cancelled.
 */
package com.galrator.tv.yst.video.unite

import app.core.isPlayable
import com.bilibili.base.MainThread
import com.galrator.tv.yst.api.ContinueWatch
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.cache.CachedSource
import tv.danmaku.biliplayerv2.service.IPreparedTransientVideoTargetPlayer
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PreparedTransientVideoTarget
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.PlayerResolveListener
import tv.danmaku.biliplayerv2.service.resolve.ResolveEntry
import tv.danmaku.biliplayerv2.service.resolve.ResolveTaskParams
import tv.danmaku.biliplayerv2.service.resolve.Task

class SafeSwitchController(
    private val playerContainer      : PlayerContainer
) {
    /**
     * Id that the resolve service returned for the request in flight. It is stored only after
     * resolve returns, and it is cleared on cancel, when a result has already been delivered, or
     * just before a commit.
     */
    private var pendingResolveId: String? = null
    /**
     * Incremented on every cancel and every new switch. Each request keeps the value it drew and
     * treats any later change as being abandoned, after which it reports nothing.
     */
    private val requestGeneration = AtomicLong(0L)
    /**
     * Failures found during the early checks are reported synchronously on the calling thread,
     * before switchToContinueWatch returns false. Resolve outcomes arrive later on the main
     * thread, and none arrive once the request has been cancelled or replaced.
     */
    interface PlaybackCallback {
        fun onSuccess()
        fun onFailure(reason: SwitchFailReason)
    }
    /**
     * INVALID_TARGET covers an unplayable item, an out-of-range progress or params that cannot be
     * built. RESOLVE_FAILED covers a resolve error, a result without playIndex, or resolve
     * throwing. STALE_PLAYBACK means the video or item changed while resolving.
     */
    enum class SwitchFailReason {
        INVALID_TARGET,
        NO_CURRENT_PLAYBACK,
        UNSUPPORTED_PLAYER,
        RESOLVE_FAILED,
        STALE_PLAYBACK,
        COMMIT_REJECTED
    }
    /**
     * The generation is bumped before cancelling, so a callback of the old request drops its
     * result even if the resolve service has already finished it.
     */
    fun cancelPendingResolve() {
        requestGeneration.incrementAndGet()
        pendingResolveId?.let(playerContainer.playerResolveService::cancel)
        pendingResolveId = null
    }
    /**
     * Returns true once a resolve is under way, with the outcome delivered later through the
     * callback. Returns false for any failure found before or while starting the resolve, after
     * that failure has already been reported.
     */
    fun switchToContinueWatch(continueWatch: ContinueWatch, callback: PlaybackCallback): Boolean {
        val progressMs = continueWatch.progress.toProgressMsOrNull()
        if (!continueWatch.isPlayable() || progressMs == null) {
            callback.onFailure(SwitchFailReason.INVALID_TARGET)
            return false
        }
        val director = playerContainer.videoPlayDirectorService
        val expectedVideo = director.currentVideo
        val expectedItem = director.normalVideoPlayHandler?.currentVideoItem
        val currentParams = director.currentPlayableParamsV2 as? TvPlayableParams
        // All three are captured now so that the success path can check, by identity, that the
        // same video and item are still playing at commit time.
        if (expectedVideo == null || expectedItem == null || currentParams == null) {
            callback.onFailure(SwitchFailReason.NO_CURRENT_PLAYBACK)
            return false
        }
        val preparedTargetPlayer = director.normalVideoPlayHandler as? IPreparedTransientVideoTargetPlayer
        if (preparedTargetPlayer == null) {
            callback.onFailure(SwitchFailReason.UNSUPPORTED_PLAYER)
            return false
        }
        // Requires a non-blank season id on the current params and playurl args on the watch item;
        // without either, the target counts as invalid.
        val targetParams = buildTargetParams(currentParams, continueWatch)
            ?: run {
                callback.onFailure(SwitchFailReason.INVALID_TARGET)
                return false
            }

        // Cancelling first stops an earlier switch that is still resolving from committing over
        // this one. The counter then moves twice, for example from 3 to 4 here, and this request
        // takes 5.
        cancelPendingResolve()
        val requestGeneration = requestGeneration.incrementAndGet()
        val delivered = AtomicBoolean(false)

        // Reports a failure at most once and only while this request is still current. The check
        // is repeated on the main thread because a cancel can happen after the post.
        fun deliverOnce(reason: SwitchFailReason) {
            if (delivered.compareAndSet(false, true) &&
                this.requestGeneration.get() == requestGeneration
            ) {
                MainThread.runOnMainThread {
                    if (this.requestGeneration.get() == requestGeneration) callback.onFailure(reason)
                }
            }
        }

        val videoQualityProvider = director.videoQualityProvider
        // A positive current expected quality wins; 0 or less falls back to the quality stored in
        // the current params.
        val expectedQuality =
            director.currentExpectedQuality.takeIf { it > 0 } ?: currentParams.expectedQuality
        targetParams.expectedQuality = expectedQuality
        targetParams.playerType = director.getCurrentExpectedPlayerType()
        targetParams.firstPlay = false

        // The resolve starts at the converted watch progress. Without a quality provider, auto
        // quality is disabled and the quality counts as default.
        val params = ResolveTaskParams().apply {
            this.useDownload = true
            this.useFlashStr = true
            this.forceUpdate = false
            this.progress = progressMs
            this.enableAutoQn = videoQualityProvider?.enableAutoQuality() ?: false
            this.useAutoQn = videoQualityProvider?.useAutoQuality() ?: false
            this.playCause = PlayCause.NORMAL
            this.isDefaultQuality = videoQualityProvider?.isDefaultQuality() ?: true
            this.previewProgressInvalidate = expectedVideo.ignorePreviewClip
        }

        val task = director.resolveTaskProvider
            .provideMediaSourceResolveTask(playerContainer.context, targetParams, params)
        task.setRetryCount(2)
        task.isPrimary = true
        val entry = ResolveEntry(listOf(task)).apply { isPrimary = true }
        entry.playerResolveListener = object : PlayerResolveListener {
            override fun onError(finishedTask: Task<*, *>) {
                BLog.w(TAG, "resolve target failed: ${finishedTask.error}")
                deliverOnce(SwitchFailReason.RESOLVE_FAILED)
            }

            override fun onSucceed(finishedTask: Task<*, *>) {
                val mediaTask = finishedTask as? AbsMediaResourceResolveTask
                val cachedSource = mediaTask?.result as? CachedSource
                val mediaResource = cachedSource
                    ?.mPlayable
                    ?.mediaResource
                // A success whose resource has no playIndex is treated as a failed resolve.
                if (mediaResource?.playIndex == null) {
                    deliverOnce(SwitchFailReason.RESOLVE_FAILED)
                    return
                }
                // The flag is claimed before posting, so a later onError or a repeated success for
                // this request reports nothing.
                if (!delivered.compareAndSet(false, true)) return

                MainThread.runOnMainThread {
                    // A request superseded while the post was queued ends here without calling the
                    // callback at all.
                    if (this@SafeSwitchController.requestGeneration.get() != requestGeneration) {
                        return@runOnMainThread
                    }
                    // Identity comparison: an equal but newly created video or item still counts
                    // as a change of playback.
                    val stillCurrent = director.currentVideo === expectedVideo &&
                        director.normalVideoPlayHandler?.currentVideoItem === expectedItem
                    if (!stillCurrent) {
                        callback.onFailure(SwitchFailReason.STALE_PLAYBACK)
                        return@runOnMainThread
                    }
                    // Cleared before committing so that a later cancelPendingResolve does not
                    // cancel a resolve that has already completed.
                    pendingResolveId = null
                    val accepted = preparedTargetPlayer.commitPreparedTransientTarget(
                        PreparedTransientVideoTarget(
                            expectedVideo = expectedVideo,
                            expectedPointer = expectedItem,
                            playableParams = targetParams,
                            source = cachedSource,
                            progressMs = progressMs
                        )
                    )
                    // A false return from the commit is reported as COMMIT_REJECTED; in both
                    // outcomes the delivered flag stays set, so this request ends here.
                    if (accepted) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(SwitchFailReason.COMMIT_REJECTED)
                    }
                }
            }
        }

        val resolveResult = runCatching {
            val resolveId = playerContainer.playerResolveService.resolve(entry)
            // If the listener already fired, or the request was superseded while resolve ran, the
            // id is cancelled at once and never stored.
            if (delivered.get() || this.requestGeneration.get() != requestGeneration) {
                playerContainer.playerResolveService.cancel(resolveId)
            } else {
                pendingResolveId = resolveId
                // A result may have been delivered meanwhile; then the stored id is dropped again.
                if (delivered.get() || this.requestGeneration.get() != requestGeneration) {
                    pendingResolveId = null
                    playerContainer.playerResolveService.cancel(resolveId)
                }
            }
        }
        // An exception from resolve or cancel is logged and reported as RESOLVE_FAILED. The method
        // then returns false, although that failure callback still arrives later through the
        // main-thread post.
        return resolveResult.fold(
            onSuccess = {
                true
            },
            onFailure = {
                BLog.e(TAG, "resolve target exception", it)
                deliverOnce(SwitchFailReason.RESOLVE_FAILED)
                false
            }
        )
    }

    /**
     * Builds a fresh params object. The episode identity (avid, cid, ids, titles and playurl
     * fields) comes from the watch item, while cover, author, reporting, source and playback flags
     * are copied from the current params, so the new episode keeps the current context.
     */
    private fun buildTargetParams(
        currentParams: TvPlayableParams,
        watch: ContinueWatch
    ): TvPlayableParams? {
        val requestSeasonId = currentParams.seasonId?.takeIf { it.isNotBlank() } ?: return null
        val args = watch.playurlArgs ?: return null
        return TvPlayableParams().apply {
            cardId = currentParams.cardId
            avid = watch.aid
            cid = args.cid
            seasonId = requestSeasonId
            epId = watch.videoId
            videoId = watch.videoId
            playurlType = args.playurlType
            objectId = args.objectId
            highlight = args.highlight
            sectionId = args.sectionId
            title = currentParams.title
            pageTitle = watch.title
            epTitle = watch.longTitle
            longTitle = watch.longTitle
            epIndex = watch.title
            mid = currentParams.mid
            cover = currentParams.cover
            verticalCover = currentParams.verticalCover
            author = currentParams.author
            authorFace = currentParams.authorFace
            upFace = currentParams.upFace
            upName = currentParams.upName
            upId = currentParams.upId
            badgeContent = currentParams.badgeContent
            cardType = currentParams.cardType
            seasonType = currentParams.seasonType
            catalogId = currentParams.catalogId
            copyRight = currentParams.copyRight
            isPositive = currentParams.isPositive
            epWatchRight = currentParams.epWatchRight
            feeType = currentParams.feeType
            showBuffering = currentParams.showBuffering
            protocol = currentParams.protocol
            resourceFrom = currentParams.resourceFrom
            fnVer = currentParams.fnVer
            from = currentParams.from
            fromPage = currentParams.fromPage
            reportFrom = currentParams.reportFrom
            spmid = currentParams.spmid
            fromSpmid = currentParams.fromSpmid
            fromAvid = currentParams.fromAvid
            liveSpmid = currentParams.liveSpmid
            enterType = currentParams.enterType
            internalLinkId = currentParams.internalLinkId
            internalLinkId2 = currentParams.internalLinkId2
            autoPlay = currentParams.autoPlay
            fromAutoPlay = currentParams.fromAutoPlay
            biz = currentParams.biz
            businessType = currentParams.businessType
            adForm = currentParams.adForm
            jumpFrom = currentParams.jumpFrom
            shareJumpFrom = currentParams.shareJumpFrom
            needResolveFromLocalCache = currentParams.needResolveFromLocalCache
            forceLocalOnly = currentParams.forceLocalOnly
            forceSafeConnection = currentParams.forceSafeConnection
            isUnicomFree = currentParams.isUnicomFree
            disableIPHost = currentParams.disableIPHost
            isRequestFromDLNA = currentParams.isRequestFromDLNA
            hideDanmaku = currentParams.hideDanmaku
            showDanmakuWhenPrepared = currentParams.showDanmakuWhenPrepared
            danmakuSwitchSave = currentParams.danmakuSwitchSave
            hideBufferingViewWhenPreparing = currentParams.hideBufferingViewWhenPreparing
            playerForceParams = currentParams.playerForceParams
            extraInfoParam = currentParams.extraInfoParam
            outerAccessKey = currentParams.outerAccessKey
            mobileAccessCode = currentParams.mobileAccessCode
            ctrPreloadDuration = currentParams.ctrPreloadDuration
            isPaid = currentParams.isPaid
            home = currentParams.home
            disableAd = currentParams.disableAd
            mute = currentParams.mute
            cardStyle = currentParams.cardStyle
            kidRegionNew = currentParams.kidRegionNew
        }
    }

    /**
     * Converts a second count to milliseconds as an Int, or returns null when it is out of range;
     * -1 is treated as 0. The upper bound of 2147483 seconds keeps the product inside Int. For
     * example, 90 gives 90000, while 2147484 and -5 both give null.
     */
    private fun Long.toProgressMsOrNull(): Int? {
        val seconds = if (this == -1L) 0L else this
        if (seconds < 0L || seconds > Int.MAX_VALUE / 1000L) return null
        return (seconds * 1000L).toInt()
    }

    companion object {
        private const val TAG = "KidPlaylistSafeSwitch"
    }

}

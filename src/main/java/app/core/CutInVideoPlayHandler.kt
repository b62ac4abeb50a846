/*
 * Plays a list of cut-in videos through the player core's cut-in controller instead of the main
 * player. start stores the data source, the video and a pointer, then play hands the pointer to a
 * TvAuthProxyV2 that receives this handler as both resolver and callback; tvResolve runs
 * resolveBeforePlay, which submits one primary media-resource resolve whose listener seeks and
 * calls cutInPlay. When rendering first starts, the observer asks the proxy to authorise the
 * current pointer. Quality or resource updates go through updateMediaResource, which is deferred
 * while the first resolve runs and replayed when that resolve completes. obtainMediaResourceSync
 * re-resolves synchronously for retries, and stop cancels both outstanding resolve ids.
 */
package app.core

import android.app.Activity
import android.text.TextUtils
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.VideoFormats
import com.bilibili.lib.media.resource.VideoFormats.VFormat
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerimpl.videodirector.TvAuthProxyV2
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.monitor.PlayerMonitor
import tv.danmaku.biliplayerv2.service.CodecConfigDelegate
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.VideoPlayHandler
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.PlayerResolveListener
import tv.danmaku.biliplayerv2.service.resolve.ResolveEntry
import tv.danmaku.biliplayerv2.service.resolve.ResolveTaskParams
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.biliplayerv2.tv.ITvAuthCallback
import tv.danmaku.biliplayerv2.tv.ITvAuthResolve
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as both the resolver and the auth callback given to the proxy built in start; every
 * playback call below targets mPlayerCoreService.cutInPlayController or cutInPlay.
 */
internal class CutInVideoPlayHandler : VideoPlayHandler(), ITvAuthResolve, ITvAuthCallback {

    /**
     * Pointer to the item being played. start, onWillResolve and update set it; expectedQuality,
     * updateMediaResource and obtainMediaResourceSync read its index to look up playable params;
     * stop with clear nulls it.
     */
    private var mCurrentPointer: CurrentVideoPointer? = null
    /**
     * Id of the resolve submitted by resolveBeforePlay, kept so stop can cancel it;
     * onAllTasksCompleted resets it to null.
     */
    private var mResolveId: String? = null
    private var mCurrentVideo: Video? = null
    /**
     * Params of the item last resolved by resolveBeforePlay; update matches its id against a new
     * list, and while it is still null update just swaps the video.
     */
    private var mCurrentPlayableParams: Video.PlayableParams? = null
    private var mDataSource: PlayerDataSource? = null
    /**
     * True from submission of the first resolve until its onAllTasksCompleted; while set,
     * updateMediaResource only records the request in the pending fields.
     */
    private var mResolving = false
    /**
     * The pending fields hold only the most recent deferred update, since each deferred call
     * overwrites them; playWhenReady and playCause are not stored, so the replay always uses false
     * and SWITCH_QUALITY.
     */
    private var mUpdatePending = false
    private var mPendingQuality = 0
    private var mPendingKeepPosition = false
    private var mPendingForceRenderLastFrame = false
    /**
     * Id of the latest updateMediaResource resolve; a newer update cancels it before submitting
     * its own, and stop cancels it too.
     */
    private var mUpdateResolveId: String? = null
    private val mPlayerMonitor = PlayerMonitor("CutInVideoPlayHandler")
    /**
     * Auth proxy created in start and nulled by stop with clear; play and the render observer do
     * nothing while it is null.
     */
    private var mTvAuthResolve: ITvAuthResolve? = null
    /**
     * One instance is kept so that release and the observer itself remove the same object that
     * start registered.
     */
    private val mRenderStartObserver: CutInRenderStartObserver = CutInRenderStartObserver()

    /**
     * One-shot observer: on the first render start it unregisters itself, then passes the current
     * pointer to the proxy's tvAuth. If the pointer was cleared, it does nothing after
     * unregistering.
     */
    inner class CutInRenderStartObserver : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            mPlayerCoreService.cutInPlayController?.removeRenderStartObserver(this)
            val currentPointer = mCurrentPointer ?: return
            mTvAuthResolve?.tvAuth(currentPointer)
        }
    }

    /**
     * Collects the media resource from a successful media resolve task. obtainMediaResourceSync
     * reads resultHolder right after resolveSync returns, so it is null unless an
     * AbsMediaResourceResolveTask succeeded with a result by then.
     */
    internal class SyncMediaResourceListener : PlayerResolveListener {
        internal var resultHolder: MediaResource? = null

        override fun onSucceed(task: Task<*, *>) {
            if (task is AbsMediaResourceResolveTask) {
                task.result?.let {
                    resultHolder = it.mPlayable.mediaResource
                }
            }
        }
    }

    /**
     * Listener for the entry built by resolveBeforePlay. The progress type and start progress are
     * captured at submission, so later changes to the video do not change where playback starts.
     */
    internal class ResolveCallbackListener(
        private val params: Video.PlayableParams,
        private val handler: CutInVideoPlayHandler,
        private val progressType: Int,
        private val startProgress: Int,
        private val currentVideo: Video,
    ) : PlayerResolveListener {
        override fun onStart(task: Task<*, *>) {

        }

        override fun onSucceed(task: Task<*, *>) {
            PlayerLog.i(TAG, "resolve success, video:${params.logDescription}")

            // activity lifecycle check
            val activity = handler.mPlayerContainer.context
            // A finishing or destroyed Activity skips playback, and in that case the flash string
            // below is left as it is.
            if (activity is Activity && (activity.isFinishing || activity.isDestroyed)) {
                PlayerLog.w(TAG, "Activity ${activity.localClassName} is destroyed!!!")
                return
            }
            if (task is AbsMediaResourceResolveTask) {
                task.result?.let {
                    handler.mPlayerMonitor.trackStart("play cut in")
                    // The seek offset is startProgress only when the progress type is 2, otherwise
                    // 0. resolveBeforePlay does the inverse: for type 2 it sends progress 0 to the
                    // resolve and the seek happens here. For any other type the progress goes into
                    // the resolve and nothing is seeked here. For example, type 2 with progress
                    // 30000 seeks to 30000; type 0 with progress 30000 seeks to 0.
                    playResolved(
                        it.mPlayable,
                        it.mMediaItem,
                        if (progressType == 2) startProgress else 0
                    )
                    handler.mPlayerMonitor.trackEnd("play cut in")
                }
                // Cleared after any successful media task, even one without a result. Only
                // resolveBeforePlay asks for useFlashStr; the update and sync paths set it to
                // false.
                params.flashJsonStr = null
            }
        }

        override fun onPrimaryTasksSucceed() {
            // Reports success with the same type code 3 that dispatchResolveFailed uses below.
            handler.mVideoPlayEventDispatcher.dispatchResolveSucceed(3)
        }

        override fun onAllTasksCompleted(
            succeedTasks: List<Task<*, *>>,
            canceledTasks: List<Task<*, *>>,
            errorTasks: List<Task<*, *>>
        ) {
            // The flag is cleared before the replay so the replayed updateMediaResource is not
            // deferred again.
            handler.mResolving = false
            // Replays only the last deferred request, with playWhenReady false and cause
            // SWITCH_QUALITY, whatever the original call passed.
            if (handler.mUpdatePending) {
                handler.updateMediaResource(
                    false,
                    handler.mPendingQuality,
                    PlayCause.SWITCH_QUALITY,
                    handler.mPendingKeepPosition,
                    handler.mPendingForceRenderLastFrame
                )
            }
            // Each failed primary task logs and cleans the controller's resource; the failure
            // event is dispatched once after the loop, with all error tasks.
            var primaryTaskFail = false
            for (task: Task<*, *> in errorTasks) {
                if (task.isPrimary) {
                    PlayerLog.e(
                        TAG,
                        "has primary task resolve failed, failed!!! video:${params.logDescription}"
                    )
                    val cutInPlayController = handler.mPlayerCoreService.cutInPlayController
                    cutInPlayController?.cleanMediaResource()
                    primaryTaskFail = true
                }
            }
            if (primaryTaskFail) {
                handler.mVideoPlayEventDispatcher.dispatchResolveFailed(
                    currentVideo, params, errorTasks,
                    3
                )
            }
            // Reset on every completion, success or failure, after the pending update has been
            // resubmitted.
            handler.mResolveId = null
        }

        override fun onError(task: Task<*, *>) {
            BLog.e(TAG, "onError(), task: $task, video:${params.logDescription}")
            if (task is AbsMediaResourceResolveTask) {
                // Only media resolve errors clear danmaku; other task types are just logged.
                handler.mPlayerContainer.danmakuProxyService?.clearDanmaku(false)
            }
        }

        /**
         * Disables header skipping, seeks only for a positive position, then reads back the start
         * position of the fragment. That value becomes the media item's start position, so
         * playback begins where the playable actually landed rather than at seekPosition itself.
         */
        private fun playResolved(
            playable: IPlayable,
            item: MediaItem<*>?,
            seekPosition: Int
        ) {
            playable.setSkipHeader(false)
            if (seekPosition > 0) {
                playable.seekTo(seekPosition, FragmentType.TYPE_ALL)
            }
            val realStartPosition = playable.getStartPosition(FragmentType.TYPE_FRAGMENT)
            // The first cut-in play never forces the last frame to render and always carries
            // CUT_IN_PLAY as its cause.
            val builder = handler.mPlayerCoreService.generateMediaItemParamsBuilder()
                .setTrackerCid(params.reportCommonParams.cid)
                .setForceRenderLastFrame(false)
                .setStartPosition(realStartPosition.toLong())
                .setPlayCause(PlayCause.CUT_IN_PLAY)
            val mediaParams = builder.build()

            if (item != null) {
                BLog.i(TAG, "resolve(), normal play with preloaded item, video:${params.logDescription}")
            } else {
                BLog.i(TAG, "resolve(), normal play, video:${params.logDescription}")
            }
            // No autoStart argument is passed here, unlike the update path's playLoadedResource.
            handler.mPlayerCoreService.cutInPlay(item, playable, params = mediaParams)
        }
    }

    companion object {
        private const val TAG = "CutInVideoPlayHandler"
    }

    /** 获取视频流格式 */
    private fun resolveVideoFormat(params: Video.PlayableParams): VFormat {
        if (!params.isLive) {
            return VFormat.FORMAT_UNKNOWN
        }
        if (params.playerType == 1) {
            return if (params.isProjection) {
                if (BLConfigManager.getBoolean("sys_live_hls_proj", false)) {
                    VFormat.FORMAT_HLS_TS
                } else {
                    VFormat.FORMAT_FLV
                }
            } else {
                if (BLConfigManager.getBoolean("sys_live_hls", false)) {
                    VFormat.FORMAT_HLS_TS
                } else {
                    VFormat.FORMAT_FLV
                }
            }
        }

        // For projection both ijk_live_hls_proj and ijk_live_hls must be on to reach the HLS
        // branch.
        if (params.isProjection && !BLConfigManager.getBoolean("ijk_live_hls_proj", false)) {
            return VFormat.FORMAT_FLV
        }

        if (!BLConfigManager.getBoolean("ijk_live_hls", false)) {
            return VFormat.FORMAT_FLV
        }

        // A missing config value becomes 0 and therefore HLS_MP4.
        val vfmStr = ConfigManager.config()["player.live_video_format"] as String?
        val vfm = vfmStr?.toInt() ?: 0
        return if (vfm == 2) {
            VFormat.FORMAT_HLS_TS
        } else {
            VFormat.FORMAT_HLS_MP4
        }
    }

    /**
     * Returns null when the data source or video is missing, or when the index is at or beyond the
     * item count.
     */
    private fun findPlayableParams(pointer: CurrentVideoPointer): Video.PlayableParams? {
        val dataSource = mDataSource ?: return null
        val video = mCurrentVideo ?: return null
        if (pointer.index >= dataSource.getVideoItemCount(video)) {
            return null
        }
        return dataSource.getVideoItem(video, pointer.index)
    }

    /**
     * Only acts when the force_reset_surface switch is on; the callers run it before moving to
     * another item.
     */
    private fun resetSurfaceIfNeeded() {
        val needReset = BLConfigManager.getBoolean("force_reset_surface", false)
        if (needReset) {
            PlayerLog.w(TAG, "reset surface when switch quality or error state")
            mPlayerCoreService.cutInPlayController?.resetVideoRenderLayer()
        }
    }

    /**
     * Returns false without submitting anything when there is no current video or no params for
     * the pointer. Otherwise it records the params and index, builds one primary task, and submits
     * it with ResolveCallbackListener, returning true.
     */
    private fun resolveBeforePlay(pointer: CurrentVideoPointer, firstPlay: Boolean): Boolean {
        PlayerLog.i(TAG, "resolve before actual play")
        val video = mCurrentVideo ?: return false
        val params = findPlayableParams(pointer) ?: return false
        // playerType is stamped before resolveVideoFormat runs, because that method branches on
        // it.
        params.playerType = currentPlayerType()
        mCurrentPlayableParams = params
        // The video's current index moves before the resolve, so hasNext, hasPrevious and the next
        // playNext see the new item even if the resolve then fails.
        mCurrentVideo?.currentIndex = pointer.index
        params.setFirstPlay(firstPlay)

        val tasks = mutableListOf<Task<*, *>>()

        val videoQualityProvider = mPlayerContainer.videoPlayDirectorService.videoQualityProvider
        // The elvis operator binds tighter than &&, so a missing quality provider yields false for
        // both flags, and useAutoQuality also requires enableAutoQuality.
        val enableAutoQuality = params.supportAutoQn() &&
                videoQualityProvider?.enableAutoQuality() ?: false
        val useAutoQuality = enableAutoQuality && videoQualityProvider?.useAutoQuality() ?: false
        val progress = mCurrentVideo?.progress ?: 0
        val progressType = mCurrentVideo?.progressType ?: 0

        val resolveParams = ResolveTaskParams().apply {
            useDownload = true
            this.useFlashStr = true
            forceUpdate = false
            videoFormat = resolveVideoFormat(params)
            enableAutoQn = enableAutoQuality
            useAutoQn = useAutoQuality
            playCause = PlayCause.CUT_IN_PLAY
            isDefaultQuality = videoQualityProvider?.isDefaultQuality() ?: true
            // Local ads are allowed only when the progress type is 2, the same case where the
            // resolve progress is forced to 0.
            allowLocalAd = mCurrentVideo?.progressType == 2
            previewProgressInvalidate = mCurrentVideo?.ignorePreviewClip ?: false
        }
        when (progressType) {
            2 -> resolveParams.progress = 0
            else -> resolveParams.progress = progress
        }

        // Chooses the quality: the recommended qn from settings when auto quality is used,
        // otherwise or if that is 0, expectedQuality(). Only a positive result is written to
        // params. expectedQuality looks up its item through mCurrentPointer, not the pointer
        // passed here. Example: auto on, recommendation 0, expected 80 gives 80.
        var quality = 0
        if (useAutoQuality) {
            quality = mPlayerContainer.playerSettingService
                .getInt("player_params_quality_recommend", 0)
            PlayerLog.i(TAG, "QualityStrategy: use recommend qn=$quality, video:${params.logDescription}")
        }
        if (quality == 0) {
            quality = expectedQuality()
            PlayerLog.i(TAG, "QualityStrategy: use configure qn=$quality, video:${params.logDescription}")
        }
        if (quality > 0) {
            params.setExpectedQuality(quality)
        }
        val mainTask = mPlayerContainer.videoPlayDirectorService.resolveTaskProvider
            .provideMediaSourceResolveTask(mPlayerContainer.context, params, resolveParams)
        // The main task gets two retries and is primary, so its failure triggers the cleanup and
        // failure dispatch in onAllTasksCompleted.
        mainTask.setRetryCount(2)
        mainTask.isPrimary = true
        // The history progress reader is attached only when history storage exists.
        mHistoryStorage?.let {
            mainTask.setHistoryProgressReader(
                AbsMediaResourceResolveTask.HistoryProgressReader(params, it)
            )
        }
        tasks.add(mainTask)

        val entry = ResolveEntry(tasks)
        entry.isPrimary = true
        entry.playerResolveListener =
            ResolveCallbackListener(params, this, progressType, progress, video)
        // The flag is raised before submission so any updateMediaResource call from now on is
        // deferred.
        mResolving = true
        mResolveId = mPlayerResolveService.resolve(entry)
        return true
    }

    /**
     * Returns 0 when the video, pointer or item is missing. A positive quality from the director
     * wins. Live items then return 0, and everything else uses the user setting, which defaults to
     * 64. Example: director 0, non-live, no saved setting gives 64.
     */
    override fun expectedQuality(): Int {
        val currentVideo = mCurrentVideo ?: return 0
        val currentPointer = mCurrentPointer ?: return 0
        val itemParams =
            mDataSource?.getVideoItem(currentVideo, currentPointer.index) ?: return 0

        val qualityDirectorQuality =
            mPlayerContainer.videoPlayDirectorService.currentExpectedQuality
        if (qualityDirectorQuality > 0) {
            return qualityDirectorQuality
        }

        if (itemParams.isLive) {
            // 直播场景第一次是0，保持默认清晰度
            return 0
        }

        return mPlayerContainer
            .playerSettingService
            .getInt("player_param_quality_user_expected", 64)
    }

    /**
     * True while currentIndex is below count minus one; with no data source the count is 0, so it
     * is false. With 3 items, index 1 gives true and index 2 gives false.
     */
    override fun hasNext(): Boolean {
        val video = mCurrentVideo ?: return false
        val size = mDataSource?.getVideoItemCount(video) ?: 0
        return video.currentIndex < size - 1
    }

    /**
     * Only checks for an index above 0; it does not consult the data source.
     */
    override fun hasPrevious(): Boolean {
        val video = mCurrentVideo ?: return false
        return video.currentIndex > 0
    }

    /**
     * Mutates the current item's params for a retry, then resolves synchronously and returns the
     * captured resource, or null. It forces an update and keeps the stream format of what the
     * controller is playing now. The entry is not primary, and there is no history reader or retry
     * count.
     */
    override fun obtainMediaResourceSync(failType: Int, failCode: Int, quality: Int): MediaResource? {
        val dataSource = mDataSource ?: return null
        val currentVideo = mCurrentVideo ?: return null
        val pointer = mCurrentPointer ?: return null
        val params = dataSource.getVideoItem(currentVideo, pointer.index) ?: return null
        PlayerLog.i(TAG, "obtainMediaResourceSync, quality:${quality}, httpCode:$failCode")
        val playCause = PlayCause.RELOAD
        // Assigned even when quality is 0, unlike updateMediaResource, which writes only positive
        // values.
        params.expectedQuality = quality
        // 起播异常时切换安全连接
        if (failType == 4 || failCode == 403 || failCode == 404) {
            // A toggle rather than a set, so consecutive 403/404 or type 4 failures alternate
            // between the two connection modes.
            params.forceSafeConnection = !params.forceSafeConnection
        }
        params.playerType = currentPlayerType()
        params.firstPlay = false
        params.updateParamsForRetry()
        val mediaResource = mPlayerCoreService.cutInPlayController?.mediaResource
        // Taken from the controller's current resource so the retry stays on the same stream
        // format instead of rerunning resolveVideoFormat.
        val currentFormat = VideoFormats.transformFormat(mediaResource?.mFormat)
        val videoQualityProvider = mPlayerContainer.videoPlayDirectorService.videoQualityProvider
        val enableAutoQuality = params.supportAutoQn() &&
                videoQualityProvider?.enableAutoQuality() ?: false
        val useAutoQuality = enableAutoQuality && videoQualityProvider?.useAutoQuality() ?: false
        val resolveParams =
            ResolveTaskParams().apply {
                useDownload = true
                this.useFlashStr = false
                forceUpdate = true
                videoFormat = currentFormat!!
                enableAutoQn = enableAutoQuality
                useAutoQn = useAutoQuality
                this.playCause = playCause
                isDefaultQuality = videoQualityProvider?.isDefaultQuality() ?: true
                fragmentData = null
                previewProgressInvalidate = mCurrentVideo?.ignorePreviewClip ?: false
            }
        val mainTask = mPlayerContainer.videoPlayDirectorService.resolveTaskProvider
            .provideMediaSourceResolveTask(mPlayerContainer.context, params, resolveParams)
        mainTask.isPrimary = true
        val tasks = mutableListOf<Task<*, *>>(mainTask)
        val entry = ResolveEntry(tasks)
        val syncListener = SyncMediaResourceListener()
        entry.playerResolveListener = syncListener
        entry.isPrimary = false
        mPlayerResolveService.resolveSync(entry)
        return syncListener.resultHolder
    }


    /**
     * Stops only when the failing pointer equals the current one; stop is called without the clear
     * argument.
     */
    override fun onFailed(message: String?, pointer: CurrentVideoPointer?) {
        PlayerLog.e(TAG, "resolve videoItem error: $message")
        if (mCurrentPointer == pointer) {
            mCurrentVideo?.let { stop(it) }
        }
    }

    /**
     * The pointer is recorded only when a video is set and the pointer is non-null.
     */
    override fun onWillResolve(videoPointer: CurrentVideoPointer?) {
        val video = mCurrentVideo ?: return
        val pointer = videoPointer ?: return
        mCurrentPointer = pointer
        PlayerLog.i(TAG, "onWillResolve(), videoItem:$pointer, video:$video")
    }

    /**
     * Does not resolve directly; the pointer goes to the auth proxy, so nothing happens before
     * start or after stop with clear.
     */
    override fun play(item: CurrentVideoPointer, firstPlay: Boolean) {
        PlayerLog.i(TAG, "start play videoItem:${item.description}")
        mTvAuthResolve?.tvResolve(item, firstPlay)
    }

    /**
     * Resets progress type 2 to 0 before moving, then targets currentIndex + 1. Past the end it
     * returns unless autoPlay, which wraps to 0. Example: 3 items at index 2 gives 3, and autoPlay
     * turns that into 0. Without a wrap, currentIndex is updated later by resolveBeforePlay.
     */
    override fun playNext(autoPlay: Boolean) {
        val currentVideo = mCurrentVideo ?: return
        val dataSource = mDataSource ?: return
        val videoCount = dataSource.getVideoItemCount(currentVideo)
        val nextVideoPointer = CurrentVideoPointer()
        if (currentVideo.getProgressType() == 2) {
            currentVideo.setProgressType(0)
        }
        nextVideoPointer.index = currentVideo.currentIndex + 1
        if (nextVideoPointer.index >= videoCount) {
            if (!autoPlay) {
                PlayerLog.i(
                    TAG, "do not has a next item"
                )
                return
            }
            nextVideoPointer.index = 0
            currentVideo.currentIndex = 0
        }
        // 切换清晰度/链接失败后再切换到下一个的场景，需要重置渲染器（仅在开关打开的情况下打开）
        resetSurfaceIfNeeded()
        play(nextVideoPointer, false)
    }

    override fun playPrevious(autoPlay: Boolean) {
        val currentVideo = mCurrentVideo ?: return
        val dataSource = mDataSource ?: return
        val videoCount = dataSource.getVideoItemCount(currentVideo)
        val previousVideoPointer = CurrentVideoPointer()
        if (currentVideo.getProgressType() == 2) {
            currentVideo.setProgressType(0)
        }
        // Mirrors playNext: below 0, autoPlay wraps to the last index, count minus one, and also
        // writes it to currentIndex.
        previousVideoPointer.index = currentVideo.currentIndex - 1
        if (previousVideoPointer.index < 0) {
            if (!autoPlay) {
                PlayerLog.i(
                    TAG, "do not has a previous item"
                )
                return
            }
            previousVideoPointer.index = videoCount - 1
            currentVideo.currentIndex = videoCount - 1
        }
        // 切换清晰度/链接失败后再切换到上一个的场景，需要重置渲染器（仅在开关打开的情况下打开）
        resetSurfaceIfNeeded()
        play(previousVideoPointer, false)
    }

    /**
     * Replay is a no-op for cut-in playback.
     */
    override fun replay() {
    }

    /**
     * The order matters: the proxy must exist before play, because play does nothing without it. A
     * new proxy and a new observer registration are made on every call, and autoPlay is passed on
     * as play's firstPlay argument.
     */
    override fun start(video: Video, dataSource: PlayerDataSource, autoPlay: Boolean) {
        PlayerLog.i(TAG, "start video: ${video.description}")
        mPlayerCoreService.cutInPlayController?.addRenderStartObserver(mRenderStartObserver)
        mTvAuthResolve = TvAuthProxyV2(this, mPlayerContainer, this)
        mDataSource = dataSource
        mCurrentVideo = video
        val pointer = CurrentVideoPointer()
        pointer.type = 2
        pointer.index = video.currentIndex
        pointer.description = "index:${pointer.index}"
        mCurrentPointer = pointer
        play(pointer, autoPlay)
    }

    /**
     * Acts only when the ids match; TextUtils.equals also treats two null ids as equal. It cancels
     * both resolves and deactivates cut-in play. With clear, the video, pointer and proxy are
     * dropped, while the data source and last params stay.
     */
    override fun stop(video: Video, clear: Boolean) {
        val videoId = video.getId()
        if (TextUtils.equals(videoId, mCurrentVideo?.getId())) {
            mResolveId?.let { mPlayerResolveService.cancel(it) }
            mUpdateResolveId?.let { mPlayerResolveService.cancel(it) }
            mUpdateResolveId = null
            mPlayerCoreService.activeCutInPlay(false)
            if (clear) {
                mCurrentVideo = null
                mCurrentPointer = null
                mTvAuthResolve = null
            }
        }
    }

    /**
     * Only unregisters the render observer; it does not stop playback or cancel resolves.
     */
    override fun release() {
        mPlayerCoreService.cutInPlayController?.removeRenderStartObserver(mRenderStartObserver)
    }

    /**
     * With no data source the call is ignored. Before any resolve the video is simply replaced.
     * Otherwise the new list is searched for the id of the last resolved item, and the last match
     * sets both indices. If nothing matches and the controller state is 4, playback restarts at
     * index 0 with a fresh pointer that is not stored in mCurrentPointer. In other states the old
     * pointer is kept.
     */
    override fun update(video: Video) {
        val dataSource = mDataSource ?: return
        if (mCurrentPlayableParams == null) {
            mCurrentVideo = video
            return
        }
        var foundVideo = false
        val videoItemCount = dataSource.getVideoItemCount(video)
        for (index in 0 until videoItemCount) {
            val newItem = dataSource.getVideoItem(video, index)
            if (newItem != null && TextUtils.equals(newItem.id(), mCurrentPlayableParams?.id())) {
                video.currentIndex = index
                mCurrentPointer?.index = index
                foundVideo = true
            }
        }
        mCurrentVideo = video
        if (!foundVideo) {
            val cutInPlayController = mPlayerCoreService.cutInPlayController
            if (cutInPlayController != null && cutInPlayController.state == 4) {
                // 当前条目已不在列表中，从第一个重新播放
                val newPointer = CurrentVideoPointer()
                newPointer.index = 0
                resetSurfaceIfNeeded()
                play(newPointer, false)
            }
        }
    }

    override fun updateMediaResource(
        playWhenReady: Boolean,
        quality: Int,
        playCause: PlayCause,
        keepPosition: Boolean,
        forceRenderLastFrame: Boolean
    ) {
        PlayerLog.i(TAG, "updateMediaResource, autoStart:$playWhenReady, playCause:$playCause, keepPos: $keepPosition")
        // While the first resolve runs, the request is parked and the method returns;
        // onAllTasksCompleted resubmits it.
        if (mResolving) {
            PlayerLog.i(TAG, "main entry is resolving, update media resource latter")
            mUpdatePending = true
            mPendingQuality = quality
            mPendingKeepPosition = keepPosition
            mPendingForceRenderLastFrame = forceRenderLastFrame
            return
        }
        // Pending values are reset as soon as a real update starts, so a replay cannot fire twice.
        mUpdatePending = false
        mPendingQuality = 0
        mPendingKeepPosition = false
        mPendingForceRenderLastFrame = false

        val dataSource = mDataSource ?: return
        // Only one update resolve is kept: the previous one is cancelled before the new one is
        // built.
        if (!TextUtils.isEmpty(mUpdateResolveId)) {
            mPlayerResolveService.cancel(mUpdateResolveId!!)
            mUpdateResolveId = null
        }
        val currentVideo = mCurrentVideo ?: return
        val pointer = mCurrentPointer ?: return
        val playableParams = dataSource.getVideoItem(currentVideo, pointer.index) ?: return

        // An explicit positive quality wins; otherwise expectedQuality() is used, and only a
        // positive result is written. For a live item with quality 0, expectedQuality gives 0, so
        // params keep their existing value.
        val expectQuality = if (quality > 0) quality else expectedQuality()
        if (expectQuality > 0) {
            playableParams.expectedQuality = expectQuality
        }
        val playerType = currentPlayerType()
        playableParams.playerType = playerType
        playableParams.firstPlay = false

        val cutInPlayController = mPlayerCoreService.cutInPlayController
        // When the controller state is 8, disableIPHost is set for this resolve.
        if (cutInPlayController != null &&
            cutInPlayController.state == 8
        ) {
            playableParams.disableIPHost = true
        }
        PlayerLog.i(TAG, "update media resource resolving, video:${playableParams.logDescription}, playerType:$playerType")

        // Position and time shift are captured now, at request time, and the success callback
        // reuses them. The position is 0 when keepPosition is false or there is no controller.
        val currentPos = if (keepPosition) {
            mPlayerCoreService.cutInPlayController?.getCurrentPosition(FragmentType.TYPE_ALL) ?: 0
        } else 0
        val curTimeShift = mPlayerCoreService.cutInPlayController?.mediaResource?.currentTimeShift ?: 0L

        val videoQualityProvider = mPlayerContainer.videoPlayDirectorService.videoQualityProvider
        val enableAutoQuality = playableParams.supportAutoQn() &&
                videoQualityProvider?.enableAutoQuality() ?: false
        // Auto quality applies only when the caller gave no explicit quality.
        val useAutoQuality =
            (quality <= 0) && enableAutoQuality && videoQualityProvider?.useAutoQuality() ?: false
        val resolveParams = ResolveTaskParams().apply {
            useDownload = true
            this.useFlashStr = false
            forceUpdate = true
            videoFormat = resolveVideoFormat(playableParams)
            enableAutoQn = enableAutoQuality
            useAutoQn = useAutoQuality
            this.playCause = playCause
            isDefaultQuality = videoQualityProvider?.isDefaultQuality() ?: true
            previewProgressInvalidate = mCurrentVideo?.ignorePreviewClip ?: false
        }

        val mainTask = mPlayerContainer.videoPlayDirectorService
            .resolveTaskProvider.provideMediaSourceResolveTask(
            mPlayerContainer.context, playableParams, resolveParams
        )
        // The history reader is attached unless the controller state is 4, 5 or 6; a missing
        // controller gives null, so the reader is attached.
        val serial = mPlayerCoreService.cutInPlayController?.state
        mHistoryStorage?.let { hs ->
            if (serial != 4 &&
                serial != 5 &&
                serial != 6
            ) {
                mainTask.setHistoryProgressReader(
                    AbsMediaResourceResolveTask.HistoryProgressReader(playableParams, hs)
                )
            }
        }
        mainTask.isPrimary = true
        val tasks = mutableListOf<Task<*, *>>(mainTask)
        val entry = ResolveEntry(tasks)
        // The anonymous listener captures currentPos, curTimeShift, playWhenReady,
        // forceRenderLastFrame and playCause from this call.
        entry.playerResolveListener = object : PlayerResolveListener {
            override fun onSucceed(task: Task<*, *>) {
                val activity = mPlayerContainer.context
                if (activity is Activity && (activity.isFinishing || activity.isDestroyed)) {
                    PlayerLog.w(TAG, "Activity ${activity.localClassName} is destroyed!!!")
                    return
                }
                if (task is AbsMediaResourceResolveTask) {
                    task.result?.let {
                        // Plays only when the resolved resource has a playIndex, after restoring
                        // the captured time shift; otherwise it logs and routes to this listener's
                        // onError.
                        if (it.mPlayable.mediaResource?.playIndex != null) {
                            // 更新之前的timeshift
                            it.mPlayable.mediaResource?.setTimeShift(curTimeShift)
                            playLoadedResource(it.mPlayable, it.mMediaItem, playWhenReady)
                        } else {
                            PlayerLog.e(TAG, "updateMediaResource(), PlayIndex is null")
                            onError(task)
                        }
                    }
                }
            }

            override fun onAllTasksCompleted(
                succeedTasks: List<Task<*, *>>,
                canceledTasks: List<Task<*, *>>,
                errorTasks: List<Task<*, *>>
            ) {
                super.onAllTasksCompleted(succeedTasks, canceledTasks, errorTasks)
                // Primary failures stop the controller for every cause except SWITCH_QUALITY, so a
                // failed quality switch leaves the current playback running.
                if (playCause != PlayCause.SWITCH_QUALITY) {
                    // 切换清晰度除外，其余错误后都要停止
                    for (errorTask in errorTasks) {
                        if (errorTask.isPrimary) {
                            PlayerLog.e(TAG, "updateMediaResource failed! video:${playableParams.logDescription}")
                            mPlayerCoreService.cutInPlayController?.stop()
                        }
                    }
                }
            }

            // Forces autoStart to true when the controller state is 4; otherwise the caller's
            // playWhenReady is used.
            private fun playLoadedResource(
                playable: IPlayable,
                item: MediaItem<*>?,
                playWhenReady: Boolean
            ) {
                val cutInPlayController = mPlayerCoreService.cutInPlayController
                var autoStart = playWhenReady
                if (cutInPlayController != null && cutInPlayController.state == 4) {
                    autoStart = true
                }
                // seekTo's return value becomes the start position. With keepPosition false,
                // currentPos is 0, so seekTo(0) decides where playback begins.
                val realStartPosition = playable.seekTo(currentPos, FragmentType.TYPE_ALL)
                val mediaParams = mPlayerCoreService.generateMediaItemParamsBuilder()
                    .setTrackerCid(playableParams.reportCommonParams.cid)
                    .setForceRenderLastFrame(forceRenderLastFrame)
                    .setStartPosition(realStartPosition.toLong())
                    .setPlayCause(playCause)
                    .build()
                if (item != null) {
                    BLog.i(
                        TAG, "updateMediaResource(), play with preloaded item, " +
                                "video:${playableParams.logDescription}"
                    )
                } else {
                    BLog.i(
                        TAG, "updateMediaResource(), play video:${playableParams.logDescription}"
                    )
                }
                mPlayerCoreService.cutInPlay(
                    item, playable, autoStart, mediaParams
                )
            }
        }
        // The id is stored so the next update or stop can cancel this resolve.
        mUpdateResolveId = mPlayerResolveService.resolve(entry)
    }

    override fun getCurrentVideo(): Video? = mCurrentVideo

    override fun getCurrentVideoItem(): CurrentVideoPointer? = mCurrentPointer

    /**
     * The codec delegate is ignored.
     */
    override fun setCodecConfigDelegate(delegate: CodecConfigDelegate) {

    }

    /**
     * Nothing is written to the sharing bundle, and restore reads nothing, so no state crosses a
     * player share.
     */
    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
    }

    override fun onRestoreFromSharedParams(bundle: PlayerSharingBundle?) {
    }

    /**
     * Runs resolveBeforePlay and discards its boolean, so a missing video or params fails
     * silently.
     */
    override fun tvResolve(item: CurrentVideoPointer, firstPlay: Boolean) {
        resolveBeforePlay(item, firstPlay)
    }

    /**
     * Auth success needs no action here.
     */
    override fun onSuccess(item: CurrentVideoPointer?) {

    }
}

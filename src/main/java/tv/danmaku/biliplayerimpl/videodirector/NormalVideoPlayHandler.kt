package tv.danmaku.biliplayerimpl.videodirector

import android.app.Activity
import android.text.TextUtils
import app.core.DanmakuViewResolveTask
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.VideoFormats
import tv.danmaku.biliplayerv2.cache.CachedSource
import tv.danmaku.biliplayerv2.service.CodecConfigDelegate
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IPreparedTransientVideoTargetPlayer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoQualityProvider
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PreparedTransientVideoTarget
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.VideoPlayHandler
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry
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
 * The director's default handler: plays the items of a video one after the other on the main
 * controller of the player core. Each item goes through the play check (TvAuthProxyV2), is
 * resolved by the director's resolve task provider and handed to the core; the position it is
 * left at goes to the history storage.
 */
class NormalVideoPlayHandler : VideoPlayHandler(), ITvAuthResolve, ITvAuthCallback,
    IPreparedTransientVideoTargetPlayer {

    private var currentVideo: Video? = null
    private var currentPointer: CurrentVideoPointer? = null
    private var currentParams: Video.PlayableParams? = null
    private var dataSource: PlayerDataSource? = null
    private var tvAuthResolve: ITvAuthResolve? = null
    private var codecConfigDelegate: CodecConfigDelegate? = null
    private var resolveId: String? = null
    private var updateResolveId: String? = null

    // The play check runs once the item's first frame is drawn, as the cut-in handler's does.
    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            mPlayerCoreService.removeRenderStartObserver(this)
            val pointer = currentPointer ?: return
            tvAuthResolve?.tvAuth(pointer)
        }
    }

    override fun start(video: Video, dataSource: PlayerDataSource, autoPlay: Boolean) {
        PlayerLog.i(TAG, "start video: ${video.description}")
        tvAuthResolve = TvAuthProxyV2(this, mPlayerContainer, this)
        this.dataSource = dataSource
        currentVideo = video
        val pointer = CurrentVideoPointer()
        pointer.index = video.currentIndex
        pointer.description = "index:${pointer.index}"
        play(pointer, autoPlay)
    }

    override fun play(item: CurrentVideoPointer, firstPlay: Boolean) {
        PlayerLog.i(TAG, "start play videoItem:${item.description}")
        saveHistory()
        mPlayerCoreService.addRenderStartObserver(renderStartObserver)
        tvAuthResolve?.tvResolve(item, firstPlay)
    }

    // ITvAuthResolve: the play check let the item through.
    override fun tvResolve(item: CurrentVideoPointer, autoSwitch: Boolean) {
        resolveBeforePlay(item, autoSwitch)
    }

    override fun onWillResolve(pointer: CurrentVideoPointer?) {
        val video = currentVideo ?: return
        val newPointer = pointer ?: return
        val old = currentPointer
        // the listeners read the new item's params from the director (currentPlayableParamsV2)
        currentPointer = newPointer
        if (old !== newPointer) {
            mVideoPlayEventDispatcher.dispatchVideoItemWillChange(old, newPointer, video)
        }
    }

    override fun onSuccess(pointer: CurrentVideoPointer?) {
    }

    override fun onFailed(msg: String?, pointer: CurrentVideoPointer?) {
        PlayerLog.e(TAG, "play check failed: $msg")
        val video = currentVideo ?: return
        val params = currentParams ?: return
        if (pointer == null || pointer == currentPointer) {
            mPlayerCoreService.stop()
            mVideoPlayEventDispatcher.dispatchResolveFailed(video, params, msg ?: "", video.type)
        }
    }

    private fun findPlayableParams(pointer: CurrentVideoPointer): Video.PlayableParams? {
        pointer.explicitPlayableParams?.let { return it }
        val source = dataSource ?: return null
        val video = currentVideo ?: return null
        if (pointer.index < 0 || pointer.index >= source.getVideoItemCount(video)) {
            return null
        }
        return source.getVideoItem(video, pointer.index)
    }

    private fun resolveFormat(params: Video.PlayableParams): VideoFormats.VFormat =
        if (params.isLive) VideoFormats.VFormat.FORMAT_FLV else VideoFormats.VFormat.FORMAT_UNKNOWN

    private fun newTaskParams(params: Video.PlayableParams, cause: PlayCause, forceUpdate: Boolean, autoQn: Boolean): ResolveTaskParams {
        val provider = mPlayerContainer.videoPlayDirectorService.videoQualityProvider
        val enableAuto = params.supportAutoQn() && provider?.enableAutoQuality() == true
        return ResolveTaskParams().apply {
            useDownload = true
            useFlashStr = !forceUpdate
            this.forceUpdate = forceUpdate
            videoFormat = resolveFormat(params)
            enableAutoQn = enableAuto
            useAutoQn = autoQn && enableAuto && provider?.useAutoQuality() == true
            playCause = cause
            isDefaultQuality = provider?.isDefaultQuality() ?: true
            previewProgressInvalidate = currentVideo?.ignorePreviewClip ?: false
        }
    }

    private fun resolveBeforePlay(pointer: CurrentVideoPointer, firstPlay: Boolean): Boolean {
        val video = currentVideo ?: return false
        val params = findPlayableParams(pointer) ?: run {
            PlayerLog.w(TAG, "no playable params at ${pointer.index}")
            return false
        }
        onWillResolve(pointer)
        codecConfigDelegate?.checkCodecConfig(pointer)
        params.playerType = currentPlayerType()
        params.firstPlay = firstPlay
        currentParams = params
        video.currentIndex = pointer.index
        val quality = expectedQuality()
        if (quality > 0) {
            params.expectedQuality = quality
        }
        val progressType = video.progressType
        val startProgress = video.progress
        val taskParams = newTaskParams(params, PlayCause.NORMAL, false, true).apply {
            allowLocalAd = progressType == 2
            progress = if (progressType == 2) 0 else startProgress
        }
        val mainTask = mPlayerContainer.videoPlayDirectorService.resolveTaskProvider
            .provideMediaSourceResolveTask(mPlayerContainer.context, params, taskParams)
        mainTask.setRetryCount(2)
        mainTask.isPrimary = true
        mHistoryStorage?.let {
            mainTask.setHistoryProgressReader(AbsMediaResourceResolveTask.HistoryProgressReader(params, it))
        }
        // the item's danmaku: the service loads them once its fragment is prepared and the dm view reply is in
        val danmakuParams = params.danmakuResolveParams
        mPlayerContainer.danmakuProxyService?.startDanmaku(danmakuParams)
        val entry = ResolveEntry(listOf<Task<*, *>>(mainTask, DanmakuViewResolveTask(danmakuParams)))
        entry.isPrimary = true
        entry.description = "play ${params.logDescription}"
        entry.playerResolveListener = object : PlayerResolveListener {
            override fun onSucceed(task: Task<*, *>) {
                if (isHostGone()) return
                if (task is AbsMediaResourceResolveTask) {
                    task.result?.let {
                        // A fixed start (progress type 2) wins over the history position.
                        val start = if (progressType == 2) startProgress else -1
                        // The fixed start holds for this first item only.
                        if (progressType == 2) video.progressType = 0
                        playResolved(params, it.mPlayable, it.mMediaItem, start, PlayCause.NORMAL, true, false)
                    }
                    params.flashJsonStr = null
                } else if (task is DanmakuViewResolveTask) {
                    mPlayerContainer.danmakuProxyService?.setDmViewReply(task.result)
                }
            }

            override fun onPrimaryTasksSucceed() {
                mVideoPlayEventDispatcher.dispatchResolveSucceed(video.type)
            }

            override fun onAllTasksCompleted(
                succeedTasks: List<Task<*, *>>,
                canceledTasks: List<Task<*, *>>,
                errorTasks: List<Task<*, *>>
            ) {
                resolveId = null
                if (errorTasks.any { it.isPrimary }) {
                    PlayerLog.e(TAG, "resolve failed, video:${params.logDescription}")
                    mPlayerCoreService.cleanMediaResource()
                    mVideoPlayEventDispatcher.dispatchResolveFailed(video, params, errorTasks, video.type)
                }
            }
        }
        resolveId?.let { mPlayerResolveService.cancel(it) }
        resolveId = mPlayerResolveService.resolve(entry)
        return true
    }

    /**
     * Hands a resolved item to the core. start < 0 keeps the playable's own start (the history).
     */
    private fun playResolved(
        params: Video.PlayableParams,
        playable: IPlayable,
        item: MediaItem<*>?,
        start: Int,
        cause: PlayCause,
        autoPlay: Boolean,
        forceRenderLastFrame: Boolean
    ) {
        if (start >= 0) {
            playable.seekTo(start, FragmentType.TYPE_ALL)
        }
        val realStart = playable.getStartPosition(FragmentType.TYPE_FRAGMENT)
        val mediaParams = mPlayerCoreService.generateMediaItemParamsBuilder()
            .setTrackerCid(params.reportCommonParams.cid)
            .setForceRenderLastFrame(forceRenderLastFrame)
            .setStartPosition(realStart.toLong())
            .setPlayCause(cause)
            .setStartWhenPrepared(autoPlay)
            .build()
        PlayerLog.i(TAG, "play resolved item: ${params.logDescription}, start: $realStart")
        if (item != null) {
            mPlayerCoreService.setMediaResource(item, playable, true, mediaParams)
        } else {
            mPlayerCoreService.setMediaResource(playable, true, mediaParams)
        }
        val video = currentVideo
        val pointer = currentPointer
        if (video != null && pointer != null) {
            mVideoPlayEventDispatcher.dispatchVideoItemStart(pointer, video)
        }
    }

    private fun isHostGone(): Boolean {
        val activity = mPlayerContainer.context as? Activity ?: return false
        if (activity.isFinishing || activity.isDestroyed) {
            PlayerLog.w(TAG, "Activity ${activity.localClassName} is destroyed")
            return true
        }
        return false
    }

    /** Writes where the current item is, so that it starts from there next time. */
    private fun saveHistory() {
        val params = currentParams ?: return
        val storage = mHistoryStorage ?: return
        val state = mPlayerCoreService.getState()
        if (state < STATE_PREPARED || state > STATE_COMPLETED) return
        val position = if (state == STATE_COMPLETED) 0 else mPlayerCoreService.getCurrentPosition()
        storage.write(params.id(), MediaHistoryEntry(position))
    }

    override fun expectedQuality(): Int {
        val director = mPlayerContainer.videoPlayDirectorService
        val directorQuality = director.currentExpectedQuality
        if (directorQuality > 0) return directorQuality
        val params = currentParams
        if (params != null && params.isLive) return 0
        val provided = director.videoQualityProvider?.getExpectedQuality(IVideoQualityProvider.ResolveFrom.NORMAL) ?: 0
        if (provided > 0) return provided
        return mPlayerContainer.playerSettingService.getInt(KEY_USER_QUALITY, DEFAULT_QUALITY)
    }

    override fun playNext(loop: Boolean) {
        val video = currentVideo ?: return
        val source = dataSource ?: return
        val count = source.getVideoItemCount(video)
        var next = video.currentIndex + 1
        if (next >= count) {
            if (!loop || count == 0) {
                PlayerLog.i(TAG, "no next item")
                return
            }
            next = 0
        }
        play(pointerAt(next), false)
    }

    override fun playPrevious(loop: Boolean) {
        val video = currentVideo ?: return
        val source = dataSource ?: return
        val count = source.getVideoItemCount(video)
        var previous = video.currentIndex - 1
        if (previous < 0) {
            if (!loop || count == 0) {
                PlayerLog.i(TAG, "no previous item")
                return
            }
            previous = count - 1
        }
        play(pointerAt(previous), false)
    }

    private fun pointerAt(index: Int): CurrentVideoPointer = CurrentVideoPointer().also {
        it.index = index
        it.description = "index:$index"
    }

    override fun hasNext(): Boolean {
        val video = currentVideo ?: return false
        val count = dataSource?.getVideoItemCount(video) ?: 0
        return video.currentIndex < count - 1
    }

    override fun hasPrevious(): Boolean {
        val video = currentVideo ?: return false
        return video.currentIndex > 0
    }

    override fun replay() {
        val state = mPlayerCoreService.getState()
        if (state == STATE_COMPLETED) {
            replayFromStart()
            return
        }
        updateMediaResource(true, 0, PlayCause.RELOAD, true, false)
    }

    override fun replayFromStart() {
        mPlayerCoreService.seekTo(0)
        mPlayerCoreService.resume()
    }

    override fun stop(video: Video, clear: Boolean) {
        if (!TextUtils.equals(video.id, currentVideo?.id)) return
        saveHistory()
        resolveId?.let { mPlayerResolveService.cancel(it) }
        updateResolveId?.let { mPlayerResolveService.cancel(it) }
        resolveId = null
        updateResolveId = null
        mPlayerCoreService.stop()
        if (clear) {
            currentVideo = null
            currentPointer = null
            currentParams = null
            tvAuthResolve = null
        }
    }

    override fun update(video: Video) {
        val source = dataSource ?: return
        val params = currentParams
        if (params == null) {
            currentVideo = video
            return
        }
        var found = false
        for (index in 0 until source.getVideoItemCount(video)) {
            val item = source.getVideoItem(video, index)
            if (item != null && TextUtils.equals(item.id(), params.id())) {
                video.currentIndex = index
                currentPointer?.index = index
                found = true
            }
        }
        currentVideo = video
        if (!found && mPlayerCoreService.getState() == STATE_PLAYING) {
            // The item playing left the list: start again from the first one.
            play(pointerAt(0), false)
        }
    }

    override fun updateMediaResource(
        playWhenReady: Boolean,
        quality: Int,
        playCause: PlayCause,
        keepPosition: Boolean,
        forceRenderLastFrame: Boolean
    ) {
        val video = currentVideo ?: return
        val pointer = currentPointer ?: return
        val params = findPlayableParams(pointer) ?: return
        PlayerLog.i(TAG, "updateMediaResource, quality:$quality, cause:$playCause, keepPos:$keepPosition")
        updateResolveId?.let { mPlayerResolveService.cancel(it) }
        updateResolveId = null
        val oldQuality = params.expectedQuality
        val expected = if (quality > 0) quality else expectedQuality()
        if (expected > 0) {
            params.expectedQuality = expected
        }
        params.playerType = currentPlayerType()
        params.firstPlay = false
        if (mPlayerCoreService.getState() == STATE_ERROR) {
            params.disableIPHost = true
            params.updateParamsForRetry()
        }
        val position = if (keepPosition) mPlayerCoreService.getCurrentPosition() else 0
        val autoPlay = playWhenReady || mPlayerCoreService.getState() == STATE_PLAYING
        val taskParams = newTaskParams(params, playCause, true, quality <= 0)
        val task = mPlayerContainer.videoPlayDirectorService.resolveTaskProvider
            .provideMediaSourceResolveTask(mPlayerContainer.context, params, taskParams)
        task.isPrimary = true
        val entry = ResolveEntry(listOf<Task<*, *>>(task))
        entry.description = "update ${params.logDescription}"
        entry.playerResolveListener = object : PlayerResolveListener {
            override fun onSucceed(task: Task<*, *>) {
                if (isHostGone()) return
                if (task is AbsMediaResourceResolveTask) {
                    task.result?.let {
                        playResolved(params, it.mPlayable, it.mMediaItem, position, playCause, autoPlay, forceRenderLastFrame)
                    }
                }
            }

            override fun onAllTasksCompleted(
                succeedTasks: List<Task<*, *>>,
                canceledTasks: List<Task<*, *>>,
                errorTasks: List<Task<*, *>>
            ) {
                updateResolveId = null
                if (errorTasks.any { it.isPrimary }) {
                    PlayerLog.e(TAG, "updateMediaResource failed, video:${params.logDescription}")
                    if (playCause != PlayCause.SWITCH_QUALITY) {
                        mPlayerCoreService.stop()
                        mVideoPlayEventDispatcher.dispatchResolveFailed(video, params, errorTasks, video.type)
                    } else {
                        mVideoPlayEventDispatcher.dispatchQualityChanged(expected, false, QUALITY_ERROR)
                    }
                }
            }
        }
        if (playCause == PlayCause.SWITCH_QUALITY) {
            mVideoPlayEventDispatcher.dispatchQualityChanging(oldQuality, expected)
        }
        updateResolveId = mPlayerResolveService.resolve(entry)
    }

    override fun obtainMediaResourceSync(failType: Int, failCode: Int, quality: Int): MediaResource? {
        val pointer = currentPointer ?: return null
        val params = findPlayableParams(pointer) ?: return null
        PlayerLog.i(TAG, "obtainMediaResourceSync, quality:$quality, httpCode:$failCode")
        params.expectedQuality = quality
        if (failType == FAIL_TYPE_CONNECTION || failCode == 403 || failCode == 404) {
            params.forceSafeConnection = !params.forceSafeConnection
        }
        params.playerType = currentPlayerType()
        params.firstPlay = false
        params.updateParamsForRetry()
        val taskParams = newTaskParams(params, PlayCause.RELOAD, true, true)
        VideoFormats.transformFormat(mPlayerCoreService.mediaResource?.mFormat)?.let { taskParams.videoFormat = it }
        val task = mPlayerContainer.videoPlayDirectorService.resolveTaskProvider
            .provideMediaSourceResolveTask(mPlayerContainer.context, params, taskParams)
        task.isPrimary = true
        var result: MediaResource? = null
        val entry = ResolveEntry(listOf<Task<*, *>>(task))
        entry.playerResolveListener = object : PlayerResolveListener {
            override fun onSucceed(task: Task<*, *>) {
                if (task is AbsMediaResourceResolveTask) {
                    result = task.result?.mPlayable?.mediaResource
                }
            }
        }
        mPlayerResolveService.resolveSync(entry)
        return result
    }

    override fun commitPreparedTransientTarget(target: PreparedTransientVideoTarget): Boolean {
        val video = currentVideo ?: return false
        if (target.expectedVideo !== video && target.expectedVideo.id != video.id) return false
        val pointer = target.expectedPointer
        onWillResolve(pointer)
        video.currentIndex = pointer.index
        currentParams = target.playableParams
        resolveId?.let { mPlayerResolveService.cancel(it) }
        resolveId = null
        val source: CachedSource = target.source
        playResolved(target.playableParams, source.mPlayable, source.mMediaItem, target.progressMs, PlayCause.NORMAL, true, true)
        return true
    }

    override fun getCurrentVideo(): Video? = currentVideo

    override fun getCurrentVideoItem(): CurrentVideoPointer? = currentPointer

    override fun setCodecConfigDelegate(delegate: CodecConfigDelegate?) {
        codecConfigDelegate = delegate
    }

    override fun release() {
        mPlayerCoreService.removeRenderStartObserver(renderStartObserver)
        resolveId?.let { mPlayerResolveService.cancel(it) }
        updateResolveId?.let { mPlayerResolveService.cancel(it) }
        resolveId = null
        updateResolveId = null
    }

    companion object {
        private const val TAG = "NormalVideoPlayHandler"
        private const val STATE_PREPARED = 3
        private const val STATE_PLAYING = 4
        private const val STATE_COMPLETED = 6
        private const val STATE_ERROR = 8
        private const val FAIL_TYPE_CONNECTION = 4
        private const val QUALITY_ERROR = -1
        private const val KEY_USER_QUALITY = "player_param_quality_user_expected"
        private const val DEFAULT_QUALITY = 64
    }
}

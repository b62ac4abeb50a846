/*
 * Keeps a bounded, key-indexed store of resolved media for upcoming videos, so the player can
 * start them from resources already fetched. A strategy passed to preload() becomes a
 * PreloadSource. Once its anchor is met (at once, first frame, enough buffered time ahead, or near
 * the end), it expands into PlayableSources for neighbouring list offsets. These are popped one at
 * a time, resolved on MediaResolveManager and stored as CachedSources, sometimes with a
 * prebuffering MediaItem. Most work runs as messages on preloadHandler, and most steps read the
 * bound container through a weak reference, skipping their work once it is gone.
 */
package tv.danmaku.biliplayerimpl.cache

import android.os.Handler
import android.os.Message
import app.core.MediaCacheStrategy
import app.core.MediaResolveManager
import app.core.MixedMediaItemTransformer
import app.core.PlayableList
import app.core.PlayerPluginLoadTask
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.AdInfo
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import java.lang.ref.WeakReference
import javax.inject.Singleton
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.cache.AdSource
import tv.danmaku.biliplayerv2.cache.CachedSource
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.cache.IMediaPreloadTracker
import tv.danmaku.biliplayerv2.cache.MediaCache
import tv.danmaku.biliplayerv2.cache.PlayableSource
import tv.danmaku.biliplayerv2.cache.PreloadSource
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IBufferingUpdateObserver
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.PlayerResolveListener
import tv.danmaku.biliplayerv2.service.resolve.ResolveEntry
import tv.danmaku.biliplayerv2.service.resolve.ResolveTaskParams
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.videoplayer.core.api.utils.CpuUtils
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.coreV2.thread.ThreadFactoryManager

@Singleton
class MediaCacheManagerImpl : IMediaCacheManager {
    /**
     * Held weakly so this singleton does not keep a released player alive. bindPlayerContainer
     * sets it, and unbindPlayerContainer drops it only for the same container.
     */
    private var playerContainerRef: WeakReference<PlayerContainer>? = null
    /**
     * Resolved sources keyed by buildCacheKey. resizeCaches gives this cache one slot more than
     * the other preload caches.
     */
    private val cachedSources = MediaCache<CachedSource>(MEDIA_CACHE_RANGE)
    /**
     * Strategies waiting for their anchor, keyed by the strategy hash code.
     */
    private val preloadSources = MediaCache<PreloadSource>(MEDIA_CACHE_RANGE)
    /**
     * Sources waiting to be resolved. resolvePlayableSource2 pops one per handled message.
     */
    private val playableSources = MediaCache<PlayableSource>(MEDIA_CACHE_RANGE)
    /**
     * Sources whose resolve is running. Each entry is removed by key when all tasks of its resolve
     * entry complete.
     */
    private val resolvingSources = MediaCache<PlayableSource>(MEDIA_CACHE_RANGE)
    /**
     * Capacity 1, so only the ad saved at the latest unbind is kept.
     */
    private val adSources = MediaCache<AdSource>(1)
    /**
     * Live sources keyed by buildLiveKey. clear() and unbindPlayerContainer leave this cache and
     * adSources untouched.
     */
    private val liveSources = MediaCache<CachedSource>(MEDIA_CACHE_RANGE)
    /**
     * Started in bindPlayerContainer and stopped only when the currently bound container is
     * unbound.
     */
    private val resolveScheduler = MediaResolveManager(
            HandlerThreads.getLooper(5),
            ThreadFactoryManager.preloadThreadFactory
    )
    /**
     * Set once the plugin task succeeds. Until then, every resolve on an x86 CPU also schedules a
     * plugin load task.
     */
    private var pluginLoaded: Boolean = false
    /**
     * Last percent reported by the buffering observer. It is reset on bind and on every preload()
     * call, and read by checkAnchor for the buffered-time and media-end anchors.
     */
    private var bufferPercent = 0
    private val renderStartObserver: IRenderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            // Pending anchor checks belong to the previous render, so both are dropped before a
            // new check series starts.
            preloadHandler.removeMessages(MSG_SCHEDULE_HIT_ANCHOR_PRELOAD)
            preloadHandler.removeMessages(MSG_SCHEDULE_MEDIA_ITEM_PRELOAD)
            // The handler passes the current time as render start. The first-frame anchor
            // therefore passes on this first check only when the adjusted start time is no larger
            // than the few milliseconds elapsed. Later checks come from the 2000 ms retry that
            // preloadAtAnchor posts.
            val msg = Message.obtain(preloadHandler, MSG_SCHEDULE_HIT_ANCHOR_PRELOAD)
            preloadHandler.sendMessage(msg)
        }
    }
    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // prepared
                203 -> {
                    // Progress is watched only between prepare and completion, so the near-end
                    // check below runs only while media is playing.
                    getPlayerContainer()?.playerCoreService?.addProgressListener(progressObserver)
                }
                // completed
                207 -> {
                    getPlayerContainer()?.playerCoreService?.removeProgressListener(progressObserver)
                }
            }
        }
    }
    private val bufferingUpdateObserver = object : IBufferingUpdateObserver {
        override fun onBufferingUpdate(percent: Int) {
            BLog.v(TAG, "onBufferingUpdate(), percent:$percent")
            bufferPercent = percent
        }
    }
    private val progressObserver = object: IProgressObserver {
        override fun onProgressChanged(type: Int, position: Int, bufferedPosition: Int, duration: Int, speed: Float) {
            // Fires when at most 5000 remain: duration 60000 at position 56000 leaves 4000.
            // Position 0 is excluded by the range. It repeats on every tick until the handler runs
            // MSG_CACHE_NEXT_FRAGMENT and removes this listener.
            if (position in 1..duration && duration - position <= 5000){
                sendNextCacheMessage()
            }
        }

        override fun onProgressChanged(type: Int, position: Int, speed: Float) {
        }
    }

    /**
     * Posted rather than run here, so cacheNextFragment runs on the preload looper with the rest
     * of the queued cache work.
     */
    private fun sendNextCacheMessage() {
        val msg = Message.obtain(preloadHandler, MSG_CACHE_NEXT_FRAGMENT)
        preloadHandler.sendMessage(msg)
    }

    private fun getPlayerContainer(): PlayerContainer? {
        return playerContainerRef?.get()
    }

    /**
     * Falls back to player type 2 when no container is bound. cachePlayableSource2 stores the
     * result into params and tracker params.
     */
    private fun getPlayerType(): Int {
        return getPlayerContainer()?.videoPlayDirectorService?.getCurrentExpectedPlayerType(
            true
        ) ?: 2
    }

    /**
     * Two params count as the same video when their cache keys match. With no current params the
     * answer is false.
     */
    private fun isCurrentPlayable(playerContainer: PlayerContainer, playableParams: Video.PlayableParams): Boolean {
        val currentParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        return if (currentParams != null) buildKey(currentParams) == buildKey(playableParams) else false
    }

    private fun applySkipHeader(playable: IPlayable) {
        // Without a bound container, the user setting counts as off.
        val skipBySetting = getPlayerContainer()?.playerSettingService?.getBoolean("SkipTitlesAndEndings", true) ?: false
        val skipHeaderType = getPlayerContainer()?.playerParams?.config?.skipHeaderType ?: 0
        // 0: follow user setting, 1: always skip, others: never skip
        val skipHeader = when (skipHeaderType) {
            0 -> skipBySetting
            1 -> true
            else -> false
        }
        playable.setSkipHeader(skipHeader)
    }

    /**
     * Queued work runs one message at a time on this looper. The public methods below still touch
     * the caches directly on whatever thread calls them.
     */
    private val preloadHandler: Handler = object : Handler(HandlerThreads.getLooper(5)) {
        override fun handleMessage(msg: Message) {
            BLog.d(TAG, "handleMessage(), what= ${msg.what}")
            when (msg.what) {
                MSG_CACHE_PRELOAD_SOURCE -> {
                    (msg.obj as? PreloadSource)?.let {
                        // Strategies with a non-immediate anchor are only parked here until
                        // preloadAtAnchor finds their anchor met.
                        preloadSources.cache(it)
                    }
                }
                MSG_SCHEDULE_PLAYABLE_RESOLVE -> {
                    resolvePlayableSource2()
                }
                MSG_SCHEDULE_PRE_ANCHOR_PRELOAD -> {
                    (msg.obj as? PreloadSource)?.let {
                        // Immediate strategies skip parking: they expand straight into playable
                        // sources, and resolving starts 50 ms later.
                        cachePreloadSources(it)
                        scheduleDelayedPreload()
                    }
                }
                MSG_SCHEDULE_HIT_ANCHOR_PRELOAD -> {
                    preloadAtAnchor(IMediaPreloadStrategy.PreloadAnchor.ANCHOR_FIRST_FRAME, System.currentTimeMillis())
                }
                MSG_SCHEDULE_MEDIA_ITEM_PRELOAD -> {
                    // The original render start time travels with each retry, so the first-frame
                    // anchor measures elapsed time from the real render start.
                    val renderStartTime = msg.data.getLong("render_start")
                    preloadAtAnchor(IMediaPreloadStrategy.PreloadAnchor.ANCHOR_FIRST_FRAME, renderStartTime)
                    preloadAtAnchor(IMediaPreloadStrategy.PreloadAnchor.ANCHOR_PLAYABLE_TIME, renderStartTime)
                    preloadAtAnchor(IMediaPreloadStrategy.PreloadAnchor.ANCHOR_MEDIA_END, renderStartTime)
                }
                MSG_CACHE_MEDIA_ITEM -> {
                    (msg.obj as? CachedSource)?.let {
                        cachedSources.cache(it)
                    }
                }
                MSG_CACHE_NEXT_FRAGMENT -> {
                    // Removing the listener after the first run stops further near-end ticks from
                    // posting this message.
                    cacheNextFragment()
                    removeProgressListener()
                }
            }
        }
    }


    /**
     * Picks the quality to request for a preload, in priority order. A positive forceQuality
     * returns at once. With forceQuality 0, auto quality not in use and no positive strategy
     * quality, the result is the stored user-expected setting, or 64 if none is stored.
     */
    private fun resolvePreloadQuality(playableParams: Video.PlayableParams): Int {
        var expectedQn = playableParams.forceQuality
        if (expectedQn > 0) {
            BLog.i(TAG, "preload: forceQn=$expectedQn")
            return expectedQn
        } else {
            val videoQualityProvider =
                getPlayerContainer()?.videoPlayDirectorService?.videoQualityProvider
            // Taken only when both the params and the quality provider use auto quality. A stored
            // recommendation of 0 falls through to the later steps.
            if (playableParams.supportAutoQn() && videoQualityProvider?.useAutoQuality() == true) {
                expectedQn =
                    getPlayerContainer()?.playerSettingService?.getInt("player_params_quality_recommend", 0)
                        ?: 0
                BLog.i(TAG, "preload: recommendQn=$expectedQn")
            }
            if (expectedQn == 0) {
                val strategyQn: Int? =
                    getPlayerContainer()?.videoPlayDirectorService?.getCurrentExpectedQuality()
                if (strategyQn != null && strategyQn > 0) {
                    BLog.i(
                        TAG,
                        "PreloadQualityStrategy: use configure qn=$strategyQn"
                    )
                    return strategyQn
                }
            }
            if (expectedQn == 0) {
                expectedQn =
                    getPlayerContainer()?.playerSettingService?.getInt("player_param_quality_user_expected", 64)
                        ?: 64
            }
        }
        return expectedQn
    }

    /**
     * Handles one popped PlayableSource per message, in one of three cases: already cached
     * (refresh), dirty (skip) or new (start an async resolve). The cached and dirty cases
     * reschedule themselves. A new resolve does not, so the next pop waits for
     * onAllTasksCompleted, and at most one resolve from this chain runs at a time.
     */
    private fun resolvePlayableSource2() {
        BLog.d(TAG, "resolvePlayableSource(), mSourceList.isEmpty()=" + playableSources.isEmpty())
        val source = playableSources.pop()
        if (source != null) {
            val params = source.playableParams
            val cachedSource = cachedSources.get(buildKey(params))
            val trackerParams = source.trackerParams
            // A source without tracker params ends the chain here without rescheduling. Any later
            // scheduleDelayedPreload call restarts it.
            if (trackerParams == null) {
                return
            }else {
                BLog.d(TAG, "resolvePlayableSource(), offset=" + trackerParams.offset + ", key: " + source.key)
                if (cachedSource != null) {
                    val mediaItem = cachedSource.mMediaItem
                    // refresh media item
                    cachedSource.mTrackerParams = trackerParams
                    if (mediaItem == null || !mediaItem.isValid()) {
                        BLog.d(TAG, "resolvePlayableSource(), cached mediaItem of ${cachedSource.mKey} is invalid, refresh it ...")
                        // release(false) frees the old item before the slot is cleared. The
                        // playable itself is kept, and only its start position is updated.
                        mediaItem?.release(false)
                        cachedSource.mMediaItem = null
                        val service = getPlayerContainer()?.playerCoreService
                        cachedSource.mPlayable.updateStartPosition(source.startPosition)
                        // A fresh item is built only at media-item level with a nonzero
                        // ctrPreloadDuration. Otherwise the entry keeps just the resolved
                        // playable.
                        if (source.level == IMediaPreloadStrategy.PreloadLevel.LEVEL_MEDIA_ITEM && params.ctrPreloadDuration != 0) {
                            cachedSource.mMediaItem =
                                service?.let {
                                    createPlayerMediaItem(
                                        it,
                                        cachedSource.mPlayable,
                                        params,
                                        trackerParams
                                    )
                                }
                        }
                        // Counted as a new preload start, the same as after a fresh resolve.
                        IMediaPreloadTracker.Factory.INSTANCE.trackPreloadStart(trackerParams)
                        // preload item updated, reset dirty state
                        cachedSource.dirty = false
                    }
                    // Only an item still cached gets its priority here: an invalid one was dropped
                    // above, and a freshly built one got its priority inside createPlayerMediaItem.
                    if (mediaItem != null && mediaItem === cachedSource.mMediaItem && !mediaItem.isHold) {
                        setMediaItemPriority(mediaItem, trackerParams, params.ctrPreloadDuration)
                    }
                    // schedule next msg
                    scheduleDelayedPreload()
                } else if (source.dirty) {
                    BLog.w(TAG, "resolvePlayableSource(), ${source.key} is dirty")
                    scheduleDelayedPreload()
                } else {
                    BLog.i(
                        TAG,
                        "resolvePlayableSource(), start resolve cid=${params.cid}, avid=${params.avid}, epid=${params.epId}, seasonId=${params.seasonId}, liveId=${params.roomId}"
                    )
                    // Recorded as resolving until onAllTasksCompleted removes it by key.
                    resolvingSources.cache(source)
                    val videoQualityProvider =
                        getPlayerContainer()?.videoPlayDirectorService?.videoQualityProvider

                    val enableAutoQn = videoQualityProvider?.enableAutoQuality() ?: false
                    val useAutoQn = videoQualityProvider?.useAutoQuality() ?: false

                    val resolveTaskParams = ResolveTaskParams().apply {
                        // Local-only params resolve through the download path. The resolve starts
                        // at the source's start position and is marked as a preload with a normal
                        // play cause.
                        useDownload = params.isLocalOnly
                        useFlashStr = false
                        forceUpdate = false
                        progress = source.startPosition
                        this.enableAutoQn = enableAutoQn
                        this.useAutoQn = useAutoQn
                        this.isPreload = true
                        this.playCause = PlayCause.NORMAL
                        this.isDefaultQuality = videoQualityProvider?.isDefaultQuality() ?: true
                        this.previewProgressInvalidate = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.ignorePreviewClip ?: false
                    }

                    val resolveTask =
                        source.resolveTaskProvider.provideMediaSourceResolveTask(FoundationAlias.getFapp(), params, resolveTaskParams)
                    // On x86 before the plugin has loaded, the plugin task is added first and the
                    // resolve task depends on it, so resolving waits for the plugin. Both tasks
                    // are primary.
                    val entryTasks = arrayListOf<Task<*, *>>().apply {
                        resolveTask.primary = true
                        if (!pluginLoaded && CpuUtils.isX86()) {
                            val pluginTask = PlayerPluginLoadTask()
                            pluginTask.primary = true
                            add(pluginTask) // add pluginTask if needed
                            resolveTask.dependOn(pluginTask)
                        }
                        add(resolveTask)
                    }
                    val resolveEntry = ResolveEntry(entryTasks)
                    resolveEntry.playerResolveListener = object : PlayerResolveListener {
                        override fun onAllTasksCompleted(succeedTasks: List<Task<*, *>>, canceledTasks: List<Task<*, *>>, errorTasks: List<Task<*, *>>) {
                            // Runs whatever the outcome, so failed or canceled resolves still
                            // advance the chain.
                            resolvingSources.remove(source.key)
                            scheduleDelayedPreload()
                        }

                        override fun onError(task: Task<*, *>) {
                            if (task is AbsMediaResourceResolveTask) {
                                BLog.i(TAG, "resolvePlayableSource error: ${task.error}")
                            }
                        }

                        override fun onStart(task: Task<*, *>) {
                            if (task is PlayerPluginLoadTask) {
                                BLog.i(TAG, "正在加载播放器插件")
                            }
                        }

                        override fun onSucceed(task: Task<*, *>) {
                            if (task is AbsMediaResourceResolveTask) {
                                // A source that became dirty while resolving is dropped, and
                                // nothing is cached for it.
                                if (source.dirty) {
                                    BLog.w(TAG, "resolvePlayableSource() succeed, but ${source.key} is dirty")
                                    return
                                }
                                task.result?.let { result ->
                                    var mMediaItem: MediaItem<*>? = null
                                    getPlayerContainer()?.let {
                                        val service = it.playerCoreService
                                        // When the resolved video is already the current one, its
                                        // playable goes straight to the player instead of into a
                                        // separate preload item. At media-item level, the player's
                                        // current item is then kept in the cache entry.
                                        if (isCurrentPlayable(it, params)) {
                                            applySkipHeader(result.mPlayable)
                                            val mediaItemParams = service.generateMediaItemParamsBuilder().setTrackerCid(params.reportCommonParams.cid)
                                                    .setForceRenderLastFrame(false)
                                                    .setId(params.id())
                                                    .setStartPosition(result.mPlayable.getStartPosition(FragmentType.TYPE_FRAGMENT).toLong())
                                                    .build()
                                            service.setMediaResource(result.mPlayable, false, mediaItemParams)
                                            if (source.level == IMediaPreloadStrategy.PreloadLevel.LEVEL_MEDIA_ITEM) {
                                                mMediaItem = service.getCurrentMediaItem()
                                            }
                                            BLog.i(TAG, "### set mediaResource after resolve: ${params.id()}")
                                        } else if (source.level == IMediaPreloadStrategy.PreloadLevel.LEVEL_MEDIA_ITEM && params.ctrPreloadDuration != 0) {
                                            mMediaItem = createPlayerMediaItem(
                                                service,
                                                result.mPlayable,
                                                params,
                                                trackerParams
                                            )
                                        }
                                    }
                                    // Cached even when no media item was built, so a later lookup
                                    // can still reuse the resolved playable.
                                    val cachedSource = CachedSource(
                                        buildKey(params),
                                        result.mPlayable,
                                        mMediaItem,
                                        -1L
                                    ).apply {
                                        mTrackerParams = trackerParams
                                    }
                                    cachedSources.cache(cachedSource)
                                    IMediaPreloadTracker.Factory.INSTANCE.trackPreloadStart(trackerParams)
                                }
                                BLog.i(TAG, "resolvePlayableSource(), resolve ${buildKey(params)} succeed")
                            } else if (task is PlayerPluginLoadTask) {
                                pluginLoaded = true
                                BLog.i(TAG, "播放器插件加载完成")
                            }
                        }

                        override fun onPrimaryTasksSucceed() {
                        }
                    }
                    BLog.i(TAG, "resolvePlayableSource(), start to resolve ${buildKey(params)}")
                    resolveScheduler.resolve(resolveEntry)
                }
            }
        }
    }

    /**
     * Coalesces requests. While a resolve message is pending, further calls add nothing, so each
     * step starts 50 ms after the first request.
     */
    private fun scheduleDelayedPreload() {
        if (!preloadHandler.hasMessages(MSG_SCHEDULE_PLAYABLE_RESOLVE)) {
            preloadHandler.sendEmptyMessageDelayed(MSG_SCHEDULE_PLAYABLE_RESOLVE, 50)
        }
    }

    /**
     * Sizes the preload caches to the number of offsets the strategy covers, capped at
     * MEDIA_CACHE_RANGE, with cachedSources one larger. PA_AROUND_TWO gives 3 and 4. An additional
     * strategy with two parked sources gives 3 and 4; with five parked it gives 5 and 6.
     */
    private fun resizeCaches(newStrategy: IMediaPreloadStrategy) {
        if (newStrategy.isAdditional()) {
            val preloadSourcesSize = preloadSources.size() + 1
            val ret = if (preloadSourcesSize > MEDIA_CACHE_RANGE) MEDIA_CACHE_RANGE else preloadSourcesSize
            //可多缓存一个普通预加载item
            cachedSources.resize(ret + 1)
            preloadSources.resize(ret)
            playableSources.resize(ret)
            resolvingSources.resize(ret)
        } else {
            val newCacheRange = when(newStrategy.around) {
                IMediaPreloadStrategy.PreloadAround.PA_CURRENT -> 1
                IMediaPreloadStrategy.PreloadAround.PA_FORWARD_ONE -> 2
                IMediaPreloadStrategy.PreloadAround.PA_FORWARD_TWO,
                IMediaPreloadStrategy.PreloadAround.PA_AROUND_TWO -> 3
                IMediaPreloadStrategy.PreloadAround.PA_AROUND_THREE -> 4
                else -> MEDIA_CACHE_RANGE
            }
            val ret = if (newCacheRange > MEDIA_CACHE_RANGE) MEDIA_CACHE_RANGE else newCacheRange
            //可多缓存一个普通预加载item
            cachedSources.resize(ret + 1)
            preloadSources.resize(ret)
            playableSources.resize(ret)
            resolvingSources.resize(ret)
        }
    }

    /**
     * Gate for every item built here. Prebuffering starts only when preloading is enabled and the
     * current params are not memory-degraded; otherwise the item exists but does not preload.
     */
    private fun schedulePreload2(mediaItem: MediaItem<*>) {
        val preloadEnabled = MediaCacheStrategy.isPreloadEnabled()
        val isLowMem = playerContainerRef?.get()?.videoPlayDirectorService?.currentPlayableParamsV2?.isMemDegrade ?: false
        if (preloadEnabled && !isLowMem) {
            mediaItem.preload()
        } else {
            BLog.w(TAG, "schedulePreload(), preload feature is disabled")
        }
    }

    private fun createPlayableMediaItem(mediaItemParams: MediaItemParams, playable: IPlayable): MediaItem<*>? {
        return MixedMediaItemTransformer.createMediaItem(playable, mediaItemParams)
    }

    /**
     * True once the anchor's condition is reached for the given start time. Unlisted anchors give
     * false, and so do the playable-time and media-end anchors when no container is bound.
     */
    private fun checkAnchor(anchor: IMediaPreloadStrategy.PreloadAnchor, renderStartTime: Long, startTime: Long): Boolean {
        var ret = false
        when (anchor) {
            IMediaPreloadStrategy.PreloadAnchor.ANCHOR_FIRST_FRAME -> {
                if (System.currentTimeMillis() - renderStartTime >= startTime) {
                    ret = true
                }
            }
            IMediaPreloadStrategy.PreloadAnchor.ANCHOR_PLAYABLE_TIME -> {
                getPlayerContainer()?.let {
                    // Buffered position is estimated from the percent, minus the playback
                    // position. Duration 100000 at 40 percent and position 30000 gives 10000,
                    // which passes a start time of 8000.
                    val bufferLength = it.playerCoreService.getDuration() * bufferPercent /  100 - it.playerCoreService.getCurrentPosition()
                    BLog.d(TAG, "check ANCHOR_PLAYABLE_TIME, buffer len: $bufferLength, startTime: $startTime")
                    if (bufferLength >= startTime) {
                        ret = true
                    }
                }
            }
            IMediaPreloadStrategy.PreloadAnchor.ANCHOR_MEDIA_END -> {
                getPlayerContainer()?.let {
                    val diff = it.playerCoreService.getDuration(FragmentType.TYPE_ALL) - it.playerCoreService.getCurrentPosition(FragmentType.TYPE_ALL)
                    // The end counts as near at 99 percent buffered, or at 95 percent with under
                    // 10000 left. 96 percent with 8000 left passes a start time of 10000; 96
                    // percent with 12000 left only logs.
                    if (bufferPercent >= 99 || (diff < 10 * 1000 && bufferPercent >= 95)) {
                        if (diff <= startTime) {
                            ret = true
                        }
                    }else if (bufferPercent >= 95) {
                        BLog.d(TAG, "diff: $diff, bufferPercent: $bufferPercent")
                    }
                }
            }
            else -> {
            }
        }
        return ret
    }

    /**
     * Priority combines the item's list offset with a peak time. An idle buffer of 3000 with
     * ctrPreloadDuration 1500 gives 1500; a duration of 0 or -1 gives 3000.
     */
    private fun setMediaItemPriority(mediaItem: MediaItem<*>, trackerParams: IMediaPreloadTracker.PreloadTrackerParams, ctrPreloadDuration: Int) {
        val bufferSize = MediaCacheStrategy.getIdleBufferSize()
        val peakTime = if (ctrPreloadDuration > 0) {
            kotlin.math.min(bufferSize.toLong(), ctrPreloadDuration.toLong()).toInt()
        } else {
            bufferSize
        }
        mediaItem.setPriority(trackerParams.offset, peakTime)
    }

    /**
     * Called before the container is released, while it still holds its resource, so getCachedAd
     * can return the ad for the same params later. With no ad info or no current params, nothing
     * is stored.
     */
    private fun cacheAdSource(playerContainer: PlayerContainer) {
        val mediaResource = playerContainer.playerCoreService.mediaResource
        val adInfo = mediaResource?.adInfo ?: return
        val playableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 ?: return
        val adSource = AdSource(buildKey(playableParams), adInfo, false)
        adSources.cache(adSource)
    }

    /**
     * Turns one neighbour's params into a queued PlayableSource. Quality and player type are
     * written into params before the key is built, because the key includes the expected quality
     * unless auto quality is in use.
     */
    private fun cachePlayableSource2(offset: Int, params: Video.PlayableParams, strategy: IMediaPreloadStrategy, ctrPreloadDuration: Int) {
        val expectQn = resolvePreloadQuality(params)
        params.expectedQuality = expectQn
        params.playerType = getPlayerType()
        BLog.d(TAG, "cachePlayableSource(), cached[offset=$offset]: ${buildKey(params)}")

        val resolveTaskProvider = strategy.getResolveTaskProvider(params)
        if (resolveTaskProvider == null) {
            BLog.w(TAG, "cachePlayableSource(), getResolveTaskProvider return null!!")
            return
        }
        val playableSource = PlayableSource(buildKey(params), strategy.level, params, resolveTaskProvider, ctrPreloadDuration)
        // Additional strategies are tracked under offset 4 whatever their real offset.
        if (strategy.isAdditional()) {
            playableSource.mTrackerParams.offset = 4
        } else {
            playableSource.mTrackerParams.offset = offset
        }
        playableSource.mTrackerParams.fromSpmid = params.fromSpmid
        playableSource.mTrackerParams.playerType = params.playerType
        playableSources.cache(playableSource)
    }

    /**
     * Expands a strategy into playable sources for the offsets its around value covers.
     * PA_AROUND_THREE spans -1 to 2 and queues in the order 1, 2, -1. PA_CURRENT queues only
     * offset 0. An unlisted around value queues nothing, because offset 0 is skipped for it.
     */
    private fun cachePreloadSources(preloadSource: PreloadSource) {
        // The strategy is held weakly; once it has been collected, the source expands to nothing.
        val strategy = preloadSource.preloadStrategy ?: return
        var fromOffset = 0
        var toOffset = 0
        when (strategy.around) {
            IMediaPreloadStrategy.PreloadAround.PA_CURRENT -> fromOffset = 0
            IMediaPreloadStrategy.PreloadAround.PA_FORWARD_ONE -> {
                fromOffset = 1
                toOffset = 1
            }
            IMediaPreloadStrategy.PreloadAround.PA_FORWARD_TWO -> {
                fromOffset = 1
                toOffset = 2
            }
            IMediaPreloadStrategy.PreloadAround.PA_AROUND_TWO -> {
                fromOffset = -1
                toOffset = 1
            }
            IMediaPreloadStrategy.PreloadAround.PA_AROUND_THREE -> {
                fromOffset = -1
                toOffset = 2
            }
            IMediaPreloadStrategy.PreloadAround.PA_AROUND_FOUR -> {
                fromOffset = -2
                toOffset = 2
            }
            else -> {

            }
        }
        BLog.i(TAG, "cachePlayableSource(), from ${fromOffset} to ${toOffset}")
        // Offsets are relative to the current index, which is 0 when unknown.
        val currentIndex = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.currentIndex ?: 0
        for (index in kotlin.math.max(0, fromOffset)..toOffset) {
            if (index != 0 || strategy.around == IMediaPreloadStrategy.PreloadAround.PA_CURRENT) {
                // offset 0 is the current video, only preloaded for PA_CURRENT
                val playableParamsPair = strategy.getPlayableParams(currentIndex, index)
                playableParamsPair.first?.let { playableParams ->
                    cachePlayableSource2(index, playableParams, strategy, playableParamsPair.second ?: 0)
                }
            }
        }
        if (fromOffset < 0) {// the negative offsets are preloaded after the forward ones
            for (index in fromOffset..kotlin.math.min(-1, toOffset)) {
                val playableParamsPair = strategy.getPlayableParams(currentIndex, index)
                playableParamsPair.first?.let { playableParams ->
                    cachePlayableSource2(index, playableParams, strategy, playableParamsPair.second ?: 0)
                }
            }
        }
    }

    /**
     * A strategy's identity is its hash code, so preloading the same strategy object again reuses
     * its key.
     */
    private fun buildStrategyKey(strategy: IMediaPreloadStrategy): String {
        return strategy.hashCode().toString()
    }

    private fun buildKey(playableParams: Video.PlayableParams): String {
        return buildCacheKey(playableParams, null)
    }

    /**
     * Checks one anchor across all parked strategies. The whole check is skipped when preloading
     * is disabled. It is also skipped when current quality is at least 120, or equals 112, and the
     * matching config flag is set.
     */
    private fun preloadAtAnchor(anchor: IMediaPreloadStrategy.PreloadAnchor, renderStartTime: Long) {
        var curQuality = getPlayerContainer()?.playerCoreService?.getCurrentQuality() ?: 0
        if (curQuality >= 120 && BLConfigManager.getBoolean("disable_preload_4k", false)) {
            return
        } else  if (curQuality == 112 && BLConfigManager.getBoolean("disable_preload_1080pp", false)) {
            return
        } else if (!MediaCacheStrategy.isPreloadEnabled()) {
            return
        }
        preloadSources.forEach {
            val strategy = it?.preloadStrategy
            if (it != null && strategy != null) {
                var startTime = strategy.startTime
                if (anchor == IMediaPreloadStrategy.PreloadAnchor.ANCHOR_FIRST_FRAME) {
                    startTime = MediaCacheStrategy.adjustPreloadStart(startTime)
                }
                // A strategy whose anchor is met is expanded and then removed from the parked set.
                if (strategy.anchor == anchor && checkAnchor(anchor, renderStartTime, startTime)) {
                    cachePreloadSources(it)
                    preloadSources.remove(it.key)
                }
            }
        }
        // Resolution is scheduled even when nothing fired; an empty queue simply ends at the pop.
        scheduleDelayedPreload()

        // While strategies stay parked, all three anchors are re-checked every 2000 ms with the
        // original render start time. Only one such retry is pending at a time.
        if (!preloadSources.isEmpty() && getPlayerContainer() != null) {
            val msg = Message.obtain(preloadHandler, MSG_SCHEDULE_MEDIA_ITEM_PRELOAD)
            msg.data.putLong("render_start", renderStartTime)
            // check the remaining anchors again later
            if (!preloadHandler.hasMessages(MSG_SCHEDULE_MEDIA_ITEM_PRELOAD)) {
                preloadHandler.sendMessageDelayed(msg, 2000L)
            }
        }
    }

    /**
     * Builds the cache identity of a video, optionally for one dash fragment. An empty key marks
     * params that are not looked up: projection that is not auto-next, or neither cid nor epId
     * positive. The getCachedSource methods return null for a blank key.
     */
    private fun buildCacheKey(playableParams: Video.PlayableParams, dashFragment: FragmentData?): String {
        val mrParams = playableParams.getResolveMediaResourceParams(dashFragment, PlayCause.NORMAL)
        val extraParams = playableParams.getResolveResourceExtra(dashFragment)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        var accessKey = "0"
        // Logged-out users share "0" in the access key slot.
        if (account.isLogin) {
            // the key is logged, so keep only a hash of the token in it
            accessKey = account.accessKey.hashCode().toString()
        }

        if (!mrParams.isAutoNextProjection && playableParams.isProjection) {
            return ""
        } else if (mrParams.cid <= 0 && mrParams.epId <= 0) {
            return ""
        }
        val videoQualityProvider =
            getPlayerContainer()?.videoPlayDirectorService?.videoQualityProvider
        val isAutoQn =
            playableParams.supportAutoQn() && videoQualityProvider?.useAutoQuality() ?: false
        // Under auto quality the quality slot is 0, so entries for the same video match whatever
        // quality was requested.
        val expectedQuality = if (isAutoQn) 0 else mrParams.expectedQuality

        return "${mrParams.cid}_${mrParams.epId}_${mrParams.from}_${expectedQuality}_${mrParams.isOpenDolby}_${mrParams.isDash}_${extraParams.isUnicomFree}_${mrParams.fnVer}_${mrParams.fnVal}_${accessKey}_${extraParams.isPaid}_${extraParams.outerAccessKey?.hashCode()}_${isAutoQn}_${extraParams.highlight}_${dashFragment?.aid}_${dashFragment?.cid}_${playableParams.keepMute()}_${extraParams.isPreviewVideo}_${extraParams.isPreviewFromGuest}"
    }

    /**
     * Must precede preloading. It attaches the observers that drive anchor checks, the buffering
     * percent and near-end caching, then starts the resolver.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainerRef = WeakReference(playerContainer)
        bufferPercent = 0
        playerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
        // Only the two states that playerStateObserver handles are registered.
        playerContainer.playerCoreService.registerState(
            playerStateObserver,
                203,
                207
        )
        playerContainer.playerCoreService.addBufferingUpdateObserver(bufferingUpdateObserver)
        resolveScheduler.start()
    }

    override fun unbindPlayerContainer(playerContainer: PlayerContainer) {
        this.cacheAdSource(playerContainer)
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)
        playerContainer.playerCoreService.unregisterState(playerStateObserver)
        playerContainer.playerCoreService.removeBufferingUpdateObserver(bufferingUpdateObserver)
        playerContainer.playerCoreService.removeProgressListener(progressObserver)
        // Caches are cleared and the resolver stopped only when this is the currently bound
        // container, so a late unbind of an older container leaves the newer one's state alone.
        // Observers are removed from the given container either way.
        if (this.playerContainerRef?.get() == playerContainer) {
            this.playerContainerRef = null
            this.resolveScheduler.stop()
            this.preloadSources.clear()
            this.playableSources.clear()
            this.resolvingSources.clear()
            this.cachedSources.clear()
        }
    }

    /**
     * Stores a source built from an already resolved resource under the fragment-aware key, then
     * records it as live if it qualifies.
     */
    override fun buildCacheSource(
        playableParams: Video.PlayableParams,
        mediaResource: MediaResource,
        dashFragment: FragmentData?
    ): CachedSource {
        val ps = PlayableList(mediaResource, playableParams)
        val cachedSource = CachedSource(buildCacheKey(playableParams, dashFragment), ps, null, -1L)
        cachedSources.cache(cachedSource)
        cacheLive(playableParams, mediaResource)
        return cachedSource
    }

    override fun cacheLive(playableParams: Video.PlayableParams, mediaResource: MediaResource) {
        if (playableParams.isLive) {
            val key = buildLiveKey(playableParams) ?: return
            val playIndex = mediaResource.playIndex
            // A live source is kept only when its play index allows degrade; otherwise any older
            // entry under that key is removed.
            if (playIndex != null && playIndex.allowDegrade()) {
                val ps = PlayableList(mediaResource, playableParams)
                liveSources.cache(CachedSource(key, ps, null, -1L))
            } else {
                liveSources.remove(key)
            }
        }
    }

    override fun getCachedAd(playableParams: Video.PlayableParams): AdInfo? {
        return adSources.get(buildKey(playableParams))?.mAdInfo
    }

    override fun getCachedLive(playableParams: Video.PlayableParams): CachedSource? {
        return if (playableParams.isLive) {
            val key = buildLiveKey(playableParams) ?: return null
            return liveSources.get(key)
        } else null
    }

    private fun buildLiveKey(playableParams: Video.PlayableParams): String? {
        // Room id wins over cid. Room id 0 with cid 42 gives live_42, or live_proj_42 for
        // projection. With no positive id there is no key.
        val id = if (playableParams.roomId > 0) playableParams.roomId else playableParams.cid
        if (id <= 0) {
            return null
        }
        return if (playableParams.isProjection) "live_proj_$id" else "live_$id"
    }

    /**
     * Only the four listed from values read the cache; any other returns null. A valid, unused
     * item is returned, marked dirty and tracked as a hit. An invalid or already dirty item is
     * released and cleared, but the entry and its playable are still returned.
     */
    override fun getCachedSource(playableParams: Video.PlayableParams, data: FragmentData?): CachedSource? {
        val key = buildCacheKey(playableParams, data)
        PlayerLog.i(TAG, "getCachedSource(), key: $key")
        if (key.isBlank()) {
            return null
        }

        if(playableParams.from == "bangumi" || playableParams.from == "vupload" || playableParams.from == "dlna_projection" || playableParams.from == "cloud_projection") {
            return cachedSources.get(key)?.also {
                val mediaItem = it.mMediaItem
                if (mediaItem != null) {
                    PlayerLog.i(TAG, "find cached mediaItem[@$mediaItem] for ${it.mKey}")
                    if (!mediaItem.isValid() || it.dirty) {
                        PlayerLog.i(TAG, "cached mediaItem is invalid, set null")
                        mediaItem.release(false)
                        it.mMediaItem = null
                    } else {
                        // mark the cached item as used instead of releasing it
                        it.dirty = true
                        it.trackerParams?.let{
                            it.hit = true
                            IMediaPreloadTracker.Factory.INSTANCE.trackPreloadHitOrAbandon(it)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Same rules as above, keyed by the playable's params and current fragment. A reused item is
     * also moved to the playable's fragment start position.
     */
    override fun getCachedSource(playable: IPlayable): CachedSource? {
        val playableParams = playable.playableParams ?: return null
        val key = buildCacheKey(
            playableParams,
            playable.currentFragment
        )
        BLog.i(TAG, "getCachedSource(2), key: $key")
        if (key.isBlank()) {
            return null
        }

        if (playableParams.from == "bangumi" || playableParams.from == "vupload" || playableParams.from == "dlna_projection" || playableParams.from == "cloud_projection") {
            return cachedSources.get(key)?.also {
                val mediaItem = it.mMediaItem
                if (mediaItem != null) {
                    PlayerLog.i(TAG, "find cached mediaItem[@$mediaItem] for ${it.mKey}")
                    if (!mediaItem.isValid() || it.dirty) {
                        PlayerLog.i(TAG, "cached mediaItem is invalid, set null")
                        mediaItem.release(false)
                        it.mMediaItem = null
                    } else {
                        mediaItem.updatePlayPosition(playable.getStartPosition(FragmentType.TYPE_FRAGMENT).toLong())
                        // mark the cached item as used instead of releasing it
                        it.dirty = true
                        it.trackerParams?.let{
                            it.hit = true
                            IMediaPreloadTracker.Factory.INSTANCE.trackPreloadHitOrAbandon(it)
                        }
                    }
                }
            }
        }
        return null
    }

    companion object {
        private const val TAG = "MediaCacheManager"
        /**
         * Upper bound for every preload cache size that resizeCaches chooses.
         */
        private const val MEDIA_CACHE_RANGE = 5
        private const val MSG_CACHE_PRELOAD_SOURCE = 0
        private const val MSG_SCHEDULE_PLAYABLE_RESOLVE = 2
        private const val MSG_SCHEDULE_PRE_ANCHOR_PRELOAD = 1
        private const val MSG_SCHEDULE_HIT_ANCHOR_PRELOAD = 3
        private const val MSG_SCHEDULE_MEDIA_ITEM_PRELOAD = 4
        private const val MSG_CACHE_MEDIA_ITEM = 5
        private const val MSG_CACHE_NEXT_FRAGMENT = 6
    }

    /**
     * Queues a strategy. LEVEL_NONE returns before any resize. ANCHOR_NOW strategies expand after
     * startTime, or at once if it is not positive. Other anchors are parked only while a container
     * is bound, and are checked from the next render start.
     */
    override fun preload(preloadStrategy: IMediaPreloadStrategy) {
        bufferPercent = 0
        val preloadEnabled = MediaCacheStrategy.isPreloadEnabled()
        val isLowMem = playerContainerRef?.get()?.videoPlayDirectorService?.currentPlayableParamsV2?.isMemDegrade ?: false
        if (preloadEnabled && !isLowMem) {
            BLog.i(TAG, "preload(), strategy: ${preloadStrategy}")
            if (preloadStrategy.level == IMediaPreloadStrategy.PreloadLevel.LEVEL_NONE) {
                return
            }
            resizeCaches(preloadStrategy)
            if (preloadStrategy.anchor == IMediaPreloadStrategy.PreloadAnchor.ANCHOR_NOW) {
                val strategyKey = buildStrategyKey(preloadStrategy)
                val startTime = preloadStrategy.startTime
                val msg = Message.obtain(preloadHandler, MSG_SCHEDULE_PRE_ANCHOR_PRELOAD, PreloadSource(strategyKey, WeakReference(preloadStrategy)))
                if (startTime > 0) {
                    preloadHandler.sendMessageDelayed(msg, startTime)
                }else {
                    preloadHandler.sendMessage(msg)
                }
            } else if (getPlayerContainer() != null) {
                val source = PreloadSource(buildStrategyKey(preloadStrategy), WeakReference(preloadStrategy))
                val msg = Message.obtain(preloadHandler, MSG_CACHE_PRELOAD_SOURCE, source)
                preloadHandler.sendMessage(msg)
            }
        } else {
            BLog.w(TAG, "preload(), preload feature is disabled, isLowMem: $isLowMem")
        }
    }

    /**
     * Drops queued and cached sources but keeps ad and live entries; the resolver keeps running.
     */
    override fun clear() {
        BLog.w(TAG, "clear()")
        preloadSources.clear()
        playableSources.clear()
        resolvingSources.clear()
        cachedSources.clear()
    }

    /**
     * Prepares the next fragment the player reports while the current one nears its end. A
     * fragment without a dash resource is handled only if it is the main fragment.
     */
    private fun cacheNextFragment() {
        val player = getPlayerContainer()?: return
        val currentService: IPlayerCoreService = player.playerCoreService?: return
        val nextFragment = currentService.nextFragment ?: return
        if (nextFragment.dashResource == null && nextFragment.fragmentType != FragmentType.TYPE_MAIN) {
            return
        }
        val playableParams = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2?: return
        val originalMedia = currentService.mediaResource?: return
        val dashResource = nextFragment.dashResource
        // The main fragment resumes at its start position; other fragments start at 0.
        val startTime = if (nextFragment.fragmentType == FragmentType.TYPE_MAIN) {
            currentService.getStartPosition(FragmentType.TYPE_MAIN)
        } else 0L
        val expectQuality = currentService.getFragmentQuality(nextFragment)
        val cachedSource = cachedSources.get(buildCacheKey(playableParams, nextFragment))
        var mediaItem = cachedSource?.mMediaItem
        var trackerParams = cachedSource?.mTrackerParams ?: IMediaPreloadTracker.PreloadTrackerParams()
        // A valid cached item is only reprioritised, with its offset set to the current cache
        // size. Otherwise a new item is built with offset 3, reusing the cached entry's tracker
        // params if an entry existed.
        if(mediaItem != null && mediaItem.isValid()){
            trackerParams.offset = cachedSources.size()
            cachedSource?.mTrackerParams = trackerParams
            setMediaItemPriority(mediaItem, trackerParams, -1)
        }
        else{
            trackerParams.offset = 3
            trackerParams.playerType = playableParams.playerType
            trackerParams.fromSpmid = playableParams.fromSpmid
            val ps = PlayableList(originalMedia, playableParams)
            // The isAd argument is true for TYPE_FRAGMENT fragments.
            mediaItem = createCacheMediaItem(currentService, playableParams, originalMedia, dashResource, expectQuality, startTime, nextFragment.fragmentType == FragmentType.TYPE_FRAGMENT, trackerParams)
            val cachedSource = CachedSource(buildCacheKey(playableParams, nextFragment), ps, mediaItem, -1L)
            cachedSource.mTrackerParams = trackerParams
            cachedSources.cache(cachedSource)
            IMediaPreloadTracker.Factory.INSTANCE.trackPreloadStart(trackerParams)
        }
    }

    /**
     * Builds a prebuffering item from a raw resource and an optional dash resource. The cache time
     * comes from the high or the normal config key, chosen by the high_cache flag, and is 500 when
     * the key is absent.
     */
    private fun createCacheMediaItem(service: IPlayerCoreService,
                           playableParams: Video.PlayableParams,
                           mediaResource: MediaResource,
                           dashResource: DashResource?,
                           expectQuality: Int,
                           startTime: Long,
                           isAd: Boolean,
                           trackerParams: IMediaPreloadTracker.PreloadTrackerParams
    ): MediaItem<*>? {
        val cacheMaxTime =  if (BLConfigManager.getBoolean("high_cache",  false)) {
            ConfigManager.config().get("preload.max_time_high")?.toLong()?: 500L
        } else {
            ConfigManager.config().get("preload.max_time")?.toLong()?: 500L
        }
        val autoSwitchMaxQn = getPlayerContainer()?.videoPlayDirectorService?.maxExpectedQuality ?: 0
        val mediaItemParams = service.generateMediaItemParamsBuilder().setTrackerCid(playableParams.reportCommonParams.cid)
                .setForceRenderLastFrame(false)
                .setCacheTime(cacheMaxTime)
                .setId(playableParams.id())
                .setStartPosition(startTime)
                .setHdr(mediaResource.playIndex?.isHdr ?: false)
                .setAutoSwitchMaxQn(autoSwitchMaxQn)
                .setAudioFilterMode(service.getAudioFilterMode())
                .setIsAd(isAd)
                .build()
        val mediaItem = MixedMediaItemTransformer.createMediaItem(playableParams, mediaResource, dashResource, mediaItemParams, expectQuality, startTime)
        if(mediaItem != null){
            setMediaItemPriority(mediaItem, trackerParams, -1)
            schedulePreload2(mediaItem)
        }
        return mediaItem
    }


    /**
     * Builds a prebuffering item from a resolved playable. Skip-header is set on the playable
     * before its start position and fragment are read. Priority uses the params'
     * ctrPreloadDuration.
     */
    private fun createPlayerMediaItem(service: IPlayerCoreService, playable: IPlayable, playableParams: Video.PlayableParams, trackerParams: IMediaPreloadTracker.PreloadTrackerParams): MediaItem<*>? {
        val cacheMaxTime = MediaCacheStrategy.getMaxPreloadTime().toLong()
        applySkipHeader(playable)
        val autoSwitchMaxQn = getPlayerContainer()?.videoPlayDirectorService?.maxExpectedQuality ?: 0
        val startTime = playable.getStartPosition(FragmentType.TYPE_FRAGMENT)
        val mediaItemParams = service.generateMediaItemParamsBuilder().setTrackerCid(playableParams.reportCommonParams.cid)
                .setForceRenderLastFrame(false)
                .setCacheTime(cacheMaxTime)
                .setId(playableParams.id())
                .setStartPosition(startTime.toLong())
                .setHdr(playable.mediaResource?.playIndex?.isHdr ?: false)
                .setAutoSwitchMaxQn(autoSwitchMaxQn)
                .setAudioFilterMode(service.getAudioFilterMode())
                .setIsAd(playable.currentFragment?.fragmentType == FragmentType.TYPE_FRAGMENT)
                .build()
        val mediaItem = createPlayableMediaItem(mediaItemParams, playable)
        if (mediaItem != null)  {
            setMediaItemPriority(mediaItem, trackerParams, playableParams.ctrPreloadDuration)
            schedulePreload2(mediaItem)
        }
        return mediaItem
    }

    /**
     * Called once the next fragment is cached, so later near-end ticks stop posting.
     */
    private fun removeProgressListener(){
        getPlayerContainer()?.playerCoreService?.removeProgressListener(progressObserver)
    }
}

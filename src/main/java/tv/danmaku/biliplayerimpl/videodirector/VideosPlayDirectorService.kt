package tv.danmaku.biliplayerimpl.videodirector

import app.core.CutInVideoPlayHandler
import app.core.MediaResourceResolveTaskProvider
import com.bilibili.lib.media.resource.MediaResource
import com.alibaba.fastjson.JSONObject
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.IVideoPlayerTypeProvider
import tv.danmaku.biliplayerv2.service.IVideoQualityProvider
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnAssetUpdateListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.VideoPlayEventDispatcher
import tv.danmaku.biliplayerv2.service.VideoPlayHandler
import tv.danmaku.biliplayerv2.service.history.IMediaHistoryStorage
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry
import tv.danmaku.biliplayerv2.service.history.NormalMediaHistoryStorage
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerErrorWidget
import tv.danmaku.videoplayer.core.api.IPerfParams
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * The director of a player container: plays the videos of the data source with the handler
 * registered for each video's type (the normal handler by default), moves on when an item
 * completes, and reports through its event dispatcher.
 */
class VideosPlayDirectorService : IVideosPlayDirectorService {

    private lateinit var playerContainer: PlayerContainer
    private lateinit var dispatcher: VideoPlayEventDispatcher

    private val handlers = HashMap<Int, VideoPlayHandler>()
    private val normalHandler = NormalVideoPlayHandler()
    private var cutInHandler: CutInVideoPlayHandler? = null

    /** The handler playing the current video. */
    private var activeHandler: VideoPlayHandler? = null

    private var dataSource: PlayerDataSource? = null
    private var eventBus: PlayerEventBus? = null
    private var qualityProvider: IVideoQualityProvider? = null
    private var playerTypeProvider: IVideoPlayerTypeProvider? = null
    private var resolveTaskProvider: IResolveTaskProvider = MediaResourceResolveTaskProvider()
    private var historyStorage: IMediaHistoryStorage<MediaHistoryEntry> = NormalMediaHistoryStorage.instance
    private var playListSelectListener: IVideosPlayDirectorService.PlayListSelectListener? = null

    /** A quality asked for through switchQuality, which wins over the provider's until the video changes. */
    private var switchedQuality = 0

    private var errorWidgetToken: FunctionWidgetToken? = null

    private val dataSetObserver = PlayerDataSource.DataSetChangedObserver { updateCurrent ->
        onDataSetChanged(updateCurrent)
    }

    private val completionObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
            if (state == STATE_COMPLETED && !playerContainer.playerCoreService.isCutInPlaying()) {
                doCompletion()
            }
        }
    }

    /** The core lost its source: the handler of the current video resolves the item again. */
    private val assetUpdateListener = object : OnAssetUpdateListener {
        override fun obtainUpdateAsset(reason: Int, httpCode: Int, quality: Int): MediaResource? =
            activeHandler?.obtainMediaResourceSync(reason, httpCode, quality)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        dispatcher = VideoPlayEventDispatcher(playerContainer)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        normalHandler.attach(playerContainer, dispatcher)
        normalHandler.attachHistoryStorage(historyStorage)
        handlers.values.forEach { it.attach(playerContainer, dispatcher) }
        normalHandler.onRestoreFromSharedParams(bundle)
        playerContainer.playerCoreService.registerState(completionObserver, STATE_COMPLETED)
        playerContainer.playerCoreService.setAssetUpdateListener(assetUpdateListener)
    }

    override fun onStop() {
        playerContainer.playerCoreService.unregisterState(completionObserver)
        playerContainer.playerCoreService.setAssetUpdateListener(null)
        dataSource?.unregisterDataSetChangedObserver(dataSetObserver)
        activeHandler?.currentVideo?.let { activeHandler?.stop(it, true) }
        activeHandler = null
        cutInHandler?.release()
        handlers.values.forEach { it.release() }
        normalHandler.release()
        dispatcher.clearAll()
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        normalHandler.onCollectSharedParams(bundle)
    }

    override fun getVideoPlayEventCenter(): IVideoPlayEventCenter = dispatcher

    override fun setPlayerDataSource(dataSource: PlayerDataSource) {
        if (this.dataSource === dataSource) {
            return
        }
        dispatcher.dispatchVideoSetWillChange()
        this.dataSource?.unregisterDataSetChangedObserver(dataSetObserver)
        this.dataSource = dataSource
        dataSource.registerDataSetChangedObserver(dataSetObserver)
        dispatcher.dispatchVideoSetChanged()
    }

    override fun getPlayerDataSource(): PlayerDataSource? = dataSource

    override fun updateVideo() {
        dataSource?.updateVideo()
        onDataSetChanged(true)
    }

    private fun onDataSetChanged(updateCurrent: Boolean) {
        val source = dataSource ?: return
        dispatcher.dispatchVideoSetWillChange()
        val handler = activeHandler
        val current = handler?.currentVideo
        if (updateCurrent && handler != null && current != null) {
            // The current video is looked up again by its id; the handler goes on with its new content.
            val index = indexOfVideo(source, current)
            if (index >= 0) {
                val video = source.getVideo(index)
                if (video != null) {
                    handler.update(video)
                }
                dispatcher.dispatchVideoSetChanged(index)
            }
        }
        dispatcher.dispatchVideoSetChanged()
    }

    override fun setPlayerEventBus(eventBus: PlayerEventBus) {
        this.eventBus = eventBus
    }

    override fun getPlayerEventBus(): PlayerEventBus? = eventBus

    override fun play(videoIndex: Int, itemIndex: Int) {
        val source = dataSource ?: run {
            PlayerLog.w(TAG, "play(), no data source")
            return
        }
        val video = source.getVideo(videoIndex) ?: run {
            PlayerLog.w(TAG, "play(), no video at $videoIndex")
            return
        }
        video.currentIndex = itemIndex
        startVideo(video, source)
    }

    private fun startVideo(video: Video, source: PlayerDataSource) {
        hideErrorWidget()
        val oldHandler = activeHandler
        val oldVideo = oldHandler?.currentVideo
        if (oldVideo != null) {
            dispatcher.dispatchVideoWillChange(oldVideo, video)
            oldHandler.stop(oldVideo, true)
        }
        if (oldVideo == null || oldVideo.id != video.id) {
            switchedQuality = 0
        }
        val handler = handlerFor(video)
        activeHandler = handler
        PlayerLog.i(TAG, "start video: ${video.description}, handler: ${handler.javaClass.simpleName}")
        dispatcher.dispatchVideoStart(video)
        handler.start(video, source, true)
    }

    private fun handlerFor(video: Video): VideoPlayHandler = handlers[video.type] ?: normalHandler

    override fun playVideoItem(pointer: CurrentVideoPointer) {
        val handler = activeHandler ?: return
        hideErrorWidget()
        handler.play(pointer, false)
    }

    override fun playNext(loop: Boolean) {
        hideErrorWidget()
        activeHandler?.playNext(loop)
    }

    override fun playNext(index: Int?) {
        val source = dataSource ?: return
        val target = index ?: (getCurrentVideoIndex() + 1)
        if (target < 0 || target >= source.videoCount) {
            PlayerLog.i(TAG, "playNext(), no video at $target")
            return
        }
        play(target, 0)
    }

    override fun playPrevious(loop: Boolean) {
        hideErrorWidget()
        activeHandler?.playPrevious(loop)
    }

    override fun playPrevious(index: Int?) {
        val source = dataSource ?: return
        val target = index ?: (getCurrentVideoIndex() - 1)
        if (target < 0 || target >= source.videoCount) {
            PlayerLog.i(TAG, "playPrevious(), no video at $target")
            return
        }
        play(target, 0)
    }

    override fun hasNext(): Boolean {
        if (hasNextVideoItem()) return true
        val source = dataSource ?: return false
        return getCurrentVideoIndex() in 0 until source.videoCount - 1
    }

    override fun hasPrevious(): Boolean {
        if (activeHandler?.hasPrevious() == true) return true
        return getCurrentVideoIndex() > 0
    }

    override fun hasNextVideoItem(): Boolean = activeHandler?.hasNext() == true

    override fun reloadCurrentVideoItem(keepPosition: Boolean) {
        hideErrorWidget()
        activeHandler?.updateMediaResource(true, 0, PlayCause.RELOAD, keepPosition, false)
    }

    override fun reloadCurrentVideoItem(quality: Int) {
        hideErrorWidget()
        activeHandler?.updateMediaResource(true, quality, PlayCause.RELOAD, true, false)
    }

    override fun replayCurrentVideoItem() {
        hideErrorWidget()
        activeHandler?.replay()
    }

    override fun stopCurrentVideo(clear: Boolean) {
        val handler = activeHandler ?: return
        val video = handler.currentVideo ?: return
        handler.stop(video, clear)
        if (clear) {
            activeHandler = null
        }
    }

    override fun doCompletion() {
        val handler = activeHandler ?: return
        val video = handler.currentVideo ?: return
        val item = handler.currentVideoItem ?: return
        if (handler.onPreCompleted() || dispatcher.dispatchVideoItemPreCompleted(item, video)) {
            PlayerLog.i(TAG, "completion of ${item.description} taken by a listener")
            return
        }
        handler.onCompleted()
        dispatcher.dispatchVideoItemCompleted(item, video)
        if (!handler.hasNext()) {
            dispatcher.dispatchVideoCompleted(video)
            val source = dataSource
            if (source == null || getCurrentVideoIndex() >= source.videoCount - 1) {
                dispatcher.dispatchAllVideoCompleted()
            }
        }
    }

    override fun switchQuality(quality: Int) {
        switchedQuality = quality
        val playing = playerContainer.playerCoreService.getState() == STATE_PLAYING
        activeHandler?.updateMediaResource(playing, quality, PlayCause.SWITCH_QUALITY, true, true)
    }

    override fun switchQuality(quality: Int, keepPosition: Boolean, keepLastFrame: Boolean) {
        switchedQuality = quality
        val playing = playerContainer.playerCoreService.getState() == STATE_PLAYING
        activeHandler?.updateMediaResource(playing, quality, PlayCause.SWITCH_QUALITY, keepPosition, keepLastFrame)
    }

    override fun supportSwitchQualitySmoothly(quality: Int): Boolean =
        playerContainer.playerCoreService.supportQuality(quality)

    override fun getCurrentExpectedQuality(): Int {
        if (switchedQuality > 0) return switchedQuality
        return qualityProvider?.getExpectedQuality(IVideoQualityProvider.ResolveFrom.NORMAL) ?: 0
    }

    override fun getMaxExpectedQuality(): Int {
        val params = getCurrentPlayableParamsV2() ?: return 0
        return params.getMaxAutoQn(playerContainer.playerCoreService.supportQuality(QN_4K), 0)
    }

    override fun setVideoQualityProvider(provider: IVideoQualityProvider?) {
        qualityProvider = provider
    }

    override fun getVideoQualityProvider(): IVideoQualityProvider? = qualityProvider

    override fun setVideoPlayerTypeProvider(provider: IVideoPlayerTypeProvider?) {
        playerTypeProvider = provider
    }

    override fun getCurrentExpectedPlayerType(): Int =
        getCurrentExpectedPlayerType(getCurrentPlayableParamsV2()?.isLive == true)

    override fun getCurrentExpectedPlayerType(forLive: Boolean): Int =
        playerTypeProvider?.getExpectedPlayerType(forLive) ?: DEFAULT_PLAYER_TYPE

    override fun setResolveTaskProvider(provider: IResolveTaskProvider) {
        resolveTaskProvider = provider
    }

    override fun getResolveTaskProvider(): IResolveTaskProvider = resolveTaskProvider

    override fun setMediaHistoryStorage(storage: IMediaHistoryStorage<MediaHistoryEntry>) {
        historyStorage = storage
        normalHandler.attachHistoryStorage(storage)
    }

    override fun registerVideoPlayHandler(videoType: Int, handler: VideoPlayHandler) {
        handlers.put(videoType, handler)?.let { old ->
            if (old !== handler) old.release()
        }
        handler.attach(playerContainer, dispatcher)
    }

    override fun getNormalVideoPlayHandler(): VideoPlayHandler = normalHandler

    override fun getCurrentVideo(): Video? = activeHandler?.currentVideo

    override fun getCurrentVideoIndex(): Int {
        val source = dataSource ?: return -1
        val video = getCurrentVideo() ?: return -1
        return indexOfVideo(source, video)
    }

    private fun indexOfVideo(source: PlayerDataSource, video: Video): Int {
        for (i in 0 until source.videoCount) {
            val v = source.getVideo(i) ?: continue
            if (v === video || v.id == video.id) return i
        }
        return -1
    }

    override fun getCurrentPlayableParams(): Video.PlayableParams? = getCurrentPlayableParamsV2()

    override fun getCurrentPlayableParamsV2(): Video.PlayableParams? {
        val handler = activeHandler ?: return null
        val pointer = handler.currentVideoItem ?: return null
        pointer.explicitPlayableParams?.let { return it }
        val video = handler.currentVideo ?: return null
        val source = dataSource ?: return null
        if (pointer.index < 0 || pointer.index >= source.getVideoItemCount(video)) return null
        return source.getVideoItem(video, pointer.index)
    }

    override fun showErrorWidget(show: Boolean, message: String?) {
        if (!show) {
            hideErrorWidget()
            return
        }
        val widgetService = playerContainer.functionWidgetService
        val configuration = PlayerErrorWidget.Configuration(message ?: "")
        val token = errorWidgetToken
        if (token != null && widgetService.getWidget(token) != null) {
            widgetService.showWidget(token)
            widgetService.updateFunctionWidgetConfiguration(token, configuration)
            return
        }
        val layoutParams = IFunctionContainer.LayoutParams(
            IFunctionContainer.LayoutParams.MATCH_PARENT,
            IFunctionContainer.LayoutParams.MATCH_PARENT
        )
        errorWidgetToken = widgetService.showWidget(PlayerErrorWidget::class.java, layoutParams, configuration)
    }

    private fun hideErrorWidget() {
        val token = errorWidgetToken ?: return
        if (::playerContainer.isInitialized) {
            playerContainer.functionWidgetService.hideWidget(token, false)
        }
    }

    override fun isErrorWidgetShowing(): Boolean = playerContainer.functionWidgetService.isShowing(PlayerErrorWidget::class.java)

    override fun cutInPlay(dataSource: PlayerDataSource) {
        val video = dataSource.getVideo(0) ?: run {
            PlayerLog.w(TAG, "cutInPlay(), no video")
            return
        }
        val handler = cutInHandler ?: CutInVideoPlayHandler().also {
            it.attach(playerContainer, dispatcher)
            cutInHandler = it
        }
        playerContainer.playerCoreService.pause()
        handler.start(video, dataSource, true)
    }

    override fun restoreMainPlay() {
        val handler = cutInHandler
        handler?.currentVideo?.let { handler.stop(it, true) }
        playerContainer.playerCoreService.activeCutInPlay(false)
        playerContainer.playerCoreService.resume()
    }

    override fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener?) {
        playListSelectListener = listener
    }

    override fun hasPlayListSelectListener(): Boolean = playListSelectListener != null

    override fun dispatchDetailCardSelect(
        videoType: String, cardId: String, itemId: Long, episode: String?, index: Int?,
        perfParams: IPerfParams?, hasVideoNext: Boolean?, rid: Long?, rver: Long?, adsInfoRid: Long?,
        showSeasonEndPageBtn: Boolean?, ugcSeasonExtra: JSONObject?
    ) {
        playListSelectListener?.onDetailCardSelect(
            videoType, cardId, itemId, episode, index, perfParams, hasVideoNext, rid, rver,
            adsInfoRid, showSeasonEndPageBtn, ugcSeasonExtra
        )
    }

    override fun dispatchDetailCardSelect(
        videoType: String, cardId: String, itemId: Long, episode: String?, index: Int?,
        perfParams: IPerfParams?, hasVideoNext: Boolean?, rid: Long?, rver: Long?, adsInfoRid: Long?,
        showSeasonEndPageBtn: Boolean?
    ) {
        dispatchDetailCardSelect(
            videoType, cardId, itemId, episode, index, perfParams, hasVideoNext, rid, rver,
            adsInfoRid, showSeasonEndPageBtn, null
        )
    }

    override fun dispatchEpCardSelect(position: Int, isOnPlayTo: Boolean) {
        playListSelectListener?.onEpCardSelect(position, isOnPlayTo)
    }

    override fun dispatchTopicCardSelect(topicName: String) {
        playListSelectListener?.onTopicCardSelect(topicName)
    }

    companion object {
        private const val TAG = "VideosPlayDirector"
        private const val STATE_PLAYING = 4
        private const val STATE_COMPLETED = 6
        private const val QN_4K = 120
        /** The player kind when no provider is set: the ijk player. */
        private const val DEFAULT_PLAYER_TYPE = 2
    }
}

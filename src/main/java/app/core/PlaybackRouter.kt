/*
 * Wraps the container's normal video play handler and forwards every playback call to it. While no
 * handler is set, each call does nothing, and queries return null or false. attach gets the
 * wrapped handler, attaches it with the same container and dispatcher, and binds
 * PlayerRetryService through serviceClient. It then gives the wrapped handler a codec delegate and
 * ProxyMediaHistoryStorage. release unbinds that service with the same descriptor type and client,
 * then releases the wrapped handler. Before attach, normalPlayHandler is null, so attach must run
 * first for any playback to happen.
 */
package app.core

import bl.PlayerRetryService
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CodecConfigDelegate
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoPlayEventDispatcher
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.VideoPlayHandler

/**
 * 核心播放路由
 */
class PlaybackRouter : VideoPlayHandler() {
    /**
     * Bound in attach and unbound in release; the codec delegate reads the service through it and
     * copes with getService() returning null.
     */
    private val serviceClient = PlayerServiceManager.Client<PlayerRetryService>()

    /**
     * Given to the normal handler so its codec checks go through PlayerRetryService.applyPlayerType;
     * does nothing while no service is bound.
     */
    private val codecConfigDelegate: CodecConfigDelegate = object : CodecConfigDelegate {
        override fun checkCodecConfig(item: CurrentVideoPointer) {
            serviceClient.getService()?.applyPlayerType(item)
        }
    }

    companion object

    /**
     * Null until attach; every override uses a safe call on it, so none throws before attach.
     */
    private var normalPlayHandler: VideoPlayHandler? = null

    override fun attach(
        playerContainer: PlayerContainer,
        iVideoPlayEventDispatcher: IVideoPlayEventDispatcher
    ) {
        // Runs first, because the next line reads mPlayerContainer from the base class.
        super.attach(playerContainer, iVideoPlayEventDispatcher)
        normalPlayHandler =
            this.mPlayerContainer.getVideoPlayDirectorService().getNormalVideoPlayHandler()
        // The wrapped handler gets the same container and dispatcher, so its playback events reach
        // the same listeners as this router's.
        normalPlayHandler?.attach(playerContainer, iVideoPlayEventDispatcher)
        this.mPlayerContainer.getPlayerServiceManager().bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                PlayerRetryService::class.java
            ), serviceClient
        )
        // Installed after the service is bound, so codec checks can reach PlayerRetryService once
        // it is available.
        normalPlayHandler?.setCodecConfigDelegate(codecConfigDelegate)
        normalPlayHandler?.attachHistoryStorage(ProxyMediaHistoryStorage)
    }

    override fun release() {
        // Uses the same service type and the same serviceClient as attach, so this unbinds what
        // attach bound.
        this.mPlayerContainer.getPlayerServiceManager()
            .unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    PlayerRetryService::class.java
                ), serviceClient
            )
        normalPlayHandler?.release()
    }

    override fun start(video: Video, dataSource: PlayerDataSource, autoStart: Boolean) {
        if (video.extra != null) {
        }
        normalPlayHandler?.start(video, dataSource, autoStart)
    }

    override fun getCurrentVideo(): Video? {
        return normalPlayHandler?.currentVideo
    }

    override fun getCurrentVideoItem(): CurrentVideoPointer? {
        return normalPlayHandler?.currentVideoItem
    }

    override fun hasNext(): Boolean {
        // Comparing with true turns a missing handler into false.
        return normalPlayHandler?.hasNext() == true
    }

    override fun hasPrevious(): Boolean {
        return normalPlayHandler?.hasPrevious() == true
    }

    override fun obtainMediaResourceSync(
        page: Int,
        episode: Int,
        mediaResourceQuality: Int
    ): MediaResource? {
        // Returns null when no wrapped handler is set.
        return normalPlayHandler?.obtainMediaResourceSync(page, episode, mediaResourceQuality)
    }

    override fun onCollectSharedParams(playerSharingBundle: PlayerSharingBundle) {
        normalPlayHandler?.onCollectSharedParams(playerSharingBundle)

    }

    override fun onCompleted() {
        normalPlayHandler?.onCompleted()
    }

    override fun onPreCompleted(): Boolean {
        // Comparing with true turns a missing handler into false.
        return normalPlayHandler?.onPreCompleted() == true
    }

    override fun onRestoreFromSharedParams(playerSharingBundle: PlayerSharingBundle?) {
        normalPlayHandler?.onRestoreFromSharedParams(playerSharingBundle)
    }

    override fun play(currentVideoPointer: CurrentVideoPointer, isSwitchResolution: Boolean) {
        normalPlayHandler?.play(currentVideoPointer, isSwitchResolution)
    }


    override fun playNext(clicked: Boolean) {
        normalPlayHandler?.playNext(clicked)
    }

    override fun playPrevious(clicked: Boolean) {
        normalPlayHandler?.playPrevious(clicked)
    }

    override fun replay() {
        normalPlayHandler?.replay()
    }

    override fun replayFromStart() {
        normalPlayHandler?.replayFromStart()
    }

    override fun stop(video: Video, fromPage: Boolean) {
        normalPlayHandler?.stop(video, fromPage)
    }

    override fun update(video: Video) {
        normalPlayHandler?.update(video)
    }

    override fun updateMediaResource(
        flag: Boolean,
        value: Int,
        playCause: PlayCause,
        secondFlag: Boolean,
        thirdFlag: Boolean
    ) {
        normalPlayHandler?.updateMediaResource(flag, value, playCause, secondFlag, thirdFlag)
    }

}

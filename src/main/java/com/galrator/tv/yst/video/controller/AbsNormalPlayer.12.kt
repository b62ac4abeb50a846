package com.galrator.tv.yst.video.controller

import android.util.Log
import app.core.ShareService
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import kotlin.collections.eachCount
import kotlin.collections.toSortedMap
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    //region 内部属性
    private var playerContainer: IPlayerContainer? = null
    private var prepareListener: VideoPrepareListener? = null
    private val adClient = PlayerServiceManager.Client<VideoPlayerService>()
    private val ogvContinuousPlayClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val recOgvV2Client = PlayerServiceManager.Client<RecOgvV2Service>()

    private val shareServiceClient = PlayerServiceManager.Client<ShareService>()
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    //endregion

    override fun refreshPlayList(card: AutoPlayCard?) {
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
        val currentPlayableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val currentIndex = playerContainer?.videoPlayDirectorService?.currentVideo?.currentIndex
        val currentExtraCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // The identity hash tells whether the current extra is the same card object or only a card
        // with the same cardId.
        val currentExtraCardIdentity = currentExtraCard?.let { System.identityHashCode(it) }
        BLog.d(
            "OgvPlayItemTrace",
            "playlist.refresh.before incomingCardId=${card?.cardId}, currentCardId=${currentExtraCard?.cardId}, currentCardIdentity=$currentExtraCardIdentity, currentIndex=$currentIndex, playingCid=${currentPlayableParams?.cid}, playingEpid=${currentPlayableParams?.videoId}, incomingSize=${card?.autoPlay?.cidList?.size}, incomingMatchIndex=${
                card?.autoPlay?.cidList?.indexOfFirst {
                    currentPlayableParams != null &&
                        it.videoId == currentPlayableParams.videoId &&
                        it.playurlArgs?.cid == currentPlayableParams.cid
                }
            }"
        )
        // Counts per type are put in a sorted map so the before/after logs list types in a fixed
        // order and can be compared.
        val incomingListTypes = card?.playList?.let { playList -> playList.groupingBy { it.type }.eachCount().toSortedMap() }
        val currentExtraCardTypes = currentExtraCard?.playList?.let { playList -> playList.groupingBy { it.type }.eachCount().toSortedMap() }
        Log.w(
            "ViewV2Chain",
            "AbsNormalPlayer.refreshPlayList: incomingCardId=${card?.cardId}, currentExtraCardId=${currentExtraCard?.cardId}, incomingPlayListSize=${card?.playList?.size}, currentPlayListSize=${currentExtraCard?.playList?.size}, incomingListTypes=$incomingListTypes, currentListTypes=$currentExtraCardTypes"
        )
        // This reads the same extra as currentExtraCard. The episode hint is hidden only in OGV
        // experiment group 2, for a non-detail current card, when the incoming card has separate
        // == 2 and no autoPlay.
        val currentCardNull =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        if (PlayControl186Config.isOgvExpGroup2ForCard(currentCardNull?.cardType)) {
            if (currentCardNull != null && !currentCardNull.isDetail) {
                if (card != null) {
                    if (card.separate == 2) {
                        if (card.autoPlay == null) {
                            (decouplingClient.service?.uniteControlWidget as? PlayerControlWidget)?.hideEpisodeHintView()
                        }
                    }
                }
            }
        }
        if (AutoPlayUtils.isOGV(card?.cardType)) {
            val playableParamsV2 = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            if (card != null && playableParamsV2 != null) {
                card.autoPlay?.cidList?.run {
                    // The page is the position of the first entry whose videoId matches the
                    // playing one. For example, with videoIds [a, b, c] and b playing, setPage(1).
                    val index = indexOfFirst { item ->
                        item.videoId == playableParamsV2.videoId
                    }
                    // An index of -1 means the playing episode is not in the incoming list, so the
                    // page is left as it was.
                    if (index != -1) {
                        playableParamsV2.setPage(index)
                    }
                }

            }
        }
        val currentCard = currentExtraCard
        if (currentCard != null && card != null) {
            // The incoming data is merged only into the card that is already playing. A different
            // cardId leaves the current card untouched.
            if (currentCard.cardId == card.cardId) {
                shareServiceClient.service?.updateCard(card)
                decouplingClient.service?.uniteControlWidget?.replaceAutoPlayCard(card)

                // An existing extendedDesc is never overwritten, and a null one from the incoming
                // card is ignored.
                if (card.extendedDesc != null) {
                    if (currentCard.extendedDesc == null) currentCard.extendedDesc =
                        card.extendedDesc
                }
                // An empty playScenePage from the incoming card does not clear the current one.
                card.playScenePage?.takeIf { it.isNotEmpty() }?.let {
                    currentCard.playScenePage = it
                }

                if (card.separate == 2) {
                    // After updateVideo the params and extra are read again, so the log shows the
                    // list as it is after the update.
                    playerContainer?.videoPlayDirectorService?.updateVideo()

                    val current = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                    val updatedCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                    BLog.d(
                        "OgvPlayItemTrace",
                        "playlist.refresh.after cardId=${card.cardId}, currentIndex=${playerContainer?.videoPlayDirectorService?.currentVideo?.currentIndex}, playingCid=${current?.cid}, playingEpid=${current?.videoId}, currentListSize=${updatedCard?.autoPlay?.cidList?.size}"
                    )

                } else {
                    getLiveDecorationClient().service?.updateLiveStatus(card)
                    // pgcExt is taken from the incoming card only when the current one has no
                    // entrance. After that, entrance wins over entranceV2, and with neither both
                    // panels are turned off.
                    if (currentCard.pgcExt?.entrance == null) currentCard.pgcExt = card.pgcExt
                    if (currentCard.pgcExt?.entrance != null) {
                        ogvContinuousPlayClient.service?.setPanelVisible(true)
                        ogvContinuousPlayClient.service?.tryShowWidget()
                    } else if (currentCard.pgcExt?.entranceV2 != null) {
                        recOgvV2Client.service?.setHasEntranceV2(true)
                        recOgvV2Client.service?.tryShowRecommend()
                    } else {
                        ogvContinuousPlayClient.service?.setPanelVisible(false)
                        recOgvV2Client.service?.setHasEntranceV2(false)
                    }
                }
            }
        }
        // This runs on every call, even when card is null or the cardIds differ.
        decouplingClient.service?.uniteControlWidget?.onPlayListRefreshed()
    }
    override fun registerBufferingState(observer: BufferingObserver) {
        // Before the player is ready the observer is dropped without any log. Callers must
        // register again once it is ready.
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.registerBufferingState(observer)
    }
    override fun releaseNativePlayer() {
        PlayerLog.i("AbsNormalPlayer", "releaseNativePlayer(), $this")
        // The current video is stopped before the native player is released.
        playerContainer?.videoPlayDirectorService?.stopCurrentVideo(true)
        playerContainer?.playerCoreService?.releaseNativePlayer()
    }

    override fun removeControllerTypeChanged(observer: ControlContainerObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.controlContainerService?.unregisterState(observer)
    }
    override fun removeOnInfoObserver(observer: IOnInfoObserver) {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "removeOnInfoObserver(), player is not ready")
            return
        }
        playerContainer?.playerCoreService?.removeOnInfoObserver(observer)
    }
}

/*
 * Implements the player's relationship-chain hooks for like, coin, favorite, follow, season-follow
 * and triple-like. getRelationshipChain builds its response from the current
 * InteractionDolbyLiveData value. The favorite, follow, like and season-follow handlers compare
 * the requested state with that same cached value and return early when it is unchanged. Otherwise
 * they delegate to PlayerViewModel, the DecouplingPlayerControl service or the favorite API.
 * Handlers that need a FragmentActivity do nothing when the container's context is not one.
 */
package com.galrator.tv.yst.video.danmaku

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.lang.ref.WeakReference
import javax.inject.Singleton
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.danmaku.IRelationshipChain
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateShipChain
import tv.danmaku.videoplayer.core.api.log.PlayerLog

@Singleton
class DanmakuRelationshipChain : IRelationshipChain {
    // Keeps the pending follow callback reachable until it runs or the next follow request. It
    // holds the player container only weakly, so this singleton does not keep it alive.
    private var followCallback: (() -> Unit)? = null
    /**
     * A null input gives a null response. Coin state is derived from the coin count: user_coin 2
     * gives coin num 2 and coin state true, while 0 gives coin state false.
     */
    private fun buildRelationshipChain(interactionDolby: InteractionDolby?): UpdateShipChain.Response? {
        if (interactionDolby == null) {
            return null
        }
        return UpdateShipChain.Response().apply {
            setLikeState(interactionDolby.isHas_like)
            setCoinNum(interactionDolby.user_coin.toLong())
            setCoinState(interactionDolby.user_coin > 0)
            setFollowState(interactionDolby.isIs_following)
            setFavoriteState(interactionDolby.isHas_favorite)
            setFollowSeasonState(interactionDolby.isPgc_is_following)
        }
    }

    /**
     * Only inserting a coin is handled. A false state does nothing, and this handler does not
     * compare against the cached state.
     */
    override fun onUpdateCoinState(state: Boolean, playerContainer: PlayerContainer) {
        if (!state) return
        (playerContainer.context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).insertCoin(playerContainer)
        }
    }

    override fun onUpdateFavoState(state: Boolean, playerContainer: PlayerContainer) {
        // Missing cached data counts as false. With no data loaded, a request for false returns
        // here and a request for true proceeds.
        if (state == InteractionDolbyLiveData.getInstance().value?.isHas_favorite ?: false) return
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        // The check tests the TvPlayableParams class itself, not the current params. It throws
        // IllegalArgumentException whenever that class does not directly extend
        // Video.PlayableParams.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        // Only UGC playback is favorited here. Null or non-UGC params return early, and a missing
        // DecouplingPlayerControl service means nothing happens.
        if (playableParams?.isUgc != true) return

        playerContainer.playerServiceManager.getService(DecouplingPlayerControl::class.java)
            ?.collectPlayingVideo(state, true)
    }

    override fun onUpdateFollowState(state: Boolean, playerContainer: PlayerContainer) {
        if (state == InteractionDolbyLiveData.getInstance().value?.isIs_following ?: false) return
        (playerContainer.context as? FragmentActivity)?.let {
            val dataSource =
                playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource
            val reportData = dataSource?.reportData

            // The route helper's spmid takes precedence over the data source's fromSpmid, and the
            // empty string is the last fallback.
            val reportFromSpmid = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: ""

            val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
            // When the current video's extra is not an AutoPlayCard, the card id is 0 and upMid is
            // null.
            val cardId = card?.cardId ?: 0L
            val upMid = card?.uploader?.upMid

            val trackId = PlayerReportUtil.getTrackId(playerContainer)
            val followEntity = PlayerReportUtil.getFollowEntity(playerContainer)
            val followEntityId = PlayerReportUtil.getFollowEntityId(playerContainer)

            // The callback reaches the container only through this weak reference. When it runs,
            // it enables hiding, hides the control container and clears followCallback.
            val containerRef = WeakReference(playerContainer)
            val callback: () -> Unit = {
                val controlContainerService = containerRef.get()?.controlContainerService
                controlContainerService?.setHideEnable(true)
                controlContainerService?.hide()
                followCallback = null
            }
            // upperFollow receives only a WeakReference to the callback, so this field is the
            // strong holder. Without it, the lambda could be collected before the follow
            // completes. A newer follow request replaces it.
            followCallback = callback

            PlayerViewModel.get(it).upperFollow(
                state,
                upMid,
                reportData?.spmid,
                it,
                reportFromSpmid,
                cardId,
                null,
                WeakReference(callback),
                trackId,
                followEntity,
                followEntityId
            )
        }
    }

    override fun onUpdateLikeState(state: Boolean, playerContainer: PlayerContainer) {
        if (state == InteractionDolbyLiveData.getInstance().value?.isHas_like ?: false) return
        (playerContainer.context as? FragmentActivity)?.let {
            val videoPlayDirectorService = playerContainer.videoPlayDirectorService
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            val trackId = PlayerReportUtil.getTrackId(playerContainer)
            // UGC takes precedence. UGC likes pass the AutoPlayCard, bangumi likes pass avid and
            // seasonId, and both pass the same 9997 constant. Params that are neither UGC nor
            // bangumi, or null params, trigger nothing.
            if (playableParams?.isUgc ?: false) {
                PlayerViewModel.get(it).doLike(
                    it,
                    (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard),
                    9997,
                    null,
                    null,
                    false,
                    playableParams?.spmid,
                    playableParams?.fromSpmid,
                    trackId
                )
            } else if (playableParams?.isBangumi ?: false) {
                PlayerViewModel.get(it).doLike(
                    it,
                    playableParams?.avid,
                    playableParams?.seasonId,
                    null,
                    9997,
                    null,
                    null,
                    false,
                    playableParams?.spmid,
                    playableParams?.fromSpmid,
                    trackId
                )
            }
        }
    }

    override fun onUpdateSeasonFollowState(state: Boolean, playerContainer: PlayerContainer) {
        if (state == InteractionDolbyLiveData.getInstance().value?.isPgc_is_following ?: false) return
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // seasonId is null when the current params are not TvPlayableParams, and it is passed to
        // the request unchanged.
        val seasonId = (videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)?.seasonId
        val callback = object : BiliApiCallback<BangumiApiResponse<JSONObject?>>() {
            // Sets the pgc-following flag on the view model's interactionData to the requested
            // state, but only when that data is non-null. The response's result is then handed to
            // ChidBroadcastHelper.
            override fun onSuccess(response: BangumiApiResponse<JSONObject?>?) {
                (playerContainer.context as? FragmentActivity)?.let {
                    PlayerViewModel.get(it).interactionData = PlayerViewModel.get(it).interactionData?.apply {
                        setPgc_is_following(state)
                    }
                }

                val player =
                    playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard

                ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
            }

            // Failures are swallowed, and no cached state is changed.
            override fun onError(t: Throwable?) {
            }
        }
        // True calls favorite and false calls unfavorite. Both use the current account's access
        // key and share the same callback.
        if (state) {
            ServiceGenerator.createService(BiliApiApiService::class.java).favorite(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                seasonId
            ).enqueue(callback)
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java).unfavorite(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                seasonId
            ).enqueue(callback)
        }
    }

    /**
     * Reads the live data's current value on every call, so the result is null when nothing is
     * loaded.
     */
    override fun getRelationshipChain(): UpdateShipChain.Response? = buildRelationshipChain(InteractionDolbyLiveData.getInstance().value)

    /**
     * Delegates to the router's "default" ITripleInterface. When no implementation is registered,
     * nothing happens.
     */
    override fun onTriggerTripleLike(playerContainer: PlayerContainer) {
        BLRouter.get(ITripleInterface::class.java, "default")?.onTriggerTripleLike(playerContainer)
    }
}

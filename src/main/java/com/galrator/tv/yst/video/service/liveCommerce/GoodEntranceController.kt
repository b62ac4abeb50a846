/*
 * Publishes whether the shopping-cart entrance is shown, together with its TrackShopEntity, as
 * GoodEntrance values on a LiveData. The initial state comes from the current video's AutoPlayCard
 * shopExt when it carries cartStatus. Otherwise it comes from a detail request whose success
 * callback reads the same field. GoodMsgReceiver pushes later overwrite it, and going live posts a
 * hidden entrance. Only a status of 1 counts as shown.
 */
package com.galrator.tv.yst.video.service.liveCommerce

import androidx.lifecycle.MutableLiveData
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.entity.GoodEntranceEntity
import com.galrator.tv.yst.api.shopping.TrackShopEntity
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IDetailResponder
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

class GoodEntranceController(
    private val playerContainer: PlayerContainer,
    broadcast: GoodMsgReceiver
) : GoodMsgReceiver.DataListener<GoodEntranceEntity>, IDetailResponder {

    private val liveData by lazy { MutableLiveData<GoodEntrance>() }

    private val broadcastListener = object : GoodMsgReceiver.LiveStateListener {
        override fun onStateChanged(isLive: Boolean) {
            if (isLive) {
                // Going live hides the entrance and drops its trackShop.
                postEntrance(false, null)
            }
        }
    }

    init {
        broadcast.setGoodEntranceListener(this)
        broadcast.addListener(broadcastListener)
        val autoPlayCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val cartStatus = autoPlayCard?.shopExt?.cartStatus

        // Also taken when the current video's extra is not an AutoPlayCard or has no shopExt.
        if (cartStatus == null) {
            //详情页返回的数据中有状态位
            requestDetail()
        } else {
            //此时playlist中返回了数据，直接更新视图即可
            val showCart = autoPlayCard?.shopExt?.cartStatus == 1
            postEntrance(showCart, autoPlayCard?.shopExt?.trackShop)
        }
    }

    /**
     * Errors are only logged, so the entrance keeps its last posted value, or has none yet.
     */
    override fun detailRequestError(_packageName: String?, _currentPlaying: Boolean?) {
        BLog.e(TAG, "detailRequestError")
    }

    override fun detailResponseFail(
        _response: GeneralResponse<AutoPlayCard>?,
        _packageName: String?,
        _currentPlaying: Boolean?
    ) {
        BLog.e(TAG, "detailResponseFail")
    }

    override fun detailResponseSuccess(videoDetail: AutoPlayCard, data: DetailApiModel.RequestExtraData?) {
        onDetailCard(videoDetail)
    }

    override fun onValue(data: GoodEntranceEntity) {
        // Any status other than 1 hides the entrance.
        val showCart = data.status == 1
        BLog.i(TAG, "onReceiveMsg data $data showCart $showCart")
        postEntrance(showCart, data.trackShop)
    }

    private fun onDetailCard(card: AutoPlayCard) {
        val showCart = card.shopExt?.cartStatus == 1
        BLog.i(TAG, "detailResponseSuccess videoDetail $card showCart $showCart")
        postEntrance(showCart, card.shopExt?.trackShop)
    }

    private fun requestDetail() {
        val assParam = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        val id = (assParam?.roomId ?: 0).toString()
        DetailApiModel(this).requestDetail("4", id)
    }

    private fun postEntrance(showCart: Boolean, trackShopEntity: TrackShopEntity?) {
        // Posting allows calls from any thread. When several posts arrive before dispatch,
        // observers receive only the last one.
        liveData.postValue(GoodEntrance().apply {
            isShow = showCart
            trackShop = trackShopEntity
        })
    }

    val entranceData: MutableLiveData<GoodEntrance> get() = liveData

    companion object {
        private const val TAG = "GoodEntranceController"
    }
}

/*
 * Turns explained-good data into ExplainGood values on one LiveData, which the UI observes through
 * goodLiveData. The data comes from two sources: entities pushed by GoodMsgReceiver, and a server
 * request sent each time video rendering starts. A pushed message that needs an SEI frame waits in
 * an LRU cache keyed by uniqueId. It is shown only when the SeiDataService "LIVE_SHOPPING"
 * listener reports a matching unique_id, so the card appears in step with the video. Construction
 * registers every listener, and release() detaches the SEI and render-start ones.
 */
package com.galrator.tv.yst.video.service.liveCommerce

import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import app.core.EventListener4
import app.core.SeiDataService
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.api.goods.ExplainGoodEvent
import com.galrator.tv.yst.util.EventBusUtil
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class ExplainGoodController(
    private val playerContainer: PlayerContainer,
    broadcast: GoodMsgReceiver
) : GoodMsgReceiver.DataListener<ExplainGoodEntity> {

    /**
     * Holds messages that are waiting for their SEI frame. Once 64 are pending, LruCache evicts
     * the least recently used one, and that message is never shown. A hit is removed, so each
     * cached message is shown at most once.
     */
    private val cache by lazy { LruCache<String, ExplainGoodEntity>(MSG_CACHE_SIZE) }
    private val liveData by lazy { MutableLiveData<ExplainGood>() }
    /**
     * Read once on first use. Any config value other than Boolean true, including a missing one,
     * leaves SEI waiting in force.
     */
    private val ignoreSei by lazy {
        ConfigManager.ab().get(IGNORE_ANDROID_SEI) == true
    }

    private var shoppingService: SeiDataService? = null

    /**
     * Ignores events with a null or empty unique_id. If the same id arrives again, the cache no
     * longer holds the message, so nothing happens.
     */
    private val seiListener = EventListener4 { type, params ->
        BLog.i(TAG, "onSeiData type: $type params: $params")
        val sequence: String? = params["unique_id"]
        if (!sequence.isNullOrEmpty()) {
            val msg: ExplainGoodEntity? = cache.remove(sequence)
            if (msg != null) {
                showBroadcastGood(msg)
            }
        }
    }

    private val renderStartListener = object : IRenderStartObserver {

        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }

        // Every video render start re-fetches the server's current good, so the card is rebuilt
        // whenever rendering starts again.
        override fun onVideoRenderStart(cause: PlayCause) {
            requestServerGood()
        }
    }

    private val broadcastListener = object : GoodMsgReceiver.LiveStateListener {
        override fun onStateChanged(isLive: Boolean) {
            // Going live posts an empty ExplainGood, which hides any card. A false state changes
            // nothing.
            if (isLive) {
                liveData.postValue(ExplainGood())
            }
        }
    }

    init {
        broadcast.setGoodExplainListener(this)
        broadcast.addListener(broadcastListener)

        val client = PlayerServiceManager.Client<SeiDataService>()
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(SeiDataService::class.java),
            client
        )
        // The service is read after bindService. If the client has no service at this point,
        // shoppingService stays null, no SEI listener is added, and cached messages are never
        // matched.
        shoppingService = client.service
        shoppingService?.addListener(seiListener, "LIVE_SHOPPING")

        playerContainer.playerCoreService.addRenderStartObserver(renderStartListener)
    }

    /**
     * Price fields are copied only when priceInfo.normal exists; otherwise they stay null. listTag
     * takes just the first tag, and an empty or null list gives null.
     */
    private fun toGoodIndo(explainGoodEntity: ExplainGoodEntity): ExplainGood.GoodIndo {
        val goodIndo = ExplainGood.GoodIndo()
        goodIndo.id = explainGoodEntity.goodsId
        goodIndo.iconUrl = explainGoodEntity.goodsIcon
        goodIndo.name = explainGoodEntity.goodsName
        goodIndo.activity = explainGoodEntity.sellingPoint
        explainGoodEntity.priceInfo?.normal?.let {
            goodIndo.salePricePre = it.prefixPrice
            goodIndo.salePrice = it.salePrice
            goodIndo.salePriceSuf = it.suffixPrice
            goodIndo.strockPrice = it.strockPrice
        }

        goodIndo.explainLottie = explainGoodEntity.speakIcon
        goodIndo.gotoText = explainGoodEntity.btnInfo?.cardBtnTitle
        goodIndo.buyH5Url = explainGoodEntity.h5Url
        goodIndo.listTag = explainGoodEntity.goodsTagList?.firstOrNull()
        goodIndo.source = explainGoodEntity.source
        goodIndo.trackShop = explainGoodEntity.trackShop
        return goodIndo
    }

    /**
     * True only when the codec player is ANDROID_PLAYER and the ignore flag is on. In that case,
     * messages that need SEI are shown without waiting.
     */
    private val isAndroidPlayer: Boolean
        get() = playerContainer.playerCoreService.getPlayerCodecConfig()?.mPlayer == PlayerCodecConfig.Player.ANDROID_PLAYER && isSeiIgnored()

    private fun handleBroadcast(explainGood: ExplainGoodEntity?) {
        BLog.i(TAG, "processExplainBroad explainGood: $explainGood")
        if (explainGood != null) {
            // Example: a message reporting needSeiFrame() on a non-Android player is cached under
            // its uniqueId. The same message on ANDROID_PLAYER with the flag on is shown
            // immediately.
            if (explainGood.needSeiFrame() && !isAndroidPlayer) {
                cache.put(explainGood.uniqueId!!, explainGood)
            } else {
                showBroadcastGood(explainGood)
            }
        }
    }

    private fun handleServerEntity(goodEntity: ExplainGoodEntity?) {
        BLog.i(TAG, "processExplainServer goodEntity: $goodEntity")
        // Drops results whose goodsId matches the shown id. Example: after clearGood(), goodIndo
        // is null, so a null server entity also matches and nothing is posted.
        if (liveData.value?.goodIndo?.id == goodEntity?.goodsId) {
            return
        }
        val explainGood = ExplainGood()
        if (goodEntity == null) {
            explainGood.isShow = false
        } else {
            explainGood.isShow = true
            explainGood.goodIndo = toGoodIndo(goodEntity)
        }
        // Sets the value directly rather than posting it, so the next duplicate check reads it at
        // once.
        liveData.value = explainGood
    }

    private fun requestServerGood() {
        val assParam = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        // With no playable params or roomId, the request is sent for id "0".
        val id = (assParam?.roomId ?: 0).toString()
        ServiceGenerator.createService(VideoApiService::class.java)
            .getExplainGood(id)
            ?.enqueue(ExplainGoodCallback(WeakReference(this)))
    }

    private fun showBroadcastGood(msg: ExplainGoodEntity) {
        // Every message reaches the event bus, including removals that are ignored below.
        EventBusUtil.sendNormalEvent(ExplainGoodEvent(msg))
        val explain = liveData.value
        if (msg.isGoodRemove) {
            // A removal applies only while a card is shown for the same goodsId. Any other removal
            // is logged and skipped.
            if (explain == null || !explain.isShow || explain.goodIndo?.id != msg.goodsId) {
                BLog.i(TAG, "updateBroadGood remove")
                return
            }
        }

        val explainGood = ExplainGood()
        if (msg.isGoodRemove) {
            explainGood.isShow = false
        } else {
            explainGood.isShow = true
            explainGood.goodIndo = toGoodIndo(msg)
        }
        // postValue updates later, so a liveData.value read straight after this may still return
        // the old card.
        liveData.postValue(explainGood)
    }

    override fun onValue(value: ExplainGoodEntity) {
        handleBroadcast(value)
    }

    fun release() {
        shoppingService?.removeListener(seiListener)
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartListener)
    }

    private fun isSeiIgnored(): Boolean {
        return ignoreSei
    }

    val goodLiveData: MutableLiveData<ExplainGood> get() = liveData

    /**
     * Posts an empty ExplainGood, which hides the card and clears the id used by the duplicate
     * check.
     */
    fun clearGood() {
        liveData.value = ExplainGood()
    }

    companion object {
        private const val MSG_CACHE_SIZE = 64
        private const val TAG = "ExplainGoodController"
        private const val IGNORE_ANDROID_SEI = "ignore_sei_android_player"
    }

    class ExplainGoodCallback(weakReference: WeakReference<ExplainGoodController>) :
        BiliApiDataCallback<ExplainGoodEntity>() {

        private val mController: WeakReference<ExplainGoodController> = weakReference

        override fun onDataSuccess(goodEntity: ExplainGoodEntity?) {
            mController.get()?.handleServerEntity(goodEntity)
        }

        override fun onError(type: Throwable?) {
            BLog.e(TAG, "explain server error: $type")
        }
    }
}

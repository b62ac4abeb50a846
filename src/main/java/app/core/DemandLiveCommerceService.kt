/*
 * Shows shopping goods over a playing video when its card is flagged as a shop ad. Each new video
 * item resets all goods state and, for shop cards only, requests a product list. A successful
 * reply fills the widget configuration, posts it to the player view model and starts progress
 * callbacks. On each progress tick the goods widget is shown, updated or hidden, depending on
 * whether the position lies inside a good's display window. The widget is suppressed while another
 * view is on top or the activity is not in full play, and bindPlayerContainer must run before
 * onStart, with onStop undoing what onStart registered.
 */
package app.core

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.cm.BCMExtra
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.entity.DemandProductListEntity
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.video.widget.live.DemandLiveGoodsWidget
import kotlin.math.min
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class DemandLiveCommerceService : IPlayerService, PageListShowingListener {
    /**
     * Set only by bindPlayerContainer; every other method reads it, so any call before binding
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Null until the progress observer first shows the goods widget, then replaced by each new
     * showWidget call.
     */
    private var functionWidgetToken: FunctionWidgetToken? = null
    private var playerCoreService: IPlayerCoreService? = null

    /**
     * While false, goods recorded in goodsList are skipped by the progress loop; reset on each
     * video start and set true once product data loads.
     */
    private var resumed = false

    /**
     * True while controls or another top view are reported as shown; progress ticks do nothing
     * while it holds.
     */
    private var inTop = false
    /**
     * Kept so onStop can remove this service from the same event it was added to.
     */
    private var playerInTopEvent: UpEvent? = null

    private var dynamicInteractClient: PlayerServiceManager.Client<DynamicInteractService>? = null

    /**
     * Replaced with a fresh instance on every video start; DemandProductCallback compares identity
     * against it to drop replies for an earlier video.
     */
    private var goodsModel = DemandLiveGoodsWidget.WidgetConfiguration()
    /**
     * One instance shared by every showWidget call in the progress observer.
     */
    val layoutParams = IFunctionContainer.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        functionType = 0
        layoutType = 8
        touchEnable(false)
    }

    private val progressObserver = ProgressObserver()
    /**
     * Goods that were current when onResumeChanged(false) ran; cleared on each video start.
     */
    private var goodsList: MutableList<ExplainGoodEntity> = ArrayList()

    private val videoItemStartListener: IVideoItemStartListener = VideoItemStartListener()
    /**
     * Visible controls count as being on top, so they hide the goods widget.
     */
    private val controlVisibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(shown: Boolean) = updateInTop(shown)
    }

    private val dynamicInteractListener = object : IDynamicInteractListener {
        override fun onTopViewControllerChanged(shown: Boolean, classSimpleName: String?) = updateInTop(shown)
    }

    /**
     * onStart also registers ACTIVITY_PAUSE, but that state lands in the empty branch.
     */
    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when(state) {
                LifecycleState.ACTIVITY_RESUME -> onResumeChanged(true)
                else -> {}
            }
        }
    }

    /**
     * Going on top hides a showing widget at once; leaving the top only clears the flag, and the
     * next progress tick inside a window shows the widget again.
     */
    private fun updateInTop(isTop: Boolean) {
        if (isTop) {
            inTop = true
            functionWidgetToken?.let {
                it.takeIf {
                    it.isShowing
                }?.apply {
                    playerContainer.functionWidgetService.hideWidget(this)
                }
            }
        } else {
            inTop = false
        }
    }

    /**
     * With false, the current good is appended (repeated calls can add it twice) so the loop skips
     * it until resumed turns true; in both cases the widget is hidden and the next tick decides
     * again.
     */
    fun onResumeChanged(resume: Boolean) {
        resumed = resume
        goodsModel.currentGood?.apply {
            if (!resumed) {
                goodsList.add(this)
            }
        }
        functionWidgetToken?.let {
            playerContainer.functionWidgetService.hideWidget(it, true)
        }
    }

    /**
     * Runs the interface's own handling first, then updates the local flag.
     */
    override fun isInTopChange(isTop: Boolean) {
        super<PageListShowingListener>.isInTopChange(isTop)
        updateInTop(isTop)
    }

    private inner class VideoItemStartListener : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            // Stops ticks so the previous video's goods are not matched against the new video's
            // positions.
            playerCoreService?.removeProgressListener(progressObserver)
            resumed = false
            goodsList.clear()
            // Any request still in flight for the earlier video now sees a different model and
            // discards its reply.
            goodsModel = DemandLiveGoodsWidget.WidgetConfiguration()
            functionWidgetToken?.let {
                playerContainer.functionWidgetService.hideWidget(it)
            }
            val service = playerContainer.videoPlayDirectorService
            val currentVideo = service?.currentVideo
            val card = currentVideo?.extra as? AutoPlayCard
            val isShop = card?.adExt?.shop ?: false

            val params = service?.currentPlayableParamsV2 as? TvPlayableParams
            (playerContainer.context as? FragmentActivity)?.apply {
                // Posted before the shop check so that non-shop videos also clear the previous
                // configuration.
                PlayerViewModel.get(this).demandConfigResultLiveData.postValue(null)
            }
            // Non-shop videos stop here, so no progress listener is added for them.
            if (!isShop) return
            BLog.d("DemandLiveCommerceService", "shop start")
            // Missing ids become empty strings and a missing shopFrom becomes 0.
            ServiceGenerator.createService(VideoApiService::class.java)
                .getDemandProductList(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: "",
                    params?.avid?.toString() ?: "",
                    params?.cid?.toString() ?: "",
                    card?.adExt?.from_track_id ?: "",
                    card?.adExt?.cm_from_track_id ?: "",
                    BCMExtra.getValue(),
                    card?.adExt?.shopFrom ?: 0
                ).enqueue(DemandProductCallback(card))
        }
        inner class DemandProductCallback(private val card: AutoPlayCard?): BiliApiDataCallback<DemandProductListEntity>() {
            /**
             * Captured when the callback is built at enqueue time, which is the model created just
             * above for this video.
             */
            private val requestModel = goodsModel
            override fun onDataSuccess(data: DemandProductListEntity?) {
                // Example: video A sends its request, video B starts and replaces goodsModel, and
                // A's reply arriving later returns here.
                if (requestModel !== goodsModel) return
                BLog.d("DemandLiveCommerceService", "shop data $data")
                // A null or empty list leaves the model empty, with no listener added and nothing
                // posted.
                data?.list?.apply {
                    if (this.isNotEmpty()) {
                        goodsModel.goodsList = this
                        goodsModel.module = data.trackShop?.trackShopModule
                        goodsModel.page = data.trackShop?.trackShopPage
                        goodsModel.eventType = data.trackType
                        goodsModel.adExt = card?.adExt
                        goodsModel.itemUrl = data.coverImg ?: ""
                        // Set to true so goods recorded in goodsList are no longer skipped.
                        resumed = true
                        playerCoreService?.addProgressListener(progressObserver)
                        (playerContainer.context as? FragmentActivity)?.apply {
                            PlayerViewModel.get(this).demandConfigResultLiveData.postValue(goodsModel)
                        }

                    }
                }
            }

            override fun onError(t: Throwable?) {
            }

        }
    }

    private inner class ProgressObserver : IProgressObserver {
        /**
         * Compares position and max directly against showBegin and showEnd, so they are treated as
         * the same unit.
         */
        override fun onProgressChanged(position: Int, max: Int, info: Float) {
            if (inTop) return
            if (goodsModel.goodsList.isNullOrEmpty()) return
            // Outside full play (or when the activity does not implement IVideoFullScreenPlay) any
            // showing widget is hidden and the tick ends.
            playerContainer.context.findFragmentActivityOrNull()?.run {
                this as? IVideoFullScreenPlay
            }?.takeIf {
                it.inFullPlay()
            } ?: run {
                functionWidgetToken?.apply {
                    takeIf { it.isShowing }?.also {
                        playerContainer.functionWidgetService.hideWidget(it)
                    }
                }
                return
            }

            // The first good whose window contains the position wins, and the tick returns after
            // showing or updating it.
            for ((index, good) in goodsModel.goodsList.withIndex()) {
                if (!resumed) {
                    if (goodsList.contains(good)) continue
                }
                val ext = good.adExtInfo ?: continue
                // End is clamped to max, and a missing showEnd gives 0, an empty window; with max
                // 60000 and showEnd 90000, end is 60000. duration ends up holding the end of the
                // last good examined.
                val end = min(max.toLong(), ext.showEnd ?: 0L).apply {
                    goodsModel.duration = this
                }
                val start = ext.showBegin ?: 0L
                // Example: start 10000, end 20000. Position 15000 shows the good, while 20000 does
                // not, because the end is exclusive.
                if (start <= position && start < end && position < end) {
                    BLog.d("DemandLiveCommerceService",
                        "shop show goodName：${good.goodsName}，start:$start,end:$end,pos:$position")
                    // Records the index of the shown good within the list.
                    goodsModel.adExt?.pos = index.toLong()
                    goodsModel.position = position
                    // A showing widget is reconfigured in place: silent when the good is
                    // unchanged, otherwise switched to the new good.
                    functionWidgetToken?.let {
                        if (it.isShowing) {
                            if (goodsModel.currentGood == good) {
                                goodsModel.silent = true
                            } else {
                                goodsModel.currentGood = good
                                goodsModel.silent = false
                            }
                            playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(it,
                                goodsModel)
                            return
                        }
                    }
                    // No token or a hidden widget leads to a new showWidget call, whose token
                    // replaces the old one.
                    goodsModel.silent = false
                    goodsModel.currentGood = good
                    functionWidgetToken = playerContainer.functionWidgetService
                        .showWidget(DemandLiveGoodsWidget::class.java,
                            layoutParams,
                            goodsModel, true)
                    return
                } else {//hide
                    // Hides only when this good is the one displayed and the position is past end
                    // or equals max; positions before start never hide it.
                    functionWidgetToken?.apply {
                        takeIf {
                            it.isShowing
                                    && goodsModel.currentGood == good
                                    && (position > end || position == max)
                        }?.also {
                            playerContainer.functionWidgetService.hideWidget(it)
                        }
                    }
                }
            }
        }

    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(
            videoItemStartListener)
        playerCoreService = playerContainer.playerCoreService
        val directorService = playerContainer.videoPlayDirectorService
        // the playable params type must directly extend Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams =
            (directorService.currentPlayableParamsV2 as? TvPlayableParams)
        // Stays null when the current params carry no listener, and onStop then skips removal.
        playerInTopEvent = playableParams?.extraInfoParam?.playerInTopListener?.apply {
            addObserver(this@DemandLiveCommerceService)
        }
        playerContainer.controlContainerService.registerControlContainerVisible(
            controlVisibleObserver)
        playerContainer.functionWidgetService
        playerContainer.activityStateService?.registerLifecycle(lifecycleListener,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_PAUSE)

        // The interact service is bound only when the container enables dynamic interact.
        if (playerContainer.useDynamicInteract()) {
            dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>().also {
                playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(
                    DynamicInteractService::class.java), it)
                it.service?.addInteractListener(dynamicInteractListener)
            }
        }
    }

    override fun onStop() {
        // Mirrors onStart, with progress ticks removed first so no widget work runs during
        // teardown.
        playerCoreService?.removeProgressListener(progressObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(
            videoItemStartListener)
        playerInTopEvent?.removeObserver(this)
        playerContainer.controlContainerService.unregisterControlContainerVisible(
            controlVisibleObserver)
        playerContainer.activityStateService?.unregisterLifecycle(lifecycleListener)

        dynamicInteractClient?.apply {
            playerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(
                DynamicInteractService::class.java), this)
            service?.removeInteractListener(dynamicInteractListener)
            // Cleared so a repeated onStop does not unbind a second time.
            dynamicInteractClient = null
        }
    }

    /**
     * Must run before onStart because the lateinit container is used there.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    companion object
}

/*
 * Shows an online viewer count as a render layer over the video while it plays full screen, and
 * publishes the same count to the view model and the player event bus. When playback reaches the
 * ready state, requestPeopleSum fetches the count and then keeps polling at the interval the
 * server returns. A non-empty result activates the full-screen layer. The layer is hidden whenever
 * the control container or one of the listed function widgets is showing, and it is switched off
 * after a remote-configured timeout. All delayed work goes through one main-looper handler, so
 * onStop and a change of video item can clear it in one call.
 */
package com.galrator.tv.yst.video.service

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.core.PeopleSumEntity
import app.core.PeopleSumRenderLayer
import app.core.PlayerProgressTipWidget
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.entity.OnlineEntity
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import com.galrator.tv.yst.video.ui.widgets.CloseDanmakuTipWidget
import com.galrator.tv.yst.video.ui.widgets.MarketingWidget
import com.galrator.tv.yst.video.ui.widgets.PreviewTipWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.ui.widgets.UserRightsWidget
import com.galrator.tv.yst.video.unite.KidPlaylistResumeWidget
import com.galrator.tv.yst.video.unite.serial.BookingToggle
import com.galrator.tv.yst.video.widget.function.ResidentPurchaseGuideWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Polls and shows the viewer count for the current video. It registers its observers in onStart
 * and drops them in onStop, so bindPlayerContainer must run before onStart.
 */
class PeopleSumService : IPlayerService, PlayerStateObserver, IVideoItemChangeListener, ControlContainerVisibleObserver {

    private var playerContainer: PlayerContainer? = null
    private var sumLayer: PeopleSumRenderLayer? = null
    /**
     * Set only by setFullScreenSumLayerActive. While it is false, changeLayerVisible does nothing,
     * so control-container and widget events never add the layer.
     */
    private var fullScreenSumLayerActive = false
    /**
     * The request in flight, kept so a new request or onStop can cancel it.
     */
    private var onlineCall: BiliCall<GeneralResponse<OnlineEntity>>? = null
    /**
     * Polling interval in seconds from the last successful response. It stays null until the first
     * response, and until then a failed request schedules no retry.
     */
    private var frequency: Int? = null

    /**
     * Widgets that block the viewer-count layer. While any of them is showing, the layer is
     * removed.
     */
    private val fullScreenWidgetClasses by lazy {
        arrayOf<Class<out AbsFunctionWidget>>(
            PreviewTipWidget::class.java,
            ResidentPurchaseGuideWidget::class.java,
            PlayerProgressTipWidget::class.java,
            KidPlaylistResumeWidget::class.java,
            TicketTipWidget::class.java,
            MarketingWidget::class.java,
            ClarityAuditionWidget::class.java,
            UserRightsWidget::class.java,
            BookingToggle::class.java,
            CloseDanmakuTipWidget::class.java)
    }

    /**
     * Registered only while the layer is active. Events for widgets outside the list are ignored.
     */
    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (fullScreenWidgetClasses.contains(token.clazz)) {
                changeLayerVisible(true)
            }
        }

        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (fullScreenWidgetClasses.contains(token.clazz)) {
                BLog.d(TAG, "onWidgetShow: $token")
                changeLayerVisible(false)
            }
        }
    }

    /**
     * Rechecks every blocking widget, not just the one that triggered the event. Dismissing one
     * widget while another is still open therefore keeps the layer hidden.
     */
    private fun changeLayerVisible(visible: Boolean) {
        val showingRejectWidget = fullScreenWidgetClasses.firstOrNull {
            playerContainer?.functionWidgetService?.isShowing(it) == true
        }
        BLog.d(TAG, "changeLayerVisible: showingRejectWidget:$showingRejectWidget, visible:$visible")
        if (fullScreenSumLayerActive) {
            if (visible && showingRejectWidget == null) {
                showSumLayer()
            } else {
                removeSumLayer()
            }
        }
    }

    /**
     * With no context, the user preference counts as enabled. The remote switch must be on, and
     * the second remote value must be neither 0 nor -2.
     */
    private fun isFullScreenNeedShow(): Boolean {
        val userPeopleNumDisplay = playerContainer?.context?.let { TvPreferenceHelper.isPeopleNumDisplay(it) } ?: true
        val fullScreenNeedShow = userPeopleNumDisplay &&
                TvUtils.getOttPuOnlineFullscreenSwitch() &&
                TvUtils.getOttPuOnline173() != 0 &&
                TvUtils.getOttPuOnline173() != -2
        if (!fullScreenNeedShow) {
            BLog.i(TAG, "fullScreenNeedShow: userPeopleNumDisplay = $userPeopleNumDisplay, " +
                    "ottPuOnlineFullscreenSwitch = ${TvUtils.getOttPuOnlineFullscreenSwitch()}, " +
                    "ottPuOnline173 = ${TvUtils.getOttPuOnline173()}")
        }
        return fullScreenNeedShow
    }

    /**
     * The last count published. updatePeopleSum compares against it so that observers are notified
     * only when the text changes.
     */
    private var peopleSum = PeopleSumEntity()
    /**
     * Main-looper handler. Every runnable and the SHOW_PEOPLE_SUM marker run on, or are queued to,
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The SHOW_PEOPLE_SUM message works only as a timer: showSumLayer checks whether it is still
     * pending. For example, a title-hide interval of 3000 ms keeps it pending for 3500 ms.
     */
    private fun requestPeopleSum() {
        handler.sendEmptyMessageDelayed(SHOW_PEOPLE_SUM, TvUtils.getTitleHideInterval() + REQUEST_DELAY)
        // Clears the old count before the new request, so observers never see the previous video's
        // number.
        updatePeopleSum(PeopleSumEntity())
        // Only this first request passes a callback. Later polling calls requestOnline2(null), so
        // a poll never re-activates the layer.
        requestOnline2 {
            if (!it?.sumText.isNullOrEmpty()) {
                setFullScreenSumLayerActive(true)
                scheduleRefresh()
            }
        }
    }

    /**
     * Posts an automatic deactivation. A remote value of 5 hides the layer after 5000 ms, while a
     * value of 1 or less schedules nothing. Any pending hide is removed first, so repeated calls
     * restart the timer.
     */
    private fun scheduleRefresh() {
        if (TvUtils.getOttPuOnline173() > 1 && TvUtils.getOttPuOnlineFullscreenSwitch()) {
            handler.removeCallbacks(hideLayerRunnable)
            handler.postDelayed(hideLayerRunnable, TvUtils.getOttPuOnline173() * 1000L)
        }
    }

    /**
     * Also cancels a delayed show. Without that, a pending showLayerRunnable could re-add the
     * layer just after it was removed.
     */
    private fun removeSumLayer() {
        handler.removeCallbacks(showLayerRunnable)
        sumLayer?.let {
            playerContainer?.renderContainerService?.removeRenderLayer(it)
        }
    }

    /**
     * Refuses while the control container is visible. onControlContainerVisibleChanged calls back
     * in once it hides.
     */
    private fun showSumLayer() {
        if (playerContainer?.controlContainerService?.isShowing == true) {
            Log.w(TAG, "showSumLayer: full screen is showing")
            return
        }
        // wait until the title bar has been hidden
        if (handler.hasMessages(SHOW_PEOPLE_SUM)) {
            handler.postDelayed(showLayerRunnable, TvUtils.getTitleHideInterval())
        } else {
            showLayerRunnable.run()
        }
    }

    /**
     * Publishes only while an event bus exists. The view model receives null instead of empty
     * text, and the event carries both the text and the request parameters.
     */
    private fun notifyPeopleSumChange(entity: PeopleSumEntity) {
        playerContainer?.videoPlayDirectorService?.playerEventBus?.let {
            BLog.i(TAG, "notifyChange() called, eventBus = $it")
            val context = playerContainer?.context
            if (context is FragmentActivity) {
                val playerViewModel = PlayerViewModel.get(context)
                val playerDataRepository: PlayerDataRepository = playerViewModel.playerDataRepository
                BLog.d(TAG, "notifyChange: playerDataRepository = $playerDataRepository")
                playerDataRepository.setPeopleSum(entity.sumText.let { if (it.isNotEmpty()) it else null })
            }

            it.dispatchEvent(BaseV2ExtraEvent.EVENT_PEOPLE_SUM, entity.sumText, entity.requestParam)
        }
    }

    /**
     * Cancels any earlier call first, so only one request is ever in flight.
     */
    private fun requestOnline2(callback: ((PeopleSumEntity?) -> Unit)?) {
        onlineCall?.cancel()
        val playable = playerContainer?.videoPlayDirectorService?.let {
            // the player only accepts direct subclasses of Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            it.currentPlayableParamsV2 as? TvPlayableParams
        }
        val extraInfoParam = playable?.extraInfoParam
        // For an active video, this clears the view-model value and returns without a request, so
        // no polling starts.
        if (extraInfoParam?.isActiveVideo == true) {
            val context = playerContainer?.context
            if (context is FragmentActivity) {
                val playerViewModel = PlayerViewModel.get(context)
                playerViewModel.playerDataRepository.setPeopleSum(null)
            }
            BLog.d(TAG, "requestOnline: active video clear people num")
            return
        }

        // UGC maps to "1" and bangumi maps to "2". Any other playable, or none at all, ends here
        // without a request.
        val type: String = when {
            playable?.isUgc == true -> "1"
            playable?.isBangumi == true -> "2"
            else -> ""
        }
        if (type.isEmpty()) {
            BLog.e(TAG, "requestOnline: type not support")
            return
        }
        val aid = playable?.avid?.toString() ?: ""
        val cid = playable?.cid?.toString() ?: ""
        val autoPlayCard = (playerContainer?.videoPlayDirectorService?.currentVideo?.extra) as? AutoPlayCard

        val resourceFrom = autoPlayCard?.pgcExt?.resourceFrom ?: ""
        val requestParam = mapOf(
                "playurl_type" to type, "aid" to aid, "cid" to cid, "resource_from" to resourceFrom)
        BLog.i(TAG, "requestOnline() called, requestParam = $requestParam, resourceFrom = $resourceFrom")
        onlineCall = ServiceGenerator.createService(VideoApiService::class.java).getOnline(requestParam)?.apply {
            enqueueSafe(object : retrofit2.Callback<GeneralResponse<OnlineEntity>> {
                override fun onFailure(call: retrofit2.Call<GeneralResponse<OnlineEntity>>, t: Throwable) {
                    BLog.e(TAG, "onFailure() called with: call = $call, t = ${t.message}")
                    // A cancelled call, from a newer request or onStop, must not schedule another
                    // poll.
                    if (call.isCanceled) {
                        return
                    }
                    // Retries after the last known interval, but only after at least one
                    // successful response.
                    frequency?.takeIf { it > 0 }?.let { scheduleNext(it) }
                }

                override fun onResponse(call: retrofit2.Call<GeneralResponse<OnlineEntity>>, response: retrofit2.Response<GeneralResponse<OnlineEntity>>) {
                    val onlineEntity = response.body()?.`data`
                    // A response without data stops polling entirely, because no next request is
                    // scheduled.
                    if (onlineEntity == null) {
                        BLog.e(TAG, "onResponse: onlineEntity == null")
                        return
                    }
                    BLog.i(TAG, "onResponse() called with: onlineEntity = $onlineEntity")
                    val entity = PeopleSumEntity(onlineEntity.total, requestParam)
                    updatePeopleSum(entity)
                    // Passes peopleSum, which updatePeopleSum has just set to entity.
                    callback?.invoke(peopleSum)

                    // A non-positive server frequency falls back to 60, so the next poll comes
                    // 60000 ms later.
                    val delay = (onlineEntity.frequency.takeIf { it > 0 } ?: 60)
                    frequency = delay
                    scheduleNext(delay)
                }

                private fun scheduleNext(delaySeconds: Int) {
                    handler.postDelayed(requestOnlineRunnable, delaySeconds * 1000L)
                }
            })
        }
    }

    companion object {
        private const val TAG = "VodPeopleSumService"
        private const val REQUEST_DELAY = 500L
        private const val SHOW_PEOPLE_SUM = 11
    }

    /**
     * Polling step: each run issues a request whose response schedules the next run.
     */
    private val requestOnlineRunnable by lazy {
        Runnable {
            BLog.i(TAG, "requestOnline: delay")
            requestOnline2(null)
        }
    }

    /**
     * Creates the layer once and reuses it. It is added only when it is not already attached, so
     * repeated shows never stack layers.
     */
    private val showLayerRunnable by lazy {
        Runnable {
            if (playerContainer?.controlContainerService?.isShowing == true) {
                Log.w(TAG, "showSumLayer: full screen is showing")
                return@Runnable
            }
            val context = playerContainer?.context ?: return@Runnable
            if (sumLayer == null) {
                sumLayer = PeopleSumRenderLayer(context)
            }
            if (sumLayer?.isAttached() != true) {
                playerContainer?.renderContainerService?.addRenderLayer(sumLayer!!)
            }
        }
    }

    /**
     * Posted by scheduleRefresh. It turns the layer off when the configured display time ends.
     */
    private val hideLayerRunnable by lazy {
        Runnable {
            setFullScreenSumLayerActive(false)
        }
    }

    /**
     * Acts only on a real change of state. If the preference or remote config forbids display, the
     * observers and layer are torn down and the flag is forced to false whatever value was
     * requested.
     */
    private fun setFullScreenSumLayerActive(active: Boolean) {
        if (active != fullScreenSumLayerActive) {
            val fullScreenNeedShow = isFullScreenNeedShow()
            if (!fullScreenNeedShow) {
                BLog.d(TAG, "fullScreenSumLayerActive set false")
                playerContainer?.controlContainerService?.unregisterControlContainerVisible(this)
                playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
                removeSumLayer()
                fullScreenSumLayerActive = false
                return
            }
            if (active) {
                playerContainer?.controlContainerService?.registerControlContainerVisible(this)
                playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)

                // At activation the layer is added only if no blocking widget is already open.
                // Later changes arrive through widgetStateListener.
                val showingRejectWidget = fullScreenWidgetClasses.any {
                    playerContainer?.functionWidgetService?.isShowing(it) == true
                }
                if (!showingRejectWidget) {
                    showSumLayer()
                }
            } else {
                playerContainer?.controlContainerService?.unregisterControlContainerVisible(this)
                playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)

                removeSumLayer()
                // Stops polling when the layer is turned off.
                handler.removeCallbacks(requestOnlineRunnable)
            }
            BLog.d(TAG, "fullScreenSumLayerActive set $active")
            fullScreenSumLayerActive = active
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. The stored entity is still replaced even when
     * the text matches, which keeps the newest requestParam.
     */
    private fun updatePeopleSum(entity: PeopleSumEntity) {
        if (!TextUtils.equals(peopleSum.sumText, entity.sumText)) {
            notifyPeopleSumChange(entity)
        }
        peopleSum = entity
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) = super.onCollectSharedParams(type, bundle)

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) = super.onCollectSharedParams(bundle)

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Covers a player that is already prepared when the service starts. After that, the state
     * observer triggers requests.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        if (playerContainer?.playerCoreService?.isPrepared == true) {
            requestPeopleSum()
        }
        playerContainer?.playerCoreService?.registerState(this, 3)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(this)
    }

    override fun onStop() {
        setFullScreenSumLayerActive(false)

        playerContainer?.controlContainerService?.unregisterControlContainerVisible(this)
        // Passing null clears every runnable and the SHOW_PEOPLE_SUM marker, including pending
        // polls and hides.
        handler.removeCallbacksAndMessages(null)
        onlineCall?.cancel()
        playerContainer?.playerCoreService?.unregisterState(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(this)
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun onPlayerStateChanged(currentState: Int, playCause: PlayCause) {
        // Requests only for this state reached with PlayCause.NORMAL. Other causes leave the
        // current count and polling unchanged.
        if (currentState == 3 && playCause == PlayCause.NORMAL) {
            requestPeopleSum()
        }
    }

    /**
     * Entering full screen activates the layer and starts the auto-hide timer. Leaving full screen
     * deactivates it.
     */
    fun updateFullScreenState(isFullScreen: Boolean) {
        if (isFullScreen) {
            setFullScreenSumLayerActive(true)
            scheduleRefresh()
        } else {
            setFullScreenSumLayerActive(false)
        }
    }

    override fun onVideoItemWillChange(oldPointer: CurrentVideoPointer?, new: CurrentVideoPointer, video: Video) {
        // Drops the pending poll, hide and show before the item changes, so no response timer from
        // the old video survives.
        handler.removeCallbacksAndMessages(null) // for frequency request
        setFullScreenSumLayerActive(false)
        // Publishes empty text so that observers clear the old video's count.
        updatePeopleSum(PeopleSumEntity())
    }

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        BLog.d(TAG, "onControlContainerVisibleChanged: visible=$visible, fullScreenSumLayerActive=$fullScreenSumLayerActive")
        // Drops the title-bar wait, so a show triggered here happens at once rather than being
        // postponed.
        handler.removeMessages(SHOW_PEOPLE_SUM)
        changeLayerVisible(!visible)
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }
}

/*
 * Drives a timed sale overlay over the player. setSaleInfo stores the activity, the tracking ids
 * and a play-next callback. dispatch(RefreshSale) then registers for player-list visibility
 * changes, starts order polling, requests a payment QR code and may start a countdown. The
 * countdown coroutine publishes SaleUiState each second and, when it reaches zero under the right
 * visibility, calls the play-next callback on the main thread. fetchQrCode posts the rendered
 * bitmap on EventBus and queues its token in SaleOrderPoller, which the polling loop checks every
 * pullInterval seconds.
 */
package com.galrator.tv.yst.ui.individuation.marketing_sale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.DimenRes2
import app.core.SaleEvent
import app.core.SaleUiState
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.ActivityInfo
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Response
import tv.danmaku.android.log.BLog

class SaleViewModel : ViewModel(), PageListShowingListener {

    /**
     * Holds the countdown text and overlay visibility; the countdown coroutine, isInTopChange and
     * stopCountdown all write it.
     */
    private val _state = MutableStateFlow(SaleUiState())
    val state: StateFlow<SaleUiState> = _state

    /**
     * Both jobs are cancelled and cleared by stopPolling or stopCountdown before a replacement is
     * launched, so this ViewModel runs at most one of each.
     */
    private var pollJob: Job? = null
    private var countdownJob: Job? = null

    private var activityInfo: ActivityInfo? = null
    private var upEvent: UpEvent? = null
    /**
     * Starts true, and isInTopChange ignores a value equal to the current one, so only an actual
     * change to false starts a countdown there.
     */
    private var topVisible: Boolean = true
    /**
     * -1 means nothing is saved; startCountdown(fromSaved = true) resumes from this value only
     * when it is not -1.
     */
    private var savedCountdown: Int = -1
    /**
     * activityInfo is still null when this initializer runs, so the field starts at 10;
     * startCountdown reassigns it before every run.
     */
    private var countdownSeconds: Int = activityInfo?.countdown ?: 10

    private var playNextCallback: () -> Unit = {}

    private var internalTrackId: String = ""
    private var fromSpmid: String = ""

    /**
     * Must run before dispatch, because fetchQrCode returns early while activityInfo is null and
     * attachObserver does nothing without upEvent.
     */
    fun setSaleInfo(
        activityInfo: ActivityInfo,
        internalTrackId: String,
        fromSpmid: String,
        upEvent: UpEvent?,
        playNextCallback: () -> Unit
    ) {
        this.activityInfo = activityInfo
        this.internalTrackId = internalTrackId
        this.fromSpmid = fromSpmid
        this.upEvent = upEvent
        this.playNextCallback = playNextCallback
    }

    /**
     * RefreshSale is the first load after setSaleInfo: observe the player list, poll orders, fetch
     * the QR code and start the countdown when the player is already in front.
     */
    fun dispatch(action: SaleAction) {
        // Every other action is ignored.
        if (action != SaleAction.RefreshSale) return
        attachObserver()
        startPolling()
        fetchQrCode()

        // False means the player is in front; a null upEvent yields null, so no countdown starts
        // here in that case.
        if (upEvent?.isPlayerNotInTop() == false) {
            startCountdown()
        }
    }

    fun notifyTopChanged(top: Boolean) {
        isInTopChange(top)
    }

    fun saveCountdown() {
        savedCountdown = countdownSeconds
    }

    fun postShowPanelEvent() {
        EventBus.getDefault().post(
            SaleEvent(
                1,
                activityInfo = activityInfo
            )
        )
    }

    override fun isInTopChange(isTop: Boolean) {
        super.isInTopChange(isTop)
        if (isTop == topVisible) return
        topVisible = isTop
        // On leaving the top, startCountdown sees topVisible already false and does not hide the
        // overlay. The state is then set to the full configured seconds so the overlay shows at
        // once, for example "10" when countdown is unset.
        if (!topVisible) {
            startCountdown()
            EventBus.getDefault().post(SaleEvent(4))
            val seconds = activityInfo?.countdown ?: 10
            _state.value = SaleUiState(countdown = "$seconds", visible = true)
        } else {
            stopCountdown()
            _state.value = _state.value.copy(visible = false)
        }
    }

    /** The skip-ad countdown the fragment shows. */
    fun skipCountdownInfo(): StateFlow<SaleUiState> = state

    /** Keeps the remaining seconds for handleAutoHiddenDelay and stops countdown and polling. */
    fun pause() {
        saveCountdown()
        stopCountdown()
        stopPolling()
    }

    /** The countdown is the auto-hide: at its end the sale hides and the next item plays. */
    fun cancelAutoHiddenDelay() {
        stopCountdown()
    }

    /** Re-arms the countdown from the paused value, on the same condition as the first load. */
    fun handleAutoHiddenDelay() {
        val event = upEvent
        if (!topVisible || (event != null && !event.isPlayerNotInTop())) {
            startCountdown(fromSaved = true)
        }
    }

    /** A click on the ad leads away to the activity page, so the countdown stops. */
    fun onAdClick() {
        stopCountdown()
    }

    /** Fills the sale panel again from activityInfo. */
    fun refreshSaleData() {
        postShowPanelEvent()
    }

    /** A new QR code for the current price. */
    fun refreshSaleCurrency() {
        fetchQrCode()
    }

    /** Order polling: a retry restarts it, otherwise it starts only when it is not running. */
    fun triggerSaleRequest(retry: Boolean) {
        if (retry || pollJob?.isActive != true) startPolling()
    }

    /** Shows (event 2) or hides (event 3) the sale panel. */
    fun controlSaleShow(show: Boolean) {
        EventBus.getDefault().post(SaleEvent(if (show) 2 else 3))
    }

    private fun attachObserver() {
        upEvent?.addObserver(this)
    }

    fun startCountdown(fromSaved: Boolean = false) {
        // The overlay is hidden here only while the player list is on top; otherwise it stays
        // visible.
        if (topVisible) {
            _state.value = _state.value.copy(visible = false)
        }

        countdownSeconds = activityInfo?.countdown ?: 10
        // Example: countdown 10 and a paused value of 4 make the loop show "4" to "1", about four
        // seconds in all. A fresh start clears the saved value instead.
        if (fromSaved && savedCountdown != -1) {
            countdownSeconds = savedCountdown
        } else {
            savedCountdown = -1
        }

        // Cancels any running countdown after the seconds are chosen, so an earlier job cannot
        // keep decrementing the shared counter.
        stopCountdown()
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            while (countdownSeconds > 0) {
                _state.value = SaleUiState(countdown = countdownSeconds.toString(), visible = true)
                delay(1000)
                countdownSeconds--
            }

            // Play next when no longer on top, or when the player is in front
            val event = upEvent
            // Reached only when the job was not cancelled. pause, onAdClick or a return to the top
            // cancels it during delay, and then play-next is skipped.
            if (!topVisible || (event != null && !event.isPlayerNotInTop())) {
                withContext(Dispatchers.Main) { playNextCallback() }
            }

            // The final state update hides the overlay half a second after the countdown ends,
            // whether or not the next item was played.
            delay(500)
            _state.value = _state.value.copy(visible = false)
        }
    }

    fun startPolling() {
        stopPolling()
        pollJob = viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val accessKey = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
                // A missing or zero pullInterval becomes 3 seconds, which also keeps the division
                // below from dividing by zero.
                val interval = (activityInfo?.pullInterval ?: 3).takeIf { it != 0 } ?: 3
                val total = activityInfo?.pullTotalDuration ?: 120
                // Examples: interval 3 with total 120 gives 40 rounds; interval 5 with total 0
                // gives 120 / 5 = 24 rounds.
                val totalCount = if (total != 0) total / interval else 120 / interval
                var count = 0
                while (true) {
                    val poller = SaleOrderPoller
                    // Only rounds that have queued order ids count towards the limit, so the loop
                    // keeps waiting until fetchQrCode adds a token.
                    if (poller.orderIds.isNotEmpty()) {
                        poller.pollOrderStatus(
                            accessKey!!,
                            refreshQrCode = { fetchQrCode() },
                            onBuySuccess = {}
                        )
                        count++
                    }
                    if (count >= totalCount) break
                    delay(interval * 1000L)
                }
            }
        }
    }

    fun stopCountdown() {
        // Hides the overlay even when no countdown job exists.
        _state.value = _state.value.copy(visible = false)
        countdownJob?.cancel()
        countdownJob = null
    }

    fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    fun fetchQrCode() {
        if (activityInfo == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception while building or executing the request is logged, and the result
            // becomes null, so no event is posted.
            val response: Response<GeneralResponse<VipQrcode>>? = try {
                val trackId = JSONObject().apply {
                    put("card", internalTrackId)
                    put("cashier", internalTrackId)
                }
                val actUrl = JSONObject().apply {
                    put("ott_track_id", trackId)
                    // "1" while the player list is on top, "2" otherwise, read at the moment of
                    // the request.
                    put("sub_type", if (topVisible) "1" else "2")
                    put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
                }
                ServiceGenerator.createService(BiliApiApiService::class.java)
                    .getQrcodeByDialog(
                        activityInfo?.salePanel?.panelType ?: "",
                        BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
                        BiliAccount.get(FoundationAlias.getFapp()).mid(),
                        activityInfo?.salePanel?.id ?: 0L,
                        activityInfo?.salePanel?.buyNum ?: 1,
                        "",
                        ChannelHelper.getChannel(FoundationAlias.getFapp()),
                        3,
                        fromSpmid,
                        actUrl.toString(),
                        activityInfo?.salePanel?.couponToken ?: "",
                        internalTrackId
                    ).execute()
            } catch (e: Exception) {
                BLog.e("SaleAdTag", "获取二维码失败：$e")
                null
            }

            val body = response?.body()
            // A response without a body, for example a non-success HTTP status, is dropped
            // silently.
            if (response != null && body != null) {
                val qr = body.data
                val url = qr?.url ?: ""
                val token = qr?.token ?: ""
                if (url.isNotEmpty()) {
                    // The token is what the polling loop checks, so a QR code without a token is
                    // still shown but is never polled.
                    if (token.isNotEmpty()) {
                        SaleOrderPoller.orderIds.add(token)
                    }
                    // The bitmap is rendered at the px_150 dimension with square corners and
                    // travels in event 5.
                    val bmp = url.getQrCodeBitmap(
                        FoundationAlias.getFapp().resources.getDimensionPixelSize(DimenRes2.px_150),
                        roundRect = 0f
                    )
                    EventBus.getDefault().post(
                        SaleEvent(5, bitmap = bmp)
                    )
                }
            }
        }
    }

    /**
     * Stops both jobs and detaches from upEvent so it no longer calls back into this ViewModel
     * after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopPolling()
        stopCountdown()
        upEvent?.removeObserver(this)
    }
}

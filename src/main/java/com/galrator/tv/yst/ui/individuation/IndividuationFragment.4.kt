package com.galrator.tv.yst.ui.individuation

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ContinuousPlayContract
import app.core.OgvContinuousPlayConfig
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.adapter.CollectionAdapter
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.continuousplay.source.AutoPlayCardSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvCardsSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvContinuousPlaySource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.SerialCardsSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.UgcContinuousPlaySource
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvShadeView
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.IndividualCardItemBinder
import com.galrator.tv.yst.widget.unite.IVipPayGuideTimer
import com.galrator.tv.yst.widget.unite.LivePayGuideView
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.IIndividual
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class IndividuationFragment :
    BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner,
    AdapterListener, IIndividual, IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener, IVideoPrimary, ILiveStatus, IScmidProvider,
    FirstItemAttachedListener {

    private var mainPlayView: MainPlayView? = null
    private var viewStub: ViewStub? = null
    private var shadeView: IdvShadeView? = null

    private var autoPlayHelper: AutoPlayHelper? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var continuousPlayAdapter: CollectionAdapter? = null
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var awaitingScroll = false

    private var isPageShown = false

    private var player: ICompatiblePlayer? = null

    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null

    private var scmid: String? = null

    private var bubbleView: View? = null
    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null
    private var livePayGuideView: LivePayGuideView? = null
    private var recommendAdBg: FgRecommendAdBg? = null
    private val feedCardWidth = TvUtils.getDimensionPixelSize(R.dimen.px_354)

    private fun initContinuousPlay() {
        // Each callback is a lambda, so fields such as player and mainPlayView are read when
        // called, not when the engine is built.
        val callbacks = ContinuousPlayContract.PlayerCallbacks(
            { mainPlayView },
            { player },
            { cardHelper },
            { containerLayout },
            { isAutoPlayBlocked() },
            { isPageShown },
            { adapter?.items?.getOrNull(presenter.getCurrentPosition()) as? AutoPlayCard },
            { collectionTitle: String, nextIndex: Int ->
                dispatchNextEpisodeHint(collectionTitle, nextIndex)
            },
            {
                val position = presenter.getCurrentPosition()
                adapter?.notifyItemChanged(position)
                val state = continuousPlayEngine?.getPlayState()
                // 合集播放序号，非正数时不上报
                val playIndex = state?.let {
                    // Inside a season the stored index is one ahead, so it is reduced by one. With
                    // collectionPlayIndex 3 this reports "2" in a season and "3" otherwise. A
                    // result of 0 or less is sent as an empty string.
                    if (it.sourceSeasonId > 0L) it.collectionPlayIndex - 1 else it.collectionPlayIndex
                }?.takeIf { it > 0 }?.toString()
                val extras = mapOf(
                    "from_spmid" to (presenter.getSpmid().first ?: ""),
                    "collection_play_index" to (playIndex ?: "")
                )
                AutoPlayPresenter.reportShow(presenter, isPageShown, scmid, extras = extras)
            },
            {}
        )

        val plyAdapter = CollectionAdapter(callbacks)
        val engine = ContinuousPlayEngine(
            repository = plyAdapter,
            sourceFactory = { card -> createCardSource(card) },
            continuousPlayCardCheck = { card -> supportsContinuousPlay(card) }
        )
        // The engine takes the adapter as its repository, so it can only be set on the adapter
        // after both exist.
        plyAdapter.engine = engine
        plyAdapter.bindListeners()
        continuousPlayAdapter = plyAdapter
        continuousPlayEngine = engine

        // Observation runs in the view lifecycle scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            engine.observeContinuousPlay(this@IndividuationFragment)
        }
    }

    /** 根据卡片类型创建连播数据源 */
    private fun createCardSource(card: AutoPlayCard): AutoPlayCardSource {
        val isExpGroup2 = PlayControl186Config.isExpGroup2(card)
        // Branch order matters. The OGV with experiment-group-2 case must come before plain OGV,
        // or OgvContinuousPlaySource would never be chosen. Non-OGV cards in group 2 use
        // UgcContinuousPlaySource and all others use SerialCardsSource.
        return when {
            AutoPlayUtils.isOGV(card.cardType) && isExpGroup2 -> {
                OgvContinuousPlaySource(card)
            }
            AutoPlayUtils.isOGV(card.cardType) -> {
                OgvCardsSource(card)
            }
            isExpGroup2 -> {
                UgcContinuousPlaySource(card)
            }
            else -> {
                SerialCardsSource(card)
            }
        }
    }

    /** 当前连播项是否可以继续播放 */
    private fun canPlayNext(): Boolean {
        // Without an engine, a play state or a season id, nothing is checked and playing on is
        // allowed.
        val engine = continuousPlayEngine ?: return true
        val state = engine.getPlayState() ?: return true
        if (state.sourceSeasonId <= 0L) return true
        // The watch right is looked up in the player's current card by the engine's current item
        // id. If no entry matches, the value passed on is null.
        val card = player?.playCardData as? AutoPlayCard
        val watchRight = card?.autoPlay?.cidList
            ?.firstOrNull { it.videoId == state.currentItemId }
            ?.watchRight
        return portraitCardDisplaySwitchOn && !watchRight.isWatchRightProhibited()
    }

    private fun canAutoPlayCard(card: AutoPlayCard?): Boolean {
        // 普通卡片一直可播
        if (!AutoPlayUtils.isOGV(card?.cardType)) return true
        if (card == null) return true
        val state = card.continuousPlayState
        // The continuous-play id is read as the watch-right code. A non-numeric id becomes null.
        val watchRight = if (state != null) getContinuousPlayId(card, state).toIntOrNull() else null
        return portraitCardDisplaySwitchOn && !watchRight.isWatchRightProhibited()
    }

    private fun fixFocus() {
        getIMain()?.let {
            if (it.isTitleFocused() == true) {
                it.setInterceptItemViewSelected()
            }
        }
    }

    private fun supportsContinuousPlay(card: AutoPlayCard): Boolean {
        // && binds tighter than ||, so this means serial enabled with a serial card, or OGV
        // enabled with an OGV card.
        return isSerialContinuousPlayEnabled() && AutoPlayUtils.isSerial(card.cardType) ||
            OgvContinuousPlayConfig.isEnabled() && AutoPlayUtils.isOGV(card.cardType)
    }

    // 返回键退出全屏，确认键交给广告背景或付费引导，方向键决定是否消费
    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_BACK -> {
                // Back acts only on key up. Unless intercepted, both down and up fall through and
                // are consumed.
                if (KeyEvent.ACTION_UP == event.action) {
                    if (isBackKeyIntercepted()) {
                        return false
                    }
                    // The exit is reported before the full-screen flag is cleared. The pending
                    // back action runs only when the handler is active.
                    if (secondaryController.onBackFullScreen()) {
                        reportFullScreenExit("back")
                        setFullScreen(false)
                        if (backHandler.isActive()) {
                            backHandler.action.invoke()
                        }
                        getIMain()?.refreshTopBar(2)
                    }
                }
            }
            KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // The ad background consumes Enter only on key down while the page is shown.
                // Otherwise Enter goes to the pay guide when the bubble is visible, and it is
                // still consumed.
                if (hasRecommendAdBg() && event.action == KeyEvent.ACTION_DOWN && isPageShown) {
                    recommendAdBg?.onEnterKey()
                    return true
                }
                if (bubbleView?.visibility == View.VISIBLE) {
                    livePayGuideView?.dispatchKeyEvent(event)
                }
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The flag is cleared before manualPlay so a repeated key up does not start
                // playback twice. Up and down are consumed in every case.
                if (KeyEvent.ACTION_UP == event.action && awaitingScroll) {
                    awaitingScroll = false
                    manualPlay()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
            else -> return false
        }
        return true
    }

    private fun refreshRecommend() {
        presenter.reload()
        AutoPlayPresenter.reportShow(presenter, isPageShown, scmid)
    }

    private fun dispatchKeyToPlayers(event: KeyEvent?): Boolean {
        // The main play view gets the key first. The pay guide sees it only while the bubble is
        // visible.
        if (mainPlayView?.dispatchKeyEvent(event) == true) {
            return true
        }
        if (bubbleView?.visibility == View.VISIBLE) {
            if (livePayGuideView?.dispatchKeyEvent(event) == true) return true
        }
        return false
    }

    private fun inflateLayout(root: View?) {
        val ctx: Context = context ?: return
        if (root is ViewGroup) {
            // The layout is attached to root directly. Nothing is inflated when detached or when
            // root is not a ViewGroup.
            LayoutInflater.from(ctx).inflate(R.layout.fragment_individuation, root, true)
        }
    }

    private fun checkLiveCard(b: AutoPlayCard) {
        val adExt = b.adExt
        // Only cards with ad sub type "161" and a non-empty room id are checked for live status.
        if (adExt?.adSubType != "161") {
            return
        }
        val roomId = AutoPlayUtils.getRoomID(b)
        if (roomId.isEmpty()) {
            return
        }
        // A newer request replaces the previous one. The card-id checks below still drop any late
        // reply.
        liveDetailCall?.cancel()
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val call = service.liveDetail(roomId, BangumiHelper.getAccessKey(context))
        liveDetailCall = call
        call?.enqueue(object : BiliApiCallback<GeneralResponse<NormalLiveDetail>>() {
            override fun onSuccess(response: GeneralResponse<NormalLiveDetail>?) {
                // 当前卡片已切换时忽略回调
                val card = getCurrentCard()
                if (card == null || card.cardId != b.cardId) {
                    return
                }
                val data: NormalLiveDetail? = response?.data
                // Missing data or a room that is not live falls back to the normal autoplay card.
                if (!(data != null && data.isLive)) {
                    showAutoPlayCard(b)
                }
            }

            override fun onError(t: Throwable?) {
                // 当前卡片已切换时忽略回调
                val card = getCurrentCard()
                if (card == null || card.cardId != b.cardId) {
                    return
                }
                hideLiveCard()
            }
        })
    }

    private fun updateCardStatus() {
        val position = presenter.getCurrentPosition()
        // The card is flagged as coming from the main recommend before the play view resets with
        // it.
        val card = (adapter?.items?.getOrNull(position) as? AutoPlayCard)?.apply {
            this.isFromMainRecommend = true
        }
        mainPlayView?.resetStatus(true, card)
    }

    private fun manualPlay() {
        mainPlayView?.manualPlay()
        // Manual playback also stops any pending automatic play.
        autoPlayHelper?.abortAutoPlay()
    }

    /** 合集中的播放序号，非合集时从 1 开始 */
    private val ContinuousPlayState.dynamicPlayIndex: Int
        get() {
            // Outside a season the stored index starts at 0, so one is added. Index 0 gives 1
            // outside a season; index 2 gives 2 inside one.
            return if (this.sourceSeasonId > 0L) (this.collectionPlayIndex) else (this.collectionPlayIndex + 1)
        }

    private fun requestFocusAt(position: Int) {
        // Focus is requested only for the current scroll position. Other positions are ignored.
        if (position == presenter.getScrollPosition()) {
            layoutManager?.findViewByPosition(position)?.requestFocus()
        }
    }

    private fun onPlayerInited() {
        BLog.d("IndividuationFragment", "onPlayerInited: player = $player")
        vipPayGuideService = player?.addLivePayGuideCallBack(object : UniteTitleCoverLayout.LivePayGuideCallback {
            override fun show(
                data: GuideData?,
                timer: IVipPayGuideTimer?,
                listener: LivePayGuideView.PayBtnClickListener?,
                itemId: Long?
            ) {
                BLog.d("IndividuationFragment", "individurationFragment call showLivePayGuideView.show()")
                showLivePayGuide(data?.guideWindow, data?.liveExt, timer, listener, itemId)
            }

            override fun hide() {
                BLog.d("IndividuationFragment", "individurationFragment call showLivePayGuideView.hide()")
                hideLiveGuideView()
            }

            override fun updateCountDownUi(millisUntilFinished: Long) {
                BLog.d(
                    tag,
                    "individurationFragment call showLivePayGuideView.updateCountDownUi() millisUntilFinished = $millisUntilFinished"
                )
                forwardCountDown(millisUntilFinished)
            }

            override fun onCountDownFinish() {
                BLog.d(
                    tag,
                    "individurationFragment call showLivePayGuideView.onCountDownFinish()"
                )
                // When the pay guide countdown ends, playback moves to the next item.
                onPlayNext()
            }

            override fun interLivePayView(): View? = getLivePayGuideView()

            override fun isFullScreenPlay(): Boolean = isHideTopLayer()
        })
    }

    /**
     * The weak reference keeps a posted runnable from holding the fragment. If the fragment was
     * collected, run does nothing.
     */
    class WeakFragmentRunnable(private val wrFrg: WeakReference<IndividuationFragment>) : Runnable {

        override fun run() {
            wrFrg.get()?.refreshPlayCard()
        }
    }

    companion object
}

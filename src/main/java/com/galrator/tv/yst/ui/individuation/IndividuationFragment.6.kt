package com.galrator.tv.yst.ui.individuation

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.SaleEvent
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip
import com.galrator.tv.yst.ui.individuation.widget.VipSaleInfo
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
import com.vallevan.lib.IIndividual
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import tv.danmaku.android.log.BLog

class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(),
        AutoPlayView, IPlayOwner, AdapterListener, IIndividual, IMainPagerFragment,
        IPvTracker, PlayerKeyEventDelegate.Callback, OnTripleConnectListener, IVideoPrimary,
        ILiveStatus, IScmidProvider, FirstItemAttachedListener {

    private var awaitingScroll = false

    private var continuousPlayEngine: ContinuousPlayEngine? = null

    private var scmid: String? = null

    private var recyclerView: RecyclerView? = null

    private var mainPlayView: MainPlayView? = null

    private var bottomBar: IdvBottomBar? = null

    private var viewStub: ViewStub? = null

    private var titleView: TextView? = null

    private var shadeView: IdvShadeView? = null

    private var adapter: MultiTypeAdapter? = null

    private var cardBinder: IndividualCardItemBinder? = null

    private var reportFlag = false

    private var feedHidden = false

    private var splashTip: SplashFeedTip? = null

    private var contentFrame: FrameLayout? = null

    private var vipSaleStub: ViewStub? = null

    private var payGuideStub: ViewStub? = null

    private var bubbleView: View? = null

    private var livePayGuideView: LivePayGuideView? = null

    private var recommendAdBg: FgRecommendAdBg? = null

    private var countDownCallback: LivePayGuideView.CountDownCallback? = null

    private var isShowingPrompt = false

    /**
     * The runnable holds the fragment only weakly, so a pending post does not keep a destroyed
     * fragment alive.
     */
    private val fragmentRunnable = WeakFragmentRunnable(WeakReference(this))

    private var destroyed = false

    private var fullScreenListener = FullScreenVoiceListener()

    private var switchListener = SwitchVoiceListener()

    companion object

    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {

        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        /**
         * Does nothing once the fragment has been collected.
         */
        override fun run() {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                refreshPlayCard(fragment)
            }
        }
    }

    // Brings the feed list back when it is hidden, dropping the splash tip.
    private fun showFeedIfHidden() {
        if (recyclerView?.visibility != View.VISIBLE) {
            splashTip?.stop()
            (splashTip?.parent as? ViewGroup)?.removeView(splashTip)
            shadeView?.setLayerStatus()
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun notifyItemVisible(index: Int) {
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(index)
        onCardClicked(index, viewHolder?.itemView)
    }

    /**
     * The secondary controller gets the first chance. awaitingScroll is set only when a previous
     * item is actually being prepared, and never after destroy.
     */
    private fun playPrevious(params: BusinessPerfParams) {
        if (getSecondaryController().onPlayPrev(params)) {
            if (!destroyed) {
                awaitingScroll = true
            }
        } else if (presenter.getListSize() == 1) {
            presenter.preparePreItem(!destroyed, params)
        } else if (presenter.preparePreItem(false, params)) {
            awaitingScroll = true
        }
    }

    private fun setCardTitle(title: String?, data: AutoPlayCard) {
        if (!title.isNullOrEmpty()) {
            data.title = title
            val curItem = presenter.getListSize()
            // If items is null, the fallback range -1..-1 is used. An empty list gives 0..-1, so
            // any index returns early.
            val progression: IntProgression = adapter?.items?.indices ?: IntRange(-1, -1)
            // The index comes from presenter.getListSize() and is bounds-checked against the
            // adapter. For example, with 5 items (0..4), the value 5 returns without touching the
            // adapter.
            if (curItem > progression.last || curItem < progression.first) return
            val obj = adapter?.items?.get(curItem)
            if (obj is AutoPlayCard) {
                obj.setCardFromForUI(0)
            }
            adapter?.notifyItemChanged(curItem)
        }
    }

    /**
     * Both the remote config string and the latency flag must be true. A missing key parses as
     * false.
     */
    private fun isFeedDelayPlayEnabled(): Boolean {
        val configValue = java.lang.Boolean.parseBoolean(
            ConfigManager.config().get("yst.feed_delay_play_enable", "false") as String?
        )
        val latencyValue = BLConfigManager.getBooleanLatency("feed_delay_play_enable", false)
        return configValue && latencyValue
    }

    /**
     * Unless forced, play states are refreshed only when focus is not inside a list item, so a
     * focused card is left as it is.
     */
    private fun refreshPlayState(position: Int, force: Boolean) {
        if (force) {
            cardBinder?.refreshPlayStates(position)
            return
        }
        val focus = recyclerView?.findFocus()
        var itemView: View? = null
        if (focus != null) {
            val viewHolder = recyclerView?.findContainingViewHolder(focus)
            if (viewHolder != null) {
                itemView = viewHolder.itemView
            }
        }
        if (itemView == null) {
            cardBinder?.refreshPlayStates(position)
        }
    }

    /**
     * INVISIBLE keeps the list's layout while it is hidden. Always returns true, so the caller
     * treats the event as consumed.
     */
    private fun hideFeedAndRefocus(): Boolean {
        feedHidden = true
        shadeView?.setLayerStatus(showShade = false)
        recyclerView?.visibility = View.INVISIBLE
        cancelCountDown()

        // Refocus waits 100 ms, after the visibility change and countdown cancel have taken
        // effect.
        HandlerThreads.postDelayed(0, { restoreFocusDelayed(this) }, 100L)
        return true
    }

    /**
     * Clears the global voice listeners only if they are still this fragment's instances, so
     * another owner's registration is not dropped.
     */
    private fun unregisterVoiceListeners() {
        if (SelsarixVoiceControlManager.fullScreenListener == fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
        if (SelsarixVoiceControlManager.switchListener == switchListener) {
            SelsarixVoiceControlManager.switchListener = null
        }
    }

    private fun restoreFocusDelayed(fragment: IndividuationFragment) {
        fragment.fixFocus()
        fragment.bottomBar?.focusLastAdButton()
    }

    private fun reportCollectionPlay(seasonId: Long, title: String?, index: Int) {
        val fromSpmid = presenter.getSpmid().first
        val extraMap = mutableMapOf(
            "from_spmid" to (fromSpmid ?: ""),
            "collection_play_index" to if (index > 0) index.toString() else ""
        )
        val sourceSeasonId = continuousPlayEngine?.getPlayState()?.sourceSeasonId ?: 0L
        // Collection id and title are added only when the engine has no positive source season id.
        if (sourceSeasonId <= 0L) {
            extraMap["collection_id"] = seasonId.toString()
            extraMap["collection_title"] = title ?: ""
        }
        presenter.reportEvent(reportFlag, scmid, extras = extraMap)
    }

    fun showLivePayGuide(
        guideWindow: GuideData.GuideWindow?,
        liveExt: GuideData.LiveExt?,
        timer: IVipPayGuideTimer?,
        listener: LivePayGuideView.PayBtnClickListener?,
        collectionId: Long?
    ) {
        // Shown only for live cards, and only when a guide window is given.
        if (guideWindow == null || !AutoPlayUtils.isLive(getCurrentCard()?.cardType)) return

        mainPlayView?.handleTitleVisible(View.GONE)

        // A stub with no parent has already been inflated, so the earlier bubble view is shown
        // again instead of inflating a second time.
        if (payGuideStub?.parent == null) {
            bubbleView?.visibility = View.VISIBLE
        } else {
            bubbleView = payGuideStub?.inflate()
        }
        livePayGuideView = bubbleView?.findViewById(R.id.livePayGuideView)

        // Created once and reused on later calls, so repeated guides share one callback.
        if (countDownCallback == null) {
            countDownCallback = object : LivePayGuideView.CountDownCallback {
                override fun callback() {
                    BLog.d(this@IndividuationFragment.tag, "livePayGuideView will call on play next")
                    onPlayNext()
                }

                override fun isFullScreenPlay(): Boolean {
                    return isHideTopLayer()
                }
            }
        }
        livePayGuideView?.setCountDownCallback(guideWindow.duration, countDownCallback)
        guideWindow.roomId = AutoPlayUtils.getRoomID(getCurrentCard())

        guideWindow.spmid = getReportData().spmid
        guideWindow.spmidFrom = getReportData().fromSpmid

        livePayGuideView?.setData(
            guideWindow,
            liveExt,
            timer,
            PayGuideClickListener(listener, this),
            collectionId
        )
        // Focus is taken only in full-screen play, when the top layer is hidden.
        if (isHideTopLayer()) {
            livePayGuideView?.requestFocus()
        }
    }

    override fun onHideLoading() {
        if (getIMain()?.idvNeedFocus() == true) {
            HandlerThreads.post(0) { requestFirstItemFocus(this) }
            getIMain()?.idvUpdateFocus()
        }
    }

    override fun playCardWithDelay(data: AutoPlayCard, position: Int, videoPlayRunnable: Runnable) {
        cardBinder?.refreshPlayStates(position)

        // Play states are refreshed for every card. The rest of the method applies only to cards
        // with activity info.
        if (data.activityInfo == null) return
        // The sale prompt is set up at most once. The flag is set only if the block does not
        // throw, and when the stub is missing, that only covers launching the coroutine.
        if (!isShowingPrompt) {
            runCatching {
                val inflateSaleInfo: () -> Unit = {
                    val view = getViewStub(this@IndividuationFragment)?.inflate()
                    setVipSaleInfo(this@IndividuationFragment, view?.findViewById<VipSaleInfo>(R.id.vip_sale_info))
                    getVipSaleInfo(this@IndividuationFragment)
                        ?.setClickCallback(IndividuationFragmentStopAdAction(this@IndividuationFragment))
                }
                // Before the stub is available, wait until the view lifecycle is created.
                if (vipSaleStub == null) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated { inflateSaleInfo() }
                } else {
                    inflateSaleInfo()
                }
            }.onSuccess {
                isShowingPrompt = true
            }
        }

        // Video activities keep the player and run the play runnable. Other activities show the
        // content frame and stop playback.
        val isVideo = data.activityInfo?.isVideoActivity() == true
        if (isVideo) {
            mainPlayView?.setVisible(true)
            bottomBar?.setVisible(true)
            contentFrame?.setVisible(false)
            videoPlayRunnable.run()
        } else {
            mainPlayView?.setVisible(false)
            bottomBar?.setVisible(false)
            contentFrame?.setVisible(true)
            mainPlayView?.stopPlaying()
        }

        // The track id stays empty when there is no scene card, or when the JSON fails to parse or
        // lacks the key. A parse failure does not abort the rest of the method.
        var internalTrackId = ""
        try {
            val cardJsonString = data.recommendSceneCard
            if (cardJsonString != null) {
                internalTrackId = JSON.parseObject(cardJsonString).getString("internal_track_id") ?: ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // The tag is keyed by the list size; for example, 3 gives "FgRecommendAdBg3".
        val adFragmentTag = "FgRecommendAdBg" + presenter.getListSize()
        val fragment = childFragmentManager.findFragmentByTag(adFragmentTag) as FgRecommendAdBg?
        if (fragment != null && fragment.isVisible && !fragment.isDetached && !fragment.isRemoving) {
            recommendAdBg = fragment
            fragment.resumeShow()
        } else {
            HandlerThreads.postDelayed(
                0,
                {
                    runWhenVisible(
                        this, data, internalTrackId,
                        "ott-platform.ott-recommend.tv-recommend.content.show", adFragmentTag, isVideo
                    )
                },
                if (isAdded && isVisible) 0L else 1500L
            )
        }
        EventBus.getDefault().post(SaleEvent(2))
    }

    fun showTextTip(text: String) {
        // A non-null parent means the stub has not been inflated yet. Inflating detaches it, so
        // later calls reuse titleView.
        if (viewStub?.parent != null) {
            titleView = viewStub?.inflate() as? TextView
        }
        titleView?.visibility = View.VISIBLE
        titleView?.text = text
    }
}

package com.galrator.tv.yst.ui.individuation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ContinuousPlayConfig
import app.core.PlaybackExitReason
import app.core.SaleEvent
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.individuation.PlayInteractionEvent
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.prompt.LiveRemindCaches
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.adapter.CollectionAdapter
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvCardsSource
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvShadeView
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.IndividualCardItemBinder
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import com.vallevan.lib.util.isInvisibleToUser
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog

class IndividuationFragment :
    BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner, AdapterListener,
    IIndividual, IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback, OnTripleConnectListener,
    IVideoPrimary, ILiveStatus, IScmidProvider, FirstItemAttachedListener {
    private var scmid: String? = null

    private var recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var titleView: TextView? = null
    private var categoryMeta: CategoryMeta? = null
    private var contentContainer: FrameLayout? = null
    private var shadeView: IdvShadeView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var player: ICompatiblePlayer? = null
    private var isFullScreen = false
    private var bottomBarFlag = false
    private var autoPlayHelper: AutoPlayHelper? = null
    private var isBackgroundMode = false
    private var contentFrame: FrameLayout? = null
    private var recommendAdBg: FgRecommendAdBg? = null
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var continuousPlayAdapter: CollectionAdapter? = null
    private var channelId: String? = null
    private var openLazyLoad = false

    /**
     * Used as the offset when scrolling a card into place.
     */
    private val feedCardWidth: Int = TvUtils.getDimensionPixelSize(R.dimen.px_354)

    override fun go2Top() {
        // When the scroll position already equals listSize, focus leaves the list for the tabs and
        // title.
        if (presenter.listSize == presenter.scrollPosition) {
            showTab(true, 0L)
            getIMain()?.go2Title()
        } else {
            val pos = presenter.listSize
            presenter.updateScrollPosition(pos)
            layoutManager?.scrollToPositionWithOffset(pos, feedCardWidth)
            // Posted so the focus request runs after the scroll has laid out the item.
            HandlerThreads.post(0) { requestFocusOnItem(this, pos) }
        }
        attachGuideToSelectedTab()
    }

    override fun goPlayCalled(playCard: AutoPlayCard?) {
        if (LiveRemindCaches.isPopupShown()) return
        // A null categoryMeta fails this check, so no guide is shown.
        if (categoryMeta?.tid != 38 || view.isInvisibleToUser()) return

        if (AutoPlayUtils.isLive(playCard?.cardType)) {
            if (!getBackHandler().isShowing()) getBackHandler().showLiveGuide()
        } else {
            if (!getBackHandler().isShowing()) getBackHandler().showGuide()
        }
    }

    override fun showItemAt(
        preChosenPosition: Int,
        chosePosition: Int,
        playCard: AutoPlayCard,
        autoPlayNext: Boolean,
        progress: Pair<Int, Long>?,
        cardTitle: String?
    ) {
        recommendAdBg?.pauseSale()
        EventBus.getDefault().post(SaleEvent(3))
        mainPlayView?.let {
            it.visibility = View.VISIBLE
        }
        bottomBar?.setVisible(true)
        contentFrame?.setVisible(false)

        bottomBar?.bindData(playCard, presenter, bottomBarFlag)
        playCard.setFromMainRecommend(true)
        playCard.scmid = scmid
        hideLiveGuideView()
        // A given progress resumes the card directly, whatever its type.
        if (progress != null) {
            setCardTitle(cardTitle, playCard)
            mainPlayView?.showContent(playCard, progress, autoPlayNext, contentContainer)
        } else if (isSerialOrOgvCard(playCard)) {
            playControlCardHelper.cancelEpView()
            // Replays in the outer player only for an OGV card whose position changed, unless its
            // continuous state shows a different episode than the source. A null state counts as
            // replay. Example: sourceEpId 10 and currentItemId 12 give false, so the collection
            // keeps playing.
            val rePlayInCollection =
                AutoPlayUtils.isOGV(playCard.cardType) && preChosenPosition != chosePosition && playCard.continuousPlayState?.let { state ->
                    state.sourceEpId > 0 && state.currentItemId > 0 && state.currentItemId != state.sourceEpId
                } != true
            if (continuousPlayEngine?.playCard(
                    playCard, !rePlayInCollection
                ) == true
            ) {
                // Set only when the engine accepted the card; chosen index 4 stores 5.
                continuousPlayEngine?.getPlayState()?.sourcePosition = chosePosition + 1
            }
            if (rePlayInCollection) {
                //外层重新播放
                mainPlayView?.showContent(
                    playCard,
                    true,
                    autoPlayNext,
                    contentContainer
                )
            } else {
                // No next card is looked up when the card cannot auto-play, which falls back to
                // the outer player below.
                val nextCard = continuousPlayEngine?.takeIf { canAutoPlayCard(playCard) }?.findNextCard(playCard)
                if (nextCard != null) {
                    if (AutoPlayUtils.isOGV(nextCard.cardType)) {
                        continuousPlayAdapter?.showEpInCollection(
                            nextCard,
                            playCard,
                            autoPlayNext,
                            true
                        )
                    } else {
                        continuousPlayAdapter?.showVideoInCollection(nextCard, autoPlayNext, true)
                    }
                } else {
                    mainPlayView?.showContent(playCard, true, autoPlayNext, contentContainer)
                }
            }
        } else {
            mainPlayView?.showContent(playCard, true, autoPlayNext, contentContainer)
        }
        BLog.i("IndividuationFragment", "showPlayItem position $chosePosition")
        getLiveStatusHelper().onChangePlay(playCard)
        // Per-item play states are refreshed only outside full screen.
        if (!isFullScreen) {
            cardBinder?.refreshPlayStates(chosePosition)
        }
        autoPlayHelper?.start()
        this.checkLiveCard(playCard)
    }

    override fun liveIsBlock(playCard: AutoPlayCard): Pair<Boolean, String> {
        val roomId = AutoPlayUtils.getRoomID(playCard)
        // An empty room id never blocks. The tip is the stored value for that room, or an empty
        // string when not blocked.
        val isBlock = (AutoPlayUtils.isLive(playCard.cardType) || AutoPlayUtils.isLiveAd(playCard)) &&
                roomId.isNotEmpty() &&
                getLiveStatusHelper().stopPlayMap.containsKey(roomId)
        if (isBlock) mainPlayView?.hideCover(true)
        return Pair(isBlock, if (isBlock) getLiveStatusHelper().stopPlayMap.get(roomId) else "")
    }

    override fun liveStop(tip: String, errCode: Int) {
        // Ignored unless the player reports playing; a null player also returns here.
        if (player?.isPlaying() != true) return
        val cardData = getCurrentCard()
        if (cardData?.adExt?.adSubType == "161" && !isFullScreen) {
            if (recyclerView?.visibility != View.VISIBLE) {
                releasePlayer(keepView = true)
                hideSplashFeed()
            }
        }
        if (TvUtils.getLiveFeatureEnable()) {
            player?.handleLiveEndPage(true)
        } else if (tip.isBlank()) {
            player?.showLiveMsg("")
        } else {
            player?.showLiveMsg("10000:$tip")
        }
        // Playback stops on every path that gets past the playing check.
        player?.stop()
    }

    private lateinit var playControlCardHelper: PlayControlCardViewHelper

    private var destroyed = false
    private var currentPlayPosition = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadNextEvent(event: PlayInteractionEvent?) {
        // A null event or any other scene is ignored; the forced load needs an
        // IndividuationPresenter.
        if (event?.scene == 0) {
            (presenter as? IndividuationPresenter)?.loadNextForced()
        } else if (event?.scene == 1) {
            currentPlayPosition = event.currentPlayPosition
        }
    }

    /**
     * Holds the fragment weakly so a posted runnable does not keep it alive; it does nothing once
     * the fragment is gone.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) :
        Runnable {
        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            fragmentRef.get()?.let {
                it.refreshPlayCard()
            }
        }
    }

    companion object

    /**
     * Always false once the fragment is marked destroyed.
     */
    override fun needShowTitle(): Boolean = if (destroyed) false else super<IPlayOwner>.needShowTitle()

    override fun negativeFeedback(cardId: Long?, pos: Long?, reason: Int?) {
        if (isSecondPlayMode()) return
        // In full screen with a continuous play state, reason 1 first tries the next item there;
        // on success the feed list is left untouched.
        if (isFullScreen && continuousPlayEngine?.hasPlayState() == true) {
            if (reason == 1 && canPlayNext()) {
                if (continuousPlayEngine?.switchToNextInFullScreen() == true) {
                    return
                }
            }
        }
        val iter = presenter.playList.iterator()
        while (iter.hasNext()) {
            // Only the first card with a matching cardId is removed.
            if (iter.next().cardId == cardId) {
                iter.remove()
                break
            }
        }
        adapter?.notifyDataSetChanged()
        if (isFullScreen && continuousPlayEngine?.hasPlayState() == true) {
            continuousPlayEngine?.exitToFeed(
                when (reason) {
                    2 -> PlaybackExitReason.DISLIKE_AUTHOR
                    else -> PlaybackExitReason.USER_CLICK_OTHER
                }
            )
        }
        presenter.refreshCurrentPlay()
    }

    override fun notifyControlContainerVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            getSecondaryController().retryRequestViewIfNeeded()
            playControlCardHelper.onControlShow(getCurrentCard())
        }
    }

    override fun notifyProgressChanged(progress: Int, maxProgress: Int) {
        continuousPlayEngine?.onProgressUpdate(
            progress, maxProgress, ContinuousPlayConfig.getRequestProgressPercent()
        )
        val ogvSource = continuousPlayEngine?.getCurrentSource() as? OgvCardsSource
        // A null engine or a source that is not OgvCardsSource yields a null state, which is not
        // IdleState, so listening is disabled then too.
        if (ogvSource?.getState() !is OgvCardsSource.SourceState.IdleState) {
            disableProgressListening()
        }
        val currentCard = presenter.getCurrentPlayingCard()
        if (AutoPlayUtils.isAd(currentCard?.cardType)) {
            presenter.updateItemProgress(currentCard, progress, maxProgress)
        }
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getSecondaryController().onActResult(requestCode, resultCode, data)
        // Request code 2341 refreshes data only in lazy mode; the VIP pay handler still sees every
        // result.
        if (getLazyFlag() && requestCode == 2341) {
            refreshData()
        }
        handleVipPayResult(requestCode, resultCode, data)
    }

    override fun onAddList(positionStart: Int, itemCount: Int, scroll: Boolean) {
        adapter?.notifyItemRangeInserted(positionStart, itemCount)
        // Follows new items only when the focus sits just before the inserted range, e.g.
        // scrollPosition 19 and positionStart 20 moves to 20.
        if (scroll && !isHidden && presenter.scrollPosition == positionStart - 1) {
            if (presenter.isAutoPlay) {
                presenter.playNext(true)
            }
            val new = presenter.scrollPosition + 1
            presenter.updateScrollPosition(new)
            layoutManager?.scrollToPositionWithOffset(new, feedCardWidth)
            // A null answer from isTitleFocused counts as not focused, so focus still moves.
            if (activity !is IMain || (activity as IMain).isTitleFocused() != true) {
                val v = layoutManager?.findViewByPosition(new)
                // The view may not be laid out yet right after scrolling, so the focus request is
                // posted.
                if (v != null) v.requestFocus() else HandlerThreads.post(0) { requestFocusAt(new, this) }
            }
        }
        // After destroy, the appended items go to the rapid-mode holder. The end is clamped to the
        // list size, e.g. start 10, count 5, size 13 gives subList(10, 13).
        if (destroyed) {
            val end = positionStart + itemCount
            val endIndex = if (presenter.playList.size >= end) end else presenter.playList.size
            val recommendHolder = RapidModeDataHolder.getRecommendHolder()
            recommendHolder.addData(presenter.playList.subList(positionStart, endIndex))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelId = arguments?.getString("tag_id")
        presenter.requestList2(
            arguments?.getString("feed_id"),
            arguments?.getString("spmid"),
            channelId,
            arguments?.getString("server_info"),
            getLazyFlag()
        )
        val iMain = getIMain()
        iMain?.getExternalBean()?.let {
            presenter.setExternalBean(it)
            // A null or non-"true" value (case-insensitive) leaves background mode off.
            isBackgroundMode = java.lang.Boolean.parseBoolean(it.value?.kidRegionNew)
        }
        // Must equal "true" exactly, case-sensitive.
        openLazyLoad = arguments?.getString("lazy_load") == "true"
        BLog.i(
            "IndividuationFragment",
            "onCreate openLazyLoad $openLazyLoad enableFeedOpt ${StartupOptConfig.enableFeedOpt()}"
        )
        // With lazy loading on, neither the refresh nor the state setup runs here.
        if (!openLazyLoad) {
            if (StartupOptConfig.enableFeedOpt()) {
                refreshList2()
            }
            initFragmentState()
        }
    }
}

package com.galrator.tv.yst.ui.individuation

import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.SplashConfig
import com.galrator.tv.yst.api.ad.TopLive
import com.galrator.tv.yst.api.ad.TopVideo
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.IPlayerChoiceStrategy
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.startup.ViewHolderPreloader
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvCardsSource
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.IIndividual
import java.lang.ref.WeakReference
import java.util.Random
import tv.danmaku.android.log.BLog

class IndividuationFragment :
    BaseMvpFragment<IIndividuationView, AutoPlayPresenter>(),
    IIndividuationView,
    IPlayOwner,
    AdapterListener,
    IIndividual,
    IMainPagerFragment,
    IPvTracker,
    PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener,
    IVideoPrimary,
    ILiveStatus,
    IScmidProvider,
    FirstItemAttachedListener {

    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null
    private var isFirstLoad: Boolean = false
    private var binded: Boolean = false
    private var autoPlayHelper: AutoPlayHelper? = null
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var dataLoaded: Boolean = false
    private var tabMenuAnimator: TabMenuAnimator? = null
    private var scmid: String? = null
    private var adInserted: Boolean = false
    private var handler: Handler? = null
    private var _recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var viewStub: ViewStub? = null
    private var contentContainer: FrameLayout? = null
    private var _layoutManager: LinearLayoutManager? = null
    private var _adapter: MultiTypeAdapter? = null
    private var player: ICompatiblePlayer? = null
    private var isOldStyle: Boolean = false
    private var loadingView: LoadingImageView? = null
    private var focusView: View? = null
    private var feedPreloaded: Boolean = false
    private val feedCardWidth = TvUtils.getDimensionPixelSize(R.dimen.px_354)
    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Created once on first use and then reused, so removeCallbacks in onStop cancels the same
     * instance that any earlier post used.
     */
    private val removalRunnable: Runnable by lazy { WeakFragmentRunnable(WeakReference(this)) }
    private var destroyed: Boolean = false
    /**
     * -1 means there is no play position for onResume to restore.
     */
    private var currentPlayPosition: Int = -1
    private lateinit var exposeHelper: RecyclerViewItemExposeHelper
    private lateinit var playControlCardHelper: PlayControlCardViewHelper

    override fun onPlaceholderPlayerRelease(player: ICompatiblePlayer?) {
        mainPlayView?.enableListenProgress(false)
        if (getIMain()?.getInsertAd() != null) {
            getIMain()?.removeAd()
        }
        // When the first card is an ad, its splash request and track ids are cleared once the
        // placeholder player is released.
        val card = getPresenter().getPlayList().firstOrNull()
        if (AutoPlayUtils.isAd(card?.cardType) && card != null) {
            val adExt = card.adExt
            if (adExt != null) {
                adExt.splashRequestId = ""
                adExt.splashTrackId = ""
            }
        }
    }

    override fun onPlayNext() {
        BLog.i(INDIVIDUATION, "onPlayNext play")
        // The secondary controller gets the first say. When it consumes the event, neither the
        // engine nor the presenter advances.
        if (secondaryController.onContinuousPlay(null)) {
            return
        }
        val helper = continuousPlayEngine
        // handleBack is only called when canPlayNext() is true. A null engine counts as false and
        // falls through to the normal next-item flow.
        val canPlayNext = canPlayNext() && helper?.handleBack() == true
        if (canPlayNext) {
            disableProgressListening()
            return
        }
        // Marks the coming start as a first load, which onResolveError checks before skipping to
        // the next item.
        isFirstLoad = true
        if (getPresenter().isAutoNext()) {
            getPresenter().moveToNext(true)
            if (!isOldStyle && getPresenter().isAutoPlay()) {
                val position = getPresenter().getCurrentPosition()
                fixFocus()
                _layoutManager?.scrollToPositionWithOffset(position, feedCardWidth)
                _layoutManager?.findViewByPosition(position)?.requestFocus()
                getPresenter().updateScrollPosition(position)
                getPresenter().startPlay(true)
            }
        } else {
            getPresenter().prepareItem()
        }
        getPresenter().reportPlay(isOldStyle, scmid)
    }

    override fun onResetList() {
        // A fresh random id for each list reset. It is passed to the exposure and play reports.
        scmid = Random().nextLong().toString()
        // Clears recorded exposures so items of the new list are reported again by triggerExposure
        // below.
        exposeHelper.clean()
        if (view?.hasFocus() == true) {
            setListFocusable(true)
            // Focusing the current item runs as a later message, after this method has notified
            // the adapter.
            HandlerThreads.post(0) { focusCurrentItem(this) }
        }
        _adapter?.notifyDataSetChanged()
        // 0 is View.VISIBLE.
        mainPlayView?.visibility = 0
        if (!isOldStyle) {
            contentContainer?.visibility = 0
            loadingView?.setRefreshComplete()
            delayHideTopLayer()
        }
        if (destroyed) {
            RapidModeDataHolder.recommendHolder.setData(getPresenter().getPlayList())
        }
        triggerExposure()
        // One flag drives both seeking and key-based video switching, so the two stay in step.
        mainPlayView?.supportInlineAd(false) { enable ->
            (player as? IPlayerChoiceStrategy)?.enableSeek(enable)
            keyEventDelegate.enableSwitchVideo = enable
        }
    }

    override fun onResolveError() {
        // Skips ahead only outside second play mode and only after isFirstLoad was set by
        // onPlayNext or onSplashEnter. Otherwise the error is ignored here.
        if (!secondaryController.isSecondPlayMode() && isFirstLoad) {
            val index = getPresenter().getCurrentPlayCard()
            BLog.i(INDIVIDUATION, "onResolveError $index")
            onPlayNext()
        }
    }

    override fun onResume() {
        // Runs at most once per fragment, before super.onResume, and only while no data has loaded
        // yet.
        if (!dataLoaded && StartupOptConfig.enableFeedOpt() && !feedPreloaded) {
            ViewHolderPreloader.preloadByViewType(_recyclerView, 0, 5)
            feedPreloaded = true
        }
        super.onResume()
        getPresenter().onViewResume()
        delayHideTopLayer()
        if (userVisibleHint) {
            registerVoiceListeners()
            val position = currentPlayPosition
            // -1 means there is no saved position. Otherwise the list scrolls back to it and focus
            // is restored on a later message.
            if (position != -1) {
                _layoutManager?.scrollToPositionWithOffset(position, feedCardWidth)
                handler?.post { restoreSavedFocus(this) }
            }
        }
    }

    override fun onSplashEnter() {
        val mainActivity = getIMain() ?: return
        val isCurrentPage = mainActivity.getCurrentFragment() == this
        BLog.i(INDIVIDUATION, "onSplashEnter isCurrentPage: $isCurrentPage")
        if (isCurrentPage) {
            delayHideTopLayer()
            getPresenter().reportExposure(_recyclerView, scmid, isOldStyle)
        }
        val ad = mainActivity.getInsertAd()
        BLog.i(INDIVIDUATION, "onSplashEnter adItem: $ad")
        if (ad != null && IndividualHelper.isPrimary(getPresenter().getFeedId()) && !destroyed) {
            autoPlayHelper?.dismissAutoPlay()
            // Inserting at 0 shifts the former first card to position 1. That card is then
            // notified with payload false.
            getPresenter().addItem(0, ad)
            _adapter?.notifyItemInserted(0)
            _recyclerView?.scrollToPosition(0)
            _adapter?.notifyItemChanged(1, false)
            if (destroyed) {
                RapidModeDataHolder.recommendHolder.addData(0, ad)
            }
            if (isCurrentPage) {
                val adPlayer = mainActivity.getAdPlayer()
                val subTypeStr = ad.adExt?.adSubType
                // Either of these two subtypes takes the inline branch even when the ad player is
                // not playing.
                val isSubtypeValid = subTypeStr == "161" || subTypeStr == "162"
                val isPlaying = adPlayer?.isPlaying() == true

                // When the ad player is not playing and neither subtype matches, the ad stays in
                // the list but normal playback starts through onPlayNext.
                if (isPlaying || isSubtypeValid) {
                    if (isSubtypeValid) {
                        mainPlayView?.updateAdView(ad, contentContainer)
                        val config = mainActivity.getSplashInlineConfig()
                        when (config) {
                            is TopLive -> showTopLiveExit(ad, config)
                            is TopVideo -> showTopVideoExit(ad, config)
                        }
                        bottomBar?.bindAdCard(ad, onAnimStartCallback = {
                            applyPlayState(true)
                            runPendingUpdate()
                        }, onAnimFinishCallback = {
                            handler?.postDelayed({ refreshPlayCard() }, 500L)
                        })
                        getPresenter().prepareItem()
                        bottomBar?.applyTopLive(ad)
                    } else {
                        // The splash ad player becomes this page's player, so later
                        // splashSwitchInline and enableSeek calls reach it.
                        player = adPlayer
                        mainPlayView?.setPlaceholderPlayer(adPlayer, PlayDataFitHandler.fitIdv(ad, isAutoPlayBlocked()))
                        (player as? IPlayerChoiceStrategy)?.splashSwitchInline()
                        mainPlayView?.enableListenProgress(true)
                        mainPlayView?.updateAdView(ad, contentContainer)
                        adPlayer?.showAdQr(ad.adExt)

                        val config = mainActivity.getSplashInlineConfig()
                        // The countdown result decides how the card is bound. With a countdown, it
                        // also gets the animation-start callback. Without one, it is bound only
                        // under ad style V160 or V186, and otherwise not at all.
                        if (showSplashCountdown(ad, config as? SplashConfig)) {
                            bottomBar?.bindAdCard(ad, onAnimStartCallback = {
                                applyPlayState(true)
                                runPendingUpdate()
                            })
                        } else if (adStyleV160() || adStyleV186()) {
                            bottomBar?.bindAdCard(ad)
                        }
                    }
                    adInserted = true
                } else {
                    onPlayNext()
                }
            }
        } else if (isCurrentPage) {
            BLog.i(INDIVIDUATION, "onSplashEnter prepareItem")
            isFirstLoad = true
            getPresenter().prepareItem()
            adInserted = false
        }
        hideLoading()
    }

    override fun onStop() {
        tabMenuAnimator?.endAnimation()
        super.onStop()
        // Cancels a pending hide of the top layer so it does not run after stop.
        handler?.removeCallbacks(removalRunnable)
        backHandler.release()
        getIMain()?.setReselectWhenLayout(true)
        if (isOldStyle) {
            // Only the old style remembers the focused view at stop.
            focusView = activity?.currentFocus
        }
    }

    override fun onVideoPrepared(firstFrame: Boolean) {
        getPresenter().onVideoPrepared(isOldStyle, isFirstLoad, secondaryController.isSecondPlayMode())
        secondaryController.onVideoStart(player)
        playControlCardHelper.onPlayStart(getCurrentCard())
        if (getPresenter().isPlaying()) {
            mainPlayView?.enableListenProgress(true)
            getPresenter().onPlayStarted()
            val adType = getCurrentCard()?.adExt?.adSubType
            // Same subtype check as in onSplashEnter.
            if (adType == "161" || adType == "162") {
                (player as? IPlayerChoiceStrategy)?.splashSwitchInline()
            }
        }
        val card = getPresenter().getCurrentPlayCard()
        if (card != null) {
            if (isPlayControlEnabled() && AutoPlayUtils.isSerial(card.cardType) && PlayControl186Config.isExpGroup2(card)) {
                if (card.continuousPlayState != null) {
                    playControlCardHelper.onControlShow(card)
                }
            }
            getPresenter().onCardPrepared(card)
            val engine = continuousPlayEngine
            engine?.bindCard(card)
            val source = engine?.getCurrentSource()
            val ogvCardsSource = source as? OgvCardsSource
            val isAutoPlay = engine?.isEnabled() == true
            // Progress listening needs an enabled engine, a serial or OGV card and an OGV source
            // in idle state. A source that is not an OgvCardsSource never qualifies.
            if (isAutoPlay && isSerialOrOgvCard(card) && ogvCardsSource?.getState() is OgvCardsSource.SourceState.IdleState) {
                enableProgressListening()
            }
        }
    }

    /**
     * Holds the fragment only weakly, so a pending post of this runnable does not keep a stopped
     * fragment alive. If the fragment has been collected, run does nothing.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {
        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            fragmentRef.get()?.hideTopLayer()
        }
    }

    companion object {
        private const val INDIVIDUATION = "IndividuationFragment"
    }
}

package com.galrator.tv.yst.ui.individuation

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ContinuousPlaySwitch
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvShadeView
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.IndividualCardItemBinder
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IIndividual
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView,
    IPlayOwner, AdapterListener, IIndividual, IMainPagerFragment, IPvTracker,
    PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener, IVideoPrimary, ILiveStatus, IScmidProvider, FirstItemAttachedListener {

    private var autoPlayHelper: AutoPlayHelper? = null
    private var hasData = false
    private var tabMenuAnimator: TabMenuAnimator? = null
    private var regionName: String? = null
    private var handler: Handler? = null
    private var recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var viewStub: ViewStub? = null

    private var categoryMeta: CategoryMeta? = null

    private var contentContainer: FrameLayout? = null

    private var emptyView: View? = null

    private var shadeView: IdvShadeView? = null

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var player: ICompatiblePlayer? = null
    private var beginnerGuideManager: BeginnerGuideManager? = null
    private var isFirstItemAttached = false
    private var loadingView: LoadingImageView? = null
    private var splashTip: SplashFeedTip? = null
    private var payGuideStub: ViewStub? = null
    private var bubbleStub: ViewStub? = null

    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)

    private val vipInfoCallback: (TvVipInfo) -> Unit
    private val liveStatusHelperLazy: Lazy<LiveStatusHelper>
    private val activityLifecycleCallbacks: ExposeListener
    private val configUpdateObserver: ConfigUpdateObserver

    private var needOptimizePerformance = false

    private var currentPlayPosition = -1

    private lateinit var exposeHelper: RecyclerViewItemExposeHelper

    // Watch right of the episode currently playing, taken from the matching OGV card first.
    private fun getWatchRight(card: AutoPlayCard, state: ContinuousPlayState): String {
        // Prefer the OGV card whose first cid is the current item; otherwise search the card's own
        // cid list. With no match, or no watch right on the match, the result is an empty string.
        val ogvCard = card.ogvCardsMutable?.firstOrNull {
            it.autoPlay?.cidList?.firstOrNull()?.videoId == state.currentItemId
        }
        val cid = ogvCard?.autoPlay?.cidList?.firstOrNull()
            ?: card.autoPlay?.cidList?.firstOrNull { it.videoId == state.currentItemId }
        return cid?.watchRight?.toString() ?: ""
    }

    private fun stopOrPausePlayback(isRequestFromPrivacyActivity: Boolean) {
        // In performance mode this returns at once, so neither the player nor auto play is paused
        // or stopped.
        if (needOptimizePerformance) {
            return
        }
        val p = player
        // Only a player in state 4 is paused and can resume. With no player or any other state,
        // the main play view is stopped instead.
        if (p != null && p.playerState == 4) {
            p.pause()
        } else {
            mainPlayView?.stopPlaying(true, isRequestFromPrivacyActivity)
        }
        // Auto play is paused on both paths, whether playback was paused or stopped.
        autoPlayHelper?.pauseAutoPlay()
    }

    private fun initFragmentState() {
        regionName = arguments?.getString("region_name")
        val bundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        categoryMeta = bundle?.getParcelable<CategoryMeta>("region_data")
        // This replaces the delegate built at field initialisation. Only this new instance gets
        // the triple connect listener.
        keyEventDelegate = PlayerKeyEventDelegate.create(this)
        keyEventDelegate.setTripleConnectListener(this)
        getLiveStatusHelper().bind(this)
        handler = Handler(Looper.getMainLooper())
        needOptimizePerformance = IRcmdGlobalFacade.get().needOptimizePerformance()
        // EventBus is used only in performance mode. The isRegistered check stops a second
        // register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this) && needOptimizePerformance) {
            EventBus.getDefault().register(this)
        }
        val guideManager = BeginnerGuideManager()
        guideManager.setCategoryMeta(categoryMeta)
        guideManager.setMain(getIMain())
        guideManager.setBeginnerGuide()
        beginnerGuideManager = guideManager
        // If the fragment has no activity yet, the lifecycle callbacks are never registered.
        activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private fun onCardExposed(position: Int, isAdded: Boolean) {
        if (isAdded) {
            // Saving the guide date and sending the report run on the IO dispatcher. The play
            // state below is refreshed on every call, whether the card was added or removed.
            lifecycleScope.launch(Dispatchers.IO) {
                beginnerGuideManager?.putFullscreenGuideDate()
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-recommend.recommend-card-ok-guide.0.show"
                )
            }
        }
        refreshPlayState(position, isAdded)
    }

    private fun doOnViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.rv_list)

        if (isNarrowMode() || isCompactMode()) {
            val lp = recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_44)
            recyclerView?.layoutParams = lp
        }

        mainPlayView = view.findViewById<MainPlayView>(R.id.play_view)?.apply {
            fromMainRecommend = true
        }

        bottomBar = view.findViewById(R.id.tab_br)

        viewStub = view.findViewById(R.id.count_down_stub)

        contentContainer = view.findViewById(R.id.fl_content)

        emptyView = view.findViewById(R.id.v_place_holder)

        shadeView = view.findViewById(R.id.v_shade)

        splashTip = view.findViewById(R.id.splash_ad_tip)

        // When the fragment is not yet visible, binding the ad container waits until the view
        // lifecycle is created. Any failure here is swallowed so the rest of the view setup still
        // runs.
        try {
            val bindAdContainer = {
                setSubContainer(view.findViewById<FrameLayout>(R.id.fl_ad))
            }
            if (isVisible) {
                bindAdContainer()
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    bindAdContainer()
                }
            }
        } catch (ignored: Throwable) {
        }

        payGuideStub = view.findViewById(R.id.sale_info_stub)

        mainPlayView?.playOwner = WeakReference<IPlayOwner>(this)
        mainPlayView?.hostFragment = this

        bubbleStub = view.findViewById(R.id.vsLivePayGuideIndividual)
        BLog.i("IndividuationFragment", "onViewCreated mVsLivePayGuide: $bubbleStub")

        val spmid = presenter.spmid
        mainPlayView?.spmid = spmid.first
        mainPlayView?.fromSpmid = spmid.first

        bottomBar?.setPageInfo(spmid.first, spmid.second, IndividualHelper.isPrimary(presenter.feedId))

        layoutManager = IndividualLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        adapter = TVMultiTypeAdapter(WeakReference<AdapterListener>(this))
        cardBinder = IndividualCardItemBinder(
            presenter.listSize,
            WeakReference<AdapterListener>(this),
            listOf(17),
            true,
            if (!needOptimizePerformance && !beginnerGuideManager?.guideFullscreen().orFalse()) "" else res2String(R.string.yst_ui_press_ok_to_watch),
            isCompact = isNarrowMode() || isCompactMode()
        )
        adapter?.register(ICardInfo::class.java, cardBinder!!)
        // The adapter gets the presenter's playList reference. In performance mode the same
        // reference is also handed to the rapid mode holder.
        adapter?.items = presenter.playList
        if (needOptimizePerformance) {
            RapidModeDataHolder.recommendHolder.setData(presenter.playList)
        }
        recyclerView?.apply {
            adapter = this@IndividuationFragment.adapter
            // The list is left out of the parent's saved-state save and restore, so its state is
            // not brought back from a saved instance.
            isSaveFromParentEnabled = false
            addItemDecoration(IndividualItemDecoration())
        }

        // With the startup feed option on, only the loading state is shown here. Otherwise the
        // list loads at once.
        if (!hasData) {
            if (StartupOptConfig.enableFeedOpt()) {
                loadingView?.setRefreshing()
            } else {
                BLog.i("IndividuationFragment", "onViewCreated startLoadData")
                refreshList2()
            }
        }
        tabMenuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        SetupTimeManager.trace("IndividuationFragment onViewCreated:end")

        exposeHelper.keyGetter = object : IExposeKeyGetter {
            override fun getKey(index: Int): String {
                // Cards are keyed by cardId. Other items, or cards without an id, fall back to
                // their index.
                return (adapter?.items?.getOrNull(index) as? AutoPlayCard)?.cardId?.toString() ?: index.toString()
            }
        }
        exposeHelper.setRecyclerItemExposeListener(recyclerView) { position ->
            notifyItemVisible(position)
        }
        triggerExposure()
        // Auto play is only set up for the primary feed, and only when AutoPlayHelper reports it
        // enabled.
        if (IndividualHelper.isPrimary(presenter.feedId) && AutoPlayHelper.isEnabled()) {
            autoPlayHelper = AutoPlayHelper()
            autoPlayHelper?.bind(this, mainPlayView, cardBinder)
        }
        BLConfigManager.addUpdateObserver(configUpdateObserver)
        // The starting value comes from the current VIP status, read before the VIP listener is
        // added.
        autoPlayEnabled = isVipAllowed()
        AccountHelper.addTvVipInfoListener(vipInfoCallback)

        // Narrow mode always turns on continuous play, even when the switch is off.
        if (isNarrowMode() || ContinuousPlaySwitch.isEnabled()) {
            initContinuousPlay()
        }
    }

    companion object {
        private fun focusCurrentItem(fragment: IndividuationFragment) {
            // If the view at position listSize is not laid out, nothing gets focus, but the list
            // is still made unfocusable.
            fragment.layoutManager?.findViewByPosition(fragment.presenter.listSize)?.requestFocus()
            fragment.setListFocusable(false)
        }

        private fun restoreSavedFocus(fragment: IndividuationFragment) {
            val targetView: View? = fragment.layoutManager?.findViewByPosition(fragment.currentPlayPosition)
            targetView?.requestFocus()
            // The position is cleared even when no view was found, so a saved position is tried
            // only once. A value of -1 means none is saved.
            fragment.currentPlayPosition = -1
        }
    }

    /**
     * The fragment is held only weakly, so a pending post does not keep it alive. Once it is
     * collected, run does nothing.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {
        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            val fragment: IndividuationFragment? = fragmentRef.get()
            if (fragment != null) {
                fragment.refreshPlayCard()
            }
        }
    }

    private var autoPlayEnabled: Boolean = false

}

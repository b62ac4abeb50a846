/*
 * A TV child-mode feed page: a vertical list of video cards sits beside a single play view, and
 * the D-pad, voice commands and presenter callbacks decide which card plays. Key handling asks the
 * presenter to move the play position, then flags the move so that playback starts only when the
 * key is released. Presenter callbacks such as onAddList, onResetList, onEmptyList, onErrorList
 * and showPlayItem become adapter notifications, focus moves and loading states. When the
 * "lazy_load" argument is "true", the real layout, views and data load are deferred from
 * onCreate/onViewCreated to onLazyLoad. Item exposure is reported through
 * RecyclerViewItemExposeHelper under an scmid that is regenerated on every list reset.
 */
package com.galrator.tv.yst.ui.individuation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.Dimens
import app.core.Ids
import app.core.Layouts

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.support.thirdparty.SwitchListener
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.IChildPageListener
import com.galrator.tv.yst.ui.main.content.feed.ChildFeedContract
import com.galrator.tv.yst.ui.main.content.feed.ChildFeedHelper
import com.galrator.tv.yst.ui.main.content.feed.ChildFeedItemBinder
import com.galrator.tv.yst.ui.main.content.feed.ChildFeedPresenter
import com.galrator.tv.yst.ui.main.content.feed.ChildVideoJumpHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.IChildMain
import com.vallevan.lib.ICommonFragment
import com.vallevan.lib.IMain
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.setVisible

import java.lang.ref.WeakReference
import java.util.Random

import tv.danmaku.android.log.BLog

/**
 * MVP view for ChildFeedPresenter and also the play owner, adapter listener and key-event callback
 * for the embedded MainPlayView, so the player calls back into this fragment for report data,
 * preload items and key switches.
 */
class ChildFeedFragment : BaseMvpFragment<ChildFeedContract.View, ChildFeedContract.Presenter>(), ChildFeedContract.View, IPlayOwner, AdapterListener, IChildPageListener, IPvTracker, IScmidProvider , ICommonFragment, PlayerKeyEventDelegate.Callback{
    private var recyclerView: RecyclerView? = null
    private var videoContainer: View? = null
    private var playView: MainPlayView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var itemBinder:ChildFeedItemBinder?=null
    private var player: ICompatiblePlayer? = null
    private var loadingView: LoadingImageView? = null
    /**
     * True from a handled up/down key press until the next key release; scrollFocusCard reads it
     * to jump with scrollBy during key presses and to animate with smoothScrollBy otherwise.
     */
    private var scrolling = false
    /**
     * Set true by an up-key press away from position 0 and false by one at position 0; the down
     * key never changes it, and an up-key release is consumed only while it is true.
     */
    private var scrollDownPending = false
    /**
     * Set true at each point where the fragment starts playback without a click (auto next, splash
     * entry, becoming visible, resuming a pending play), and settable by setSourceAutoPlay.
     */
    private var sourceAutoPlay = false
    /**
     * Raised when a key press made the presenter change the play item, and consumed by the
     * matching key release, so a held key starts playback only once, after the release.
     */
    private var delayPlayPending = false
    /**
     * Chosen in onCreate from the "lazy_load" argument, which must equal the string "true"; it
     * decides whether views are built in onViewCreated or in onLazyLoad.
     */
    private var lazyLoad = false
    private var regionName: String? = null
    private var regionId: String? = null
    private var handler: Handler? = null
    /**
     * Set by pausePagePlay and cleared by resumePagePlay, so a resume only restarts playback that
     * this page itself paused.
     */
    private var pagePaused = false
    /**
     * Random number string regenerated by each onResetList; it is null before the first reset, and
     * getScmid then returns an empty string.
     */
    private var scmid: String? = null
    /**
     * Offset used with scrollToPositionWithOffset so that the row scrolled to sits this far below
     * the list's top edge instead of flush with it.
     */
    private val itemOffset = TvUtils.getDimensionPixelSize(Dimens.px_354)
    /**
     * Evaluated once, on first read in onCreate through isLazyLoadFlagSet; it is true only if the
     * declared field exists and holds 1, and any reflection exception, such as the field not
     * existing, gives false.
     */
    private val lazyFlag by lazy {
        try {
            val field = ChildFeedFragment::class.java.getDeclaredField("FLAG_LAZY_VIEW_BINDING")
            field.isAccessible = true
            field.get(this) == 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Read once per instance. When true, pause and resume are skipped, voice and key switches do
     * nothing, key moves never arm delayed play, and onFocusChange drives the play view directly
     * from the focused card.
     */
    private val optimizePerformance = IRcmdGlobalFacade.get().needOptimizePerformance()

    /**
     * Turns a full-screen request into a jump to the video page for the presenter's current scroll
     * item, carrying the player's progress, or 0 when no player has been attached yet.
     */
    private val fullScreenListener = object : PlayControlListener {
        override fun onFullScreen(isFullScreen: Boolean) {
            if (isFullScreen) {
                ChildVideoJumpHelper.jumpVideo(
                    player?.getProgress() ?: 0,
                    presenter.getScrollItem(),
                    presenter.getSpmid().first,
                    context,
                    entryScene = 2
                )
            }
        }

        // The fragment never reports itself as being in full-screen mode; full screen is handled
        // only by jumping away in onFullScreen.
        override fun isFullScreenMode(): Boolean {
            return false
        }
    }

    /**
     * Voice next and previous commands move the presenter's play item, but only outside the
     * performance-optimized mode.
     */
    private val switchListener = object : SwitchListener {
        override fun playNext() {
            if (!optimizePerformance)
                presenter.prepareNextItem(true)
        }

        override fun playPrev() {
            if (!optimizePerformance)
                presenter.preparePreItem(true)
        }
    }

    /**
     * Tracks which list positions have already been reported as shown; onResetList cleans it so
     * that rows report again under the new scmid.
     */
    private val exposeHelper: RecyclerViewItemExposeHelper = RecyclerViewItemExposeHelper()

    /**
     * Returns true to consume the key. Up and down presses act only when focus is on a direct
     * child of the list, and they always consume the press; other keys, including DPAD_CENTER,
     * fall through to false so that click handling still sees them.
     */
    private fun handleKeyAction(
        action: Int,
        keyCode: Int,
        focusedView: View?,
        params: BusinessPerfParams,
    ): Boolean {
        when (action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                // At the top row (scroll position 0) an up press is swallowed with no scroll and
                // leaves nothing pending for the release.
                KeyEvent.KEYCODE_DPAD_UP -> if (isItemFocused(focusedView)) {
                    if (presenter.getScrollPosition() == 0) {
                        scrollDownPending = false
                        return true
                    }
                    scrollDownPending = true
                    // A true result from reduceSpeed swallows the key without moving; the window
                    // is getKeySpeedDelay(), which is 150 ms normally and 300 ms when
                    // TopSpeedHelper reports top speed.
                    if (KeyReduceHelper.reduceSpeed(getKeySpeedDelay())) return true
                    // Delayed play is armed only when the presenter reports that the play item
                    // changed, so a press that moves nothing starts nothing on release.
                    if (presenter.scrollPlayItem(false, params) && !optimizePerformance) {
                        delayPlayPending = true
                    }
                    scrolling = true
                    return true
                }

                // Unlike the up key, the down key has no bottom-edge check before scrolling; the
                // last row is detected only afterwards, for the shake.
                KeyEvent.KEYCODE_DPAD_DOWN -> if (isItemFocused(focusedView)) {
                    if (KeyReduceHelper.reduceSpeed(
                            getKeySpeedDelay()
                        )
                    ) {
                        return true
                    }
                    if (presenter.scrollPlayItem(true, params) && !optimizePerformance) {
                        delayPlayPending = true
                    }
                    scrolling = true
                    // Shakes the focused view when it is the last adapter row, for example
                    // position 9 in a list of 10 items, as feedback that the list cannot go
                    // further down.
                    if (focusedView != null) {
                        val position = recyclerView?.findContainingViewHolder(focusedView)?.bindingAdapterPosition
                        val count = (recyclerView?.adapter?.itemCount ?: 0) - 1
                        if (position != null && count == position) {
                            ViewShakable.get().shake(focusedView, true)
                        }
                    }
                    return true
                }

                // Shakes the view without consuming the press, so the method still returns false
                // and the center key reaches the item's click handling.
                KeyEvent.KEYCODE_DPAD_CENTER -> ViewShakable.get().shake(focusedView, false)
            }
            // Any key release clears scrolling, but only up or down releases can start delayed
            // playback.
            KeyEvent.ACTION_UP -> {
                scrolling = false
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (delayPlayPending) {
                            delayPlayPending = false
                            // Plays on release if the presenter does not delay play, or if it does
                            // and the hosting IMain activity also reports delay play; when the
                            // presenter delays and the activity does not, nothing starts.
                            if (presenter.isDelayPlay() && (activity as? IMain)?.isIndividuationDelayPlay() == true) {
                                manualPlayCurrent()
                            } else if (!presenter.isDelayPlay()) {
                                manualPlayCurrent()
                            }
                        }
                    // Consumes the up release only while scrollDownPending is set, so an up press
                    // at the top row leaves its release unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && scrollDownPending) return true
                }
            }
        }
        return false
    }

    /**
     * On the lazy path the layout is inflated into the empty FrameLayout root with attachToRoot
     * true, so that initViews can then find its views by id; nothing happens if the fragment has
     * no context or the root is not a ViewGroup.
     */
    private fun inflateLayout(fragmentView: View) {
        val context = context ?: return
        if (fragmentView is ViewGroup) {
            val view = LayoutInflater.from(context).inflate(
                Layouts.tab_fragment_child_feed,
                fragmentView,
                true)
        }
    }

    /**
     * Does nothing in optimized mode; a player in state 4 is paused, and any other state,
     * including no player, makes the play view stop playing with the given manual flag.
     */
    private fun pausePlayer(manual: Boolean) {
        if (optimizePerformance) {
            return
        }
        if (player?.getPlayerState() != 4) {
            playView?.stopPlaying(true, manual)
        } else {
            player?.pause()
        }
    }

    /**
     * Titles come from the card's kidExt; the subtitle text is still set, but its view is always
     * hidden.
     */
    private fun updateTitles(card: AutoPlayCard) {
        titleView?.text = card.kidExt?.title
        subtitleView?.text = card.kidExt?.subTitle
        subtitleView?.visibility = View.GONE
    }

    /**
     * Clears each listener only while the manager still holds this fragment's own instance, so
     * that a listener another page has registered since then is left in place.
     */
    private fun unregisterListeners() {
        with(SelsarixVoiceControlManager) {
            if (fullScreenListener == this@ChildFeedFragment.fullScreenListener) {
                fullScreenListener = null
            }
            if (switchListener == this@ChildFeedFragment.switchListener) {
                switchListener = null
            }
        }
    }

    /**
     * The card comes from the view's Ids.item_data tag; nothing is reported until
     * SetupTimeManager.setupOver, and the pending report always precedes the item report.
     */
    private fun reportItemShow(position: Int, view: View?) {
        val card = view?.getTag(Ids.item_data) as? AutoPlayCard
        if (card != null && SetupTimeManager.setupOver) {
            presenter.pendingShowReport(scmid)
            presenter.itemShowReport(scmid, card, position)
        }
    }

    /**
     * False when the list is missing, not VISIBLE, or has no child views; the empty and error
     * states use it so that they never replace a list that is already showing.
     */
    private fun hasVisibleChildren(): Boolean {
        return recyclerView?.let {
            it.visibility == View.VISIBLE && it.childCount > 0
        }
            ?: false
    }

    /**
     * Overwrites whatever listeners the voice control manager held, so the most recently resumed
     * or shown page receives the commands.
     */
    private fun registerListeners() {
        with(SelsarixVoiceControlManager) {
            fullScreenListener = this@ChildFeedFragment.fullScreenListener
            switchListener = this@ChildFeedFragment.switchListener
        }
    }

    /**
     * Shows the loading spinner before asking the presenter for the list; results come back
     * through onResetList, onAddList, onEmptyList or onErrorList.
     */
    private fun loadData() {
        loadingView?.setRefreshing()
        presenter.loadList()
    }

    /**
     * Besides reading arguments, this creates the main-thread handler, so triggerExposure and
     * onDestroy's callback cleanup do nothing until this has run (in onCreate, or in onLazyLoad on
     * the lazy path).
     */
    private fun readArguments() {
        regionName = arguments?.getString("region_name")
        regionId = arguments?.getString("region_id")
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Binds views and the adapter, then either starts the load or shows the spinner, and finally
     * installs exposure reporting; it needs the child-feed layout to already be inside rootView.
     */
    private fun initViews(rootView: View) {
        recyclerView = rootView.findViewById(Ids.rv_list)
        videoContainer = rootView.findViewById(Ids.ll_video)
        playView = rootView.findViewById(Ids.play_view)
        titleView = rootView.findViewById(Ids.tv_title)
        subtitleView = rootView.findViewById(Ids.tv_subtitle)
        // The play view is widened to the sum of the px_1000 and px_314 dimensions, whatever width
        // the layout gave it.
        playView?.layoutParams?.width =
            TvUtils.getDimensionPixelSize(Dimens.px_1000) + TvUtils.getDimensionPixelSize(Dimens.px_314)
        playView?.isFromMainRecommend = true
        // The play owner is held through a WeakReference, so the play view does not keep this
        // fragment alive.
        playView?.setPlayOwner(WeakReference(this))
        playView?.setHostFragment(this)
        val spmidPair = presenter.getSpmid()
        playView?.spmid = spmidPair.first
        playView?.fromSpmid = spmidPair.first
        layoutManager = object : LinearLayoutManager(context) {}
        recyclerView?.layoutManager = layoutManager
        adapter = MultiTypeAdapter()
        itemBinder = ChildFeedItemBinder(this)
        adapter?.register(AutoPlayCard::class.java, itemBinder as ChildFeedItemBinder)
        // The adapter's items come from presenter.getPlayList(); later changes reach the screen
        // only through the notify calls in onAddList and onResetList.
        adapter?.items =presenter.getPlayList()
        recyclerView?.run {
            this.adapter = this@ChildFeedFragment.adapter
            // Stops the parent from saving and restoring the RecyclerView's state as part of its
            // view hierarchy.
            isSaveFromParentEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        // With feed optimization on, onCreate has already called loadData, so only the spinner is
        // shown here; the lazy path loads later in onLazyLoad.
        if (!lazyLoad) {
            if (!StartupOptConfig.enableFeedOpt()){
                BLog.i("ChildFeedFragment", "onViewCreated startLoadData")
                loadData()
            }else{
                loadingView?.setRefreshing()
            }
        }
        SetupTimeManager.trace("IndividuationFragment onViewCreated:end")
        // Exposure keys are the card id, or the position as a string when the row has no card or
        // card id; for example, position 3 without a card gives "3".
        exposeHelper.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(position: Int): String {
                val card= adapter?.items?.getOrNull(position) as? AutoPlayCard
                return card?.cardId?.toString() ?: position.toString()
            }
        })
        // Each newly exposed position is reported with its view holder's item view, which is null
        // if that row is not laid out.
        exposeHelper.setRecyclerItemExposeListener(recyclerView) {
            reportItemShow(it, recyclerView?.findViewHolderForAdapterPosition(it)?.itemView)
        }
        triggerExposure()
    }

    /**
     * The perf node is started before any check but ended only on the focused path. While the
     * long-play widget is showing, any non-power/volume key press is swallowed and any other
     * action with such a key hides the widget and is consumed; otherwise the long-play timer is
     * reset before key routing.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focusedView: View?): Boolean {
        val params = BusinessPerfParams().also { it.keyEventNode.start() }
        event ?: return false
        val keyCode = event.keyCode
        val action = event.action
        if (action == KeyEvent.ACTION_DOWN && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            return true
        }
        if (player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            player?.hideLongTimePlayWidget(event)
            return true
        }
        player?.resetLongPlayTime()
        // Keys are routed only while this fragment's view tree holds focus; otherwise they are
        // left for other handlers.
        if (view?.hasFocus() == true) {
            val result = handleKeyAction(action, keyCode, focusedView, params)
            params.keyEventNode.end()
            return result
        }
        return false
    }

    /**
     * The current scroll row's view, or null when the list shows nothing or that row is not laid
     * out.
     */
    override fun getDefaultView(): View? {
        return if (hasVisibleChildren()) layoutManager?.findViewByPosition(presenter.getScrollPosition()) else null
    }

    /**
     * The location value is 1-based, so region position 2 is sent as 3; it is omitted when the
     * parent is not an IChildMain or reports -1, and regionid is sent as "" when it is missing.
     */
    override fun getPvExtra(): Bundle? {
        val pageName = presenter.getSpmid().second
        return Bundle().apply {
            val position = getChildMain()?.getCurrentRegionPos() ?: -1
            if (position != -1) {
                this.putInt("location", position + 1)
            }
            putString("region_name", regionName)
            putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            putString("regionid", regionId ?: "")
            putString("chidresource", JumpChildModeUtil.mFromSpmid)
            putString("is_vip", (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()).toString())
            if (!pageName.isNullOrEmpty()) {
                putString("pagename", pageName)
            }
        }
    }

    /**
     * Both spmid and fromSpmid start as the presenter's spmid; autoPlay is always "6", and serial
     * cards add their card id as compilationsId with type "8".
     */
    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().apply {
            var spmid = presenter.getSpmid().first
            this.spmid = spmid
            fromSpmid = spmid
            scmid = this@ChildFeedFragment.scmid
            // For the default spmid, replaceFirst("0", …) replaces the first "0" character; with
            // cardFrom 5, "ott-platform.ott-recommend.0.0" becomes
            // "ott-platform.ott-recommend.5.0".
            presenter.getPlayItem()?.cardFrom?.toString()?.let { cardIdStr ->
                if (isDefaultSpmid(this.spmid)) {
                    this.spmid = this.spmid?.replaceFirst("0", cardIdStr)
                }
                if (isDefaultSpmid(fromSpmid)) {
                    fromSpmid = fromSpmid?.replaceFirst("0", cardIdStr)
                }
            }

            autoPlay = "6"

            if (AutoPlayUtils.isSerial(presenter.getPlayItem()?.cardType)) {
                val cardId = presenter.getPlayItem()?.cardId?.toString() ?: ""
                compilationsId = cardId
                compilationsType = "8"
            }

            // The internal_track_id from the card's scene JSON goes to the activity's
            // LogParamsViewModel (as "" when absent), to the report data and to the play item
            // itself; parse failures are only logged.
            presenter.getPlayItem()?.recommendSceneCard?.let { sceneCard ->
                try {
                    val trackId = JSON.parseObject(sceneCard).getString("internal_track_id")
                    if (activity != null) {
                        LogParamsViewModel.get(requireActivity()).setLaunchTrackId(trackId ?: "")
                    }
                    internalTrackIdForRecommend = trackId

                    presenter.getPlayItem()?.run {
                        this.internalTrackIdForRecommend = trackId
                    }
                } catch (e: Exception) {
                    BLog.i("ChildFeedFragment", "getReportData e: $e")
                }
            }

            // trackId is taken from the play item's scenePage JSON parsed as
            // MainIndividuation.ScenePage.
            presenter.getPlayItem()?.scenePage?.let { scenePage ->
                trackId = JSON.parseObject(scenePage, MainIndividuation.ScenePage::class.java)?.trackId
            }
        }
    }

    /**
     * Inserts the new rows and, on the last page while the fragment is not hidden, advances the
     * play position if it was on the old last row.
     */
    override fun onAddList(fromIndex: Int, count: Int, isLastPage: Boolean) {
        adapter?.notifyItemRangeInserted(fromIndex, count)
        if (isLastPage && !isHidden) {
            // Only when the play position is the row just before the new ones; for example,
            // fromIndex 20 with scroll position 19 moves on to position 20.
            if (presenter.getScrollPosition() == fromIndex - 1) {
                // In auto-play mode the presenter chooses and prepares the next item itself;
                // otherwise the position is just incremented and stored.
                val position = if (presenter.isAutoPlay()) {
                    presenter.prepareNextItem(true)
                    presenter.getScrollPosition()
                } else {
                    (presenter.getScrollPosition() + 1).also {
                        presenter.updateScrollPosition(it)
                    }
                }
                layoutManager?.scrollToPositionWithOffset(position, itemOffset)
                // Focus follows the move only if this page already had focus; a row that is not
                // laid out yet gets focus in a posted task, and only if the presenter still points
                // at it.
                if (view?.hasFocus() == true) {
                    val view = layoutManager?.findViewByPosition(position)
                    if (view != null) {
                        view.requestFocus()
                    } else {
                        HandlerThreads.post(0) {
                            if (position == presenter.getScrollPosition()) {
                                layoutManager?.findViewByPosition(position)?.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The presenter is initialized first, with the feed id, spmid, server info and the lazy flag,
     * because every later step asks it for data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.init(
            arguments?.getString("feed_id"),
            arguments?.getString("spmid"),
            arguments?.getString("server_info"),
            isLazyLoadFlagSet
        )
        lazyLoad = arguments?.getString("lazy_load") == "true"
        BLog.i("ChildFeedFragment","onCreate openLazyLoad $lazyLoad enableFeedOpt ${StartupOptConfig.enableFeedOpt()}")
        // Non-lazy pages load here, before the view exists, when feed optimization is on, and read
        // arguments here; lazy pages do both in onLazyLoad.
        if (!lazyLoad) {
            if (StartupOptConfig.enableFeedOpt())
                loadData()
            readArguments()
        }
    }

    /**
     * isLazyLoaded is read before super.onDestroy() and used after it; a lazy page that never
     * loaded skips cleanup, because its play view and handler were never set up.
     */
    override fun onDestroy() {
        val lazyLoaded = isLazyLoaded
        super.onDestroy()
        if (lazyLoad && !lazyLoaded) {
            return
        }
        playView?.stopPlaying(false, true)
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * The "nothing" state is shown only when no rows are visible, so an empty refresh keeps an
     * existing list on screen.
     */
    override fun onEmptyList() {
        if (!hasVisibleChildren()) {
            loadingView?.setRefreshNothing()
        }
    }

    /**
     * The error state replaces the list only while loading is in progress or when no rows are
     * visible.
     */
    override fun onErrorList() {
        if (loadingView?.isLoading() == true || !hasVisibleChildren()) {
            loadingView?.setRefreshError()
        }
    }

    /**
     * Only in optimized mode: focus moves reset the play view to the focused card and update the
     * titles, instead of going through the presenter.
     */
    override fun onFocusChange(position: Int, v: View?, hasFocus: Boolean) {
        if (hasFocus && optimizePerformance) {
            (adapter?.items?.getOrNull(position) as? AutoPlayCard)?.let { card ->
                card.isFromMainRecommend = true
                playView?.resetStatus( true, card)
                updateTitles(card)
            }
        }
    }

    /**
     * A lazy page starts as an empty FrameLayout filled later by onLazyLoad; in both cases a
     * LoadingImageView is attached to the root, so the spinner exists before any content.
     */
    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = context ?: return null
        val rootView: View = if (lazyLoad) {
            FrameLayout(context)
        } else {
            inflater.inflate(Layouts.tab_fragment_child_feed, container, false)
        }
        if (rootView is ViewGroup) {
            loadingView = LoadingImageView.attachTo(rootView as ViewGroup, true)
        }
        return rootView
    }

    /**
     * Reports the click under the current scmid, then opens the clicked card (from the view's
     * Ids.item_data tag) at the player's current progress, or 0 when no player is attached.
     */
    override fun onItemClick(position: Int, view: View?) {
        presenter.itemClickReport(scmid)
        val progress = player?.getProgress() ?: 0
        val card = view?.getTag(Ids.item_data) as? AutoPlayCard
        ChildVideoJumpHelper.jumpVideo(
            progress,
            card,
            presenter.getSpmid().first,
            context
        )
    }

    /**
     * The order matters: readArguments creates the handler that triggerExposure in initViews
     * needs, inflateLayout must come before initViews looks up ids, and loadData runs last, once
     * the spinner and adapter exist.
     */
    override fun onLazyLoad() {
        val rootView = view ?: return
        BLog.i("ChildFeedFragment","onLazyLoad startLoadData")
        rootView.visibility = View.VISIBLE
        readArguments()
        inflateLayout(rootView)
        initViews(rootView)
        loadData()
    }

    /**
     * Voice listeners are active only between onResume and onPause, and they are also toggled by
     * visibility changes.
     */
    override fun onPause() {
        super.onPause()
        unregisterListeners()
    }

    /**
     * When the presenter auto-advances, the next item is prepared and the list scrolls to it and
     * focuses it; otherwise prepareItem is asked to prepare again at the same position.
     */
    override fun onPlayNext() {
        BLog.i("ChildFeedFragment","onPlayNext play")
        sourceAutoPlay = true
        if (presenter.isAutoNext()) {
            presenter.prepareNextItem(true)
            val position = presenter.getScrollPosition()
            layoutManager?.scrollToPositionWithOffset(position, itemOffset)
            layoutManager?.findViewByPosition(position)?.requestFocus()
        } else {
            presenter.prepareItem()
        }
    }

    /**
     * A new scmid is generated and the exposure history is cleared, so every visible row reports
     * again under the new id.
     */
    override fun onResetList() {
        scmid = Random().nextLong().toString()
        exposeHelper.clean()
        // Focus is requested in a posted task, so that it runs after the data-set change below has
        // been laid out.
        if (view?.hasFocus() == true) {
            HandlerThreads.post(0) { layoutManager?.findViewByPosition(presenter.getScrollPosition())?.requestFocus() }
        }
        adapter?.notifyDataSetChanged()
        recyclerView?.setVisible(true)
        videoContainer?.setVisible(true)
        loadingView?.setRefreshComplete()
        triggerExposure()
    }

    override fun onResume() {
        super.onResume()
        registerListeners()
    }

    /**
     * Only the page the user is looking at reports its visible rows and starts playback when the
     * splash ends.
     */
    override fun onSplashEnter() {
        BLog.i("ChildFeedFragment","onSplashEnter isCurrentPage: ${userVisible()}")
        if (userVisible()) {
            presenter.delayReportItemShow(recyclerView, scmid)
            sourceAutoPlay = true
            presenter.prepareItem()
        }
    }

    /**
     * Stops playback and hides the list and video area behind the spinner; onResetList shows them
     * again once the refresh returns, and the return value is the presenter's refreshList result.
     */
    override fun onTabClicked(): Boolean {
        playView?.stopPlaying(false)
        loadingView?.setRefreshing()
        recyclerView?.setVisible(false)
        videoContainer?.setVisible(false)
        return presenter.refreshList()
    }

    /**
     * Non-lazy pages bind their views here; lazy pages do it in onLazyLoad.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("IndividuationFragment onViewCreated:enter")
        if (!lazyLoad)
            initViews(view)
    }

    /**
     * lostFocus also hides the play view, and only resumePagePlay makes it visible again.
     */
    override fun pausePagePlay(lostFocus: Boolean) {
        if (lostFocus) {
            this.playView?.visibility = View.GONE
        }
        pausePlayer(true)
        this.pagePaused = true
    }

    /**
     * Returns true if it restarted play: after this page's own pause it shows the view, resumes
     * and optionally refocuses after 200 ms; otherwise it only starts a play the presenter has
     * pending. It returns false when neither applies.
     */
    override fun resumePagePlay(gainFocus: Boolean): Boolean {
        if ( this.pagePaused) {
            this.playView?.visibility = View.VISIBLE
            manualPlayCurrentOrResume()
            this.pagePaused = false
            if (gainFocus) {
                HandlerThreads.postDelayed(0, { layoutManager?.findViewByPosition(presenter.getScrollPosition())?.requestFocus() }, 200)
            }
            return true
        } else {
            if (presenter.hasPendingPlay()) {
                sourceAutoPlay = true
                presenter.prepareItem()
                return true
            }
        }
        return false
    }

    /**
     * Centers the card, shifted by the px_11 dimension. For example, with top 300, height 200,
     * list height 1000 and px_11 taken as 11 pixels, dy is 300+100-500-11 = -111, so the list
     * scrolls up by 111.
     */
    override fun scrollFocusCard(position: Int): Boolean {
        val view = layoutManager?.findViewByPosition(position)
        if (view != null) {
            if (view.requestFocus()) {
                recyclerView?.stopScroll()
                val dy = view.top + view.height / 2 - (recyclerView?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(Dimens.px_11)
                if (scrolling) {
                    recyclerView?.scrollBy(0, dy)
                } else {
                    recyclerView?.smoothScrollBy(0, dy)
                }
                return true
            }
        } else if (position >= 0 && position < (layoutManager?.itemCount ?: 0)) {
            // When the target row is not laid out but the current row is the first visible one,
            // the list scrolls back by one extra row height to reveal the target, and then focuses
            // it in a posted task.
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            if (firstVisibleItemPosition > 0 && firstVisibleItemPosition == presenter.getScrollPosition()) {

                layoutManager?.findViewByPosition(firstVisibleItemPosition)?.let { firstVisibleView ->
                    val dy = (firstVisibleView.top + firstVisibleView.height / 2) - (recyclerView?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(Dimens.px_11) - firstVisibleView.height
                    recyclerView?.scrollBy(0, dy)
                    HandlerThreads.post(0) { layoutManager?.findViewByPosition(position)?.requestFocus() }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Becoming visible shows the view, starts the current item once setup is over and takes the
     * voice listeners; becoming hidden stops playback after setup, hides the view and releases the
     * listeners.
     */
    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        if (isVisibleToUser) {
            view?.visibility = View.VISIBLE
            if (SetupTimeManager.setupOver) {
                sourceAutoPlay = true
                presenter.prepareItem()
            }
            registerListeners()
        } else {
            if (SetupTimeManager.setupOver) {
                playView?.stopPlaying()
            }
            if (SetupTimeManager.setupOver) {
                playView?.stopPlaying()
            }
            view?.visibility = View.GONE
            unregisterListeners()
        }
        BLog.i("ChildFeedFragment","setUserVisibleCompat isVisibleToUser: $isVisibleToUser setupOver: ${SetupTimeManager.setupOver}")
    }

    /**
     * Marks the card as coming from the main recommend page before the play view shows it, then
     * refreshes the binder's play indicator at the presenter's scroll position.
     */
    override fun showPlayItem(data: AutoPlayCard, allowMute: Boolean) {
        playView?.visibility = View.VISIBLE
        data.isFromMainRecommend = true
        playView?.showContent(data, true, allowMute, null)
        itemBinder?.let {
            it.refreshPlayStatus(presenter.getScrollPosition())
        }
        updateTitles(data)
    }

    private val isLazyLoadFlagSet: Boolean
        get() = lazyFlag

    /**
     * The placeholder spmid that getReportData rewrites with the playing card's cardFrom value.
     */
    private fun isDefaultSpmid(spmid: String?): Boolean {
        return "ott-platform.ott-recommend.0.0" == spmid
    }

    private fun manualPlayCurrent() {
        playView?.manualPlay()
    }

    /**
     * Does nothing in optimized mode; a player in state 5 is resumed, and any other state restarts
     * playback through the play view.
     */
    private fun manualPlayCurrentOrResume() {
        if (optimizePerformance) {
            return
        }
        if (player?.getPlayerState() == 5) {
            player?.resume()
        } else {
            playView?.manualPlay()
        }
    }

    companion object {
        /**
         * 减速时间
         */
        private fun getKeySpeedDelay(): Int {
            return if (TopSpeedHelper.isTopSpeed()) 300 else 150
        }
    }

    override fun getPvEventId(): String {
        return "ott-platform.kids-recommend.0.0.pv"
    }

    /**
     * Null when this fragment is not nested in an IChildMain parent; getPvExtra then omits the
     * location.
     */
    private fun getChildMain(): IChildMain? {
        val parent = parentFragment
        if (parent is IChildMain) {
            return parent
        }
        return null
    }

    /**
     * Only direct children of the list count as items; a focused view nested deeper inside a row
     * does not match.
     */
    private fun isItemFocused(view: View?): Boolean {
        return view?.parent == recyclerView
    }

    /**
     * 是否支持懒加载
     */
    override fun enableLazyLoad(): Boolean {
        return lazyLoad
    }

    override fun getActivityContext(): Context? {
        return activity
    }

    /**
     * Falls back to the base page spmid when the presenter has none.
     */
    override fun getPageSpmid(): String {
        return presenter.getSpmid().first ?: super.getPageSpmid()
    }

    /**
     * Preloading goes through PlayDataFitHandler.fitChildFeed, the same adaptation the child feed
     * applies to every card it hands the player.
     */
    override fun getPreloadItem(position: Int): AutoPlayCard? {
        return PlayDataFitHandler.fitChildFeed(presenter.getPlayItem(position))
    }

    /**
     * Empty until the first list reset assigns an scmid.
     */
    override fun getScmid(): String {
        return scmid ?: ""
    }

    override fun go2Top() {}

    override fun inFullPlay(): Boolean {
        return false
    }

    override fun getCompactPlayer(): ICompatiblePlayer? = player

    // Key switches go to the presenter like the switch listener's, with the key's perf params.
    override fun playNext(perfParams: BusinessPerfParams?) {
        if (!optimizePerformance)
            presenter.prepareNextItem(true, perfParams)
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        if (!optimizePerformance)
            presenter.preparePreItem(true, perfParams)
    }

    /** The feed's play source, as the adult feed reports it. */
    override fun getFrom(): Int = 2

    /**
     * is_live and resources_id come from the scroll item, while avid and card_type come from the
     * play item; with no play item, card_type is the string "null".
     */
    override fun getNeuronMap(): Map<String, String?> {
        val card = presenter.getPlayItem()
        return mapOf(
            "is_live" to if (AutoPlayUtils.isLive(presenter.getScrollItem()?.cardType)) "1" else "0",
            "resources_id" to AutoPlayUtils.getResourcesId(presenter.getScrollItem()),
            "is_serial_page" to "0",
            "avid" to AutoPlayUtils.getAID(card).toString(),
            "card_type" to card?.cardType.toString(),
            "from_spmid" to (presenter.getSpmid().first ?: "")
        )
    }

    override fun isForbiddenPlayTip(playCard: AutoPlayCard): Boolean {
        return true
    }

    override val isHideDanmaku: Boolean get() {
        return true
    }

    override fun isLoading(): Boolean {
        return loadingView?.isLoading() ?: false
    }

    override fun needShowTitle(): Boolean {
        return false
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ChildFeedHelper.onActResult(player, requestCode, resultCode, data)
    }

    override fun onInitPlayer(player: ICompatiblePlayer) {
        this.player = player
    }

    /**
     * The spinner is completed once the first row (position 0) has a view.
     */
    override fun onItemShow(position: Int, view: View?) {
        if (position == 0 && view != null) {
            loadingView?.setRefreshComplete()
        }
    }

    override fun onResolveError() {
        BLog.i("ChildFeedFragment", "onResolveError " + presenter.getPlayItem())
    }

    /**
     * Scrolls to the top row with no offset, unlike the key-driven scrolls, which use itemOffset.
     */
    override fun resetPosition() {
        layoutManager?.scrollToPositionWithOffset(0, 0)
    }

    override fun restorePosition(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    override fun setSourceAutoPlay(autoPlay: Boolean) {
        sourceAutoPlay = autoPlay
    }

    override fun stopPlayItem() {
        playView?.stopPlaying(true)
    }

    /**
     * Exposure is checked 400 ms later, after the list has settled; until readArguments creates
     * the handler this does nothing.
     */
    override fun triggerExposure() {
        handler?.postDelayed({ exposeHelper.handleCurrentVisibleItems() }, 400)
    }

    override fun userVisible(): Boolean {
        return userVisibleHint
    }

    /**
     * Each fragment instance gets its own ChildFeedPresenter, bound to this view.
     */
    override fun createPresenter(): ChildFeedContract.Presenter {
        return ChildFeedPresenter(this)
    }

}

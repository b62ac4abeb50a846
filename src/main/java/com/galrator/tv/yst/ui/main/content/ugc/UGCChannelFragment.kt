/*
 * Runs a TV channel page that shows a group column and a card column above an inline player, with
 * a top layer that hides itself after a timeout to leave full-screen playback. On becoming visible
 * it loads the group list, possibly waiting for setup to finish. The view model then emits a group
 * list, which selects a target group and asks for its cards after a 400 ms delay. The card list
 * that comes back is rendered, and its current card is handed to the play view through the
 * adapter's focus callbacks. Key events go either to the player delegate (top layer hidden) or to
 * the list navigation (top layer visible). The shared flags lastGroupPosition, isCardItemFocused
 * and isBackBtnPressed tie these paths together.
 */
package com.galrator.tv.yst.ui.main.content.ugc

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.okretro.GeneralResponse
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.event.pick
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.individuation.PlayUGCSquareEvent
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.EmptySecondaryController
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.ugc.adapter.GroupItemViewData
import com.galrator.tv.yst.ui.main.content.ugc.adapter.OnCardItemFocusedCallBack
import com.galrator.tv.yst.ui.main.content.ugc.adapter.OnGroupItemFocusedCallBack
import com.galrator.tv.yst.ui.main.content.ugc.adapter.UGCCardListAdapter
import com.galrator.tv.yst.ui.main.content.ugc.adapter.UGCGroupListAdapter
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.galrator.tv.yst.ui.main.content.ugc.intent.UGCSquareState
import com.galrator.tv.yst.ui.main.content.ugc.viewmodel.UGCSquareViewModelBaseMvi
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetUpListener
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.ICommonFragment
import com.vallevan.lib.IMain
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.tab.databinding.FragmentUgcChannelBinding
import java.lang.ref.WeakReference
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog

class UGCChannelFragment : PageStateFragment(), IPlayOwner, IVideoPrimary,
    PlayerKeyEventDelegate.Callback, IMainPagerFragment, IPvTracker, ICommonFragment,
    FirstItemAttachedListener,
    SetUpListener {
    /**
     * Installed as SelsarixVoiceControlManager.fullScreenListener while the page is shown or
     * resumed. It is cleared on pause or hide only if it is still the installed listener. Voice
     * control uses it to hide the top layer or bring the list back.
     */
    private val mPlayControlListener: PlayControlListener = object : PlayControlListener {
        override fun onFullScreen(isFullScreenMode: Boolean) {
            // In speed mode (mExecOptimization) voice full-screen toggling is ignored, just as
            // delayHideTopLayer and pausePagePlay do nothing in that mode.
            if (mExecOptimization) {
                return
            }
            if (isFullScreenMode) {
                hideTopLayer()
                SelsarixVoiceControlManager.isFullScreen = true
            } else {
                recoverContent()
                SelsarixVoiceControlManager.isFullScreen = false
            }
        }

        // Full screen means the top layer is not VISIBLE; inFullPlay and isHideTopLayer use the
        // same test.
        override fun isFullScreenMode(): Boolean {
            return !isTopLayerVisible()
        }
    }
    /**
     * Resolved from the content view; every use goes through ?. so calls before the view exists or
     * after it is gone do nothing.
     */
    private var mBinding: FragmentUgcChannelBinding? by ViewBindingBinder(FragmentUgcChannelBinding::class.java) { getContentView() }
    private var categoryMeta: CategoryMeta? = null
    private var mHandler: Handler? = null
    /**
     * Set through setUserHandle and consumed by the next getReportData call, which resets it to
     * false.
     */
    private var userHandle = false
    private var player: ICompatiblePlayer? = null
    /**
     * Kept in step with lastGroupPosition; both are assigned together in onGroupItemFocused and
     * renderGroupList.
     */
    private var mCurrentGroup: GroupItemViewData? = null
    private val mViewModel by ViewModelGenerator(null, UGCSquareViewModelBaseMvi::class.java)
    /**
     * Becomes true when a card reports focus and false when a group gains focus or go2Top runs. It
     * decides whether LEFT/BACK jump back to the group column, whether OK acts, and where
     * requestListFocus puts focus.
     */
    private var isCardItemFocused = false
    /**
     * Set when back reveals the hidden top layer. The next group or card focus callback is then
     * swallowed and clears it, so the focus restored by requestListFocus neither reloads cards nor
     * restarts playback. showTab is ignored while it is set, and any key-down handled by the top
     * layer clears it.
     */
    private var isBackBtnPressed = false
    /**
     * Set by showListAndHide and consumed by safeHideTab, which then skips one tab hide.
     */
    private var isResetShow = false
    /**
     * Read once in initView. When true, the page registers on EventBus, skips the full-screen
     * toggle, the auto-hide and pausePagePlay, sends OK to the continuous route, and mirrors card
     * data into RapidModeDataHolder.
     */
    private var mExecOptimization = false
    /**
     * Lazy so that context is read on first use. defaultFocus queries both managers directly.
     */
    private val cardLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private val groupLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private var tabAnimator: TabMenuAnimator? = null
    /**
     * Receives keys only while the top layer is hidden; destroyed in onDestroy.
     */
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Stays -1 until a group list renders. Card requests send it plus one, so the group at index 2
     * is sent as 3.
     */
    private var lastGroupPosition = -1
    /**
     * Registered from initView to onDestroyView. It tracks every activity created in that window
     * other than the host activity. onPlayDetailPaused turns true when one of them pauses and
     * false when one resumes; onResume reads it to bring the list back.
     */
    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        // activities opened on top of the host activity
        private val mPlayedSet = HashSet<Activity>()
        var onPlayDetailPaused: Boolean = false

        override fun onActivitySaveInstanceState(act: Activity, outState: Bundle) {
        }

        override fun onActivityPaused(act: Activity) {
            if (mPlayedSet.contains(act)) {
                onPlayDetailPaused = true
            }
        }

        override fun onActivityStarted(act: Activity) {
        }

        override fun onActivityDestroyed(act: Activity) {
            mPlayedSet.remove(act)
        }

        override fun onActivityCreated(act: Activity, savedInstanceState: Bundle?) {
            // The host activity is excluded, so its own pause and resume never change the flag.
            if (act !== activity) {
                mPlayedSet.add(act)
            }
        }

        override fun onActivityStopped(act: Activity) {
        }

        override fun onActivityResumed(act: Activity) {
            if (mPlayedSet.contains(act)) {
                onPlayDetailPaused = false
            }
        }
    }
    /**
     * Set true when a new group's cards are requested, and false once the first page renders or
     * the view is destroyed.
     */
    private var mFirstPageLoading = false
    private var isUserVisible = false
    /**
     * Set by pausePagePlay and consumed by resumePagePlay, so a resume acts only after a matching
     * pause.
     */
    private var isPausePlay = false
    /**
     * Turns true after the first non-empty group list. setUserVisibleCompat uses it to choose
     * between the initial load and restoring the current card.
     */
    private var mLoaded = false
    /**
     * Starts as EmptySecondaryController and is given the player in onInitPlayer; nothing here
     * replaces it.
     */
    private var secondaryController: ISecondaryController = EmptySecondaryController(this)
    /**
     * Kept only when the bean from IMain carries a non-empty channelId. It chooses the initial
     * group, rides along with the card request, and is cleared on the first renderCardList.
     */
    private var mExternalBean: ExternalBean? = null
    private var itemExposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * Holds the fragment weakly, so a pending delayed hide does not keep it alive. It is posted
     * and removed with handler id 0 in delayHideTopLayer and cancelHideTopLayer.
     */
    private val hideContentRunnable: HideTopLayerRunnable = HideTopLayerRunnable(WeakReference(this))

    /**
     * The lambda reads player on each call, so a player set later in onInitPlayer is seen.
     */
    private val playControlCardViewHelper = PlayControlCardViewHelper { player }

    private val ogvCardItemExposeListener = OnItemExposeListener {
        reportCardItemShow(it)
    }

    /**
     * Auto-hide delay for the top layer: 10 * 1000 = 10 000 ms.
     */
    private val topLayerDisplayTime = 10 * 1000L

    /**
     * Both adapters are looked up from the binding on every access. They are null before initView
     * or after the view is destroyed.
     */
    private val mCardListAdapter: UGCCardListAdapter?
        get() {
            return mBinding?.mCardListRv?.adapter as? UGCCardListAdapter
        }

    private val mGroupListAdapter: UGCGroupListAdapter?
        get() {
            return mBinding?.mGroupRv?.adapter as? UGCGroupListAdapter
        }

    /**
     * Falls back to 0 when there is no card adapter.
     */
    private val cardItemPos: Int
        get() = mCardListAdapter?.mCurrentPosition ?: 0

    private val iMain: IMain?
        get() = activity as IMain?

    override fun getPvExtra(): Bundle {
        // A missing categoryMeta yields empty strings for both region fields; is_vip is sent as
        // "true" or "false".
        return bundleOf(
            "regionid" to (categoryMeta?.tid?.toString() ?: ""),
            "region" to (categoryMeta?.name ?: ""),
            "is_vip" to AccountHelper.isTvVip().toString()
        )
    }

    /**
     * categoryMeta stays null if the nested extra bundle or key is missing; requests then carry
     * null ids.
     */
    private fun getUGCParamsFromIntent() {
        categoryMeta =
            arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getParcelable(
                "content_page_category"
            )
    }

    /**
     * Tab show/hide is first offered to MenuAnimatorHelper for whichever list has focus, without
     * consuming the key. A hidden page then falls back to the default handling. Otherwise the edge
     * shake runs, and the key goes to the player delegate if the layer is hidden or to list
     * navigation if it is visible.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, currentFocus: View?): Boolean {
        if (mBinding?.mGroupRv?.hasFocus() == true) {
            MenuAnimatorHelper.dispatchKeyEvent(event, mBinding?.mGroupRv) {
                showTab(it, 0L)
            }
        } else if (mBinding?.mCardListRv?.hasFocus() == true) {
            MenuAnimatorHelper.dispatchKeyEvent(event, mBinding?.mCardListRv) {
                showTab(it, 0L)
            }
        }
        if (!userVisibleHint) {
            return super<IMainPagerFragment>.dispatchKeyEvent(event, currentFocus)
        }
        // The shake is feedback only; the event still goes on to be handled.
        val edge = edgeReached(event, currentFocus)
        if (edge.first) {
            ViewShakable.get().shake(currentFocus, edge.second)
        }

        if (!isTopLayerVisible()) {
            val businessPerfParams =
                BusinessPerfParams().also { it.keyEventNode.start() }
            if (keyEventDelegate.dispatchKeyEvent(
                    event,
                    getFrom(),
                    businessPerfParams
                )
            ) {
                businessPerfParams.keyEventNode.end()
                return true
            }
            // Back (or KEYCODE_1) on key-up while in full screen. The hide timer is restarted
            // first, so the revealed layer gets a fresh 10 s, and onBackBtnPressed shows the
            // layer.
            if (event != null && event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_1)) {
                delayHideTopLayer()
                if (onBackBtnPressed()) {
                    iMain?.refreshTopBar(2)
                    return true
                }
            }
        } else if (handleKeyEventByTopLayer(event)) {
            return true
        }

        return super<IMainPagerFragment>.dispatchKeyEvent(event, currentFocus)
    }

    /**
     * Returns (edge reached, flag passed to shake). The flag is true for bottom edges and false
     * for side edges. Only key-down events with focus inside this page and the top layer visible
     * are checked; for example, DOWN on group 4 of 5 gives 4 >= 4, so (true, true).
     */
    private fun edgeReached(
        event: KeyEvent?,
        currentFocus: View?
    ): Pair<Boolean, Boolean> {
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return false to false
        if (view?.findFocus() == null) return false to false
        if (currentFocus == null || !isTopLayerVisible()) return false to false

        val groupViewHolder = mBinding?.mGroupRv?.findContainingViewHolder(currentFocus)
        if (groupViewHolder != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // 左边到头
                    return true to false
                }
                // RIGHT from a group is an edge only when the card list is empty. Otherwise it
                // falls through to the card check, which fails because focus is in the group list.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 右边到头
                    val cardCount = mBinding?.mCardListRv?.adapter?.itemCount ?: 0
                    if (cardCount <= 0) {
                        return true to false
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 下边到头
                    val position = groupViewHolder.bindingAdapterPosition
                    val itemCount = mBinding?.mGroupRv?.adapter?.itemCount ?: 0
                    if (position >= itemCount - 1) {
                        return true to true
                    }
                }
            }
        }
        val cardViewHolder = mBinding?.mCardListRv?.findContainingViewHolder(currentFocus)
        if (cardViewHolder != null) {
            when (event.keyCode) {
                // LEFT and UP from a card are not treated as edges here.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 右边到头
                    return true to false
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 下边到头
                    val position = cardViewHolder.bindingAdapterPosition
                    val itemCount = mBinding?.mCardListRv?.adapter?.itemCount ?: 0
                    if (position >= itemCount - 1) {
                        return true to true
                    }
                }
            }
        }
        return false to false
    }

    /**
     * Focuses the adapter's current card (cardItemPos), not necessarily index 0. It does so only
     * when groups exist, and also restores the group indicator.
     */
    private fun focusFirstCardItem() {
        if (mGroupListAdapter?.items.isNullOrEmpty() != true) {
            mBinding?.mCardListRv?.safeRequestFocusPosition(cardItemPos)
            mGroupListAdapter?.showIndicator(lastGroupPosition)
        }
    }

    /**
     * Always targets card 0, unlike focusFirstCardItem.
     */
    private fun requestFirstCardFocus() {
        mBinding?.mCardListRv?.safeRequestFocusPosition(0)
        mGroupListAdapter?.showIndicator(lastGroupPosition)
    }

    /**
     * Navigation while the list is visible. On key-down, a true result from
     * KeyReduceHelper.reduceSpeed(250) swallows the key; any other key-down clears
     * isBackBtnPressed and restarts the hide timer. Returning false lets the default focus search
     * run as well.
     */
    private fun handleKeyEventByTopLayer(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (KeyReduceHelper.reduceSpeed(250)) {
                    return true
                }
                isBackBtnPressed = false
                delayHideTopLayer()
                when (event.keyCode) {
                    // If the focused item has nothing above it in the group or card list, go2Top
                    // moves focus to the title. Otherwise, inside the card list, the adapter steps
                    // to the previous card (possibly paging) and the key still falls through.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (!checkFocus(mBinding?.mGroupRv)) {
                            if (!checkFocus(mBinding?.mCardListRv)) {
                                if (mBinding?.mCardListRv?.hasFocus() == true) {
                                    mCardListAdapter?.focusPrevCardItem(this::showContent, this::loadNextPage)
                                }
                            } else {
                                go2Top()
                                return true
                            }
                        } else {
                            go2Top()
                            return true
                        }
                    }
                    // The adapter advances to the next card, and false is returned so the normal
                    // DOWN focus move also happens.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (mBinding?.mCardListRv?.hasFocus() == true) {
                            mCardListAdapter?.focusNextCardItem(this::showContent, this::loadNextPage)
                        }
                    }
                    // From a card, LEFT jumps to the selected group rather than the geometric
                    // neighbour. From a group it is consumed, so focus stays put.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (mBinding?.mGroupRv?.hasFocus() == false && mBinding?.mCardListRv?.hasFocus() == false) {
                            return false
                        }
                        if (isCardItemFocused) {
                            mBinding?.mGroupRv?.safeRequestFocusPosition(lastGroupPosition)
                        }
                        return true
                    }
                    // With neither list focused, the key is left alone if something outside
                    // listContent holds focus; otherwise focus goes to card 0. From the group
                    // column, focus moves to the current card unless a card is already focused or
                    // a card request is pending.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (mBinding?.mGroupRv?.hasFocus() == false && mBinding?.mCardListRv?.hasFocus() == false) {
                            if (activity?.currentFocus != null && mBinding?.listContent?.hasFocus() != true) {
                                return false
                            }
                            requestFirstCardFocus()
                            return true
                        }
                        val requesting = mViewModel?.isCardListRequesting ?: false
                        if (!isCardItemFocused && !requesting) {
                            focusFirstCardItem()
                        }
                        return true
                    }
                    // From a card, back returns to the selected group. Otherwise onBackBtnPressed
                    // only acts when the layer is hidden, so with the layer visible back usually
                    // passes on.
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                        if (isCardItemFocused) {
                            mBinding?.mGroupRv?.safeRequestFocusPosition(lastGroupPosition)
                            return true
                        }
                        if (onBackBtnPressed()) {
                            return true
                        }
                    }
                }
            }
            // OK is acted on at key-up only.
            KeyEvent.ACTION_UP -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                        if (onOKBtnPressed()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun isTopLayerVisible(): Boolean {
        return mBinding?.topLayer?.visibility == View.VISIBLE
    }

    private fun cancelHideTopLayer() {
        HandlerThreads.remove(0, hideContentRunnable)
    }

    /**
     * No auto-hide in speed mode or without groups. Each call cancels and reposts the timer, so
     * keys at t=0 s and t=6 s hide the layer at t=16 s.
     */
    private fun delayHideTopLayer() {
        if (mExecOptimization) {
            return
        }
        if (mGroupListAdapter?.items.isNullOrEmpty()) {
            return
        }
        cancelHideTopLayer()
        HandlerThreads.postDelayed(
            0,
            hideContentRunnable,
            topLayerDisplayTime
        )
    }

    /**
     * fixFocus runs before hiding, so a focused title tells IMain to intercept item selection. The
     * play view and the in-top listener learn the new title state, the top bar is hidden, and
     * voice control is marked full screen.
     */
    private fun hideTopLayer() {
        fixFocus()
        mBinding?.topLayer?.let { it.visibleOrHide(false) }
        mBinding?.mainPlayView?.notifyContentVisible(View.INVISIBLE)
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(mBinding?.mainPlayView?.isTitleShow() == true)
        iMain?.showTopBar(false, false)
        SelsarixVoiceControlManager.isFullScreen = true
    }

    /**
     * True only when the group has focus and FocusFinder finds no view above its focused child,
     * meaning focus sits on the top row.
     */
    private fun checkFocus(group: ViewGroup?): Boolean {
        if (group?.hasFocus() == true) {
            if (FocusFinder.getInstance().findNextFocus(
                    group,
                    group.focusedChild,
                    View.FOCUS_UP
                ) == null
            ) {
                return true
            }
        }
        return false
    }

    private fun fixFocus() {
        val main = iMain
        if (main != null && main.isTitleFocused() == true) {
            main.setInterceptItemViewSelected()
        }
    }

    /**
     * View-model states are collected on lifecycleScope, and states other than the group and card
     * lists are ignored. The tab animator is created once, bound to the parent if it is an
     * ITabViewGetter, with px_105 as its size.
     */
    override fun initData() {
        mViewModel?.render(lifecycleScope) { state ->
            when (state) {
                is UGCSquareState.ShowGroupList -> {
                    renderGroupList(state.items)
                }
                is UGCSquareState.ShowCardList -> {
                    renderCardList(state.isFirstPage, state.items)
                }
                else -> {}
            }
        }
        getUGCParamsFromIntent()
        if (tabAnimator == null) {
            tabAnimator = TabMenuAnimator(
                parentFragment as? ITabViewGetter,
                TvUtils.getDimensionPixelSize(R.dimen.px_105),
            )
        }
    }

    override fun initView() {
        mHandler = Handler()
        mExecOptimization = TopSpeedHelper.isSuperSpeedTakeEffect()
        // EventBus is registered only in speed mode, which is the only mode in which loadNextEvent
        // is delivered.
        if (!EventBus.getDefault().isRegistered(this) && mExecOptimization) {
            EventBus.getDefault().register(this)
        }
        mBinding?.mGroupRv?.apply {
            // The group adapter's focus callback feeds onGroupItemFocused, and the card adapter's
            // callback marks a card as focused before calling onCardItemFocusd.
            adapter = UGCGroupListAdapter(false, WeakReference(this@UGCChannelFragment)).apply {
                onGroupItemFocusedCallBack = object : OnGroupItemFocusedCallBack {
                    override fun invoke(position: Int, item: GroupItemViewData?) {
                        onGroupItemFocused(position, item)
                    }
                }
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            layoutManager = groupLayoutManager
        }
        mBinding?.mCardListRv?.apply {
            adapter =
                UGCCardListAdapter(mExecOptimization, TvUtils.ab166CardEnlarge).apply {
                    onCardItemFocusedCallBack = object : OnCardItemFocusedCallBack {
                        override fun invoke(item: AutoPlayCard?) {
                            isCardItemFocused = true
                            onCardItemFocusd(item)
                        }
                    }
                }
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            layoutManager = cardLayoutManager
        }
        mBinding?.mainPlayView?.also {
            it.setPlayOwner(WeakReference(this))
            it.setHostFragment(this)
        }
        itemExposeHelper = RecyclerViewItemExposeHelper()
        itemExposeHelper?.setRecyclerItemExposeListener(
            mBinding?.mCardListRv,
            ogvCardItemExposeListener
        )
        // Registered here and unregistered in onDestroyView, so other activities are tracked only
        // while the view exists.
        activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallback)
        val externalBean = iMain?.getExternalBean()
        BLog.d(
            "channel",
            "init view bean = ${externalBean}, channel id = ${externalBean?.value?.channelId}"
        )
        // A bean without a channel id is dropped, so getTargetChannelIndex returns 0.
        if (externalBean?.value?.channelId?.isNotEmpty() == true) {
            mExternalBean = externalBean
        }
    }

    /**
     * Steps the current card forward or back according to playNext, then scrolls the card list to
     * the new index (0 if unknown).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadNextEvent(event: PlayUGCSquareEvent?) {
        event ?: return
        if (event.playNext) {
            mCardListAdapter?.focusNextCardItem(this::showContent, this::loadNextPage)
        } else {
            mCardListAdapter?.focusPrevCardItem(this::showContent, this::loadNextPage)
        }
        mBinding?.mCardListRv?.scrollToPosition(mCardListAdapter?.getCurrentItemIndex() ?: 0)
    }

    /**
     * Ignored in second-play mode. Otherwise the card with this episode id is removed and playback
     * moves to the next card.
     */
    override fun negativeFeedback(
        episodeId: Long?,
        dislikeType: Long?,
        select: Int?
    ) {
        if (isSecondPlayMode) {
            return
        }
        mCardListAdapter?.removeItem(episodeId)
        mCardListAdapter?.focusNextCardItem(this::showContent, this::loadNextPage)
    }

    /**
     * Paging callback handed to the adapter: it re-requests the current group's cards in the given
     * direction, with the group position plus one.
     */
    private fun loadNextPage(direction: Int) {
        mViewModel?.reqCardList(
            mCurrentGroup?.id,
            direction,
            null,
            lastGroupPosition + 1,
            mCurrentGroup?.raw?.title
        )
    }

    /**
     * Acts only when the controls appear. It retries the secondary controller's view request and
     * shows the current card's control info.
     */
    override fun notifyControlContainerVisibleChange(isShow: Boolean) {
        if (!isShow) {
            return
        }
        secondaryController.retryRequestViewIfNeeded()
        val card = mCardListAdapter?.getItem(mCardListAdapter?.getCurrentItemIndex() ?: 0)
        playControlCardViewHelper.onControlShow(card)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelHideTopLayer()
        mBinding?.mainPlayView?.let {
            it.stopPlaying(false, true)
        }
        keyEventDelegate.destroy()
    }

    /**
     * Unhooks the lifecycle callback, the helper, the speed-mode holder and EventBus before super.
     * It then drops every pending task on mHandler, including a delayed card request.
     */
    override fun onDestroyView() {
        activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallback)

        playControlCardViewHelper.release()

        if (mExecOptimization) {
            RapidModeDataHolder.getUGCSquareHolder().recycle()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
        mFirstPageLoading = false
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The player is stored and passed to the secondary controller; playControlCardViewHelper reads
     * the stored player lazily.
     */
    override fun onInitPlayer(player: ICompatiblePlayer) {
        super<IPlayOwner>.onInitPlayer(player)
        this.player = player
        secondaryController.setPlayer(player)
    }

    /**
     * If one of the tracked activities paused and this page is the shown tab, the list is brought
     * back with a fresh hide timer.
     */
    override fun onResume() {
        super.onResume()
        if (activityLifecycleCallback.onPlayDetailPaused && userVisibleHint) {
            showListAndHide()
        }
        if (isUserVisible) {
            SelsarixVoiceControlManager.fullScreenListener = mPlayControlListener
        }
    }

    /**
     * The voice listener is cleared only if it is still ours, so a listener installed by another
     * page is left alone.
     */
    override fun onPause() {
        super.onPause()
        if (SelsarixVoiceControlManager.fullScreenListener == mPlayControlListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
        cancelHideTopLayer()
        tabAnimator?.endAnimation()
    }

    /**
     * Reloads only after a failed load; otherwise it returns false.
     */
    override fun refreshData(): Boolean? {
        if (getMLoadingView()?.isLoadError() == true) {
            loadData()
            return true
        }
        return false
    }

    /**
     * Does nothing in speed mode. It hides the play view, pauses the player when its state is 4
     * and stops playback otherwise, and remembers that a pause happened.
     */
    override fun pausePagePlay(isPause: Boolean) {
        if (mExecOptimization) {
            return
        }
        mBinding?.mainPlayView?.visibility = View.GONE
        val curPlayer = player
        if (curPlayer != null && curPlayer.getPlayerState() == 4) {
            curPlayer.pause()
        } else {
            mBinding?.mainPlayView?.stopPlaying(true, true)
        }
        isPausePlay = true
    }

    /**
     * Acts only after pausePagePlay. A player in state 5 is resumed; otherwise play restarts
     * through manualPlay. Card focus is restored 200 ms later.
     */
    override fun resumePagePlay(userActive: Boolean): Boolean {
        if (isPausePlay) {
            mBinding?.mainPlayView?.visibility = View.VISIBLE
            val curPlayer = player
            if (curPlayer != null && curPlayer.getPlayerState() == 5) {
                curPlayer.resume()
            } else {
                mBinding?.mainPlayView?.manualPlay()
            }
            HandlerThreads.postDelayed(0, {
                mBinding?.mCardListRv?.safeRequestFocusPosition(cardItemPos)
            }, 200L)
            isPausePlay = false
            return true
        }
        return false
    }

    private fun safeHideTab() {
        if (isResetShow) {
            isResetShow = false
            return
        }
        showTab(false)
    }

    /**
     * When shown: the first visit loads data, later visits replay the current card and re-report
     * exposure, and the list is forced visible with a new hide timer. When hidden: the play item
     * is reset, playback stops, the timer is cancelled, the tab is shown and the voice listener
     * removed.
     */
    override fun setUserVisibleCompat(isShowing: Boolean) {
        super.setUserVisibleCompat(isShowing)
        isUserVisible = isShowing
        if (isShowing) {
            if (!mLoaded) {
                loadDataAfterHomeDisplayed()
            } else {
                firstLoadCardItem()
                onExposure()
            }
            showList(true)
            delayHideTopLayer()
            SelsarixVoiceControlManager.fullScreenListener = mPlayControlListener
        } else {
            mCardListAdapter?.resetPlayItem()
            mBinding?.mainPlayView?.let { it.stopPlaying() }
            cancelHideTopLayer()
            showTab(true, 0L)
            tabAnimator?.endAnimation()
            if (SelsarixVoiceControlManager.fullScreenListener == mPlayControlListener) {
                SelsarixVoiceControlManager.fullScreenListener = null
            }
        }
        tabAnimator?.setUserVisibleHint(isShowing)
    }

    override fun shouldReport(): Boolean {
        return super.shouldReport()
    }

    /**
     * The item is read when the runnable runs, not when it is posted. With the default 500 ms
     * delay nothing is reported if the fragment has no view; a delay of 0 or less reports at once.
     */
    private fun reportCardItemClick(position: Int, delay: Long = 500L) {
        val runnable = Runnable {
            mCardListAdapter?.getItem(position)?.event?.let { eventModel ->
                val event = eventModel.toEvent("ott-platform.ott-region.card.all.click")
                    .pick(
                        "region_scene_card",
                        "region_scene_module",
                        "region_scene_page"
                    )
                    .join(
                        "scmid" to (mViewModel?.scMid ?: "")
                    )
                NeuronReportHelper.reportClick(event)
            }
        }
        if (delay <= 0L) {
            runnable.run()
        } else {
            view?.postDelayed(runnable, delay)
        }
    }

    /**
     * Called by the exposure helper for each card that becomes visible; cards without event data
     * are skipped.
     */
    private fun reportCardItemShow(position: Int) {
        mCardListAdapter?.getItem(position)?.event?.let { eventModel ->
            val event = eventModel.toEvent("ott-platform.ott-region.card.all.show")
                .pick(
                    "region_scene_card",
                    "region_scene_module",
                    "region_scene_page"
                )
                .join(
                    "scmid" to (mViewModel?.scMid ?: "")
                )
            NeuronReportHelper.reportExposure(event)
        }
    }

    /**
     * Play callback given to the adapter. It clears scmid and sets fromPage before the play view
     * takes the card. It also records which group the card list belongs to, which requestListFocus
     * compares with lastGroupPosition.
     */
    private fun showContent(card: AutoPlayCard, firstId: Int) {
        card.scmid = ""
        card.fromPage = 29
        mBinding?.mainPlayView?.let { playView ->
            playView.visibleOrHide(true)
            playView.showContent(card, true, !mExecOptimization, mBinding?.topLayer)
        }
        mCardListAdapter?.mCurrentGroupPosition = lastGroupPosition
    }

    /**
     * Ignored while back handling is in progress, so focus restored after back does not move the
     * tab.
     */
    override fun showTab(isShow: Boolean, duration: Long) {
        if (isBackBtnPressed) return
        tabAnimator?.setShowState(isShow, duration)
        iMain?.revertOrFoldOnScroll(!isShow)
    }

    override fun fixTopBar(isShow: Boolean): Boolean {
        return super<IMainPagerFragment>.fixTopBar(isShow)
    }

    /**
     * Only for the shown page. A hidden layer is brought back with refocus; a visible one just
     * gets its timer restarted.
     */
    override fun recoverContent() {
        if (userVisibleHint) {
            if (!isTopLayerVisible()) {
                showListAndHide()
            } else {
                delayHideTopLayer()
            }
        }
    }

    /**
     * Acts only when the top layer exists and is hidden. It shows the top bar and layer, clears
     * full-screen state, and returns focus to the list. isBackBtnPressed makes the resulting focus
     * callback a no-op.
     */
    private fun onBackBtnPressed(): Boolean {
        val topLayer = mBinding?.topLayer
        if (topLayer != null && topLayer.visibility != View.VISIBLE) {
            isBackBtnPressed = true
            iMain?.showTopBar(true, false)
            player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)
            mBinding?.mainPlayView?.notifyContentVisible(View.VISIBLE)
            mBinding?.topLayer?.let { it.visibleOrHide(true) }
            SelsarixVoiceControlManager.isFullScreen = false
            requestListFocus()
            return true
        }
        return false
    }

    /**
     * Only a focused card reacts. A click is reported, then speed mode routes to the continuous
     * page with the current index, while normal mode hides the layer at once and cancels the
     * pending hide.
     */
    private fun onOKBtnPressed(): Boolean {
        if (isCardItemFocused) {
            reportCardItemClick(mCardListAdapter?.getCurrentItemIndex() ?: 0)
            if (mExecOptimization) {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/continuous"))
                        .extras {
                            put("from_spmid", "ott-platform.ott-recommend.0.0")
                            put("type", "type_ugc_square")
                            put(
                                "index",
                                "${mCardListAdapter?.getCurrentItemIndex() ?: 0}"
                            )
                        }
                        .build(), activity
                )
            } else {
                cancelHideTopLayer()
                hideTopLayer()
            }
            return true
        }
        return false
    }

    /**
     * The top bar is re-shown unless force is set and it is already visible; with force=false it
     * is always shown.
     */
    private fun showList(force: Boolean = false) {
        if (!force || iMain?.getTopBarVisibility() != View.VISIBLE) {
            iMain?.showTopBar(true, false)
        }
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)
        mBinding?.mainPlayView?.notifyContentVisible(View.VISIBLE)
        mBinding?.topLayer?.let { it.visibleOrHide(true) }
        SelsarixVoiceControlManager.isFullScreen = false
    }

    private fun showListAndHide() {
        isResetShow = true
        showList()
        requestListFocus()
        delayHideTopLayer()
    }

    /**
     * If the card list still belongs to the selected group and a card was last focused, focus
     * returns to that card and is centred 200 ms later. Otherwise it goes to the selected group.
     */
    private fun requestListFocus() {
        if ((mCardListAdapter?.mCurrentGroupPosition ?: 0) == lastGroupPosition && isCardItemFocused) {
            mBinding?.mCardListRv?.safeRequestFocusPosition(cardItemPos)
            mBinding?.mCardListRv?.postDelayed({
                mBinding?.mCardListRv?.let { rvCardList ->
                    rvCardList.scrollToPositionCenter(cardItemPos)
                }
            }, 200)
            mGroupListAdapter?.showIndicator(lastGroupPosition)
        } else {
            mBinding?.mGroupRv?.safeRequestFocusPosition(lastGroupPosition)
        }
    }

    /**
     * The first callback after back is swallowed. Otherwise the adapter focuses and plays the
     * card. BackRouteHelper's cs flag is set for any card except card 0 of group 0; exceptions are
     * only printed.
     */
    private fun onCardItemFocusd(item: AutoPlayCard?) {
        try {
            if (isBackBtnPressed) {
                isBackBtnPressed = false
                return
            }
            mCardListAdapter?.focusCardItem(item, this::showContent, this::loadNextPage)
            val checked = mCardListAdapter?.getItemIndex(item) ?: 0
            BLog.i("UGCChannelFragment", "position is: $checked")
            BLog.i("UGCChannelFragment", "group position is: $lastGroupPosition")
            if (lastGroupPosition == 0) {
                if (checked != 0) {
                    BackRouteHelper.mActionMap["cs"] = "1"
                }
            } else {
                BackRouteHelper.mActionMap["cs"] = "1"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-focusing the same group only clears isCardItemFocused. A new group resets the adapter,
     * cancels the view-model request and any queued delayed request, then queues a new one. Moving
     * 0→1→2 within 400 ms therefore leaves only group 2's request.
     */
    private fun onGroupItemFocused(position: Int, item: GroupItemViewData?) {
        try {
            if (isBackBtnPressed) {
                isBackBtnPressed = false
                return
            }
            val preChecked = lastGroupPosition
            lastGroupPosition = position
            mCurrentGroup = item
            if (preChecked != position) {
                // 重置cardAdapter DisplayId
                mCardListAdapter?.resetDisplayId()
                // 取消 view model 的 场景请求
                mViewModel?.cancelRequest()
                // 取消 指定TAG 的handler任务
                mHandler?.removeCallbacksAndMessages("getUGCSquareCardList")
                mFirstPageLoading = true
                getUGCSquareCardList(mCurrentGroup?.id)
            }
            isCardItemFocused = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while in full screen. Otherwise title focus clears isCardItemFocused and shows
     * the tab at once.
     */
    override fun go2Top() {
        if (!isTopLayerVisible()) return
        iMain?.go2Title()
        isCardItemFocused = false
        showTab(true, 0)
    }

    override fun getFrom(): Int {
        return 0
    }

    override fun getToken(): Int {
        return super<SetUpListener>.getToken()
    }

    override fun setUserHandle(handled: Boolean) {
        userHandle = handled
    }

    /**
     * autoPlay is "6" unless setUserHandle(true) was called since the last report; either way
     * userHandle is reset afterwards.
     */
    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().also {
            it.spmid = SPMID
            it.liveSpmid = "ott-platform.ott-region.0.0"
            it.fromSpmid = "ott-platform.ott-region.0.0"
            it.autoPlay = if (userHandle) "" else "6"
            it.launchTrackId = mCardListAdapter?.getCurrentItemTrackId()
        }.also { userHandle = false }
    }

    override fun getPageSpmid(): String {
        return categoryMeta?.spmid ?: super.getPageSpmid()
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    override fun getNeuronMap(): Map<String, String> {
        return emptyMap()
    }

    override fun getRequestFocus(): View? {
            return defaultFocus
        }
    override fun getContentLayoutId(): Int {
            return R.layout.fragment_ugc_channel
        }

    override fun shouldExpandTabOnResume(): Boolean {
        return tabAnimator?.getShowState() ?: true
    }

    override fun requestDefaultFocus(forceFocus: Int): Boolean {
        return true
    }

    override fun isPollPlayState(): Boolean {
        return super.isPollPlayState()
    }

    override fun enableScreenOffAd(): Boolean {
        return super.enableScreenOffAd()
    }

    /**
     * Prefers the current card when the card list has laid-out children, and otherwise the
     * selected group. It falls back to the first group child, for example while lastGroupPosition
     * is still -1.
     */
    private val defaultFocus: View?
        get() {
            val view =
                if (cardLayoutManager.childCount > 0) {
                    cardLayoutManager.findViewByPosition(cardItemPos)
                } else {
                    groupLayoutManager.findViewByPosition(lastGroupPosition)
                }
            return view ?: groupLayoutManager.getChildAt(0)
        }

    override fun needShowBackTip(): Boolean = false

    override fun getTranslationContent(): View? = mBinding?.listContent

    override fun getCompactPlayer(): ICompatiblePlayer? = player

    override val isHideTopLayer: Boolean get() = !isTopLayerVisible()

    override fun isRouteErrorFragment(): Boolean = super<IMainPagerFragment>.isRouteErrorFragment()

    override fun isRunning(): Boolean = isVisible

    override fun inFullPlay(): Boolean {
        return !isTopLayerVisible()
    }

    override val isMainRecommend: Boolean? get() = super<IVideoPrimary>.isMainRecommend

    override fun responseSuccess() {
        super<IVideoPrimary>.responseSuccess()
    }

    override fun requestFail(response: GeneralResponse<Any>?) {
        super<IVideoPrimary>.requestFail(response)
    }

    override fun onDetailCardSelect(
        videoId: String,
        from: String,
        progress: Long,
        callFrom: String?,
        select: Int?,
        businessPerfParams: BusinessPerfParams?
    ) {
        super<IVideoPrimary>.onDetailCardSelect(
            videoId,
            from,
            progress,
            callFrom,
            select,
            businessPerfParams
        )
    }

    override fun playWholeLive(
        videoDetail: AutoPlayCard,
        businessData: DetailApiModel.RequestExtraData?,
        isSeparate: Boolean
    ) {
        super<IVideoPrimary>.playWholeLive(videoDetail, businessData, isSeparate)
    }

    override fun playWholeVideo(
        videoDetail: AutoPlayCard,
        targetFocus: Pair<Int, Long>?
    ) {
        super<IVideoPrimary>.playWholeVideo(videoDetail, targetFocus)
    }

    override fun recoverPrimaryVideo(
        oldVideoDetail: AutoPlayCard?,
        currentPlayPos: Pair<Int, Long>?,
        canResume: Boolean
    ) {
        super<IVideoPrimary>.recoverPrimaryVideo(oldVideoDetail, currentPlayPos, canResume)
    }

    override fun switchEpSuccess() {
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    override fun onFirstItemAttached(itemView: View) {
        iMain?.startPreloadTask()
    }

    override fun onPlayerStop() {
        super<IPlayOwner>.onPlayerStop()
    }

    override fun onPlaceholderPlayerRelease(player: ICompatiblePlayer?) {
        super<IPlayOwner>.onPlaceholderPlayerRelease(player)
    }

    override fun goPlayCalled(card: AutoPlayCard?) {
        super<IPlayOwner>.goPlayCalled(card)
    }

    override fun getPreloadItem(index: Int): AutoPlayCard? = super<IPlayOwner>.getPreloadItem(index)

    override fun onVideoWillEnd(item: AutoPlayCard?) {
        super<IPlayOwner>.onVideoWillEnd(item)
    }

    override val isSecondPlayMode: Boolean get() {
        return super<IPlayOwner>.isSecondPlayMode
    }

    override fun onResolveError() {
        super<IPlayOwner>.onResolveError()
    }

    override fun notifyProgressChanged(progress: Int, duration: Int) {
        super<IPlayOwner>.notifyProgressChanged(progress, duration)
    }

    override fun quickPlayNext() {
        super<IPlayOwner>.quickPlayNext()
    }

    /**
     * Restarts the hide timer, then brings the list back if it was hidden.
     */
    override fun showPlayList() {
        super<IPlayOwner>.showPlayList()
        delayHideTopLayer()
        if (onBackBtnPressed()) {
            iMain?.refreshTopBar(2)
        }
    }

    override fun liveIsBlock(card: AutoPlayCard): Pair<Boolean, String> {
        return super<IPlayOwner>.liveIsBlock(card)
    }

    override fun liveIsEnd(roomId: Long): Boolean {
        return super<IPlayOwner>.liveIsEnd(roomId)
    }

    override val isHideDanmaku: Boolean get() {
        return super<IPlayOwner>.isHideDanmaku
    }

    override fun needShowTitle(): Boolean {
        return super<IPlayOwner>.needShowTitle()
    }

    override val isFromOutSide: Boolean get() {
        return super<IPlayOwner>.isFromOutSide
    }

    override fun runAfterTabAnimator(runnable: Runnable) {
        super<IPlayOwner>.runAfterTabAnimator(runnable)
    }

    /**
     * The next card is always selected, but focus moves to it only while the top layer is visible.
     */
    override fun onPlayNext() {
        super<IPlayOwner>.onPlayNext()
        mCardListAdapter?.focusNextCardItem(this::showContent, this::loadNextPage)
        if (isTopLayerVisible()) {
            mBinding?.mCardListRv?.safeRequestFocusPosition(
                mCardListAdapter?.getCurrentItemIndex() ?: 0
            )
        }
    }

    override fun onShowLiveGuide(vararg params: Any?) {
        super<IPlayOwner>.onShowLiveGuide(*params)
    }

    override fun onVideoPrepared(isFirst: Boolean) {
        val card = mCardListAdapter?.getItem(mCardListAdapter?.getCurrentItemIndex() ?: 0)
        playControlCardViewHelper.onPlayStart(card)
    }

    override fun fixTopBar(): Boolean {
        return super<IMainPagerFragment>.fixTopBar()
    }

    override fun getBackTip(): String? {
        return super<IMainPagerFragment>.getBackTip()
    }

    override fun redDotEnable(): Boolean {
        return super<IMainPagerFragment>.redDotEnable()
    }

    /**
     * playNext and playPrev move the current card, mark its index as exposed, and report a click
     * after the default 500 ms delay.
     */
    override fun playNext(businessPerfParams: BusinessPerfParams?) {
        mCardListAdapter?.focusNextCardItem(this::showContent, this::loadNextPage)
        val checked: Int = mCardListAdapter?.getCurrentItemIndex() ?: 0
        itemExposeHelper?.add(checked)
        reportCardItemClick(checked)
    }

    override fun playPrev(businessPerfParams: BusinessPerfParams?) {
        mCardListAdapter?.focusPrevCardItem(this::showContent, this::loadNextPage)
        val checked: Int = mCardListAdapter?.getCurrentItemIndex() ?: 0
        itemExposeHelper?.add(checked)
        reportCardItemClick(checked)
    }

    override fun changeVideoEpisode(videoDetail: AutoPlayCard, seasonId: Int) {
    }

    override fun replayCurrentVideo(isNewEp: Boolean, from: String?, progress: Int?) {
    }

    override fun isForbiddenPlayTip(toast: AutoPlayCard): Boolean {
        return super<IPlayOwner>.isForbiddenPlayTip(toast)
    }

    override fun onActResult(requestId: Int, resultCode: Int, result: Intent?) {
        secondaryController.onActResult(requestId, resultCode, result)
    }

    /**
     * Shows loading and asks for the group list of categoryMeta; the result arrives as
     * ShowGroupList in initData's renderer.
     */
    private fun loadData() {
        showLoading()
        mViewModel?.reqGroupList(
            categoryMeta?.realId,
            categoryMeta?.abValue,
            0,
            null,
            categoryMeta?.regionArg
        )
    }

    /**
     * Requires initView to have created mHandler. Posted with the token "getUGCSquareCardList" so
     * onGroupItemFocused can cancel it, and it reads lastGroupPosition when it runs, not when it
     * was posted.
     */
    private fun getUGCSquareCardList(tag: String?) {
        HandlerCompat.postDelayed(mHandler!!, {
            mViewModel?.reqCardList(
                tag ?: "",
                0,
                null,
                lastGroupPosition + 1,
                mCurrentGroup?.raw?.title,
                null,
                0,
                mExternalBean
            )
        }, "getUGCSquareCardList", 400)
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun onSetUpComplete() {
        loadData()
    }

    /**
     * If setup has not finished, this fragment waits as a SetUpListener, and onSetUpComplete then
     * calls loadData.
     */
    private fun loadDataAfterHomeDisplayed() {
        if (SetupTimeManager.setupOver) {
            loadData()
        } else {
            SetupTimeManager.addSetUpListener(this)
        }
    }

    /**
     * Only for the shown page with groups. It replays the card at cardItemPos through
     * onCardItemFocusd, then scrolls to and marks the selected group.
     */
    private fun firstLoadCardItem() {
        if (!userVisibleHint) return
        if (mGroupListAdapter?.items.isNullOrEmpty()) return
        onCardItemFocusd(mCardListAdapter?.getItem(cardItemPos))
        mBinding?.mGroupRv?.scrollToPosition(lastGroupPosition)
        mGroupListAdapter?.showIndicator(lastGroupPosition)
    }

    /**
     * A null list shows the error state and an empty one the empty state. Otherwise a new random
     * scMid is made for reporting, the target group is selected, and its cards are requested.
     */
    private fun renderGroupList(groupItems: List<GroupItem>?) {
        groupItems?.apply {
            val data = map {
                GroupItemViewData(it.title, it.id, false, it.default, raw = it)
            }
            if (data.isEmpty()) {
                showNothing()
            } else {
                // 指定分区进行默认选中
                val targetIndex = getTargetChannelIndex(data)
                showContent()
                mViewModel?.scMid = Random().nextLong().toString()
                mGroupListAdapter?.set(data)
                lastGroupPosition = targetIndex
                mCurrentGroup = data.getOrNull(targetIndex)
                getUGCSquareCardList(mCurrentGroup?.id)
                mLoaded = true
                if (isVisible && userVisibleHint) {
                    delayHideTopLayer()
                }
            }
        } ?: run {
            showError()
        }

    }

    /**
     * Returns the index whose id equals the bean's channelId, else 0; ids [a, b, c] with channelId
     * b give 1.
     */
    fun getTargetChannelIndex(list: List<GroupItemViewData>): Int {
        BLog.i(
            "channel",
            "getTargetChannelIndex bean = $mExternalBean, list = $list"
        )
        if (mExternalBean == null) {
            return 0
        }
        list.forEachIndexed { index, item ->
            if (item.id == mExternalBean?.value?.channelId) {
                return index
            }
        }
        return 0
    }

    /**
     * The external bean is consumed on the first render. A first page replaces the cards and
     * exposure history; later pages append and keep focus on the current card.
     */
    private fun renderCardList(
        isFirstPage: Boolean,
        cardItems: List<AutoPlayCard>?
    ) {
        BLog.i(
            "channel",
            "render card list bean = $mExternalBean, last position = $lastGroupPosition" +
                    "first card id = ${mCardListAdapter?.getFirstCard()?.cardId}" +
                    "insert card id = ${mExternalBean?.value?.avId}"
        )
        var needRequestFocus = false
        if (mExternalBean != null) {
            mExternalBean = null
            needRequestFocus = true
        }
        if (isFirstPage) {
            val hasFocus = mBinding?.mCardListRv?.hasFocus() ?: false
            mCardListAdapter?.resetData()
            // 重置卡片曝光记录
            itemExposeHelper?.clean()
            mCardListAdapter?.set(cardItems ?: emptyList())
            if (mExecOptimization) {
                RapidModeDataHolder.getUGCSquareHolder().setData(cardItems ?: emptyList())
            }
            mBinding?.mCardListRv?.scrollToPosition(0)
            // 首模块加载完成
            firstLoadCardItem()
            mFirstPageLoading = false
            // If the card list had focus before the reset, focus is restored on the next loop.
            // Otherwise, after an external jump, the default focus is requested after 200 ms, and
            // the tab is hidden unless group 0 is selected.
            if (hasFocus) {
                mHandler?.post {
                    focusFirstCardItem()
                }
            } else if (needRequestFocus) {
                mHandler?.postDelayed({
                    fixFocus()
                    getRequestFocus()?.requestFocus()
                    BLog.i(
                        "channel",
                        "requestFocus has focus = ${getRequestFocus()?.hasFocus()}"
                    )
                    if (lastGroupPosition > 0) {
                        showTab(false, 0)
                    }
                }, 200)
            }
        } else {
            if (!cardItems.isNullOrEmpty()) {
                mCardListAdapter?.add(cardItems)
                if (mExecOptimization) {
                    RapidModeDataHolder.getUGCSquareHolder().addData(cardItems)
                }
                mBinding?.mCardListRv?.safeRequestFocusPosition(cardItemPos)
            }
        }
        // Exposure is re-checked after every render, using the same 500 value as the other
        // onExposure callers.
        onExposure()
    }

    private fun onExposure() {
        itemExposeHelper?.handleCurrentVisibleItems(500)
    }

    companion object {
        const val SPMID = "ott-platform.ott-region.channel.list"
    }

    /**
     * Weakly held, so a delayed hide after the fragment is collected does nothing.
     */
    class HideTopLayerRunnable(private val wrFrg: WeakReference<UGCChannelFragment>) :
        Runnable {
        override fun run() {
            wrFrg.get()?.hideTopLayer()
        }
    }
}

/*
 * Runs the home top bar: a horizontal list of bubbles and a right-hand switcher that shows either
 * a time and brand view or a care reminder. TopBubbleViewModel drives it through the flows
 * collected in initData, which call updateFocusedBubble and refreshWithAnimation; those push item
 * lists into the adapter, by a full set or a diff, and rebind the switcher. A window-wide focus
 * listener works out when focus enters or leaves the list and notifies registered
 * AnimationCallbacks, so an entrance animation armed by requestDefaultFocus runs on the first
 * entry and every exit folds the bubbles. One main-looper handler carries all delayed work, and
 * clearPendingCallbacks must run before each new animation so that armed callbacks and ANIM_TOKEN
 * posts from the previous one never fire. The red dot receiver is registered on attach and
 * unregistered on detach, so it outlives view recreation.
 */
package com.galrator.tv.yst.topbar.view

import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tv.AnimationCallback
import app.core.ClickActionTypes
import app.core.CompletionListener
import app.core.TopBarViewState
import app.core.TopBarBubbleAnimator
import app.core.TopRightViewData
import app.tv.UrlParams
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiFragmentTopBarBubbleContainerBinding
import com.galrator.tv.yst.databinding.YstuiTopbarRightCareRemindBinding
import com.galrator.tv.yst.databinding.YstuiTopbarRightTimeBrandRemindBinding
import com.galrator.tv.yst.favorite.FavTabAuthority
import com.galrator.tv.yst.prompt.widget.TopBubblePopupWindow
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.appendUrlParam
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.startup.ViewHolderPreloader
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.topbar.CategoryGetter
import com.galrator.tv.yst.topbar.ITopBubbleFragment
import com.galrator.tv.yst.topbar.view.ui.TopBubbleAdapter
import com.galrator.tv.yst.topbar.view.ui.widget.TopRightItemSwitcher
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.binding.bindView
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Top bar container
 */
class TopBubbleFragment : Fragment(), KeyDelegable, ITopBubbleFragment {

    /**
     * Main-looper handler created in onCreate. Focus checks, animation posts tagged ANIM_TOKEN and
     * the delayed switcher change tagged SWITCH_TOKEN all share it, so removing by token clears
     * only one group.
     */
    private var handler: Handler? = null

    /**
     * Created on first add. Dispatch iterates a copy, because a callback may remove itself while
     * it is being notified, as the entrance callback does.
     */
    private var animationCallbacks: MutableList<AnimationCallback>? = null
    /**
     * Notified after every completed layout of the bubble list. The scroll-expand path uses one so
     * that its animation starts only after the new items are laid out.
     */
    private var completionListeners: MutableList<CompletionListener>? = null

    /**
     * Created lazily by ensureAnimHelper. Its isRunning flag gates requestDefaultFocus and the
     * scroll fold, and it is dropped in onDestroy.
     */
    private var animHelper: TopBarBubbleAnimator? = null

    private var rightPopupWindow: TopBubblePopupWindow? = null
    private var bubblePopupWindow: TopBubblePopupWindow? = null

    /**
     * The one-shot listeners armed by startEntranceAnimation and by the scroll-expand path. They
     * are kept here so clearPendingCallbacks can unregister them before they fire.
     */
    private var pendingShowCallback: AnimationCallback? = null
    private var pendingCompleteListener: CompletionListener? = null

    /**
     * Resolved from the fragment's view by the delegate and set to null in onDestroy. After that,
     * every ?. access through it does nothing.
     */
    private var mBinding: YstuiFragmentTopBarBubbleContainerBinding? by ViewBindingBinder(
        YstuiFragmentTopBarBubbleContainerBinding::class.java
    ) { view }

    /**
     * Bindings of the two children added to the right switcher. Child index 0 is the time and
     * brand view and index 1 is the care reminder, matching switchTo in bindRightSwitcher.
     */
    private var timeBrandRemindBinding: YstuiTopbarRightTimeBrandRemindBinding? = null
    private var careRemindBinding: YstuiTopbarRightCareRemindBinding? = null

    val viewModel: TopBubbleViewModel by viewModels()

    /**
     * Created in initLeftBubbleView. Its items are the list currently on screen:
     * revertOrFoldOnScroll compares against it and dispatchDiffUpdate refills it in place.
     */
    var bubbleAdapter: TopBubbleAdapter? = null

    /**
     * Handles clicks and focus for every bubble. A click maps the item's uiBizType to a route, and
     * every branch ends in viewModel.reportItemClick.
     */
    private val itemActionListener = object : ItemActionListener<TopBarViewState> {

        // Flags for the notification bubble's web preload. Each is set once and never reset, so
        // the preload runs at most once and the cancel runs at most once for this listener's
        // lifetime.
        private var enterPreloaded = false
        private var exitPreloaded = false

        override fun onItemClick(item: TopBarViewState, position: Int) {
            when (item.uiBizType) {
                ClickActionTypes.Search -> {
                    // Only the first query item is passed. A missing list, item or query gives an
                    // empty keyword string.
                    val keyWord = item.topBarData?.searchKeyText?.queryItems?.getOrNull(0)
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/search"))
                            .extras { put("keyword", keyWord?.searchQuery ?: "") }
                            .requestCode(TOP_BAR_REQUEST_CODE)
                            .build(), context
                    )
                }
                ClickActionTypes.History -> {
                    val from = InfoEyesReportHelper.generateFrom("home", false, null, null)
                    val historyRoute = RouteRequest.Builder(schemeUri("/video/history"))
                        .extras { put("from", from) }
                        .requestCode(TOP_BAR_REQUEST_CODE)
                        .build()
                    BLRouter.routeTo(historyRoute, context)
                }
                ClickActionTypes.Favorite -> {
                    // All four tab flags are turned on, and the object is nested under
                    // bundle_show_authority inside the "bundle" extra.
                    val collectionPage = FavTabAuthority.create()
                    collectionPage.showWatchLater = true
                    collectionPage.showBangumi = true
                    collectionPage.showTvPlay = true
                    collectionPage.showClass = true
                    val authority = bundleOf("bundle_show_authority" to collectionPage)
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/favorite"))
                            .extras { put("bundle", authority) }
                            .requestCode(TOP_BAR_REQUEST_CODE).build()
                    )
                }
                ClickActionTypes.Profile -> {
                    val myInfoRoute = RouteRequest.Builder(schemeUri("/myinfo"))
                        .extras { put("from", "home") }
                        .requestCode(TOP_BAR_REQUEST_CODE)
                        .build()
                    // Routed with the wrapper activity that TvUtils resolves, not with the plain
                    // context used for search and history.
                    BLRouter.routeTo(myInfoRoute, TvUtils.getWrapperActivity(activity))
                }
                ClickActionTypes.VipPurchase -> {
                    val topBarData = item.topBarData
                    val cmsId = topBarData?.cmsId ?: ""
                    // With no uri, the /vip route opens with the cms id and the type as strings; a
                    // missing type becomes "0". With a uri, the click spmid and the extraType and
                    // extraSubType query parameters are appended before the uri is routed.
                    if (topBarData?.uri.isNullOrEmpty()) {
                        val vipRoute = RouteRequest.Builder(schemeUri("/vip"))
                            .extras {
                                put("internal_link_id", cmsId)
                                put("type", (topBarData?.type ?: 0).toString())
                            }
                            .requestCode(TOP_BAR_REQUEST_CODE)
                            .build()
                        BLRouter.routeTo(vipRoute, TvUtils.getWrapperActivity(activity))
                    } else {
                        val url = appendUrlParam(topBarData?.uri, cmsId, "ott-platform.ott-upgrade.member.all.click")
                        val uri = Uri.parse(
                            UrlParams.appendQueryParams(
                                url,
                                "extraType" to (topBarData?.type ?: 0).toString(),
                                "extraSubType" to (topBarData?.subType ?: 0).toString()
                            )
                        )
                        RouteHelper(activity).handleUri(uri!!, TOP_BAR_REQUEST_CODE)
                    }

                    // Both reports run after either branch, so a VIP click is always reported,
                    // whether or not it has a uri.
                    InfoEyesReportHelper.reportGeneral("tv_global_click", "4")

                    // A missing cms id is sent as an empty string. Missing type and subType are
                    // sent as "0".
                    val extraMap = HashMap<String, String>()
                    extraMap["vip"] = "4"
                    extraMap["internal_link_id"] = cmsId
                    extraMap["type"] = (topBarData?.type ?: 0).toString()
                    extraMap["sub_type"] = (topBarData?.subType ?: 0).toString()

                    NeuronReportHelper.reportClick("ott-platform.ott-upgrade.member.all.click", extraMap)
                }
                ClickActionTypes.Notification -> {
                    val topBarData = item.topBarData

                    // The notification only routes when it has a uri, but it is always reported. A
                    // missing name, uri or id is reported as an empty string.
                    if (!TextUtils.isEmpty(topBarData?.uri)) {
                        val uri = Uri.parse(
                            appendUrlParam(
                                topBarData?.uri,
                                topBarData?.cmsId,
                                "ott-platform.top-navigation.notification-bubble.0.click",
                                "ott-platform.top-navigation.notification-bubble.0"
                            )
                        )
                        RouteHelper(activity).handleUri(uri!!, TOP_BAR_REQUEST_CODE)
                    }

                    NeuronReportHelper.reportClick(
                        "ott-platform.top-navigation.notification-bubble.0.click",
                        mapOf(
                            "txt" to (topBarData?.name ?: ""),
                            "url" to (topBarData?.uri ?: ""),
                            "internal_link_id" to (topBarData?.cmsId ?: "")
                        )
                    )
                }
                ClickActionTypes.ParentalSettings -> {
                    // The local val shadows the fragment's activity property with the value read
                    // at click time.
                    val activity = activity
                    val settingRoute = RouteRequest.Builder(schemeUri("/setting_activity"))
                        .extras { put("from", "home") }
                        .requestCode(TOP_BAR_REQUEST_CODE)
                        .build()
                    BLRouter.routeTo(settingRoute, activity)
                }
                // Mode switch and exit mode open the same verify dialog. The extras are built from
                // "from" plus whatever TeenagerActionExtras and ClickModeExtrasInitializer add to
                // the builder.
                ClickActionTypes.ModeSwitch, ClickActionTypes.ExitMode -> {
                    val activity = activity
                    val teenagerRoute = RouteRequest.Builder(schemeUri("/teenager_verify_dialog"))
                        .extras { put("from", "home"); TeenagerActionExtras(this); ClickModeExtrasInitializer(this) }
                        .requestCode(TOP_BAR_REQUEST_CODE).build()
                    BLRouter.routeTo(teenagerRoute, activity)
                }
                ClickActionTypes.Marketing, ClickActionTypes.SignIn, ClickActionTypes.RedDot, ClickActionTypes.Bubble,
                ClickActionTypes.PictureStrip, ClickActionTypes.IconTextPrimary, ClickActionTypes.IconTextSecondary,
                ClickActionTypes.IconTextTertiary, ClickActionTypes.VipMarketing, ClickActionTypes.VipMarketingDefault -> {
                    // Generic uri-driven bubbles. A null or blank uri shows a short failure toast
                    // instead of routing. Otherwise the raw uri is routed with no report
                    // parameters appended, unlike the VIP and notification paths.
                    if (item.topBarData?.uri.isNullOrBlank()) {
                        "跳转失败".asShortToastShown()
                    } else {
                        val routeHelper = RouteHelper(activity)
                        val uri = Uri.parse(item.topBarData?.uri)
                        routeHelper.handleUri(uri, TOP_BAR_REQUEST_CODE)
                    }
                }
                ClickActionTypes.HistoryFav -> {
                    val historyFavRoute = RouteRequest.Builder(schemeUri("/historyfav"))
                        .extras { put("from", "home") }
                        .requestCode(TOP_BAR_REQUEST_CODE).build()
                    BLRouter.routeTo(historyFavRoute, activity)
                }
            }
            // Runs for every click type after its routing branch, including the toast case.
            viewModel.reportItemClick(item)
        }

        // Only notification bubbles react beyond super. The uri is rebuilt exactly as on click,
        // and its "link" query parameter is taken as the H5 page. With no uri or no link, nothing
        // is preloaded or cancelled.
        override fun onItemFocusChanged(item: TopBarViewState, position: Int, hasFocus: Boolean) {
            super.onItemFocusChanged(item, position, hasFocus)

            if (item.uiBizType == ClickActionTypes.Notification) {
                val topBarData = item.topBarData

                if (!TextUtils.isEmpty(topBarData?.uri)) {
                    val uri = Uri.parse(
                        appendUrlParam(
                            topBarData?.uri,
                            topBarData?.cmsId,
                            "ott-platform.top-navigation.notification-bubble.0.click",
                            "ott-platform.top-navigation.notification-bubble.0"
                        )
                    )
                    val h5Url = uri.getQueryParameter("link") ?: return

                    // Preload the marketing page once when focused, cancel it once when focus leaves.
                    if (hasFocus) {
                        // enterPreloaded is never cleared, so a second focus entry does not
                        // preload again. The same holds for the cancel on the first focus loss.
                        if (enterPreloaded) return
                        enterPreloaded = true
                        WebViewPreloadService.onPreCreate(h5Url, "onBubbleMarketingPreCreate")
                    } else {
                        if (exitPreloaded) return
                        exitPreloaded = true
                        WebViewPreloadService.onPreCreateCancel(h5Url)
                    }
                }
            }
        }
    }

    /**
     * Fires for any focus change in the window. onGlobalFocusChanged filters it down to moves into
     * or out of the bubble list.
     */
    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        onGlobalFocusChanged(oldFocus, newFocus)
    }

    /**
     * Lazy, so the same instance is added in initLeftBubbleView and removed in onDetach.
     */
    private val layoutChangeListener by lazy { LayoutChangeListener() }

    /**
     * Cleared after the first preload, so view holders are preloaded at most once per fragment.
     */
    private var needPreload = true

    /**
     * Drops pending show/complete callbacks and stops the running animation.
     */
    private fun clearPendingCallbacks() {
        // Both removals ignore null, so it is harmless to call this when nothing is armed.
        removeAnimationCallback(pendingShowCallback)
        removeCompletionListener(pendingCompleteListener)
        // Only token-tagged posts are removed. The delayed switcher change in bindRightSwitcher
        // uses its own token, so it survives here.
        handler?.removeCallbacksAndMessages(ANIM_TOKEN)
        animHelper?.cancelAnimation()
    }

    /**
     * Both filters from registerReceivers use the same receiver object, which is unregistered here
     * in one call. The view model's top bar cache is also cleared at detach.
     */
    private fun unregisterReceivers() {
        activity?.unregisterReceiver(viewModel.redDotReceiver)
        viewModel.clearTopBarCache()
    }

    private fun registerReceivers() {
        // A single receiver, redDotReceiver, listens for two actions.
        activity?.registerReceiver(viewModel.redDotReceiver, IntentFilter("intent.action.home.red.dot.coming"))
        activity?.registerReceiver(viewModel.redDotReceiver, IntentFilter("intent.action.moss.process.enabled"))
    }

    /**
     * The check is posted, so it runs on a later turn of the main looper. A binding that is
     * already gone skips it. Moving between two bubbles finds holders for both views, so nothing
     * is dispatched; moving between two views outside the list finds neither, so nothing is
     * dispatched either.
     */
    private fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        mBinding?.rvTopBubbles?.let { recyclerView ->
            handler?.post {
                // Holder that had the focus before, if it is inside the bubble list.
                val leaving = oldFocus?.let { recyclerView.findContainingViewHolder(it) }
                // Holder that has the focus now, if it is inside the bubble list.
                val entering = newFocus?.let { recyclerView.findContainingViewHolder(it) }
                if (leaving != null && entering == null) {
                    // Focus moved out of the bubble list.
                    dispatchExitCallbacks()
                }
                if (leaving == null && entering != null) {
                    // Focus moved into the bubble list.
                    dispatchEnterCallbacks()
                }
            }
        }
    }

    private fun dispatchEnterCallbacks() {
        // Iterates a copy so a callback can remove itself from animationCallbacks during dispatch.
        animationCallbacks?.toList()?.forEach { it.onFocusEnter() }
    }

    private fun dispatchExitCallbacks() {
        animationCallbacks?.toList()?.forEach { it.onFocusExit() }
        // Each exit folds the bubbles after the listeners have run.
        refreshWithAnimation()
    }

    private fun preloadViewHolders() {
        // If the startup option is off, needPreload stays true, so a later preload event can still
        // preload once the option is on.
        if (StartupOptConfig.enableFeedOpt() && needPreload) {
            ViewHolderPreloader.preloadByAdapter(mBinding?.rvTopBubbles)
            needPreload = false
        }
    }

    /**
     * The diff must be computed from the old list before that list is cleared and refilled in
     * place. Dispatching it afterwards tells the adapter which rows moved or changed instead of
     * rebinding all of them.
     */
    private fun dispatchDiffUpdate(items: List<Any>) {
        val oldItems = bubbleAdapter?.items ?: emptyList()
        val diff = viewModel.calcDiff(oldItems, items)
        bubbleAdapter?.let { adapter ->
            (adapter.items as? MutableList<Any>)?.let {
                it.clear()
                it.addAll(items)
            }
            diff.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * diffUpdate picks between an animated diff against the current items and a plain replacement
     * through set.
     */
    private fun submitItems(adapter: TopBubbleAdapter, items: List<Any>, diffUpdate: Boolean) {
        if (diffUpdate) {
            dispatchDiffUpdate(items)
        } else {
            adapter.set(items)
        }
    }

    /**
     * The animator captures the binding current at creation. It is rebuilt only after onDestroy
     * has nulled it.
     */
    private fun ensureAnimHelper(): TopBarBubbleAnimator {
        if (animHelper == null) {
            animHelper = TopBarBubbleAnimator(mBinding)
        }
        return animHelper!!
    }

    /**
     * Shows the focused bubbles and expands them once the focus enters the list.
     */
    private fun startEntranceAnimation() {
        clearPendingCallbacks()
        // The pair is destructured as animation enabled, then diff update.
        val (animEnabled, diffUpdate) = viewModel.bubbleAnimationConfig
        // No selectType is passed, so Search is marked selected and the switcher shows
        // primaryBubble.
        applyModelState(immediate = false, animEnabled = animEnabled, diffUpdate = diffUpdate)
        // With animation off, the selected list is shown at once and no focus callback is armed.
        if (!animEnabled) return
        // When hasSingleSlot is true, the right switcher is revealed before the animation and
        // animated together with the bubbles.
        val showRight = viewModel.hasSingleSlot
        if (showRight) {
            setSwitcherVisibility(true)
        }
        // Armed now but run only when focus really enters the list. The post goes through
        // ANIM_TOKEN with no delay, so clearPendingCallbacks can still cancel it, and the callback
        // removes itself so it fires only once.
        val callback = object : AnimationCallback {
            override fun onFocusEnter() {
                HandlerCompat.postDelayed(
                    handler!!,
                    { ensureAnimHelper().animate(true, showRight) },
                    ANIM_TOKEN,
                    0L,
                )
                removeAnimationCallback(this)
            }

            override fun onFocusExit() {}
        }
        pendingShowCallback = callback
        addAnimationCallback(callback)
    }

    /**
     * Shows the folded state: secondaryItems and secondaryBubble. applyModelState instead shows
     * the selected list from markSelected with primaryBubble.
     */
    private fun refreshFromModel(immediate: Boolean, diffUpdate: Boolean = false) {
        val items = viewModel.secondaryItems
        bubbleAdapter?.let { adapter ->
            submitItems(adapter, items, diffUpdate)
        }

        if (mBinding?.switcherTopRight != null) {
            bindRightSwitcher(viewModel.secondaryBubble, immediate)
        }
    }

    /**
     * Folds the bubbles with an animation after the focus has left the list.
     */
    private fun refreshWithAnimation() {
        clearPendingCallbacks()
        val (animEnabled, diffUpdate) = viewModel.bubbleAnimationConfig

        // With animation off, the folded list is applied directly without a fold.
        if (!animEnabled) {
            refreshFromModel(immediate = false, diffUpdate = diffUpdate)
            return
        }

        val showRight = viewModel.hasSingleSlot

        // The folded list is submitted only in the animation's end callback, so the fold runs over
        // the old items.
        ensureAnimHelper().animate(false, showRight) {
            refreshFromModel(false, diffUpdate)
        }
        // Clears the placeholder margin and sets alpha to 0 without touching visibility. It then
        // forces the switcher visible, so it stays laid out but transparent.
        if (showRight) {
            setSwitcherVisibility(false, false)
            mBinding?.switcherTopRight?.setVisible(true)
        }
    }

    /**
     * Folds the bubbles when scrolling down and expands them again when scrolling back.
     */
    override fun revertOrFoldOnScroll(collapse: Boolean) {
        // groupItems is the list shown while scrolled down. When it is null or empty, scrolling
        // neither folds nor expands.
        val scrollFolded = viewModel.groupItems
        if (scrollFolded.isNullOrEmpty()) return
        val folded = viewModel.secondaryItems
        val target = if (collapse) scrollFolded else folded
        // The target items are already shown.
        if (target == bubbleAdapter?.items) return

        val (animEnabled, diffUpdate) = viewModel.bubbleAnimationConfig
        if (!animEnabled) {
            bubbleAdapter?.let { submitItems(it, target, diffUpdate) }
            return
        }
        // A scroll request that arrives while an animation runs is dropped, not queued, until the
        // next scroll event.
        if (animHelper?.isRunning.orFalse()) return
        clearPendingCallbacks()

        // Collapse: items whose scrollDownExpand is 0 are flagged isAnimating during the fold; for
        // example, items with values 0 and 1 get true and false. When the fold ends, every flag is
        // cleared and the scroll-folded list is submitted.
        if (collapse) {
            bubbleAdapter?.items?.forEach {
                (it as? TopBarViewState)?.apply {
                    isAnimating = topBarData?.scrollDownExpand == 0
                }
            }
            ensureAnimHelper().animate(false, false) {
                this.bubbleAdapter?.items?.forEach {
                    (it as? TopBarViewState)?.apply {
                        isAnimating = false
                    }
                }
                this.bubbleAdapter?.let { submitItems(it, target, diffUpdate) }
            }
        } else {
            // Expand: the target items are marked loaded, and animating where scrollDownExpand is
            // 0, then submitted at once. The expand animation waits for the next completed layout
            // through a one-shot CompletionListener, and isLoaded is reset when it ends.
            bubbleAdapter?.let { adapter ->
                target.forEach {
                    (it as? TopBarViewState)?.apply {
                        isLoaded = true
                        isAnimating = topBarData?.scrollDownExpand == 0
                    }
                }
                submitItems(adapter, target, diffUpdate)
            }
            val callback = object : CompletionListener {
                override fun onCompleted() {
                    HandlerCompat.postDelayed(
                        handler!!,
                        {
                            ensureAnimHelper().animate(true, false) {
                                bubbleAdapter?.items?.forEach {
                                    (it as? TopBarViewState)?.isLoaded = false
                                }
                            }
                        },
                        ANIM_TOKEN,
                        0L,
                    )
                    removeCompletionListener(this)
                }
            }
            pendingCompleteListener = callback
            addCompletionListener(callback)
        }
    }

    /**
     * Rebuilds the bubbles, keeping the focused bubble selected while the list has the focus.
     */
    private fun updateFocusedBubble(immediate: Boolean) {
        // When the fragment's view holds focus, the type of the focused bubble is read from its
        // adapter position and selected again in the rebuilt list. Focus therefore stays on the
        // same kind of bubble even if positions shift. A position of -1 or out of range makes
        // getOrNull return null, and null is then passed explicitly instead of the Search default.
        clearPendingCallbacks()
        if (view?.hasFocus().orFalse()) {
            var oldSelectedItemType: ClickActionTypes? = null
            mBinding?.rvTopBubbles?.focusedChild?.let {
                val position = mBinding?.rvTopBubbles?.findContainingViewHolder(it)?.bindingAdapterPosition
                if (position != null) {
                    oldSelectedItemType = (bubbleAdapter?.items?.getOrNull(position) as? TopBarViewState)?.uiBizType
                }
            }
            applyModelState(immediate = immediate, selectType = oldSelectedItemType)
        } else {
            refreshFromModel(immediate = immediate)
        }
        // Exposure reports are skipped entirely in child mode.
        if (!BiliConfig.isChildMode()) {
            syncBubbleState(immediate)
        }
    }

    private fun syncBubbleState(immediate: Boolean) {
        // Bubble exposure is reported only for non-immediate updates. Top bar exposure is always
        // reported, along with whether the switcher is currently visible.
        if (!immediate) {
            viewModel.reportBubbleExposure(bubbleAdapter?.items)
        }
        viewModel.reportTopBarItemsExposure(bubbleAdapter?.items, mBinding?.switcherTopRight?.visibility == View.VISIBLE)
    }

    private fun refreshRedDot() {
        handler?.post {
            bubbleAdapter?.updateRedDot(viewModel.isRedDotShown)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here and unregistering in onDetach ties the receiver to attachment, not to
        // the view.
        registerReceivers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any handler?.post made before this point is silently skipped.
        handler = Handler(Looper.getMainLooper())
        // Arguments are read into the view model before any view callback uses it.
        viewModel.readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ystui_fragment_top_bar_bubble_container, container, false)
    }

    override fun onDestroyView() {
        // The view is already out of its container here, so its own observer is a new one; the
        // listener sits on the window's.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(globalFocusListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binding references are dropped here. Afterwards, every ?. path through mBinding and the
        // switcher bindings is a no-op.
        mBinding = null
        timeBrandRemindBinding = null
        careRemindBinding = null
        // Removes every pending post, including the one-second switcher change and posted
        // focus checks.
        handler?.removeCallbacksAndMessages(null)
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(globalFocusListener)
        clearPendingCallbacks()
        animHelper = null
    }

    override fun onDetach() {
        super.onDetach()
        unregisterReceivers()
        mBinding?.rvTopBubbles?.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // Data is requested on the first resume only. Later resumes rely on hasRequested returning
        // true.
        if (!viewModel.hasRequested()) {
            requestTopBarData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors start before initViews creates the adapter and switcher bindings. Events
        // handled in between find bubbleAdapter null and skip list updates.
        initData()
        initViews()
        viewModel.refreshRedDot()
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.stateEvents.collect {
                // Every state event rebuilds the bubbles non-immediately, so a switcher change is
                // delayed by a second and bubble exposure is reported.
                updateFocusedBubble(false)
            }
        }
        lifecycleScope.launch {
            viewModel.loginState?.collect {
                refreshRedDot()
            }
        }
        lifecycleScope.launch {
            viewModel.preloadFlow.collect {
                preloadViewHolders()
            }
        }
        lifecycleScope.launch {
            // collectLatest cancels the previous block when a new event arrives, but
            // refreshWithAnimation does not suspend, so each event still runs fully.
            viewModel.refreshEventsFlow.collectLatest {
                refreshWithAnimation()
            }
        }
        lifecycleScope.launch {
            // loginState and countdownFlow are nullable. When one is null, its coroutine ends
            // without collecting.
            viewModel.countdownFlow?.collect {
                bubbleAdapter?.refreshMarketingText()
            }
        }
        lifecycleScope.launch {
            viewModel.bubbleText.collect {
                // Only the time text in the time and brand view is updated. The care reminder view
                // is untouched.
                timeBrandRemindBinding?.tvTime?.text = it
            }
        }
    }

    private fun applyModelState(
        immediate: Boolean,
        animEnabled: Boolean = false,
        diffUpdate: Boolean = false,
        selectType: ClickActionTypes? = ClickActionTypes.Search
    ) {
        // markSelected marks the item of selectType. With no type given, Search is selected; an
        // explicit null selects by whatever rule markSelected applies.
        val items = viewModel.markSelected(selectType, animEnabled)
        bubbleAdapter?.let { submitItems(adapter = it, items = items, diffUpdate = diffUpdate) }
        if (mBinding?.switcherTopRight != null) {
            bindRightSwitcher(viewModel.primaryBubble, immediate)
        }
    }

    private fun initViews() {
        initLeftBubbleView()
        initRightSwitcher()
        registerFocusListener()
        // This callback is never removed, so history and favorites load on every focus entry into
        // the list.
        addAnimationCallback(object : AnimationCallback {
            override fun onFocusExit() {}

            override fun onFocusEnter() {
                viewModel.loadHistoryFav()
            }
        })
    }

    private fun initLeftBubbleView() {
        val recyclerView = mBinding?.rvTopBubbles ?: return
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
        // Up is always blocked, left is blocked at the first position and right at the last: focus
        // stays on the current view and it shakes. For example, with 5 items and position 4
        // focused, right gives 4 >= 4, so focus stays. Down, and any search from a view outside
        // the list, fall through to the default search.
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context, HORIZONTAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val holder = mBinding?.rvTopBubbles?.findContainingViewHolder(focused)
                    ?: return super.onInterceptFocusSearch(focused, direction)
                val position: Int = holder.bindingAdapterPosition
                var result: View? = null
                if (direction == View.FOCUS_LEFT) {
                    if (position <= 0) result = focused
                } else if (direction == View.FOCUS_UP) {
                    result = focused
                } else if (direction == View.FOCUS_RIGHT) {
                    // If the adapter is not a MultiTypeAdapter, the size reads as 0, the bound
                    // becomes -1, and every position blocks moving right.
                    if (position >= ((mBinding?.rvTopBubbles?.adapter as? MultiTypeAdapter)?.items?.size ?: 0) - 1) result = focused
                }
                if (result != null) {
                    // Focus can't leave the list in this direction: shake the focused item.
                    shakeFocusedView(focused, direction)
                    return result
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // Iterates a copy because the scroll-expand listener removes itself during
                // onCompleted.
                completionListeners?.toList()?.forEach { it.onCompleted() }
            }
        }

        bubbleAdapter = TopBubbleAdapter(itemActionListener)
        recyclerView.adapter = bubbleAdapter
        // Every item except the first gets a left gap of px_16. LayoutChangeListener invalidates
        // these offsets when the list's width changes.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = res2Dimension(R.dimen.px_16)
                }
            }
        })
        // Any other failed focus move inside the list also shakes the view that failed to move.
        recyclerView.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(view: View, direction: Int) {
                shakeFocusedView(view, direction)
            }
        })
    }

    /**
     * Adds the time and brand child first and the care reminder second, shows index 0, and hides
     * the switcher until bindRightSwitcher runs. The clip bounds come from the declared layout
     * width and height, so drawing outside that rectangle is cut off.
     */
    private fun initRightSwitcher() {
        val switcher = mBinding?.switcherTopRight ?: return
        timeBrandRemindBinding = bindView(
            LayoutInflater.from(switcher.context).inflate(R.layout.ystui_topbar_right_time_brand_remind, switcher, false),
            YstuiTopbarRightTimeBrandRemindBinding::class.java
        )
        switcher.addView(timeBrandRemindBinding?.root)
        careRemindBinding = bindView(
            LayoutInflater.from(switcher.context).inflate(R.layout.ystui_topbar_right_care_remind, switcher, false),
            YstuiTopbarRightCareRemindBinding::class.java
        )
        switcher.addView(careRemindBinding?.root)
        switcher.displayedChild = 0
        switcher.setVisible(false)
        ViewCompat.setClipBounds(
            switcher,
            Rect(
                0,
                0,
                switcher.layoutParams.width,
                switcher.layoutParams.height
            )
        )
    }

    /**
     * Null data hides the switcher and stops the bubble timer. The timer runs only while the time
     * and brand child is chosen, and its text arrives through bubbleText.
     */
    private fun bindRightSwitcher(data: TopRightViewData?, immediate: Boolean) {
        val switcher: TopRightItemSwitcher = mBinding?.switcherTopRight ?: return
        if (data == null) {
            setSwitcherVisibility(visible = false)
            viewModel.stopBubbleTimer()
            return
        }

        setSwitcherVisibility(visible = true)

        val switchTo = if (data.showTimeBrand) {
            0
        } else {
            1
        }

        if (switchTo == 0) {
            viewModel.startBubbleTimer()
            bindTimeBrandRemind(data)
        } else {
            viewModel.stopBubbleTimer()
            bindCareRemind(data)
        }

        // A switch that is still pending is cancelled first, so only the latest target is ever
        // applied.
        handler?.removeCallbacksAndMessages(SWITCH_TOKEN)
        // Immediate updates switch at once through showChild. Otherwise, if the target differs
        // from the displayed child, the change is posted with a one-second delay under
        // SWITCH_TOKEN. If the child already matches, nothing is posted.
        if (immediate) {
            switcher.showChild(switchTo)
        } else {
            if (switchTo != switcher.displayedChild) {
                handler?.let {
                    HandlerCompat.postDelayed(
                        it,
                        { switcher.displayedChild = switchTo },
                        SWITCH_TOKEN,
                        1000L,
                    )
                }
            }
        }
    }

    private fun bindCareRemind(data: TopRightViewData?) {
        val binding = careRemindBinding ?: return
        binding.tvCareRemind.text = data?.topRightItemRaw?.name
        // The emoji view is shown only when an icon url is present. The image loads with no fade.
        if (!data?.topRightItemRaw?.icon.isNullOrEmpty()) {
            binding.bivEmoji.setVisible(true)
            BiliImageLoader.with(this)
                .url(data?.topRightItemRaw?.icon)
                .fadeDuration(0)
                .into(binding.bivEmoji)
        } else {
            binding.bivEmoji.setVisible(false)
        }
    }

    private fun bindTimeBrandRemind(data: TopRightViewData?) {
        val binding = timeBrandRemindBinding ?: return
        // A non-empty desc shows the publish number with compact sizing: time text px_22, logo
        // px_30. Without it, the number is hidden and larger sizing is used: time text px_32, logo
        // px_38, and wider margins.
        if (!data?.topRightItemRaw?.desc.isNullOrEmpty()) {
            binding.tvPublishNo.setVisible(true)
            binding.tvPublishNo.text = data?.topRightItemRaw?.desc
            binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(R.dimen.px_22).toFloat())
            binding.viewDivider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = res2Dimension(R.dimen.px_16)
                marginStart = res2Dimension(R.dimen.px_16)
            }
            binding.ivYstLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = res2Dimension(R.dimen.px_30)
            }
            binding.ivYstTextBrand.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = res2Dimension(R.dimen.px_19)
                marginStart = res2Dimension(R.dimen.px_4)
            }
        } else {
            binding.tvPublishNo.setVisible(false)
            binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(R.dimen.px_32).toFloat())
            binding.viewDivider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = res2Dimension(R.dimen.px_28)
                marginStart = res2Dimension(R.dimen.px_20)
            }
            binding.ivYstLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = res2Dimension(R.dimen.px_38)
            }
            binding.ivYstTextBrand.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = res2Dimension(R.dimen.px_24)
                marginStart = res2Dimension(R.dimen.px_8)
            }
        }
    }

    /**
     * Sets the placeholder's end margin to the switcher's measured width, or 0 before the switcher
     * is laid out. When needKeepSpace is false, only the margin and alpha change and visibility is
     * left as it is.
     */
    private fun setSwitcherVisibility(visible: Boolean, needKeepSpace: Boolean = true) {
        mBinding?.placeholder?.updateLayoutParams<ViewGroup.LayoutParams> {
            // Reserve room for the right switcher while it is shown.
            (this as? ViewGroup.MarginLayoutParams)?.marginEnd = if (visible) (mBinding?.switcherTopRight?.width ?: 0) else 0
        }
        mBinding?.switcherTopRight?.let {
            it.alpha = if (visible) 1f else 0f
            if (needKeepSpace) {
                it.setVisible(visible)
            }
        }
    }

    /**
     * Null is ignored and duplicates are kept, so a callback added twice is notified twice.
     * Removal takes out only one occurrence.
     */
    fun addAnimationCallback(callback: AnimationCallback?) {
        if (callback == null) return
        if (animationCallbacks == null) {
            animationCallbacks = ArrayList()
        }
        animationCallbacks?.add(callback)
    }

    fun removeAnimationCallback(callback: AnimationCallback?) {
        if (callback == null) return
        animationCallbacks?.remove(callback)
    }

    /**
     * Same rules as animation callbacks: null is ignored and duplicates are kept. Listeners run
     * after each completed layout of the list.
     */
    fun addCompletionListener(listener: CompletionListener?) {
        if (listener == null) return
        if (completionListeners == null) {
            completionListeners = ArrayList()
        }
        completionListeners?.add(listener)
    }

    fun removeCompletionListener(listener: CompletionListener?) {
        if (listener == null) return
        completionListeners?.remove(listener)
    }

    override fun hasFocus(): Boolean {
        return view?.hasFocus().orFalse()
    }

    /**
     * The direction is not used. Returns false while an animation runs. Otherwise it arms the
     * entrance animation and returns true without moving focus itself.
     */
    override fun requestDefaultFocus(direction: Int): Boolean {
        if (animHelper?.isRunning.orFalse()) {
            return false
        }
        startEntranceAnimation()
        return true
    }

    /**
     * Selects the history and favorites bubble through a diff update, without animation, and
     * rebinds the switcher to primaryBubble.
     */
    override fun requestHistoryFavBubbleFocus() {
        applyModelState(immediate = false, diffUpdate = true, selectType = ClickActionTypes.HistoryFav)
    }

    /**
     * Key events are never consumed here.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    override fun requestDefaultFocus(): Boolean {
        return requestDefaultFocus(View.FOCUS_DOWN)
    }

    override fun isVisibleState(): Boolean {
        return isVisible
    }

    override fun setVisible(visible: Boolean) {
        view?.setVisible(visible)
    }

    /**
     * Requests the top bar data for the current home category.
     */
    override fun requestTopBarRemoteData(background: Boolean, delayMillis: Int) {
        // The module is "home.<category>" when the context provides a non-empty category.
        // Otherwise it is an empty string.
        val category = (context as? CategoryGetter)?.getCurrentCategory()
        val module = if (category.isNullOrEmpty()) {
            ""
        } else {
            "home.$category"
        }
        viewModel.loadTopBarData(module, background, delayMillis)
    }

    fun requestTopBarData() {
        // Uses the interface's default arguments for background loading and delay, then refreshes
        // the red dot.
        requestTopBarRemoteData()
        viewModel.refreshRedDot()
    }

    private fun registerFocusListener() {
        // Registered on the view's own tree observer. onDestroyView removes it from the window
        // decor view's observer.
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    private class LayoutChangeListener : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Only a width change invalidates the decorations. A change in height or position
            // alone is ignored.
            if (right - left != oldRight - oldLeft) {
                (v as? RecyclerView)?.invalidateItemDecorations()
            }
        }
    }

    private fun shakeFocusedView(current: View, direction: Int) {
        // Up shakes with the flag true, left and right with false, and down or any other direction
        // does nothing.
        when (direction) {
            View.FOCUS_UP -> ViewShakable.get().shake(current, true)
            View.FOCUS_LEFT -> ViewShakable.get().shake(current, false)
            View.FOCUS_RIGHT -> ViewShakable.get().shake(current, false)
            else -> {
                // Do nothing
            }
        }
    }

    companion object {
        /**
         * Tags for the handler's posts. clearPendingCallbacks removes only ANIM_TOKEN posts, while
         * bindRightSwitcher replaces SWITCH_TOKEN posts.
         */
        private const val ANIM_TOKEN = "animTopBar"

        private const val SWITCH_TOKEN = "switchTopRight"

        /**
         * Request code passed with every route opened from a bubble click.
         */
        private const val TOP_BAR_REQUEST_CODE = 2341
    }
}

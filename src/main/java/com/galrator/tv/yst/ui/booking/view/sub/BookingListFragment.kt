/*
 * Shows one page type's booking cards in a focusable four-column grid on a TV screen. It also
 * handles D-pad focus, an edit mode that deletes or cancels bookings, and login prompts.
 * BookingListViewModel feeds it through collectors started in initData: card lists go to
 * handleCardData and delete results go to handleDeleteResult. Events from the activity-wide
 * BookingViewModel redraw the top action row. Edit-mode toggles, deletions and filter changes set
 * loadingInProgress before asking the view model for new data, and isLoading then swallows key
 * input until the new data has been applied. The visible prompts depend on login state, the
 * login-wall switch and whether the page data carries a login wall; they are the top row, a lazily
 * inflated exchange button, a login tip under the cards and a full-screen login mask. The login
 * wall is cached in the shared BookingViewModel.
 */
package com.galrator.tv.yst.ui.booking.view.sub

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBookingViewData2
import app.core.BookingCardItemViewData
import app.core.BookingItemsResult
import app.core.DeleteResultData
import app.core.DimenRes4
import app.core.FilterItemListener
import app.core.FocusController
import app.core.HistoryFavFilterConfig
import app.core.IdRes3
import app.core.IdRes5
import app.core.KeyValueCallback
import app.core.LayoutRes6
import app.core.MyFollowReporter
import app.core.StringResIds
import app.core.TabFilterItem
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.booking.view.BookingViewModel
import com.galrator.tv.yst.ui.favorite.view.FavoriteLoginMaskView
import com.galrator.tv.yst.ui.history.FilterScopeDialog
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipView
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter.HisFavFilterPopup
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.removeItem
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.asLongToastShown
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.intValue
import com.vallevan.lib.util.jump
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryFragmentBookingLayoutBinding
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * Acts as the card adapter's ItemActionListener, so card clicks and long clicks come back to
 * onItemClick and onItemLongClick.
 */
class BookingListFragment : PageStateFragment(), ItemActionListener<BaseBookingViewData2> {

    /**
     * Scoped to this fragment but built from the activity model's listDataSource, so
     * bookingViewModel is read the first time listViewModel is touched.
     */
    private val listViewModel by viewModels<BookingListViewModel> {
        BookingListViewModel.newFactory(bookingViewModel.listDataSource)
    }
    private val bookingViewModel by activityViewModels<BookingViewModel>()
    /**
     * The binding is resolved from the content view and set to null in onDestroy, which is why
     * every access below goes through a null check.
     */
    private var binding by ViewBindingBinder(SecondaryFragmentBookingLayoutBinding::class.java) { it.getContentView() }
    private val cardAdapter by lazy { BookingCardAdapter(this) }
    private val filterRemoteConfig by lazy { HistoryFavFilterConfig() }

    /**
     * True while cards are shown with their delete or cancel action. Outside onDestroy it changes
     * only through setEditMode, so each real change triggers a list refresh.
     */
    private var editMode = false
    /**
     * Set just before a refresh, reload or delete is requested, and cleared once the result has
     * been applied and focus restored. isLoading ORs it in, so delegateKeyEvent swallows keys
     * meanwhile.
     */
    private var loadingInProgress = false
    /**
     * The host activity, when it implements FocusController; otherwise null, and every call on it
     * is skipped.
     */
    private var focusCallback: FocusController? = null

    private var exposeHelper: RecyclerViewItemExposeHelper? = null
    private val loginTipView by lazy { LoginTipView(requireContext()) }
    /**
     * Each pending flag is raised before a login starts and consumed in onResume. The click report
     * is therefore sent after the user returns, carrying the login state at that moment.
     */
    private var manageLoginPending = false
    private var cardReportPending = false
    private var pendingManageSource = ""
    private var pendingCardSource = ""
    /**
     * Page types whose login-tip show has already been reported. Set.add returns false for a
     * repeat, so each page type is reported at most once per fragment instance.
     */
    private val shownLoginTipIds = mutableSetOf<Int>()

    /**
     * Inflated on first use by ensureExchangeButton into clTopAction and dropped in onDestroy.
     */
    private var exchangeButton: View? = null
    /**
     * Created by the first showLoginMask and reused afterwards.
     */
    private var loginMaskView: FavoriteLoginMaskView? = null

    override fun getContentLayoutId(): Int {
        return LayoutRes6.secondary_fragment_booking_layout
    }

    /**
     * Starts three collectors on lifecycleScope before onCardsChanged asks for the first list:
     * card results, activity events that only redraw the top row, and delete results.
     */
    override fun initData() {
        logEvent("initData")
        lifecycleScope.launch {
            listViewModel.events.collect { handleCardData(it) }
        }
        lifecycleScope.launch {
            bookingViewModel.events().collect { updateTopView() }
        }
        lifecycleScope.launch {
            listViewModel.results.collect { handleDeleteResult(it) }
        }
        onCardsChanged()
    }

    /**
     * The recycler view must have its adapter before setupExposeHelper attaches the exposure
     * listener to it.
     */
    override fun initView() {
        logEvent("initView_start")
        setupCardRecyclerView()
        bindTopActionListeners()
        setupExposeHelper()
        logEvent("initView_end")
    }

    /**
     * When the layout has fl_content, the loading view is attached inside it so it covers only the
     * content area; otherwise the base placement is used.
     */
    override fun buildLoadingView(root: ViewGroup): LoadingImageView {
        val content = root.findViewById<ViewGroup>(IdRes5.fl_content)
        if (content != null) {
            return LoadingImageView.attachTo(content, true)
        }
        return super.buildLoadingView(root)
    }

    /**
     * Back first leaves edit mode. If edit mode was already off and focus is inside this fragment,
     * focus moves to the menu through foreignAgent. Only after that does back fall to the base
     * handling.
     */
    override fun onBackPressed(): Boolean {
        if (setEditMode(false)) {
            return true
        }
        if (view?.hasFocus().orFalse()) {
            foreignAgent?.requestDefaultFocus()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * While loading, every key is consumed so focus cannot move across a list that is being
     * rebuilt. Key-up events pass through untouched, and key-down events go to the handler of the
     * region that holds focus.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (isLoading()) return true
        if (event?.action == KeyEvent.ACTION_UP) return false

        if (binding?.clTopAction?.hasFocus().orFalse()) {
            if (handleTopActionKeyEvent(event)) return true
        }
        if (binding?.rvCards?.hasFocus().orFalse()) {
            if (handleCardKeyEvent(event)) return true
        }
        return super.delegateKeyEvent(event)
    }

    /**
     * Every branch except else consumes the key, so the top row never falls through to default
     * focus search for D-pad keys.
     */
    private fun handleTopActionKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            // Nothing is focusable above the top row, so up only shakes the focused button.
            KeyEvent.KEYCODE_DPAD_UP -> {
                ViewShakable.get().shake(binding?.clTopAction?.focusedChild, true)
            }
            // Down goes to the first fully visible card when the list has items and is not GONE;
            // otherwise to the login tip. When neither is possible the button shakes.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (cardAdapter.items.isNotEmpty() && binding?.rvCards?.visibility != View.GONE) {
                    requestCardDefaultFocus()
                    return true
                }
                if (requestLoginTipFocus()) return true
                ViewShakable.get().shake(binding?.clTopAction?.focusedChild, true)
            }
            // The search stays inside clTopAction. When no button lies to the left, focus leaves
            // for the menu instead of searching the rest of the screen.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val topAction = binding?.clTopAction ?: return false
                val nextView = FocusFinder.getInstance().findNextFocus(
                    topAction,
                    topAction.focusedChild,
                    View.FOCUS_LEFT
                )
                if (nextView == null) {
                    // 返回菜单栏
                    foreignAgent?.requestDefaultFocus()
                } else {
                    nextView.requestFocus()
                }
            }
            // Up and down shakes pass true and left and right shakes pass false, here and in the
            // other handlers.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val topAction = binding?.clTopAction ?: return false
                val nextView = FocusFinder.getInstance().findNextFocus(
                    topAction,
                    topAction.focusedChild,
                    View.FOCUS_RIGHT
                )
                if (nextView == null) {
                    ViewShakable.get().shake(binding?.clTopAction?.focusedChild, false)
                } else {
                    nextView.requestFocus()
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Returns true only when this fragment moved focus itself or shook a card. Returning false
     * lets super.delegateKeyEvent and the RecyclerView do ordinary movement between cards.
     */
    private fun handleCardKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            // The row comes from the grid's span lookup. With four spans of size one, position 5
            // is in row 1 and position 2 is in row 0; when no child has focus, position 0 is used.
            KeyEvent.KEYCODE_DPAD_UP -> {
                val index = binding?.rvCards?.focusedChild?.let {
                    binding?.rvCards?.getChildAdapterPosition(it)
                } ?: 0

                val layoutManager = binding?.rvCards?.layoutManager as? GridLayoutManager
                    ?: return false
                val row = layoutManager.spanSizeLookup.getSpanGroupIndex(
                    index,
                    layoutManager.spanCount
                )

                // 如果是第一行
                if (row == 0) {
                    // 优先将焦点转到交换登录内容按钮
                    if (!requestExchangeLoginContentButtonFocusFromFirstRow(index) &&
                        !requestTopActionFocus(View.FOCUS_UP)
                    ) {
                        // 如果没有上方的按钮可获得焦点，就抖动表示过界了
                        ViewShakable.get().shake(binding?.rvCards?.focusedChild, true)
                    }
                    return true
                }
                return false
            }
            // Down is handled only when the list has no card below the focused one. Focus then
            // goes to the login tip, or the card shakes. Otherwise the method falls through to
            // return false.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val rvCards = binding?.rvCards
                // 如果列表中的没有下一个焦点，
                if (rvCards != null && FocusFinder.getInstance().findNextFocus(
                        rvCards,
                        rvCards.focusedChild,
                        View.FOCUS_DOWN
                    ) == null
                ) {
                    if (requestLoginTipFocus()) return true
                    //过界了
                    ViewShakable.get().shake(binding?.rvCards?.focusedChild, true)
                    return true
                }
            }
            // With no card to the left, focus leaves for the menu rather than wrapping to the
            // previous row.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val rvCards = binding?.rvCards
                // 列表中的没有下一个焦点，过界了，请求焦点
                if (rvCards != null && FocusFinder.getInstance().findNextFocus(
                        rvCards,
                        rvCards.focusedChild,
                        View.FOCUS_LEFT
                    ) == null
                ) {
                    foreignAgent?.requestDefaultFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val rvCards = binding?.rvCards
                if (rvCards != null && FocusFinder.getInstance().findNextFocus(
                        rvCards,
                        rvCards.focusedChild,
                        View.FOCUS_RIGHT
                    ) == null
                ) {
                    //过界了
                    ViewShakable.get().shake(binding?.rvCards?.focusedChild, false)
                    return true
                }
            }
            // The menu key on a focused card opens the same confirmation as a long click, using
            // the holder's binding-adapter position to look up the item.
            KeyEvent.KEYCODE_MENU -> {
                val rvCards = binding?.rvCards
                val focusedChild = rvCards?.focusedChild
                if (rvCards != null && focusedChild != null) {
                    val position = rvCards.findContainingViewHolder(focusedChild)?.bindingAdapterPosition
                    if (position != null) {
                        val item = cardAdapter.items.getOrNull(position) as? BookingCardItemViewData
                        if (item != null) {
                            confirmCardAction(item, position)
                            return true
                        }
                    }
                }
            }
            else -> {
                return false
            }
        }
        return false
    }

    /**
     * The direction is only logged. With no cards in exchange-login mode, the login tip is tried
     * before the top row. With no cards otherwise, the top row is tried. With cards, the first
     * fully visible card is used.
     */
    override fun requestDefaultFocus(direction: Int): Boolean {
        logEvent("requestDefaultFocus_entry", "direction=$direction")
        if (isExchangeLoginMode() && cardAdapter.items.isEmpty()) {
            val handled = requestLoginTipFocus() || requestTopActionFocus(View.FOCUS_RIGHT)
            logEvent("requestDefaultFocus_exp_empty", "handled=$handled")
            return handled
        }
        if (cardAdapter.items.isEmpty()) {
            val handled = requestTopActionFocus(View.FOCUS_RIGHT)
            logEvent("requestDefaultFocus_empty", "handled=$handled")
            return handled
        }
        val handled = requestCardDefaultFocus()
        logEvent("requestDefaultFocus_card", "handled=$handled")
        return handled
    }

    /**
     * For FOCUS_UP the search covers the whole content view from the current focus, so it finds
     * whatever sits above (exchange button or top row). For other directions it searches
     * clTopAction from a null start, so FOCUS_RIGHT picks the leftmost focusable button.
     */
    private fun requestTopActionFocus(direction: Int): Boolean {
        val parent: ViewGroup? = if (direction == View.FOCUS_UP) {
            getContentView() as? ViewGroup
        } else {
            binding?.clTopAction
        }
        val focused = if (direction == View.FOCUS_UP) {
            getContentView()?.findFocus()
        } else null
        if (parent != null) {
            FocusFinder.getInstance().findNextFocus(parent, focused, direction)?.let {
                val handled = it.requestFocus()
                logEvent(
                    "requestTopActionDefaultFocus",
                    "direction=$direction, next=${describeView(it)}, handled=$handled"
                )
                // Reports success once a candidate is found, even if requestFocus on it returned
                // false; that result is only logged.
                return true
            }
        }
        logEvent(
            "requestTopActionDefaultFocus_failed",
            "direction=$direction"
        )
        return false
    }

    /**
     * Targets the first completely visible card. When no card is completely visible the grid
     * returns NO_POSITION, no holder is found, and the method returns false.
     */
    private fun requestCardDefaultFocus(): Boolean {
        val rvCards = binding?.rvCards
        if (rvCards != null) {
            val layoutManager = rvCards.layoutManager as? GridLayoutManager
            val firstVisiblePosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val target = rvCards.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView
            if (target != null) {
                val handled = target.requestFocus()
                logEvent("requestCardDefaultFocus", "pos=$firstVisiblePosition, handled=$handled")
                return true
            }
        }
        logEvent("requestCardDefaultFocus_failed")
        return false
    }

    /**
     * Sends the click reports deferred before a login, with the current login state, and clears
     * their sources. It then re-runs exposure for visible cards after 500 ms and leaves edit mode.
     * If edit mode was on, leaving it starts a refresh.
     */
    override fun onResume() {
        super.onResume()
        logEvent(
            "onResume",
            "isManageLoginPending=$manageLoginPending, pendingLoginCardResultReport=$cardReportPending"
        )
        if (manageLoginPending) {
            manageLoginPending = false
            MyFollowReporter.reportManagementClick(
                "预约",
                pendingManageSource,
                BiliAccount.get(fapp).isLogin()
            )
            pendingManageSource = ""
        }
        if (cardReportPending) {
            cardReportPending = false
            MyFollowReporter.reportLoginResultClick(
                "预约",
                pendingCardSource,
                BiliAccount.get(fapp).isLogin()
            )
            pendingCardSource = ""
        }
        exposeHelper?.handleCurrentVisibleItems(500L)
        setEditMode(false)
    }

    /**
     * In edit mode a click opens the delete or cancel confirmation instead of opening the item,
     * and nothing else runs.
     */
    override fun onItemClick(item: BaseBookingViewData2, position: Int) {
        if (editMode) {
            confirmCardAction(item, position)
            return
        }
        // Items with playStatus 1 only show a toast; every other item jumps to its uri. The click
        // report below is reached only outside edit mode.
        if (item.rawItem?.playStatus == 1) {
            "已预约，敬请期待~".asShortToastShown()
        } else {
            jump(
                item.rawItem?.uri, activity,
                "ott-platform.ott-booking.0.0"
            )
        }
        NeuronReportHelper.reportClick(
            listViewModel.buildBookingEvent(
                item,
                "ott-platform.booking.booking-list.all.click",
                editMode.intValue
            )
        )
    }

    /**
     * A long click opens the confirmation in either mode; the return value comes from the base
     * implementation.
     */
    override fun onItemLongClick(item: BaseBookingViewData2, position: Int): Boolean {
        confirmCardAction(item, position)
        return super.onItemLongClick(item, position)
    }

    /**
     * Runs after each card list and when the activity asks. Each guard logs and returns: the
     * fragment must have a view, the switch must be on and the user logged in, and the activity's
     * current page must equal this fragment's page. It also needs a login wall with a mask URL,
     * plus either a mask to restore (shouldKeepMask) or a pending one (canShowLoginMask).
     */
    fun maybeShowLoginMaskAfterSignIn() {
        logEvent(
            "maybeShowLoginMask_start",
            "currentPage=${bookingViewModel.currentPageType}, shouldKeep=${bookingViewModel.shouldKeepMask}"
        )
        if (!isAdded || view == null) {
            logEvent("maybeShowLoginMask_skip_fragment_not_ready")
            return
        }
        if (!isLoginTipSceneEnabled()) {
            logEvent("maybeShowLoginMask_skip_scene")
            return
        }
        if (!BiliAccount.get(fapp).isLogin()) {
            logEvent("maybeShowLoginMask_skip_not_login")
            return
        }
        if (bookingViewModel.currentPageType != listViewModel.pageType) {
            logEvent("maybeShowLoginMask_skip_page", "currentPage=${bookingViewModel.currentPageType}")
            return
        }
        val loginWall = resolveLoginWall()
        if (loginWall == null) {
            logEvent("maybeShowLoginMask_skip_no_login_wall")
            return
        }
        val maskUrl = loginWall.maskUrl
        if (maskUrl.isNullOrEmpty()) {
            logEvent("maybeShowLoginMask_skip_empty_mask_url")
            return
        }
        val shouldRecoverMask = bookingViewModel.shouldKeepMask
        val canShowPendingMask = bookingViewModel.canShowLoginMask()
        logEvent(
            "maybeShowLoginMask_pending",
            "shouldRecoverMask=$shouldRecoverMask, canShowPending=$canShowPendingMask"
        )
        if (!shouldRecoverMask && !canShowPendingMask) {
            logEvent("maybeShowLoginMask_skip_no_pending")
            return
        }
        // Redraws the top row before showing the mask so the exchange button exists and can be
        // passed to the mask.
        updateTopView()

        val displayed = showLoginMask(loginWall)
        if (!displayed) return
        // The restore marker is cleared only for a newly shown pending mask. A restored mask keeps
        // it, and showMaskDone runs in both cases.
        if (!shouldRecoverMask) {
            bookingViewModel.clearMaskRestore()
        }
        bookingViewModel.showMaskDone()
    }

    fun tryShowLoginMaskAfterSignInFromActivity() {
        maybeShowLoginMaskAfterSignIn()
    }

    /**
     * Returns false when there is no mask or it is hidden, letting the activity handle the key.
     * When the mask consumes a back key-down, it is reported and handled like any other dismissal.
     */
    fun interceptLoginMaskKey(event: KeyEvent?): Boolean {
        val mask = loginMaskView ?: return false
        if (!mask.isShowing()) return false
        val handled = mask.onKeyEvent(event)
        if (handled && event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            MyFollowReporter.reportLoginCardClick()
            onLoginMaskDismiss()
        }
        return handled
    }

    /**
     * Four columns here match the four-item cap in exchange-login mode and the 0 until 4 first-row
     * check.
     */
    private fun setupCardRecyclerView() {
        binding?.rvCards?.apply {
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            adapter = cardAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Each card gets px_64 of space on its right and bottom only, so there is no
                    // offset above the first row or left of the first column.
                    val space = DimenRes4.px_64.res2Dimension()
                    outRect.set(0, 0, space, space)
                }
            })
        }
    }

    private fun bindTopActionListeners() {
        // The focus and key listeners only log; the key listener returns false so the button still
        // receives its click.
        binding?.tvBookingManagement?.setOnFocusChangeListener { _, hasFocus ->
            logEvent("booking_management_focus_change", "hasFocus=$hasFocus")
        }
        binding?.tvBookingManagement?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                logEvent(
                    "booking_management_key_down",
                    "keyCode=$keyCode, isCenter=${keyCode == KeyEvent.KEYCODE_DPAD_CENTER}, isEnter=${keyCode == KeyEvent.KEYCODE_ENTER}"
                )
            }
            false
        }
        binding?.tvBookingManagement?.setOnClickListener {
            logEvent("booking_management_click_entry", "cardItemCount=${cardAdapter.itemCount}")
            // In exchange-login mode the button starts a login and records the page type so
            // onResume can report the management click. In any other mode it enters edit mode,
            // unless there are no cards.
            if (isExchangeLoginMode()) {
                logEvent(
                    "booking_management_click_exp_not_login",
                    "spmid=ott-platform.history-and-favourite.management-button.0.click"
                )
                manageLoginPending = true
                pendingManageSource = getPageTypeText()
                AccountHelper.buildLoginSessionId()
                startLogin(spmid = "ott-platform.history-and-favourite.management-button.0.click")
                getLoginTipText().asLongToastShown()
                NeuronReportHelper.reportClick("ott-platform.booking.management-list.all.click")
            } else {
                if (cardAdapter.itemCount <= 0) {
                    logEvent("booking_management_click_ignored_empty", "cardItemCount=${cardAdapter.itemCount}")
                    return@setOnClickListener
                }
                logEvent("booking_management_click_edit_mode")
                setEditMode(true)
                NeuronReportHelper.reportClick("ott-platform.booking.management-list.all.click")
            }
        }
        // Logged in, this opens the filter scope dialog. Logged out, it starts a login and clears
        // manageLoginPending so onResume does not report a management click.
        binding?.tvRightAction?.setOnClickListener {
            logEvent("right_action_click", "isLogin=${BiliAccount.get(fapp).isLogin()}")
            if (BiliAccount.get(fapp).isLogin()) {
                showFilterScopeDialog()
            } else {
                manageLoginPending = false
                startLogin()
                NeuronReportHelper.reportClick("ott-platform.booking.login.all.click")
            }
        }
    }

    private fun setupExposeHelper() {
        val helper = RecyclerViewItemExposeHelper()
        // Only card items are reported; other view types at a position are skipped.
        helper.setRecyclerItemExposeListener(binding?.rvCards) {
            (cardAdapter.items.getOrNull(it) as? BookingCardItemViewData)?.let { item ->
                NeuronReportHelper.reportExposure(
                    listViewModel.buildBookingEvent(
                        item,
                        "ott-platform.booking.booking-list.all.show",
                        editMode.intValue
                    )
                )
            }
        }
        // The key combines title and bookingId for card items. Every other item gets an empty key.
        helper.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(position: Int): String {
                return when (val item = cardAdapter.items.getOrNull(position)) {
                    is BookingCardItemViewData -> "${item.rawItem?.title}-${item.rawItem?.bookingId}"
                    else -> ""
                }
            }
        })
        exposeHelper = helper
    }

    /**
     * Clears exposure state, refreshes the cached login wall and redraws the top row before the
     * new items are shown.
     */
    private fun handleCardData(sj: BookingItemsResult) {
        exposeHelper?.clean()
        val sourceItems = sj.items.orEmpty()
        logEvent(
            "handleCardDataResult_start",
            "sourceCount=${sourceItems.size}, lastFocused=${sj.lastFocused}, requireFocusPosition=${sj.requireFocusPosition}"
        )
        cacheLoginWall()
        logEvent("handleCardDataResult_after_cache", "sourceCount=${sourceItems.size}")
        updateTopView()
        logEvent("handleCardDataResult_after_updateTopView", "sourceCount=${sourceItems.size}")
        // In exchange-login mode only one row is shown: 10 source items display as 4, and 3 stay
        // 3.
        val displayItems = if (isExchangeLoginMode()) sourceItems.take(4) else sourceItems
        logEvent(
            "handleCardDataResult_display",
            "sourceCount=${sourceItems.size}, displayCount=${displayItems.size}"
        )
        if (displayItems.isEmpty()) {
            showNothing(getString(StringResIds.nothing_show))
            cardAdapter.clear()
        } else {
            showContent()
            cardAdapter.set(displayItems)
            exposeHelper?.handleCurrentVisibleItemsAlways(500L)
        }
        // With the four-item cap, the tip's count check always passes in exchange-login mode, so
        // this follows that mode.
        updateLoginTipVisibility(displayItems.size)
        logEvent("handleCardDataResult_after_login_tip", "displayCount=${displayItems.size}")
        // When focus was inside the list before the refresh, loading stays set until focus is
        // restored at requireFocusPosition. Otherwise it clears at once.
        if (sj.lastFocused) {
            restoreFocusAfterUpdate(sj.requireFocusPosition) { loadingInProgress = false }
        } else {
            loadingInProgress = false
        }
        maybeShowLoginMaskAfterSignIn()
        logEvent("handleCardDataResult_end", "displayCount=${displayItems.size}")
    }

    /**
     * On failure the list is left as it was. The toast says delete or cancel failed depending on
     * isPublished, and loading is cleared.
     */
    private fun handleDeleteResult(r: DeleteResultData) {
        if (!r.result?.isSuccess().orFalse()) {
            showContent()
            (if (r.itemData.isPublished) "删除失败" else "取消失败").asShortToastShown()
            loadingInProgress = false
            return
        }
        // focusCallback.requestFakeFocus is called before the focused card's view is removed.
        focusCallback?.requestFakeFocus()
        cardAdapter.removeItem(r.position)
        var refreshStarted = false
        // When the last card is removed, edit mode is left. setEditMode returns true when that
        // started a refresh, and loading is then left set for that refresh's handleCardData to
        // clear.
        if (cardAdapter.items.isEmpty()) {
            showNothing()
            refreshStarted = setEditMode(false)
        } else {
            showContent()
        }
        // Focus returns to the removed card's index, clamped: deleting position 4 of 5 cards moves
        // focus to position 3.
        restoreFocusAfterUpdate(r.position) { if (!refreshStarted) loadingInProgress = false }
    }

    /**
     * The branch order decides the layout: edit mode, then logged in with the switch on, then
     * guest without a login wall, then guest with a login wall. The code after those branches
     * applies when logged in with the switch off.
     */
    private fun updateTopView() {
        logEvent("updateTopView_entry", "editMode=$editMode")
        // In edit mode the exit reminder replaces the management button, and every other top-row
        // control is hidden.
        binding?.tvExitRemind?.setVisible(editMode)
        binding?.tvBookingManagement?.setVisible(!editMode)
        if (editMode) {
            logEvent("updateTopView_branch_editMode")
            setExchangeButtonVisible(false)
            resetBookingManagementPosition()
            binding?.tvFilterText?.setVisible(false)
            binding?.tvRightAction?.setVisible(false)
            return
        }
        // 已登录的实验场景启用右上角按钮功能-登录交内容
        if (isExchangeLoginLoggedIn()) {
            logEvent("updateTopView_branch_login_exchange")
            moveBookingManagementToRight()
            binding?.tvFilterText?.setVisible(false)
            binding?.tvRightAction?.setVisible(false)
            val btnText = getExchangeButtonText()
            val filterDataSize = bookingViewModel.filterList()?.size ?: 0
            val showExchangeButton = btnText.isNotEmpty() && filterDataSize > 0
            logEvent(
                "updateTopView_login_exchange_button",
                "btnTextEmpty=${btnText.isEmpty()}, filterDataSize=$filterDataSize, showExchangeButton=$showExchangeButton"
            )
            setExchangeButtonVisible(showExchangeButton)
            bindExchangeButtonClick()
            return
        }
        if (isGuestLegacyMode()) {
            logEvent("updateTopView_branch_legacy_guest")
            moveBookingManagementToRight()
            binding?.tvFilterText?.setVisible(false)
            binding?.tvRightAction?.setVisible(false)
            setExchangeButtonVisible(false)
            return
        }
        // Reached only for a logged-out user on a page with a login wall: the exchange button
        // stays hidden but gets its click handler, and the login button exposure is reported.
        if (isExperimentScene()) {
            logEvent("updateTopView_branch_exp_scene")
            moveBookingManagementToRight()
            binding?.tvFilterText?.setVisible(false)
            binding?.tvRightAction?.setVisible(false)
            setExchangeButtonVisible(false)
            bindExchangeButtonClick()
            reportLoginButtonExposure()
            return
        }
        logEvent("updateTopView_branch_not_exp_scene")
        setExchangeButtonVisible(false)
        resetBookingManagementPosition()
        if (!BiliAccount.get(fapp).isLogin()) {
            logEvent("updateTopView_branch_not_login_legacy_right_action")
            binding?.tvRightAction?.text = "登录同步预约内容"
            binding?.tvFilterText?.setVisible(false)
            binding?.tvRightAction?.setVisible(true)
            reportLoginButtonExposure()
            return
        }
        // Logged in without the switch, the filter label and right action show the button text.
        // Both are hidden when the text is empty or there are no filters.
        val btnText = getExchangeButtonText()
        val filterDataSize = bookingViewModel.filterList()?.size ?: 0
        if (btnText.isNotEmpty() && filterDataSize > 0) {
            logEvent(
                "updateTopView_branch_login_old_filter_show",
                "btnTextEmpty=${btnText.isEmpty()}, filterDataSize=$filterDataSize"
            )
            binding?.tvRightAction?.text = btnText
            binding?.tvFilterText?.setVisible(true)
            binding?.tvRightAction?.setVisible(true)
        } else {
            logEvent(
                "updateTopView_branch_login_old_filter_hide",
                "btnTextEmpty=${btnText.isEmpty()}, filterDataSize=$filterDataSize"
            )
            binding?.tvFilterText?.setVisible(false)
            binding?.tvRightAction?.setVisible(false)
        }
        logEvent("updateTopView_end")
    }

    /**
     * A logged-out user on a page that does not qualify as the experiment scene.
     */
    private fun isGuestLegacyMode(): Boolean {
        return !BiliAccount.get(fapp).isLogin() && !isExperimentScene()
    }

    private fun isExperimentScene(): Boolean {
        return LoginTipHelper.isLoginWallEnabled() && hasLoginWall()
    }

    private fun isLoginTipSceneEnabled(): Boolean {
        return LoginTipHelper.isLoginWallEnabled() && BiliAccount.get(fapp).isLogin()
    }

    /**
     * Used only by updateTopView to pick the logged-in branch; it checks the same two conditions
     * as isLoginTipSceneEnabled.
     */
    private fun isExchangeLoginLoggedIn(): Boolean {
        return LoginTipHelper.isLoginWallEnabled() && BiliAccount.get(fapp).isLogin()
    }

    /**
     * Exchange-login mode: switch on, page data has a login wall, user logged out. It gates the
     * four-card cap, the login tip and the management-button login.
     */
    private fun isExchangeLoginMode(): Boolean {
        return isExperimentScene() && !BiliAccount.get(fapp).isLogin()
    }

    private fun hasLoginWall(): Boolean {
        return listViewModel.pageDataConvertUseCase.getCurrentState()?.data?.loginWall != null
    }

    /**
     * A null wall leaves the cached wall untouched. Mask URL and mask button text missing from the
     * new wall are filled from the cached one before it replaces the cache, so a later response
     * without mask fields keeps the earlier values. The incoming object itself is modified.
     */
    private fun cacheLoginWall(wall: LoginWall? = listViewModel.pageDataConvertUseCase.getCurrentState()?.data?.loginWall) {
        logEvent("cacheBookingLoginWall_entry", "incoming=${describeLoginWall(wall)}")
        if (wall == null) {
            logEvent("cacheBookingLoginWall_skip_null")
            return
        }
        if (wall.maskUrl.isNullOrEmpty()) {
            wall.maskUrl = bookingViewModel.cachedLoginWall?.maskUrl
        }
        if (wall.maskButtonText.isNullOrEmpty()) {
            wall.maskButtonText = bookingViewModel.cachedLoginWall?.maskButtonText
        }
        bookingViewModel.cachedLoginWall = wall
        logEvent(
            "cacheBookingLoginWall_cached",
            "cache=${describeLoginWall(bookingViewModel.cachedLoginWall)}"
        )
    }

    /**
     * Always refreshes the cache from the current page state first, then hands out the cached wall
     * only when it has a mask URL.
     */
    private fun resolveLoginWall(): LoginWall? {
        cacheLoginWall(listViewModel.pageDataConvertUseCase.getCurrentState()?.data?.loginWall)
        val wall = bookingViewModel.cachedLoginWall
        if (wall?.maskUrl.isNullOrEmpty()) {
            return null
        }
        return wall
    }

    private fun describeView(view: View?): String {
        if (view == null) return "null"
        val id = if (view.id == View.NO_ID) {
            "no_id"
        } else {
            // getResourceEntryName throws for ids that are not resource entries, and the numeric
            // id is logged instead.
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { view.id.toString() }
        }
        return "{id=$id,visible=${view.visibility},focusable=${view.isFocusable},focused=${view.isFocused},enabled=${view.isEnabled},parent=${(view.parent)?.javaClass?.simpleName}}"
    }

    private fun describeLoginWall(wall: LoginWall?): String {
        if (wall == null) return "null"
        // Logs only presence flags and text lengths of the wall, not its contents.
        return "{focus=${wall.focus},bg=${wall.bgUrl.isNullOrEmpty().not()},title=${wall.title?.length ?: 0},subtitle=${wall.subtitle?.length ?: 0},button=${wall.buttonText?.length ?: 0},mask=${wall.maskUrl.isNullOrEmpty().not()},maskButton=${wall.maskButtonText?.length ?: 0},toast=${wall.toastText?.length ?: 0}}"
    }

    override fun showContent() {
        logEvent("showContent_override_before")
        super.showContent()
        binding?.rvCards?.setVisible(true)
        logEvent("showContent_override_after")
    }

    /**
     * The base view is always told not to keep the content (needContent false), whatever the
     * caller passed, and the card list is hidden here.
     */
    override fun showNothing(nothingMsg: String?, nothingImgResId: Int?, needContent: Boolean) {
        logEvent(
            "showNothing_override",
            "nothingMsg=$nothingMsg, nothingImgResId=$nothingImgResId, hideContentArg=$needContent"
        )
        super.showNothing(nothingMsg, nothingImgResId, false)
        binding?.rvCards?.setVisible(false)
        logEvent("showNothing_override_after")
    }

    /**
     * Each line appends a snapshot of page, mask, login, card-count and focus state. It reads
     * bookingViewModel and listViewModel, so it is called only after onCreate has set the page
     * type.
     */
    private fun logEvent(tag: String, detail: String = "") {
        val builder = StringBuilder()
        builder.append("[booking_fragment] ")
        builder.append(tag)
        if (detail.isNotEmpty()) {
            builder.append(" | ").append(detail)
        }
        builder.append(" | pageType=").append(getPageTypeText())
        builder.append(",activityCurrentPage=").append(bookingViewModel.currentPageType)
        builder.append(",shouldKeepMask=").append(bookingViewModel.shouldKeepMask)
        builder.append(",canShowMask=").append(bookingViewModel.canShowLoginMask())
        builder.append(",isLogin=").append(BiliAccount.get(fapp).isLogin())
        builder.append(",cardCount=").append(cardAdapter.itemCount)
        builder.append(",exchange=").append(describeView(exchangeButton))
        builder.append(",currentFocus=").append(describeView(activity?.currentFocus))
        builder.append(",maskShowing=").append(loginMaskView?.isShowing())
        BLog.i("BookingTask41Trace", builder.toString())
    }

    /**
     * The reported flag lives in the activity-scoped model, so the exposure is sent at most once
     * while the activity's BookingViewModel lives, even across fragments.
     */
    private fun reportLoginButtonExposure() {
        lifecycleScope.launch {
            logEvent(
                "reportLoginButton_check",
                "alreadyReported=${bookingViewModel.loginButtonReported}"
            )
            if (!bookingViewModel.loginButtonReported) {
                NeuronReportHelper.reportExposure(
                    "ott-platform.booking.login.all.show"
                )
                bookingViewModel.loginButtonReported = true
                logEvent("reportLoginButton_reported")
            }
        }
    }

    /**
     * A non-empty remote title wins; an empty or missing one falls back to the content filter
     * switch's text.
     */
    private fun getExchangeButtonText(): String {
        // 使用远端配置的全部内容的文案
        val remoteTitle = filterRemoteConfig.getFavoritesButtonTitle()
            ?.takeIf { it.isNotEmpty() }
        return remoteTitle ?: ContentFilterSwitch.getFilterButtonText()
    }

    /**
     * The text is refreshed even when the visibility change is skipped. Showing is refused while
     * the mask is visible or pending, but hiding always applies.
     */
    private fun setExchangeButtonVisible(visible: Boolean) {
        val button = ensureExchangeButton()
        if (button == null) {
            logEvent("setExchangeButton_skip_no_button", "targetVisible=$visible")
            return
        }
        val newText = getExchangeButtonText()
        button.findViewById<TextView>(IdRes5.tv_exchange_login_content)?.text = newText
        if (visible && (loginMaskView?.isShowing() == true || bookingViewModel.hasPendingMask())) {
            logEvent("setExchangeButtonVisible_skip_maskShowingOrPending", "targetVisible=$visible")
            return
        }
        button.setVisible(visible)
        if (visible) {
            // Brings the button above the other children of clTopAction.
            button.bringToFront()
        }
        logEvent(
            "setExchangeButtonVisible",
            "targetVisible=$visible, textEmpty=${newText.isEmpty()}"
        )
    }

    /**
     * Returns null when there is no binding. Otherwise it inflates the button once, pinned to the
     * parent's top-start with fixed size and margins, and reuses it afterwards.
     */
    private fun ensureExchangeButton(): View? {
        val parent = binding?.clTopAction ?: return null
        exchangeButton?.let { return it }
        val button = LayoutInflater.from(parent.context)
            .inflate(LayoutRes6.view_favorite_exchange_login_content_btn, parent, false)
        button.layoutParams = ConstraintLayout.LayoutParams(
            DimenRes4.px_320.res2Dimension(),
            DimenRes4.px_60.res2Dimension()
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = DimenRes4.px_9.res2Dimension()
            topMargin = DimenRes4.px_85.res2Dimension()
        }
        button.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // Down from the button goes through requestDefaultFocus, which picks cards,
                    // the login tip or the top row.
                    KeyEvent.KEYCODE_DPAD_DOWN -> return@setOnKeyListener requestDefaultFocus(
                        View.FOCUS_DOWN
                    )
                }
            }
            false
        }
        parent.addView(button)
        exchangeButton = button
        return button
    }

    /**
     * Does nothing until ensureExchangeButton has inflated the button; the updateTopView branches
     * call setExchangeButtonVisible first so the button exists.
     */
    private fun bindExchangeButtonClick() {
        val button = exchangeButton ?: return
        button.setOnClickListener {
            logEvent(
                "exchange_login_content_click",
                "isLogin=${BiliAccount.get(fapp).isLogin()}"
            )
            if (BiliAccount.get(fapp).isLogin()) {
                showExchangeLoginContentPopup()
            } else {
                startLogin()
                NeuronReportHelper.reportClick("ott-platform.booking.login.all.click")
            }
        }
    }

    /**
     * The lambda passed last to the popup hides the exchange button whenever the popup invokes it.
     */
    private fun showExchangeLoginContentPopup() {
        val anchor = exchangeButton ?: return
        val popup = HisFavFilterPopup(
            context,
            anchor,
            1,
            "12"
        ) { anchor.setVisible(false) }
        popup.setFilterListener(object : FilterItemListener {
            // Only child clicks change the filter; a plain item click does nothing.
            override fun onFavNewFilterItemClick(data: TabFilterItem, position: Int) {}

            override fun onFavNewFilterItemChildClick(
                childView: View?,
                data: TabFilterItem,
                position: Int,
            ) {
                handleExchangeFilterChange(data.tabType, popup)
            }
        })
        popup.show()
    }

    /**
     * A null type keeps the current filter. The page reloads, and the exchange button is shown
     * again, only when the type differs from the old filter. The popup is dismissed in every case.
     */
    private fun handleExchangeFilterChange(type: String?, popup: HisFavFilterPopup) {
        val oldFilter = ContentFilterSwitch.getSwitchFilter()
        ContentFilterSwitch.switchFilter(type ?: oldFilter)
        if (oldFilter != type) {
            applyFilterChange()
            setExchangeButtonVisible(true)
        }
        popup.dismiss()
    }

    private fun resetBookingManagementPosition() {
        val management = binding?.tvBookingManagement ?: return
        val params = management.layoutParams as? ConstraintLayout.LayoutParams
            ?: return
        logEvent("restoreBookingManagementToDefaultPosition")
        // PARENT_ID is 0, so startToStart = 0 pins the button to the parent's start. Reassigning
        // layoutParams makes the layout apply the new constraints.
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = 0
        params.marginStart = DimenRes4.px_9.res2Dimension()
        params.marginEnd = 0
        management.layoutParams = params
    }

    private fun moveBookingManagementToRight() {
        val management = binding?.tvBookingManagement ?: return
        val params = management.layoutParams as? ConstraintLayout.LayoutParams
            ?: return
        logEvent("moveBookingManagementToRightPosition")
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        // The mirror of resetBookingManagementPosition: the button is pinned to the parent's end
        // with no margins.
        params.endToEnd = 0
        params.marginStart = 0
        params.marginEnd = 0
        management.layoutParams = params
    }

    private fun refreshExchangeLoginContentButtonAfterMaskDismiss() {
        logEvent("refreshExchangeLoginContentButtonAfterMaskDismiss")
        updateTopView()
    }

    /**
     * Returns false without refreshing when the mode is unchanged. onBackPressed uses the result
     * to consume back, and handleDeleteResult uses it to know a refresh started.
     */
    private fun setEditMode(enable: Boolean): Boolean {
        if (editMode == enable) return false
        editMode = enable
        onCardsChanged()
        return true
    }

    /**
     * Captures whether this fragment has focus and which card is focused before refreshing. The
     * result later reports them back as lastFocused and requireFocusPosition, so focus can return
     * to the same card.
     */
    private fun onCardsChanged() {
        val hasFocus = view?.hasFocus().orFalse()
        val focusedPosition = binding?.rvCards?.focusedChild?.let {
            binding?.rvCards?.findContainingViewHolder(it)?.bindingAdapterPosition
        }.nullOr(-1)
        if (hasFocus) focusCallback?.requestFakeFocus()
        updateTopView()
        updateCardView(hasFocus, focusedPosition)
    }

    /**
     * The action label is the delete text for page type 1 and the cancel-booking text otherwise.
     * Loading stays set until handleCardData clears it.
     */
    private fun updateCardView(focusCard: Boolean, focusPosition: Int) {
        loadingInProgress = true
        logEvent(
            "updateCardView_request",
            "lastFocused=$focusCard, lastCardFocusPos=$focusPosition, editMode=$editMode"
        )
        listViewModel.refreshList(
            editMode,
            if (listViewModel.pageType == 1) "删除" else "取消预约",
            focusPosition,
            focusCard
        )
    }

    /**
     * Unlike updateCardView, this shows the loading view, passes an action label only in edit
     * mode, and sends false for focus restoration along with the activity's pageFlag.
     */
    private fun applyFilterChange() {
        val lastCardFocusPos = binding?.rvCards?.focusedChild?.let {
            binding?.rvCards?.findContainingViewHolder(it)?.bindingAdapterPosition
        }.nullOr(-1)
        loadingInProgress = true
        showLoading(false)
        listViewModel.reloadPage(
            editMode,
            if (editMode) {
                if (listViewModel.pageType == 1) {
                    "删除"
                } else {
                    "取消预约"
                }
            } else {
                null
            },
            lastCardFocusPos,
            false,
            bookingViewModel.pageFlag
        )
    }

    private fun showFilterScopeDialog() {
        FilterScopeDialog(
            bookingViewModel.filterList() ?: emptyList(),
            StringResIds.secondary_my_booking.res2String(),
            object : KeyValueCallback {
                // The chosen key and value are ignored; the activity model only refreshes its
                // filters.
                override fun onKeyValue(key: String, data: String) {
                    bookingViewModel.refreshFilter()
                }
            }
        ).show(parentFragmentManager)
    }

    /**
     * With no cards, focus goes to the default target or, failing that, the menu, and finish runs
     * at once. Otherwise the position is clamped to the list: -1 becomes 0, and 7 with 5 cards
     * becomes 4. That position and finish go to ViewUtils with a 500 ms delay.
     */
    private fun restoreFocusAfterUpdate(
        requirePosition: Int,
        finish: ViewUtils.FindPosFinish?,
    ) {
        val emptyList = cardAdapter.items.isEmpty()
        if (emptyList) {
            //没有数据则默认使用第一排的按钮获取焦点
            val handled = requestDefaultFocus()
            if (!handled) {
                foreignAgent?.requestDefaultFocus()
            }
            finish?.finish()
        } else {
            val newPosition = requirePosition.coerceAtLeast(0)
                .coerceAtMost(cardAdapter.items.lastIndex)

            ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
                binding?.rvCards,
                newPosition,
                500L,
                finish
            )
        }
    }

    private fun confirmCardAction(item: BaseBookingViewData2, position: Int) {
        // Only card items can be deleted; any other item type is ignored.
        if (item !is BookingCardItemViewData) return
        val title =
            if (item.isPublished) "确定删除该预约内容吗？" else "确定取消预约该内容吗？"
        YstDialog.Builder()
            .setCancelable(true)
            .setTitle(title)
            .setPositiveButton("确认", { _, _ ->
                deleteBookingCard(item, position)
                // The click is reported with edit flag 1 whether the dialog was opened from edit
                // mode, a long click or the menu key.
                NeuronReportHelper.reportClick(
                    listViewModel.buildBookingEvent(
                        item,
                        "ott-platform.booking.booking-list.all.click",
                        1
                    )
                )
            })
            .setNegativeButton("手滑了", null)
            .show(parentFragmentManager)
    }

    /**
     * 删除卡片
     */
    private fun deleteBookingCard(itemData: BookingCardItemViewData, position: Int) {
        // The outcome arrives later through listViewModel.results and is handled in
        // handleDeleteResult, which clears loading.
        loadingInProgress = true
        showLoading(false)
        listViewModel.deleteBooking(itemData, position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        focusCallback = context as? FocusController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page type comes from the bundle built by create, and must be set before logEvent
        // reads it.
        listViewModel.setPageType(arguments)
        logEvent("onCreate")
    }

    /**
     * Hides the mask and login tip, then drops view references so later callbacks find no binding
     * or exchange button.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoginMask()
        hideLoginTips()
        binding = null
        editMode = false
        loadingInProgress = false
        exchangeButton = null
        exposeHelper?.removeScrollListener()
    }

    override fun isLoading(): Boolean {
        return super.isLoading() || loadingInProgress
    }

    /**
     * Returns false without a container, so the caller leaves the pending mask state unchanged.
     * The exchange button is passed to the mask, alone in the list or not at all when it has not
     * been inflated.
     */
    private fun showLoginMask(loginWall: LoginWall): Boolean {
        val parent = findTipContainer()
        if (parent == null) {
            logEvent("showLoginMask_no_parent", "loginWall=${describeLoginWall(loginWall)}")
            return false
        }
        logEvent("showLoginMask_parent_ready", "loginWall=${describeLoginWall(loginWall)}")
        val mask = loginMaskView ?: FavoriteLoginMaskView(requireContext()).also {
            loginMaskView = it
        }
        // The mask is reused across calls and moved to the current container if the container has
        // changed. It is sized to match the parent, so it covers the whole container.
        if (mask.parent != parent) {
            (mask.parent as? ViewGroup)?.removeView(mask)
            parent.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        mask.show(
            this,
            exchangeButton,
            loginWall,
            {},
            {
                // Leaving the mask through its own dismiss path reports the login card click and
                // then runs the same handling as the back key.
                MyFollowReporter.reportLoginCardClick()
                onLoginMaskDismiss()
            },
            listOfNotNull(exchangeButton)
        )
        mask.bringToFront()
        return true
    }

    private fun findTipContainer(): ViewGroup? {
        // Uses the binding root, falling back to the loading view's parent.
        return binding?.root ?: (getMLoadingView()?.parent as? ViewGroup)
    }

    /**
     * Resets the mask state and redraws the top row so the exchange button can show again, since
     * it stays hidden while a mask is visible or pending.
     */
    private fun onLoginMaskDismiss() {
        logEvent("handleLoginMaskDismiss_start")
        bookingViewModel.resetMaskState()
        refreshExchangeLoginContentButtonAfterMaskDismiss()
        val targetView = exchangeButton ?: binding?.clTopAction ?: binding?.root
        logEvent("handleLoginMaskDismiss_focus_host", "focusHost=${describeView(targetView)}")
        // Tries the exchange button, then the top row, then the default focus target.
        // focusCallback is reset whichever one is taken.
        val focusTask = Runnable {
            if (requestExchangeLoginContentButtonFocus()) {
                logEvent("handleLoginMaskDismiss_focus_exchange_success")
                focusCallback?.reset()
            } else if (requestTopActionFocus(View.FOCUS_RIGHT)) {
                logEvent("handleLoginMaskDismiss_focus_top_action_success")
                focusCallback?.reset()
            } else {
                val handled = requestDefaultFocus(View.FOCUS_DOWN)
                logEvent("handleLoginMaskDismiss_focus_default", "handled=$handled")
                focusCallback?.reset()
            }
        }
        // The focus change is posted so it runs after the redraw above has been laid out. It runs
        // directly when there is no view to post to or post returns false.
        val posted = targetView?.post(focusTask) ?: false
        logEvent("handleLoginMaskDismiss_post_focus", "posted=$posted")
        if (!posted) {
            logEvent("handleLoginMaskDismiss_run_focus_directly")
            focusTask.run()
        }
    }

    private fun hideLoginMask() {
        loginMaskView?.dismiss()
    }

    /**
     * Focus moves only when the button exists, is visible and is focusable.
     */
    private fun requestExchangeLoginContentButtonFocus(): Boolean {
        val target = exchangeButton
        val handled =
            target != null && target.visibility == View.VISIBLE && target.isFocusable && target.requestFocus()
        logEvent("requestExchangeLoginContentButtonFocus", "handled=$handled")
        return handled
    }

    private fun requestExchangeLoginContentButtonFocusFromFirstRow(index: Int): Boolean {
        // Only cards in positions 0 to 3, the first grid row, may jump up to the exchange button.
        if (index !in 0 until 4) return false
        val target = exchangeButton
        return if (target != null && target.visibility == View.VISIBLE && target.isFocusable) {
            target.requestFocus()
        } else {
            false
        }
    }

    /**
     * Page type 1 gets one label and every other type gets the other; the label is used as the
     * source in reports and logs.
     */
    private fun getPageTypeText(): String {
        return if (listViewModel.pageType == 1) {
            "已经开播"
        } else {
            "还未上线"
        }
    }

    /**
     * A literal backslash-n in the configured text becomes a real line break. A missing or empty
     * value falls back to the built-in text.
     */
    private fun getLoginTipText(): String {
        return ConfigManager.config().get("prompt.booking_manage_login_guide_toast")
            ?.takeIf { it.isNotEmpty() }
            ?.replace("\\n", "\n")
            ?: "登录后即可管理预约记录\n支持删除清空及多端同步"
    }

    /**
     * Outside exchange-login mode the tip is removed instead. Otherwise it is moved into flContent
     * if needed, placed px_600 from the top, bound to the current wall, and given its listeners
     * again on each call.
     */
    private fun showLoginTips() {
        logEvent("showBookingLoginTips_entry")
        if (!isExchangeLoginMode()) {
            logEvent("showBookingLoginTips_skip_not_exp_not_login")
            hideLoginTips()
            return
        }
        val parent = binding?.flContent ?: run {
            logEvent("showBookingLoginTips_skip_no_parent")
            return
        }
        val currentParent = loginTipView.parent as? ViewGroup
        if (currentParent != parent) {
            currentParent?.removeView(loginTipView)
            parent.addView(loginTipView)
        }
        val lp = loginTipView.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        lp.topMargin = DimenRes4.px_600.res2Dimension()
        loginTipView.layoutParams = lp
        loginTipView.visibility = View.VISIBLE
        // Moves the empty-state image into the space above the tip.
        centerEmptyImageBetweenTopAnd(lp.topMargin)
        loginTipView.bindWall(this, listViewModel.pageDataConvertUseCase.getCurrentState()?.data?.loginWall)
        logEvent("showBookingLoginTips_bound", "parentChanged=${currentParent != parent}, topMargin=${lp.topMargin}")
        if (shownLoginTipIds.add(listViewModel.pageType)) {
            MyFollowReporter.reportLoginCardShow("预约", getPageTypeText())
        }
        loginTipView.loginBtn.setOnClickListener {
            logEvent("booking_login_tip_button_click")
            cardReportPending = true
            pendingCardSource = getPageTypeText()
            MyFollowReporter.reportAllPageLoginCardClick("预约", pendingCardSource)
            startLogin()
            NeuronReportHelper.reportClick("ott-platform.booking.login.all.click")
        }
        // Up goes to the first fully visible card when there are cards, otherwise to whatever lies
        // above. Left goes to the menu. Right and down shake the button. Other keys pass through.
        loginTipView.loginBtn.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        return@setOnKeyListener if (cardAdapter.items.isNotEmpty()) {
                            requestCardDefaultFocus()
                        } else {
                            requestTopActionFocus(View.FOCUS_UP)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        logEvent("booking_login_tip_key_left")
                        foreignAgent?.requestDefaultFocus()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        ViewShakable.get().shake(
                            loginTipView.loginBtn,
                            keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        )
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        loginTipView.bringToFront()
        logEvent("showBookingLoginTips_end")
    }

    /**
     * Before layout the height is 0, so the work is posted to run after layout. The shift is half
     * the difference: with a 1000 px loading view and a 600 px top region, translateY is -200,
     * centring the image at 300 px. A height still 0 gives no shift.
     */
    private fun centerEmptyImageBetweenTopAnd(vertical: Int) {
        val loading = getMLoadingView() ?: return
        if (loading.height <= 0) {
            loading.post {
                val image = loading.findViewById<ImageView>(IdRes3.nothing)
                val text = loading.findViewById<TextView>(IdRes3.text)
                if (image != null) {
                    val targetHeight = vertical
                    val translateY =
                        if (loading.height > 0 && targetHeight > 0) (targetHeight - loading.height) * 0.5f else 0f
                    image.translationY = translateY
                    text?.translationY = translateY
                }
            }
            return
        }
        val image = loading.findViewById<ImageView>(IdRes3.nothing)
        val text = loading.findViewById<TextView>(IdRes3.text)
        if (image != null) {
            val targetHeight = vertical
            val translateY =
                if (loading.height > 0 && targetHeight > 0) (targetHeight - loading.height) * 0.5f else 0f
            image.translationY = translateY
            text?.translationY = translateY
        }
    }

    private fun resetEmptyImagePosition() {
        val image = getMLoadingView()?.findViewById<ImageView>(IdRes3.nothing)
        val text = getMLoadingView()?.findViewById<TextView>(IdRes3.text)
        image?.translationY = 0f
        text?.translationY = 0f
    }

    /**
     * Removing the tip from its parent means showLoginTips adds it again next time; the empty
     * image is moved back to its normal place.
     */
    private fun hideLoginTips() {
        logEvent("hideBookingLoginTips")
        loginTipView.visibility = View.GONE
        (loginTipView.parent as? ViewGroup)?.removeView(loginTipView)
        resetEmptyImagePosition()
    }

    /**
     * Called from handleCardData with the displayed count. Because of the four-card cap, in
     * exchange-login mode the count is never above 4.
     */
    private fun updateLoginTipVisibility(cardCount: Int) {
        val shouldShow = isExchangeLoginMode() && cardCount <= 4
        logEvent("updateLoginTipVisibility", "cardCount=$cardCount, shouldShow=$shouldShow")
        if (shouldShow) {
            showLoginTips()
        } else {
            hideLoginTips()
        }
    }

    /**
     * Callers that pass no spmid use the login-card value.
     */
    private fun startLogin(
        spmid: String = "ott-platform.follow-tab.login-card.button.click",
    ) {
        logEvent("login_call", "spmid=$spmid")
        AccountHelper.login(
            this,
            200,
            "5",
            null,
            AccountHelper.buildLoginExtend("ott-platform.booking.login.all.click"),
            true,
            spmid = spmid
        )
    }

    /**
     * Needs exchange-login mode and a visible, focusable button. The tip keeps its visibility
     * while detached, so this mode check is what stops focus going to it outside that mode.
     */
    private fun requestLoginTipFocus(): Boolean {
        val tip = loginTipView
        val button = tip.loginBtn
        val handled = isExchangeLoginMode() && tip.visibility == View.VISIBLE &&
            button.visibility == View.VISIBLE && button.isFocusable && button.requestFocus()
        logEvent("requestBookingLoginTipFocus", "handled=$handled")
        return handled
    }

    companion object {
        /**
         * The page_type argument travels in the fragment's arguments and is read in onCreate by
         * listViewModel.setPageType.
         */
        fun create(pageType: Int): BookingListFragment {
            return BookingListFragment().apply {
                arguments = bundleOf(
                    "page_type" to pageType
                )
            }
        }
    }
}

/*
 * Shows a children's-settings block list as a four-column TV grid with an optional manage mode,
 * driven by view states from KidsBlacklistViewModel. continueCreate wires the views and asks the
 * view model for a refresh. Each newer ViewState then passes through renderState, which updates
 * BlacklistAdapter, the header texts and the loading view, moves focus, and fires page and card
 * exposure reports. Card clicks, focus changes and key presses go from CardHolder back into the
 * activity, which opens confirm dialogs and sends removals, paging and retries to the view model.
 * The current state and focusedItemId are shared by all these paths, and focusedItemId also lets
 * delayed focus requests notice that a newer request replaced them.
 */
package com.galrator.tv.yst.ui.main.childSetting.blacklist

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.BlacklistPageStatus
import bl.Colors
import bl.CountOwnerEvent
import bl.Dimens
import bl.Ids
import bl.KidsBlacklistState
import bl.Layouts
import bl.Strings
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.kids.KidBlacklistItem
import com.galrator.tv.yst.api.kids.isComplete
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.KidsBlacklistReporter
import com.galrator.tv.yst.report.KidsBlacklistReporter.ContentSnapshot
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.childSetting.blacklist.viewmodel.KidsBlacklistViewModel
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri

/**
 * 儿童设置中的屏蔽名单页面，支持查看和管理已屏蔽的内容。
 */
class KidsBlacklistActivity : BaseActivity() {
    private lateinit var titleView: TextView
    private lateinit var listView: TvRecyclerView
    private lateinit var manageButton: TextView
    private lateinit var descriptionView: TextView
    private lateinit var emptyView: View
    private lateinit var emptyText: TextView
    private lateinit var loadingView: LoadingImageView
    private lateinit var adapter: BlacklistAdapter
    /**
     * Id of the last card that held focus or was chosen as a scroll target. It is saved in
     * onSaveInstanceState, compared inside posted focus callbacks, and used to pick the card when
     * focus comes down from the manage button.
     */
    private var focusedItemId: String? = null
    /**
     * Holds the dialog that is open, so onItemClick refuses to stack a second one; each dialog's
     * dismiss listener clears it.
     */
    private var managePopup: YstDialog? = null
    private val viewModel by viewModels<KidsBlacklistViewModel> { KidsBlacklistViewModel.newFactory() }
    /**
     * Last state applied by renderState; every handler reads from this copy rather than asking the
     * view model.
     */
    private var state = KidsBlacklistState.ViewState()
    /**
     * Starts at -1 so the first state, whose version is presumably 0 or higher, is always
     * accepted; any state whose version is not greater is dropped.
     */
    private var lastVersion = -1L
    /**
     * Ids of cards already reported as visible, so each card's exposure goes out once; cleared
     * when the list owner changes.
     */
    private val shownCardIds = linkedSetOf<String>()
    /**
     * Mirrors onResume/onPause; exposure reports are skipped while this is false.
     */
    private var resumed = false
    /**
     * Makes the page exposure report fire once per list owner, even though reportAll is called
     * from many places.
     */
    private var pageReported = false

    override fun getContentLayoutId(): Int = Layouts.tab_activity_kids_blacklist

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Restores the focused card id saved before recreation; the managing flag is restored
        // further down through requestRefresh.
        focusedItemId = savedInstanceState?.getString(KEY_FOCUSED_ITEM)
        titleView = findViewById(Ids.tab_blacklist_title)
        listView = findViewById(Ids.tab_blacklist_list)
        manageButton = findViewById(Ids.tab_blacklist_manage)
        descriptionView = findViewById(Ids.tab_blacklist_description)
        emptyView = findViewById(Ids.tab_blacklist_empty)
        emptyText = findViewById(Ids.tab_blacklist_empty_text)
        loadingView = findViewById(Ids.tab_blacklist_loading)
        adapter = BlacklistAdapter()
        val layoutManager = GridLayoutManager(this, 4)
        // Cards take one of the four spans, while the footer row (loading or error status) takes
        // all four, so it sits on a full-width row under the grid.
        layoutManager.spanSizeLookup= object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (adapter.getItemViewType(position) == TYPE_FOOTER) 4 else 1
        }
        listView.layoutManager = layoutManager
        listView.enableFrescoScrollListener()
        // The interceptor always answers true for up events; moving focus upward from the top row
        // is handled by onKeyNavigate, which sends it to the manage button.
        listView.dispatchIntercept = object : TvRecyclerView.OnDispatchUpIntercept {
            override fun interceptUpEvent() = true
        }
        listView.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(Dimens.px_36),
                resources.getDimensionPixelSize(Dimens.px_408),
                resources.getDimensionPixelSize(Dimens.px_60),
            ),
        )
        listView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Exposure is rechecked on every scroll step. Paging is asked for only while a
                // scroll is in motion and the last visible position is within 8 of the end; for
                // example, with 40 items, reaching position 32 triggers requestNextPage.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    reportVisibleCards()
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
                    if (lastVisiblePosition() >= state.items.size - 8) viewModel.requestNextPage()
                }
            },
        )
        listView.adapter = adapter
        manageButton.setOnFocusChangeListener { _, hasFocus -> manageButton.toggleStyle(hasFocus) }
        manageButton.setOnClickListener {
            // The click only acts while not managing and while the state allows management, which
            // matches the condition that makes the button visible.
            if (!state.managing && state.canManage) viewModel.requestLoadMore()
        }
        manageButton.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // DPAD_DOWN from the manage button goes to the last focused card, or to card 0
                // when that id is no longer in the list. With an empty list, scrollToItem returns
                // at once, but the key is still consumed.
                val targetIndex = state.items.indexOfFirst { it.id == focusedItemId }.coerceAtLeast(0)
                scrollToItem(targetIndex)
                true
            } else {
                false
            }
        }
        // Everything except the loading spinner stays hidden until the first state arrives and
        // updateViews decides what to show.
        listView.visibility = View.GONE
        emptyView.visibility = View.GONE
        manageButton.visibility = View.GONE
        loadingView.setRefreshing()
        // Only ViewState emissions are rendered; any other state type from the view model is
        // ignored here.
        viewModel.render(lifecycleScope) { if (it is KidsBlacklistState.ViewState) renderState(it) }
        // The ban count arrives as a string extra written by navigate. A non-numeric or negative
        // value becomes null, so the refresh gets no initial count.
        val initialBanCount = intent.getStringExtra(KEY_BAN_COUNT)
            ?.toLongOrNull()
            ?.takeIf { it >= 0L }
        viewModel.requestRefresh(savedInstanceState?.getBoolean(KEY_MANAGING) == true, initialBanCount)
    }

    override fun onBackPressed() {
        // While in manage mode, back goes to the view model's manage-mode request instead of
        // finishing the activity.
        if (state.managing) viewModel.requestManageMode() else super.onBackPressed()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Posted so the exposure checks run after the resumed frame is laid out; view visibility
        // is not reliable at this point.
        listView.post(::reportAll)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The isInitialized guard covers a focus change that arrives before continueCreate has
        // assigned listView.
        if (hasFocus && ::listView.isInitialized) listView.post(::reportAll)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in continueCreate: the managing flag goes into requestRefresh
        // and the focused id sets where focus is restored.
        outState.putBoolean(KEY_MANAGING, state.managing)
        outState.putString(KEY_FOCUSED_ITEM, focusedItemId)
        super.onSaveInstanceState(outState)
    }

    private fun renderState(next: KidsBlacklistState.ViewState) {
        // 忽略过期版本的状态；名单归属变化时关闭弹窗并重置曝光状态。
        if (next.version <= lastVersion) return
        val old = state
        lastVersion = next.version
        state = next
        // An empty old ownerKey means no owner has been rendered yet, so the first state never
        // counts as an owner switch.
        if (old.ownerKey.isNotEmpty() && old.ownerKey != next.ownerKey) {
            managePopup?.dismiss()
            shownCardIds.clear()
            pageReported = false
        }
        // itemsChanged decides further down whether a manage-mode switch needs its own payload
        // refresh; a new list rebinds the cards through updateItems anyway.
        val itemsChanged = next.items != old.items
        // True only when the list goes from empty to non-empty, such as the first page arriving;
        // that case restores focus to the saved card.
        val hadItems = old.items.isEmpty() && next.items.isNotEmpty()
        // The footer is shown only below a non-empty list. Loading wins over error when both are
        // set, and an empty list shows its status through loadingView and emptyView instead.
        val footer =
            when {
                next.items.isEmpty() -> null
                next.loading -> BlacklistPageStatus.Loading
                next.error != null -> BlacklistPageStatus.Error
                else -> null
            }
        adapter.updateItems(next.items, footer)
        // When the same items only switch between normal and manage mode, cards are rebound with
        // the manage payload, so covers are not reloaded.
        if (!itemsChanged && next.managing != old.managing) adapter.notifyManagementChanged()
        updateViews()
        when (val target = next.scrollTarget) {
            is KidsBlacklistState.ScrollTarget.Item -> {
                val finalTargetId = target.itemId
                // A scroll target to an item comes with forwarding the count owner id as a
                // CountOwnerEvent and marking the result RESULT_OK for the caller that started
                // this page with a request code.
                intent.getStringExtra(KEY_COUNT_OWNER_ID)?.let { EventBusUtil.sendNormalEvent(CountOwnerEvent(it)) }
                setResult(RESULT_OK)
                if (finalTargetId != null) {
                    // If the target id is no longer in the list, indexOfFirst gives -1 and
                    // scrollToItem returns without moving focus.
                    val idx = next.items.indexOfFirst { it.id == finalTargetId }
                    scrollToItem(idx)
                } else {
                    // With no target item, focus goes to the page root so it does not stay on a
                    // view that may be gone.
                    findViewById<View>(Ids.tab_blacklist_root).requestFocus()
                }
            }
            null -> {
                if (hadItems) {
                    scrollToItem(findCurrentIndex())
                } else if (next.managing && !old.managing && next.items.isNotEmpty()) {
                    scrollToItem(0)
                } else if (!next.managing && old.managing) {
                    if (manageButton.visibility == View.VISIBLE) {
                        manageButton.requestFocus()
                    }
                }
            }
            else -> Unit
        }
        // Covers the case where new data leaves the focused card within 8 of the end, when no
        // scroll or focus event would ask for the next page.
        prefetchIfNearEnd()
        reportAll()
        // Exposure is checked now, after the next layout pass (through a one-shot listener that
        // removes itself), and on the next frame. This is because the adapter's changes are not
        // laid out yet when renderState runs.
        listView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    reportAll()
                }
            },
        )
        listView.post(::reportAll)
    }

    private fun updateViews() {
        titleView.text = state.title.orEmpty()
        // The description shows the manage config's tip while managing and the page's own tip
        // otherwise; a null text becomes empty.
        descriptionView.text = if (state.managing) state.manageConfig?.manageTip.orEmpty() else state.manageTip.orEmpty()
        manageButton.text = state.manageConfig?.manageButtonText.orEmpty()
        manageButton.visibility = if (!state.managing && state.canManage) View.VISIBLE else View.GONE
        emptyText.text = state.emptyText.orEmpty()
        emptyView.visibility = if (isEmptyState()) View.VISIBLE else View.GONE
        listView.visibility = if (state.items.isNotEmpty()) View.VISIBLE else View.GONE
        // The loading view shows error or spinner only while there are no items; once items exist,
        // errors and loading appear in the grid footer instead.
        when {
            state.error != null && state.items.isEmpty() -> loadingView.setRefreshError()
            state.refreshing && state.items.isEmpty() -> loadingView.setRefreshing()
            else -> loadingView.setRefreshComplete()
        }
    }

    private fun reportAll() {
        reportPageShow()
        reportVisibleCards()
    }

    private fun reportPageShow() {
        // Page exposure needs the page resumed and focused, and not yet reported for this owner.
        // It also needs a known ban count: a null banCount skips it.
        if (!resumed || !hasWindowFocus() || pageReported) return
        val count = state.banCount ?: return
        val hasItems = state.items.isNotEmpty()
        // A list with no items that is still loading, failing or paging has nothing meaningful to
        // show, so exposure waits for either items or a settled empty state.
        if (!hasItems && !isEmptyState()) return
        val visibleView = if (hasItems) listView else emptyView
        // 确认视图可见后才上报页面曝光。
        if (visibleView.isShown && visibleView.getGlobalVisibleRect(Rect())) {
            pageReported = true
            KidsBlacklistReporter.reportBanListPageShow(
                hasItems,
                count,
                "kids_ban_list",
                ContentSnapshot.from(state.items.firstOrNull()?.content),
            )
        }
    }

    private fun reportVisibleCards() {
        // Card exposure uses the same resumed and window-focus gate as page exposure.
        if (!resumed || !hasWindowFocus() || state.items.isEmpty()) return
        val manager = listView.layoutManager as? GridLayoutManager ?: return
        val firstVisibleIndex = manager.findFirstVisibleItemPosition()
        val lastVisibleIndex = manager.findLastVisibleItemPosition()
        if (firstVisibleIndex == RecyclerView.NO_POSITION) return
        for (position in firstVisibleIndex..lastVisibleIndex) {
            // The visible range can include the footer position, which has no item and is skipped.
            if (position !in state.items.indices) continue
            val item = state.items[position]
            // 每张卡片只上报一次可见曝光。
            if (!shownCardIds.contains(item.id)) {
                val view = listView.findViewHolderForAdapterPosition(position)?.itemView
                val rect = Rect()
                // A card counts as shown only when its holder is bound, attached and visible, and
                // when some area of it with non-zero width and height is on screen.
                if (view != null && view.isShown && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0) {
                    shownCardIds.add(item.id)
                    // Positions are reported 1-based, so the first card is reported as 1.
                    KidsBlacklistReporter.reportBanListCardShow(ContentSnapshot.from(item.content), position + 1)
                }
            }
        }
    }

    private fun lastVisiblePosition(): Int = (listView.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition() ?: 0

    /**
     * Empty state means loaded with no items, nothing more to page, and no refresh, load or error
     * pending; any pending one keeps the empty view hidden.
     */
    private fun isEmptyState(): Boolean = state.loaded && state.items.isEmpty() && !state.hasMore && !state.refreshing && !state.loading && state.error == null

    private fun findCurrentIndex(): Int {
        val index = state.items.indexOfFirst { it.id == focusedItemId }
        return if (index >= 0) index else 0
    }

    private fun prefetchIfNearEnd() {
        val index = state.items.indexOfFirst { it.id == focusedItemId }
        // Uses the same within-8-of-the-end rule as the scroll and focus handlers. An unknown
        // focused id (-1) never triggers it.
        if (index >= 0 && index >= state.items.size - 8) viewModel.requestNextPage()
    }

    private fun scrollToItem(index: Int) {
        // An out-of-range index, including -1, returns before anything changes, so focusedItemId
        // is only updated for a real item.
        val targetItemId = state.items.getOrNull(index)?.id ?: return
        // Recording the target first lets the posted callback and the layout listener check that
        // no newer scroll request has replaced this one.
        focusedItemId = targetItemId
        listView.scrollToPosition(index)
        // scrollToPosition only schedules a layout, so the holder may not exist until later. The
        // callback tries on the next frame, and if the holder is still missing it waits for one
        // more layout change.
        listView.post {
            if (!isFinishing && !TvUtils.isActivityDestroy(this) && focusedItemId == targetItemId) {
                val viewHolder = listView.findViewHolderForAdapterPosition(index)
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus()
                } else {
                    listView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            v?.removeOnLayoutChangeListener(this)
                            if (focusedItemId == targetItemId && !isFinishing && !TvUtils.isActivityDestroy(this@KidsBlacklistActivity)) {
                                listView.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
                            }
                        }
                    })
                    listView.requestLayout()
                }
            }
        }
    }

    private fun onItemClick(item: KidBlacklistItem) {
        // Only one dialog may be open; clicks during an open dialog are ignored.
        if (managePopup != null) return
        // The index is 1-based for reporting. A card no longer in the list gives 0 and is ignored.
        val index = state.items.indexOfFirst { it.id == item.id } + 1
        if (index <= 0) return
        val snapshot = ContentSnapshot.from(item.content)
        // Outside manage mode, a click reports the card click and opens the informational dialog,
        // which also offers removal.
        if (!state.managing) {
            KidsBlacklistReporter.reportCardClick(snapshot, index)
            showRemoveDialog(item, snapshot, index)
            return
        }
        val confirm = state.manageConfig?.removePopup
        // Manage-mode removal needs a complete confirm config from the state; without it a
        // load-error toast is shown and nothing is removed.
        if (confirm == null || !confirm.isComplete()) {
            TvToastHelper.showToastShort(this, Strings.loading_error)
            return
        }
        val itemId = item.id
        val popup =
            PopupTracker(
                snapshot,
                KidsBlacklistReporter.PopupType.MANAGE_REMOVE_CONFIRM,
                KidsBlacklistReporter.TriggerType.MANAGE_REMOVE,
                "kids_ban_list",
            )
        YstDialog.Builder()
            .setTitle(confirm.title)
            .setCancelable(true)
            .setDefaultFocusButton(DialogInterface.BUTTON_POSITIVE)
            .setOnShowListener { reportPopupShow(popup) }
            .setOnCancelListener { reportPopupAction(popup, KidsBlacklistReporter.ActionType.BACK) }
            .setOnDismissListener {
                managePopup = null
                val currentIndex = state.items.indexOfFirst { it.id == itemId }
                if (currentIndex >= 0) scrollToItem(currentIndex)
            }
            .apply { confirm.subtitle?.takeIf { it.isNotBlank() }?.let { setMessage(it) } }
            .setPositiveButton(confirm.confirmText, { _, _ -> viewModel.requestRemove(itemId, snapshot, index, state.banCount, true) })
            .setNegativeButton(confirm.cancelText.orEmpty(), { _, _ -> reportPopupAction(popup, KidsBlacklistReporter.ActionType.CANCEL) })
            .build()
            .also {
                it.show(supportFragmentManager)
                managePopup = it
            }
    }

    /**
     * Opens the dialog shown for a card click outside manage mode. The positive button only
     * acknowledges and is reported as KNOW, while the negative button sends the removal request.
     * Dismiss handling matches onItemClick.
     */
    private fun showRemoveDialog(
        item: KidBlacklistItem,
        snapshot: ContentSnapshot?,
        index: Int,
    ) {
        val itemId = item.id
        val popup = PopupTracker(
            snapshot,
            KidsBlacklistReporter.PopupType.CARD_REMOVE_CONFIRM,
            KidsBlacklistReporter.TriggerType.CARD_CLICK,
            "kids_ban_list",
        )
        YstDialog.Builder()
            .setTitle(getString(Strings.tab_kids_blacklist_blocked))
            .setCancelable(true)
            .setDefaultFocusButton(DialogInterface.BUTTON_POSITIVE)
            .setOnShowListener { reportPopupShow(popup) }
            .setOnCancelListener { reportPopupAction(popup, KidsBlacklistReporter.ActionType.BACK) }
            .setOnDismissListener {
                managePopup = null
                val currentIndex = state.items.indexOfFirst { it.id == itemId }
                if (currentIndex >= 0) scrollToItem(currentIndex)
            }
            .setPositiveButton(getString(Strings.tab_kids_blacklist_acknowledge), { _, _ -> reportPopupAction(popup, KidsBlacklistReporter.ActionType.KNOW) })
            .setNegativeButton(getString(Strings.tab_kids_blacklist_remove_action), { _, _ ->
                viewModel.requestRemove(itemId, snapshot, index, state.banCount, false)
            })
            .build()
            .also {
                it.show(supportFragmentManager)
                managePopup = it
            }
    }

    private fun reportPopupShow(popup: PopupTracker) {
        // Each PopupTracker reports its show event at most once, even if the show listener fires
        // again.
        if (popup.isShown) return
        popup.isShown = true
        KidsBlacklistReporter.reportPopupShow(popup.snapshot, popup.popupType, popup.triggerType, popup.sourcePage)
    }

    private fun reportPopupAction(
        popup: PopupTracker,
        action: KidsBlacklistReporter.ActionType,
    ) {
        // Only the first action on a dialog is reported, so a cancel that follows a button press
        // is not reported a second time.
        if (popup.isActed) return
        popup.isActed = true
        KidsBlacklistReporter.reportPopupAction(action, popup.snapshot, popup.popupType, popup.triggerType, popup.sourcePage)
    }

    /**
     * Returns true to consume DPAD_DOWN on the last grid row when below the grid there is a
     * pending load (ignored), a failure (retry), or more pages (next page). Otherwise focus search
     * moves as usual.
     */
    private fun handleDpadDown(event: KeyEvent?): Boolean {
        if (event == null || event.action != KeyEvent.ACTION_DOWN || event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false
        val focusedView = listView.findFocus() ?: return false
        val holder = listView.findContainingViewHolder(focusedView) ?: return false
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition < 0 || adapterPosition >= state.items.size) return false
        // Rows are index / 4. With 10 items, lastIndex 9 is on row 2, so positions 8 and 9 qualify
        // and position 5 (row 1) does not.
        if (adapterPosition / 4 != state.items.lastIndex / 4) return false
        if (state.loading) return true
        if (state.error != null) {
            // Retry and next-page are only asked for on the first press, not on key repeats from a
            // held button.
            if (event.repeatCount == 0) viewModel.requestRetry()
            return true
        }
        if (state.hasMore) {
            if (event.repeatCount == 0) viewModel.requestNextPage()
            return true
        }
        return false
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val isSelectKey = event?.keyCode == KeyEvent.KEYCODE_ENTER || event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        if (event != null && event.action == KeyEvent.ACTION_DOWN && isSelectKey) {
            // While the full-page loader shows an error or a spinner, select keys are consumed. On
            // error, the first press retries the load.
            if (loadingView.isLoadError() || loadingView.isRefreshing()) {
                if (loadingView.isLoadError() && event.repeatCount == 0) viewModel.requestRetry()
                return true
            }
        }
        if (handleDpadDown(event)) return true
        return super.dispatchKeyEvent(event)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // 先交给按键事件分发器预处理，再走页面自身的按键逻辑。
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    private fun onCardClick(holder: CardHolder) {
        // The position is read at click time, so a recycled or moved holder still maps to the
        // current item; an invalid position is ignored.
        onItemClick(state.items.getOrNull(holder.bindingAdapterPosition) ?: return)
    }

    private fun onFocusChanged(holder: CardHolder, hasFocus: Boolean) {
        val index = holder.bindingAdapterPosition
        if (hasFocus) {
            focusedItemId = state.items.getOrNull(index)?.id
            // Focusing any card within the last 8 asks for the next page, the same threshold as
            // scrolling.
            if (index >= 0 && index >= state.items.size - 8) viewModel.requestNextPage()
        }
        holder.setFocusedStyle(hasFocus)
    }

    private fun onKeyNavigate(holder: CardHolder, keyCode: Int, event: KeyEvent): Boolean {
        val index = holder.bindingAdapterPosition
        if (event.action != KeyEvent.ACTION_DOWN || index < 0) return false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // The top row (indexes 0–3) always consumes UP. Outside manage mode, focus goes to
                // the manage button; in manage mode, that button is hidden and focus stays put.
                if (index < 4) {
                    if (!state.managing) manageButton.requestFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // LEFT in column 0 and RIGHT in column 3 or on the last card are consumed, so
                // focus cannot wrap to another row or jump to the footer.
                if (index % 4 == 0) return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (index % 4 == 3 || index == state.items.lastIndex) return true
            }
        }
        return false
    }

    private inner class BlacklistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = emptyList<KidBlacklistItem>()
        private var footerState: BlacklistPageStatus? = null

        /**
         * One extra position is added for the footer only when a footer status is set.
         */
        override fun getItemCount(): Int = items.size + if (footerState != null) 1 else 0

        /**
         * Any position past the cards is the footer, which is only valid while footerState is
         * non-null.
         */
        override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_CARD else TYPE_FOOTER

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_FOOTER) {
                KidsBlacklistPageStatusHolder(
                    inflater.inflate(Layouts.tab_item_kids_blacklist_page_status, parent, false),
                )
            } else {
                CardHolder(inflater.inflate(Layouts.tab_item_kids_blacklist, parent, false))
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            if (holder is CardHolder) holder.bind(items[position])
            if (holder is KidsBlacklistPageStatusHolder) footerState?.let(holder::updateStatus)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // 仅管理态变化时只刷新管理相关视图，不重新加载封面。
            if (holder is CardHolder && payloads.isNotEmpty() && payloads.all { it == PAYLOAD_MANAGE_STATE }) {
                holder.bindManageState()
            } else {
                onBindViewHolder(holder, position)
            }
        }

        fun updateItems(
            newItems: List<KidBlacklistItem>,
            footer: BlacklistPageStatus?,
        ) {
            val oldItems = items
            val oldFooter = footerState
            items = newItems
            footerState = footer
            // The list can be patched only when the old list is an exact prefix of the new one, as
            // after appending a page; any removal, reorder or edit rebuilds everything.
            val canPatch = newItems.size >= oldItems.size && newItems.subList(0, oldItems.size) == oldItems
            if (!canPatch) {
                notifyDataSetChanged()
                return
            }
            // 新列表以旧列表为前缀时，只通知追加区间和 Footer 的变化。
            val hasAppendedItems = newItems.size > oldItems.size
            // Worked example: old 20 cards with a Loading footer, new 40 cards with no footer. The
            // footer at 20 is removed, then cards 20–39 are inserted. When a footer remains after
            // an append, it is inserted again at the new end (40).
            if (oldFooter != null && (footer == null || hasAppendedItems)) notifyItemRemoved(oldItems.size)
            if (hasAppendedItems) notifyItemRangeInserted(oldItems.size, newItems.size - oldItems.size)
            footer?.let {
                if (oldFooter == null || hasAppendedItems) {
                    notifyItemInserted(newItems.size)
                } else if (oldFooter != it) {
                    // With no new cards, a footer that only switched status (for example Loading
                    // to Error) is redrawn in place.
                    notifyItemChanged(newItems.size)
                }
            }
        }

        fun notifyManagementChanged() {
            // Only card positions get the payload; the footer has no manage state.
            if (items.isNotEmpty()) notifyItemRangeChanged(0, items.size, PAYLOAD_MANAGE_STATE)
        }
    }

    private inner class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cover: BiliImageView = view.findViewById(Ids.tab_blacklist_cover)
        private val focusBorder: View = view.findViewById(Ids.tab_blacklist_focus_border)
        private val titleView: TextView = view.findViewById(Ids.tab_blacklist_card_title)
        private val mask: View = view.findViewById(Ids.tab_blacklist_mask)
        private val removeButton: TextView = view.findViewById(Ids.tab_blacklist_remove)

        init {
            // Negative margins let the focus border stick out by this inset on every side of the
            // card.
            val focusInset = resources.getDimensionPixelSize(Dimens.px_9)
            (focusBorder.layoutParams as FrameLayout.LayoutParams).setMargins(
                -focusInset,
                -focusInset,
                -focusInset,
                -focusInset,
            )
            // Click, focus and key events are forwarded to activity methods, which resolve the
            // holder's current adapter position when the event happens.
            view.setOnClickListener { onCardClick(this) }
            view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onFocusChanged(this, hasFocus) }
            view.setOnKeyListener { _, keyCode, event -> onKeyNavigate(this, keyCode, event) }
        }

        fun bind(item: KidBlacklistItem) {
            titleView.text = item.title
            BiliImageLoader.with(cover.context).url(item.cover).into(cover)
            bindManageState()
        }

        fun bindManageState() {
            val managing = state.managing
            mask.visibility = if (managing) View.VISIBLE else View.GONE
            removeButton.visibility = if (managing) View.VISIBLE else View.GONE
            focusBorder.visibility = if (managing) View.GONE else View.VISIBLE
            // In manage mode, accessibility reads the title followed by the remove label;
            // otherwise it reads the title alone.
            itemView.contentDescription =
                if (managing) {
                    "${titleView.text}，${getString(Strings.tab_kids_blacklist_remove)}"
                } else {
                    titleView.text
                }
            // Reapplies the focus style, since a rebind can happen while this card holds focus.
            setFocusedStyle(itemView.hasFocus())
        }

        fun setFocusedStyle(hasFocus: Boolean) {
            titleView.setTextColor(TvUtils.getColor(if (hasFocus) Colors.white_text else Colors.white_text_70))
            titleView.toggleStyle(hasFocus)
            removeButton.toggleStyle(hasFocus)
        }
    }

    /**
     * Tracks one dialog's reporting data, and whether its show and action events have been
     * reported, so each is sent once.
     */
    private class PopupTracker(
        val snapshot: ContentSnapshot?,
        val popupType: KidsBlacklistReporter.PopupType,
        val triggerType: KidsBlacklistReporter.TriggerType,
        val sourcePage: String,
    ) {
        var isShown = false
        var isActed = false
    }

    private inner class GridSpacingDecoration(
        private val fallbackSpacing: Int,
        private val itemSpacing: Int,
        private val rowSpacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            recyclerState: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
            if (adapter.getItemViewType(position) == TYPE_FOOTER) {
                outRect.set(0, 0, 0, 0)
                return
            }
            val available = parent.width - parent.paddingLeft - parent.paddingRight
            // Worked example: with an inner width of 1800 and an item width of 408, the four items
            // take 1632, leaving 168 for three gaps, so spacing is 56. If the width cannot fit
            // four items, the fallback spacing is used.
            val spacing = if (available > itemSpacing * 4) (available - itemSpacing * 4) / 3 else fallbackSpacing
            val column = position % 4
            // Each card gives up the same share of the spacing (3/4 of it) while the gaps stay
            // equal. With spacing 56: column 0 gets 0/42, column 1 gets 14/28, column 2 gets
            // 28/14, and column 3 gets 42/0, so each gap is 56.
            outRect.left = spacing * column / 4
            outRect.right = spacing - spacing * (column + 1) / 4
            // Row spacing is added above every row but the first.
            outRect.top = if (position >= 4) rowSpacing else 0
        }
    }

    companion object {
        private const val TYPE_CARD = 0
        private const val TYPE_FOOTER = 1
        private const val PAYLOAD_MANAGE_STATE = "management_state"
        private const val KEY_MANAGING = "managing"
        private const val KEY_FOCUSED_ITEM = "focused_item"
        private const val KEY_COUNT_OWNER_ID = "blacklist_count_owner_id"
        private const val KEY_BAN_COUNT = "blacklist_ban_count"

        /**
         * Opens this page through the router with a request code. The ban count travels as a
         * string, matching the parse in continueCreate, and the owner id is returned later as a
         * CountOwnerEvent once the view model sets an item scroll target.
         */
        fun navigate(context: Context, requestCode: Int, countOwnerId: String?, banCount: Long?) {
            val req = RouteRequest.Builder(schemeUri("/child/setting/blacklist"))
                .extras {
                    countOwnerId?.let { put(KEY_COUNT_OWNER_ID, it) }
                    banCount?.let { put(KEY_BAN_COUNT, it.toString()) }
                }
                .requestCode(requestCode)
                .build()
            BLRouter.routeTo(req, context)
        }
    }
}

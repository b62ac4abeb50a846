/*
 * Shows play-history cards in a four-column TV grid and lets the user open a card, delete one card
 * after a confirm dialog, or clear all history. initData starts three collectors on
 * HistoryFeedViewModel flows: histories, delete results and clear results. loadHistories triggers
 * requestHistories, and each response comes back through handleHistoriesResp and updateList. The
 * flags dataLoaded, selectPending, deleteMode and returnedFromPlay are shared by onResume, key
 * handling and the collectors. selectHistory sets selectPending and the delete-result collector
 * clears it; while it is set, isLoading reports true and delegateKeyEvent swallows every key.
 * D-pad keys move focus between the grid, the login tip view and the parent fragment.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.history

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayHistoryUtils
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.StringRes2
import app.core.StringResIds
import app.core.HistoriesResponse
import app.core.PlayHistoryWithWall
import app.core.PlaybackViewCallback
import com.drakeet.multitype.MultiTypeAdapter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.goto
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.history.RefreshHistoryHelper
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavViewModel
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipView
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.refresh
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.TAG
import com.vallevan.secondary.databinding.SecondaryFragmentHistoryFeedLayoutBinding
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryFeedFragment : PageStateFragment(), AdapterListener, HistoryEditControl, LoginTipHelper.LoginTipActions {
    /**
     * Assigned only in handleHistoriesResp, from a PlayHistoryWithWall that carries a non-null
     * wall, and never cleared in this class.
     */
    override var loginWall: LoginWall? = null
    /**
     * Becomes true after any non-error response, empty or not. onResume fetches only while it is
     * false, and onDestroy resets it so the next resume fetches again.
     */
    private var dataLoaded = false
    /**
     * Built once on the context from FoundationAlias.getFapp(). LoginTipHelper attaches it to the
     * layout in updateList and showEmptyState.
     */
    val loginView: LoginTipView by lazy { LoginTipView(FoundationAlias.getFapp()) }
    private val bindingBinder: ViewBindingBinder<SecondaryFragmentHistoryFeedLayoutBinding, HistoryFeedFragment> =
        ViewBindingBinder(SecondaryFragmentHistoryFeedLayoutBinding::class.java) { it.getContentView() }

    /**
     * Nulled in onDestroy, which is why every access below goes through safe calls.
     */
    private var binding: SecondaryFragmentHistoryFeedLayoutBinding? by bindingBinder
    /**
     * Scoped to this fragment and created through NewInstanceFactory, so HistoryFeedViewModel
     * needs a no-argument constructor.
     */
    private val historyFeedViewModel by viewModels<HistoryFeedViewModel>(factoryProducer = {
        ViewModelProvider.NewInstanceFactory()
    })
    /**
     * Shared with the activity; read here only for fromSpmid in click and exposure reports.
     */
    private val historyFavViewModel by activityViewModels<HistoryFavViewModel>()
    /**
     * True from selectHistory until the delete-result collector fires; while true, isLoading also
     * reports true.
     */
    private var selectPending = false
    override var deleteMode = false
    /**
     * Set when a click opens content through goto. The next onResume then keeps the current edit
     * state instead of calling exitEditMode, and clears the flag.
     */
    private var returnedFromPlay = false
    private var exposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * Items start as an ArrayList so that updateList can cast them to MutableList and update in
     * place; the only binder is for ICardInfo.
     */
    private val cardAdapter by lazy {
        MultiTypeAdapter().apply {
            items = ArrayList<Any>()
            register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this@HistoryFeedFragment)))
        }
    }
    /**
     * Not synchronized, so it must be used from the main thread. The resume action fetches with
     * the loading state shown; the refresh action fetches without it.
     */
    private val refreshHelper by lazy(LazyThreadSafetyMode.NONE) {
        RefreshHistoryHelper(this).apply {
            resumeAction = { loadHistories(true) }
            refreshAction = { loadHistories(false) }
        }
    }

    override fun initData() {
        // The arguments reach the view model before any collector starts or any request is made
        // from onResume.
        historyFeedViewModel.setArgument(arguments)
        lifecycleScope.launch(Dispatchers.Main) {
            // Each collector runs on lifecycleScope and is cancelled when the fragment's lifecycle
            // is destroyed.
            historyFeedViewModel.getHistoriesFlow().collect {
                handleHistoriesResp(it)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            historyFeedViewModel.getDeleteResultFlow().collect {
                // A finished single delete releases the key lock, tells listeners that history
                // changed and refetches without the loading state.
                selectPending = false
                sendSearchHistoryChanged()
                loadHistories(false)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            historyFeedViewModel.getClearResultFlow().collect {
                // After clear-all the grid is emptied locally and the empty state is shown, with
                // no refetch.
                cardAdapter.clear()
                sendSearchHistoryChanged()
                showEmptyState()
            }
        }
        setupExposeHelper()
    }

    /**
     * Resets the flags so this instance starts clean if it is resumed again.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        dataLoaded = false
        selectPending = false
        returnedFromPlay = false
    }

    override fun getAdapter(): MultiTypeAdapter {
        return cardAdapter
    }

    override fun initView() {
        setupCardRecyclerView()
    }

    override fun onItemClick(position: Int, view: View?) {
        // In delete mode a click only opens the confirm dialog for the clicked card; nothing is
        // opened or reported.
        if (deleteMode) {
            binding?.rvCards?.layoutManager?.findViewByPosition(position)?.let {
                showDeleteDialog(it)
            }
        } else {
            val act = TvUtils.getWrapperActivity(view?.context) ?: return
            // Position and PlayHistory are read from view tags; the content opens only if the tags
            // hold an Int and a PlayHistory, otherwise history stays null.
            val realPosition = view?.getTag(IdRes5.position) //物理位置
            val content = view?.getTag(IdRes5.item_data) //历史记录内容
            val history = if (content is PlayHistory && realPosition is Int) {
                sendSearchHistoryChanged()
                content.goto(act, "ott-platform.history-and-favourite.0.0.his",
                    historyFeedViewModel.getJumpSource())
                // Keeps delete mode as it is when the user comes back from playback (see
                // onResume).
                returnedFromPlay = true
                content
            } else {
                null
            }
            // Runs on every click outside delete mode, even when nothing was opened.
            refreshHelper.requestRefresh()
            // Reports the click. A null history yields an empty title. Account mode 1 maps to
            // "default", 3 or 4 to "family", 5 to "kid", and any other value, such as 2, to "".
            NeuronReportHelper.reportClick("ott-platform.history-and-favourite.content-card.0.click",
                mapOf(
                    "spmid" to "ott-platform.history-and-favourite.0.0",
                    "from_spmid" to (historyFavViewModel.fromSpmid() ?: ""),
                    "primary_tab" to (historyFeedViewModel.getPrimaryTab() ?: ""),
                    "secondary_tab" to (historyFeedViewModel.getSecondaryTabs() ?: ""),
                    "content_type" to PlayHistoryUtils.getResourceType(history).toString(),
                    "content_id" to PlayHistoryUtils.getResourceId(history).toString(),
                    "option" to "1",
                    "title" to (history?.getCardTitle() ?: ""),
                    "mode" to when (HomeModeStorage.getInstance().currentAccountMode) {
                        1 -> "default"
                        3, 4 -> "family"
                        5 -> "kid"
                        else -> ""
                    }
                ))
        }
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        if (deleteMode) {
            return true
        }
        // The flag must be true before the call, because enterDeleteHistoryMode reads it to pick
        // its enter branch.
        deleteMode = true
        enterDeleteHistoryMode(position)
        return true
    }

    override fun onItemShow(position: Int, view: View?) {
    }

    /**
     * True only when focus sits on the card at adapter position 0 or 1, the first two cells of the
     * top row. It is false with no focus or when the focused view is not inside a card.
     */
    override fun canEditHistory(): Boolean {
        val focus = binding?.rvCards?.findFocus() ?: return false
        return binding?.rvCards?.findContainingViewHolder(focus)?.bindingAdapterPosition?.let {
            it < 2
        } ?: false
    }

    /**
     * Positions 0 to 3 cover the whole first row of the four-column grid.
     */
    override fun focusInTop(): Boolean {
        val focus = binding?.rvCards?.findFocus() ?: return false
        return binding?.rvCards?.findContainingViewHolder(focus)?.bindingAdapterPosition?.let {
            it < 4
        } ?: false
    }

    override fun onResume() {
        super.onResume()
        // Fetches with the loading state shown only when no response has been handled yet, or
        // after an error.
        if (!dataLoaded) {
            loadHistories()
        }
        // Normally leaves delete mode on resume, refocusing a card only if the grid holds focus.
        // After returning from playback the edit state is kept once.
        if (!returnedFromPlay) {
            exitEditMode(binding?.rvCards?.hasFocus() ?: false)
        }
        returnedFromPlay = false
        // Re-reports the visible cards; 500 is passed to the exposure helper as its delay
        // argument.
        exposeHelper?.handleCurrentVisibleItems(500)
    }

    override fun setDeleteHistoryMode(mode: Boolean) {
        deleteMode = mode
    }

    override fun setRefreshing(loaded: Boolean) {
        dataLoaded = loaded
    }

    override fun getContentLayoutId(): Int = LayoutRes6.secondary_fragment_history_feed_layout

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        BLog.d(TAG, "delegateKeyEvent event=$event")
        // Order matters. A pending load or delete swallows every key. Key-up events pass through.
        // Back in delete mode exits edit mode even when focus is outside this view.
        if (isLoading()) {
            return true
        }
        if (event?.action == KeyEvent.ACTION_UP) {
            return false
        }
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && deleteMode) {
            exitEditMode(true)
            return true
        }
        // The remaining keys are handled only while focus is inside this fragment's view.
        if (view?.hasFocus() != true) {
            return false
        }
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                BLog.d(TAG, "mLoginBtn.hasFocus()=${LoginTipHelper.loginButton(loginView).hasFocus()}")
                if (isLoginTipShown() && LoginTipHelper.loginButton(loginView).hasFocus()) {
                    (parentFragment as? KeyDelegable)?.requestDefaultFocus()
                    return true
                }
                // A null result means the focused card is in the leftmost column, so focus goes
                // back to the parent's default target.
                val nextLeft = FocusFinder.getInstance().findNextFocus(
                    binding?.rvCards, binding?.rvCards?.findFocus(), View.FOCUS_LEFT
                )
                BLog.d(TAG, "nextLeft=$nextLeft")
                if (nextLeft == null) {
                    (parentFragment as? KeyDelegable)?.requestDefaultFocus()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Right from the login button is consumed so focus stays on it.
                if (isLoginTipShown() && LoginTipHelper.loginButton(loginView).hasFocus()) {
                    return true
                }
            }

            KeyEvent.KEYCODE_MENU -> {
                if (deleteMode) {
                    return true
                }
                deleteMode = true
                // Delete mode starts at the focused card, or at position 0 when focus is not in a
                // card.
                enterDeleteHistoryMode(view?.findFocus()
                    ?.let { focus ->
                        binding?.rvCards?.findContainingViewHolder(focus)
                    }?.bindingAdapterPosition ?: 0)
                return true
            }

            // Back outside delete mode hands focus to the parent and is consumed.
            KeyEvent.KEYCODE_BACK -> {
                (parentFragment as? KeyDelegable)?.requestDefaultFocus()
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (isLoginTipShown()) {
                    // With the login tip shown, down from the bottom row finds no card and moves
                    // focus to the login button.
                    val nextDwon = FocusFinder.getInstance().findNextFocus(
                        binding?.rvCards, binding?.rvCards?.findFocus(), View.FOCUS_DOWN
                    )
                    BLog.d(TAG, "nextDwon=$nextDwon")
                    if (nextDwon == null) {
                        requestLoginFocus()
                        return true
                    }
                }
            }
        }
        // Any key not handled above, including fall-through cases, goes to the base class.
        return super.delegateKeyEvent(event)
    }

    override fun requestDefaultFocus(direction: Int): Boolean {
        // With no cards, only a downward request can take focus, and only onto a login button that
        // is shown and not already focused.
        if (cardAdapter.items.isEmpty()) {
            if (isLoginTipShown() && !LoginTipHelper.loginButton(loginView).hasFocus() &&
                direction == View.FOCUS_DOWN) {
                requestLoginFocus()
                return true
            }
            return false
        }
        val manager = binding?.rvCards?.layoutManager as? GridLayoutManager ?: return false
        // Returns -1 when no card is fully visible; then no holder is found and the method returns
        // false.
        val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
        return binding?.rvCards?.findViewHolderForAdapterPosition(firstVisible)?.itemView?.requestFocus() ?: false
    }

    override fun reloadData() {
        // Clears the cards, then fetches again without the loading state through the refresh
        // action.
        cardAdapter.clear()
        refreshHelper.refreshAction?.invoke()
    }

    private fun setupCardRecyclerView() {
        binding?.rvCards?.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            adapter = cardAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every card gets right and bottom spacing from the px_24 and px_96
                    // dimensions.
                    outRect.right = parent.context.resources.getDimension(com.galrator.tv.yst.R.dimen.px_24).toInt()
                    outRect.bottom = parent.context.resources.getDimension(com.galrator.tv.yst.R.dimen.px_96).toInt()
                }
            })
            layoutManager = object : GridLayoutManager(context, 4) {
                override fun scrollToPosition(position: Int) {
                    // Both scroll methods are ignored in delete mode, so programmatic scrolls such
                    // as the jump to the top in handleHistoriesResp do nothing while the user
                    // deletes.
                    if (deleteMode) {
                        BLog.d(this@HistoryFeedFragment.TAG, "scroll not allow in delete mode")
                        return
                    }
                    super.scrollToPosition(position)
                }

                override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                    if (deleteMode) {
                        BLog.d(this@HistoryFeedFragment.TAG, "smoothscroll not allow in delete mode")
                        return
                    }
                    super.smoothScrollToPosition(recyclerView, state, position)
                }
            }
        }
    }

    private fun selectHistory(history: PlayHistory, position: Int) {
        // The selected flag stops a second delete request for the same history while one is
        // pending.
        if (history.selected) {
            return
        }
        showLoading(false)
        // Locks key handling through isLoading until the delete-result collector clears this flag.
        selectPending = true
        history.selected = true
        historyFeedViewModel.deleteHistory(history, position)
    }

    private fun handleHistoriesResp(qq: HistoriesResponse) {
        BLog.e(TAG, "handleHistoriesResp $qq")
        // loginWall is replaced only by a non-null wall, so an earlier wall survives responses
        // without one.
        if (qq is PlayHistoryWithWall) {
            qq.loginWall?.also {
                BLog.d(TAG, "handleHistoriesResp ${it.title}")
                loginWall = it
            }
        }
        // On error dataLoaded stays false, so the next onResume tries again.
        if (qq.isError) {
            showError(false)
            cardAdapter.clear()
        } else if (qq.histories == null || qq.histories!!.isEmpty()) {
            showEmptyState()
            dataLoaded = true
        } else {
            showContent()
            // Jumps to the top only when the grid is not focused, so a user moving through the
            // cards is not moved.
            if (binding?.rvCards?.hasFocus() != true) {
                binding?.rvCards?.scrollToPosition(0)
            }
            updateList(qq.histories!!)
            dataLoaded = true
            // The list changed, so old exposure records are dropped and the visible cards are
            // reported again.
            exposeHelper?.also {
                it.clean()
                it.handleCurrentVisibleItems(500)
            }
        }
    }

    private fun setupExposeHelper() {
        exposeHelper = RecyclerViewItemExposeHelper().apply {
            setKeyGetter(object : IExposeKeyGetter {
                // The key is title and subtitle joined by "-". A position without a PlayHistory
                // gives "null-null", because Kotlin renders null as "null" in string templates.
                override fun getKey(position: Int): String {
                    val history = cardAdapter.items.getOrNull(position) as? PlayHistory
                    return "${history?.getCardTitle()}-${(history?.getCardSubTitle())}"
                }
            })
            // Sends the same fields as the click report, without "option", for each card the
            // helper reports as shown.
            setRecyclerItemExposeListener(binding?.rvCards) { position ->
                val history = cardAdapter.items.getOrNull(position) as? PlayHistory
                NeuronReportHelper.reportExposure("ott-platform.history-and-favourite.content-card.0.show",
                    mapOf(
                        "spmid" to "ott-platform.history-and-favourite.0.0",
                        "from_spmid" to (historyFavViewModel.fromSpmid() ?: ""),
                        "primary_tab" to (historyFeedViewModel.getPrimaryTab() ?: ""),
                        "secondary_tab" to (historyFeedViewModel.getSecondaryTabs() ?: ""),
                        "content_type" to PlayHistoryUtils.getResourceType(history).toString(),
                        "content_id" to PlayHistoryUtils.getResourceId(history).toString(),
                        "title" to (history?.getCardTitle() ?: ""),
                        "mode" to when (HomeModeStorage.getInstance().currentAccountMode) {
                            1 -> "default"
                            3, 4 -> "family"
                            5 -> "kid"
                            else -> ""
                        }
                    ))
            }
        }
    }

    private fun loadHistories(loading: Boolean = true) {
        showLoading(loading)
        historyFeedViewModel.requestHistories()
    }

    private fun updateList(list: List<PlayHistory>) {
        // While a refresh is pending, the view model decides whether the current items can be
        // overwritten in place with a range-change notification. If the cast fails or
        // canUpdateInPlace says no, lpr is null and the list is replaced through set.
        if (refreshHelper.isPending) {
            // Update the existing items in place when the view model allows it, otherwise replace them
            val lpr = (cardAdapter.items as? MutableList<Any>)?.takeIf {
                historyFeedViewModel.canUpdateInPlace(it, list)
            }?.apply {
                clear()
                addAll(list)
                cardAdapter.notifyItemRangeChanged(0, list.size)
            }
            // needRequest is false after an in-place update and true after a full replace; either
            // way finishRefresh receives true when the login tip must be shown.
            val needRequest = lpr?.run {
                false
            } ?: run {
                cardAdapter.set(list)
                true
            }
            refreshHelper.finishRefresh(needRequest || LoginTipHelper.needShowLoginTip())
        } else {
            // Without a pending refresh the list is replaced and the login tip view is attached
            // next to the grid.
            cardAdapter.set(list)
            LoginTipHelper.attachLoginView(this, loginView, view, getMLoadingView(), binding?.llRvCardsContainer)
        }
    }

    private fun isLoginTipShown(): Boolean {
        // Read from LoginTipHelper itself, not from this fragment's loginView.
        return LoginTipHelper.isLoginTipShown
    }

    fun requestLoginFocus() {
        LoginTipHelper.requestLoginFocus(loginView)
    }

    override fun onFocusChange(position: Int, view: View?, hasF: Boolean) {
        super<AdapterListener>.onFocusChange(position, view, hasF)
    }

    private fun showEmptyState() {
        showNothing()
        // Same attach call as in updateList, with an extra trailing argument of true.
        LoginTipHelper.attachLoginView(this, loginView, view, getMLoadingView(), binding?.llRvCardsContainer, true)
    }

    /**
     * Handles both directions, chosen by deleteMode. Entering calls the parent's onHidden and
     * rebinds the view model's last histories, or an empty list. Leaving gives the parent fake
     * focus if the grid holds focus, refreshes the adapter and calls onShown. In both cases the
     * parent gets onFocusChanged with the new mode.
     */
    override fun enterDeleteHistoryMode(position: Int) {
        if (deleteMode) {
            enterParentDeleteMode()
            updateList(historyFeedViewModel.getLastResult()?.histories ?: listOf())
        } else {
            if (binding?.rvCards?.hasFocus() == true)
                (parentFragment as? PlaybackViewCallback)?.requestFakeFocus()
            cardAdapter.refresh()
            exitParentDeleteMode()
        }
        // A negative position, which exitEditMode passes when no refocus is wanted, skips moving
        // focus to a card.
        if (position >= 0) {
            ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(binding?.rvCards, position, 500) {
            }
        }
        (parentFragment as? PlaybackViewCallback)?.onFocusChanged(deleteMode)
    }

    /**
     * Example: with focus on card 6, delete mode ends and card 6 is refocused. With focus outside
     * the cards, 0 is used. With requestFocus false, -1 means no card is refocused.
     */
    override fun exitEditMode(requestFocus: Boolean) {
        val position = if (requestFocus) view?.findFocus()?.let { focus ->
            binding?.rvCards?.findContainingViewHolder(focus)
        }?.bindingAdapterPosition ?: 0 else -1
        deleteMode = false
        enterDeleteHistoryMode(position)
    }

    private fun showDeleteDialog(view: View?) {
        view ?: return
        // No dialog is shown when there is no activity, or when it is finishing or destroyed.
        if (activity == null) {
            return
        }
        if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)) {
            return
        }
        TvDialog.Builder(requireActivity())
            .setType(1)
            .setTitle(getString(StringResIds.delete_history_confirm))
            .setPositiveButton(getString(StringResIds.confirm), DialogInterface.OnClickListener { dialog, _ ->
                val history = view.getTag(IdRes5.item_data) as? PlayHistory
                val position = view.getTag(IdRes5.position) as? Int
                if (history != null && position != null) {
                    selectHistory(history, position)
                }
                dialog?.dismiss()
            })
            .setNegativeButton(getString(StringRes2.logout_cancel), DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
            })
            .create()
            .show()
    }

    private fun sendSearchHistoryChanged() {
        // Sent through LocalBroadcastManager with only the action set, and only while the fragment
        // has a context. It goes out on open, single delete and clear-all.
        Intent().apply {
            action = "search_history_changed"
        }.also {
            context?.also { ctx ->
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(it)
            }
        }
    }

    private fun deleteAllHistory(dialog: DialogInterface?, which: Int) {
        // The outcome arrives later through getClearResultFlow, which empties the grid.
        historyFeedViewModel.deleteAllHistories()
        dialog?.dismiss()
    }

    override fun refreshData() {
        if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)) {
            return
        }
        if (this@HistoryFeedFragment.activity == null) {
            return
        }
        // runCatching swallows any exception thrown while building or showing the clear-all
        // dialog.
        runCatching {
            YstDialog.Builder()
                .setTitle(getString(StringResIds.delete_all_history_confirm))
                .setPositiveButton(getString(StringResIds.confirm_all), { dialog, which ->
                    deleteAllHistory(dialog, which)
                })
                .setNegativeButton("取消", { dialog, _ ->
                    dialog?.dismiss()
                })
                .setCancelable(true)
                .show(this@HistoryFeedFragment.activity?.supportFragmentManager)
        }
    }

    private fun enterParentDeleteMode() {
        (parentFragment as? PlaybackViewCallback)?.onHidden()
    }

    private fun exitParentDeleteMode() {
        (parentFragment as? PlaybackViewCallback)?.onShown()
    }

    override fun isLoading(): Boolean {
        // A pending single delete counts as loading, which blocks keys in delegateKeyEvent.
        return super.isLoading() || selectPending
    }

    companion object {
        private const val KEY_PRIMARY_TAB = "primary_Tab"
        private const val KEY_SECONDARY_TAB = "secondary_Tab"

        /**
         * Name, business and scene are stored as "" when null, while the two tab values may be
         * stored as null.
         */
        fun newInstance(name: String?, business: String?, scene: String?, primary: String?, secondary: String?): HistoryFeedFragment {
            return HistoryFeedFragment().apply {
                arguments = Bundle().apply {
                    putString("name", name ?: "")
                    putString("business", business ?: "")
                    putString("scene", scene ?: "")
                    putString(KEY_PRIMARY_TAB, primary)
                    putString(KEY_SECONDARY_TAB, secondary)
                }
            }
        }
    }
}

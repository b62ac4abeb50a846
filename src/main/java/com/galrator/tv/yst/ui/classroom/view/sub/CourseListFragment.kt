/*
 * Shows one tab of a TV course screen, either a watch history (listArgs title "history") or a
 * favorites list ("fav"), as a four-column card grid under a top action bar. It also has an edit
 * mode in which picking a card asks to delete it. CourseListViewModel's flows drive the page:
 * loadingFlow fills the grid, loginFlow answers clear-all, and resultFlow answers single
 * deletions. The activity-scoped MyCourseViewModel is shared with sibling tabs and carries the
 * report source, the once-only exposure keys and a refresh signal. editMode, pendingAction and
 * loading are shared state: a deletion sets loading, which swallows every key until the result
 * clears it. D-pad keys are routed by which region holds focus.
 */
package com.galrator.tv.yst.ui.classroom.view.sub

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DeleteState
import app.core.FlaggedPayload
import app.core.CourseUiState
import app.core.FakeFocusRequester
import app.core.NormalCourseItemViewData
import app.core.FilterButtonState
import app.core.KeyValueCallback
import app.core.CourseHistoryItem
import app.core.HistoryStrings
import app.core.Layouts
import app.core.ManagerStrings
import app.core.ViewIds
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.goto
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.classroom.domain.CourseContentUseCase
import com.galrator.tv.yst.ui.classroom.source.ClassroomSource
import com.galrator.tv.yst.ui.classroom.view.MyCourseViewModel
import com.galrator.tv.yst.ui.history.FilterScopeDialog
import com.galrator.tv.yst.ui.history.RefreshHistoryHelper
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.removeItem
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.intValue
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryFragmentCourseLayoutBinding
import kotlin.math.min
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * Implements ItemActionListener so the card adapter reports clicks and long clicks back here; the
 * adapter is built with this fragment as its listener.
 */
class CourseListFragment : PageStateFragment(), ItemActionListener<FlaggedPayload> {
    /**
     * Bound to the content view through the delegate; set to null in onDestroy, which is why every
     * access below goes through a safe call.
     */
    private var binding: SecondaryFragmentCourseLayoutBinding? by
        ViewBindingBinder(SecondaryFragmentCourseLayoutBinding::class.java) { getContentView() }

    // report option: 1 long click, 2 management button, 3 menu key
    private var pendingAction = 0
    /**
     * Set while a deletion or a post-edit-mode scroll is in flight; isLoading() ORs it in, so
     * delegateKeyEvent swallows keys until the callback clears it.
     */
    private var loading: Boolean = false
    /**
     * True while cards act as delete targets; only setEditMode changes it, and it also feeds the
     * moduleType of card exposure and click events.
     */
    private var editMode = false
    /**
     * Scoped to the activity, so sibling tabs share its exposed-key set, report source and
     * isLoading flag.
     */
    private val myCourseViewModel: MyCourseViewModel by activityViewModels()
    /**
     * Scoped to this fragment, with one ClassroomSource instance passed both to the use case and
     * to the factory.
     */
    private val courseListViewModel: CourseListViewModel by viewModels {
        ClassroomSource().let { CourseListViewModel.newFactory(CourseContentUseCase(it), it) }
    }
    /**
     * Created on the main looper in onCreate and cleared in onDestroy; used only to post the
     * initial focus request for the right action button.
     */
    private var handler: Handler? = null
    /**
     * Built in initView; cleaned and re-run whenever the list or edit mode changes, so exposures
     * are counted against the current cards.
     */
    private var exposeHelper: RecyclerViewItemExposeHelper? = null
    /**
     * False until a load ends in empty or content; a failure resets it, so onResume retries the
     * load.
     */
    private var dataLoaded = false
    /**
     * Set when a refresh is asked for while the fragment is below STARTED; onResume consumes it.
     */
    private var needsRefresh = false
    /**
     * NONE thread mode is enough because it is only touched from main-thread UI callbacks. After a
     * history card opens content, requestRefresh marks a reload; handleCourseList later calls
     * finishRefresh once new content arrives.
     */
    private val refreshHistoryHelper: RefreshHistoryHelper by lazy(LazyThreadSafetyMode.NONE) {
        RefreshHistoryHelper(this).apply {
            resumeAction = { binding?.tvRightAction?.requestFocus() }
            refreshAction = { refresh() }
        }
    }

    /**
     * Built lazily so arguments are available; the tab string comes from the "type" argument and
     * falls back to "" when it is missing.
     */
    private val cardAdapter: CourseCardAdapter by lazy {
        val tab = arguments?.getString("type", "") ?: ""
        CourseCardAdapter(this, tab)
    }

    /**
     * Its buttonText is preferred over ContentFilterSwitch's text in updateFilterButton when
     * logged in.
     */
    private var filterState: FilterButtonState? = FilterButtonState()

    companion object {
        // Packs the tab's arguments into a bundle; onCreate hands it to loadArguments, and
        // cardAdapter reads "type" directly.
        fun newInstance(
                pair: Pair<String?, String?>,
                tvLoginText: String?,
                isEdited: Boolean,
                needByDefault: Boolean
        ): CourseListFragment {
            val fragment = CourseListFragment()
            fragment.arguments = bundleOf(
                    "type" to pair.first,
                    "tab_name" to pair.second,
                    "login_text" to tvLoginText,
                    "show_management" to isEdited,
                    "is_default" to needByDefault
            )
            return fragment
        }
    }

    override fun getContentLayoutId(): Int {
        return (Layouts.secondary_fragment_course_layout)
    }

    /**
     * Attaches the loading indicator inside fl_content when that container exists, so the top
     * action bar stays visible; otherwise it falls back to the base placement.
     */
    override fun buildLoadingView(contentView: ViewGroup): LoadingImageView {
        return contentView.findViewById<ViewGroup>(ViewIds.fl_content)?.let {
            LoadingImageView.attachTo(it, true)
        }
                ?: super.buildLoadingView(contentView)
    }

    /**
     * Checks run in order. While loading, every key is consumed so focus cannot move mid-deletion.
     * Key-up events go to the default handling. Key-down events go to the handler of whichever
     * region holds focus: the top action bar, the history clear bar or the card grid. A handler
     * returning false falls through to the base class.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (isLoading()) return true
        if (event?.action == KeyEvent.ACTION_UP) return false
        if (binding?.clTopAction?.hasFocus() == true) {
            if (handleManagementKey(event)) {
                return true
            }
        }
        if (binding?.clTopHisRemindAction?.hasFocus() == true) {
            if (handleHistoryKey(event)) {
                return true
            }
        }
        if (binding?.rvCards?.hasFocus() == true) {
            if (handleFavoriteKey(event)) {
                return true
            }
        }
        return super.delegateKeyEvent(event)
    }

    /**
     * Drives focus inside the history clear bar shown in edit mode. Each listed direction consumes
     * the key, so focus never leaves the bar through default search.
     */
    private fun handleHistoryKey(keyEvent: KeyEvent?): Boolean {
        when (keyEvent?.keyCode) {
            // No focusable view further left inside the bar means focus leaves the page:
            // foreignAgent takes it back.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val root = binding?.clTopHisRemindAction ?: return false
                val pnf =
                        FocusFinder.getInstance()
                                .findNextFocus(
                                        root,
                                        root.focusedChild,
                                        View.FOCUS_LEFT
                                )
                if (pnf == null) {
                    foreignAgent?.requestDefaultFocus()
                } else {
                    pnf.requestFocus()
                }
                return true
            }
            // At the bar's right end the focused button shakes horizontally (false) instead of
            // moving focus.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val root = binding?.clTopHisRemindAction ?: return false
                val pnf =
                        FocusFinder.getInstance()
                                .findNextFocus(
                                        root,
                                        root.focusedChild,
                                        View.FOCUS_RIGHT
                                )
                if (pnf == null) {
                    ViewShakable.get()
                            .shake(
                                    binding?.clTopHisRemindAction?.focusedChild,
                                    false
                            )
                } else {
                    pnf.requestFocus()
                }
                return true
            }

            // Nothing sits above the bar, so up always shakes vertically.
            KeyEvent.KEYCODE_DPAD_UP -> {
                ViewShakable.get().shake(binding?.clTopHisRemindAction?.focusedChild, true)
                return true
            }
            // Down enters the grid only when there are cards and the grid is not GONE; otherwise
            // it shakes, because there is nothing below to focus.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (cardAdapter.items.isNotEmpty() && binding?.rvCards?.visibility != View.GONE) {
                    focusFirstCard()
                    return true
                }
                ViewShakable.get().shake(binding?.clTopHisRemindAction?.focusedChild, true)
                return true
            }
        }
        return false
    }

    /**
     * Same focus rules as handleHistoryKey, applied to the normal top action bar that holds the
     * management and right action buttons.
     */
    private fun handleManagementKey(keyEvent: KeyEvent?): Boolean {
        when (keyEvent?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val root = binding?.clTopAction ?: return false
                val pnf =
                        FocusFinder.getInstance()
                                .findNextFocus(
                                        root,
                                        root.focusedChild,
                                        View.FOCUS_LEFT
                                )
                if (pnf == null) {
                    foreignAgent?.requestDefaultFocus()
                } else {
                    pnf.requestFocus()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val root = binding?.clTopAction ?: return false
                val pnf =
                        FocusFinder.getInstance()
                                .findNextFocus(
                                        root,
                                        root.focusedChild,
                                        View.FOCUS_RIGHT
                                )
                if (pnf == null) {
                    ViewShakable.get()
                            .shake(binding?.clTopAction?.focusedChild, false)
                } else {
                    pnf.requestFocus()
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                ViewShakable.get().shake(binding?.clTopAction?.focusedChild, true)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (cardAdapter.items.isNotEmpty() && binding?.rvCards?.visibility != View.GONE) {
                    focusFirstCard()
                    return true
                }
                ViewShakable.get().shake(binding?.clTopAction?.focusedChild, true)
                return true
            }
        }
        return false
    }

    /**
     * Handles the grid edges only; a key not caught here returns false and the RecyclerView moves
     * focus itself.
     */
    private fun handleFavoriteKey(keyEvent: KeyEvent?): Boolean {
        when (keyEvent?.keyCode) {
            // Up is taken over only from the first row. With spanCount 4, position 3 is in span
            // group 0 and leaves the grid, while position 5 is in group 1 and is left to default
            // navigation. If no card is focused, the position falls back to 0 and counts as the
            // first row.
            KeyEvent.KEYCODE_DPAD_UP -> {
                val holderPosition =
                        (binding?.rvCards)
                                ?.focusedChild
                                ?.let { binding?.rvCards?.getChildAdapterPosition(it) }
                                        ?: 0
                val layoutManager = binding?.rvCards?.layoutManager as? GridLayoutManager
                layoutManager?.let {
                    if (it.spanSizeLookup.getSpanGroupIndex(
                                    holderPosition,
                                    layoutManager.spanCount
                            ) == 0
                    ) {
                        // moveFocus(FOCUS_UP) searches the whole content view from the focused
                        // card; when nothing is above, the card shakes.
                        if (!moveFocus(View.FOCUS_UP)) {
                            ViewShakable.get().shake(binding?.rvCards?.focusedChild, true)
                        }
                        return true
                    }
                }
                return false
            }
            // When no card lies below, the key is consumed with a vertical shake; otherwise it
            // breaks out of the when and returns false.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val rvCards = binding?.rvCards
                if (rvCards != null &&
                                FocusFinder.getInstance()
                                        .findNextFocus(rvCards, rvCards.focusedChild, View.FOCUS_DOWN) == null
                ) {
                    ViewShakable.get().shake(binding?.rvCards?.focusedChild, true)
                    return true
                }
            }
            // Past the leftmost column, focus goes back to foreignAgent rather than wrapping to
            // the previous row.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val rvCards = binding?.rvCards
                if (rvCards != null &&
                                FocusFinder.getInstance()
                                        .findNextFocus(rvCards, rvCards.focusedChild, View.FOCUS_LEFT) == null
                ) {
                    foreignAgent?.requestDefaultFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val rvCards = binding?.rvCards
                if (rvCards != null &&
                                FocusFinder.getInstance()
                                        .findNextFocus(rvCards, rvCards.focusedChild, View.FOCUS_RIGHT) == null
                ) {
                    ViewShakable.get().shake(binding?.rvCards?.focusedChild, false)
                    return true
                }
            }
            // The menu key on a focused card works only when listArgs.enabled. History mode enters
            // edit mode with option 3. Favorites skips edit mode and opens the cancel dialog for
            // that card with action 3. A position with no matching item of the tab's type falls
            // through to false.
            KeyEvent.KEYCODE_MENU -> {
                val data = courseListViewModel.listArgs ?: return false
                if (data.enabled) {
                    binding?.rvCards?.run {
                        focusedChild?.let {
                            val vh = findContainingViewHolder(it)
                            val pos = vh?.bindingAdapterPosition
                            pos?.let { position ->
                                val cell = cardAdapter.items.getOrNull(position)
                                val item =
                                        if (isHistoryMode()) cell as? CourseHistoryItem
                                        else cell as? NormalCourseItemViewData
                                item?.let { record ->
                                    if (isHistoryMode()) {
                                        pendingAction = 3
                                        setEditMode(true)
                                    } else {
                                        showCancelDialog(record, position, 3)
                                    }
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Starts collecting the four flows on lifecycleScope. Any emission from the activity model's
     * loadingFlow triggers a refresh of this tab. isInit=true forces the first refreshEditState
     * even though editMode is already false.
     */
    override fun initData() {
        lifecycleScope.launch { courseListViewModel.loadingFlow.collect { handleCourseList(it) } }
        lifecycleScope.launch { courseListViewModel.loginFlow.collect { onClearResult(it) } }
        lifecycleScope.launch { courseListViewModel.resultFlow.collect { onCancelFavResult(it) } }
        lifecycleScope.launch { myCourseViewModel.loadingFlow.collect { onResumeRefresh() } }
        setEditMode(false, true)
    }

    override fun initView() {
        initActions()
        setupCardRecyclerView()
        initExpose()
    }

    /**
     * Wires the management label, the right action and the clear-history button, then sets the
     * right action text.
     */
    private fun initActions() {
        initLeftManagement()
        binding?.tvRightAction?.setOnClickListener { onRightActionClick() }
        binding?.tvClearHis?.setOnClickListener { onClearHistoryClick() }
        updateFilterButton()
    }

    private fun onClearHistoryClick() {
        showDeleteAllDialog()
    }

    /**
     * The right action works as a login button when logged out and as the filter-range picker when
     * logged in.
     */
    private fun onRightActionClick() {
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            login()
        } else {
            showFilterScope()
            NeuronReportHelper.reportClick(
                    "ott-platform.my-courses.history-show-range.0.click",
                    mapOf(
                            "spmid" to courseListViewModel.getSpmid(),
                            "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: "")
                    )
            )
        }
    }

    /**
     * The label depends on the tab. A click is ignored with no cards, since there would be nothing
     * to delete. pendingAction is set before setEditMode so the history delete dialog reports
     * option 2.
     */
    private fun initLeftManagement() {
        val s =
                if (isHistoryMode()) getString(ManagerStrings.history_manager)
                else getString(ManagerStrings.favorite_manager)
        binding?.tvLeftManagement?.text = s
        binding?.tvLeftManagement?.setOnClickListener {
            if (cardAdapter.itemCount <= 0) return@setOnClickListener
            pendingAction = 2
            setEditMode(true)
            if (isHistoryMode()) {
                NeuronReportHelper.reportClick(
                        "ott-platform.my-courses.history-management.0.click",
                        mapOf(
                                "spmid" to courseListViewModel.getSpmid(),
                                "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                                "is_login" to
                                        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin
                                        )
                                                "1"
                                        else "0",
                                "show_range" to
                                        courseListViewModel.showRange(courseListViewModel.listArgs?.title)
                        )
                )
            } else
                    NeuronReportHelper.reportClick(
                    "ott-platform.my-courses.management.0.click",
                    mapOf(
                            "spmid" to courseListViewModel.getSpmid(),
                            "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: "")
                    )
            )
        }
    }

    private fun setupCardRecyclerView() {
        setupRecyclerView()
    }

    /**
     * The listener reports one exposure per visible card; moduleType follows !editMode, so the
     * same card reports differently in edit mode. The key getter builds a per-card dedupe key:
     * title-cardId for favorites, title-cid-epid for history. Any other cell gets "".
     */
    private fun initExpose() {
        exposeHelper =
                RecyclerViewItemExposeHelper().apply {
                    setRecyclerItemExposeListener(binding?.rvCards) { position: Int ->
                        (cardAdapter.items.getOrNull(position) as? FlaggedPayload)?.let { item ->
                            val fromSpm = myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""
                            val moduleType = (!editMode).intValue
                            val event =
                                    courseListViewModel.buildEvent(
                                            item,
                                            "ott-platform.my-courses.card.0.show",
                                            fromSpm,
                                            moduleType,
                                            courseListViewModel.listArgs?.title
                                    )
                            NeuronReportHelper.reportExposure(event)
                        }
                    }

                    setKeyGetter(
                            object : IExposeKeyGetter {
                                override fun getKey(position: Int): String {
                                    val cell = cardAdapter.items.getOrNull(position)
                                    when (cell) {
                                        is NormalCourseItemViewData ->
                                                return "${cell.raw?.title}-${cell.raw?.cardId}"
                                        is CourseHistoryItem ->
                                                return "${cell.history?.title}-" +
                                                        "${cell.history?.cid}-" +
                                                        "${cell.history?.epid}"
                                    }
                                    return ""
                                }
                            }
                    )
                }
    }

    /**
     * Fixed four-column vertical grid; the item decoration adds no offsets or drawing of its own.
     */
    private fun setupRecyclerView() {
        binding?.rvCards?.run {
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            adapter = cardAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    /**
     * Brings top-bar visibility in line with editMode and login state. In history mode the clear
     * bar and the normal bar swap places. The management label shows only outside edit mode when
     * the tab is enabled.
     */
    fun updateViews(shouldReport: Boolean) {
        val showManagement =
                editMode.not() &&
                        (courseListViewModel.listArgs?.enabled == true)
        // history tab only: edit mode swaps the normal top actions for the clear-history bar
        if (isHistoryMode()) {
            binding?.clTopHisRemindAction?.setVisible(editMode)
            binding?.clTopAction?.setVisible(editMode.not())
        }
        binding?.tvExitRemind?.setVisible(editMode)
        binding?.tvLeftManagement?.setVisible(showManagement)
        if (showManagement) reportManagementExposure()
        if (!shouldShowRightAction()) {
            binding?.tvRightAction?.setVisible(false)
        } else {
            binding?.tvRightAction?.setVisible(true)
            updateFilterButton()
            // The first initial report with a visible tab posts focus to the right action. Setting
            // the shared myCourseViewModel.isLoading afterwards stops later tabs from taking focus
            // again.
            if (shouldReport && (courseListViewModel.listArgs?.visible == true) &&
                            !myCourseViewModel.isLoading
            ) {
                handler?.post {
                    binding?.tvRightAction?.requestFocus()
                }
                myCourseViewModel.isLoading = true
            }
            reportLoginExposure()
        }
    }

    /**
     * Reports the management button exposure only once per activity, using the shared exposed-key
     * set.
     */
    private fun reportManagementExposure() {
        lifecycleScope.launch {
            if (!myCourseViewModel.getExposedKeys().contains("btn_fav_management")) {
                NeuronReportHelper.reportExposure(
                        "ott-platform.my-courses.management.0.show",
                        mapOf(
                                "spmid" to courseListViewModel.getSpmid(),
                                "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: "")
                        )
                )
                myCourseViewModel.getExposedKeys().add("btn_fav_management")
            }
        }
    }

    /**
     * Hidden in edit mode. Otherwise it shows when logged out (as login), or on the history tab
     * when neither login-home mode nor teenager mode is on. For example, logged in on favorites
     * gives false, and logged in on history with both modes off gives true.
     */
    private fun shouldShowRightAction() =
            if (editMode) {
                false
            } else {
                (!BiliAccount.get(FoundationAlias.getFapp()).isLogin ||
                        (isHistoryMode() &&
                                (BiliConfig.isLoginHomeMode() || BiliConfig.isTeenagerMode())
                                        .not()))
            }

    /**
     * Consumes CourseListViewModel's list state. A failure clears the cards and leaves dataLoaded
     * false so onResume reloads. An empty list shows the empty page and counts as loaded. Content
     * replaces all cards and scrolls to the top.
     */
    private fun handleCourseList(state: CourseUiState) {
        if (state.isLoading) {
            showLoading(false)
        } else {
            when {
                state.viewData?.isFailure == true -> {
                    cardAdapter.clear()
                    showError(false)
                    dataLoaded = false
                }
                state.viewData?.viewDataItems.isNullOrEmpty() -> {
                    cardAdapter.clear()
                    showNothing()
                    dataLoaded = true
                }
                else -> {
                    // Exposure is cleaned before the new items are set and re-run after a 500 ms
                    // delay, so old positions are not reported for new cards.
                    exposeHelper?.clean()
                    showContent()
                    cardAdapter.set(state.viewData?.viewDataItems ?: emptyList())
                    binding?.rvCards?.scrollToPosition(0)
                    exposeHelper?.handleCurrentVisibleItemsAlways(500L)
                    dataLoaded = true
                    // Completes the reload that a history card click asked for.
                    if (refreshHistoryHelper.isPending) {
                        refreshHistoryHelper.finishRefresh(true)
                    }
                }
            }
        }
    }

    override fun showContent() {
        super.showContent()
        binding?.rvCards?.setVisible(true)
    }

    /**
     * Always passes canBeRetry=false whatever the caller asks, and hides the grid so the error
     * page is not covered.
     */
    override fun showError(tryAgainClickable: Boolean, tryAgainExtra: String?, canBeRetry: Boolean) {
        super.showError(tryAgainClickable, tryAgainExtra, false)
        binding?.rvCards?.setVisible(false)
    }

    /**
     * Like showError, forces canBeRetry=false and hides the grid behind the empty page.
     */
    override fun showNothing(description: String?, imageRes: Int?, canBeRetry: Boolean) {
        super.showNothing(description, imageRes, false)
        binding?.rvCards?.setVisible(false)
    }

    /**
     * Shows the clear-all confirmation only for a live activity. Confirming calls checkLoginState;
     * its outcome comes back on loginFlow to onClearResult. runCatching drops any exception thrown
     * while building or showing the dialog.
     */
    private fun showDeleteAllDialog() {
        if (activity?.isFinishing != 
                true && !TvUtils.isActivityDestroy(activity)) {
            if (activity == null) return
            runCatching {
                YstDialog.Builder()
                        .setTitle(getString(HistoryStrings.delete_all_history_confirm))
                        .setPositiveButton(getString(HistoryStrings.confirm_all), { dialog, _ ->
                            courseListViewModel.checkLoginState()
                            dialog?.dismiss()
                        })
                        .setNegativeButton("取消", { dialog, _ -> dialog?.dismiss() })
                        .setCancelable(true)
                        .show(activity?.supportFragmentManager)
            }
        }
    }

    /**
     * A true result empties the grid and leaves edit mode. A false result only shows a short toast
     * and keeps edit mode on.
     */
    private fun onClearResult(state: Boolean) {
        if (state) {
            cardAdapter.clear()
            showNothing()
            setEditMode(false)
        } else {
            "清除失败".asShortToastShown()
        }
    }

    /**
     * Handles one deletion result. On success a fake focus holder takes focus first, because the
     * focused card is about to be removed. The card's position is then refocused, clamped by
     * scrollToPosition, and loading clears only in its callback. Removing the last card shows the
     * empty page and leaves edit mode. On failure the content returns and loading clears at once.
     */
    private fun onCancelFavResult(state: DeleteState) {
        if (state.success) {
            (context as? FakeFocusRequester)?.requestFakeFocus()
            cardAdapter.removeItem(state.position)
            if (cardAdapter.items.isEmpty()) {
                showNothing()
                setEditMode(false)
            } else {
                showContent()
            }
            scrollToPosition(state.position, false) { loading = false }
        } else {
            showContent()
            "取消收藏失败".asShortToastShown()
            loading = false
        }
    }

    /**
     * Applies a mode change only when it differs or on init. Returns whether anything changed,
     * which onBackPressed uses to consume back. Leaving edit mode resets pendingAction to 0.
     */
    private fun setEditMode(edit: Boolean, isInit: Boolean = false): Boolean {
        if ((edit == editMode).not() || isInit) {
            editMode = edit
            if (!edit) pendingAction = 0
            refreshEditState(isInit)
            return true
        }
        return false
    }

    /**
     * Picks the dialog by item type; an item of any other type gets no dialog.
     */
    private fun showCancelDialog(item: FlaggedPayload, position: Int, action: Int) {
        when (item) {
            is NormalCourseItemViewData -> showCancelFavoriteDialog(item, position, action)
            is CourseHistoryItem -> showDeleteHistoryDialog(item, position)
        }
    }

    private fun isHistoryMode(): Boolean = courseListViewModel.listArgs?.title == "history"

    /**
     * Opens the card's content when it has raw data; goto is called inside AutoPlayUtils' scope.
     * The "from" string is generateFrom's result with the spmid appended. The click event is
     * reported even when raw is null.
     */
    private fun onNormalCardClick(info: NormalCourseItemViewData, position: Int) {
        BLog.d(TAG, "normalCourseCardClick: $position, item: $info")
        context?.let { ctx ->
            info.raw?.let { card ->
                val spmid = courseListViewModel.getSpmid()
                val from =
                        InfoEyesReportHelper.generateFrom("mycourse", false, card.cardId.toString(), null) +
                                courseListViewModel.getSpmid()
                with(AutoPlayUtils) { card.goto(ctx, false, from, spmid) }
            }
            val fromSpm = myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""
            val moduleType = (!editMode).intValue
            val event =
                    courseListViewModel.buildEvent(
                            info,
                            "ott-platform.my-courses.card.0.click",
                            fromSpm,
                            moduleType,
                            courseListViewModel.listArgs?.title
                    )
            NeuronReportHelper.reportClick(event)
        }
    }

    /**
     * Opens the history entry, then marks a pending refresh so the list reloads on return. A
     * non-CourseHistoryItem does nothing.
     */
    private fun onHistoryCardClick(it: FlaggedPayload, position: Int) {
        BLog.d(TAG, "historyCourseCardClick: $position, item: $it")
        (it as? CourseHistoryItem)?.let {
            context?.let { ctx ->
                it.history?.goto(ctx, courseListViewModel.getSpmid())
                refreshHistoryHelper.requestRefresh()
                val fromSpm = myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""
                val moduleType = (!editMode).intValue
                val event =
                        courseListViewModel.buildEvent(
                                it,
                                "ott-platform.my-courses.card.0.click",
                                fromSpm,
                                moduleType,
                                courseListViewModel.listArgs?.title
                        )
                NeuronReportHelper.reportClick(event)
            }
        }
    }

    /**
     * action is the reported option (1 long click, 2 click in edit mode, 3 menu key). Button "1"
     * is the positive choice and "2" the negative one. The exposure is reported right after show()
     * is called.
     */
    private fun showCancelFavoriteDialog(item: FlaggedPayload, position: Int, action: Int) {
        YstDialog.Builder()
                .setCancelable(true)
                .setTitle("确定取消收藏该内容吗？")
                .setPositiveButton("确定", { _, _ ->
                    deleteItem(item, position)
                    NeuronReportHelper.reportClick(
                            "ott-platform.my-courses.cancel-pop.0.click",
                            mapOf(
                                    "spmid" to courseListViewModel.getSpmid(),
                                    "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                                    "option" to action.toString(),
                                    "button" to "1"
                            )
                    )
                })
                .setNegativeButton("手滑了", { _, _ ->
                    NeuronReportHelper.reportClick(
                            "ott-platform.my-courses.cancel-pop.0.click",
                            mapOf(
                                    "spmid" to courseListViewModel.getSpmid(),
                                    "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                                    "option" to action.toString(),
                                    "button" to "2"
                            )
                    )
                })
                .show(parentFragmentManager)
        NeuronReportHelper.reportExposure(
                "ott-platform.my-courses.cancel-pop.0.show",
                mapOf(
                        "spmid" to courseListViewModel.getSpmid(),
                        "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                        "option" to action.toString()
                )
        )
    }

    /**
     * Reports pendingAction as the option, because history deletions always go through edit mode,
     * which pendingAction recorded on entry.
     */
    private fun showDeleteHistoryDialog(item: FlaggedPayload, position: Int) {
        YstDialog.Builder()
                .setCancelable(true)
                .setTitle("确定删除该历史吗？")
                .setPositiveButton("确定", { _, _ ->
                    deleteItem(item, position)
                    NeuronReportHelper.reportClick(
                            "ott-platform.my-courses.history-cancel-pop.0.click",
                            mapOf(
                                    "spmid" to courseListViewModel.getSpmid(),
                                    "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                                    "option" to pendingAction.toString(),
                                    "button" to "1"
                            )
                    )
                })
                .setNegativeButton("手滑了", { _, _ ->
                    NeuronReportHelper.reportClick(
                            "ott-platform.my-courses.history-cancel-pop.0.click",
                            mapOf(
                                    "spmid" to courseListViewModel.getSpmid(),
                                    "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                                    "option" to pendingAction.toString(),
                                    "button" to "2"
                            )
                    )
                })
                .show(parentFragmentManager)
        NeuronReportHelper.reportExposure(
                "ott-platform.my-courses.history-cancel-pop.0.show",
                mapOf(
                        "spmid" to courseListViewModel.getSpmid(),
                        "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                        "option" to pendingAction.toString()
                )
        )
    }

    /**
     * Sets loading and shows the loader before the request, so keys are swallowed until
     * onCancelFavResult clears it. History passes the entry and its position. Favorites passes
     * cardId, or 0L when the card has no raw data.
     */
    private fun deleteItem(item: FlaggedPayload, position: Int) {
        loading = true
        showLoading(false)
        if (isHistoryMode()) {
            courseListViewModel.removeFromHistory(
                    "history",
                    (item as? CourseHistoryItem)?.history,
                    "",
                    position
            )
        } else {
            val rid = (item as? NormalCourseItemViewData)?.raw?.cardId ?: 0L
            courseListViewModel.deleteVideo(rid, position)
        }
    }

    /**
     * With no cards, focus goes to this fragment's default, or else to foreignAgent, and finish
     * runs at once. disableScroll also finishes at once without moving. Otherwise the position is
     * clamped to the list: -1 becomes 0, and 10 with 8 cards becomes 7. The view is then focused
     * after a 500 ms delay.
     */
    fun scrollToPosition(position: Int, disableScroll: Boolean, finish: ViewUtils.FindPosFinish?) {
        val isEmpty = cardAdapter.items.isEmpty()
        if (isEmpty) {
            if (!requestDefaultFocus()) {
                foreignAgent?.requestDefaultFocus()
            }
            finish?.finish()
        } else {
            if (disableScroll) {
                finish?.finish()
                return
            }
            ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
                    binding?.rvCards,
                    min(
                            if (position < 0) 0 else position,
                            cardAdapter.items.lastIndex
                    ),
                    500L,
                    finish
            )
        }
    }

    /**
     * With no cards, moveFocus(FOCUS_RIGHT) searches the top action bar from no focused view.
     * Otherwise it focuses the first card.
     */
    override fun requestDefaultFocus(requestType: Int): Boolean {
        return when {
            cardAdapter.items.isEmpty() -> moveFocus(View.FOCUS_RIGHT)
            else -> focusFirstCard()
        }
    }

    /**
     * Returns false when the first fully visible position has no view holder laid out yet, for
     * example before the first layout.
     */
    private fun focusFirstCard(): Boolean {
        val position =
                (binding?.rvCards?.layoutManager as? GridLayoutManager)
                        ?.findFirstCompletelyVisibleItemPosition()
                        ?: 0
        return binding?.rvCards
                ?.findViewHolderForAdapterPosition(position)
                ?.itemView
                ?.run {
                    requestFocus()
                    true
                }
                ?: false
    }

    /**
     * On a range change the tab refreshes and the choice is reported. choose_range is "1" only
     * when the new value is "1".
     */
    private val filterListener =
            object : KeyValueCallback {
                override fun onKeyValue(old: String, new: String) {
                    onResumeRefresh()
                    NeuronReportHelper.reportClick(
                            "ott-platform.my-courses.history-show-range.choose.click",
                            mapOf(
                                    "spmid" to courseListViewModel.getSpmid(),
                                    "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: ""),
                                    "choose_range" to (if (new == "1") "1" else "0")
                            )
                    )
                }
            }

    /**
     * Does nothing when the view model has no filters; the activity title is used as the dialog's
     * title text.
     */
    private fun showFilterScope() {
        val contentFilterList = courseListViewModel.getFilters()
        if (contentFilterList.isNullOrEmpty()) return
        FilterScopeDialog(
                        contentFilterList,
                        (activity?.title).toString(),
                        filterListener,
                        courseListViewModel.listArgs?.description ?: ""
                )
                .show(parentFragmentManager)
    }

    /**
     * Focus is captured before updateViews hides or shows the bars. The card position uses -1 when
     * no card is focused. The fake focus holder keeps focus from jumping while views change.
     */
    private fun refreshEditState(isInit: Boolean = false) {
        val lastFocused = view?.hasFocus() == true
        val lastFocusedCard =
                binding?.rvCards
                        ?.focusedChild
                        ?.let { binding?.rvCards?.findContainingViewHolder(it) }
        val lasPos = lastFocusedCard?.bindingAdapterPosition.nullOr(-1)
        if (lastFocused) {
            (context as? FakeFocusRequester)?.requestFakeFocus()
        }
        updateViews(isInit)
        // Entering edit mode from a top-bar button (no card focused) on an enabled history tab
        // sends focus to the clear button, and refreshItems is told not to scroll back.
        val isHisManagementClick =
                isHistoryMode() && (courseListViewModel.listArgs?.enabled == true) && lasPos < 0 && editMode
        if (isHisManagementClick) {
            BLog.d(TAG, "changeEditMode: isHisManagementClick, lastFocused: $lastFocused, lasCardFocusPos: $lasPos")
            focusClearHistory()
        }
        refreshItems(lastFocused, lasPos, isHisManagementClick)
        // moduleType in exposures depends on editMode, so visible cards are reported again for the
        // new mode.
        exposeHelper?.clean()
        exposeHelper?.handleCurrentVisibleItemsAlways(500L)
    }

    private fun focusClearHistory() {
        binding?.tvClearHis?.post { binding?.tvClearHis?.requestFocus() }
    }

    /**
     * Marks every FlaggedPayload with the new mode and rebinds the whole range. loading stays true
     * until the focus restore ends, or clears at once when the page had no focus.
     */
    private fun refreshItems(hasFocus: Boolean, focusPos: Int, isTrigger: Boolean) {
        loading = true
        cardAdapter.items.forEach {
            if (it is FlaggedPayload) {
                it.isEnabled = editMode
            }
        }
        cardAdapter.notifyItemRangeChanged(0, cardAdapter.itemCount)
        if (hasFocus) {
            scrollToPosition(focusPos, isTrigger) { loading = false }
        } else {
            loading = false
        }
    }

    /**
     * Logged out, it uses the tab's label. Logged in, it uses filterState's text, treating empty
     * as missing, then ContentFilterSwitch's text. An empty result leaves the current text
     * unchanged.
     */
    private fun updateFilterButton() {
        var filterText: CharSequence? = null
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            filterText = courseListViewModel.listArgs?.label
        } else {
            filterText = filterState?.buttonText
            if (filterText?.isEmpty() == true) filterText = null
            if (filterText == null) filterText = ContentFilterSwitch.getFilterButtonText()
        }
        if (!filterText.isNullOrEmpty()) {
            binding?.tvRightAction?.text = filterText
        }
    }

    /**
     * Reloads filters, then the list.
     */
    private fun refreshAll() {
        loadData()
        refreshFocusedCard()
    }

    /**
     * If a card holds focus, focus moves to foreignAgent before the list is replaced, so it is not
     * left on a recycled view.
     */
    private fun refreshFocusedCard() {
        val last =
                binding?.rvCards
                        ?.focusedChild
                        ?.let { binding?.rvCards?.findContainingViewHolder(it) }
        val pos = last?.bindingAdapterPosition.nullOr(-1)
        if (pos >= 0) {
            foreignAgent?.requestDefaultFocus()
        }
        courseListViewModel.refresh()
    }

    private fun loadData() {
        courseListViewModel.loadFilters()
    }

    /**
     * The same key serves as the click report id, the login extend and the spmid; history and
     * favorites use different keys.
     */
    private fun login() {
        val key =
                if (isHistoryMode()) "ott-platform.my-courses.history-login.0.click"
                else "ott-platform.my-courses.login-button.0.click"
        context?.let {
            AccountHelper.login(
                    it,
                    200,
                    "5",
                    loginExtend =
                            AccountHelper.buildLoginExtend(
                                    key,
                            ),
                    spmid = key
            )
        }
        NeuronReportHelper.reportClick(
                key,
                mapOf(
                        "spmid" to courseListViewModel.getSpmid(),
                        "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: "")
                )
        )
    }

    /**
     * Reports the login button exposure once per activity, through the shared exposed-key set.
     */
    private fun reportLoginExposure() {
        lifecycleScope.launch {
            if (!myCourseViewModel.getExposedKeys().contains("btn_login")) {
                NeuronReportHelper.reportExposure(
                        "ott-platform.my-courses.login-button.0.show",
                        mapOf(
                                "spmid" to courseListViewModel.getSpmid(),
                                "from_spmid" to (myCourseViewModel.getReportSource()?.getFromSpmid() ?: "")
                        )
                )
                myCourseViewModel.getExposedKeys().add("btn_login")
            }
        }
    }

    /**
     * True if either the base page is loading or a local deletion or scroll is in flight.
     */
    override fun isLoading(): Boolean = super.isLoading() || loading

    /**
     * Resets local state and removes posted callbacks so a pending focus request does not run
     * after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
        loading = false
        editMode = false
        handler?.removeCallbacksAndMessages(null)
        dataLoaded = false
        needsRefresh = false
    }

    /**
     * Back first leaves edit mode. Next, if focus is inside this page, it goes to foreignAgent.
     * Only then does the base handling run.
     */
    override fun onBackPressed(): Boolean {
        return when {
            setEditMode(false) -> true
            view?.hasFocus() == true -> {
                foreignAgent?.requestDefaultFocus()
                true
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * In edit mode any card opens the delete dialog. Favorites report option 2, and history
     * reports how edit mode was entered.
     */
    override fun onItemClick(item: FlaggedPayload, position: Int) {
        when {
            editMode ->
                    showCancelDialog(item, position, if (isHistoryMode()) pendingAction else 2)
            item is NormalCourseItemViewData -> onNormalCardClick(item, position)
            item is CourseHistoryItem -> onHistoryCardClick(item, position)
        }
    }

    /**
     * Ignored (false) unless listArgs.enabled. History enters edit mode with option 1; favorites
     * opens the cancel dialog directly. The result comes from the interface's default.
     */
    override fun onItemLongClick(item: FlaggedPayload, position: Int): Boolean {
        val canEdit = courseListViewModel.listArgs?.enabled ?: false
        if (!canEdit) return false
        if (isHistoryMode()) {
            pendingAction = 1
            setEditMode(true)
        } else {
            showCancelDialog(item, position, action = 1)
        }
        return super<ItemActionListener>.onItemLongClick(item, position)
    }

    /**
     * listArgs is read by almost every method below, so the arguments are loaded here in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        courseListViewModel.loadArguments(arguments)
    }

    /**
     * Each resume leaves edit mode and re-reports visible cards. The global favorites flag is
     * consumed once and forces a full reload on the "fav" tab only. Otherwise the tab reloads only
     * if the last load did not succeed, then runs any refresh deferred while stopped.
     */
    override fun onResume() {
        super.onResume()
        exposeHelper?.handleCurrentVisibleItemsAlways(500L)
        setEditMode(false)
        if (RefreshHelper.favoriteInfoRefresh &&
                        (courseListViewModel.listArgs?.title == "fav")
        ) {
            RefreshHelper.favoriteInfoRefresh = false
            refreshAll()
            return
        }
        if (!dataLoaded) refreshAll()
        if (needsRefresh) {
            needsRefresh = false
            onResumeRefresh()
        }
    }

    /**
     * Runs only at STARTED or later. Below that, the refresh is deferred through needsRefresh
     * until onResume. It also marks child CourseListFragments as not loaded so they reload on
     * their next resume.
     */
    private fun onResumeRefresh() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            needsRefresh = false

            updateViews(false)
            refresh()
            childFragmentManager.fragments
                    .mapNotNull { it as? CourseListFragment }
                    .forEach { it.dataLoaded = false }
        } else {
            needsRefresh = true
        }
    }

    /**
     * Up searches the whole content view starting from the focused view. Every other direction
     * searches the top action bar with no starting view. Returns true only if a target was found
     * and asked to take focus.
     */
    private fun moveFocus(direction: Int): Boolean {
        val from: ViewGroup?
        val focusedView: View?
        when (direction) {
            View.FOCUS_UP -> {
                from = getContentView() as? ViewGroup
                focusedView = getContentView()?.findFocus()
            }
            else -> {
                from = binding?.clTopAction
                focusedView = null
            }
        }
        return from
                ?.let { FocusFinder.getInstance().findNextFocus(it, focusedView, direction) }
                ?.apply { requestFocus() } != null
    }

    /**
     * Alias used by the history refresh helper and by onResumeRefresh.
     */
    private fun refresh() {
        refreshAll()
    }
}

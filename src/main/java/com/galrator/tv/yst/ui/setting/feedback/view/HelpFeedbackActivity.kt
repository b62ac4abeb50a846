/*
 * Runs a help and feedback screen that pairs a vertical tab list with a swipe-disabled ViewPager2
 * of help pages, driven by FeedbackViewModel's uiState. continueCreate parses the intent extras
 * and builds the views, then observeContentState starts collecting state and asks the view model
 * to load. Each loaded state refills the pager and tabs and puts focus back on the current page's
 * tab. Focusing a tab schedules a debounced page switch on a shared Handler. Key events go through
 * delegateKeyEvent in a fixed order: an Enter retry, then the shown web page, then
 * HelpTabKeyHandler, then the base class.
 */
package com.galrator.tv.yst.ui.setting.feedback.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.HandlerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.HelpTabViewData
import app.core.FeedbackUiState
import app.core.IntListener
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiActivityFeedbackContainerBinding
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpContentPagerAdapter
import com.galrator.tv.yst.ui.setting.feedback.view.tab.HelpTabAdapter
import com.galrator.tv.yst.ui.web.WebViewFragment
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.launch

class HelpFeedbackActivity : PageStateActivity(), IPvTracker {
    private val mBinding by ViewBindingBinder(YstuiActivityFeedbackContainerBinding::class.java) { contentLayout }
    /**
     * Shared by scheduleTabSwitch, which posts with the "delay_switch_tab" token, and onDestroy,
     * which clears it.
     */
    private val handler by lazy { Handler() }
    private val tabAdapter by lazy {
        HelpTabAdapter(object : ItemActionListener<HelpTabViewData> {
            override fun onItemClick(data: HelpTabViewData, position: Int) = reportTabClick(data.name)
            override fun onItemFocusChanged(data: HelpTabViewData, position: Int, hasFocus: Boolean) =
                scheduleTabSwitch(hasFocus, position)
        })
    }
    /**
     * The callback asks the shown page to take its default focus and yields false when that page
     * is not KeyDelegable.
     */
    private val keyController by lazy {
        HelpTabKeyHandler(
            tabAdapter,
            mBinding?.recyclerView
        ) { (getCurrentFragment() as? KeyDelegable)?.requestDefaultFocus().orFalse() }
    }
    private val viewModel by viewModels<FeedbackViewModel>()

    companion object {
        // A null context starts nothing; spmid travels as the "pageId" extra for the view model to
        // parse.
        fun start(context: Context?, spmid: String?) {
            context ?: return
            Intent(context, HelpFeedbackActivity::class.java).apply {
                putExtra("pageId", spmid)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId() = R.layout.ystui_activity_feedback_container

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The extras are parsed before any view setup or loading, so the first load sees the
        // requested tab.
        viewModel.parseBundle(intent?.extras)
        setupViews()
        observeContentState()
    }

    private fun consumeEnterKey(event: KeyEvent?): Boolean {
        // Only non-up events get past here, so one press of Enter triggers at most one retry.
        if (event?.action == KeyEvent.ACTION_UP) return false
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // retry loading when the error page is shown
                val state = viewModel.uiState?.value
                // Retries only while in error and not already loading, so presses during a reload
                // do not start another load.
                if (state?.isError.orFalse() && !state?.isLoading.orFalse()) {
                    viewModel.loadHelpPages()
                    true
                } else false
            }
            else -> false
        }
    }

    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        // With no tabs yet (loading, error or empty), the tab key controller is not consulted.
        if (tabAdapter.items.isEmpty()) return false
        return keyController.handleKeyEvent(event)
    }

    // The page the pager shows (FragmentStateAdapter tags its pages "f" + position); the base class's first visible fragment is
    // the pager's first page whichever is shown.
    override fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentByTag("f${mBinding?.pageHelpContent?.currentItem}")

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (consumeEnterKey(event)) return true
        ((getCurrentFragment() as? WebViewFragment)?.apply {
            // This is -1 when the focused view is not a direct child of the tab list, and then the
            // web page branch is skipped.
            val focusIndex = mBinding?.recyclerView?.indexOfChild(currentFocus) ?: -1
            if (focusIndex == -1) return@apply
            val focusPosition = mBinding?.recyclerView?.getChildAt(focusIndex)
                ?.let { mBinding?.recyclerView?.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
            if (focusPosition == RecyclerView.NO_POSITION) return@apply
            val focusTab = (tabAdapter.items[focusPosition] as? HelpTabViewData)
            // The web page gets the event first; a consumed DPAD_RIGHT means focus has left the
            // tab list for the page.
            if (dispatchKeyEvent(event, currentFocus)) {
                if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // focus is in child view and focus has moved out.
                    focusTab?.focused = false
                    tabAdapter.notifyItemUiChanged()
                }
                return true
            }

            // the web page did not handle the event: mark the tab focused and consume the event
            if (event != null && focusTab != null && !focusTab.focused) {
                focusTab.focused = true
                tabAdapter.notifyItemUiChanged()
                return true
            }
        })

        if (handleKeyEvent(event)) return true
        return super.delegateKeyEvent(event)
    }

    override fun requestDefaultFocus(foldMode: Int): Boolean {
        // Focus already in the tab list counts as success; otherwise the current page's tab is
        // focused, and the result is true only for a valid index, e.g. currentItem 2 with 3 pages
        // gives true, and any index with 0 pages gives false.
        return if (mBinding?.recyclerView?.findFocus() != null) {
            true
        } else {
            // focus the tab of the current page
            val curIndex = mBinding?.pageHelpContent?.currentItem ?: 0
            tabAdapter.notifyItemFocused(curIndex)
            val tabCount = mBinding?.pageHelpContent?.adapter?.itemCount ?: 0
            curIndex in 0 until tabCount
        }
    }

    private fun observeContentState() {
        lifecycleScope.launch {
            // A null uiState means nothing is collected, although loading is still started below.
            val flow = viewModel.uiState ?: return@launch
            flow.collect { state ->
                when {
                    state.isLoading -> showLoading()
                    state.isError -> showError()
                    state.tabs.isNullOrEmpty() -> showNothing()
                    else -> {
                        showContent()
                        updateContent(state)
                    }
                }
            }
        }
        viewModel.loadHelpPages()
    }

    private fun updateContent(state: FeedbackUiState) {
        (mBinding?.pageHelpContent?.adapter as? HelpContentPagerAdapter)?.apply {
            // The pager's pages are replaced wholesale and then fully redrawn.
            updatePages(state.pages.orEmpty())
            notifyDataSetChanged()
        }
        // The pager jumps without animation to the selected index before the tabs are refilled.
        mBinding?.pageHelpContent?.setCurrentItem(viewModel.getSelectedTabIndex(), false)
        tabAdapter.set(state.tabs.orEmpty())
        // The page opens on the tab of the shown page, as a new intent's tab takes the focus.
        requestDefaultFocus()
    }

    private fun setupViews() {
        // With no item animator, tab focus redraws from notifyItemUiChanged take effect
        // immediately.
        mBinding?.recyclerView?.itemAnimator = null
        setupTabView()
        setupPageContent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.parseBundle(intent?.extras)
        // A new intent only re-parses the extras and moves tab focus; the pages are not reloaded.
        tabAdapter.notifyItemFocused(viewModel.getSelectedTabIndex())
    }

    private fun reportTabClick(tabName: String?) {
        // A null tab name is reported as an empty string.
        NeuronReportHelper.reportClick("ott-platform.ott-help.tab.all.click", mapOf("tab_name" to (tabName ?: "")))
    }

    private fun setupTabView() {
        mBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = tabAdapter
        }
    }

    private fun setupPageContent() {
        mBinding?.pageHelpContent?.apply {
            // With swiping off, pages change only through applyPageSwitch and updateContent.
            adapter = HelpContentPagerAdapter(this@HelpFeedbackActivity)
            //禁止viewpage2滑动
            isUserInputEnabled = false
        }
    }

    /**
     * The page switch happens without animation, and the adapter is told the new index when it
     * implements IntListener.
     */
    private fun applyPageSwitch(index: Int) {
        mBinding?.pageHelpContent?.setCurrentItem(index, false)
        (mBinding?.pageHelpContent?.adapter as? IntListener)?.accept(index)
    }

    private fun scheduleTabSwitch(hasFocus: Boolean, index: Int) {
        if (!hasFocus) {
            return
        }
        // Any pending switch is dropped first. For example, if focus crosses tabs 1, 2 and 3
        // within 150 ms, only page 3 is applied. If focus returns to the shown page, the pending
        // switch is cancelled and none is posted.
        handler.removeCallbacksAndMessages("delay_switch_tab")
        if (mBinding?.pageHelpContent?.currentItem == index) {
            return
        }
        // debounce switching to the focused tab's page
        HandlerCompat.postDelayed(handler, { applyPageSwitch(index) }, "delay_switch_tab", 150)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the page the pager shows, if any.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every pending callback stops a delayed page switch from running after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        keyController.clearPendingScroll()
    }

    override fun getPvEventId(): String {
        return "ott-platform.faq.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.faq.0.0")
            ?: Bundle()
    }
}

/*
 * Shows a rank screen with a horizontal tab row above a ViewPager2 that holds one
 * CategoryRankFragment per category. On view creation it shows loading, observes the view model's
 * rank result and asks it to load the current category. A failed result shows the empty state and
 * arms a retry on the next confirm key. A successful result with tabs builds the pages and tab
 * items and selects the stored category position. Key events are routed in order: retry, the
 * visible child, tab-row navigation, then the pager content.
 */
package com.galrator.tv.yst.ui.rank

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import bl.LayoutRes
import bl.KeyEventHandler
import bl.RankTabItem
import com.galrator.tv.yst.ui.rank.tab.RankTabAdapter
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.toJSONString
import com.vallevan.tab.databinding.YstuiFragmentRankLevelLayoutBinding

class RankLevelFragment : BaseRankFragment() {
    private val viewModelProvider = ViewModelGenerator(::getActivity, RankLevelViewModel::class.java)
    private val bindingDelegate = ViewBindingBinder(YstuiFragmentRankLevelLayoutBinding::class.java, ViewBindingSource(::getContentView, this))
    /**
     * Read from arguments in onViewCreated and copied into every child page's arguments; empty
     * when the argument is absent.
     */
    private var spmid = ""
    private var internalTrackId = ""
    // Set after a failed load; the next confirm key triggers a reload.
    private var retryPending = false
    
    private val viewModel by viewModelProvider
    private var binding by bindingDelegate
    
    /**
     * Lazy, so the click listener is attached on first use; onDestroy detaches it again.
     */
    private val tabAdapter by lazy {
        RankTabAdapter().apply {
            setOnTabClickListener(RankTabClickListener(this@RankLevelFragment))
        }
    }

    override fun getContentLayoutId() = LayoutRes.ystui_fragment_rank_level_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spmid = arguments?.getString("from_spmid").orEmpty()
        internalTrackId = arguments?.getString("internal_track_id").orEmpty()
        initViews()
        observeRankData()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        tabAdapter.setOnTabClickListener(null)
    }

    private fun initViews() {
        setupTabView()
        setupPager()
    }

    /**
     * Loading is shown before observing, so it stays visible until the first result arrives; a
     * null category falls back to 0.
     */
    private fun observeRankData() {
        showLoading()
        viewModel?.rankResultLiveData2?.observe(viewLifecycleOwner) { result ->
            onCategoryResult(result)
        }
        viewModel?.loadRankInfo(viewModel?.category2.nullOr(0))
    }

    /**
     * A null result counts as a failure, the same as an unsuccessful one.
     */
    private fun onCategoryResult(result: Result<*>?) {
        if (!result?.isSuccess().orFalse()) {
            showEmpty()
            retryPending = true
            traceReport(
                "The requested category happens an error.",
                mapOf(
                    "category" to viewModel?.category2,
                    "raw" to viewModel?.rankResultLiveData2?.value?.rawResponse?.raw(),
                    "body" to viewModel?.rankResultLiveData2?.value?.rawResponse?.body(),
                ).toJSONString(),
            )
            return
        }
        handleSuccess()
    }

    /**
     * Marks the pager's current page as focused in the tab row (0 without a binding) and reports
     * success only when that index lies inside the pager's item count, so an empty pager returns
     * false.
     */
    override fun requestDefaultFocus(): Boolean {
        val currentPosition = binding?.pagerTabContent?.currentItem.nullOr(0)
        tabAdapter.notifyItemFocused(currentPosition)
        return currentPosition >= 0 && currentPosition < binding?.pagerTabContent?.adapter?.itemCount.nullOr(0)
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (handleEnterKey(event)) return true
        if ((visibleChildFragment as? KeyEventHandler)?.onSelectKeyEvent(event).orFalse()) {
            return true
        }
        if (binding?.rvTabs?.focusedChild != null && handleDpadNavigation(event)) {
            return true
        }
        if (binding?.pagerTabContent?.focusedChild != null) {
            val itemCount = binding?.pagerTabContent?.adapter?.itemCount.nullOr(0)
            if (itemCount <= 0 && requestDefaultFocus()) {
                return true
            }
            if ((visibleChildFragment as? FocusHost)?.delegateKeyEvent(event).orFalse()) {
                return true
            }
        }
        return false
    }

    private fun handleEnterKey(event: KeyEvent?): Boolean {
        // Only non-UP events can trigger the retry. A null event passes this check and then falls
        // to the else branch.
        if (event?.action == KeyEvent.ACTION_UP) return false
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (retryPending) {
                    // The flag is cleared before reloading, so a second press during the reload
                    // does not start another request.
                    retryPending = false
                    showLoading()
                    viewModel?.loadRankInfo(viewModel?.category2.nullOr(0))
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun handleDpadNavigation(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) return false
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The key is consumed only if the visible child accepts focus. The tab adapter is
                // then redrawn so the tab row reflects that focus has left it.
                if ((visibleChildFragment as? FocusHost)?.requestDefaultFocus() == true) {
                    binding?.pagerTabContent?.run {
                        currentItem
                        tabAdapter.notifyDataSetChanged()
                    }
                    true
                } else {
                    false
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                (FocusFinder.getInstance().findNextFocus(binding?.rvTabs, binding?.rvTabs?.focusedChild, View.FOCUS_RIGHT) ?: return true)
                    .let { view ->
                        val layoutManager = binding?.rvTabs?.layoutManager ?: return false
                        layoutManager.findContainingItemView(view)?.run {
                            val holder = binding?.rvTabs?.findContainingViewHolder(this)
                            // A holder that cannot be found is reported as position 0.
                            tabAdapter.notifyItemFocused(holder?.bindingAdapterPosition.nullOr(0))
                            // Scrolls so the target's centre meets the row's centre: left 800,
                            // width 200 and row width 1280 give 800 + 100 - 640 = 260 px to the
                            // right.
                            val offsetToCenter = view.left + view.width / 2 - binding?.rvTabs?.width.nullOr(0) / 2
                            binding?.rvTabs?.smoothScrollBy(offsetToCenter, 0)
                            true
                        } ?: false
                    }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                (FocusFinder.getInstance().findNextFocus(binding?.rvTabs, binding?.rvTabs?.focusedChild, View.FOCUS_LEFT) ?: return true)
                    .let { view ->
                        val layoutManager = binding?.rvTabs?.layoutManager ?: return false
                        layoutManager.findContainingItemView(view)?.run {
                            val holder = binding?.rvTabs?.findContainingViewHolder(this)
                            tabAdapter.notifyItemFocused(holder?.bindingAdapterPosition.nullOr(0))
                            // The same centring, with the sign flipped: left 100, width 200 and
                            // row width 1280 give 640 - 100 - 100 = 440, so the row scrolls by
                            // -440.
                            val offsetToCenter = binding?.rvTabs?.width.nullOr(0) / 2 - view.left - view.width / 2
                            binding?.rvTabs?.smoothScrollBy(-offsetToCenter, 0)
                            true
                        } ?: false
                    }
            }
            else -> false
        }
    }

    private fun handleSuccess() {
        if (viewModel?.rankResultLiveData2?.value?.data?.tab.isNullOrEmpty()) {
            showNoData()
            traceReport(
                "The category data is empty.",
                mapOf(
                    "category" to viewModel?.category2,
                    "raw" to viewModel?.rankResultLiveData2?.value?.rawResponse?.raw(),
                    "body" to viewModel?.rankResultLiveData2?.value?.rawResponse?.body(),
                ).toJSONString(),
            )
            return
        }
        // Stops observing once pages exist, because populateTabFragments appends; a later
        // successful result would otherwise add every page a second time.
        viewModel?.rankResultLiveData2?.removeObservers(viewLifecycleOwner)
        viewModel?.setPendingRefresh(false)
        showContent()
        populateTabFragments()
        updateTabItems()
        // Forced, so the click report and page switch still happen when the stored position equals
        // the pager's default item 0.
        selectTab(viewModel?.categoryPosition.nullOr(0), true)
    }

    /**
     * Does nothing while the activity is finishing. Reselecting the current page is ignored unless
     * forced. An index with no RankTabItem reports null.
     */
    internal fun selectTab(position: Int, forced: Boolean = false) {
        if (getActivity()?.isFinishing.orFalse()) return
        val isSelected = binding?.pagerTabContent?.currentItem == position
        if (isSelected && !forced) return
        
        viewModel?.reportTabClick(tabAdapter.items.getOrNull(position) as? RankTabItem)
        // Switches without animation.
        binding?.pagerTabContent?.setCurrentItem(position, false)
    }

    private fun setupPager() {
        binding?.pagerTabContent?.apply {
            adapter = TabContentPagerAdapter(this@RankLevelFragment)
            // Swiping is disabled, so pages change only through selectTab.
            this.isUserInputEnabled = false
        }
    }

    private fun setupTabView() {
        binding?.rvTabs?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(TabItemDecoration())
            // The tab list starts empty before the adapter is attached; updateTabItems fills it
            // after a successful load.
            tabAdapter.items = arrayListOf<Any>()
            adapter = tabAdapter
        }
    }

    private fun populateTabFragments() {
        // Without a TabContentPagerAdapter, nothing is added.
        val fragList = (binding?.pagerTabContent?.adapter as? TabContentPagerAdapter)?.fragments ?: return
        // Pages follow the order of tabCategories, the same list updateTabItems maps, so tab index
        // i shows page i.
        fragList.addAll(
            viewModel?.tabCategories?.map { category ->
                CategoryRankFragment().apply {
                    arguments = Bundle().apply {
                        putInt("category", category.category)
                        putString("categoryName", category.text)
                        putString("from_spmid", spmid)
                        putString("internal_track_id", internalTrackId)
                    }
                }
            }.orEmpty(),
        )
        (binding?.pagerTabContent?.adapter as? TabContentPagerAdapter)?.notifyDataSetChanged()
    }

    private fun updateTabItems() {
        val tabItems = viewModel?.tabCategories
            ?.map { tabCategory -> RankTabItem(tabCategory.text, data = tabCategory) }
            .orEmpty()
        // The stored category position is marked selected before the list is handed over; an index
        // out of range marks none.
        tabItems.getOrNull(viewModel?.categoryPosition.nullOr(0))?.setSelected(true)
        tabAdapter.set(tabItems)
    }

    /**
     * Hands out prebuilt fragment instances from the fragments list; the page count is simply that
     * list's size.
     */
    inner class TabContentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val fragments = arrayListOf<Fragment>()

        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }
}

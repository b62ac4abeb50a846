/*
 * Shows a TV rank screen where a horizontal tab row drives a ViewPager2 whose pages are
 * CategoryRankFragment instances built from loaded tabs. onViewCreated sets up the row and the
 * pager, subscribes to the activity-scoped view model's state, then dispatches a load, and
 * applyState shows an error, empty or content view and fills both adapters. Key events pass
 * through delegateKeyEvent in a fixed order: retry on OK after a failure, then the current page's
 * handler, then D-pad moves along the tab row, then the page's own delegate. Focusing a tab
 * selects its page through the tab adapter's focus listener.
 */
package com.galrator.tv.yst.ui.rank.view

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.KeyEventHandler
import app.core.LayoutIds
import app.core.LoadRankAction
import app.core.RankLevelState
import app.core.RankTabState
import app.core.TabItem
import com.galrator.tv.yst.ui.rank.view.page.BaseRankFragment
import com.galrator.tv.yst.ui.rank.view.page.CategoryRankFragment
import com.galrator.tv.yst.ui.rank.view.tab.RankTabAdapter
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.network.isSuccess
import com.vallevan.tab.databinding.YstuiFragmentRankLevelLayoutBinding

class RankLevelFragment : BaseRankFragment() {
    /**
     * Does nothing while the activity is finishing, or when the position is already shown unless
     * force is true. applyState passes force so the first tab is still reported when the pager
     * already sits at that index, for example currentIndex 0 on a fresh pager. The page switch is
     * not animated.
     */
    internal fun selectTab(position: Int, force: Boolean = false) {
        if (activity?.isFinishing == true) return
        if (binding?.pagerTabContent?.currentItem == position && !force) return
        viewModel.reportTabClick(tabAdapter.items.getOrNull(position) as? RankTabState)
        binding?.pagerTabContent?.setCurrentItem(position, false)
    }

    /**
     * Creates one CategoryRankFragment per TabItem and passes the category, name and the two
     * tracking strings as arguments. applyState fills items before calling notifyDataSetChanged.
     */
    inner class TabContentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val items = mutableListOf<TabItem>()
        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            return CategoryRankFragment().apply {
                arguments = Bundle().apply {
                    putInt("category", item.category)
                    putString("categoryName", item.text)
                    putString("from_spmid", item.fromSpmid)
                    putString("internal_track_id", item.internalTrackId)
                }
            }
        }
        override fun getItemCount(): Int = items.size
    }

    private fun setupPager() {
        binding?.pagerTabContent?.apply {
            adapter = TabContentPagerAdapter(this@RankLevelFragment)
            // With swiping turned off, pages change only through selectTab.
            isUserInputEnabled = false
        }
    }

    private fun setupTabs() {
        binding?.rvTabs?.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            // The row starts empty, and applyState fills it with the loaded tabs through set.
            tabAdapter.items = mutableListOf()
            rv.adapter = tabAdapter
        }
    }

    private fun initViews() {
        setupTabs()
        setupPager()
    }

    /**
     * Set when a load fails and cleared by handleEnterKey, so each failure allows a single reload
     * from the keyboard.
     */
    private var needsRetry = false

    // After a failed load, OK/Enter triggers a reload
    private fun handleEnterKey(event: KeyEvent?): Boolean {
        // Only key-down events act here. An up event or a null event returns false.
        if (event?.action == KeyEvent.ACTION_UP) return false
        val keyCode = event?.keyCode
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (needsRetry) {
                needsRetry = false
                refresh()
                return true
            }
        }
        return false
    }

    private fun handleArrowKey(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) return false
        var pos: Int
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Moves focus into the current page. When the page accepts, the whole tab row is
                // rebound and the key is consumed; otherwise the method falls through and returns
                // false.
                val pager = currentFragment as? KeyDelegable
                if (pager?.requestDefaultFocus() == true) {
                    binding?.pagerTabContent?.let {
                        pos = it.currentItem
                        tabAdapter.notifyDataSetChanged()
                    }
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // When no tab lies to the left, the key is still consumed so focus stays in the
                // row. When the found view is not inside a row item, the method returns false. A
                // missing holder falls back to position 0.
                val nextFocus = FocusFinder.getInstance().findNextFocus(binding?.rvTabs, binding?.rvTabs?.focusedChild, View.FOCUS_LEFT) ?: return true
                val lm = binding?.rvTabs?.layoutManager
                val view = lm?.findContainingItemView(nextFocus) ?: return false
                pos = binding?.rvTabs?.findContainingViewHolder(view)?.bindingAdapterPosition ?: 0
                tabAdapter.notifyItemFocused(pos)
                // Scroll so the newly focused tab sits in the middle of the tab row
                val px = (binding?.rvTabs?.width ?: 0).div(2) - nextFocus.left
                val ox = px - nextFocus.width.div(2)
                binding?.rvTabs?.smoothScrollBy(-ox, 0)

                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val nextFocus = FocusFinder.getInstance().findNextFocus(binding?.rvTabs, binding?.rvTabs?.focusedChild, View.FOCUS_RIGHT) ?: return true
                val lm = binding?.rvTabs?.layoutManager
                val view = lm?.findContainingItemView(nextFocus) ?: return false
                pos = binding?.rvTabs?.findContainingViewHolder(view)?.bindingAdapterPosition ?: 0
                tabAdapter.notifyItemFocused(pos)
                // Scroll so the newly focused tab sits in the middle of the tab row
                val ox = nextFocus.left + nextFocus.width.div(2) - (binding?.rvTabs?.width?.div(2) ?: 0)
                binding?.rvTabs?.smoothScrollBy(ox, 0)
                return true
            }
        }
        return false
    }

    /**
     * Tab-row arrow handling runs only while a tab holds focus. The page's delegate is asked only
     * while the pager holds focus.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (handleEnterKey(event)) {
            return true
        }
        if ((currentFragment as? KeyEventHandler)?.onKeyEvent(event) == true) {
            return true
        }
        val rvTabsHasChild = binding?.rvTabs?.focusedChild != null
        if (rvTabsHasChild) {
            val done = handleArrowKey(event)
            if (done) {
                return true
            }
        }
        val pagerHasChild = binding?.pagerTabContent?.getFocusedChild() != null
        if (pagerHasChild) {
            val count = binding?.pagerTabContent?.adapter?.itemCount ?: 0
            if (count <= 0 && requestDefaultFocus()) {
                return true
            }
            val fragment = currentFragment as? KeyDelegable
            val done = fragment?.delegateKeyEvent(event)
            if (done == true) {
                return true
            }
        }
        return false
    }

    override fun getContentLayoutId(): Int = LayoutIds.ystui_fragment_rank_level_layout

    /**
     * Resolved from contentView and set to null in onDestroy, which is why every access goes
     * through ?. calls.
     */
    private var binding: YstuiFragmentRankLevelLayoutBinding? by ViewBindingBinder(YstuiFragmentRankLevelLayoutBinding::class.java) { contentView }
    private var fromSpmid = ""
    private var internalTrackId = ""
    private val viewModel: RankLevelViewModel by activityViewModels()
    /**
     * Created lazily. Its focus listener calls selectTab, so moving focus along the row switches
     * pages; onDestroy clears the listener.
     */
    private val tabAdapter: RankTabAdapter by lazy {
        RankTabAdapter().apply {
            itemFocusListener = { _, _, position -> selectTab(position) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        tabAdapter.itemFocusListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initData so that applyState copies them into each TabItem. Both default to
        // empty.
        fromSpmid = arguments?.getString("from_spmid") ?: ""
        internalTrackId = arguments?.getString("internal_track_id") ?: ""
        initViews()
        initData()
        refresh()
    }

    /**
     * Marks the current page's tab as focused. It reports success only when the pager index lies
     * within the adapter's range, so an empty pager yields false.
     */
    override fun requestDefaultFocus(direction: Int): Boolean {
        val pos = binding?.pagerTabContent?.currentItem ?: 0
        tabAdapter.notifyItemFocused(pos)
        return pos >= 0 && pos < (binding?.pagerTabContent?.adapter?.itemCount ?: 0)
    }

    private fun applyState(state: RankLevelState) {
        // A null result is treated the same as a failed one.
        val isOk = state.data.result?.let { it.isSuccess() } == true
        if (!isOk) {
            showError()
            needsRetry = true
            return
        }
        val tabs = state.data.tabs
        if (tabs.isNullOrEmpty()) {
            showNothing()
            return
        }
        viewModel.isPollPlayState = false
        showContent()
        val pagerAdapter = binding?.pagerTabContent?.adapter as? TabContentPagerAdapter
        pagerAdapter?.apply {
            // Each tab's category id and text are copied together with this fragment's tracking
            // strings.
            items.addAll(tabs.map { TabItem(it.category.category, it.category.text, fromSpmid, internalTrackId) })
            notifyDataSetChanged()
        }
        tabAdapter.set(tabs)
        selectTab(state.data.currentIndex, true)
    }

    fun initData() {
        // Collects state on the lifecycleScope, and any state that is not a RankLevelState is
        // ignored.
        viewModel.render(lifecycleScope) { state ->
            if (state is RankLevelState) {
                applyState(state)
            }
        }
    }

    private fun refresh() {
        // The loading view is shown first. The result comes back through the render callback into
        // applyState.
        showLoading()
        viewModel.dispatch(LoadRankAction())
    }
}

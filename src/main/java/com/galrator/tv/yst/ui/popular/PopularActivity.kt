package com.galrator.tv.yst.ui.popular

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.PopularReportHelper
import app.core.PopularRepository
import app.core.PopularUiState
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.tab.databinding.TabPopularActivityBinding
import kotlinx.coroutines.launch

/**
 * The popular page (route /popular): the hot list and the weekly lists, with a header, a tab row
 * and, on the weekly tab, the row of weekly series. Extras: "tab" ("hot" or "weekly"),
 * "from_spmid" (or "spmid_from").
 */
class PopularActivity : BaseActivity() {

    private val viewModel: PopularViewModel by viewModels {
        PopularViewModelFactory(PopularRepository(PopularRemoteSource()))
    }
    private var binding: TabPopularActivityBinding? = null
    private var fromSpmid = ""

    private val tabAdapter = PopularTabAdapter { tab -> viewModel.selectTab(tab) }
    private val seriesAdapter = PopularSeriesAdapter(
        onFocused = { number -> viewModel.selectWeekly(number) },
        onSelected = { number -> viewModel.selectWeekly(number) },
    )
    private val pageAdapter by lazy {
        PopularPageAdapter(
            tabAdapter = tabAdapter,
            seriesAdapter = seriesAdapter,
            onTabRecyclerReady = { rv -> focusSelectedTab(rv) },
            onCardApproachEnd = { viewModel.loadMoreHot() },
            // The card holder restyles itself on focus; nothing else follows the focused card.
            onCardFocused = { _, _ -> },
            onCardClicked = { card, index -> reportCardClick(card, index) },
        )
    }

    override fun getContentLayoutId(): Int = LayoutIds.tab_popular_activity

    override fun continueCreate(savedInstanceState: Bundle?) {
        val extras = intent?.extras
        fromSpmid = BundleUtil.getString(extras, "from_spmid").orEmpty()
            .ifEmpty { BundleUtil.getString(extras, "spmid_from").orEmpty() }
        val binding = TabPopularActivityBinding.bind(findViewById(R.id.flPopularContent))
        this.binding = binding
        binding.rvPopularPage.layoutManager = GridLayoutManager(this, COLUMNS).apply {
            // Header, tabs and series take a whole row; cards fill the grid.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (pageAdapter.isNonCardPosition(position)) COLUMNS else 1
            }
        }
        binding.rvPopularPage.adapter = pageAdapter
        // Rows are rebound in place: a change animation would swap in a new tab row and its first tab would take the focus.
        binding.rvPopularPage.itemAnimator = null
        lifecycleScope.launch {
            viewModel.uiState.collect { render(it) }
        }
        viewModel.start(PopularType.parse(BundleUtil.getString(extras, "tab")))
    }

    private fun render(state: PopularUiState) {
        val binding = binding ?: return
        val weekly = state.selectedTab == PopularType.WEEKLY
        val cards = if (weekly) state.weeklyCards else state.hotCards
        val loading = if (weekly) state.weeklyLoading || state.weeklySwitching else state.hotLoading || state.hotLoadingMore
        binding.pbPopularLoadMore.visibility = if (loading) View.VISIBLE else View.GONE
        binding.llPopularEmpty.visibility = if (!loading && cards.isEmpty()) View.VISIBLE else View.GONE
        pageAdapter.submitData(
            headerImage = state.headerImage,
            tabOrder = state.tabOrder,
            selectedTab = state.selectedTab,
            series = state.weeklySeries,
            selectedNumber = state.selectedWeeklyNumber,
            cards = cards,
        )
    }

    /** The first time the tab row is shown, and nothing has focus yet, the selected tab takes it. */
    private fun focusSelectedTab(rv: RecyclerView) {
        if (currentFocus != null) return
        rv.post {
            val index = tabAdapter.indexOfTab(viewModel.uiState.value.selectedTab)
            rv.findViewHolderForAdapterPosition(index.coerceAtLeast(0))?.itemView?.requestFocus()
        }
    }

    private fun reportCardClick(card: PopularLandingCard, index: Int) {
        val state = viewModel.uiState.value
        NeuronReportHelper.reportClick(
            "ott-platform.hot-week.card.0.click",
            PopularReportHelper.itemParams(state.selectedTab, state.selectedWeeklyNumber, fromSpmid, index, card),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private companion object {
        /** Cards per grid row. */
        const val COLUMNS = 4
    }
}

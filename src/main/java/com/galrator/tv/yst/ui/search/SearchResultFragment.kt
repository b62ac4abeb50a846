/*
 * Hosts search results as a horizontal tab strip (a RecyclerView) above a ViewPager of
 * SearchResultChildFragment pages. On view creation, initTabs builds a single "all_tv" page and an
 * empty tab list. search stores the query and asks the current page to load, and updateTabs later
 * rebuilds the tabs and pages from server tab info while keeping the existing first page.
 * currentFragment and currentTab track the visible page; focusTab, resetToFirstTab and the key
 * handler move them. handleKeyEvent routes D-pad and back keys between the tab strip, the current
 * page and the controller's input panel.
 */
package com.galrator.tv.yst.ui.search

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bilibili.droid.thread.HandlerThreads
import bl.KeyEventInterceptor
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.search.results.ResultTabLayoutAdapter
import com.galrator.tv.yst.ui.search.results.TabItem
import com.galrator.tv.yst.ui.search.results.TabItemBinder
import com.galrator.tv.yst.util.CardTypeChecker
import com.galrator.tv.yst.widget.FocusListener
import java.lang.ref.WeakReference
import kotlin.math.max
import tv.danmaku.android.log.BLog

class SearchResultFragment : BaseFragment(), SearchContainer, FocusListener, KeyEventInterceptor {
    /**
     * Set through setController and used only to focus the input panel; while it is null those
     * calls are skipped.
     */
    private var controller: SearchContainer.SearchController? = null

    private var loadingView: LoadingImageView? = null
    /**
     * Set by onSlideIn and cleared by onSlideOut or by the first focusTab after a slide-in; it
     * gates requestDefaultFocus and suppresses one tab-click report.
     */
    private var slideIn: Boolean = false
    /**
     * applyOrder returns early when the requested order equals this value.
     */
    var order: String = "default"
    /**
     * Index of the selected page; resetResults and onSlideOut set it to 0 without moving the
     * pager.
     */
    internal var currentTab: Int = 0
    private var currentFragment: SearchResultChildFragment? = null
    internal var searchText: String? = null
    private var searchType: String? = null
    private var searchExtra: String? = null
    private var tabLayout: RecyclerView? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: SearchResultPagerAdapter? = null
    /**
     * After updateTabs, tabs[i] and fragments[i] describe the same page.
     */
    private val tabs = ArrayList<TabItem>()
    private val fragments = ArrayList<SearchResultChildFragment>()
    /**
     * Records that a default-focus request was deferred because the page was empty or not on the
     * first tab.
     */
    private var pendingFocus: Boolean = false
    internal var tabAdapter: ResultTabLayoutAdapter? = null
    /**
     * Must run after tabLayout and viewPager are found, because both are configured here; the tab
     * adapter starts with an empty list until updateTabs supplies tab items.
     */
    private fun initTabs() {
        val child = SearchResultChildFragment.newInstance()
        child.resultFragment = this
        child.setCurrentPos(0)
        child.searchType = "all_tv"
        fragments.add(0, child)
        log("initTabs")
        // With no attached activity no pager adapter is set, but fragments still holds the first
        // page for resetToFirstTab.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val pgAdapter = SearchResultPagerAdapter(
                fragmentManager,
                fragments
            )
            pagerAdapter = pgAdapter
            viewPager?.adapter = pgAdapter
        }
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        tabLayout?.layoutManager = layoutManager
        tabAdapter = ResultTabLayoutAdapter(WeakReference(this))
        tabAdapter?.run {
            g(TabItem::class)
                ?.f(TabItemBinder(WeakReference(this@SearchResultFragment)))
                ?.e { _, _ -> TabItemBinder::class }
        }
        tabAdapter?.p(ArrayList<Any>())
        tabLayout?.adapter = tabAdapter
        tabLayout?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds right spacing to every tab but the last; for example, with 3 tabs positions
                // 0 and 1 get the dimension and position 2 gets 0. count!! relies on tabAdapter
                // already being set on tabLayout.
                val pos = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount
                // spacing after every tab except the last one
                outRect.right =
                    if (pos != count!! - 1) this@SearchResultFragment.resources.getDimensionPixelSize(R.dimen
                        .px) else 0
            }
        })
    }

    private fun log(msg: String) {
        // Every message is logged at error level under one fixed tag.
        BLog.e("hecp", msg)
    }

    /**
     * Requires fragments to be non-empty; the pager jumps without animation.
     */
    private fun resetToFirstTab() {
        currentFragment = fragments[0]
        currentFragment?.tabPosition = 0
        viewPager?.setCurrentItem(0, false)
    }

    /**
     * Only the current page's state is reset; the pager stays where it is.
     */
    fun resetResults() {
        currentFragment?.resetState()
        currentTab = 0
    }

    override fun onFragmentHidden() {
    }

    fun applyOrder(order: String, orderFixed: Boolean, focusPosition: Int) {
        // Also returns when searchText is null, because null?.isEmpty() yields null, which is !=
        // false.
        if (searchText?.isEmpty() != false) return
        if (this.order == order) {
            return
        }
        // The Bundle serves as a small map: "start" is written once at the first sortable
        // AutoPlayCard, and "end" is overwritten at each one. i counts every item, including
        // non-cards. For example, [header, sortable, sortable, footer] gives start 1 and end 2.
        var i = 0
        val b = Bundle()
        currentFragment?.adapter?.b()?.forEach {
            if (it is AutoPlayCard) {
                if (!b.containsKey("start") && CardTypeChecker.isSortable(it.cardType)) {
                    b.putInt("start", i)
                }
                if (CardTypeChecker.isSortable(it.cardType)) {
                    b.putInt("end", i)
                }
            }
            i++
        }
        val start = b.getInt("start", -1)
        val end = b.getInt("end", -1)
        // When there are no sortable cards, nothing is requested.
        if (start == -1 || end == -1) {
            return
        }
        currentFragment?.searchUgcWithOrder(
            (searchText ?: ""), (searchType ?: ""), order,
            callback = { data, _ ->
                // replace the sortable card range with the newly ordered cards
                (currentFragment?.adapter?.b() as? MutableList<Any>)?.run {
                    // Clamps the exclusive end to the current size. For example, if the list
                    // shrank to 2 items while end is 2, subEnd is 2 rather than 3.
                    val subEnd = if (this.size >= end + 1) end + 1 else this.size
                    subList(start, subEnd).clear()
                    addAll(data)
                }

                currentFragment?.adapter?.onItemsReplaced()
                currentFragment?.adapter?.onItemsChanged()
                val max = max(end - start, data.size)
                currentFragment?.adapter?.notifyItemRangeChanged(start, max)
            }
        )
        // Runs immediately after the request is issued, before the callback arrives.
        currentFragment?.tabPosition = focusPosition
    }

    /**
     * Negative positions are ignored; position must be below fragments.size or the lookup throws.
     */
    fun focusTab(position: Int) {
        log("focusTab position=$position")
        if (position < 0) {
            return
        }
        currentFragment = fragments[position]
        currentTab = position
        viewPager?.setCurrentItem(position, false)
        // The first focus after a slide-in consumes the flag and skips the report; later calls
        // report and reload the page.
        if (!slideIn) {
            reportAllTabClick()
        } else {
            slideIn = false
        }
        tabAdapter?.refreshTab(position, false)
    }

    fun reportAllTabClick() {
        // Same null-or-empty guard as applyOrder, so no report or reload without a query.
        if (searchText?.isEmpty() != false) return
        ReportHelper.reportClick(
            "ott-platform.ott-search.partition-tab.all.click",
            mapOf(
                "text" to (searchText ?: ""),
                "keyword" to ((activity as SearchActivity?)?.fSearchKey ?: ""),
                "searchid" to SearchTraceHelper.getTrace(),
                "contenttype" to "",
                "option" to "",
                "modular_inside_location" to "",
                "is_Idea_map" to "",
                "modular_location" to "",
                "partition" to ((currentFragment?.searchType2)?.run {
                    // Maps the page's searchType2 to a partition code; any other value, or a null
                    // page or type, reports "4".
                    when {
                        this == "all_tv" -> "1"
                        this == "tv_user" -> "2"
                        this == "tv_pgc" -> "3"
                        else -> "4"
                    }
                } ?: "4")
            )
        )
        // Reloads the current page with the last flag false, where search passes true.
        currentFragment?.searchUgc(
            (searchText ?: ""),
            (searchType ?: ""),
            searchExtra,
            false
        )
    }

    fun getCurrentFragment(): SearchResultChildFragment? {
        return currentFragment
    }

    fun getSearchText(): String? {
        return searchText
    }

    fun getCurrentTab(): Int {
        return currentTab
    }

    fun getLoadingView(): LoadingImageView? {
        return loadingView
    }

    fun getTabAdapter(): ResultTabLayoutAdapter? {
        return tabAdapter
    }

    companion object {

        /**
         * Stores tid in the arguments bundle under EXTRA_TID.
         */
        fun newInstance(tid: Int): SearchResultFragment {
            val args = Bundle()
            args.putInt(EXTRA_TID, tid)
            val fragment = SearchResultFragment()
            fragment.arguments = args
            return fragment
        }

        private const val EXTRA_TID = "com.galrator.tv.yst.ui.search.SearchResultFragment.EXTRA_TID"
    }

    fun getCurrentCards(): List<AutoPlayCard> {
        // Returns a new empty list when there is no current page.
        val list = currentFragment?.mutableCards ?: ArrayList()
        return list
    }

    fun getChildPosition(): Int? {
        return currentFragment?.pgcPage
    }

    fun getChildOffset(): Int? {
        return currentFragment?.pgcPageCount
    }

    fun canSelectTab(position: Int): Boolean {
        return tabAdapter?.isSelectable(position) ?: false
    }

    fun search(text: String, type: String, extra: String? = null) {
        // Skips the reload only when all three hold: the same text, a page already showing items,
        // and the suggest search type. Otherwise the query is stored and reloaded.
        if (searchText == text && currentFragment?.hasChildren() == true && TvSuggestResult.SUGGEST_SEARCH_TYPE == type) {
            log("onSearch the same words, no need to reload")
            return
        }
        searchText = text
        searchType = type
        searchExtra = extra
        currentFragment?.searchUgc(
            text,
            type,
            extra,
            true
        )
    }

    /**
     * Acts only while slid in. It defers when the page has no items and nothing is pending yet, or
     * when a tab other than 0 is selected. A second call with an empty page and pendingFocus
     * already set goes on to focus the tab strip, and pendingFocus is cleared only once the page
     * has items.
     */
    fun requestDefaultFocus() {
        if (!slideIn) return
        if ((currentFragment?.hasChildren() != true && !pendingFocus) || currentTab != 0) {
            pendingFocus = true
            return
        }

        if (currentFragment?.hasChildren() == true) {
            pendingFocus = false
        }
        log("requestDefaultFocus isSlideIn=$slideIn,isLoading=${currentFragment?.isLoading}")
        tabLayout?.requestFocus()
    }

    override fun onSlideOut() {
        slideIn = false
        currentTab = 0
    }

    override fun onSlideIn() {
        slideIn = true
        requestDefaultFocus()
    }

    override fun onFocusFailed(view: View, direction: Int) {
    }

    /**
     * The loading view is attached only when the container is a FrameLayout, so getLoadingView
     * returns null otherwise. Clipping is disabled on that container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_search_result, container, false)
        if (container is FrameLayout) {
            log("SearchResultFragment container is FrameLayout")
            container.clipChildren = false
            container.clipToPadding = false

            loadingView = LoadingImageView.attachTo(container)
        }
        return rootView
    }

    /**
     * Tabs and the first page are set up only when the layout contains the ViewPager.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        tabLayout = rootView.findViewById(R.id.tab_layout)
        viewPager = rootView.findViewById(R.id.viewpager_content)
        viewPager?.let {
            initTabs()
            resetToFirstTab()
            it.offscreenPageLimit = 1
        }
    }

    /**
     * Null or empty data only resets the current page. Otherwise the current page is kept as page
     * 0 and a new page is created for each later tab. For example, 3 tab infos give 3 tabs and
     * fragments [current, new1, new2]. add(index, ...) needs index items already present, so
     * currentFragment must be non-null here, and null titles or search types throw.
     */
    fun updateTabs(data: List<BiliTvSearchResult.TabInfo?>?) {
        if (data.isNullOrEmpty()) {
            resetResults()
            return
        }
        tabs.clear()
        fragments.clear()
        currentFragment?.let { fragments.add(it) }
        data?.forEachIndexed { index, tabInfo ->
            tabs.add(TabItem(tabInfo?.title!!, false))
            if (index > 0) {
                log("updateSearchResultTab forEachIndexed index=$index")
                val element = SearchResultChildFragment.newInstance()
                element.resultFragment = this
                element.searchType = tabInfo?.searchType!!
                element.setCurrentPos(index)
                element.scrollFinished = true
                fragments.add(index, element)
            }
        }

        log("updateSearchResultTab tab size=${tabs.size},fragment size=${fragments.size}")
        // The kept first page takes the first tab's search type.
        fragments[0].searchType = data[0]?.searchType!!
        fragments[0].setCurrentPos(0)
        // A new pager adapter is built on every update, and the pager returns to page 0.
        activity?.supportFragmentManager?.let {
            val adapter = SearchResultPagerAdapter(it, fragments)
            pagerAdapter = adapter
            viewPager?.adapter = adapter
            resetToFirstTab()
        }
        tabAdapter?.setData(tabs)
    }

    /**
     * Always non-null, because handleKeyEvent returns a plain Boolean.
     */
    override fun onKey(event: KeyEvent?, view: View?): Boolean? {
        return handleKeyEvent(event, view)
    }

    /**
     * Only ACTION_DOWN is handled; returning true consumes the key, and unhandled keys fall
     * through to return false.
     */
    fun handleKeyEvent(event: KeyEvent?, view: View?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (tabLayout?.hasFocus() == true) {
                        // On the first tab a left press is always consumed, and it moves to the
                        // input panel only when searchType is "2".
                        if (currentTab == 0) {
                            if (searchType == "2") {
                                controller?.focusInputPanel()
                            }
                            return true
                        }
                        if (currentTab != 0) {
                            // On other tabs the tab is refreshed and the page's tabPosition reset,
                            // then the key still goes to the page.
                            tabAdapter?.refreshTab(currentTab, true)
                            currentFragment?.tabPosition = 0
                        }
                    }

                    if (currentFragment?.onKey(event, view) == true) {
                        return true
                    }
                    // If the page did not consume the key and has no items, focus goes to the
                    // input panel.
                    val itemCount: Int = currentFragment?.adapter?.b()?.size ?: 0
                    if (itemCount == 0) {
                        controller?.focusInputPanel()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (tabLayout?.hasFocus() == true) {
                        // On the last tab a right press is consumed so focus cannot leave the
                        // strip.
                        if (currentTab == tabs.size - 1) {
                            return true
                        }
                        tabAdapter?.refreshTab(currentTab, true)
                        currentFragment?.tabPosition = 0
                        // If the next tab's view holder is not laid out, no view takes focus, but
                        // the key is still consumed.
                        tabLayout?.findViewHolderForAdapterPosition(currentTab + 1)?.itemView?.requestFocus()
                        return true
                    }
                    if (currentFragment?.onKey(event, view) == true) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down from the tab strip is always consumed, and it enters the page only when
                    // the page has items.
                    if (tabLayout?.hasFocus() == true) {
                        tabAdapter?.onFocusLeave(currentTab)
                        if (currentFragment?.hasChildren() == true) {
                            currentFragment?.focusFirstItem()
                        }
                        return true
                    } else {
                        if (currentFragment?.onKey(event, view) == true) {
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (tabLayout?.hasFocus() == true) {
                        return true
                    }
                    if (currentFragment?.container?.focusedChild == view) {
                        currentFragment?.updateTabFocus()
                    }
                    // Up from the page's first row returns focus to the current tab and scrolls
                    // the page to the top.
                    if (currentFragment?.isFirstRow(view) == true) {
                        tabAdapter?.changeTabState(currentTab, false, false)
                        tabLayout?.findViewHolderForAdapterPosition(currentTab)?.itemView?.requestFocus()
                        currentFragment?.layoutManager?.scrollToPosition(0)
                        return true
                    }
                    if (currentFragment?.onKey(event, view) == true) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_BACK -> {
                    // At the page's top focus edge, back scrolls a row and focuses the tab 30 ms
                    // later, after the scroll has started.
                    if (currentFragment?.isTopFocusEdge(view) == true &&
                        tabLayout?.hasFocus() == false
                    ) {
                        currentFragment?.scrollToNextRow()
                        HandlerThreads.getHandler(0)
                            .postDelayed({
                                currentFragment?.focusTab()
                            }, 30)
                        return true
                    }
                    // Anywhere above the bottom edge, back returns focus to the current tab and
                    // scrolls to the top.
                    if (currentFragment?.isBottomEdge(view) == false) {
                        if (currentFragment?.container?.focusedChild == view) {
                            currentFragment?.updateTabFocus()
                        }
                        tabAdapter?.changeTabState(currentTab, false, false)
                        tabLayout?.findViewHolderForAdapterPosition(currentTab)?.itemView?.requestFocus()
                        currentFragment?.layoutManager?.scrollToPosition(0)
                        return true
                    }
                    // With the tab strip focused, back moves to the first tab when needed, and the
                    // key is consumed only when the page is empty.
                    if (tabLayout?.hasFocus() == true) {
                        tabAdapter?.changeTabState(currentTab, true, true)
                        if (currentTab != 0) {
                            resetToFirstTab()
                        }
                    }
                    val itemCount: Int = currentFragment?.adapter?.b()?.size ?: 0
                    if (itemCount == 0) {
                        controller?.focusInputPanel()
                        return true
                    }
                }

            }
        }
        return false
    }

    /**
     * Always claims back handling; the actual work happens in handleKeyEvent.
     */
    fun canHandleBack(): Boolean {
        return true
    }

    /**
     * Only the current page receives the flag; pages created later by updateTabs do not.
     */
    fun setChildEnabled(enabled: Boolean) {
        currentFragment?.delayRefresh = enabled
    }

    fun setController(controller: SearchContainer.SearchController) {
        this.controller = controller
    }

}

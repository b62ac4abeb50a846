/*
 * Shows a paged TV grid of content cards under a header of filter groups, and loads each page from
 * one of two index endpoints. The selected labels live in a TreeMap keyed by group row. Each pick
 * re-summarises the filter text, resets to page 1 and re-requests. FragmentCallback holds the
 * fragment only weakly and passes results to handleResponse, which replaces the cards on page 1
 * and appends them on later pages. A scroll listener fetches the next page near the end of the
 * list and toggles the top layer. Key intercepts move D-pad focus between the nested filter lists,
 * the toggle button and the cards. Adapter position 0 is the header, so card i sits at position i
 * + 1.
 */
package com.galrator.tv.yst.ui.index

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes2
import app.core.IdRes2
import app.core.LayoutRes2
import app.core.StringResIds
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.index.IndexData
import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.api.index.IndexLabelMeta
import com.galrator.tv.yst.api.index.IndexParamsMap
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.BaseSideRecyclerViewFragment
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import tv.danmaku.android.log.BLog

class IndexFragment : BaseSideRecyclerViewFragment() {
    /**
     * Grid manager whose span lookup gives the header and placeholder a full row; it is rebuilt on
     * every onViewCreated.
     */
    private var layoutManager: SideRightGridLayoutManger? = null
    private var adapter: IndexAdapter? = null
    private var callback: FragmentCallback? = null
    /**
     * styleKey and styleValue come from the arguments and are added as one extra key/value pair to
     * every request.
     */
    private var styleKey: String? = null
    private var styleValue: String? = null
    /**
     * Filter groups from the arguments; they are handed to the adapter, which shows the header
     * only when this list is non-empty.
     */
    private var indexData: ArrayList<IndexLabel>? = null
    /**
     * Only 1 selects the PGC endpoint in isPgcType, and 2 switches the grid to 4 columns. It is
     * passed to IndexAdapter as its layoutType, with a default of 1.
     */
    private var catType: Int? = null
    private var category: Int? = null
    /**
     * True from requestData until a response or an error arrives; while it is true the scroll
     * listener does not start another page.
     */
    private var loading: Boolean = false
    /**
     * Found in onCreateView only when the container's parent is a FrameLayout; otherwise both stay
     * null and every use of them is null-safe.
     */
    private var layerView: View? = null
    private var filterResultView: TextView? = null
    /**
     * Scratch buffer that buildFilterText overwrites on each call.
     */
    private var filterText = ""

    /**
     * One entry per filter group, keyed by Label.position, which FilterCategoryRvAdapter sets to
     * the group's row index. A new pick in the same group replaces the old one. Ascending key
     * order makes params and summary text follow row order; for example, picks in row 2 then row 0
     * list row 0 first.
     */
    private val selectedLabels = TreeMap<Int, IndexLabel.Label>()
    /**
     * 1-based page number; resetPage sets it back to 1 on each label pick, and the scroll listener
     * increments it just before requestData.
     */
    private var page = 1
    /**
     * Derived from the last response's totalPage; once it is false, the scroll listener stops
     * paging until a response sets it true again.
     */
    private var hasMore: Boolean = true
    /**
     * Cards per row: 5 by default and 4 when catType is 2. It is also the first-row bound used by
     * the key and scroll logic.
     */
    private var spanCount = 5

    /**
     * Looks up the layer overlay and its filter-result text before the base class inflates the
     * recycler view, so later selections can update the text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parent: ViewParent? = container?.parent
        if (parent is FrameLayout) {
            layerView = parent.findViewById(IdRes2.index_layer)
            filterResultView = layerView?.findViewById(IdRes2.filter_result)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Nulling the adapter makes late responses bail out in handleResponse and onLoadError.
     * Requests already enqueued keep their own callback reference.
     */
    override fun onDestroyView() {
        adapter = null
        callback = null
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    /**
     * Order matters here: arguments set spanCount before the layout manager is built, the adapter
     * and listeners are attached, and only then are labels set, default filters applied and the
     * first page requested.
     */
    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        arguments?.let {
            styleKey = it.getString("key_style_key")
            styleValue = it.getString("key_style_value")
            indexData = it.getParcelableArrayList<IndexLabel>("key_index_data")
            // Bundle.getInt yields 0 for a missing key, so after reading the arguments catType and
            // category are never null.
            catType = it.getInt("key_cat_type")
            if (catType == 2) {
                spanCount = 4
            }

            category = it.getInt("key_category")
        }

        // Holds the fragment through a WeakReference so that an enqueued call does not keep it
        // strongly reachable after it is gone.
        callback = FragmentCallback(WeakReference<IndexFragment>(this))
        layoutManager = SideRightGridLayoutManger(activity, spanCount).apply {
            mHeadCount = 1
            // The filter header and the loading placeholder span all columns; every other type,
            // including positions beyond itemCount (mapped to type 0), takes one cell.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = if (position < (layoutManager?.itemCount ?: 0)) {
                        adapter?.getItemViewType(position) ?: 0
                    } else {
                        0
                    }

                    return when (type) {
                        IndexAdapter.TYPE_FILTER, IndexAdapter.TYPE_LOADING_VIEW -> this@IndexFragment.spanCount
                        else -> 1
                    }
                }
            }
        }

        // The adapter receives the fragment's category as its catType and the fragment's catType
        // as its layoutType.
        adapter = IndexAdapter(object : SelectListener {
            // A label pick stores the selection, refreshes the summary text, goes back to page 1
            // and re-requests, so the response replaces rather than appends the cards.
            override fun onLabelSelected(label: IndexLabel.Label) {
                selectLabel(label)
                filterResultView?.text = buildFilterText()
                resetPage()
                requestData()
            }

            // Called when a label marked orderLabel 1 gains focus; it brings the header fully back
            // into view.
            override fun onSortRequested() {
                recyclerView.scrollToPosition(0)
            }
        }, category ?: 0, catType ?: 1)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager

        val tvRecyclerView = (recyclerView as TvRecyclerView)
        // Returns 1, 2 or 3 depending on the branch taken, as traced below; any key not handled
        // here returns 3.
        tvRecyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(event: KeyEvent, tvRecyclerView: TvRecyclerView, focused: View): Int {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Up from the header while its toggle button has focus: focus goes to the
                        // last fully visible group row, at the chip index stored in that row's
                        // selected tag. It returns 1 if that request succeeded and 3 if not. Any
                        // other focus inside the header returns 2.
                        if (focused.id == IdRes2.ll_filter) {//筛选结果列表处理
                            if (focused.findFocus().id == IdRes2.toogle_bt) {
                                ViewUtils.findLastCompletelyVisible(focused.findViewById<TvRecyclerView>(IdRes2.filter_rv))
                                        ?.let {
                                            if (it is TvRecyclerView) {
                                                val requestedPosition = it.getTag(IdRes2.selected)?.toString()?.toInt() ?: 0
                                                return if (ViewUtils.requestViewAndScrollByPosition(
                                                                it as RecyclerView, requestedPosition)) {
                                                    1
                                                } else {
                                                    3
                                                }
                                            }
                                        }
                            }

                            return 2
                        } else if (tvRecyclerView.getChildLayoutPosition(focused) <= spanCount) {
                            tvRecyclerView.scrollToPosition(0)
                            if (tvRecyclerView.findViewById<TextView>(IdRes2.toogle_bt).visibility != View.VISIBLE) {
                                ViewUtils.findLastCompletelyVisible(tvRecyclerView.findViewById<TvRecyclerView>(IdRes2.filter_rv))
                                        ?.let {
                                            if (it is TvRecyclerView) {
                                                val requestedPosition = it.getTag(IdRes2.selected)?.toString()?.toInt() ?: 0
                                                return if (ViewUtils.requestViewAndScrollByPosition(
                                                                it as RecyclerView, requestedPosition)) {
                                                    1
                                                } else {
                                                    3
                                                }
                                            }
                                        }
                            }
                        }

                        // Otherwise the next focusable view above gets focus, and the grid scrolls
                        // by its on-screen centre minus half the grid height. Example: grid height
                        // 1000, view top 100, height 300 gives -(500 - 250) = -250, a scroll up of
                        // 250 px.
                        FocusFinder.getInstance()
                                .findNextFocus(tvRecyclerView, focused, View.FOCUS_UP)?.let { nextFocusView ->
                                    nextFocusView.requestFocus()

                                    val location = IntArray(2)
                                    nextFocusView.getLocationOnScreen(location)
                                    tvRecyclerView.smoothScrollBy(0, -(tvRecyclerView.height / 2 - (
                                            location[1] + nextFocusView.height - nextFocusView.height / 2)))
                                }

                        // Returns 1 even when FocusFinder finds nothing above, so the key is
                        // consumed.
                        return 1
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Down from the header: from the toggle button, focus moves to the first
                        // card (position 1) when at least one card exists.
                        if (focused.id == IdRes2.ll_filter) {
                            val findFocus = focused.findFocus()
                            if (findFocus.id == IdRes2.toogle_bt) {//按钮列表
                                if (tvRecyclerView.layoutManager != null && tvRecyclerView.layoutManager!!.itemCount > 1) {
                                    ViewUtils.requestRecyclerViewByPositionWithRunnable(tvRecyclerView, 1)
                                }
                                return 1
                            } else {//筛选结果列表
                                // Focus is inside a group row. Only when that row is the last one
                                // shown does focus leave the header: to the toggle button if it is
                                // visible, otherwise to the first card. Other rows return 2.
                                if (tvRecyclerView.layoutManager == null) {
                                    return 1
                                }
                                val filterRecyclerView = focused.findViewById<TvRecyclerView>(IdRes2.filter_rv)
                                val childAdapterPosition = filterRecyclerView
                                        .getChildLayoutPosition(findFocus.parent as View)
                                if (childAdapterPosition == filterRecyclerView.layoutManager!!.itemCount - 1) {
                                    val btn = focused.findViewById<TextView>(IdRes2.toogle_bt)
                                    if (btn.visibility == View.VISIBLE) {
                                        btn.requestFocus()
                                    } else {
                                        if (tvRecyclerView.layoutManager != null && tvRecyclerView.layoutManager!!.itemCount > 1) {
                                            ViewUtils.requestRecyclerViewByPositionWithRunnable(tvRecyclerView, 1)
                                        }
                                    }
                                    return 1

                                }
                                return 2
                            }
                        } else {
                            // Down from a card: focus the next view below and scroll so that its
                            // centre meets the grid's half height. Example: top 900, height 300,
                            // grid height 1000 gives 900 + 150 - 500 = 550 px down.
                            FocusFinder.getInstance()
                                    .findNextFocus(tvRecyclerView, focused, View.FOCUS_DOWN)?.let { nextFocusView ->
                                        nextFocusView.requestFocus()

                                        val location = IntArray(2)
                                        nextFocusView.getLocationOnScreen(location)
                                        tvRecyclerView.smoothScrollBy(0, location[1] + nextFocusView.height / 2 - tvRecyclerView.height / 2)
                                    }

                            return 1
                        }
                    }
                    // Back inside IndexActivity returns focus to the left list's selected item and
                    // hides the index layer. In any other host the key returns 3.
                    KeyEvent.KEYCODE_BACK -> {
                        if (context is IndexActivity) {
                            (context as IndexActivity).requestFocusInLeftRecyclerViewSelectedItem()
                            (context as IndexActivity).showIndexLayer(false)

                            return 1
                        } else {
                            return 3
                        }
                    }
                }

                return 3
            }
        })
        // Touch on this grid is limited to vertical movement.
        tvRecyclerView.disableHorizontalTouch = true

        val pxl10 = TvUtils.getDimensionPixelSize(DimenRes2.px_10)
        val pxl4 = TvUtils.getDimensionPixelSize(DimenRes2.px_4)
        val pxl30 = TvUtils.getDimensionPixelSize(DimenRes2.px_30)
        val pxl80 = TvUtils.getDimensionPixelSize(DimenRes2.px_80)
        // 80 px horizontal and 30 px vertical padding frame the grid.
        recyclerView.setPadding(pxl80, pxl30, pxl80, pxl30)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every card position from 1 to itemCount - 1 gets 10 px on each side. The header
                // at position 0, and any position outside that range, gets none. All items get 4
                // px on top.
                val childAdapterPosition = parent.getChildLayoutPosition(view)
                var space = pxl10
                //下面判断为大于等于第一个索引子项，小于等于最后一个子项
                if (childAdapterPosition in 1..(layoutManager?.itemCount ?: 0) - 1) {
                } else {
                    space = 0
                }

                outRect.set(space, pxl4, space, 0)
            }
        })

        tvRecyclerView.adapter = adapter

        // On every state change, the idle check updates the layer and then a paging check runs.
        // Any exception, such as findFocus returning null when nothing is focused, is printed and
        // swallowed, and the rest of that event is skipped.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val selectView = recyclerView.findFocus()

                        if (activity != null && !activity!!.isFinishing && !TvUtils.isActivityDestroy(activity) && selectView.layoutParams != null) {
                            // The layer shows once the focused card lies past the first row
                            // (position of at least spanCount + 1) and hides again at the top.
                            if ((layoutManager?.getPosition(selectView) ?: 0) < spanCount + 1) {
                                setLayerVisible(false)
                            } else {
                                setLayerVisible(true)
                            }
                        }
                    }
                    if (!loading && hasMore && adapter != null) {
                        val manger = layoutManager
                        if (manger != null) {
                            var lastVisibleItem = manger.findLastVisibleItemPosition()
                            val visibleItemCount = manger.childCount
                            if (visibleItemCount > 0) {
                                // Prefetch margin: the next page loads when the last visible
                                // position plus 10 reaches itemCount - 1 and the list is longer
                                // than the visible children. Example: itemCount 41 with last
                                // visible 30 gives 40 ≥ 40, so page 2 is requested.
                                lastVisibleItem += 10

                                if (lastVisibleItem >= manger.itemCount - 1 && manger.itemCount > visibleItemCount) {
                                    page++
                                    requestData()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        // The header goes in first (notifyItemInserted(0)); default filters and the first request
        // follow.
        adapter?.setLabels(indexData ?: ArrayList<IndexLabel>())
        setRefreshing()
        resetFilters()
        requestData()
    }

    /**
     * Re-requests with the current page and filters, which are unchanged by reload.
     */
    override fun reload() {
        super.reload()
        requestData()
    }

    /**
     * Leaves exactly one selection, the default label, at whatever position that label carries,
     * and rewrites the summary text to match.
     */
    private fun resetFilters() {
        selectedLabels.clear()
        selectLabel(IndexLabelMeta.getDefaultLabel())
        filterResultView?.text = buildFilterText()
    }

    private fun resetPage() {
        page = 1
    }

    /**
     * Keyed by label.position, so a second pick in the same group overwrites the first.
     */
    fun selectLabel(label: IndexLabel.Label) {
        selectedLabels[label.position] = label
    }

    private fun isPgcType(): Boolean {
        return catType == 1
    }

    /**
     * Sets loading before enqueueing. Both endpoints share one FragmentCallback, so handleResponse
     * cannot tell which endpoint answered.
     */
    private fun requestData() {
        loading = true
        if (isPgcType()) {
            ServiceGenerator.createService(YstSecondaryApiService::class.java).getIndexPGC(buildParams())
                    .enqueue(callback)
        } else {
            ServiceGenerator.createService(YstSecondaryApiService::class.java).getIndexUGC(buildParams())
                    .enqueue(callback)
        }
    }

    /**
     * Starts from category and the current page, then adds the style pair and each selected
     * label's param=value. Labels whose param or value is empty are skipped. A label with
     * orderLabel 1 also adds its sort under "sort".
     */
    private fun buildParams(): IndexParamsMap {
        val params = IndexParamsMap(10, category?.toString(), page)
        params.putKeyValue(styleKey, styleValue)
        selectedLabels.entries.forEach {
            val label = it.value
            if (!TextUtils.isEmpty(label.param) && !TextUtils.isEmpty(label.value)) {
                params.putKeyValue(label.param, label.value)
                if (label.orderLabel == 1) {
                    params.putKeyValue("sort", label.sort.toString())
                }
            }
        }

        return params
    }

    /**
     * Delivers results only while the fragment is reachable and its activity is neither finishing
     * nor destroyed. isCancel reports the same condition inverted, and the guard is repeated in
     * onSuccess and onError.
     */
    private class FragmentCallback(private val fragmentRef: WeakReference<IndexFragment>) : BiliApiCallback<GeneralResponse<IndexData>?>() {

        override fun isCancel(): Boolean {
            val fragment = fragmentRef.get()
            return if (fragment == null || fragment.activity == null || fragment.activity!!.isFinishing
                    || TvUtils.isActivityDestroy(fragment.activity)) {
                true
            } else {
                false
            }
        }

        override fun onSuccess(response: GeneralResponse<IndexData>?) {
            val fragment = fragmentRef.get()
            if (fragment != null && fragment.activity != null && !fragment.activity!!.isFinishing
                    && !TvUtils.isActivityDestroy(fragment.activity)) {
                fragment.handleResponse(response)
            }
        }

        override fun onError(t: Throwable?) {
            val fragment = fragmentRef.get()
            if (fragment != null && fragment.activity != null && !fragment.activity!!.isFinishing
                    && !TvUtils.isActivityDestroy(fragment.activity)) {
                fragment.onLoadError()
            }
        }
    }

    /**
     * Returns early once onDestroyView has nulled the adapter, leaving loading as it was. A null
     * data field shows an error toast and keeps page and hasMore unchanged.
     */
    private fun handleResponse(response: GeneralResponse<IndexData>?) {
        if (adapter == null) {
            return
        }
        setRefreshComplete()
        loading = false
        val data = response?.data
        if (data == null) {
            TvToastHelper.showToastShort(context, StringResIds.loading_error)
            return
        }
        (activity as IndexActivity?)?.setContentName(data.indexTitle)
        // An empty first page clears the cards, shows the nothing-found toast and installs the
        // placeholder. An empty later page only updates hasMore.
        if (data.data.isNullOrEmpty() && page == 1) {
            adapter?.setData(data.data ?: ArrayList())
            TvToastHelper.showToastShort(context, StringResIds.index_nothing)
            showPlaceholder()
            return
        }

        // Example: on page 3 with totalPage 3, hasMore becomes false. A missing page block counts
        // as one page.
        hasMore = page < (data.page?.totalPage ?: 1)
        val contents = data.data
        if (!contents.isNullOrEmpty()) {
            if (page == 1) {
                adapter?.setData(contents)
            } else {
                adapter?.appendData(contents)
            }
        }
    }

    /**
     * loading is cleared even when the view is gone. Otherwise the placeholder replaces every
     * card, whichever page failed.
     */
    private fun onLoadError() {
        loading = false
        if (adapter == null) {
            return
        }
        showPlaceholder()
    }

    /**
     * A single Content with dataType 3 maps to TYPE_LOADING_VIEW, which spans the full row and is
     * bound with setRefreshNothing.
     */
    private fun showPlaceholder() {
        adapter?.setData(ArrayList<IndexData.Content>().apply {
            add(IndexData.Content().apply {
                dataType = 3
            })
        })
    }

    public fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Acts only when the grid's layout manager is a LinearLayoutManager. When position 0 (the
     * header) is fully visible, focus goes to the first card.
     */
    fun restoreFocus() {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val completelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (completelyVisibleItemPosition == 0) {
                ViewUtils.requestRecyclerViewByPositionWithRunnable(recyclerView, 1)
            } else {
                // Otherwise the first fully visible child is used. If it is a TvRecyclerView, its
                // first fully visible nested TvRecyclerView gets focus at the index stored in its
                // selected tag; any other child simply takes focus.
                ViewUtils.findFirstCompletelyVisible(recyclerView)?.let {
                    if (it is TvRecyclerView) {
                        ViewUtils.findFirstCompletelyVisible(it as RecyclerView?)?.let {
                            if (it is TvRecyclerView) {
                                val requestedPosition = it.getTag(IdRes2.selected)?.toString()?.toInt() ?: 0
                                ViewUtils.requestViewAndScrollByPosition(it as RecyclerView?, requestedPosition)
                            }
                        }
                    } else {
                        it.requestFocus()
                }
            }
        }
    }
    }

    /**
     * Header row holding a vertical list of filter groups and a toggle button. Through
     * LayerListener, FilterRvAdapter shows the toggle only when there are more groups than its
     * initial count.
     */
    class FilterVH(itemView: View, selectListener: SelectListener) : RecyclerView.ViewHolder(itemView) {
        private var adapter: FilterRvAdapter? = null

        private val recyclerView: TvRecyclerView = itemView.findViewById(IdRes2.filter_rv)
        private val toggleButton: TextView = itemView.findViewById(IdRes2.toogle_bt)

        init {
            val linearLayoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

            // Up moves to the next focusable view and centres it the same way the grid does. Down
            // on the last group row jumps to the sibling toggle button and returns 1; other rows
            // return 2. Without a layout manager, or for other keys, it returns 3.
            recyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                override fun onIntercept(event: KeyEvent, tvRecyclerView: TvRecyclerView, focused: View): Int {

                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            //向上查找可获焦view并获焦
                            FocusFinder.getInstance()
                                    .findNextFocus(tvRecyclerView, focused, View.FOCUS_UP)?.let { nextFocusView ->
                                        nextFocusView.requestFocus()
                                        val location = IntArray(2)
                                        nextFocusView.getLocationOnScreen(location)

                                        tvRecyclerView.smoothScrollBy(0, -(tvRecyclerView.height / 2 - (
                                                location[1] + nextFocusView.height - nextFocusView.height / 2)))
                                    }

                            return 1
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            //如果为最后一项，向下查找可获焦按钮并获焦
                            if (tvRecyclerView.layoutManager != null) {
                                val childAdapterPosition = tvRecyclerView.getChildLayoutPosition(focused)
                                if (childAdapterPosition == tvRecyclerView.layoutManager!!.itemCount - 1) {
                                    (tvRecyclerView.parent as? View)?.findViewById<View>(IdRes2.toogle_bt)?.requestFocus()
                                    return 1
                                } else {
                                    return 2
                                }
                            }
                        }
                    }

                    return 3
                }
            })

            recyclerView.layoutManager = linearLayoutManager
            // The layer callback drives only the toggle button's visibility.
            adapter = FilterRvAdapter(object : LayerListener {
                override fun onLayerVisibilityChanged(visible: Boolean) {
                    getToggleButton().visibility = if (visible) View.VISIBLE else View.GONE
                }
            }, selectListener)

            recyclerView.adapter = adapter

            itemView.tag = "right"
            toggleButton.setTag(IdRes2.tag_index_left_edge, "left_edge")
            // Clicks go to toggleText only when the clicked view is a TextView, which the toggle
            // button is.
            toggleButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (v is TextView) {
                        toggleText(v)
                    }
                }
            })
        }

        /**
         * The current text decides the direction. The open text switches to the fold text and
         * shows every group; any other text switches back to the open text and shows the initial
         * count.
         */
        private fun toggleText(v: TextView) {
            if (TextUtils.equals(v.text, TvUtils.getString(StringResIds.index_open_text))) {
                v.text = TvUtils.getString(StringResIds.index_fold_text)
                adapter?.setExpanded(true)
            } else {
                v.text = TvUtils.getString(StringResIds.index_open_text)
                adapter?.setExpanded(false)
            }
        }

        /**
         * A null or empty list keeps the previous rows. Otherwise the text is reset to the open
         * label, and setData resets the row count, so each bind starts collapsed to match.
         */
        fun bindData(labels: List<IndexLabel>?) {
            if (labels.isNullOrEmpty()) {
                return
            }

            toggleButton.text = TvUtils.getString(StringResIds.index_open_text)

            adapter?.setData(labels)
            adapter?.notifyDataSetChanged()
        }

        fun getToggleButton(): TextView {
            return toggleButton
        }

        companion object {
            fun create(parent: ViewGroup, selectListener: SelectListener): FilterVH {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.layout_filter, parent, false)
                return FilterVH(view, selectListener)
            }
        }
    }

    /**
     * Vertical list of filter groups; count is how many rows are shown, not how many groups exist.
     */
    class FilterRvAdapter(private val listener: LayerListener, private val selectListener: SelectListener)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var labels: ArrayList<IndexLabel>? = null
        private var count: Int? = null

        /**
         * Expanded shows every group (0 if none are set); collapsed shows INITIAL_COUNT.
         */
        fun setExpanded(expanded: Boolean) {
            count = if (expanded) labels?.size ?: 0 else INITIAL_COUNT
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (labels == null || labels!!.isEmpty()) {
                return
            }
            if (holder is FilterCategoryVH) {
                val label = labels!![position]
                holder.bind(position, label)
            }
        }

        /**
         * Copies the list. Example: 6 groups show the toggle and 4 rows, and expanding shows 6; 3
         * groups hide the toggle and show 3. It does not notify, so callers must.
         */
        fun setData(labels: List<IndexLabel>) {
            this.labels = ArrayList<IndexLabel>(labels)

            val size = labels?.size ?: 0
            if (size > INITIAL_COUNT) {
                listener.onLayerVisibilityChanged(true)
                count = INITIAL_COUNT
            } else {
                listener.onLayerVisibilityChanged(false)
                count = size
            }
        }

        override fun getItemCount() = count ?: 0

        /**
         * Every row is a FilterCategoryVH.
         */
        override fun getItemViewType(position: Int) = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FilterCategoryVH.create(parent, selectListener)
        }

        companion object {
            private const val INITIAL_COUNT = 4
        }
    }

    /**
     * One filter group drawn as a horizontal row of label chips.
     */
    class FilterCategoryVH(itemView: View, private val listener: SelectListener) : RecyclerView.ViewHolder(itemView) {

        private val recyclerView: TvRecyclerView = itemView.findViewById(IdRes2.filter_rv)
        private var adapter: FilterCategoryRvAdapter? = null
        private var selectedPosition: Int? = null

        init {
            val linearLayoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

            recyclerView.layoutManager = linearLayoutManager
            adapter = FilterCategoryRvAdapter(listener)
            recyclerView.adapter = adapter

            recyclerView.tag = "right"
        }

        /**
         * The row index is passed as mode, which stamps each label's position and so becomes its
         * key in the fragment's selectedLabels.
         */
        fun bind(position: Int, label: IndexLabel) {
            selectedPosition = position

            //渲染label
            adapter?.setLabels(label.labels)
            adapter?.setSelectedLabel(label)
            adapter?.setMode(position)
            adapter?.notifyDataSetChanged()
        }

        companion object {
            fun create(parent: ViewGroup?, listener: SelectListener): FilterCategoryVH {
                val view = LayoutInflater.from(parent?.context).inflate(LayoutRes2.layout_filter_category, parent, false)
                return FilterCategoryVH(view, listener)
            }
        }
    }

    /**
     * Chips of one group. It also handles chip clicks, recording the clicked index on the group's
     * selectedPosition.
     */
    class FilterCategoryRvAdapter(private val listener: SelectListener)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
        private var labels: List<IndexLabel.Label>? = null
        /**
         * The group whose selectedPosition marks the highlighted chip.
         */
        private var selectedLabel: IndexLabel? = null
        /**
         * Row index of the group, copied into each label's position on bind.
         */
        private var mode = 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (labels == null || holder !is TextVH) {
                return
            }
            val label = labels!![position]
            label.position = mode
            holder.getTextView().text = label.name
            holder.itemView.setOnClickListener(this)
            holder.itemView.setTag(IdRes2.tag_index_view, 111)
            holder.itemView.setTag(label)
            holder.itemView.setTag(IdRes2.tag_position, position)

            // Highlighted when it is the group's stored selection, except for labels with
            // orderLabel 2.
            holder.itemView.isSelected = position == selectedLabel?.selectedPosition && label.orderLabel != 2

            //第一项标记为左边缘
            if (position == 0) {
                holder.itemView.setTag(IdRes2.tag_index_left_edge, "left_edge")
            }

            // Every chip in row 1 is marked orderLabel 1, which adds a sort param and scrolls the
            // grid to the top on focus. This runs after the selection check, so on a first bind
            // that check sees the label's orderLabel as it came from the data.
            if (mode == 1) {
                label.orderLabel = 1
            }

            //当orderLabel = 2时不可获焦
            holder.getTextView().isFocusable = label.orderLabel != 2
            // Acts only when the focused view's plain tag is a Label with orderLabel 1.
            holder.getTextView().setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val tag = v?.tag
                    if (tag is IndexLabel.Label) {
                        if (tag.orderLabel == 1) {
                            listener.onSortRequested()
                        }
                    }
                }
            }
        }

        /**
         * A TextView carrying a Label tag reports the pick first. Then, inside a RecyclerView, the
         * chip's position tag becomes the group's selectedPosition and only that child stays
         * selected.
         */
        override fun onClick(v: View?) {
            if (v is TextView) {
                val tag = v.tag
                if (tag is IndexLabel.Label) {
                    listener.onLabelSelected(tag)
                }
            }

            val parent = v?.parent
            if (parent is RecyclerView) {
                val selected = v?.getTag(IdRes2.tag_position)?.toString()?.toInt() ?: 0
                selectedLabel?.selectedPosition = selected
                ViewUtils.selectViewByPositionExcludeOther(parent, selected)
            }
        }

        fun setLabels(labels: List<IndexLabel.Label>?) {
            this.labels = labels
        }

        fun setSelectedLabel(label: IndexLabel?) {
            this.selectedLabel = label
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }

        override fun getItemCount() = labels?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TextVH.create(parent)
        }
    }

    /**
     * Changes visibility only when it differs from the requested state, so repeated idle scroll
     * events leave the view untouched.
     */
    fun setLayerVisible(visible: Boolean) {
        BLog.e("index", "toggleLayerVisibility， show = $visible")
        layerView?.let {
            if (visible) {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Grid adapter: the filter header at position 0, then items shifted by one. catType feeds the
     * progress rule and reports, and layoutType chooses the "from" value.
     */
    private class IndexAdapter(private val listener: SelectListener, private val catType: Int, private val layoutType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
        private var labels: List<IndexLabel>? = null
        /**
         * Cards and the placeholder; item i is shown at adapter position i + 1.
         */
        private val items = mutableListOf<IndexData.Content>()

        /**
         * layoutType 1 gives "indexp", anything else "indexu", each combined with catType.
         */
        private fun generateFrom(): String {
            return if (layoutType == 1) InfoEyesReportHelper.generateFrom("indexp", false, null, catType.toString())
            else InfoEyesReportHelper.generateFrom("indexu", false, null, catType.toString())
        }

        /**
         * Notifies from the previous itemCount, which already includes the header, for the new
         * items' length.
         */
        fun appendData(data: List<IndexData.Content>) {
            val sizeBefore = itemCount
            items.addAll(data)
            notifyItemRangeChanged(sizeBefore, data.size)
        }

        fun setLabels(labels: ArrayList<IndexLabel>) {
            this.labels = labels
            notifyItemInserted(0)
        }

        /**
         * The header counts only when labels is non-empty. Example: 20 items plus labels give 21.
         */
        override fun getItemCount(): Int {
            val filter = if (labels.isNullOrEmpty()) 0 else 1
            return items.size + filter
        }

        /**
         * Positions beyond items.size return 0, which onCreateViewHolder treats like the
         * horizontal type. Example: position 3 reads items[2]. dataType 2 is horizontal, 3 is the
         * placeholder, and anything else is vertical.
         */
        override fun getItemViewType(position: Int): Int {
            if (position > items.size) {
                return 0
            }
            return if (position == 0) {
                TYPE_FILTER
            } else {
                when (items[position - 1].dataType) {
                    2 -> TYPE_HORIZONTAL_CONTENT
                    3 -> TYPE_LOADING_VIEW
                    else -> TYPE_VERTICAL_CONTENT
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is VerticalContentVH -> {
                    val content = items[position - 1]

                    BiliImageLoader.with(holder.img.context).url(content.cover).into(holder.img)
                    holder.title.text = content.title

                    // When catType is 2, progress is always hidden; otherwise it shows
                    // newEp.indexShow when that is not blank.
                    if (catType == 2) {
                        holder.progress.visibility = View.GONE
                    } else {
                        if (content.newEp?.indexShow.isNullOrBlank()) {
                            holder.progress.visibility = View.GONE
                        } else {
                            holder.progress.visibility = View.VISIBLE
                            holder.progress.text = content.newEp?.indexShow
                        }
                    }

                    holder.badge.setBadge(content.badge)

                    holder.itemView.tag = content
                    holder.itemView.setOnClickListener(this)
                }

                holder is HotContentVH -> {
                    val content = items[position - 1]
                    // Horizontal cards load through ImageLoader with the cover URL passed through
                    // forHorizontalCover; vertical cards use BiliImageLoader with the raw cover.
                    ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(content.cover), holder.img)
                    holder.title.text = content.title

                    holder.badge.setBadge(content.badge)

                    holder.itemView.tag = content
                    holder.itemView.setOnClickListener(this)
                }

                holder is FilterVH -> {
                    holder.bindData(labels)
                }

                holder is LoadingViewVH -> holder.loadingImageView?.setRefreshNothing()
            }
        }

        /**
         * Needs the wrapper activity to route. The Content stored in the tag chooses the target;
         * clicks with no Content tag do nothing.
         */
        override fun onClick(v: View) {
            val wrapperActivity = TvUtils.getWrapperActivity(v.context) ?: return

            val content = v.tag as? IndexData.Content
            if (content != null) {
                try {
                    when (content.dataType) {
                        // dataType 0 and 1 pass seasonId under the avid extra, and 2 passes it
                        // under the season extra. Both routes add NEW_TASK and CLEAR_TOP.
                        0, 1 -> {
                            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay"))
                                    .extras {
                                        it[KEY_INDEX_TO_PLAY_AVID] = content.seasonId.toString()
                                        it["from"] = generateFrom()
                                    }
                                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .build(), wrapperActivity)
                        }
                        2 -> {
                            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay"))
                                    .extras {
                                        it[KEY_INDEX_TO_PLAY_SEASONID] = content.seasonId.toString()
                                        it["from"] = generateFrom()
                                    }
                                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .build(), wrapperActivity)
                        }
                        else -> ToastHelper.showToastShort(wrapperActivity, "参数异常！")
                    }

                    // Reporting runs after any branch, including the toast. dataType 1 reports a
                    // sid and other types an aid. A NumberFormatException anywhere in the block
                    // skips the remaining reports.
                    val reportId = if (content.dataType == 1) InfoEyesReportHelper.fetchSid(content.seasonId.toString()) else InfoEyesReportHelper.fetchAid(content.seasonId.toString())
                    InfoEyesReportHelper.reportGeneral(InfoEyesReportHelper.generateIndexType(catType, true,
                            layoutType == 1), "1", reportId)

                    val params = HashMap<String, String>()
                    params["option"] = "2"
                    NeuronReportHelper.reportClick("ott-platform.ott-index.index-list.all.click", params)
                } catch (e: NumberFormatException) {

                }
            }
        }

        /**
         * TYPE_HORIZONTAL_CONTENT and type 0 both fall to the else branch and get a HotContentVH.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: RecyclerView.ViewHolder? = null
            when (viewType) {
                TYPE_FILTER -> holder = FilterVH.create(parent, listener)
                TYPE_VERTICAL_CONTENT -> holder = VerticalContentVH.create(parent)
                TYPE_LOADING_VIEW -> holder = LoadingViewVH.create(parent)
                else -> holder = HotContentVH.create(parent)
            }
            return holder!!
        }

        /**
         * Replaces every item. The changed range starts at 1 because position 0 is the header.
         */
        fun setData(data: List<IndexData.Content>) {
            items.clear()
            items.addAll(data)
            notifyItemRangeChanged(1, items.size)
        }

        companion object {
            const val TYPE_FILTER = 100
            const val TYPE_VERTICAL_CONTENT = 200
            const val TYPE_HORIZONTAL_CONTENT = 201
            const val TYPE_LOADING_VIEW = 300
        }
    }

    /**
     * Single chip view; the text lives in the tx_filter child of the inflated layout.
     */
    class TextVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(IdRes2.tx_filter)

        fun getTextView(): TextView {
            return textView
        }

        companion object {
            fun create(parent: ViewGroup?): TextVH {
                val view = LayoutInflater.from(parent?.context).inflate(LayoutRes2.layout_item_filter_text, parent, false)
                return TextVH(view)
            }
        }
    }

    /**
     * Filter callbacks passed from IndexAdapter down through FilterVH and FilterRvAdapter to each
     * FilterCategoryRvAdapter.
     */
    interface SelectListener {
        fun onLabelSelected(label: IndexLabel.Label)

        fun onSortRequested()
    }

    /**
     * Horizontal card whose focus changes its title mode, scale and corner rounding.
     */
    private class HotContentVH(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnFocusChangeListener {
        val img: ScalableImageView = itemView.findViewById(IdRes2.img)
        val title: TextView = itemView.findViewById(IdRes2.title)
        val badge: BadgeView = itemView.findViewById(IdRes2.tv_badge)

        private val roundRadius: Float

        init {
            roundRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_8).toFloat()
            itemView.onFocusChangeListener = this
        }

        /**
         * Focused: the title wraps to two lines, only the top corners stay rounded and the card
         * scales. Unfocused: the title is a single line with unlimited marquee and all four
         * corners are rounded.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            if (hasFocus) {
                title.isSingleLine = false
                title.maxLines = 2
                title.ellipsize = TextUtils.TruncateAt.END
            } else {
                title.isSingleLine = true
                title.ellipsize = TextUtils.TruncateAt.END
                title.marqueeRepeatLimit = -1 //无限循环
            }

            title.isSelected = hasFocus

            ScaleUtils.onScaleViewWithFocusForHorizontal(v, hasFocus)
            if (hasFocus) {
                img.setRoundRadius(roundRadius, roundRadius, 0f, 0f)

            } else {
                img.setRoundRadius(roundRadius, roundRadius, roundRadius, roundRadius)

            }
        }

        companion object {
            fun create(parent: ViewGroup): HotContentVH {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.recycler_view_item_index_content_landscape_hot, parent, false)
                return HotContentVH(view)
            }
        }
    }

    /**
     * Vertical poster card; the subtitle is always hidden, and focus scales it by 1.09 and squares
     * the bottom corners.
     */
    private class VerticalContentVH(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnFocusChangeListener {
        val img: BiliImageView = itemView.findViewById(IdRes2.img)
        val title: TextView = itemView.findViewById(IdRes2.title)
        private val subTitle: TextView = itemView.findViewById(IdRes2.sub_title)
        val progress: TextView = itemView.findViewById(IdRes2.progress)
        val badge: BadgeView = itemView.findViewById(IdRes2.tv_badge)

        private val roundRadius: Float

        init {
            roundRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_8).toFloat()
            itemView.onFocusChangeListener = this

            subTitle.visibility = View.GONE
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {

            title.run { isSelected = hasFocus }
            ScaleUtils.onScaleViewWithFocus(v, 1.09f, hasFocus)
            if (hasFocus) {
                img.genericProperties.roundingParams =
                        RoundingParams.fromCornersRadii(roundRadius, roundRadius, 0f, 0f)
            } else {
                img.genericProperties.roundingParams =
                        RoundingParams.fromCornersRadii(roundRadius, roundRadius, roundRadius, roundRadius)
            }
        }

        companion object {
            fun create(parent: ViewGroup): VerticalContentVH {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.recycler_view_item_main_sub_content_vertical_hot, parent, false)
                return VerticalContentVH(view)
            }
        }
    }

    /**
     * Lets FilterRvAdapter show or hide the header's toggle button based on group count.
     */
    interface LayerListener {
        fun onLayerVisibilityChanged(visible: Boolean)
    }

    companion object {
        /** Extras of /videoPlay that carry the picked card's id (dataType 0/1: avid, 2: season). */
        private const val KEY_INDEX_TO_PLAY_AVID = "bundle_avid"
        private const val KEY_INDEX_TO_PLAY_SEASONID = "bundle_season_id"

        /**
         * The argument keys must match those read in onViewCreated. The labels are copied into a
         * new ArrayList for the Bundle.
         */
        fun newInstance(styleKey: String, styleValue: String, labels: List<IndexLabel>, catType: Int, category: Int): IndexFragment {
            return IndexFragment().let {
                val arguments = Bundle()
                arguments.putString("key_style_key", styleKey)
                arguments.putString("key_style_value", styleValue)
                arguments.putParcelableArrayList("key_index_data", ArrayList(labels))
                arguments.putInt("key_cat_type", catType)
                arguments.putInt("key_category", category)
                it.arguments = arguments
                it
            }
        }
    }

    /**
     * Joins the selected names in row order with "·", skips "全部" and drops the trailing separator.
     * Example: {0: 全部, 1: A, 2: B} gives "A·B", and only "全部" gives "".
     */
    fun buildFilterText(): String {
        filterText = ""
        for (entry in selectedLabels.entries) {
            val label = entry.value
            if (label.name == "全部") {
                continue
            }

            filterText += "${label.name}·"
        }

        if (filterText.endsWith("·")) {
            return filterText.dropLast(1)
        }

        return filterText
    }

    /**
     * True while the fragment is visible and the adapter has any item; the header alone counts.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && (adapter?.itemCount ?: 0 > 0)
    }
}

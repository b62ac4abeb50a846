/*
 * Shows one content area as a paged grid, picking the area from the integer `subarea_id` extra,
 * which must be positive. `continueCreate` builds the grid and requests page 1. Scrolling near the
 * end requests the next page through the same `loadData` call. `AreaDataCallback` fills or extends
 * `AreaAdapter` and updates the shared flags `loading`, `needReload` and `moreAvailable`. The same
 * threshold, area id 6 and above, picks four columns, horizontal cards, an `bundle_avid` play
 * extra and aid-based reporting. Ids below 6 get six columns, vertical cards and season ids.
 */
package com.galrator.tv.yst.ui.area

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.RecyclerIds
import app.core.StringResIds
import app.core.ViewIds
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.base.FixGridLayoutManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.area.AreaContent.AreaItem
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.ScalableImageView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri

class AreaActivity : BaseReloadActivity(), IPvTracker {
    /**
     * Kept as a field so the scroll listener can read visible positions and counts from it.
     */
    private var layoutManager: FixGridLayoutManager? = null
    /**
     * Columns per row. `continueCreate` overwrites it before the layout manager is built, and the
     * focus jump and first-row decoration read it too.
     */
    private var spanCount = 6
    private var loadingView: LoadingImageView? = null
    private var adapter: AreaAdapter? = null
    private var dataCallback: AreaDataCallback? = null
    /**
     * True while a request is in flight. It stops the scroll listener from sending a second
     * request for the same page.
     */
    private var loading = false
    private var subareaId = 0
    /**
     * 1-based page sent to the API. The callback compares it with 1 to choose between replacing
     * and appending, and with `pages` to detect the end.
     */
    private var page = 1
    /**
     * Cleared once the current page reaches the server's page total, which stops further
     * scroll-triggered loads.
     */
    private var moreAvailable = true
    /**
     * Set by a failed request and cleared when a new request starts or one succeeds. It gates
     * `reload()` and keeps `page` from advancing on a retry.
     */
    private var needReload = false
    override fun attachBaseContext(newBase: Context?) {
        // The incoming base context is passed through `Hooks.hookAttachContext` before the
        // framework attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val intent = intent ?: return
        // The id is stored in `subareaId` as a side effect of the check. Zero, negative or missing
        // values end the activity with a toast before any view is set up.
        if (BundleUtil.getInteger(intent.extras, "subarea_id", 0).also { subareaId = it } <= 0) {
            ToastHelper.showToastShort(FoundationAlias.getFapp(), "分区id错误！！！")
            finish()
            return
        }
        val tvTitle = findViewById<TextView>(ViewIds.title)
        // Ids 1 to 10 each pick a title string. Any other positive id keeps whatever title the
        // layout already shows.
        when (subareaId) {
            1 -> tvTitle.text = getString(StringResIds.area_bangumi)
            2 -> tvTitle.text = getString(StringResIds.area_movie)
            3 -> tvTitle.text = getString(StringResIds.area_documentary)
            4 -> tvTitle.text = getString(StringResIds.area_bangumi_cn)
            5 -> tvTitle.text = getString(StringResIds.area_tv)
            6 -> tvTitle.text = getString(StringResIds.area_music)
            7 -> tvTitle.text = getString(StringResIds.area_game)
            8 -> tvTitle.text = getString(StringResIds.area_science)
            9 -> tvTitle.text = getString(StringResIds.area_life)
            10 -> tvTitle.text = getString(StringResIds.area_vogue)
            else -> {}
        }
        // Ids 6 and above show horizontal cards in 4 columns. Lower ids show vertical covers in 6
        // columns. `AreaAdapter` applies the same cutoff when it picks view holders.
        spanCount = if (subareaId >= 6) 4 else 6
        val loadingContent = findViewById<FrameLayout>(ViewIds.loading_view_content)
        loadingView = LoadingImageView.attachTo(loadingContent)
        val recycler = findViewById<RecyclerView>(RecyclerIds.recycler_view)
        layoutManager = object : FixGridLayoutManager(this, spanCount) {
            // Returning the focused view keeps focus in place, and returning null lets
            // RecyclerView run its normal focus search.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val currentPosition = getPosition(focused)
                when (direction) {
                    // Up is only blocked on the first item. From any other position the default
                    // search decides.
                    View.FOCUS_UP -> if (currentPosition <= 0) {
                        return focused
                    }
                    // Down moves straight to the item one row below. With 6 columns, position 3
                    // jumps to 9. If that position is not laid out, `findViewByPosition` gives
                    // null and the default search takes over. The last item keeps focus.
                    View.FOCUS_DOWN -> if (currentPosition >= itemCount - 1) {
                        return focused
                    } else {
                        return findViewByPosition(currentPosition + spanCount)
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        recycler.layoutManager = layoutManager
        recycler.setHasFixedSize(true)
        val itemOffsetHorizontal = TvUtils.getDimensionPixelSize(DimenIds.px_18)
        val itemOffsetLast = TvUtils.getDimensionPixelSize(DimenIds.px_60)
        val itemOffsetFirst = TvUtils.getDimensionPixelSize(DimenIds.px_34)
        val paddingHorizontal = TvUtils.getDimensionPixelSize(DimenIds.px_64)
        // Side padding frames the grid, and the bottom padding leaves room under the last row.
        recycler.setPadding(paddingHorizontal, 0, paddingHorizontal, itemOffsetLast)
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Spacing is applied as padding on each item view rather than through `outRect`, which
            // stays empty.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                //首行额外设置下边距
                if (parent.getChildLayoutPosition(view) < spanCount) {
                    view.setPadding(itemOffsetHorizontal, itemOffsetFirst, itemOffsetHorizontal, itemOffsetHorizontal)
                } else {
                    // Rows after the first get no bottom padding, so the vertical gap between rows
                    // comes from the top padding alone.
                    view.setPadding(itemOffsetHorizontal, itemOffsetFirst, itemOffsetHorizontal, 0)
                }
            }
        })
        adapter = AreaAdapter(subareaId)
        recycler.adapter = adapter
        // The RecyclerView itself does not take focus, so D-pad focus lands on the item views.
        recycler.isFocusable = false
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (loading || !moreAvailable) {
                    return
                }
                if (adapter == null) {
                    return
                }
                // With nothing laid out, the last visible position is -1 and the `visibleCount`
                // check below skips the load.
                val lastItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                val visibleCount = layoutManager?.childCount ?: 0
                val totalCount = layoutManager?.itemCount ?: 0
                if (visibleCount > 0) {
                    // With 24 items loaded, this fires once position 22 or later is the last
                    // visible one.
                    if (lastItemPosition + 1 >= totalCount - 1) {
                        //1.已滚动到末尾附近
                        //2.整个recyclerView的itemCount可见的不少于一屏（避免一开始调用加载更多）
                        if (totalCount > visibleCount) {
                            // The page number moves forward before the request, so the callback
                            // sees which page it is handling. After a failed request the same
                            // page is asked for again.
                            if (!needReload) page++
                            loadData()
                        }
                    }
                }
            }
        })
        // The callback must exist before the first `loadData()`, which hands it to `enqueue`.
        dataCallback = AreaDataCallback()
        loadData()
        loadingView?.setRefreshing()
    }

    override fun onDestroy() {
        // Clearing these makes late `AreaDataCallback` results return early without touching
        // views.
        adapter = null
        dataCallback = null
        loadingView = null
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The `bundle_from` extra may be absent, in which case null is reported as the source.
        val from = getIntent().getStringExtra("bundle_from")
        report(from)
    }

    override fun reload() {
        // Only retries after a failure recorded by `onError`. It resends the request for the
        // current `page`.
        if (needReload) {
            loadData()
        }
    }

    private fun loadData() {
        // Marks a request as running before it is sent, so scroll events during the request do
        // nothing.
        loading = true
        needReload = false
        // A new service proxy is created for each request and is queried for `page` and
        // `subareaId` at the time of the call.
        ServiceGenerator.createService(
            YstSecondaryApiService::class.java
        ).getAreaContent(page, subareaId).enqueue(dataCallback)
    }

    private fun report(from: String?) {
        // Visit reporting passes `false` to `generateFilterType`, while item clicks pass `true`
        // for the same area id.
        InfoEyesReportHelper.reportVisit(
            InfoEyesReportHelper.generateFilterType(
                subareaId,
                false
            ), from
        )
    }

    public override fun getContentLayoutId(): Int {
        return LayoutIds.activity_vertical_title_with_recycler_view
    }

    public override fun getPvEventId(): String {
        // The same fixed event id is used for every area. No extra parameters are sent with it.
        return "ott-platform.ott-pv.0.0.pv"
    }

    public override fun getPvExtra(): Bundle? {
        return null
    }

    private inner class AreaDataCallback : BiliApiDataCallback<AreaContent>() {
        /**
         * Page tracking and UI updates both run here, on whatever page `loadData` last requested.
         */
        override fun onDataSuccess(data: AreaContent?) {
            // Cleared before the destroyed-activity check, so a late success still cancels any
            // pending retry.
            needReload = false
            if (adapter == null || loadingView == null) {
                return
            }
            loading = false
            setNeedReload(false)
            loadingView?.setRefreshComplete()
            // An empty or missing list on page 1 shows the empty state. On a later page the result
            // is dropped and `moreAvailable` stays as it was.
            if (data == null || data.list == null || data.list!!.isEmpty()) {
                if (page == 1) {
                    loadingView?.setRefreshNothing()
                    loadingView?.showEmptyTips(StringResIds.nothing_show)
                }
                return
            }
            // The server's `pages` is the page total. For example, receiving page 3 when `pages`
            // is 3 stops scroll loading.
            if (page >= data.pages) {
                //没有更多数据了
                moreAvailable = false
            }
            if (adapter != null) {
                if (page == 1) {
                    adapter?.setData(data.list!!)
                } else {
                    adapter?.appendItems(data.list!!)
                }
            }
        }

        public override fun onError(throwable: Throwable) {
            // Recorded even after destroy, so the next scroll or `reload()` asks for the same page
            // again.
            needReload = true
            if (adapter == null || loadingView == null) {
                return
            }
            loading = false
            // Only a failed first page replaces the screen with the error state. A failed later
            // page leaves the loaded items shown without a message.
            if (page == 1) {
                setNeedReload(true)
                loadingView?.setRefreshError()
            }
        }

        public override fun isCancel(): Boolean {
            // Results that arrive once the activity is finishing are reported as cancelled to the
            // callback base.
            return isFinishing
        }
    }

    /**
     * Holds every loaded item in one list and acts as the shared click listener for all item
     * views.
     */
    private class AreaAdapter(private val subareaId: Int) : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {
        private val items: MutableList<AreaItem> = ArrayList()
        /**
         * Initial focus goes to the first grid item.
         */
        override fun getFirstFocusPosition(): Int {
            return 0
        }

        /**
         * Adds to the list rather than replacing it, then redraws everything. The activity calls
         * it only for page 1.
         */
        fun setData(biliBangumiSeasons: List<AreaItem>) {
            items.addAll(biliBangumiSeasons)
            notifyDataSetChanged()
        }

        fun appendItems(biliBangumiSeasons: List<AreaItem>) {
            // The old size is where the new rows begin. With 20 held items and 10 new ones, the
            // insert covers positions 20 to 29.
            val startIndex = items.size
            items.addAll(biliBangumiSeasons)
            notifyItemRangeInserted(startIndex, biliBangumiSeasons.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Uses the same cutoff as `spanCount`: horizontal cards for ids 6 and above, vertical
            // covers below.
            return if (subareaId >= 6) HorizontalViewHolder.Companion.create(parent) else VerticalViewHolder.Companion.create(
                parent
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val area = items[position]
            if (holder is VerticalViewHolder) {
                TvImageLoader.get().displayImage(ImageUrlHelper.forVerticalCover(area.cover), holder.img)
                if (area.title != null) {
                    holder.title.text = area.title
                }
                // Only vertical cards show `upInfo`. Horizontal cards have no subtitle view.
                holder.subTitle.setText(area.upInfo)
            } else if (holder is HorizontalViewHolder) {
                TvImageLoader.get().displayImage(ImageUrlHelper.forHorizontalCover(area.cover), holder.img)
                if (area.title != null) {
                    holder.title.text = area.title
                }
            }
            // The tag carries the bound item to `onClick`, which reads it back from the clicked
            // view.
            holder.itemView.tag = area
            holder.itemView.setOnClickListener(this)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        public override fun onClick(view: View) {
            // Without a host activity the click does nothing, so neither routing nor reporting
            // happens.
            val activity = TvUtils.getWrapperActivity(view.context)
            val item = view.tag
            if (activity == null) {
                return
            }
            if (item is AreaItem) {
                // Both branches open `/videoPlay` and pass the same `seasonId`. Ids 6 and above
                // send it as `bundle_avid`, lower ids as `bundle_season_id`.
                if (subareaId >= 6) {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_avid", item.seasonId.toString())
                                put("from", reportFrom)
                            }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build(), activity
                    )
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", item.seasonId.toString())
                                put("from", reportFrom)
                            }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build(), activity
                    )
                }
                // The reported id is converted with the helper that matches the extra used above:
                // aid for ids 6 and above, sid below.
                val newId = if (subareaId >= 6) InfoEyesReportHelper.fetchAid(item.seasonId.toString()) else InfoEyesReportHelper.fetchSid(
                    item.seasonId.toString()
                )
                InfoEyesReportHelper.reportGeneral(
                    InfoEyesReportHelper.generateFilterType(
                        subareaId,
                        true
                    ), "1", newId
                )
            }
        }

        /**
         * Rebuilt on each access from the area id. It tags the play request with the page the
         * click came from.
         */
        val reportFrom: String
            get() {
                return InfoEyesReportHelper.generateFrom("all", false, null, subareaId.toString())
            }

        /**
         * Vertical cover card with a title and a subtitle. It reacts to focus by enabling the
         * cover overlay, selecting the title and scaling the card.
         */
        private class VerticalViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
            val img: ScalableImageView
            val title: TextView
            val subTitle: TextView

            init {
                img = itemView.findViewById<View>(ViewIds.img) as ScalableImageView
                title = itemView.findViewById(ViewIds.title)
                subTitle = itemView.findViewById(ViewIds.sub_title_left)
                // The overlay drawable is set once here and only switched on or off by
                // `onFocusChange`.
                img.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_top_black)
                itemView.onFocusChangeListener = this
            }

            public override fun onFocusChange(view: View, hasFocus: Boolean) {
                img.setUpEnabled(hasFocus)
                title.isSelected = hasFocus
                ScaleUtils.onScaleViewWithFocus(view, hasFocus)
            }

            companion object {
                fun create(parent: ViewGroup): VerticalViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.recycler_view_item_area_content_item, parent, false)
                    return VerticalViewHolder(view)
                }
            }
        }

        /**
         * Horizontal card for areas 6 and above. It works like the vertical card but has no
         * subtitle.
         */
        private class HorizontalViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnFocusChangeListener {
            val img: ScalableImageView
            val title: TextView

            init {
                img = itemView.findViewById<View>(ViewIds.img) as ScalableImageView
                title = itemView.findViewById(ViewIds.title)
                img.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_top_black)
                itemView.onFocusChangeListener = this
            }

            public override fun onFocusChange(view: View, hasFocus: Boolean) {
                img.setUpEnabled(hasFocus)
                title.isSelected = hasFocus
                ScaleUtils.onScaleViewWithFocus(view, hasFocus)
            }

            companion object {
                fun create(parent: ViewGroup): HorizontalViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.recycler_view_item_area_ugc_content_item, parent, false)
                    return HorizontalViewHolder(view)
                }
            }
        }
    }

    companion object
}

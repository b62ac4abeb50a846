/*
 * Shows a topic page: it reads a topic id from the intent, fetches the topic's contents over the
 * network, and lays them out as a 12-span grid with a header row, group title rows, poster cards
 * and an optional tail row. continueCreate builds the views and calls loadData, and
 * ActivityDataCallback hands the result to onTopicLoaded or onLoadError through a weak reference.
 * TopicAdapter flattens the groups into one TopicSection list, and each section's viewType picks
 * the view holder, the span size and the D-pad scroll handling. A card click sends analytics and
 * then calls the item's jump.
 */
package com.galrator.tv.yst.ui.topic

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.api.topic.TopicSection
import com.galrator.tv.yst.api.topic.jump
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentVerticalHotVH
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference

/**
 * @deprecated Replace by [VodTopicActivity]
 */
@Deprecated("Replace by VodTopicActivity")
class TopicBangumiActivity : BaseActivity(), IPvTracker {
    companion object

    private var coverView: SimpleDraweeView? = null
    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: TopicAdapter? = null
    private var loadingView: LoadingImageView? = null
    private var fromSource: String? = null
    /**
     * Only matters together with fromOutside: when both are true, pressing back also starts
     * MainActivity.
     */
    private var backHome = false
    /**
     * When true, a failed or empty load calls TransitionHandler.transitionError, and a blank topic
     * id opens MainActivity before finishing.
     */
    private var fromOutside = false
    private var topicId: String? = null
    /**
     * Last loaded result, null until the callback arrives; the key interceptor, the scroll
     * listener and getPvExtra all read it.
     */
    private var topicContent: TopicContent? = null

    /**
     * Result becomes the adapter's first focus position and follows the layout built by
     * setContent. 0 (the header) when groups is null or empty, since isEmpty() != false is true
     * for null too. 1 when the first group's title is blank, so it gets no title row. 2 when a
     * title row sits at position 1 and pushes the first card to position 2.
     */
    private fun resolveViewType(topicContent: TopicContent?): Int {
        if (topicContent?.groups?.isEmpty() != false) return 0
        val topicGroup = topicContent?.groups?.get(0)
        return if (topicGroup?.title.isNullOrBlank()) 1 else 2
    }

    /**
     * The callback holds the activity only through a WeakReference, so a slow request does not
     * keep a closed page in memory.
     */
    private fun loadData() {
        loadingView?.setRefreshing()
        val api = ServiceGenerator.createService(BiliApiApiService::class.java)
        api.topicContents(BiliAccount.get(FoundationAlias.getFapp()).accessKey, topicId).enqueue(ActivityDataCallback(WeakReference(this)))
    }

    fun getTopicId(): String? {
        return topicId
    }

    /**
     * Position 0 is always the header row, so the first card is at 1 or 2. It returns null while
     * the list is hidden or mid-layout, or when that position has no laid-out view; in the last
     * case it also scrolls to the top so a later call can find it.
     */
    fun findFirstItemView(): View? {
        var view: View? = null
        if (recyclerView?.visibility == View.VISIBLE && recyclerView?.isComputingLayout == false) {
            // a group title at position 1 pushes the first item one row down
            val firstDataPosition = if (adapter?.getItemViewType(1) == 1000) 2 else 1
            val oldFirstFocusView = layoutManager?.findViewByPosition(firstDataPosition)
            if (oldFirstFocusView != null) {
                view = oldFirstFocusView
            } else {
                recyclerView?.scrollToPosition(0)
            }
        }
        return view
    }

    /**
     * A null result is treated as empty content. Otherwise the focus position is set before
     * setContent calls notifyDataSetChanged, so the rebound list already uses it. Page-view extras
     * are set again because getPvExtra reads the topic name, which only exists now.
     */
    fun onTopicLoaded(t: TopicContent?) {
        this.topicContent = t
        if (t == null) {
            loadingView?.setRefreshNothing()
            if (fromOutside) {
                TransitionHandler.getInstance().transitionError(this)
            }
        } else {
            loadingView?.setRefreshComplete()
            TvImageLoader.get().displayImage(t.bg, coverView)
            adapter?.setFirstFocusPosition(resolveViewType(t))
            adapter?.setContent(t)
            PageViewTracker.getInstance().setExtra(this, pvEventId, this.pvExtra)
        }
    }

    /**
     * Shows the empty state, passes the error and this activity to TvUtils.isLoginCheck, and then
     * takes the same outside-launch error path as an empty result.
     */
    fun onLoadError(e: Throwable?) {
        loadingView?.setRefreshNothing()
        TvUtils.isLoginCheck(e, this)
        if (fromOutside) {
            TransitionHandler.getInstance().transitionError(this)
        }
    }

    /**
     * The extras are read before any view lookup. A blank topic id shows a toast, finishes and
     * returns early, so loadData never runs without an id. If the intent is null, this check is
     * skipped.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        intent?.let {
            topicId = BundleUtil.getString(it.extras, "bundle_topic_id")
            fromSource = BundleUtil.getString(it.extras, "from")
            backHome = BundleUtil.getBoolean(it.extras, "bundle_back_home", false)
            fromOutside = BundleUtil.getBoolean(it.extras, "fromoutside", false)
            if (topicId.isNullOrBlank()) {
                TvToastHelper.showToastShort(this, "内容为空！！！")
                if (fromOutside) {
                    MainActivity.start(this)
                }
                finish()
                return
            }
        }
        coverView = findViewById(R.id.cover)
        recyclerView = findViewById(R.id.recycler)
        recyclerView?.let {
            val px_72 = TvUtils.getDimensionPixelSize(R.dimen.px_72)
            it.setPadding(px_72, 0, px_72, 0)
            it.enableFrescoScrollListener()

            // Handles D-pad UP itself for cards near the top of the list and leaves other keys to
            // the default. It returns 1 after it has scrolled and 3 otherwise.
            it.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // The position tag is set on every item view in onBindViewHolder, so only
                        // bound rows take this path.
                        val position = focused.getTag(R.id.tag_position)
                        if (position is Int) {
                            val list = topicContent?.groups
                            if (!list.isNullOrEmpty()) {
                                // 1 when the first group has a title row at position 1, which
                                // shifts every card down by one.
                                val viewType2 = if (adapter?.getItemViewType(1) == 1000) 1 else 0
                                val allCount = list[0].contents?.size ?: 0
                                // deep is the position just past the first card row of the first
                                // group. Landscape groups (viewType 1) have 4 cards per row and
                                // vertical ones have 6. Example: titled first group, viewType 1,
                                // 10 cards: header 0, title 1, cards 2..11, deep = 6, so cards
                                // 2..5 are covered. With 4 or fewer cards, the whole group plus
                                // one more position is covered.
                                val deep = if (viewType2 == 0) {
                                    if (list[0].viewType == 1) {
                                        if (allCount > 4) 5 else allCount + 2
                                    } else {
                                        if (allCount > 4) 7 else allCount + 2
                                    }
                                } else {
                                    if (list[0].viewType == 1) {
                                        if (allCount > 4) 6 else allCount + 3
                                    } else {
                                        if (allCount > 4) 8 else allCount + 3
                                    }
                                }
                                if (position < deep) {
                                    this@TopicBangumiActivity.recyclerView?.run {
                                        // Scrolls by the focused view's centre minus half the list
                                        // height, which is negative while the card sits above the
                                        // middle, so the view scrolls up until the card is
                                        // centred.
                                        scrollBy(0, -(height / 2 - (focused.bottom - focused.height / 2)))
                                    }
                                    return 1
                                } else {
                                    // Deeper cards are recentred too when their top edge is within
                                    // 100 pixels of the list's top.
                                    if (focused.top < 100) {
                                        this@TopicBangumiActivity.recyclerView?.run {
                                            scrollBy(0, -(height / 2 - (focused.bottom - focused.height / 2)))
                                            return 1
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return 3
                }
            })
        }
        val frameLayout = findViewById<FrameLayout>(R.id.loading_view_content)
        loadingView = LoadingImageView.attachTo(frameLayout)
        // 12 spans so that both card widths divide a row evenly.
        layoutManager = object : GridLayoutManager(this, 12) {}
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = recyclerView?.adapter?.getItemViewType(position)
                // Title (1000), tail (8) and every other type take a full row. Vertical cards (4)
                // take 2 spans, so 6 fit in a row; landscape cards (6) take 3, so 4 fit in a row.
                return if (viewType == 1000 || viewType == 8) 12 else if (viewType == 4) 2 else if (viewType == 6) 3 else 12
            }
        }
        // The background cover follows position 0. An empty string is passed as the URL once the
        // header scrolls off or its top goes above the list. The topic's bg is shown again when
        // the header's top is back at 0 or lower. If the header view can't be found, nothing
        // changes.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pos = layoutManager?.findFirstVisibleItemPosition() ?: 0
                if (pos > 0) {
                    TvImageLoader.get().displayImage("", coverView)
                } else {
                    val firstItemView = layoutManager?.findViewByPosition(pos)
                    if (firstItemView != null) {
                        if (firstItemView.top >= 0) {
                            TvImageLoader.get().displayImage(topicContent?.bg, coverView)
                        } else {
                            TvImageLoader.get().displayImage("", coverView)
                        }
                    }
                }
            }
        })
        // The layout manager and adapter are attached before loadData, so the async result always
        // has an adapter to fill.
        recyclerView?.setLayoutManager(layoutManager)
        adapter = TopicAdapter()
        recyclerView?.adapter = adapter
        loadData()
        InfoEyesReportHelper.reportVisit("tv_layout_view", fromSource)
    }

    /**
     * The delay gives the list time to lay out the top rows after the jump. If the first card
     * still has no view, findFirstItemView returns null and nothing takes focus.
     */
    fun scrollToTopAndFocus(delayMillis: Long) {
        recyclerView?.scrollToPosition(0)
        recyclerView?.postDelayed({
            val view = findFirstItemView()
            view?.requestFocus()
        }, delayMillis)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_topic_bangumi
    }

    /**
     * No extras until a topic id exists. Before the load, layout is null, so onTopicLoaded sends
     * the extras again.
     */
    override fun getPvExtra(): Bundle? {
        topicId ?: return null
        val bundle = Bundle()
        val pgc = topicContent
        bundle.putString("layout", pgc?.name)
        bundle.putString("chidfrom", fromSource)
        bundle.putString("layoutid", topicId.toString())
        return bundle
    }

    /**
     * super runs first and finishes this page; MainActivity is started only when both backHome and
     * fromOutside are set.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // 需要点击返回进入主页的，直接进入
        if (backHome && fromOutside) {
            MainActivity.start(this)
        }
    }

    /**
     * Section data is dropped and the adapter detached before super.onDestroy, so the list holds
     * no rows or bound views afterwards.
     */
    override fun onDestroy() {
        adapter?.clear()
        recyclerView?.adapter = null
        recyclerView?.removeAllViews()
        super.onDestroy()
    }

    /**
     * Every callback first checks that the weakly held activity still exists and is neither
     * finishing nor destroyed, and drops the result otherwise.
     */
    private class ActivityDataCallback(private val activityWr: WeakReference<Activity>) : BiliApiDataCallback<TopicContent>() {

        override fun onDataSuccess(t: TopicContent?) {
            val activity = activityWr.get()
            if (activity?.isFinishing == false && !TvUtils.isActivityDestroy(activity)) {
                if (activity is TopicBangumiActivity) {
                    activity.onTopicLoaded(t)
                }
            }
        }

        /**
         * True once the reference is cleared or the activity is finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val activity = activityWr.get() ?: return true
            return activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(t: Throwable?) {
            val activity = activityWr.get()
            if (activity?.isFinishing == false && !TvUtils.isActivityDestroy(activity)) {
                if (activity is TopicBangumiActivity) {
                    activity.onLoadError(t)
                }
            }
        }
    }

    /**
     * BACK with the skip_home extra is consumed here and routed through RouteHelper.skipHome, so
     * onBackPressed does not run; any other key uses the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val bundleBack = BundleUtil.getBoolean(intent.extras, "skip_home", false)
            if (bundleBack) {
                RouteHelper.skipHome(this)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-layout.0.0.pv"
    }

    /**
     * Adapter over one flat list: header (1001), optional group title rows (1000), card rows
     * carrying their group's viewType, and a tail (8) on long lists. The raw types are mapped to
     * holder types in getItemViewType.
     */
    class TopicAdapter : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        private var topicContent: TopicContent? = null
        /**
         * Returned through getFirstFocusPosition to FocusRecyclerViewAdapter; set by the activity
         * from resolveViewType.
         */
        private var firstFocusPosition = 0
        private val sections: ArrayList<TopicSection> = arrayListOf()
        /**
         * Fixed card widths applied in onBindViewHolder, one for vertical and one for landscape
         * holders.
         */
        private val verticalWidth = TvUtils.getDimensionPixelSize(R.dimen.px_276)
        private val landscapeWidth = TvUtils.getDimensionPixelSize(R.dimen.px_424)

        init {
            setHasStableIds(true)
        }

        fun clear() {
            sections.clear()
        }

        fun getSections(): ArrayList<TopicSection> {
            return sections
        }

        /**
         * Appends sections without clearing first. Every group gets a title row except the first,
         * which gets one only when its title is non-blank. reportPosition numbers cards from 1
         * across all groups, and each item's viewType is overwritten with its group's.
         */
        fun setContent(content: TopicContent?) {
            this.topicContent = content
            if (content != null) {
                val section = TopicSection()
                section.viewType = 1001
                section.headTitle = content.title
                sections.add(section)

                var first = true
                var itemCount = 1

                content.groups?.forEach {
                    val count = it.contents?.size ?: 0
                    if (!first || !it.title.isNullOrBlank()) {
                        val title = TopicSection()
                        title.viewType = 1000
                        title.title = it
                        sections.add(title)
                    }
                    first = false

                    if (count > 0) {
                        for (i in 0 until count) {
                            val child = TopicSection()
                            child.viewType = it.viewType
                            val content1 = it.contents[i]
                            content1.reportPosition = itemCount++
                            content1.viewType = it.viewType
                            child.content = content1
                            sections.add(child)
                        }
                    }
                }
            }
            // The tail row is added past 15 sections. Example: untitled first group with 3 cards
            // plus a titled group with 12 cards gives 1 + 3 + 1 + 12 = 17, so the tail goes at
            // index 17.
            if (sections.size > 15) {
                val section = TopicSection()
                section.viewType = 8
                sections.add(section)
            }
            notifyDataSetChanged()
        }

        override fun getFirstFocusPosition(): Int {
            return firstFocusPosition
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        /**
         * View type in the upper 32 bits plus position. Example: type 4 at position 5 gives (4 shl
         * 32) + 5 = 17179869189.
         */
        override fun getItemId(position: Int): Long {
            return (getItemViewType(position).toLong() shl 32) + position
        }

        /**
         * Positions past the end give 0, so the activity can probe position 1 before content
         * arrives. Raw 1 maps to landscape (6), raw 2 and 3 map to vertical (4), and header, title
         * and tail types pass through.
         */
        override fun getItemViewType(position: Int): Int {
            if (position >= sections.size) return 0
            val viewType = sections[position].viewType
            return when (viewType) {
                1 -> 6
                2 -> 4
                3 -> 4
                else -> sections[position].viewType
            }
        }

        fun setFirstFocusPosition(firstFocusPosition: Int) {
            this.firstFocusPosition = firstFocusPosition
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val section = sections[position]
            section.content?.reportTitle = if (section.title?.title.isNullOrBlank()) "topic" else section.title?.title
            // Only card holders get a fixed width; other rows keep the width from their layout.
            val layoutParams = holder.itemView.layoutParams
            if (holder is SubContentVerticalHotVH) {
                layoutParams.width = verticalWidth
            } else if (holder is SubContentLandscapeHotVH) {
                layoutParams.width = landscapeWidth
            }
            holder.itemView.layoutParams = layoutParams

            // This keyed tag is stored apart from the plain itemView.tag set below, so the
            // position and the clicked item live on the same view.
            holder.itemView.setTag(R.id.tag_position, position)
            when (holder) {
                is SubContentVerticalHotVH -> {
                    // The raw type (2 or 3) is passed to the vertical binder, even though both map
                    // to the same holder type.
                    when (section.viewType) {
                        2 ->
                            holder.bindSubContentVerticalHotVH(2, section.content)

                        3 ->
                            holder.bindSubContentVerticalHotVH(3, section.content)
                    }

                    holder.itemView.tag = section.content
                    holder.itemView.setOnClickListener(this)
                }

                is SubContentLandscapeHotVH -> {
                    holder.bindSubContentLandscapeHotVH(section.content)
                    holder.itemView.tag = section.content
                    holder.itemView.setOnClickListener(this)
                }

                is TitleTextVH -> {
                    if (section.title?.icon.isNullOrEmpty()) {
                        holder.icon.visibility = View.GONE
                    } else {
                        holder.icon.visibility = View.VISIBLE
                        TvImageLoader.get().displayImage(ImageUrlHelper.forTitleIcon(section.title?.icon),
                                holder.icon)
                    }
                    holder.title.text = section.title?.title
                }

                is TailVH -> {
                    // Scrolls the parent list to the top at once, then asks the activity to focus
                    // the first card after 300 ms, once the top rows have had time to lay out.
                    holder.itemView.setOnClickListener { v ->
                        (v.parent as? RecyclerView)?.run {
                            scrollToPosition(0)
                            (v.context as? TopicBangumiActivity)?.scrollToTopAndFocus(300L)
                        }
                    }
                }

                is TitleHeaderVH -> {
                    holder.getTitle().text = section.headTitle
                }
            }
        }

        /**
         * Does nothing when no wrapper activity is found or the tag is not a TopicItem. A null
         * topic name or id is sent as the text "null", since toString is called on a nullable
         * value.
         */
        override fun onClick(v: View) {
            val activity = TvUtils.getWrapperActivity(v.context) ?: return
            val item = v.tag as? TopicContent.TopicItem
            item?.let {
                val params = mapOf(
                    "layout" to topicContent?.name.toString(),
                    "layoutid" to topicContent?.id.toString(),
                    "position" to item.reportPosition.toString()
                )
                NeuronReportHelper.reportClick("ott-platform.ott-layout.layoutlist.0.click", params)
                reportAndJump(activity, item)
            }
        }

        /**
         * Analytics extras are built only when the activity is a TopicBangumiActivity. Items with
         * type 1 are reported under the key pgc and all others under ugc. The encoded extras are
         * put in front of the string passed to jump; otherwise that prefix is empty.
         */
        private fun reportAndJump(activity: Activity, item: TopicContent.TopicItem) {
            var reportExtra = ""
            if (activity is TopicBangumiActivity) {
                val extras = hashMapOf(
                    "from" to "in",
                    "resource" to "layout",
                    "layout" to (activity.getTopicId() ?: ""),
                    if (item.type == 1) "pgc" to item.id.toString() else "ugc" to item.id.toString(),
                )
                reportExtra = InfoEyesReportHelper.handleArgs3(extras)
                val paramsArgs3 = hashMapOf(
                    if (item.type == 1) "pgc" to item.id.toString() else "ugc" to item.id.toString(),
                    "layout" to (activity.getTopicId() ?: ""),
                    "position" to item.reportPosition.toString(),
                )
                InfoEyesReportHelper.reportGeneral("tv_layout_click", "1", InfoEyesReportHelper.handleArgs3(paramsArgs3))
            }
            item.jump(activity, reportExtra + "ott-platform.ott-layout.0.0")
        }

        /**
         * Unknown types fall back to the vertical card holder, matching the full-row default in
         * the span lookup.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                4 -> SubContentVerticalHotVH.create(parent)

                6 -> SubContentLandscapeHotVH.create(parent)

                1000 -> TitleTextVH.create(parent)

                8 -> TailVH.create(parent)

                1001 -> TitleHeaderVH.create(parent)

                else -> SubContentVerticalHotVH.create(parent)
            }
        }
    }

    /**
     * Holder for the single header row, which shows the topic title.
     */
    class TitleHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)

        companion object {
            fun create(parent: ViewGroup): TitleHeaderVH {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item_topic_header,
                    parent,
                    false
                )
                return TitleHeaderVH(itemView)
            }
        }

        fun getTitle(): TextView {
            return titleView
        }
    }

}

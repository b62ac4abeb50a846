/*
 * Flattens a list of recommendation modules into one list of NewSection rows and binds each row to
 * a view holder picked by its viewType. setData stores the fragment weakly and the scene page,
 * then refreshData rebuilds dataList, adds a bottom-tabs row when mBottom is set, and notifies the
 * whole list. refreshVipInfo and appendGuessYouLikeData later patch that list in place.
 * onCreateViewHolder maps viewType codes to holder classes, and onBindViewHolder dispatches on the
 * holder class, passing the section, the category meta, the scene page and the fragment's scmid.
 * Top-chart rows go through a lazily built delegate whose nested listener jumps, reports clicks
 * and exposures, and tells the fragment when the focused rank tab changes.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.ModuleTitleTabViewData
import app.core.RecommendHolder
import app.core.TopChartCardViewData
import app.core.TopChartModule
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.SVipTabFragment
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.TopChartModuleDelegate
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TailLayout
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setRightMargin
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference

/**
 * RecyclerView adapter for the SVIP tab. activity is used only to record the page cost of the row
 * at position 0. firstItemAttachedRef is held weakly so the adapter does not keep the listener
 * alive.
 */
class SVipTabAdapter(
    var activity: IMain?,
    val firstItemAttachedRef: WeakReference<FirstItemAttachedListener>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Set by the first attach and never cleared in this class, so onFirstItemAttached fires at
     * most once per adapter instance, even across refreshData calls.
     */
    private var firstItemAttached = false
    /**
     * Read by refreshData to decide whether to append the type-17 tail row, and by MultiTailVH
     * binding. Setting it after refreshData has no effect until the next refresh.
     */
    var mBottom: List<ModBottom>? = null
    /**
     * Holds one entry per adapter position; every notify call in this class refers to indexes in
     * this list.
     */
    var dataList: ArrayList<NewSection> = ArrayList()
    private var mCategoryMeta: CategoryMeta? = null
    /**
     * Passed to holders only when they are created, so a listener assigned later reaches only
     * holders created after that.
     */
    var mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
    var regionScenePage: String? = null
    /**
     * Written by refreshData from a type-56 module's header, and set to an empty string when the
     * header carries no link id.
     */
    var internalLinkId: String? = null
    /**
     * Set only by setData. Until then scmid lookups give null and go2Top calls do nothing.
     */
    private var weakFragment: WeakReference<SVipTabFragment>? = null
    /**
     * Used only to find the currently bound holder in notifyVerticalCalendarItemChanged.
     */
    var weakRecyclerView: WeakReference<androidx.recyclerview.widget.RecyclerView>? = null

    /**
     * The same set instance is handed to every SubContentVH this adapter creates, so exposure
     * records are shared across those rows.
     */
    private val exposuredData: HashSet<Any> by lazy { HashSet<Any>() }

    /**
     * Built on first access, which is when a type-39 row is created, bound or attached. It
     * receives a new set copied from exposuredData at that moment, not the live set.
     */
    private val topChartDelegate: TopChartModuleDelegate by lazy {
        val nestedFragmentActionListener = createNestedActionListener()
        TopChartModuleDelegate(nestedFragmentActionListener, exposuredData.filterNotNull().toSet())
    }

    private fun isEspecialIndex(i: Int): Boolean {
        if (i == 16) {
            val realId = mCategoryMeta?.realId
            return realId == 57 || realId == 125
        }
        return false
    }

    private fun makeHistoryItemType(data: MainRecommendV3.Data?): Int {
        val valid = data?.takeIf { it.dataType == 19 }
        if (valid == null) return 6
        val item = valid?.subItems?.filter { !it.isEmpty() }?.getOrNull(0)
        return (if (item == null) {
            36
        } else {
            if (item.cover.isNullOrEmpty()) 34 else 35
        })
    }

    /**
     * Positions at or past the end return 0, which onCreateViewHolder sends to its else branch and
     * turns into a TailVH.
     */
    override fun getItemViewType(i: Int): Int {
        val s = itemCount
        if (i >= s) return 0
        return dataList[i].viewType
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The id is just the position, so ids follow positions rather than the content at them.
     */
    override fun getItemId(i: Int): Long = i.toLong()

    /**
     * Finds the first type-3 row that has a sub item with subViewType 57. If that row's holder is
     * bound as a SubContentVH, only the inner adapter's item at index is refreshed. Otherwise,
     * including when the RecyclerView reference is gone, the whole row is rebound. If no such row
     * exists, nothing happens.
     */
    fun notifyVerticalCalendarItemChanged(index: Int) {
        val position = dataList.indexOfFirst {
            it.viewType == 3 && it.subContent.any { it.subViewType == 57 }
        }
        if (position >= 0) {
            val recyclerView = weakRecyclerView?.get()
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (viewHolder is SubContentVH) {
                viewHolder.mRecommendRv.adapter?.notifyItemChanged(index)
            } else {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Before dispatching, every bind tags the view with the section's moreType and fills
     * content.reportTitle. Each holder branch then gets only the fields it uses.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Only position 0 records the main-page cost.
        if (i == 0) {
            activity?.recordMainPageCost(viewHolder.itemView)
        }
        val data = dataList[i]
        val data2 = data.content
        val more = data.more
        more?.let {
            // Stored under a dedicated id key so it does not clash with the plain tag that some
            // branches set below.
            viewHolder.itemView.setTag(IdRes.more_type, it.moreType)
        }
        if (data2 != null) {
            val title = data.title
            val reportName = title?.reportName
            // The report title comes from title.reportName if it is not blank, else the text
            // "NULL" if title.title is blank, else title.title. For example, reportName " " with
            // title "Hot" gives "Hot".
            data2.reportTitle = if (!reportName.isNullOrBlank()) {
                reportName
            } else if (title?.title.isNullOrBlank()) {
                "NULL"
            } else {
                title?.title
            }
        }
        when (viewHolder) {
            is SvipHeaderVH -> {
                val svipInfo = data.header?.svipInfo
                viewHolder.setData(weakFragment, svipInfo)
            }
            is SubContentVH -> {
                val scmid = weakFragment?.get()?.scmid
                viewHolder.setData(data, mCategoryMeta, false, scmid)
            }
            is TopicContentV2VH -> {
                data.regionScenePage = regionScenePage
                val scmid2 = weakFragment?.get()?.scmid
                viewHolder.bindData(data, mCategoryMeta, scmid2)
            }
            is TopicLoopContainerVH -> {
                data.regionScenePage = regionScenePage
                // A fresh weak reference is made on each bind, and it holds null when no fragment
                // is set.
                viewHolder.bindData(data, mCategoryMeta, WeakReference(weakFragment?.get()))
            }
            is TextVH -> {
                // The section is stored as the tag, which is what onClick reads back.
                viewHolder.itemView.tag = data
                // A tid of 0 is used when no category meta is set.
                val tid = mCategoryMeta?.tid ?: 0
                viewHolder.bindData(data2, tid)
                viewHolder.content = data
                viewHolder.pageParams = regionScenePage
                val scmid3 = weakFragment?.get()?.scmid
                viewHolder.scmid = scmid3
            }
            is GuessYouLikeVH -> {
                viewHolder.itemView.tag = data
                viewHolder.onBind(data2, dataList[i].title, mCategoryMeta)
            }
            is PreviewScreeningVH -> {
                viewHolder.itemView.tag = data
                viewHolder.onBind(data2, dataList[i].title)
            }
            is SneakPeekVH -> {
                viewHolder.itemView.tag = data
                viewHolder.onBind(data2, dataList[i].title)
            }
            is SvipMoreCardVH -> {
                viewHolder.itemView.tag = data
                // Only viewTypes 1057, 1058 and 1059 create this holder in onCreateViewHolder. Any
                // other value falls back to SNEAK_PEEK.
                val moreCardType = when (data.viewType) {
                    1057 -> SvipMoreCardVH.MoreCardType.VERTICAL_CALENDAR
                    1058 -> SvipMoreCardVH.MoreCardType.PREVIEW_SCREENING
                    1059 -> SvipMoreCardVH.MoreCardType.SNEAK_PEEK
                    else -> SvipMoreCardVH.MoreCardType.SNEAK_PEEK
                }
                viewHolder.onBind(data2, data.more, moreCardType)
            }
            is TitleTextVH -> {
                val title2 = data.title
                val icon = title2?.icon
                // An empty or null icon URL hides the icon. Otherwise it is shown and loaded
                // asynchronously into the view.
                if (icon.isNullOrEmpty()) {
                    viewHolder.icon.visibility = View.GONE
                } else {
                    viewHolder.icon.visibility = View.VISIBLE
                    val context = viewHolder.itemView.context
                    BiliImageLoader.with(context).url(data.title?.icon).into(viewHolder.icon)
                }
                viewHolder.title.text = data.title?.title
                viewHolder.itemView.tag = data.title
            }
            is MultiTailVH -> {
                val view = viewHolder.itemView
                val tailLayout = view as? TailLayout
                tailLayout?.setData(mBottom)
                // The click listener is replaced on every bind, so it always sees the current
                // mBottom list.
                tailLayout?.onItemClickListener = object : TailLayout.OnItemClickListener {
                    override fun onItemClick(modBottom: ModBottom?) {
                        // A non-null entry with a non-zero jump_type routes to the index page with
                        // its type, tid and a from-value as string extras. A null entry or
                        // jump_type 0 scrolls the fragment back to the top.
                        if (modBottom != null && modBottom.jump_type != 0) {
                            val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                            // With no activity found from the context, the click is dropped
                            // without routing.
                            if (activity != null) {
                                BLRouter.routeTo(
                                    RouteRequest.Builder(com.vallevan.lib.route.schemeUri("/index"))
                                        .extras {
                                            put("bundle_cat_type", modBottom.jump_type.toString())
                                            put("bundle_category", modBottom.jump_tid.toString())
                                            put(
                                                "bundle_from",
                                                InfoEyesReportHelper.generateFrom(modBottom.jump_tid)
                                            )
                                        }.build(),
                                    activity
                                )
                            }
                        } else {
                            weakFragment?.get()?.go2Top()
                        }
                    }
                }
            }
            is TailVH -> {
                viewHolder.itemView.setOnClickListener { weakFragment?.get()?.go2Top() }
            }
            is TopChartModuleViewHolder -> {
                // The view data is rebuilt from the section header on every bind.
                val module = convertToTopChartViewData(data)
                topChartDelegate.onBindViewHolder(viewHolder, module)
            }
            else -> {
                // default nothing
            }
        }
    }

    /**
     * Acts only on views whose tag is a NewSection. A click is reported only when both title and
     * content exist, and then the content jumps using the category spmid or the fallback string.
     */
    override fun onClick(view: View?) {
        val tag = view?.tag
        if (tag !is NewSection) return
        val data = tag
        val content = data.content
        val title = data.title
        if (content != null && title != null) {
            reportCardClickOrShow(data.title, data.content, false)
        }
        // view is non-null here because a non-null tag was read from it.
        val activity = TvUtils.getWrapperActivity(view!!.context)
        if (activity != null) {
            val content2 = data.content
            content2?.let {
                val spmid = mCategoryMeta?.spmid
                it.jump(
                    activity,
                    0,
                    false,
                    spmid ?: "ott-platform.ott-region.0.0"
                )
            }
        }
    }

    /**
     * Unknown codes, including the 0 from an out-of-range getItemViewType, become a TailVH. The
     * spmid and mListener are captured at creation time, so changing them later does not update
     * existing holders.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (i) {
            2 -> TitleTextVH.create(viewGroup)
            3 -> {
                val spmid = mCategoryMeta?.spmid
                SubContentVH.create(
                    viewGroup, true,
                    spmid ?: "ott-platform.ott-region.0.0", true,
                    exposuredData, mListener
                )
            }
            8 -> TailVH.create(viewGroup)
            17 -> MultiTailVH.create(viewGroup)
            28 -> {
                val spmid = mCategoryMeta?.spmid
                TopicContentV2VH.create(
                    viewGroup, true,
                    spmid ?: "ott-platform.ott-region.0.0",
                    null,
                    TvUtils.ab166CardEnlarge
                )
            }
            48 -> {
                val vH = GuessYouLikeVH(viewGroup, listener = mListener)
                // Adds a fixed bottom gap between stacked guess-you-like cards.
                vH.itemView.setBottomMargin(TvUtils.getDimensionPixelSize(DimenRes.px_18))
                vH
            }
            56 -> SvipHeaderVH.create(viewGroup)
            39 -> {
                // TOP_CHART
                topChartDelegate.onCreateViewHolder(viewGroup.context, viewGroup).also {
                    // Adds a top gap to the chart card and restyles its title text, if present,
                    // with a grey color and the normal font style.
                    val dim = TvUtils.getDimensionPixelSize(DimenRes.px_40)
                    it.itemView.setTopMargin(dim)
                    val tv = it.itemView.findViewById<View>(IdRes.tv_title) as? TextView
                    if (tv != null) {
                        tv.setTextColor(ContextCompat.getColor(FoundationAlias.getFapp(), ColorRes.grey_70))
                        tv.normalStyle()
                    }
                }
            }
            40 -> {
                val vH = TopicLoopContainerVH.create(viewGroup)
                // The same negative margin is applied on both sides, so the loop container extends
                // past the row's padding on each edge.
                val l = TvUtils.getDimensionPixelSize(DimenRes.px_minus_9)
                vH.itemView.setLeftMargin(l)
                vH.itemView.setRightMargin(l)
                vH
            }
            58 -> PreviewScreeningVH(viewGroup, listener = mListener)
            59 -> SneakPeekVH(viewGroup, listener = mListener)
            60 -> TextVH.create(viewGroup)
            // The three more-card codes share one holder class. onBindViewHolder tells them apart
            // by viewType.
            1057, 1058, 1059 -> {
                SvipMoreCardVH.create(viewGroup, mListener)
            }
            else -> TailVH.create(viewGroup)
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Notifies the listener with the first holder that attaches, which may not be the holder
        // at position 0.
        if (!firstItemAttached) {
            firstItemAttachedRef.get()?.onFirstItemAttached(holder.itemView)
            firstItemAttached = true
        }
        // Top-chart holders forward attach and detach to the delegate. The detach override below
        // mirrors this branch.
        if (holder is TopChartModuleViewHolder) {
            topChartDelegate.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is TopChartModuleViewHolder) {
            topChartDelegate.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Clears and rebuilds dataList in module order, skipping null modules and modules whose slot
     * count ends up at zero, then calls notifyDataSetChanged. regionScenePage and mBottom should
     * be set first, because they are copied into the rows here.
     */
    fun refreshData(list: List<MainRecommendV3?>?) {
        dataList.clear()
        if (list != null) {
            for (main in list.filterNotNull()) {
                val data = main.data
                // dataSize starts as the module's item count, or 0 if data is null, and is
                // adjusted per module type below.
                var dataSize = data?.size ?: 0
                when (main.type) {
                    // Types 39 and 56 each become one row whose header is the whole module,
                    // whatever its item count.
                    39 -> {
                        val vH = NewSection()
                        vH.viewType = main.type
                        vH.type = main.type
                        vH.regionScenePage = regionScenePage
                        vH.header = main
                        dataList.add(vH)
                    }
                    56 -> {
                        val vH = NewSection()
                        vH.viewType = main.type
                        vH.type = main.type
                        vH.regionScenePage = regionScenePage
                        vH.header = main
                        // This row is also the one refreshVipInfo replaces, provided it ends up at
                        // index 0.
                        internalLinkId = vH.header?.vipInfo?.internalLinkId ?: ""
                        dataList.add(vH)
                    }
                    9, 10, 11 -> {
                        when (main.type) {
                            10 -> {
                                // Type 10 keeps an even count capped at 2, and type 11 a multiple
                                // of 3 capped at 3. For example, 7 items of type 11 give 7-1=6,
                                // capped to 3, while 2 items give 2-2=0 and the module is skipped.
                                // Type 9 keeps at most 1 item.
                                dataSize -= dataSize % 2
                                if (dataSize > 2) dataSize = 2
                            }
                            11 -> {
                                dataSize -= dataSize % 3
                                if (dataSize > 3) dataSize = 3
                            }
                            else -> {
                                if (dataSize > 1) dataSize = 1
                            }
                        }
                        if (dataSize <= 0) continue
                        val vH = NewSection()
                        for (i in 0 until dataSize) {
                            val subContent = NewSection.NewSubContent()
                            subContent.content = main.data[i]
                            vH.subContent.add(subContent)
                        }
                        vH.type = main.type
                        vH.viewType = when (main.type) {
                            // Type 9 becomes a loop container (40) when its first item is a loop
                            // picture, and a topic row (28) otherwise. Types 10 and 11 are always
                            // 28.
                            9 -> if (TwoPictureHelper.isLoopPicture(main.data.getOrNull(0))) 40 else 28
                            else -> 28
                        }
                        vH.firstItemOfModule = true
                        vH.title = main
                        if (dataList.isNotEmpty()) {
                            vH.title = main
                        }
                        vH.hasMore = main.hasMore()
                        vH.size = dataSize
                        vH.regionScenePage = regionScenePage
                        dataList.add(vH)
                    }
                    else -> {
                        // Other module types with more content get one extra slot for a more card,
                        // except types 57, 58 and 59, which mark their more cards through items
                        // with dataType 19 instead.
                        var flexible = main.flexible == 1
                        if (main.hasMore() && main.type != 57 && main.type != 58 && main.type != 59) {
                            dataSize += 1
                        }
                        if (flexible) {
                            when (main.type) {
                                // Flexible types 4 and 14 trim the count to a multiple of 6, and
                                // type 6 to a multiple of 4. For example, 8 items plus a more slot
                                // give 9, which becomes 6, so slot 5 turns into the more card
                                // while still carrying data[5].
                                4, 14 -> dataSize -= dataSize % 6
                                6 -> dataSize -= dataSize % 4
                            }
                        }
                        if (dataSize <= 0) continue
                        // A separate title row (viewType 2) is added only when the title is not
                        // blank and this is not the first row of the list.
                        if (!main.title.isNullOrBlank() && dataList.isNotEmpty()) {
                            val vH = NewSection()
                            vH.viewType = 2
                            vH.regionScenePage = regionScenePage
                            vH.title = main
                            dataList.add(vH)
                        }
                        // Flexible modules produce one row per slot, and each row records its
                        // position, the module size and whether it opens the module.
                        if (flexible) {
                            for (i in 0 until dataSize) {
                                val vH = NewSection()
                                vH.type = main.type
                                vH.regionScenePage = regionScenePage
                                // a type-19 item of a 57/58/59 module, or the last slot of a module with more, is a more card
                                val isHistory = (main.type == 57 || main.type == 58 || main.type == 59) &&
                                    main.data[i].dataType == 19
                                val isMore = main.hasMore() && i == dataSize - 1 &&
                                    main.type != 57 && main.type != 58 && main.type != 59
                                if (!isHistory && !isMore) {
                                    // Items with dataType 13 become 110 in type-4 modules and 112
                                    // in any type without its own branch. Otherwise that default
                                    // is 6.
                                    vH.viewType = when (main.type) {
                                        60 -> 60
                                        4 -> if (main.data[i].dataType == 13) 110 else 4
                                        49 -> 49
                                        50 -> 50
                                        58 -> 58
                                        48 -> 48
                                        59 -> 59
                                        else -> if (main.data[i].dataType == 13) 112 else 6
                                    }
                                    vH.content = main.data[i]
                                } else {
                                    // More cards are 5 for type 4, 1057/1058/1059 for the three
                                    // history types, and 7 for everything else.
                                    vH.viewType = when (main.type) {
                                        4 -> 5
                                        57 -> 1057
                                        58 -> 1058
                                        59 -> 1059
                                        else -> 7
                                    }
                                    // getOrNull is used because the extra more slot can sit one
                                    // past the last data item.
                                    vH.content = main.data.getOrNull(i)
                                    vH.more = main
                                }
                                vH.title = main
                                vH.position = i
                                vH.hasMore = main.hasMore()
                                vH.size = dataSize
                                if (i == 0) vH.firstItemOfModule = true
                                vH.regionScenePage = regionScenePage
                                dataList.add(vH)
                            }
                        } else {
                            // Non-flexible modules collapse into a single type-3 row. Each slot
                            // becomes a sub item whose subViewType follows the same rules as the
                            // flexible path, except that dataType 82 maps to 39.
                            val vH = NewSection()
                            vH.type = main.type
                            vH.viewType = 3
                            vH.regionScenePage = regionScenePage
                            vH.title = main
                            for (i in 0 until dataSize) {
                                val vH2 = NewSection.NewSubContent()
                                val isHistory = (main.type == 57 || main.type == 58 || main.type == 59) &&
                                    main.data[i].dataType == 19
                                val isMore = main.hasMore() && i == dataSize - 1 &&
                                    main.type != 57 && main.type != 58 && main.type != 59
                                if (!isHistory && !isMore) {
                                    if (main.type == 4) {
                                        vH2.subViewType = if (main.data[i].dataType == 13) 110 else 4
                                    } else if (main.data[i].dataType == 82) {
                                        vH2.subViewType = 39
                                    } else {
                                        vH2.subViewType = main.type
                                    }
                                    vH2.content = main.data[i]
                                } else {
                                    vH2.subViewType = when (main.type) {
                                        4 -> 5
                                        57 -> 1057
                                        58 -> 1058
                                        59 -> 1059
                                        else -> 7
                                    }
                                    vH2.content = main.data.getOrNull(i)
                                    vH2.more = main
                                }
                                vH2.subTitle = main
                                vH2.position = i
                                vH.subContent.add(vH2)
                            }
                            vH.title = main
                            vH.firstItemOfModule = true
                            dataList.add(vH)
                        }
                    }
                }
            }
        }
        // The tail row is always last, and appendGuessYouLikeData relies on this to insert before
        // it.
        if (!mBottom.isNullOrEmpty()) {
            val vH = NewSection()
            vH.regionScenePage = regionScenePage
            vH.viewType = 17
            vH.bottom = mBottom
            dataList.add(vH)
        }
        // The whole list is rebound because rows may change count and type arbitrarily.
        notifyDataSetChanged()
    }

    /**
     * Replaces the header of the row at index 0 and rebinds only that row. Nothing happens for a
     * null module, an empty list, or a type other than 56.
     */
    fun refreshVipInfo(main: MainRecommendV3?) {
        if (main == null) return
        if (dataList.isNotEmpty()) {
            if (main.type == 56) {
                dataList[0].header = main
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Reports one card click or exposure with the page, module, card and scmid values. Missing
     * module, card and scmid values become empty strings, while a null regionScenePage becomes the
     * text "null" through toString.
     */
    fun reportCardClickOrShow(main: MainRecommendV3?, data: MainRecommendV3.Data?, expose: Boolean) {
        if (main == null || data == null) return
        val regionSceneModule = main.regionSceneModule ?: ""
        val regionSceneCard = data.regionSceneCard ?: ""
        val scmid = weakFragment?.get()?.scmid ?: ""
        val args = mapOf(
            "region_scene_page" to regionScenePage.toString(),
            "region_scene_module" to regionSceneModule,
            "region_scene_card" to regionSceneCard,
            "scmid" to scmid
        )
        if (expose) {
            NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", args)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", args)
        }
    }

    /**
     * Must run before the rows bind, since scmid, go2Top and the rows' scene page all depend on
     * what is stored here.
     */
    fun setData(fragment: SVipTabFragment, list: List<MainRecommendV3?>?, regionScenePage: String?) {
        weakFragment = WeakReference(fragment)
        this.regionScenePage = regionScenePage
        refreshData(list)
    }

    fun setZoneContent(contentMeta: CategoryMeta?) {
        this.mCategoryMeta = contentMeta
    }

    /**
     * Builds the chart view data from the section header. The first rank tab is marked selected,
     * tabs are empty when rankTab is null, and cards stay null when the header has no data.
     */
    private fun convertToTopChartViewData(section: NewSection): TopChartModule {
        val topChart = section.header
        val tabs = if (topChart?.rankTab != null) {
            topChart.rankTab.orEmpty().mapIndexed { index, it ->
                ModuleTitleTabViewData(it.text, index == 0, false, false, it, topChart)
            }
        } else {
            emptyList<ModuleTitleTabViewData>()
        }
        val cardData = topChart?.data?.let { list ->
            list.map { TopChartCardViewData(topChart, it) }
        }
        return TopChartModule(cardData, topChart, null, topChart?.title, 0, tabs)
    }

    /**
     * Each call returns a new listener with its own focus state. Click and exposure reports use
     * the same keys as reportCardClickOrShow, but a null regionScenePage is sent as an empty
     * string.
     */
    fun createNestedActionListener(): NestedItemActionListener<RecommendHolder, RecommendHolder> {
        return object : NestedItemActionListener<RecommendHolder, RecommendHolder> {
            private var hasFirstFocused = false
            private var lastFocusedTabKey: String? = null

            /**
             * The key is category and subCategory joined by an underscore, giving "null_null" when
             * the tab's data is not a RankTab.
             */
            private fun tabKey(n: ModuleTitleTabViewData): String {
                val tab = n.data2 as? RankTab
                return "${tab?.category}_${tab?.subCategory}"
            }

            override fun onItemClick(
                item: RecommendHolder,
                itemPosition: Int,
                parentItem: RecommendHolder,
                parentPosition: Int
            ) {
                val data = item.data
                if (data != null) {
                    // The fragment's activity may be null here, and it is passed to jump as is.
                    val activity = weakFragment?.get()?.activity
                    jump(data, activity, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "")
                }
                val args = mapOf(
                    "region_scene_page" to (regionScenePage ?: ""),
                    "region_scene_module" to (item.recommend?.regionSceneModule ?: ""),
                    "region_scene_card" to (item.data?.regionSceneCard ?: ""),
                    "scmid" to (weakFragment?.get()?.scmid ?: "")
                )
                NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", args)
            }

            override fun onItemExposed(
                view: View?,
                item: RecommendHolder,
                itemPosition: Int,
                parentItem: RecommendHolder,
                parentPosition: Int
            ) {
                val args = mapOf(
                    "region_scene_page" to (regionScenePage ?: ""),
                    "region_scene_module" to (item.recommend?.regionSceneModule ?: ""),
                    "region_scene_card" to (item.data?.regionSceneCard ?: ""),
                    "scmid" to (weakFragment?.get()?.scmid ?: "")
                )
                NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", args)
            }

            override fun onItemFocusChanged(
                item: RecommendHolder,
                itemPosition: Int,
                focus: Boolean,
                parentItem: RecommendHolder,
                parentPosition: Int
            ) {
                // Only focus gains on chart tabs count. The first gain only records its key, and
                // later gains notify the fragment when the key differs from the last one. For
                // example, focusing A, then B, then B, then A notifies twice, for B and for A.
                if (parentItem is TopChartModule && item is ModuleTitleTabViewData) {
                    if (focus) {
                        val key = tabKey(item)
                        if (key != lastFocusedTabKey && hasFirstFocused) {
                            weakFragment?.get()?.onTopChartTabSwitched(item, itemPosition, parentItem, parentPosition)
                        }
                        lastFocusedTabKey = key
                        if (!hasFirstFocused) hasFirstFocused = true
                    }
                }
            }
        }
    }

    /**
     * Inserts one guess-you-like row (viewType 48) per new item, just before the last tail row or
     * at the end if there is none, then notifies only the inserted range.
     */
    fun appendGuessYouLikeData(newItems: List<MainRecommendV3.Data>) {
        if (newItems.isEmpty()) return

        // 新的猜你喜欢数据插入在底部标签 section（viewType == 17，MultiTailVH）之前

        // 找到最后一个 viewType == 17 的 section 索引
        val tailVhIndex = dataList.indexOfLast { it.viewType == 17 }

        // 如果找到，插入到该位置之前；否则追加到末尾
        val insertStartIndex = if (tailVhIndex >= 0) {
            tailVhIndex
        } else {
            dataList.size
        }

        // 统计已有的猜你喜欢 section 数量（用于 position 计算）
        val existingGuessCount = dataList.count { it.viewType == 48 }

        // 在指定位置插入新的猜你喜欢 sections
        newItems.forEachIndexed { index, item ->
            val newSection = NewSection()
            newSection.type = 48
            newSection.viewType = 48
            newSection.content = item
            // Positions continue after the existing guess-you-like rows. For example, with 3 rows
            // present, 2 new items get positions 3 and 4.
            newSection.position = existingGuessCount + index
            newSection.regionScenePage = regionScenePage
            dataList.add(insertStartIndex + index, newSection)
        }

        // The inserted rows are contiguous from insertStartIndex, so a single range notification
        // covers them all.
        notifyItemRangeInserted(insertStartIndex, newItems.size)
    }
}

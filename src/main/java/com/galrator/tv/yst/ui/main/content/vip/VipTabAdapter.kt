/*
 * Turns a list of MainRecommendV3 modules into flat NewSection rows for a VIP tab RecyclerView and
 * binds each row to a view holder. refreshData expands every module into one or more rows,
 * choosing a viewType per row. onCreateViewHolder maps that viewType to a holder class, and
 * onBindViewHolder dispatches on the holder's class. setData must run first, because refreshData
 * copies regionScenePage into each row and binding reads scmid through the fragment reference.
 * setZoneContent should come before holders are created, since creation reads the category meta's
 * spmid, tid and realId.
 */
package com.galrator.tv.yst.ui.main.content.vip

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.VipTabFragment
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.other.VipHeaderVH
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentHorizontalVHNew
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TailLayout
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * Also acts as the click listener for horizontal card rows, reading the clicked row back from the
 * view's tag.
 */
class VipTabAdapter(activity: IMain?, firstItemAttachedRef: WeakReference<FirstItemAttachedListener>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * One entry per adapter position; refreshData clears and rebuilds it.
     */
    var dataList: ArrayList<NewSection> = ArrayList()
    var activity: IMain? = null
    var regionScenePage: String? = null

    /**
     * Held weakly, so the adapter does not keep the fragment alive; scmid lookups go through it
     * and yield null until setData runs or after the fragment is collected.
     */
    private var weakFragment: WeakReference<VipTabFragment>? = null
    /**
     * Passed as-is to the TailLayout of every MultiTailVH row on bind.
     */
    var mBottom: List<ModBottom>? = null
    private var mCategoryMeta: CategoryMeta? = null
    /**
     * One-shot flag: the listener is told about only the first holder ever attached, even across
     * later refreshData calls.
     */
    private var firstItemAttached = false
    val firstItemAttachedRef: WeakReference<FirstItemAttachedListener> = firstItemAttachedRef
    var internalLinkId: String? = null
    /**
     * One set, created on first use, shared by every SubContentVH this adapter creates.
     */
    private val exposureData: HashSet<Any> by lazy { HashSet<Any>() }

    init {
        this.activity = activity
    }

    override fun getItemViewType(position: Int): Int {
        // A position past the list end yields type 0, which onCreateViewHolder maps to the default
        // TailVH.
        if (position >= itemCount) {
            return 0 // 忽略不合理的position
        }
        return dataList.get(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown types, including 0, fall through to TailVH. The category meta is read at
        // creation time, so recycled holders keep the values they were created with.
        when (viewType) {
            2 -> return TitleTextVH.create(parent)
            // With no category meta, the header gets tid 0 and an empty realId string.
            36 -> return VipHeaderVH.Companion.create(parent,
                mCategoryMeta?.tid?:0,
                mCategoryMeta?.realId?.toString()?:"",true)
            17 -> return MultiTailVH.create(parent)
            28 -> return TopicContentV2VH.Companion.create(
                parent,
                true,
                mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0",
                springCard = TvUtils.ab166CardEnlarge
            )

            3 -> return SubContentVH.Companion.create(
                parent,
                true,
                mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0",
                true,
                exposureData
            )

            13 -> return TextVH.Companion.create(parent)
            27 -> return SubContentHorizontalVH.Companion.create(parent,true)
            8 -> return TailVH.Companion.create(parent)
        }
        return TailVH.Companion.create(parent)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Fires on the first attach only, not on the first position, so it may be any row.
        if (!firstItemAttached) {
            firstItemAttachedRef.get()?.onFirstItemAttached(holder.itemView)
            firstItemAttached = true
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Row 0 is used to record main page cost on every bind of that position.
        if (position == 0) {
            activity?.recordMainPageCost(viewHolder.itemView)
        }
        val section = dataList.get(position)
        val data = section.content
        val more = section.more
        // The more type is stored on the item view under a resource id tag so other code can read
        // it from the view.
        if (more != null) {
            viewHolder.itemView.setTag(R.id.more_type, more.moreType)
        }
        if (data != null) {
            // Picks the report title in order: a non-blank reportName, else a non-blank title,
            // else the literal "NULL". For example, reportName " " with title "Movies" gives
            // "Movies". This mutates the shared content object on every bind.
            data.reportTitle = if (section.title?.reportName != null && !section.title?.reportName!!.isBlank()) {
                section.title?.reportName
            } else {
                if (section.title?.title == null || section.title?.title!!.isBlank()) "NULL" else section.title?.title
            }
        }
        // Dispatch is by holder class, so each holder type needs its own branch here or it is left
        // unbound.
        if (viewHolder is VipHeaderVH) {
            viewHolder.setData(weakFragment, section, this.mCategoryMeta)
        } else if (viewHolder is SubContentVH) {
            viewHolder.setData(section, this.mCategoryMeta,false,weakFragment?.get()?.scmid)
        } else if (viewHolder is TitleTextVH) {
            val title = section.title
            // A null or empty icon URL hides the icon instead of loading an image.
            if (title?.icon.isNullOrEmpty()) {
                viewHolder.icon.visibility = View.GONE
            } else {
                viewHolder.icon.visibility = View.VISIBLE
                val imageLoader = BiliImageLoader.with(viewHolder.icon.getContext())
                imageLoader.url(title?.icon).into(viewHolder.icon)
            }
            viewHolder.title.setText(title?.title)
        } else if (viewHolder is MultiTailVH) {
            val layout = viewHolder.itemView as? TailLayout
            layout?.setData(this.mBottom)
            layout?.onItemClickListener = (object : TailLayout.OnItemClickListener {
                override fun onItemClick(bottom: ModBottom?) {
                    // A null item or jump_type 0 means back to top: scroll to 0, move focus to the
                    // title, then tell the current VipTabFragment. This runs only when the row is
                    // attached to a RecyclerView.
                    if (bottom == null || bottom.jump_type == 0) {
                        if (viewHolder.itemView.parent is RecyclerView) {
                            val rv = viewHolder.itemView.parent as RecyclerView
                            rv.scrollToPosition(0)
                            (viewHolder.itemView.context as? IMain)?.go2Title()
                            ((viewHolder.itemView.context as? IMain)?.getCurrentFragment() as VipTabFragment).whenBackTop()
                        }
                    } else {
                        // Any other jump_type routes to the index scheme with the type, tid and a
                        // from value built from the tid. It does nothing when no wrapping activity
                        // is found.
                        val activity =
                            TvUtils.getWrapperActivity(viewHolder.itemView.context) ?: return
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/index"))
                                .extras {
                                    put("bundle_cat_type", bottom.jump_type.toString())
                                    put("bundle_category", bottom.jump_tid.toString())
                                    put(
                                        "bundle_from",
                                        InfoEyesReportHelper.generateFrom(bottom.jump_tid)
                                    )
                                }
                                .build(),
                            activity
                        )
                    }
                }
            })
        } else if (viewHolder is TailVH) {
            // The tail row's click scrolls the list back to the top and returns focus to the
            // title.
            viewHolder.itemView.setOnClickListener { view: View ->
                val parent = view.parent
                if (parent is RecyclerView) {
                    parent.scrollToPosition(0)
                    (view.context as? IMain)?.go2Title()
                }
            }
        } else if (viewHolder is TopicContentV2VH) {
            viewHolder.bindData(section, this.mCategoryMeta,weakFragment?.get()?.scmid,true)
        } else if (viewHolder is SubContentHorizontalVH) {
            // The row is stored as the view tag so onClick can recover it; the adapter itself
            // handles the click.
            bindSubContentHorizontalVHNew(viewHolder, data,section.position, true)
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is TextVH) {
            // The section is tagged here too, but no click listener is attached in this branch.
            viewHolder.itemView.tag = section
            viewHolder.bindData(data,mCategoryMeta?.tid?:0)
            viewHolder.content = section
            viewHolder.pageParams = regionScenePage
            viewHolder.scmid = weakFragment?.get()?.scmid
        }
    }

    /**
     * Handles only views whose tag is a NewSection. It sends the click report when both content
     * and title exist, then jumps to the content.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag ?: return
        if (v != null && tag is NewSection) {
            if (tag.content != null && tag.title != null) {
                this.reportCardClickOrShow(tag.title, tag.content, false)
            }
            // The report is already sent by this point, so a missing activity skips only the jump.
            val activity = TvUtils.getWrapperActivity(v.context) ?: return
            if (tag.content != null) {
                val spmid = mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0"
                // Falls back to the default region spmid when no category meta is set.
                tag.content!!.jump(activity, 0, false, spmid)
            }
        }
    }

    /**
     * Does not notify, so holders that already exist keep the meta they were created with.
     */
    fun setZoneContent(categoryMeta: CategoryMeta?) {
        this.mCategoryMeta = categoryMeta
    }

    /**
     * Rebuilds every row from scratch and ends with a full notifyDataSetChanged; null modules are
     * skipped.
     */
    fun refreshData(modules: List<MainRecommendV3?>?) {
        dataList.clear()
        if (modules != null) {
            for (v in modules) {
                if (v == null) {
                    continue
                }

                // A type 36 module becomes a single header row, and its internal link id, or "" if
                // missing, is kept on the adapter.
                if (v.type == 36) {
                    val section = NewSection()
                    section.viewType = v.type
                    section.type = v.type
                    section.regionScenePage = regionScenePage
                    section.header = v
                    internalLinkId = section.header?.vipInfo?.internalLinkId ?: ""
                    dataList.add(section)
                    continue
                }

                val dataSize = v.data?.size ?: 0

                // Topic types keep only a full number of columns, capped at one row: type 10 with
                // 5 items gives 5 - 1 = 4, capped to 2. Type 11 with 7 gives 6, capped to 3. Type
                // 11 with 2 gives 0 and the module is skipped. Type 9 caps at 1.
                if (isTopicData(v.type)) {
                    var maxPos = dataSize
                    if (v.type == 10) {
                        maxPos -= dataSize % 2
                        if (maxPos > 2) {
                            maxPos = 2
                        }
                    } else if (v.type == 11) {
                        maxPos -= dataSize % 3
                        if (maxPos > 3) {
                            maxPos = 3
                        }
                    } else if (v.type == 9) {
                        if (maxPos > 1) {
                            maxPos = 1
                        }
                    }

                    if (maxPos <= 0) {
                        continue
                    }

                    // All kept items go into one row rendered as viewType 28.
                    val section = NewSection()
                    for (i in 0 until maxPos) {
                        val content = NewSection.NewSubContent()
                        content.content = v.data!![i]
                        section.subContent.add(content)
                    }
                    section.type = v.type
                    section.regionScenePage = regionScenePage
                    section.viewType = 28
                    section.firstItemOfModule = true
                    section.title = v
                    section.hasMore = v.hasMore()
                    section.size = maxPos

                    dataList.add(section)
                } else if (v.type == 15) { //tab内的模块，带tab标题
                    val maxPos = dataSize - dataSize % 5
                    if (maxPos <= 0) continue
                    val pos = if (maxPos > 5) 5 else maxPos
                    if (!v.title.isNullOrBlank() && dataList.isNotEmpty()) {
                        val section = NewSection()
                        section.viewType = 2
                        section.title = v
                        dataList.add(section)
                    }
                    // Each item becomes its own row; viewType is not assigned in this loop.
                    for (i in 0 until pos) {
                        val section = NewSection()
                        section.type = v.type
                        section.content = v.data!![i]
                        section.title = v
                        section.position = i
                        section.regionScenePage = regionScenePage
                        section.hasMore = v.hasMore()
                        section.size = pos
                        section.inMultiModule = true
                        if (i == 0) {
                            section.firstItemOfModule = true
                        }
                        dataList.add(section)
                    }
                } else {
                    // Items become separate rows when the module is flexible, the device is
                    // low-end, or the type is 16.
                    var noFixedView = v.flexible == 1
                    if (TvUtils.isDeviceLevelLow()) {
                        noFixedView = true
                    }
                    if (v.type == 16) {
                        noFixedView = true
                    }

                    // Type 16 has more forced to 0 before hasMore is read below.
                    if (v.type == 16) {
                        v.more = 0
                    }
                    val needDivide = v.type == 16 && v.hasMore()

                    // When needDivide holds, one extra slot is counted beyond the item count.
                    var maxPos = dataSize
                    if (needDivide) {
                        maxPos++
                    }

                    // For separate rows, counts are trimmed to full lines: 6 per line for types 4,
                    // 5, 14 and 16, and 4 per line for type 6. For example, type 6 with 10 items
                    // keeps 8, and type 5 with 5 items keeps 0 and is skipped.
                    if (noFixedView) {
                        if (v.type == 4 || v.type == 5 || v.type == 14 || v.type == 16) {
                            maxPos -= maxPos % 6
                        } else if (v.type == 6) {
                            maxPos -= maxPos % 4
                        }
                    }

                    if (maxPos <= 0) continue
                    // Unlike type 15, a non-blank title always adds a title row here, even at the
                    // top of the list.
                    if (!v.title.isNullOrBlank()) {
                        val section = NewSection()
                        section.viewType = 2
                        section.title = v
                        dataList.add(section)
                    }
                    // Type 40 always uses the grouped row. It is not in the trim list above, so
                    // its full count is kept.
                    if (v.type == 40) {
                        noFixedView = false
                    }
                    // Separate rows: type 16 uses the episode card (viewType 13), and all others
                    // use the large horizontal card (viewType 27).
                    if (noFixedView) {
                        for (i in 0 until maxPos) {
                            val section = NewSection()
                            section.type = v.type
                            if (v.type == 16) {
                                section.viewType = 13  //剧集卡
                            } else {
                                section.viewType = 27  //横版大卡
                            }
                            section.content = v.data!![i]
                            section.regionScenePage = regionScenePage
                            section.title = v
                            section.position = i//做滚动位置索引用
                            section.hasMore = v.hasMore()
                            section.size = maxPos
                            if (i == 0) {
                                section.firstItemOfModule = true
                            }
                            this.dataList.add(section)
                        }
                    } else {
                        // Grouped layout: one viewType 3 row holding every kept item as
                        // sub-content.
                        val section = NewSection()
                        section.type = v.type
                        section.viewType = 3
                        section.regionScenePage = regionScenePage
                        for (i in 0 until maxPos) {
                            val content = NewSection.NewSubContent()
                            // Type 40 items render as sub-type 31, and all others as 27.
                            content.subViewType = if (v.type == 40) 31 else 27
                            if (v.type == 16) {
                                section.viewType = 13
                            }
                            content.content = v.data!![i]
                            content.subTitle = v
                            content.position = i//做滚动位置索引用
                            section.subContent.add(content)
                        }
                        section.title = v
                        section.firstItemOfModule = true
                        dataList.add(section)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the header of row 0 only when the new module is type 36 and the list is non-empty;
     * it assumes row 0 holds the header and does not check that row's type.
     */
    fun refreshVipInfo(new: MainRecommendV3?) {
        if (new == null) return
        if (dataList.isNotEmpty()) {
            if (new.type == 36) {
                dataList[0].header = new
                notifyItemChanged(0)
            }
        }
    }

    private fun isTopicData(type: Int): Boolean {
        return type == 9 || type == 10 || type == 11
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Builds the shared report params and sends a card exposure or click event. A null
     * regionScenePage is sent as the string "null".
     */
    fun reportCardClickOrShow(title: MainRecommendV3?, content: MainRecommendV3.Data?, isShow: Boolean) {
        if (title == null || content == null) {
            return
        }
        val scmid = weakFragment?.get()?.scmid ?: ""
        val params = mapOf("region_scene_page" to regionScenePage.toString(),
            "region_scene_module" to (title.regionSceneModule ?: ""),
            "region_scene_card" to (content.regionSceneCard ?: ""),
            "scmid" to scmid)
        if (isShow) {
            NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", params)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", params)
        }
    }

    /**
     * Sets the fragment and page before refreshData, because refreshData copies regionScenePage
     * into every row it builds.
     */
    fun setData(
        fragment: VipTabFragment,
        modules: List<MainRecommendV3?>?,
        regionScenePage: String?,
    ) {
        this.weakFragment = WeakReference(fragment)
        this.regionScenePage = regionScenePage
        this.refreshData(modules)
    }
}

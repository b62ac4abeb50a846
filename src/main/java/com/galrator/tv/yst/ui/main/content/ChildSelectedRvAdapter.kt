/*
 * Turns a header module and a list of content modules into one flat list of NewSection rows, then
 * builds and binds a view holder for each row of a RecyclerView. Callers set mRank, mList,
 * mCategory, mBottom, scmid and regionScenePage, then call refresh(), which rebuilds contents and
 * calls notifyDataSetChanged. getItemViewType and getItemCount read only contents.
 * onCreateViewHolder maps each view type number to a holder class, and onBindViewHolder picks the
 * bind logic by that holder's class. Rows whose view tag is a NewSection send their clicks to
 * onClick, which reports the click and then opens the content.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.core.StringResources3
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.ui.main.content.other.FocusPictureHeaderVH
import com.galrator.tv.yst.ui.main.content.other.ThemeModuleStyle
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.CardContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.ChildModuleTabRvVH
import com.galrator.tv.yst.ui.main.content.viewholder.HistoryItemHolder
import com.galrator.tv.yst.ui.main.content.viewholder.HistoryRecordHasCoverViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.HistoryRecordNoCoverViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.HistoryRecordNormalViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.RecommendMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SeeEverydayVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentBangumiMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextVH
import com.galrator.tv.yst.ui.main.content.viewholder.ThreeCardContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.galrator.tv.yst.ui.main.content.viewholder.bangumiTableClick
import com.galrator.tv.yst.ui.main.content.viewholder.bindCardContentVHNew
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentHorizontalVHNew
import com.galrator.tv.yst.ui.main.content.viewholder.contentJump
import com.galrator.tv.yst.ui.main.content.viewholder.moreLandscapeClick
import com.galrator.tv.yst.widget.TailLayout
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * The fragment is held through a WeakReference, so fragment.get() returns null once the fragment
 * is collected, and every read below then yields null. type is passed only to
 * FocusPictureHeaderVH, and mListener is passed to the history, tab, child lock and default list
 * holders.
 */
class ChildSelectedRvAdapter(
    var mCategory: CategoryMeta?,
    var fragment: WeakReference<ChildSelectedFragment>,
    var type: Int,
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : RecyclerView.Adapter<ViewHolder>(),
    OnClickListener {
    /**
     * Input modules for refresh(); null is read as an empty list. Null entries are skipped.
     */
    var mList: MutableList<MainRecommendV3>? = null
    /**
     * Optional header module. refresh() turns it into a row only when its type is 18.
     */
    var mRank: MainRecommendV3? = null

    /**
     * Created on first use and then passed to every SubContentVH built by createDefaultSubContent,
     * so all those holders fill and read one shared set.
     */
    private val exposureData: HashSet<Any> by lazy {
        HashSet()
    }

    /**
     * Flattened rows. The index in this list is the adapter position. refresh() rebuilds it from
     * scratch each time.
     */
    var contents = ArrayList<NewSection>()
    /**
     * Bottom entries passed to the TailLayout of a MultiTailVH row.
     */
    var mBottom: List<ModBottom>? = null
    /**
     * Copied into each SubContentVH section on bind and used as the page value in onClick reports.
     */
    var regionScenePage: String = ""

    /**
     * Passed to several holders on bind and to ClickReporter in onClick.
     */
    var scmid: String = ""

    private fun fixRecyclerViewPadding() {
        if (contents.isEmpty()) {
            return
        }

        when (contents[0].viewType) {
            else -> Unit
        }
    }

    /**
     * Extra report params, only for the child knowledge category.
     */
    private fun getKnowledgeExtraParams(): Map<String, String>? {
        // Returns null unless the category is a child knowledge one. Both partition keys take the
        // category name, or "" when the name is null, so a category named "Art" yields mode=kid,
        // partition_id=Art, partition_name=Art.
        return mCategory?.takeIf { it.isChildKnowledge() }?.let { category ->
            mapOf(
                "mode" to "kid",
                "partition_id" to (category.name ?: ""),
                "partition_name" to (category.name ?: "")
            )
        }
    }

    /**
     * True only when index is 16 and the category realId is 57 or 125. Callers pass module.type,
     * so a type 16 module in category 57 counts as especial and is laid out as a list, while the
     * same module in category 3 is forced into a grid.
     */
    private fun isEspecialIndex(index: Int): Boolean {
        if (index != 16) return false
        val realId = mCategory?.realId
        return realId == 57 || realId == 125
    }

    /**
     * Returns 6 for null data or any dataType other than 19. For dataType 19 it takes the first
     * non-empty sub item: with none it returns 36, with an empty cover 34, otherwise 35. These are
     * the three history holder types in onCreateViewHolder.
     */
    private fun makeHistoryItemType(data: MainRecommendV3.Data?): Int {
        if (data == null) return 6
        if (data.dataType != 19) return 6
        val firstItem = data.subItems
            ?.filter { !it.isEmpty() }?.getOrNull(0) ?: return 36
        val cover = firstItem.cover
        return when {
            cover.isNullOrEmpty() -> 34
            else -> 35
        }
    }

    /**
     * Any exception while reading the row falls back to type 0, which onCreateViewHolder sends to
     * its else branch, the default SubContentVH.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (position < 0 && position >= contents.size) return 0 else contents[position].viewType
        } catch (e: Exception) {
            0
        }
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int,
    ) {
        // contents is read directly by position, so it must not change between a notify call and
        // the bind that follows it.
        val section = contents[position]
        val content = section.content
        // Blank counts as missing. The title's reportName is used first, then its title, then the
        // literal "NULL". For example, reportName " " with title "Cartoons" gives "Cartoons".
        section.content?.let {
            it.reportTitle = section.title?.reportName.takeUnless { name -> name.isNullOrBlank() }
                ?: section.title?.title.takeUnless { name -> name.isNullOrBlank() }
                ?: "NULL"
        }
        val more = section.more
        // Card holders use this adapter as their click listener. onClick acts only if the item
        // view's tag is a NewSection.
        if (viewHolder is ThreeCardContentVH) {
            bindCardContentVHNew(viewHolder, section)
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is CardContentVH) {
            bindCardContentVHNew(viewHolder, section, section.position)
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is SubContentVH) {
            // The adapter-level regionScenePage is written into the section before the holder
            // reads it.
            section.regionScenePage = regionScenePage
            viewHolder.setData(section, mCategory, false, scmid)
        } else if (viewHolder is SubContentHorizontalVH) {
            bindSubContentHorizontalVHNew(viewHolder, content, section.position, section = section)
            // The tag must be the NewSection itself, because onClick reads its content for the
            // reports and the jump.
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is HistoryItemHolder) {
            viewHolder.itemView.tag = section
            viewHolder.onBind(section.content, mCategory, section.position, section.title)
        } else if (viewHolder is TitleTextVH) {
            val icon = section.title?.icon
            // With no icon URL the icon view is hidden, so a recycled holder does not keep showing
            // an old icon.
            if (!icon.isNullOrEmpty()) {
                viewHolder.icon.isVisible = true
                BiliImageLoader.with(viewHolder.itemView.context)
                    .url(section.title?.icon)
                    .into(viewHolder.icon)
            } else {
                viewHolder.icon.isVisible = false
            }
            viewHolder.title.text = section.title?.title
            viewHolder.itemView.tag = section.title
        } else if (viewHolder is MultiTailVH) {
            // If the item view is not a TailLayout, the safe cast gives null and nothing is bound
            // or made clickable.
            val tailLayout = viewHolder.itemView as? TailLayout
            tailLayout?.setData(mBottom)
            tailLayout?.onItemClickListener = (object : TailLayout.OnItemClickListener {
                override fun onItemClick(data: ModBottom?) {
                    // A null entry or a jump_type of 0 only reports "3". Otherwise "5" is reported
                    // and the index route is opened.
                    if (data != null && data.jump_type != 0) {
                        InfoEyesReportHelper.reportGeneral(
                            InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true),
                            "5"
                        )
                        // If no wrapping activity is found, the handler returns after the "5"
                        // report and does not route.
                        val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                            ?: return
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/index"))
                                .extras {
                                    // Jump type and tid are passed as strings in the route extras.
                                    put("bundle_cat_type", data.jump_type.toString())
                                    put("bundle_category", data.jump_tid.toString())
                                    put(
                                        "bundle_from",
                                        InfoEyesReportHelper.generateFrom(data.jump_tid)
                                    )
                                }
                                .build(),
                            activity
                        )
                    } else {
                        InfoEyesReportHelper.reportGeneral(
                            InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true),
                            "3"
                        )
                    }
                }
            })
        } else if (viewHolder is TailVH) {
            // This tail holder only reports "3" and opens nothing.
            viewHolder.itemView.setOnClickListener {
                InfoEyesReportHelper.reportGeneral(
                    InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true),
                    "3"
                )
            }
        } else if (viewHolder is SubContentBangumiMoreVH) {
            // moreType 5 selects the second pair of title and subtitle strings, and every other
            // value, null included, selects the first pair.
            if (more?.moreType == 5) {
                viewHolder.tvTitle.text =
                    TvUtils.getString(StringResources3.time_table_title2)
                viewHolder.tvSubTitle.text =
                    TvUtils.getString(StringResources3.time_table_more2)
            } else {
                viewHolder.tvTitle.text =
                    TvUtils.getString(StringResources3.time_table_title)
                viewHolder.tvSubTitle.text =
                    TvUtils.getString(StringResources3.time_table_more)
            }
            viewHolder.itemView.setOnClickListener {
                bangumiTableClick(viewHolder, mCategory)
            }
        } else if (viewHolder is RecommendMoreVH) {
            // Data is bound only when the section has content, but the click listener is set in
            // every case.
            section.content?.let {
                viewHolder.bindData(it, mCategory)
            }
            viewHolder.itemView.setOnClickListener {
                // With no more module, a click does nothing.
                if (more != null) {
                    moreLandscapeClick(
                        viewHolder,
                        more,
                        section.title,
                        0,
                        mCategory?.spmid ?: ""
                    )
                }
            }
        } else if (viewHolder is SubContentVerticalBangumiVH) {
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener {
                bangumiTableClick(viewHolder, mCategory)
            }
        } else if (viewHolder is SubContentLandscapeBangumiVH) {
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener {
                bangumiTableClick(viewHolder, mCategory)
            }
        } else if (viewHolder is TopicContentV2VH) {
            // Unlike SubContentVH, this branch reads the page from the fragment's result data, so
            // it becomes null once the fragment is gone.
            section.regionScenePage = fragment.get()?.mResultData?.regionScenePage
            viewHolder.bindData(section, mCategory, scmid)
        } else if (viewHolder is ChildModuleTabRvVH) {
            viewHolder.pageParams = fragment.get()?.mResultData?.regionScenePage
            // The same holder is passed as the second argument, and the module stored in
            // section.more by refresh() is what fills the tabs.
            viewHolder.bindData(section, viewHolder, more, scmid, mCategory)
        } else if (viewHolder is TextVH) {
            // The tag is the NewSection, but no click listener is set here, so onClick is not
            // attached by this branch.
            viewHolder.itemView.tag = section
            viewHolder.bindData(content, mCategory?.tid ?: 0)
            viewHolder.content = section
            viewHolder.pageParams = fragment.get()?.mResultData?.regionScenePage
            // scmid comes from the fragment here, not from this adapter's scmid field.
            viewHolder.scmid = fragment.get()?.scmid
            viewHolder.reportExtraParams = getKnowledgeExtraParams()
        } else if (viewHolder is ChildLockViewHolder) {
            viewHolder.onBind(section, mCategory)
        }
    }

    /**
     * Acts only when a wrapping activity exists and the view's tag is a NewSection with content.
     * It sends the Neuron click, then the ClickReporter event, and only then calls contentJump. If
     * the category has no spmid, the default spmid string is used.
     */
    override fun onClick(view: View?) {
        val activity = TvUtils.getWrapperActivity(view?.context) ?: return
        val data = view?.tag
        if (data is NewSection) {
            data.content?.let {
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.edition.all.click", mapOf(
                        "regionid" to (mCategory?.tid.toString()),
                        "title" to (it.reportTitle ?: ""),
                        "zoneTitle" to (mCategory?.name.toString()),
                    )
                )
                ClickReporter.get().reportClick(
                    regionScenePage,
                    data.title?.regionSceneModule,
                    it.regionSceneCard,
                    scmid,
                    getKnowledgeExtraParams()
                )
                contentJump(
                    activity,
                    it,
                    this.mCategory?.tid ?: 0,
                    mCategory?.spmid ?: "ott-platform.ott-region.0.0"
                )
            }
        }
    }

    /**
     * Maps each view type from contents to a holder. Type 3 and every unlisted type, including the
     * 0 fallback, build the same default SubContentVH. 34, 35 and 36 come from
     * makeHistoryItemType. 110 and 113 build the same class with different flags.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        BLog.i(TAG, "child content type" + viewType)
        return when (viewType) {
            28 -> TopicContentV2VH.create(
                parent,
                springCard = TvUtils.ab166CardEnlarge
            )
            17 -> MultiTailVH.create(parent, false)
            3 -> createDefaultSubContent(parent)
            29 -> SubContentBangumiMoreVH(parent)
            50 -> CardContentVH.create(parent, true)
            49 -> ThreeCardContentVH.create(parent)
            6 -> SubContentHorizontalVH.create(
                parent
            )
            110 -> SubContentVerticalBangumiVH.create(parent)
            113 -> SubContentVerticalBangumiVH.create(
                parent,
                false,
                true
            )
            112 -> SubContentLandscapeBangumiVH.create(parent)
            55 -> {
                ChildModuleTabRvVH.create(parent, mListener)
            }
            8 -> TailVH.create(parent)
            7 -> RecommendMoreVH.create(parent)
            2 -> TitleTextVH.create(parent)
            13 -> TextVH.create(parent)
            25 -> SeeEverydayVH.create(parent, true)
            40 -> TopicLoopContainerVH.create(parent)
            34 -> {
                HistoryRecordNoCoverViewHolder(parent, mListener = mListener)
            }
            35 -> {
                HistoryRecordHasCoverViewHolder(parent, mListener = mListener)
            }
            36 -> {
                HistoryRecordNormalViewHolder(parent, mListener = mListener)
            }
            16 -> FocusPictureHeaderVH.create(parent, type)
            32 -> {
                return ChildLockViewHolder(parent, mListener)
            }
            else -> {
                createDefaultSubContent(parent)
            }
        }
    }

    /**
     * Every default list holder gets the category spmid, or "" when none, along with the shared
     * exposureData set and mListener.
     */
    private fun createDefaultSubContent(parent: ViewGroup): ViewHolder {
        return SubContentVH.create(
            parent,
            fromSpmid = mCategory?.spmid ?: "",
            exposureData = exposureData,
            itemCallback = mListener
        )
    }

    /**
     * A recycled SubContentVH can be attached with items in its inner adapter but no child views
     * laid out. The check is made once now and again after a post, and layout is requested only if
     * the holder is still attached and the inner list is still empty. This skips the extra layout
     * pass when children appeared in the meantime or the row left the window.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val mRv = (holder as? SubContentVH)?.mRecommendRv ?: return
        if ((mRv.adapter?.itemCount ?: 0) > 0 && mRv.childCount <= 0) {
            mRv.post {
                if (ViewCompat.isAttachedToWindow(holder.itemView)) {
                    if ((mRv.adapter?.itemCount ?: 0) > 0 && mRv.childCount == 0) {
                        mRv.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Detaching the inner adapter and removing its views means a reused SubContentVH starts empty.
     * onViewAttachedToWindow's relayout check then sees no items until the holder is bound again.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SubContentVH) {
            holder.clearThemeBackground()
            holder.mRecommendRv.adapter = null
            holder.mRecommendRv.removeAllViews()
        }
    }

    /**
     * Empties the rows and the header's data, then drops mRank and mList. It does not notify the
     * RecyclerView.
     */
    fun clear() {
        contents.clear()
        mRank?.data?.clear()
        mRank = null
        mList?.clear()
        mList = null
    }

    /**
     * Rebuilds contents from mRank and mList in order: the header row first, then each module's
     * rows. After that, every row is marked as a child section and the adapter is notified.
     */
    fun refresh() {
        contents.clear()
        if (mRank != null) {
            val section = NewSection()
            section.title = mRank
            section.firstItemOfModule = true
            // A header of any type other than 18 adds no row, even though a section was prepared
            // for it.
            if (mRank?.type == 18) {
                section.viewType = 16
                section.header = mRank
                contents.add(section)
            }
        }
        val moduleList = (mList ?: emptyList())
        // index is the position in mList, not in contents, so index 0 means the first module even
        // when a header row was added above it.
        moduleList.forEachIndexed { index, module ->
            if (module == null) return@forEachIndexed
            // When ThemeModuleStyle returns sections for this module, they replace all of the
            // layout below for this module.
            val styleSections = ThemeModuleStyle.buildSections(moduleList, index)
            if (styleSections != null) {
                contents.addAll(styleSections)
                return@forEachIndexed
            }
            val dataSize = module.data?.size ?: 0
            // Topic modules become one row of view type 40 or 28 holding up to a fixed number of
            // items. Type 10 is rounded down to an even count and capped at 2, type 11 to a
            // multiple of 3 and capped at 3, and type 9 capped at 1. For example, 5 items of type
            // 10 give 4, then 2. 2 items of type 11 give 0, so no row is added.
            if (isTopicData(module.type)) {
                var size = dataSize
                if (module.type == 10) {
                    size -= size % 2
                    if (size > 2) {
                        size = 2
                    }
                } else if (module.type == 11) {
                    size -= size % 3
                    if (size > 3) {
                        size = 3
                    }
                } else if (module.type == 9) {
                    if (size > 1) {
                        size = 1
                    }
                }
                if (size > 0) {
                    val section = NewSection()
                    for (i in 0 until size) {
                        val subSection = NewSection.NewSubContent()
                        // size > 0 here means dataSize was above 0, so module.data is non-null.
                        subSection.content = module.data!![i]
                        section.subContent.add(subSection)
                    }
                    section.type = module.type
                    // Type 9 uses view type 40 when its first item is a loop picture and 28
                    // otherwise. Types 10 and 11 always use 28.
                    section.viewType =
                        if (module.type == 9) {
                            if (TwoPictureHelper.isLoopPicture(module.data?.getOrNull(0))) {
                                40
                            } else {
                                28
                            }
                        } else {
                            28
                        }
                    section.firstItemOfModule = true
                    section.title = module
                    // Marks this row when the row just before it is a child lock row (type 32).
                    if (contents.lastOrNull()?.viewType == 32) {
                        section.viewData.childLockEntranceAbove = true
                    }

                    if (index == 0) {
                        section.viewData.isTopTopic = true
                        section.viewData.childSelectedTopNoMargin = true
                    }
                    section.viewData.isChildSection = true

                    if (contents.isNotEmpty()) {
                        section.title = module
                    }
                    section.hasMore = module.hasMore()
                    section.size = size
                    contents.add(section)
                }
            } else if (module.type == 55) {
                val section = NewSection()
                section.type = module.type
                section.more = module
                section.viewType = 55
                BLog.d(TAG, "module with tab")
                contents.add(section)
            } else {
                var size = dataSize
                // Grid layout is on for flexible == 1 modules, on all low-level devices, and for
                // non-especial type 16 modules. Type 54 is turned off last, so it stays a list
                // even on a low-level device.
                var isGrid = module.flexible == 1
                if (TvUtils.isDeviceLevelLow()) {
                    isGrid = true
                }
                if (module.type == 16 &&
                    !isEspecialIndex(module.type)
                ) {
                    isGrid = true
                }

                if (module.type == 54) {
                    isGrid = false
                }

                if (module.type == 14 ||
                    module.type == 16 && !isEspecialIndex(
                        module.type
                    )
                ) {
                    // For type 14 and non-especial type 16, more is cleared before hasMore() is
                    // read below.
                    module.more = 0
                }

                // The "more" entry takes one slot, so size is the data count plus one. For
                // example, 8 items with more give size 9.
                if (module.hasMore()) {
                    size++
                }

                // In grid mode, types 4, 14 and non-especial 16 are rounded down to a multiple of
                // 6. Type 6 with flexible 1 is dropped if it has under 4 slots, and type 6
                // otherwise is rounded down to a multiple of 4. For example, type 4 with 8 items
                // plus more gives 9, then 6. Of those 6 slots, the last becomes the more row, so 5
                // items are shown.
                if (isGrid) {
                    if (module.type != 4 && module.type != 14 && (module.type != 16 || isEspecialIndex(
                            module.type
                        ))
                    ) {
                        if (module.type == 6) {
                            val flexible = module.flexible
                            if (flexible == 1 && size < 4) {
                                size = 0
                            } else if (flexible != 1) {
                                size -= size % 4
                            }
                        }
                    } else {
                        size -= size % 6
                    }
                }

                if (size > 0) {
                    // A title row (type 2) is added only for a non-blank title and only when rows
                    // already exist, so the first module shown gets no title row.
                    if (!module.title.isNullOrBlank()) {
                        if (contents.isNotEmpty()) {
                            val section = NewSection()
                            section.viewType = 2
                            section.title = module
                            contents.add(section)
                        }
                    }
                    // Especial type 16 modules are switched back to the list layout after
                    // trimming, so they keep the size computed for grid only when isGrid was
                    // already false.
                    if (isEspecialIndex(module.type)) {
                        isGrid = false
                    }
                    if (isGrid) {
                        // In grid mode each slot is its own row. The last slot of a module with
                        // more becomes a more row: type 5 for module type 4, type 7 otherwise. It
                        // has no content.
                        for (i in 0 until size) {
                            val section = NewSection()
                            section.type = module.type
                            if (module.hasMore() && i == size - 1) {
                                section.viewType =
                                    if (module.type == 4) 5 else 7
                                section.more = module
                            } else {
                                // Type 14 rows get content but no view type from this code, so
                                // they keep whatever view type NewSection starts with.
                                if (module.type != 14) {
                                    if (module.type == 16 && !isEspecialIndex(module.type)) {
                                        section.viewType = 13
                                    } else if (module.type == 4) {
                                        section.viewType =
                                            if (module.data!![i].dataType == 13) {
                                                110
                                            } else {
                                                4
                                            }
                                    } else if (module.type == 49) {
                                        section.viewType = 49
                                    } else if (module.type == 50) {
                                        section.viewType = 50
                                    } else {
                                        // Other grid modules choose by item dataType: 13 gives
                                        // 112, 19 gives the history type, and anything else gives
                                        // 6.
                                        when (module.data!![i].dataType) {
                                            13 -> {
                                                section.viewType = 112
                                            }
                                            19 -> {
                                                section.viewType =
                                                    makeHistoryItemType(module.data!![i])
                                            }
                                            else -> {
                                                section.viewType = 6
                                            }
                                        }
                                    }
                                }
                                section.content = module.data!![i]
                            }
                            section.title = module
                            section.position = i
                            section.hasMore = module.hasMore()
                            section.size = size
                            if (i == 0) {
                                section.firstItemOfModule = true
                            }
                            contents.add(section)
                        }
                    } else {
                        // List mode puts the whole module into one row of view type 3, the default
                        // SubContentVH. Each slot becomes a sub item with its own subViewType.
                        val section = NewSection()
                        section.type = module.type
                        section.viewType = 3
                        section.title = module
                        for (i in 0 until size) {
                            val subSection = NewSection.NewSubContent()
                            if (module.hasMore() && i == size - 1) {
                                subSection.subViewType =
                                    if (module.type == 4) 5 else 7
                                subSection.more = module
                            } else {
                                if (module.type != 14) {
                                    if (module.type == 16 && !isEspecialIndex(module.type)) {
                                        subSection.subViewType = 13
                                    } else if (module.type == 4) {
                                        subSection.subViewType =
                                            if (module.data!![i].dataType == 13) {
                                                110
                                            } else {
                                                4
                                            }
                                    } else if (module.data!![i].dataType == 82) {
                                        subSection.subViewType = 39
                                    } else if (module.data!![i].dataType == 19) {
                                        subSection.subViewType = 41
                                    } else if (module.data!![i].dataType == 80) {
                                        subSection.subViewType = 80
                                    } else if (module.data!![i].dataType == 81) {
                                        subSection.subViewType = 81
                                    } else if (module.type == 27) {
                                        // This flags the last row present when the item is
                                        // processed. That is the title row if one was just added,
                                        // otherwise the previous module's last row. Each item of
                                        // the module sets the same flag again.
                                        contents.lastOrNull()?.viewData?.ipIndexBelow = true
                                        subSection.subViewType = 33
                                    } else if (isEspecialIndex(module.type)) {
                                        subSection.subViewType = 37
                                    } else {
                                        when (module.data!![i].dataType) {
                                            13 -> {
                                                subSection.subViewType = 112
                                            }
                                            19 -> {
                                                subSection.subViewType =
                                                    if (mCategory?.realId == 125) {
                                                        38
                                                    } else {
                                                        makeHistoryItemType(module.data!![i])
                                                    }
                                            }
                                            else -> {
                                                subSection.subViewType = 6
                                            }
                                        }
                                    }
                                }
                                subSection.content = module.data!![i]
                            }
                            subSection.subTitle = module
                            subSection.position = i
                            section.subContent.add(subSection)
                        }
                        section.title = module
                        section.firstItemOfModule = true
                        contents.add(section)
                        BLog.d("ChildSelectedRvAdapter", "contents = $contents")
                    }
                }
            }
        }
        // 所有的都给上一个标签，给VH判断
        contents.forEach {
            it.viewData.isChildSection = true
        }
        notifyDataSetChanged()
        fixRecyclerViewPadding()
    }

    /**
     * Module types 9, 10 and 11 go through the topic branch of refresh().
     */
    private fun isTopicData(type: Int): Boolean {
        return type == 9 || type == 10 || type == 11
    }

    /**
     * Counts rows in contents, not modules, since one module can produce several rows or none.
     */
    override fun getItemCount(): Int {
        return contents.size
    }

    companion object {
        const val TAG = "ChildSelectedRvAdapter"
    }
}

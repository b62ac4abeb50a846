/*
 * Builds and shows one category page as a RecyclerView list. refresh() flattens the rank header
 * mRank, the module list mList and the bottom links mBottom into the flat NewSection list
 * contents, and gives each row a numeric viewType. onCreateViewHolder turns each viewType into a
 * holder class, and onBindViewHolder fills that holder from its NewSection and wires up its
 * clicks. onClick turns a tagged row into click reports and a contentJump. The attach and detach
 * callbacks report exposure, tell the fragment once about its first attached item and pass
 * visibility to the child-lock row. Callers set mRank, mList and mBottom before calling refresh(),
 * because refresh() reads only those fields.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.StringResources3
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.MainOtherFragment
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.CardContentVH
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
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * The adapter is also the View.OnClickListener for the card and horizontal rows. onClick only acts
 * on views whose tag is a NewSection. The fragment is held through a WeakReference, so every use
 * goes through fragment.get() and is skipped once the fragment has been collected.
 */
class MainOtherRvAdapter(
    var mCategory: CategoryMeta?,
    var fragment: WeakReference<MainOtherFragment>,
    var type: Int,
    var activity: IMain?,
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Bottom links for the MultiTailVH row. refresh() adds that row, with viewType 17, as the last
     * item, and only when this list is non-empty.
     */
    var mBottom: List<ModBottom>? = null
    /**
     * Optional page header. refresh() adds a row for it only when its type is 18, and that row
     * gets viewType 16, which becomes a FocusPictureHeaderVH.
     */
    var mRank: MainRecommendV3? = null
    /**
     * Modules from the server. refresh() turns each entry into zero or more rows, depending on its
     * type, its data size, whether it has a "more" entry, and the device.
     */
    var mList: MutableList<MainRecommendV3>? = null
    /**
     * Flat list that backs getItemCount and getItemViewType. refresh() rebuilds it from scratch,
     * and clear() empties it.
     */
    var contents = ArrayList<NewSection>()
    /**
     * Copied into each SubContentVH row's section at bind time and passed to ClickReporter in
     * onClick. TopicContentV2VH and TopicLoopContainerVH rows read the fragment's own value
     * instead.
     */
    var regionScenePage = ""

    /**
     * Makes onFirstItemAttached fire only once for the life of this adapter. Neither refresh() nor
     * clear() resets it.
     */
    private var firstItemAttached: Boolean = false

    /**
     * Passed to SubContentVH and TopicContentV2VH holders and to click reporting. TextVH rows take
     * scmid from the fragment instead.
     */
    var scmid: String = ""

    //曝光记录Set
    private val exposureData: HashSet<Any> by lazy {
        // The same set instance is handed to every SubContentVH this adapter creates. Whatever
        // those holders record in it is therefore shared across rows, and it outlives holder
        // recycling and refresh().
        HashSet<Any>()
    }

    // 根据第一项的类型通知Fragment是否需要顶部留白
    private fun fixRecyclerViewPadding() {
        // 预检查
        if (contents.isEmpty()) return
        // Only the first row decides. For example, when the child-lock row (viewType 32) comes
        // first, hasTopPadding is false. An empty list returns before fixTopBar, so the fragment
        // keeps its previous setting.
        val contentType = contents[0].viewType

        val hasTopPadding = contentType in setOf(3, 4, 6, 10, 101)
        val fragment = fragment.get()
        fragment?.fixTopBar(hasTopPadding)
    }

    /**
     * Returns true only when type is 16 and the category's realId is 57 or 125. refresh() passes
     * the module type, so for any module type other than 16 this is false whatever the category.
     */
    private fun isEspecialIndex(type: Int): Boolean {
        return when (type) {
            16 -> {
                val catId = mCategory?.realId
                catId != null && catId == 57 || catId != null && catId == 125
            }

            else -> false
        }
    }

    /**
     * Picks the row style for a history module item. For dataType 19, it looks at the first
     * non-empty sub item: if there is none the result is 36, if its cover is non-empty the result
     * is 35, and otherwise 34. Any other dataType, or a null item, gives 6. onCreateViewHolder
     * maps 34, 35 and 36 to the three HistoryRecord holders and 6 to SubContentHorizontalVH.
     */
    private fun makeHistoryItemType(data: MainRecommendV3.Data?): Int {
        return if (data?.dataType == 19) {
            val subItem = data.subItems
                ?.filter { !it.isEmpty() }
                ?.getOrNull(0)
            if (subItem == null) {
                36  // 无数据
            } else if (!subItem.cover.isNullOrEmpty()) {
                35  // 有封面
            } else {
                34  // 无封面
            }
        } else {
            6   // 默认
        }
    }

    /**
     * Clears mRank's data and mList in place, so any other code holding those same list objects
     * sees them empty too. mBottom is kept. No notify call is made here, so the RecyclerView keeps
     * its old item count until the caller notifies it or calls refresh().
     */
    fun clear() {
        contents.clear()
        mRank?.data?.clear()
        mRank = null
        mList?.clear()
        mList = null
    }

    override fun getItemCount(): Int = contents.size

    /**
     * An out-of-range position gives type 0. onCreateViewHolder has no branch for 0, so that
     * position falls to its default SubContentVH.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (position in 0 until contents.size) contents[position].viewType else 0
        } catch (t: Exception) {
            0
        }
    }

    fun notifyChildLockItemChanged() {
        // return@forEachIndexed only ends the current lambda call, not the loop. The index < 0
        // check is what keeps the first row with viewType 32, so only that row is rebound.
        var index = -1
        contents.forEachIndexed { idx, newSection ->
            if (index < 0 && newSection.viewType == 32) {
                index = idx
                return@forEachIndexed
            }
        }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the row at position 0 is passed to the activity for page-cost timing. Rebinding
        // position 0 calls this again.
        if (position == 0) activity?.recordMainPageCost(holder.itemView)

        val newSection = contents[position]
        val content = newSection.content
        val reportTitle = newSection.title
        // Report title order: the module's reportName if it is not blank, otherwise "NULL" if the
        // title is blank, otherwise the title. For example, reportName "" and title "Hot" give
        // "Hot". onClick later sends this value as the click "title".
        content?.reportTitle = when {
            !reportTitle?.reportName.isNullOrBlank() -> reportTitle?.reportName
            reportTitle?.title.isNullOrBlank() -> "NULL"
            else -> reportTitle?.title
        }

        val more = newSection.more

        // Dispatch is by holder class, and the first matching branch wins. A holder class with no
        // branch here gets no binding or click wiring from this method.
        when (holder) {
            is ThreeCardContentVH -> {
                bindCardContentVHNew(holder, newSection)
                holder.itemView.setOnClickListener(this)
            }

            is CardContentVH -> {
                bindCardContentVHNew(holder, newSection, newSection.position)
                holder.itemView.setOnClickListener(this)
            }

            is FocusPictureHeaderVH -> {
                // FocusPictureHeaderVH receives the weak fragment reference itself, not the
                // fragment it points to.
                holder.setData(fragment, newSection, this.mCategory)
            }

            is SubContentVH -> {
                // Copies the adapter-level scene page into the section before binding, so the
                // holder reads it from newSection.
                newSection.regionScenePage = regionScenePage
                holder.setData(newSection, mCategory, false, scmid)
            }

            is SubContentHorizontalVH -> {
                // The tag is what lets onClick and onViewAttachedToWindow find this row's
                // NewSection.
                bindSubContentHorizontalVHNew(holder, content, newSection.position)
                holder.itemView.also { itemView ->
                    itemView.tag = newSection
                    itemView.setOnClickListener(this)
                }
            }

            is HistoryItemHolder -> {
                // The tag lets onViewAttachedToWindow report exposure when this row is the first
                // row of its module.
                holder.itemView.tag = newSection
                holder.onBind(newSection.content, this.mCategory, newSection.position, newSection.title)
            }

            is TitleTextVH -> {
                // The icon view is hidden when there is no icon URL, so a recycled holder does not
                // keep the previous row's image visible.
                val icon = newSection.title?.icon
                if (icon.isNullOrEmpty()) {
                    holder.icon.visibility = View.GONE
                } else {
                    holder.icon.visibility = View.VISIBLE
                    BiliImageLoader.with(holder.itemView.context).url(newSection.title?.icon).into(holder.icon)
                }
                holder.title.text = newSection.title?.title
                // The tag here is the module (MainRecommendV3), not a NewSection. onClick
                // therefore ignores this row, and exposure reporting falls back to the
                // sub_content_tag lookup.
                holder.itemView.tag = newSection.title
            }

            is MultiTailVH -> {
                (holder.itemView as? TailLayout)?.setData(mBottom)
                (holder.itemView as? TailLayout)?.onItemClickListener = (object : TailLayout.OnItemClickListener {
                    // A non-null link with a non-zero jump_type reports code "5" and opens /index
                    // with the target category type, category id and source as extras. Any other
                    // case scrolls the fragment to the top and reports "3". The listener is
                    // replaced on every bind.
                    override fun onItemClick(content: ModBottom?) {
                        if (content != null && content.jump_type != 0) {
                            InfoEyesReportHelper.reportGeneral(
                                InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true),
                                "5"
                            )
                            // The "5" report has already been sent when the activity lookup fails,
                            // so that click is reported but does not navigate.
                            val activity = TvUtils.getWrapperActivity(holder.itemView.context) ?: return
                            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/index")).extras {
                                put("bundle_cat_type", content.jump_type.toString())
                                put("bundle_category", content.jump_tid.toString())
                                put("bundle_from", InfoEyesReportHelper.generateFrom(content.jump_tid))
                            }.build(), activity)
                        } else {
                            fragment.get()?.go2Top()
                            InfoEyesReportHelper.reportGeneral(
                                InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true),
                                "3"
                            )
                        }
                    }
                })
            }

            is TailVH -> {
                // Same scroll-to-top and report code "3" as the MultiTailVH fallback.
                holder.itemView.setOnClickListener {
                    fragment.get()?.go2Top()
                    InfoEyesReportHelper.reportGeneral(
                        InfoEyesReportHelper.generateZoneType(mCategory?.tid ?: 0, true),
                        "3"
                    )
                }
            }

            is SubContentBangumiMoreVH -> {
                // moreType 5 selects the second pair of timetable title and subtitle strings.
                // Every other value, including a null more, uses the first pair.
                if (newSection.more?.moreType == 5) {
                    holder.tvTitle.text = TvUtils.getString(StringResources3.time_table_title2)
                    holder.tvSubTitle.text = TvUtils.getString(StringResources3.time_table_more2)
                }else {
                    holder.tvTitle.text = TvUtils.getString(StringResources3.time_table_title)
                    holder.tvSubTitle.text = TvUtils.getString(StringResources3.time_table_more)
                }
                holder.itemView.setOnClickListener {
                    bangumiTableClick(holder, mCategory)
                }
            }

            is RecommendMoreVH -> {
                // Content binding is skipped when the section has no content. The click below acts
                // only when the section carries a more module, and it always passes index 0.
                newSection.content?.let {
                    holder.bindData(it, mCategory)
                }
                holder.itemView.setOnClickListener {
                    more?.let {
                        moreLandscapeClick(holder, it, newSection.title, 0, mCategory?.spmid ?: "")
                    }
                }
            }

            is SubContentVerticalBangumiVH -> {
                // Tagged for exposure reporting. The click opens the bangumi timetable using the
                // holder and the current category.
                holder.itemView.tag = newSection
                holder.itemView.setOnClickListener {
                    bangumiTableClick(holder, mCategory)
                }
            }

            is SubContentLandscapeBangumiVH -> {
                holder.itemView.tag = newSection
                holder.itemView.setOnClickListener {
                    bangumiTableClick(holder, mCategory)
                }
            }

            is TopicContentV2VH -> {
                // The scene page comes from the fragment's result data, not from the adapter
                // field. It becomes null when the fragment is gone or has no result.
                newSection.regionScenePage = fragment.get()?.mResultData?.regionScenePage
                holder.bindData(newSection, mCategory, scmid)
            }

            is TopicLoopContainerVH -> {
                newSection.regionScenePage = fragment.get()?.mResultData?.regionScenePage
                // A fresh WeakReference is built from the current fragment. If the fragment has
                // already been collected, that reference holds null.
                holder.bindData(newSection, mCategory, WeakReference(fragment.get()))
            }

            is TextVH -> {
                // Unlike other rows, the scene page and scmid come from the fragment, so they
                // become null once the fragment is gone.
                holder.itemView.tag = (newSection)
                holder.bindData(content, mCategory?.tid ?: 0)
                holder.content = newSection
                holder.pageParams = fragment.get()?.mResultData?.regionScenePage
                holder.scmid = fragment.get()?.scmid
            }
            is ChildLockViewHolder -> {
                holder.onBind(newSection, mCategory)
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks are dropped when the view's context has no wrapper activity or when the tag is
        // not a NewSection. Sections without content are also ignored.
        val activity = TvUtils.getWrapperActivity(v.context) ?: return
        val content = when (v.tag) {
            is NewSection -> {
                v.tag as NewSection
            }

            else -> {
                return
            }
        }
        if (content.content != null) {
            // A null category gives the literal strings "null" for regionid and zoneTitle, because
            // toString() is called on a null value.
            val map = mapOf(
                "regionid" to mCategory?.tid.toString(),
                "title" to (content.content!!.reportTitle ?: ""),
                "zoneTitle" to mCategory?.name.toString(),
            )
            NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", map)

            ClickReporter.get().reportClick(regionScenePage, content.title?.regionSceneModule, content.content!!.regionSceneCard, scmid)
            // Navigation runs after both reports. When the category has no spmid, the fixed
            // default region spmid is used.
            contentJump(activity, content.content!!, mCategory?.tid ?: 0, mCategory?.spmid ?: "ott-platform.ott-region.0.0")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holder choice depends only on viewType. Types with no branch, such as 0, 4 or 5 produced
        // by refresh(), fall to the else branch and become a SubContentVH with the same arguments
        // as type 3.
        BLog.i("Adapter", "recommend type$viewType")
        return when (viewType) {
            6 -> {
                SubContentHorizontalVH.create(parent, true)
            }

            2 -> {
                TitleTextVH.create(parent)
            }

            3 -> {
                // Each SubContentVH receives the shared exposureData set and the optional nested
                // listener.
                SubContentVH.create(parent, true, mCategory?.spmid ?: "", false, exposureData, mListener)
            }

            16 -> {
                FocusPictureHeaderVH.create(parent, type)
            }

            7 -> {
                RecommendMoreVH.create(parent)
            }

            8 -> {
                TailVH.create(parent)
            }

            17 -> {
                MultiTailVH.create(parent)
            }

            28 -> {
                TopicContentV2VH.create(parent, false, "", null, TvUtils.ab166CardEnlarge)
            }

            40 -> {
                TopicLoopContainerVH.create(parent)
            }

            29 -> {
                SubContentBangumiMoreVH(parent)
            }

            110 -> {
                SubContentVerticalBangumiVH.create(parent)
            }

            112 -> {
                SubContentLandscapeBangumiVH.create(parent)
            }

            113 -> {
                SubContentVerticalBangumiVH.create(parent, false,true)
            }

            13 -> {
                TextVH.create(parent)
            }

            49 -> {
                ThreeCardContentVH.create(parent)
            }

            50 -> {
                CardContentVH.create(parent, true)
            }
            25 -> {
                SeeEverydayVH.create(parent, true)
            }
            34 -> {
                HistoryRecordNoCoverViewHolder(parent, mListener = mListener)
            }

            35 -> {
                HistoryRecordHasCoverViewHolder(parent, mListener = mListener)
            }

            36 -> {
                HistoryRecordNormalViewHolder(parent, mListener = mListener)
            }

            32 -> {
                ChildLockViewHolder(parent, mListener)
            }

            else -> {
                SubContentVH.create(parent, true, mCategory?.spmid ?: "", false, exposureData, mListener)
            }
        }
    }

    /**
     * Exposure is reported only for rows flagged firstItemOfModule. It is found first through the
     * NewSection tag and otherwise through the sub_content_tag tag, which covers rows whose plain
     * tag is something else. A null reportName is sent as the string "null".
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val tag = holder.itemView.tag
        if (tag is NewSection) {
            if (tag.firstItemOfModule) {
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.edition.all.show",
                    mapOf(
                        "title" to (tag.title?.reportName.toString())
                    )
                )
            }
        } else {
            val containerTag = holder.itemView.getTag(IdRes6.sub_content_tag)
            if (containerTag is NewSection) {
                if (containerTag.firstItemOfModule) {
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-region.edition.all.show",
                        mapOf(
                            "title" to (containerTag.title?.reportName.toString())
                        )
                    )
                }
            }
        }

        // Runs only on the first attach for this adapter. If the fragment is gone at that moment,
        // the flag is still set and the callback is lost.
        if (!firstItemAttached) {
            val f = fragment.get()
            f?.onFirstItemAttached(holder.itemView)
            firstItemAttached = true
        }

        // Pairs with onItemInvisible in onViewDetachedFromWindow, so the child-lock row sees each
        // time it becomes visible or hidden.
        if (holder is ChildLockViewHolder) { // 埋点
            holder.onItemVisible()
        }

        (holder as? SubContentVH)?.mRecommendRv?.let { recyclerView ->
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            // This checks the nested list of a SubContentVH row that has items but no laid-out
            // children. The check is repeated after post because, by the time the posted task
            // runs, the row may be detached or the nested list may already have laid out. Only the
            // case that is still attached and still empty requests a layout.
            if (itemCount > 0 && recyclerView.childCount == 0) {
                // 有数据但没有child时，延后重新请求布局
                recyclerView.post {
                    if (ViewCompat.isAttachedToWindow(holder.itemView)) {
                        val adapter = recyclerView.adapter
                        val itemCount = adapter?.itemCount ?: 0
                        if (itemCount > 0 && recyclerView.childCount == 0) {
                            recyclerView.requestLayout()
                        }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ChildLockViewHolder) {
            holder.onItemInvisible()
        }
    }

    /**
     * The nested list of a recycled SubContentVH is left with no adapter and no child views until
     * the holder is bound again. This way stale nested rows do not show in the row's next
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SubContentVH) {
            holder.mRecommendRv.adapter = null
            holder.mRecommendRv.removeAllViews()
        }
    }

    /**
     * Rows are built in a fixed order: the child-lock entry, the rank header, the rows of each
     * module, then the bottom links. Later steps read contents.lastOrNull() and
     * contents.isNotEmpty(), so this order affects the flags and title rows they produce.
     */
    fun refresh() {
        contents.clear()
        fragment.get()?.let {
            // When the fragment has been collected, no child-lock row is added.
            if (it.isChildRegionAndChildLockFeatureEnabled()) {
                val newSection = NewSection()
                newSection.viewType = 32
                contents.add(newSection)
            }
        }

        // A non-null mRank whose type is not 18 adds no row at all.
        if (mRank != null) {
            val newSection = NewSection()
            newSection.title = mRank
            newSection.firstItemOfModule = true
            if (mRank?.type == 18) {
                newSection.viewType = 16
                newSection.header = mRank
                contents.add(newSection)
            }
        }

        mList?.forEachIndexed { i, v ->
            ThemeModuleStyle.buildSections(mList.orEmpty(), i)?.let {
                contents.addAll(it)
            } ?: run {
                var count = v.data?.size ?: 0
                if (isTopicData(v.type)) {
                    // Topic modules keep whole groups only. Type 10 takes an even count capped at
                    // 2, type 11 a multiple of 3 capped at 3, and type 9 at most 1. For example,
                    // type 10 with 5 items gives 4 and then 2, while type 11 with 2 items gives 0,
                    // so no row is added.
                    when {
                        v.type == 10 -> {
                            count -= count % 2
                            if (count > 2) count = 2
                        }

                        v.type == 11 -> {
                            count -= count % 3
                            if (count > 3) count = 3
                        }

                        v.type == 9 && count > 1 -> count = 1
                    }

                    if (count > 0) {
                        val newSection = NewSection()
                        for (index in 0 until count) {
                            val content = NewSection.NewSubContent()
                            content.content = v.data!![index]
                            newSection.subContent.add(content)
                        }
                        newSection.type = v.type
                        // A type 9 module whose first item is a loop picture gets the looping
                        // container (40). Other topic modules use TopicContentV2VH (28).
                        newSection.viewType = if (v.type == 9 && TwoPictureHelper.isLoopPicture(v.data?.getOrNull(0))) {
                            40
                        } else {
                            28
                        }
                        newSection.firstItemOfModule = true
                        newSection.title = v
                        // 上方是儿童锁入口
                        if (contents.lastOrNull()?.viewType == 32) {
                            newSection.viewData.childLockEntranceAbove = true
                        }
                        // 顶部专题
                        if (i == 0) {
                            // Set when the topic is the first entry of mList. This is so even if
                            // the child-lock row or the rank header already sits above it.
                            newSection.viewData.isTopTopic = true
                        }

                        if (contents.isNotEmpty()) {
                            newSection.title = v
                        }
                        newSection.hasMore = v.hasMore()
                        newSection.size = count
                        contents.add(newSection)
                    }
                } else {
                    // Large means one RecyclerView row per item. Otherwise the whole module is one
                    // SubContentVH row (viewType 3) that holds sub items. Low-end devices and
                    // non-special type 16 modules always use the large layout.
                    var isLarge = v.flexible == 1

                    if (TvUtils.isDeviceLevelLow()) {
                        isLarge = true
                    }

                    if (v.type == 16) {
                        if (!isEspecialIndex(v.type)) {
                            isLarge = true
                        }
                    }

                    when {
                        v.type == 14 ||
                                (v.type == 16 && !isEspecialIndex(v.type)) -> {
                            // This clears the "more" value on the module object itself, which is
                            // the shared mList entry, before hasMore() is read below. Types 14 and
                            // non-special 16 therefore never get a trailing more card.
                            v.more = 0
                        }
                    }

                    if (v.hasMore()) {
                        // The more card takes one extra slot at the end of the count.
                        count += 1
                    }
                    if (isLarge) {
                        // In the large layout, rows are trimmed to full lines: multiples of 6 for
                        // types 4, 14 and non-special 16, and multiples of 4 for type 6. The more
                        // slot is counted before trimming. For example, type 4 with 8 items and a
                        // more entry gives 9, trimmed to 6, so 5 items and a more card are shown.
                        count -= when {
                            v.type == 4 || v.type == 14 || (v.type == 16 && !isEspecialIndex(v.type)) -> {
                                count % 6
                            }

                            v.type == 6 -> {
                                count % 4
                            }

                            else -> {
                                0
                            }
                        }
                    }
                    if (count > 0) {
                        // A separate title row (viewType 2) is added only when a row already sits
                        // above the module. The first module on a page therefore gets no title
                        // row.
                        if (!v.title.isNullOrBlank() && contents.isNotEmpty()) {
                            val newSection = NewSection()
                            newSection.viewType = 2
                            newSection.title = v
                            contents.add(newSection)
                        }
                        // Special type 16 categories are grouped into one row even when flexible
                        // or the device level asked for the large layout.
                        if (isEspecialIndex(v.type)) isLarge = false
                        if (isLarge) {
                            for (j in 0 until count) {
                                val newSection = NewSection()
                                newSection.type = v.type
                                when {
                                    v.hasMore() && j == count - 1 -> {
                                        // The last slot becomes the more card: viewType 5 for type
                                        // 4, which falls back to SubContentVH, and 7
                                        // (RecommendMoreVH) for the others. It holds no content.
                                        newSection.viewType = if (v.type == 4) 5 else 7
                                        newSection.more = v
                                    }

                                    else -> {
                                        when {
                                            // Type 14 leaves viewType at whatever NewSection
                                            // starts with.
                                            v.type == 14 -> {
                                            }

                                            v.type == 16 && !isEspecialIndex(v.type) -> newSection.viewType = 13

                                            v.type == 4 -> newSection.viewType = if (v.data!![j].dataType == 13)
                                                110 else 4

                                            v.type == 49 -> newSection.viewType = 49

                                            v.type == 50 -> newSection.viewType = 50

                                            else -> {
                                                when (v.data!![j].dataType) {
                                                    13 -> newSection.viewType = 112
                                                    // History items pick one of the HistoryRecord styles
                                                    // through makeHistoryItemType. Other data types
                                                    // become 112 (landscape bangumi) or 6 (horizontal
                                                    // card).
                                                    19 -> newSection.viewType = makeHistoryItemType(v.data!![j])
                                                    else -> newSection.viewType = 6
                                                }
                                            }
                                        }
                                        newSection.content = v.data!![j]
                                    }
                                }
                                newSection.title = v
                                newSection.position = j
                                newSection.hasMore = v.hasMore()
                                newSection.size = count
                                // Only the first row of the module carries firstItemOfModule, so
                                // module exposure is reported once per module.
                                if (j == 0) newSection.firstItemOfModule = true
                                contents.add(newSection)
                            }
                        } else {
                            val newSection = NewSection()
                            newSection.type = v.type
                            newSection.viewType = 3
                            newSection.title = v
                            for (k in 0 until count) {
                                val content = NewSection.NewSubContent()
                                when {
                                    v.hasMore() && k == count - 1 -> {
                                        // The sub item view types mirror the large branch above,
                                        // except for types 27, the special category index (37) and
                                        // history in category 125 (38).
                                        content.subViewType = if (v.type == 4) 5 else 7
                                        content.more = v
                                    }

                                    else -> {
                                        when {
                                            v.type == 14 -> {
                                            }

                                            v.type == 16 && !isEspecialIndex(v.type) -> content.subViewType = 13

                                            v.type == 4 -> content.subViewType = if (v.data!![k].dataType == 13)
                                                110 else 4

                                            v.type == 27 -> {
                                                // This marks the row currently last in contents,
                                                // which is this module's title row when one was
                                                // added and the previous module's last row
                                                // otherwise. It is set again for every sub item,
                                                // always on that same row.
                                                contents.lastOrNull()?.let {
                                                    it.viewData.ipIndexBelow = true
                                                }
                                                content.subViewType = 33
                                            }
                                            isEspecialIndex(v.type) -> content.subViewType = 37
                                            else -> {
                                                when (v.data!![k].dataType) {
                                                    13 -> content.subViewType = 112
                                                    19 -> {
                                                        content.subViewType = if (mCategory?.realId == 125) {
                                                            38  //青少年模式历史记录特殊样式
                                                        } else {
                                                            makeHistoryItemType(v.data!![k])
                                                        }
                                                    }

                                                    else -> content.subViewType = 6
                                                }
                                            }
                                        }
                                        content.content = v.data!![k]
                                    }
                                }
                                content.subTitle = v
                                content.position = k
                                newSection.subContent.add(content)
                            }
                            newSection.title = v
                            newSection.firstItemOfModule = true
                            contents.add(newSection)
                        }
                    }
                }
            }
        }

        // The links row is appended after every module, so it is always the last row when present.
        if (!mBottom.isNullOrEmpty()) {
            val newSection = NewSection()
            newSection.viewType = 17
            newSection.bottom = mBottom
            contents.add(newSection)
        }

        // All rows are rebound here, with no item-level animations.
        notifyDataSetChanged()

        // 单独处理child mode的情况
        if (ChildModeManager.isChildLock()) {
            // With the child lock on, the padding check waits until the current thread's message
            // queue is idle. This needs a thread with a Looper, such as the main thread. Returning
            // false removes the handler after it runs once.
            Looper.myQueue().addIdleHandler {
                fixRecyclerViewPadding()
                false
            }
        } else {
            fixRecyclerViewPadding()
        }

    }

    private fun isTopicData(type: Int): Boolean {
        return type == 9 ||
                type == 10 ||
                type == 11
    }

    /**
     * Applies only when the adapter's type is 8. It rebinds row 0 and scrolls to the top only when
     * this fragment is the activity's current fragment and notGoTitle() returns true.
     */
    fun refreshVipInfo() {
        if (type == 8) {
            notifyItemChanged(0)
            if (activity?.getCurrentFragment() == fragment.get() && activity?.notGoTitle() == true) {
                fragment.get()?.go2Top()
            }
        }
    }
}

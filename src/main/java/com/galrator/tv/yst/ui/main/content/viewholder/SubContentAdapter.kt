/*
 * Feeds one row of a content section into a RecyclerView: it picks a view holder from each
 * sub-item's numeric view type, sets each card's width and margins, binds its data and handles
 * clicks. setData stores the section, its category meta and its sub-content list, and the item
 * count, view types and binding all read them. Binding stores the card's data and extra keys in
 * view tags. onClick, shared by several holders, reads those tags back to report the click and
 * open the content. reportCardClickOrShow builds the card-level report used by onClick and by the
 * child-knowledge card lambda.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.DimenRes2
import app.core.DrawableResources
import app.core.IdRes
import com.bilibili.commons.StringUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.svip.GuessYouLikeVH
import com.galrator.tv.yst.ui.main.content.svip.PreviewScreeningVH
import com.galrator.tv.yst.ui.main.content.svip.SneakPeekVH
import com.galrator.tv.yst.ui.main.content.svip.SvipMoreCardVH
import com.galrator.tv.yst.ui.main.content.svip.VerticalCalendarVH
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.android.log.BLog

/**
 * The constructor flags and listener are passed to the holders that take them. fromSpmid stays a
 * var because onClick fills it in when it is empty.
 */
class SubContentAdapter(showHighlight: Boolean = false, var fromSpmid: String = "", var scmid: String? = "", var showVipFocus: Boolean = false, mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Rows come from the current section's subContent. It is null before setData and after
     * clear(), and getItemCount then reports 0.
     */
    private var mVideos: ArrayList<NewSection.NewSubContent>?
    private val showHighlight: Boolean
    private var mSection: NewSection? = null
    private var mCategoryMeta: CategoryMeta? = null
    /**
     * Given to most holders created in onCreateViewHolder, so the holders report their own nested
     * actions through it.
     */
    private var mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>?
    private var px276 = 0
    private var px424 = 0
    private var px16 = 0
    private var px260 = 0
    private var px319 = 0
    private var px408 = 0
    private var px556 = 0
    private val px36 = TvUtils.getDimensionPixelSize(DimenRes.px_36)
    private val px574: Int
    private val px426: Int
    private val px18: Int

    init {
        mVideos = null
        px276 = TvUtils.getDimensionPixelSize(DimenRes.px_276)
        px424 = TvUtils.getDimensionPixelSize(DimenRes.px_424)
        px16 = TvUtils.getDimensionPixelSize(DimenRes.px_16)
        px260 = TvUtils.getDimensionPixelSize(DimenRes2.px_260)
        px319 = TvUtils.getDimensionPixelSize(DimenRes2.px_319)
        px408 = TvUtils.getDimensionPixelSize(DimenRes2.px_408)
        px556 = TvUtils.getDimensionPixelSize(DimenRes2.px_556)
        this.showHighlight = showHighlight
        // Stable ids are switched on so getItemId's type-and-position key is used.
        setHasStableIds(true)
        this.mListener = mListener
        px574 = TvUtils.getDimensionPixelSize(DimenRes.px_574)
        px426 = TvUtils.getDimensionPixelSize(DimenRes.px_426)
        px18 = TvUtils.getDimensionPixelSize(DimenRes.px_18)
    }

    /**
     * Empties the current list and then drops the reference, so getItemCount falls to 0 until
     * setData runs again.
     */
    fun clear() {
        if (mVideos != null) {
            mVideos!!.clear()
            mVideos = null
        }
    }

    /**
     * Only swaps the references. A null section leaves mVideos null, so the adapter shows no
     * items.
     */
    fun setData(mSection: NewSection?, mCategoryMeta: CategoryMeta?) {
        this.mSection = mSection
        this.mCategoryMeta = mCategoryMeta
        mVideos = mSection?.subContent
    }

    /**
     * Returns null for a negative index, an index past the end, or no data, instead of throwing.
     */
    fun getItem(position: Int): NewSection.NewSubContent? {
        return if (null != mVideos && position >= 0 && position < mVideos!!.size) mVideos!![position] else null
    }

    override fun getItemCount(): Int {
        return if (null != mVideos) mVideos!!.size else 0
    }

    /**
     * The view type goes in the high 32 bits and the position in the low bits. For example, type 6
     * at position 2 gives 6 shl 32 + 2 = 25769803778. The same position with a different type
     * therefore gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return (getItemViewType(position).toLong() shl 32) + position
    }

    /**
     * A row with no data, or a null row, maps to type 0. Type 0 has no case in onCreateViewHolder
     * and falls to the default holder.
     */
    override fun getItemViewType(position: Int): Int {
        val result = mVideos?.get(position)
        return result?.subViewType ?: 0
    }

    /**
     * Logs fromSpmid each time a holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        BLog.e("fromSpmid", fromSpmid)
        // Some types share a holder: 6 and 27, 13 and 60, and 1057 to 1059. Any type not listed,
        // including 0, gets SubContentVerticalMoreVH.
        return when (viewType) {
            4 -> SubContentVerticalHotVH.create(parent, 0, showHighlight)
            5 -> SubContentVerticalMoreVH.create(parent)
            6, 27 -> SubContentHorizontalVH.create(parent, showHighlight, showVipFocus)
            7 -> RecommendMoreV2VH.create(parent)
            10 -> TimeLineVH.create(parent, mCategoryMeta, showHighlight)
            11 -> SubContentTimeLineMoreVH.create(parent)
            13, 60 -> TextVH.create(parent, showVipFocus)
            41 -> ChildHistoryRecordVH.create(parent, mListener)
            48 -> GuessYouLikeVH(parent, listener = mListener)
            110 -> SubContentVerticalBangumiVH.create(parent)
            112 -> SubContentLandscapeBangumiVH.create(parent)
            113 -> SubContentVerticalBangumiVH.create(parent, false, true)
            25 -> SeeEverydayVH.create(parent, showHighlight)
            26 -> UpperV2VH.create(parent, showHighlight)
            29 -> SubContentBangumiMoreVH.create(parent, showHighlight)
            30 -> RecommendMoreVH.create(parent, showHighlight)
            31 -> RankLevelViewHolder(parent)
            33 -> HotIpViewHolder(parent, mListener = mListener)
            34 -> HistoryRecordNoCoverViewHolder(parent, mListener = mListener)
            35 -> HistoryRecordHasCoverViewHolder(parent, mListener = mListener)
            36 -> HistoryRecordNormalViewHolder(parent, mListener = mListener)
            37 -> MainOtherIndexViewHolder(parent, listener = mListener)
            38 -> OtherMoreViewHolder(parent, listener = mListener)
            39 -> ChildTopChartItemVH.create(parent, mListener)
            80 -> ChildIndexCardItemVH.create(parent, mListener)
            81 -> ChildCircleIpItemVH.create(parent, mListener)
            57 -> VerticalCalendarVH(parent, listener = mListener)
            58 -> PreviewScreeningVH(parent, listener = mListener)
            59 -> SneakPeekVH(parent, listener = mListener)
            1057, 1058, 1059 -> SvipMoreCardVH.create(parent, mListener)
            else -> SubContentVerticalMoreVH.create(parent)
        }
    }

    /**
     * Binding runs in two passes on the same holder type: first the card size and margins, then
     * the data, tags and click handling. The layout pass only touches the margins it sets, so
     * values left over from a recycled view stay in place for margins it skips.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = mVideos?.get(position)
        val data = entity?.content
        // Every card stores its more-type in a tag. onClick passes it on as the moreType extra
        // when it opens the timetable.
        holder.itemView.setTag(IdRes.more_type, entity?.more?.moreType)
        // The report title prefers the subtitle's reportName, then its title. If both are blank it
        // becomes the literal text "NULL", so it is never empty.
        data?.reportTitle = if (!entity?.subTitle?.reportName.isNullOrBlank()) {
            entity?.subTitle?.reportName!!
        } else if (!entity?.subTitle?.title.isNullOrBlank()) {
            entity?.subTitle?.title!!
        } else {
            "NULL"
        }

        // Built only for child-knowledge categories; otherwise it stays null. Only
        // ChildTopChartItemVH and ChildCircleIpItemVH receive it. It reports a click with the
        // section's page, the subtitle's module and the content's card, in that argument order.
        val onCardClickReport: (() -> Unit)? = if (mCategoryMeta?.isChildKnowledge() == true) {
            {
                val regionSceneModule: String = mSection?.regionScenePage?: ""
                val regionSceneCard: String = entity?.subTitle?.regionSceneModule ?: ""
                val extra: String = entity?.content?.regionSceneCard ?: ""
                val params: Map<String, String>? = entity?.content?.event?.params
                reportCardClickOrShow(regionSceneModule, regionSceneCard, extra, false, params)
            }
        } else null

        // The holder's existing layout params are changed in place and set back on the view at the
        // end of this pass.
        val viewGroupParams = holder.itemView.layoutParams
        // These holders get a fixed width of px276. The one exception is TextVH with type 60,
        // whose width depends on how many items the row has.
        if (holder is SubContentVerticalMoreVH || holder is TimeLineVH || holder is SubContentTimeLineMoreVH || holder is TextVH || holder is SubContentVerticalBangumiVH) {
            if (holder is TextVH && holder.itemViewType == 60) {
                // Fewer items means wider cards. 3 items give px556, 4 give px408 and 5 give
                // px319. Any other count, such as 2 or 6, falls to px260.
                val wWidth = when (mVideos?.size) {
                    3 -> px556
                    4 -> px408
                    5 -> px319
                    else -> px260
                }
                viewGroupParams.width = wWidth
                if (viewGroupParams is RecyclerView.LayoutParams) {
                    // Here and in the branches below, every card except the last gets a right-side
                    // gap. The last card's right margin is set to 0 so the row ends flush.
                    if (position != itemCount - 1) {
                        viewGroupParams.rightMargin = px36
                    } else {
                        viewGroupParams.rightMargin = 0
                    }
                }
            } else {
                viewGroupParams.width = px276
            }
        } else if (holder is SubContentVerticalHotVH) {
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px16
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is SubContentLandscapeHotVH) {
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px16
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is ChildHistoryRecordVH) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                // The gap is read from resources on each bind. The left margin is reset to 0.
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_30) else 0
                it.leftMargin = 0
            }
        } else if (holder is SubContentHorizontalVH || holder is HistoryItemHolder) {
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px16
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is SubContentBangumiMoreVH || holder is RecommendMoreVH) {
            if (viewGroupParams is RecyclerView.LayoutParams) {
                // Both "more" holders sit px_12 away from the card before them and end flush.
                viewGroupParams.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.px_12)
                viewGroupParams.rightMargin = 0
            }
        } else if (holder is SeeEverydayVH) {
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px16
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is UpperV2VH) {
            // keeps its own layout params
        } else if (holder is RankLevelViewHolder) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                // Ranking cards also get a small left margin, on every card rather than only the
                // first.
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_20) else 0
                it.leftMargin = res2Dimension(DimenRes.px_9)
            }
        } else if (holder is HotIpViewHolder) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_18) else 0
                it.leftMargin = 0
                // The width is set to WRAP_CONTENT, so the card's own content decides its width.
                it.width = RecyclerView.LayoutParams.WRAP_CONTENT
            }
        } else if (holder is ChildTopChartItemVH) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_18) else 0
                it.leftMargin = 0
            }
        } else if (holder is ChildIndexCardItemVH) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_36) else 0
                it.leftMargin = 0
            }
        } else if (holder is ChildCircleIpItemVH) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_52) else 0
                it.leftMargin = 0
            }
        } else if (holder is MainOtherIndexViewHolder) {
            (viewGroupParams as? RecyclerView.LayoutParams)?.let {
                it.rightMargin = if (position != itemCount - 1) res2Dimension(DimenRes.px_36) else 0
                // Only the first card gets a px_9 left inset; the rest get 0.
                it.leftMargin = if (position != 0) 0 else res2Dimension(DimenRes.px_9)
                // The top margin applies only when the category's realId is 125. The bottom margin
                // is always px_24.
                it.topMargin = if (mCategoryMeta?.realId == 125) res2Dimension(DimenRes.px_18) else 0
                it.bottomMargin = res2Dimension(DimenRes.px_24)
            }
        } else if (holder is VerticalCalendarVH) {
            // keeps its own layout params
        } else if (holder is PreviewScreeningVH) {
            viewGroupParams.width = px574
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px18
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is GuessYouLikeVH) {
            viewGroupParams.width = px574
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px18
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is SneakPeekVH) {
            viewGroupParams.width = px426
            if (viewGroupParams is RecyclerView.LayoutParams) {
                if (position != itemCount - 1) {
                    viewGroupParams.rightMargin = px18
                } else {
                    viewGroupParams.rightMargin = 0
                }
            }
        } else if (holder is SvipMoreCardVH) {
            // The width follows the sub-view type: 1057 uses px_278, 1058 uses px574, and 1059 or
            // anything else uses px426. These are the same cases that pick the card type in the
            // binding pass below.
            val width = when (entity?.subViewType) {
                1057 -> res2Dimension(DimenRes.px_278)
                1058 -> px574
                else -> px426
            }
            viewGroupParams.width = width
            if (viewGroupParams is RecyclerView.LayoutParams) {
                viewGroupParams.rightMargin = 0
            }
        } else {
            // Any holder not matched above gets the default width px424, and its margins are left
            // as they were.
            viewGroupParams.width = px424
        }
        // Setting the params back, instead of only changing the object, makes the view lay itself
        // out again with the new size.
        holder.itemView.layoutParams = viewGroupParams
        // The subtitle type defaults to 0. Only SubContentVerticalHotVH and
        // SubContentVerticalMoreVH use it.
        val type: Int = entity?.subTitle?.type ?: 0
        // Holders that use this adapter as their click listener keep the card's data in
        // itemView.tag, because onClick reads it from there. The "more" holders instead get their
        // own lambdas, which do nothing when the row has no more entry.
        if (holder is SubContentVerticalHotVH) {
            bindSubContentVerticalHotVHNew(holder, type, data, -1)
            holder.itemView.tag = data
            holder.itemView.setOnClickListener(this)
        } else if (holder is SubContentVerticalMoreVH) {
            holder.itemView.setOnClickListener { entity?.more?.let { moreVerticalClick(holder, it, entity?.subTitle, type, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "") } }
        } else if (holder is SubContentLandscapeHotVH) {
            bindSubContentLandscapeHotVHNew(holder, data, -1)
            holder.itemView.tag = data
            // The position is stored under autoplay_tag_key. For sections of type 20, onClick uses
            // it to find the module id and passes it to contentJump.
            holder.itemView.setTag(IdRes.autoplay_tag_key, position)
            holder.itemView.setOnClickListener(this)
        } else if (holder is SubContentHorizontalVH) {
            bindSubContentHorizontalVHNew(holder, data, -1, section = mSection, themeLayoutType = position)
            holder.itemView.tag = data
            // The subtitle's region module is stored on the view. When the section has a region
            // scene page, this tag makes onClick send the card-level report instead of the edition
            // report.
            holder.itemView.setTag(IdRes.region_scene_module, entity?.subTitle?.regionSceneModule)
            holder.itemView.setTag(IdRes.autoplay_tag_key, position)
            holder.itemView.setOnClickListener(this)
        } else if (holder is SeeEverydayVH) {
            holder.itemView.tag = data
            holder.itemView.setTag(IdRes.autoplay_tag_key, position)
            holder.itemView.setOnClickListener(this)
        } else if (holder is RecommendMoreV2VH) {
            holder.itemView.setOnClickListener { entity?.more?.let { moreLandscapeClick(holder, it, entity?.subTitle, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "") } }
        } else if (holder is SubContentLandscapeMoreVH) {
            holder.itemView.setOnClickListener { entity?.more?.let { moreLandscapeClick(holder, it, entity?.subTitle, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "") } }
        } else if (holder is RecommendMoreVH) {
            data?.let { holder.bindData(it, mCategoryMeta) }
            holder.itemView.setOnClickListener {
                entity?.more?.let {
                    moreLandscapeClick(holder, it, entity?.subTitle, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "")
                    if (it.moreType == 1) {
                        // more type 1 drops focus after the click
                        holder.itemView.clearFocus()
                    }
                }
            }
        } else if (holder is TimeLineVH) {
            holder.setData(data)
            holder.itemView.tag = data
        } else if (holder is SubContentTimeLineMoreVH) {
            holder.itemView.setOnClickListener { entity?.more?.let { moreTimelineClick(holder, it, entity?.subTitle, mCategoryMeta) } }
        } else if (holder is SubContentVerticalBangumiVH) {
            holder.itemView.tag = data
            holder.itemView.setOnClickListener { bangumiTableClick(holder, mCategoryMeta) }
        } else if (holder is SubContentLandscapeBangumiVH) {
            holder.itemView.tag = data
            holder.itemView.setOnClickListener { bangumiTableClick(holder, mCategoryMeta) }
        } else if (holder is UpperV2VH) {
            holder.itemView.tag = data
            holder.bindData(data, mCategoryMeta)
        } else if (holder is TextVH) {
            holder.itemView.tag = data
            holder.bindData(data, mCategoryMeta?.tid ?: 0)
            // Only the type-60 variant gets the special background and the section, page and scmid
            // context. The background is set inside try so a failure is only logged and binding
            // goes on.
            if (holder.itemViewType == 60) {
                try {
                    holder.itemView.setBackgroundResource(DrawableResources.selector_sviptextvh_item_fulltext_bg)
                } catch (e: Exception) {
                    BLog.e("ChildSelectedRvAdapter", "failed to set SVIP_TEXT VH background: ${e.message}")
                }
                holder.content = mSection
                holder.pageParams = mSection?.regionScenePage
                holder.scmid = scmid
            }
        } else if (holder is RankLevelViewHolder) {
            holder.itemView.tag = data
            holder.onBind(data)
            // An empty string is stored when there is no module, so the tag is never null. With a
            // region scene page present, onClick will then always take the card-report path for
            // ranking cards.
            holder.itemView.setTag(IdRes.region_scene_module, entity?.subTitle?.regionSceneModule ?: "")
            holder.itemView.setOnClickListener(this)
        } else if (holder is HotIpViewHolder) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle)
        } else if (holder is ChildTopChartItemVH) {
            holder.itemView.tag = data
            holder.bindChildTopVH(holder, data, entity?.subTitle,mCategoryMeta, onCardClickReport)
        } else if (holder is ChildIndexCardItemVH) {
            holder.itemView.tag = data
            holder.bindData(holder, data, entity?.subTitle, position)
        } else if (holder is ChildHistoryRecordVH) {
            holder.itemView.tag = data
            holder.onBind(data, mCategoryMeta, position, entity?.subTitle)
        } else if (holder is ChildCircleIpItemVH) {
            holder.itemView.tag = data
            holder.bindData(holder, data, entity?.subTitle, mCategoryMeta, onCardClickReport)
        } else if (holder is MainOtherIndexViewHolder) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle, mCategoryMeta)
        } else if (holder is HistoryItemHolder) {
            holder.itemView.tag = data
            holder.onBind(data, mCategoryMeta, -1, entity?.subTitle)
        } else if (holder is OtherMoreViewHolder) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle)
        } else if (holder is VerticalCalendarVH) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle)
        } else if (holder is PreviewScreeningVH) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle)
        } else if (holder is GuessYouLikeVH) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle, mCategoryMeta)
        } else if (holder is SneakPeekVH) {
            holder.itemView.tag = data
            holder.onBind(data, entity?.subTitle)
        } else if (holder is SvipMoreCardVH) {
            holder.itemView.tag = data
            // The same subViewType cases that set the width choose the more-card variant, so a
            // card's size and kind always match.
            val cardType = when (entity?.subViewType) {
                1057 -> SvipMoreCardVH.MoreCardType.VERTICAL_CALENDAR
                1058 -> SvipMoreCardVH.MoreCardType.PREVIEW_SCREENING
                else -> SvipMoreCardVH.MoreCardType.SNEAK_PEEK
            }
            holder.onBind(data, entity?.more, cardType)
        }
    }

    /**
     * Runs for every holder that registered this adapter as its listener. Views whose tag is not a
     * MainRecommendV3.Data are ignored.
     */
    override fun onClick(v: View) {
        // Nothing happens when the view's context has no activity behind it, so no report is sent
        // and no page opens.
        val context = TvUtils.getWrapperActivity(v.context) ?: return
        val tag = v.tag
        val regionSceneModule = v.getTag(IdRes.region_scene_module)
        if (tag is MainRecommendV3.Data) {
            val data = tag
            // Items with dataType 13 and no cover open the bangumi timetable page instead of the
            // content. This path returns early, so it sends only the card report and never the
            // edition report.
            if (data.dataType == 13 && data.cover.isNullOrBlank()) {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                        put(
                            "moreType",
                            (v.getTag(IdRes.more_type)?.toString() ?: "")
                        )
                        put("from_spmid", mCategoryMeta?.spmid ?: "")
                    }.build(),
                    context
                )

                // A card report is sent only when the section has a region scene page and the view
                // carries a module tag.
                if (!StringUtils.isEmpty(mSection?.regionScenePage) && (regionSceneModule != null)) {
                    val regionSceneCard = data.regionSceneCard ?: ""
                    reportCardClickOrShow(
                        mSection?.regionScenePage ?: "",
                        regionSceneModule.toString(), regionSceneCard, false, data.event?.params
                    )
                }
                return
            }

            // Exactly one report is sent per click. It is the card report when a page and module
            // are present, and otherwise the home or region edition report.
            if (!StringUtils.isEmpty(mSection?.regionScenePage) && (regionSceneModule != null)) {
                val regionSceneCard = data.regionSceneCard ?: ""
                reportCardClickOrShow(
                    mSection?.regionScenePage ?: "",
                    regionSceneModule.toString(), regionSceneCard, false, data.event?.params
                )
            } else {
                // When there is no category meta, regionid becomes the text "null", because
                // toString on a null value gives that text.
                val map = mapOf(
                    "region" to (mCategoryMeta?.name ?: ""),
                    "title" to (data.reportTitle ?: ""),
                    "regionid" to ( mCategoryMeta?.tid.toString())
                )
                if (mCategoryMeta?.isRecommend() == true) {//首页
                    NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", map)
                } else {//分区
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-region.edition.all.click",
                        map)
                }
            }

            // This fills fromSpmid from the category, and the value stays set on the adapter for
            // later clicks.
            if (TextUtils.isEmpty(fromSpmid)) {
                fromSpmid = mCategoryMeta?.spmid?:""
            }
            // Type-20 sections need a source id. If both the constructor value and the category
            // spmid were empty, a fixed home edition id is used.
            if (mSection?.type == 20) {
                if (TextUtils.isEmpty(fromSpmid)) fromSpmid = "ott-platform.ott-home.edition.all"

                // This local tag hides the outer one and holds the position stored during binding.
                // Holders that store no position skip this branch and use the plain contentJump
                // call below.
                val tag = v.getTag(IdRes.autoplay_tag_key)
                if (tag is Int) {
                    // The module id comes from the subtitle of the row at that position, and is 0
                    // when there is none.
                    val moduleId = mSection?.subContent?.get(tag)?.subTitle?.id ?: 0
                    val regionId = mCategoryMeta?.tid ?: 0
                    contentJump(context, data, regionId, fromSpmid, tag, moduleId, mSection?.type)
                    return
                }
            }
            contentJump(context, data, mCategoryMeta?.tid?:0, fromSpmid)
        }
    }

    /**
     * The last Boolean chooses between the exposure event (true) and the click event (false). The
     * page, module and card strings go into buildCardReportParams in that order.
     */
    fun reportCardClickOrShow(
        regionScenePage: String, regionModule: String, regionCard: String,
        isTrueExposureFalseClick: Boolean, param: Map<String, String>? = null
    ) {
        // The returned map is written to below, so buildCardReportParams must return a mutable
        // map. A null scmid is sent as an empty string.
        val regionSceneModule = buildCardReportParams(regionScenePage, regionModule, regionCard, scmid ?: "",param)
        // For child-knowledge categories, three fields are added: mode is set to kid, and
        // partition_id and partition_name are both filled with the category's name.
        if (mCategoryMeta?.isChildKnowledge() == true) {
            regionSceneModule["mode"] = "kid"
            regionSceneModule["partition_id"] = mCategoryMeta?.name?:""
            regionSceneModule["partition_name"] = mCategoryMeta?.name?:""
        }
        if (isTrueExposureFalseClick) {
            NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", regionSceneModule)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", regionSceneModule)
        }

    }
}

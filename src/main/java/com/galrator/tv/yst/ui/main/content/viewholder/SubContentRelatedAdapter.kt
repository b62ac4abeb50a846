/*
 * Shows a row of PgcItem cards in a RecyclerView and opens playback when one is clicked.
 * setDataSource swaps in a new list and rebinds everything. On bind, each card gets its width or
 * trailing margin from its holder type, and a PgcItemTag holding its item and position. onClick
 * reads that tag back, sends a click report, routes to the play page for the item's season and
 * episode, and finishes the current activity.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.Dimens
import com.vallevan.lib.route.schemeUri

/**
* The adapter for related seasons in detail.
 * view type: 6 (landscape hot card), 27 (horizontal card).
 * @param showHighlight passed on to the created view holders.
 */
class SubContentRelatedAdapter(showHighlight: Boolean = false, fromSpmid: String = "") : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    /**
     * Null until setDataSource runs. A null or empty list gives an item count of 0.
     */
    private var pgcItems: List<BiliVideoDetail.PgcItem>? = null
    /**
     * The three sizes are resolved to pixels once, in init, and reused on every bind.
     */
    private val normalWidth: Int
    private val fallbackWidth: Int
    private val itemMargin: Int
    private val showHighlight: Boolean
    /**
     * Set by setDataSource and sent as the "avid" value of the click report.
     */
    private var fromSpmid = ""

    init {
        this.showHighlight = showHighlight
        this.normalWidth = TvUtils.getDimensionPixelSize(Dimens.normalWidth)
        this.fallbackWidth = TvUtils.getDimensionPixelSize(Dimens.fallbackWidth)
        this.itemMargin = TvUtils.getDimensionPixelSize(Dimens.itemMargin)
        TvUtils.getDimensionPixelSize(Dimens.itemHeight)
        // With stable ids on, RecyclerView uses getItemId to match views to items across data
        // changes.
        setHasStableIds(true)
    }

    /**
     * With no arguments it clears the list. notifyDataSetChanged rebinds every visible holder
     * because no diff is computed.
     */
    fun setDataSource(list: List<BiliVideoDetail.PgcItem>? = null, fromSpmid: String = "") {
        this.fromSpmid = fromSpmid
        this.pgcItems = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = pgcItems?.size ?: 0

    /**
     * The view type goes in the upper 32 bits and the position in the lower. For example, type 6
     * at position 3 gives (6 shl 32) + 3 = 25769803779. Because the id includes the position,
     * moving an item changes its id.
     */
    override fun getItemId(position: Int): Long {
        val type = getItemViewType(position)
        return (type.toLong() shl 32) + position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: BiliVideoDetail.PgcItem? = pgcItems?.get(position)
        // A missing item leaves the holder without a tag or click listener.
        item ?: return
        val layoutParams = holder.itemView.layoutParams
        // Grid-style holders get a fixed width and other unknown holders get fallbackWidth. Row
        // cards keep their own width and get a right margin on every item but the last, so the row
        // ends flush. With 5 items, positions 0 to 3 get itemMargin and position 4 gets 0.
        when (holder) {
            is SubContentVerticalMoreVH,
            is TimeLineVH,
            is SubContentTimeLineMoreVH,
            is TextVH,
            is SubContentVerticalBangumiVH -> layoutParams.width = normalWidth
            is SubContentLandscapeHotVH -> {
                // The margin is changed only when the params are RecyclerView.LayoutParams. Any
                // other params keep their margins.
                if (layoutParams is RecyclerView.LayoutParams) {
                    if (position != itemCount - 1) {
                        layoutParams.rightMargin = itemMargin
                    } else {
                        layoutParams.rightMargin = 0
                    }
                }
            }
            is SubContentHorizontalVH -> {
                if (layoutParams is RecyclerView.LayoutParams) {
                    if (position != itemCount - 1) {
                        layoutParams.rightMargin = itemMargin
                    } else {
                        layoutParams.rightMargin = 0
                    }
                }
            }
            else -> layoutParams.width = fallbackWidth
        }
        // Assigning the params back makes the view lay out again with the new width or margin.
        holder.itemView.layoutParams = layoutParams

        // The position is captured at bind time and reported as "option" on click.
        val pgcItemTag = PgcItemTag(item, position)

        when (holder) {
            is SubContentVerticalHotVH -> {
                bindSubContentVerticalHotVHinUPer(holder, item, -1)
                if (layoutParams is RecyclerView.LayoutParams) {
                    if (position != itemCount - 1) {
                        layoutParams.rightMargin = itemMargin
                    } else {
                        layoutParams.rightMargin = 0
                    }
                }
            }
            is SubContentLandscapeHotVH -> {
                bindSubContentLandscapeHotVHinUPER(holder, item, -1)
            }
            is SubContentHorizontalVH -> {
                bindSubContentHorizontalinUPER(holder, item, -1)
            }
        }

        // One listener, the adapter itself, serves every card. It tells them apart by this tag.
        holder.itemView.tag = pgcItemTag
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // A click is ignored when no Activity can be resolved from the view's context.
        val activity: Activity? = TvUtils.getWrapperActivity(v?.context)
        if (activity  == null){
            return
        }

        v?.let {
            val tag = it.tag
            if (tag is PgcItemTag) {
                tag.item?.let { item ->
                    val season_id = item.season_id
                    val video_id = item.video_id

                    val bundle = mutableMapOf<String, String>(
                        "avid" to fromSpmid,
                        "seasonid" to season_id.toString(),
                        "option" to tag.position.toString(),
                    )

                    // The report is sent before routing, so it is recorded even though the
                    // activity then closes.
                    NeuronReportHelper.reportClick("ott-platform.ott-detail.utop-detail.0.click", bundle)

                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", season_id.toString())
                                put("from", "ott-platform.ott-detail.utop-detail.0")
                                put("bundle_jump_ep_id", video_id.toString())
                            }
                            .build(),
                        activity
                    )
                    // Finishing after routing closes this page once the play page has been
                    // requested.
                    activity.finish()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder =
                when (viewType) {
                    // View type 6 creates a landscape hot card and 27 creates a horizontal card.
                    6 -> SubContentLandscapeHotVH.create(parent, showHighlight)
                    27 -> SubContentHorizontalVH.create(parent, showHighlight)
                    // unknown view types fall back to the landscape hot card
                    else -> SubContentLandscapeHotVH.create(parent, showHighlight)
                }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports type 6. So only landscape hot cards are created, and the upper
        // half of every item id is 6.
        return 6
    }
    
}

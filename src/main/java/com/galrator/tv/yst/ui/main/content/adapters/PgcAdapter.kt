/*
 * Binds a list of MineInfo.PgcInfo cards into SubContentVerticalHotVH holders, reports each card's
 * exposure once, and opens the detail page for that card's season on click. setData replaces the
 * whole list and refreshes it. onBindViewHolder stores the bound PgcInfo in the item view's tag,
 * and onClick reads that tag back, so clicks only act on views that have been bound. The shown
 * flag is kept on the PgcInfo objects themselves, so exposure is deduplicated per object rather
 * than per position.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.DimenRes
import bl.RouteUris
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteRouter
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.api.MineInfo
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.ViewHolderBinder

class PgcAdapter(private val context: Context) : RecyclerView.Adapter<SubContentVerticalHotVH>(), View.OnClickListener {
    /**
     * Both margins are pixel sizes read once at construction; the last item gets the wider one.
     */
    private val lastItemMargin: Int = TvUtils.getDimensionPixelSize(DimenRes.px_80)
    private val itemMargin: Int = TvUtils.getDimensionPixelSize(DimenRes.px_16)
    private val pgcList = ArrayList<MineInfo.PgcInfo>()

    override fun onBindViewHolder(holder: SubContentVerticalHotVH, position: Int) {
        // Example: with 4 items, position 3 gets lastItemMargin and positions 0 to 2 get
        // itemMargin. The margin is set on every bind because holders are recycled, and a holder
        // that was last may later show a middle item.
        val margin = when(position) {
            itemCount - 1 -> {lastItemMargin}
            else -> {itemMargin}
        }
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).rightMargin = margin
        val info = pgcList[position]
        ViewHolderBinder.bind(holder, 5, info, -1)
        holder.itemView.tag = info
        // The flag is set before reporting and stays on the shared object, so rebinding the same
        // object after scrolling does not report it again.
        if (!info.isShow) {
            info.isShow = true
            ReportHelper.reportExposure("ott-platform.ott-mine.mine-pgc.0.show", mapOf("seasonid" to info.seasonId.toString(), "type" to info.cardType.toString()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubContentVerticalHotVH {
        val viewHolder = SubContentVerticalHotVH.create(parent, 0, true)
        // The adapter is the single listener for every item; onClick tells items apart by the view
        // tag.
        viewHolder.itemView.setOnClickListener(this)
        return viewHolder
    }

    /**
     * A null list is ignored and the current items stay. A non-null list, even an empty one,
     * replaces them. Items are copied into pgcList, so later changes to the caller's list do not
     * show until the next setData.
     */
    fun setData(list: ArrayList<MineInfo.PgcInfo>?) {
        list?.let {
            pgcList.clear()
            pgcList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return pgcList.size
    }

    /**
     * Null tags and tags that are not PgcInfo are ignored. Navigation is started before the click
     * is reported.
     */
    override fun onClick(v: View?) {
        val info = v?.tag
        if (info is MineInfo.PgcInfo) {
            RouteRouter.routeTo(RouteRequest.Builder(RouteUris.toUri("/pgc/detail")).extras {
                put("bundle_season_id", info.seasonId.toString())
                put("from", "ott-platform.ott-mine.0.0")
            }.build(), context)
            ReportHelper.reportClick("ott-platform.ott-mine.mine-pgc.0.click", mapOf("seasonid" to info.seasonId.toString(), "type" to info.cardType.toString()))
        }
    }
}

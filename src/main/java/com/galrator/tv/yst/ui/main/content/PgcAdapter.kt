/*
 * Adapter for the horizontal row of pgc cards. It keeps its own copy of the list, binds each card
 * through SubContentBinder and reports a card's exposure once. On click it opens video playback
 * for the card's season and reports the click. The item is stored in the card view's tag at bind
 * time so one shared click listener can find it.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.DimenRes3
import bl.RoutePaths
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.api.MineInfo
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentBinder
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH

class PgcAdapter(private val context: Context) : RecyclerView.Adapter<SubContentVerticalHotVH>(),
    View.OnClickListener {
    private val lastItemMargin: Int = TvUtils.getDimensionPixelSize(DimenRes3.px_80) // 屏尾间距
    private val itemMargin: Int = TvUtils.getDimensionPixelSize(DimenRes3.px_16) // item间距
    private val items = ArrayList<MineInfo.PgcInfo>()

    override fun onBindViewHolder(holder: SubContentVerticalHotVH, position: Int) {
        // Set on every bind because holders are reused: a holder that was last may be rebound
        // mid-row and must get the normal gap back.
        val margin = if (position == itemCount - 1) lastItemMargin else itemMargin
        (holder.itemView.getLayoutParams() as RecyclerView.LayoutParams).rightMargin = margin
        val item = items[position]
        SubContentBinder.bind(holder, 5, item, -1)
        holder.itemView.tag = item // use on clicking
        // The isShow flag lives on the item object, so the same object passed in again by a later
        // setItems is not reported twice.
        if ( !item.isShow ) {
            item.isShow = true
            ReportHelper.reportExposure("ott-platform.ott-mine.mine-pgc.0.show", LinkedHashMap<String, String>().apply {
                put("seasonid", item.seasonId.toString())
                put("type", item.cardType.toString())
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubContentVerticalHotVH {
        val holder = SubContentVerticalHotVH.create(parent, 0, true)
        holder.itemView.setOnClickListener(this)
        return holder
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are copied, so
     * later changes to the caller's list don't affect the adapter.
     */
    fun setItems(items: ArrayList<MineInfo.PgcInfo>?) {
        if (items != null) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        if (tag is MineInfo.PgcInfo) {
            BLRouter.routeTo(
                RouteRequest.Builder(RoutePaths.toUri("/videoPlay"))
                    .extras {
                        put("bundle_season_id", tag.seasonId.toString())
                        put("from", "ott-platform.ott-mine.0.0")
                    }
                    .build(),
                context
            )
            val params = LinkedHashMap<String, String>()
            params["seasonid"] = tag.seasonId.toString()
            params["type"] = tag.cardType.toString()
            ReportHelper.reportClick("ott-platform.ott-mine.mine-pgc.0.click", params)
        }
    }
}

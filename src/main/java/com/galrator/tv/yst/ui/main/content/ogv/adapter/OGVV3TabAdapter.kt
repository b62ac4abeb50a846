/*
 * Adapter for a row of tabs that shows each title, an optional red dot, a select line and a
 * divider. One selected index is kept in selectIndex. refreshSelectIndex moves that index, rebinds
 * the old and new rows and reports a click event. Each bind styles its row by comparing the row's
 * position with that index, and category only supplies values for the reports.
 */
package com.galrator.tv.yst.ui.main.content.ogv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutIds

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.ogv.bean.OGVV3TabDataSource
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.OGVV3TabHolder
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide

class OGVV3TabAdapter : RecyclerView.Adapter<OGVV3TabHolder>() {

    private var itemList: List<OGVV3TabDataSource>? = null

    /**
     * Starts at 0, so the first tab is drawn as selected before refreshSelectIndex is ever called.
     */
    private var selectIndex = 0

    private var isShowDivider = true

    private var category: CategoryMeta? = null

    /**
     * Nothing is rebound here; the new values are used from the next report onward.
     */
    fun setCategory(category: CategoryMeta?){
        this.category = category
    }

    init {
        setHasStableIds(true)
    }

    /**
     * Rebinds every current row so each one picks up the new divider flag.
     */
    fun refreshAllDivider(showDivider: Boolean) {
        isShowDivider = showDivider
        notifyItemRangeChanged(0, itemCount)
    }

    fun refreshData(list: List<OGVV3TabDataSource>?) {
        itemList = list
        notifyDataSetChanged()
    }

    fun refreshSelectIndex(index: Int) {
        // Reselecting the current tab does nothing, not even the click report.
        if (index == selectIndex) return

        itemList?.let {
            // An index outside the list, or a null list, keeps the old selection, but the click
            // below is still reported.
            if (index in it.indices) {
                val lastFocusedIndex = selectIndex
                selectIndex = index
                // Both rows are rebound so the old one drops its select line and bold title and
                // the new one gains them.
                notifyItemChanged(lastFocusedIndex)
                notifyItemChanged(selectIndex)
            }
        }

        // tab_location is 1-based, so index 2 is reported as "3".
        NeuronReportHelper.reportClick("ott-platform.ott-region.secondary-tab.0.click",
            mapOf(Pair("spmid", category?.spmid ?: ""),
                Pair("region",category?.name ?: ""),
                Pair("tab_location","${(index+1)}")
            )
        )
    }

    override fun onBindViewHolder(holder: OGVV3TabHolder, position: Int) {
        holder.title.text = itemList?.get(position)?.tabTitle

        // The exposure is reported on every bind where the dot shows, so rebinds caused by
        // selection or divider changes report it again.
        val isShowRedDot = itemList?.get(position)?.isShowRedDot == true
        holder.redDot.visibleOrHide(isShowRedDot)
        if (isShowRedDot){
            reportDotShow(category?.realId?.toString(), category?.name, itemList?.get(position)?.tabTitle)
        }
        // The select line and the title style below both come from comparing
        // bindingAdapterPosition with selectIndex.
        holder.selectLine.visibleOrHide(holder.bindingAdapterPosition == selectIndex)

        if (isFocused(holder)) {
            holder.title.alpha = 1.0f
            holder.title.boldStyle()
        } else {
            // Unselected titles are dimmed to 70% opacity and use the normal weight.
            holder.title.alpha = 0.7f
            holder.title.normalStyle()
        }

        // The flag is applied first, and then the last row's divider is always turned off.
        holder.viewVerticalLine.visibleOrHide(isShowDivider)
        if (isLastOne(holder)) {
            holder.viewVerticalLine.visibleOrGone(false)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OGVV3TabHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.lib_item_ogvv3_tab, parent, false)
        return OGVV3TabHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun isFocused(holder: OGVV3TabHolder): Boolean {
        return holder.bindingAdapterPosition == selectIndex
    }

    private fun isLastOne(holder: OGVV3TabHolder): Boolean {
        // With a null list, the last index falls back to 0.
        return holder.bindingAdapterPosition >= (itemList?.lastIndex ?: 0)
    }

    private fun reportDotShow(realId: String?, seasonName: String?, moduleName: String?) {
        NeuronReportHelper.reportExposure("ott-platform.ott-region.modular-red-dot.all.show",
            mapOf(Pair("region_id",realId ?: ""),
                Pair("region_name",seasonName ?: ""),
                Pair("modular_name",moduleName ?: ""))
        )
    }
}

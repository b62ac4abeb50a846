/*
 * Shows a grid of benefit cells, each with a count, a name and an optional icon loaded by URL. The
 * parent hands over the whole list through setCells. Every bind then reads the current list by
 * position. The view holder looks up its three child views once, when it is created, and reuses
 * them on every later bind.
 */
package com.galrator.tv.yst.activity.charge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.LayoutIds
import bl.ViewIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.vallevan.lib.util.ViewUtil

/** 权益格子列表：每项显示数量、名称和图标（无图标地址时隐藏图标）。 */
class ChargeBenefitCellAdapter : RecyclerView.Adapter<ChargeBenefitCellAdapter.CellViewHolder>() {

    /**
     * Replaced as a whole by setCells. getItemCount and onBindViewHolder both read whatever list
     * was set last.
     */
    private var cells: List<CashierState.BenefitCell> = emptyList()

    fun setCells(newCells: List<CashierState.BenefitCell>) {
        cells = newCells
        // No diff is done, so every visible cell is rebound even when only one entry changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cells.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_charge_benefit_cell, parent, false)
        return CellViewHolder(v)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        holder.bind(cells[position])
    }

    class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: BiliImageView = itemView.findViewById(ViewIds.benefit_cell_icon)
        private val countView: TextView = itemView.findViewById(ViewIds.benefit_cell_count)
        private val nameView: TextView = itemView.findViewById(ViewIds.benefit_cell_name)

        fun bind(cell: CashierState.BenefitCell) {
            countView.text = cell.count()
            nameView.text = cell.name
            if (cell.iconUrl.isEmpty()) {
                ViewUtil.letInVisible(icon)
            } else {
                // Needed because holders are recycled. A holder hidden for an earlier cell with an
                // empty URL must be made visible again before it loads a new icon.
                ViewUtil.letVisible(icon)
                BiliImageLoader.with(icon.context).url(cell.iconUrl).into(icon)
            }
        }
    }
}

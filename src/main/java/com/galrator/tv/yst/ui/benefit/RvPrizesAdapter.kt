/*
 * Shows a list of prizes and lets the user pick up to maxSelectable of them, keeping the picks in
 * selectedPrizes. A full bind draws the name, icon, corner mark and icon alpha. Each click changes
 * the selection and then asks for partial rebinds using the "update_selection" and "update_alpha"
 * payloads. The payload overload of onBindViewHolder handles these by redrawing only the corner
 * mark or the icon alpha.
 */
package com.galrator.tv.yst.ui.benefit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.benefit.Prize
import com.galrator.tv.yst.support.TvToastHelper

class RvPrizesAdapter(private val prizeList: List<Prize>, private val maxSelectable: Int) : RecyclerView.Adapter<RvPrizesVH>() {

    /**
     * 领取的福利奖品
     */
    private val selectedPrizes = mutableListOf<Prize>()

    /**
     * Returns the mutable backing list typed as read-only, so later clicks change what a caller
     * already holds. When every prize is selectable, clicks are ignored, so this list stays empty.
     */
    fun getSelectedPrizes(): List<Prize> = selectedPrizes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvPrizesVH {
        return RvPrizesVH.create(parent)
    }

    override fun getItemCount(): Int = prizeList.size

    override fun onBindViewHolder(holder: RvPrizesVH, position: Int) {
        val prize = prizeList[position]
        // Membership uses Prize equality, so a prize counts as selected only if an equal object is
        // in selectedPrizes.
        val isSelected = selectedPrizes.contains(prize)

        holder.bindPrize(prize)
        holder.setCornerMarkVisible(isSelected)
        // Unselected icons are dimmed once the limit is reached; for example, with maxSelectable 2
        // and two picks, every other icon is drawn at 0.4 alpha.
        holder.updateIconAlpha(selectedPrizes.size >= maxSelectable, isSelected)
        holder.itemView.setOnClickListener {
            // 奖品总数等于可选数量, 无需选择, 直接返回
            if (prizeList.size == maxSelectable) return@setOnClickListener

            // Selection is read again at click time because the isSelected value from bind time
            // can be out of date.
            val isPrizeSelected = selectedPrizes.contains(prize)
            // The limit check is taken before any change, so the removal branch can tell whether
            // the list was full a moment ago.
            val isMaxSelected = selectedPrizes.size >= maxSelectable

            when {
                isPrizeSelected -> {
                    selectedPrizes.remove(prize)
                    // The payload makes the partial-bind overload redraw only the corner mark, not
                    // the whole item.
                    notifyItemChanged(position, "update_selection")
                    // Example: with maxSelectable 2 and two picks, removing one leaves one, so
                    // every other unselected icon must go back to full alpha.
                    if (isMaxSelected) {
                        // 如果之前已经达到了上限, 现在取消了一个, 刷新所有未选项的透明度
                        prizeList.forEachIndexed { index, p ->
                            if (index != position && !selectedPrizes.contains(p)) {
                                // 刷新无需透明度的
                                notifyItemChanged(index, "update_alpha")
                            }
                        }
                    }
                }

                // This branch is reached only for an unselected prize while the limit is full, so
                // nothing changes and a toast is shown.
                isMaxSelected -> {
                    TvToastHelper.showToastShort(
                        fapp, "已达到可选奖品上限，请先取消部分奖品后再选择"
                    )
                }

                else -> {
                    selectedPrizes.add(prize)
                    notifyItemChanged(position, "update_selection")
                    // Example: with maxSelectable 3, adding the third pick dims all remaining
                    // unselected icons.
                    if (selectedPrizes.size >= maxSelectable) {
                        // 达到上限后，更新所有未选项的透明度
                        prizeList.forEachIndexed { index, p ->
                            if (index != position && !selectedPrizes.contains(p)) {
                                // 刷新需要透明度的
                                notifyItemChanged(index, "update_alpha")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RvPrizesVH, position: Int, payloads: MutableList<Any>
    ) {
        // With no payloads, super falls back to the two-argument full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val prize = prizeList[position]
        val isSelected = selectedPrizes.contains(prize)

        // Payloads may arrive merged, so each one is applied; unknown payloads are ignored.
        payloads.forEach { payload ->
            when (payload) {
                "update_selection" -> {
                    holder.setCornerMarkVisible(isSelected)
                }

                "update_alpha" -> {
                    holder.updateIconAlpha(selectedPrizes.size >= maxSelectable, isSelected)
                }
            }
        }
    }
}

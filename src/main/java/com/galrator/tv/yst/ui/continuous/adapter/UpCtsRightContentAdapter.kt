/*
 * Keeps a flat list of auto-play cards for a MultiTypeAdapter, built from LineUgcSeason groups. A
 * group can be added before or after the loaded cards, or can replace them all. Each change edits
 * items in place and sends the matching notify call.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.data.LineUgcSeason

class UpCtsRightContentAdapter:MultiTypeAdapter() {

    override var items: List<Any> = mutableListOf()

    fun prependGroup(group: LineUgcSeason) {
        val autoPlayCardList:List<AutoPlayCard>? = group.autoPlayCardList
        if(autoPlayCardList!=null){
            // Only a mutable items list can be edited. If items holds a read-only list, the group
            // is dropped without any notify.
            val items = items as? MutableList<Any> ?: return
            val groupItemCount = autoPlayCardList.size
            items.addAll(0, autoPlayCardList)
            // 在所有已加载项之前插入一组项
            notifyItemRangeInserted(0, groupItemCount)
        }
    }
    fun appendGroup(group: LineUgcSeason) {
        val autoPlayCardList:List<AutoPlayCard>? = group.autoPlayCardList
        if(autoPlayCardList!=null){
            val items = items as? MutableList<Any> ?: return

            val groupItemCount = autoPlayCardList.size
            // Inserting at the old size adds the new cards at the end: with 5 cards loaded and 3
            // added, positions 5 to 7 are inserted and notified.
            val insertPosition = items.size
            items.addAll(insertPosition, autoPlayCardList)
            notifyItemRangeInserted(insertPosition, groupItemCount)
        }
    }

    fun replaceGroup(data: LineUgcSeason) {

        if (data.autoPlayCardList == null )return
        val items = items as? MutableList<Any> ?: return
        items.clear()
        items.addAll(data.autoPlayCardList!!)
        notifyDataSetChanged()
    }
}

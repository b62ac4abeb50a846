/*
 * Shows an episode menu whose holder class and binding depend on the menu data type. Types 1 and
 * 10, plus any unknown type, get a DefaultListHolder. Types 2, 18, 19, 11 and 12 get a
 * PlayerListItemHolder bound with bindEpItem. A flag computed once at construction tells every
 * DefaultListHolder whether any item in the list has a long title.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.video.ui.menudata.EpMenuData
import com.galrator.tv.yst.video.ui.menudata.EpMenuItem

class EpAdapter(menuData: EpMenuData) :
    BaseAdapter<EpMenuItem, EpMenuData>(menuData) {
    /**
     * This is set only in init and is not recomputed if the data list changes later.
     */
    private var hasLongTitle = false

    init {
        getDataList()?.forEach {
            // One item is enough to set the flag. Either a non-blank pay-content longTitle or a
            // title longer than five characters counts, so a six-character title sets it.
            if (!it.getPayContent()?.longTitle.isNullOrBlank() || it.getTitle().length > 5) hasLongTitle = true
        }
    }

    override fun getItemCount(): Int {
        return getDataList()?.size ?: 0
    }

    /**
     * A null or unknown type falls back to DefaultListHolder, but onBindViewHolder has no branch
     * for such types, so those rows stay unbound.
     */
    override fun onCreateViewHolderByChild(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (getMenuData()?.getType()) {
            1 -> DefaultListHolder.create(parent)
            10 -> DefaultListHolder.create(parent)
            2, 18, 19 -> PlayerListItemHolder.create(parent)
            11, 12 -> PlayerListItemHolder.create(parent)
            else -> DefaultListHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getDataList()?.get(position) ?: return
        when (getMenuData()?.getType()) {
            1 -> {
                if (holder is DefaultListHolder) {
                    // This passes the list-wide flag, not a check on this item alone.
                    holder.bind(item, getMenuData(), position, hasLongTitle)
                }
            }

            10 -> {
                if (holder is DefaultListHolder) {
                    holder.bind(item, getMenuData(), position, hasLongTitle)
                }
            }
            2, 18, 19 -> {
                if (holder is PlayerListItemHolder) {
                    holder.bindEpItem(item, getMenuData(), position)
                }
            }
            11, 12 -> {
                if (holder is PlayerListItemHolder) {
                    holder.bindEpItem(item, getMenuData(), position)
                }
            }
        }
    }
}

/*
 * Turns a replaceable list of page entries into history feed fragments, one per position, passing
 * the entry's name, business and tab values when it is a HistorySubPageViewData and nulls
 * otherwise.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.history

import androidx.fragment.app.Fragment
import app.core.HistorySubPageViewData
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubPagerAdapter

class HistorySubPagerAdapter(f: Fragment) : BaseSubPagerAdapter(f) {

    // Grows on every data replacement so that item ids of the new pages differ from the old ones
    private var idOffset = 0L
    private val items = mutableListOf<Any>()

    override fun createFragment(position: Int): Fragment {
        val item = items[position] as? HistorySubPageViewData
        return HistoryFeedFragment.newInstance(
            item?.raw?.name,
            item?.raw?.business,
            "",
            item?.primaryTab,
            item?.secondaryTab
        )
    }

    override fun getItemId(position: Int): Long {
        return idOffset + position
    }

    override fun getItemCount() = items.size

    override fun containsItem(itemId: Long): Boolean {
        return itemId >= idOffset && itemId < idOffset + items.size
    }

    override fun setDataAndNotify(list: List<Any>?) {
        if (list == null) {
            return
        }

        // The offset grows by the old size before clearing. For example, three old pages with ids
        // 0 to 2 mean the new ids start at 3, so containsItem rejects every old id.
        idOffset += items.size
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}

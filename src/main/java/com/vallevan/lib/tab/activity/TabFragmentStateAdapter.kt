/*
 * Feeds TabActivity's pager one fragment per BasePageViewData item, built by the activity's
 * createFragment. Each data reset moves every item id to a new range, so the pager drops old
 * fragments instead of reusing them.
 */
package com.vallevan.lib.tab.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentStateAdapter(private val activity: TabActivity)
    : FragmentStateAdapter(activity) {

    private val items = mutableListOf<BasePageViewData>()

    // Shifts item ids on every data reset so that old fragments are not reused
    private var itemIdOffset = 0L

    fun setDataAndNotify(data: List<BasePageViewData>?) {
        if (data != null) {
            // For example, with three items the ids are 0 to 2. After a reset the offset is 3, so
            // ids start at 3. Null data changes nothing.
            itemIdOffset += items.size
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        return activity.createFragment(item)
    }

    fun getItem(position: Int): BasePageViewData {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return itemIdOffset.plus(position)
    }

    override fun containsItem(itemId: Long): Boolean {
        // Ids from earlier ranges fail this check, so the fragments that hold them get removed.
        return itemId >= itemIdOffset && itemId < itemIdOffset + items.size
    }
}

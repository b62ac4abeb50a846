/*
 * Gives a ViewPager2 a prepared list of fragment instances, with each fragment's hashCode as its
 * item id.
 */
package com.galrator.tv.yst.ui.search.my

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchMyAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var itemIds: MutableList<Long> = ArrayList<Long>()

    var fragments: List<Fragment> = ArrayList<Fragment>()
        set(value) {
            field = value
            // itemIds is rebuilt on every assignment so that containsItem recognizes the ids
            // getItemId gives for the current list.
            itemIds = value.map { it.hashCode().toLong() }.toMutableList()
        }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun getItemId(position: Int): Long {
        return fragments.get(position).hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than building a new fragment.
        return fragments.get(position)
    }
}

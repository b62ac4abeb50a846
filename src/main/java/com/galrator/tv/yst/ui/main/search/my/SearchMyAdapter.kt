/*
 * Backs a ViewPager2 with a fragment list supplied by the caller. Each fragment's hashCode is its
 * item id, so FragmentStateAdapter can tell which pages still exist after setFragments replaces
 * the list.
 */
package com.galrator.tv.yst.ui.main.search.my

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchMyAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var fragments: MutableList<Fragment> = mutableListOf()
    private var fragmentIds: MutableList<Long> = mutableListOf()

    fun setFragments(value: MutableList<Fragment>) {
        fragments = value
        // The ids are rebuilt together with the list so that containsItem agrees with getItemId
        // for every current fragment.
        fragmentIds = fragments.map { it.hashCode().toLong() }.toMutableList()
    }

    fun getFragments(): MutableList<Fragment> {
        return fragments
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentIds.contains(itemId)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance, not a new one, so position must be inside fragments.
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        // 以 Fragment 的 hashCode 作为 ID，与 containsItem 使用的 ID 列表一致
        return fragments[position].hashCode().toLong()
    }
}

/*
 * Serves pages to a fragment pager from a list of fragments, taking both the page count and each
 * page directly from that list.
 */
package com.galrator.tv.yst.ui.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CouponFragmentAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Starts empty, so getCount is 0 and any getItem call would go out of bounds until the list is
     * replaced.
     */
    private var fragments = emptyList<CouponFragment>()
}

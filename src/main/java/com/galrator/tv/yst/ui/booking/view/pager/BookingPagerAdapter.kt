/*
 * Feeds ViewPager2 one BookingListFragment per BookingPage, built from that page's tab data. Each
 * updatePages call shifts idOffset by the old page count, so item ids never repeat across swaps
 * and containsItem rejects stale ones, making ViewPager2 drop the old fragments rather than reuse
 * them.
 */
package com.galrator.tv.yst.ui.booking.view.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import bl.BookingPage

import com.galrator.tv.yst.ui.booking.view.sub.BookingListFragment

internal class BookingPagerAdapter(act: FragmentActivity) : FragmentStateAdapter(act) {

    // 每次更新都会累加，使 ViewPager2 拿到新的 item id 并重建页面
    private var idOffset = 0L
    private val pages = mutableListOf<BookingPage>()

    fun updatePages(newPages: List<BookingPage>?) {
        if (newPages != null) {
            idOffset += pages.size
            pages.clear()
            pages.addAll(newPages)
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return BookingListFragment.newInstance(page.getTabData())
    }

    fun getPage(position: Int): BookingPage? = pages.getOrNull(position)

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long {
        // Example: 3 pages use ids 0 to 2; swapping to 2 pages raises idOffset to 3, giving ids 3
        // and 4.
        return idOffset + position
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId >= idOffset && itemId < idOffset + pages.size
    }
}

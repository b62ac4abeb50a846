/*
 * Pages one HistoryFragment per Business, passing its name, business key and source page and tab.
 * The adapter keeps the live fragment instances in an array by position: a slot is filled on
 * instantiate and cleared on destroy. getFragments therefore holds null for pages that are not
 * attached. A null business list gives zero pages.
 */
package com.galrator.tv.yst.ui.history

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrator.tv.yst.api.history.Business

class HistoryFragmentAdapter(
    fm: FragmentManager,
    private val businesses: List<Business>?,
    private val sourcePage: String?,
    private val sourceTab: String?,
) : FragmentStatePagerAdapter(fm) {

    /**
     * Sized once from the constructor list, the same list getCount reads, so positions always fit.
     */
    private val fragments: Array<HistoryFragment?> = arrayOfNulls(businesses?.size ?: 0)

    override fun getCount(): Int = businesses?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val business = businesses?.get(position)
        return HistoryFragment.newInstance(
            business?.name ?: "",
            business?.business ?: "",
            sourcePage,
            sourceTab
        )
    }

    override fun getPageTitle(position: Int): CharSequence = businesses?.get(position)?.name ?: ""

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // super may return a restored fragment; only HistoryFragment instances are recorded.
        if (fragment is HistoryFragment) {
            fragments[position] = fragment
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragments[position] = null
    }

    /**
     * Returns the adapter's own array, so callers see later updates to it.
     */
    fun getFragments(): Array<HistoryFragment?> = fragments
}

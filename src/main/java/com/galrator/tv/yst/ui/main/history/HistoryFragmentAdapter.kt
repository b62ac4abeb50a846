/*
 * Pages a ViewPager through one HistoryFragment per Business, with the business name as the page
 * title. getItem creates the fragments. instantiateItem and destroyItem keep the fragments array
 * in step with the attached pages, so getFragments returns live pages and null for destroyed ones.
 */
package com.galrator.tv.yst.ui.main.history

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galrator.tv.yst.api.history.Business

class HistoryFragmentAdapter(
    fm: FragmentManager,
    private val businesses: List<Business>?,
    private val source: String?
) : FragmentStatePagerAdapter(fm) {

    /**
     * Sized once from the list passed in; a null list gives an empty array and zero pages.
     */
    private val fragments: Array<HistoryFragment?> = arrayOfNulls(businesses?.size ?: 0)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragments[position] = null
    }

    override fun getItem(position: Int): Fragment {
        // A null business, name or key is passed on as an empty string.
        val business = businesses?.get(position)
        return HistoryFragment.create(
            business?.name ?: "",
            business?.business ?: "",
            source
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragmentItem = super.instantiateItem(container, position)
        if (fragmentItem is HistoryFragment) {
            fragments[position] = fragmentItem
        }
        return fragmentItem
    }

    override fun getCount(): Int {
        return businesses?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return businesses?.get(position)?.name ?: ""
    }

    fun getFragments(): Array<HistoryFragment?> {
        return fragments
    }
}

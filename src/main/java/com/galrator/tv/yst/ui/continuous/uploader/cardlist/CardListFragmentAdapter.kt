/*
 * Pages through tabs by creating one UploaderCardListFragment for each entry of tabDatas, from its
 * extraStr and title plus the shared upperId. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only
 * the current page, so a card list's first-resume load runs when its tab becomes current.
 * Instantiated card-list fragments are kept by position and dropped on destroy, and setPrimaryItem
 * records the current one for getPrimaryFragment.
 */
package com.galrator.tv.yst.ui.continuous.uploader.cardlist

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.core.TitledItem
import com.galrator.tv.yst.ui.continuous.uploader.UploaderCardListFragment

class CardListFragmentAdapter(
    fm: FragmentManager,
    private val tabDatas: List<TitledItem>,
    private val upperId: String) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // 焦点所在Fragment
    private var primaryFragment: AbsCardListFragment? = null
    // 所有Fragment
    private val fragments = SparseArray<AbsCardListFragment>()


    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        // Dropping the entry keeps the map from holding fragments the pager has destroyed.
        fragments.remove(position)
    }

    override fun getItem(position: Int): Fragment {
        return UploaderCardListFragment.newInstance(tabDatas[position].extraStr, upperId, tabDatas[position].title)
    }

    override fun getCount(): Int = tabDatas.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is AbsCardListFragment) {
            fragments.put(position, fragment)
        }
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        if (primaryFragment != item) {
            // An item that is not an AbsCardListFragment leaves primaryFragment null.
            primaryFragment = item as? AbsCardListFragment
        }
        super.setPrimaryItem(container, position, item)
    }

    fun getPrimaryFragment(): AbsCardListFragment? = primaryFragment
}

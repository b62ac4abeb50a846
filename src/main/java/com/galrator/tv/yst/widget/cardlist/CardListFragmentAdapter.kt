/*
 * A pager adapter that creates one UploaderCardListFragment per tab, built from the tab's
 * extraStr, its title and the shared upperId. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page reaches onResume, which triggers its first load. Instantiated card-list
 * fragments are kept by position and removed when destroyed, and the primary page is exposed as
 * currentFragment.
 */
package com.galrator.tv.yst.widget.cardlist

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrator.tv.yst.ui.continuous.uploader.UploaderCardListFragment
import com.galrator.tv.yst.ui.continuous.uploader.cardlist.AbsCardListFragment

class CardListFragmentAdapter(fm: FragmentManager, private val tabDatas: List<ITabData>, private val upperId: String) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Only instances of AbsCardListFragment are stored here.
     */
    private var fragments: SparseArray<AbsCardListFragment?> = SparseArray()
    var currentFragment: AbsCardListFragment? = null
        private set

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragments.remove(position)
    }

    override fun getItem(position: Int): Fragment {
        // position must be a valid index into tabDatas.
        return UploaderCardListFragment.newInstance(tabDatas[position].extraStr, upperId, tabDatas[position].title)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is AbsCardListFragment) {
            fragments.put(position, fragment)
        }
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (currentFragment !== obj) {
            // A primary page that is not an AbsCardListFragment leaves currentFragment null.
            currentFragment = obj as? AbsCardListFragment
        }
        super.setPrimaryItem(container, position, obj)
    }

    override fun getCount(): Int {
        return tabDatas.size
    }
}

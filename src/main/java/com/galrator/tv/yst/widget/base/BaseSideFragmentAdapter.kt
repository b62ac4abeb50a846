/*
 * Swaps fragments inside one container by position, much like a pager adapter without a pager.
 * Each fragment is tagged "android:side:<container id>:<position>" so it can be found again in the
 * FragmentManager. setCurrentItem builds one transaction that hides every other tagged fragment,
 * adds or shows the target, and removes those more than one position away. It then commits that
 * transaction through TvUtils. Subclasses supply the count, the titles and fragment creation.
 */
package com.galrator.tv.yst.widget.base

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galrator.tv.yst.support.TvUtils

abstract class BaseSideFragmentAdapter(private val mFragmentManager: FragmentManager,
                                       @IdRes private val mContainerViewId: Int) {

    private var currentPosition: Int = 0

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:side:$viewId:$id"
    }

    fun getItemByPosition(position: Int): Fragment? {
        val fragmentName = makeFragmentName(mContainerViewId, position.toLong())
        return mFragmentManager.findFragmentByTag(fragmentName)
    }

    abstract fun getPageTitle(position: Int): CharSequence

    private fun hideFragments(transaction: FragmentTransaction, position: Int) {
        for (i in 0 until count) {
            val fragment = getItemByPosition(i) ?: continue
            if (i != position) {
                transaction.hide(fragment)
            }
        }
    }

    private fun showFragments(transaction: FragmentTransaction, position: Int) {
        val fragmentName = makeFragmentName(mContainerViewId, position.toLong())
        var fragment: Fragment? = getItemByPosition(position)
        // getItem is asked only when no tagged fragment exists. If it returns null, the hides and
        // removals in the same transaction still go ahead with no fragment shown.
        if (fragment == null) {
            fragment = getItem(position)
        }
        if (fragment == null) {
            return
        }
        if (!fragment.isAdded) {
            transaction.add(mContainerViewId, fragment, fragmentName)
        } else {
            transaction.show(fragment)
        }
    }

    /**
     * Keeps the target and its two neighbours. For position 3 with count 6, tagged fragments at 0,
     * 1 and 5 are removed, and they later come back from getItem.
     */
    private fun recyclerFragments(transaction: FragmentTransaction, position: Int) {
        val pre = position - 1
        val next = position + 1
        for (i in 0 until count) {
            val fragment = getItemByPosition(i)
            if (i == pre || i == next || i == position || fragment == null) {
                continue
            }
            transaction.remove(fragment)
        }
    }

    open fun setCurrentItem(position: Int) {
        if (position >= count) {
            return
        }
        // A repeat selection is skipped only above 0, so setCurrentItem(0) reruns the whole
        // transaction even right after start, when currentPosition is already 0. Negative
        // positions are not rejected.
        if (position > 0 && position == currentPosition) {
            return
        }
        val transaction = mFragmentManager.beginTransaction()
        hideFragments(transaction, position)
        showFragments(transaction, position)
        recyclerFragments(transaction, position)
        TvUtils.commit(mFragmentManager, transaction)
        currentPosition = position
    }

    fun clean() {
    }

    abstract val count: Int

    abstract fun getItem(position: Int): Fragment?

    val currentItem: Fragment?
        get() = getItemByPosition(currentPosition)
}

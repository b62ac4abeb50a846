/*
 * Keeps one coupon fragment per list item in a shared container and switches which one is visible.
 * The constructor adds all fragments in one transaction. selectTab hides every other fragment,
 * shows the chosen one, updates currentIndex and reports a click. Fragments are found through the
 * map by their item's extra_type.
 */
package com.galrator.tv.yst.ui.coupon

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils

class CouponFragmentSwitcher(
    data: List<AssetCenterBean.ListData>,
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {

    private val fragmentsByType = HashMap<String, CouponFragment>()
    private var currentIndex = 0
    private val items: List<AssetCenterBean.ListData>

    /**
     * All fragments start added and shown until the first selectTab call. A null extra_type throws
     * here and aborts construction.
     */
    init {
        val transaction = this.fragmentManager.beginTransaction()
        this.items = data;
        for (i in 0 until getCount()) {
            val extraType = items[i].extra_type!!
            val fragment: CouponFragment = CouponFragment.newInstance(extraType)
            fragmentsByType[extraType] = fragment
            transaction.add(this.containerId, fragment)
        }

        TvUtils.commit(this.fragmentManager, transaction)
    }

    private fun hideOthers(transaction: FragmentTransaction, position: Int) {
        for (i in 0 until getCount()) {
            val fragment: CouponFragment? = getFragment(i)
            if (fragment != null && i != position) {
                transaction.hide(fragment)
            }
        }
    }

    fun getFragment(position: Int): CouponFragment? {
        var type = items[position].extra_type
        return fragmentsByType[type]
    }

    fun selectTab(position: Int) {
        // Out-of-range positions are ignored. Reselecting returns early except at 0: currentIndex
        // starts at 0, so selectTab(0) must still run to hide the fragments init left visible. For
        // example, with current 2, selectTab(2) returns, but selectTab(0) runs every time.
        if (position >= getCount() || (position > 0 && position == currentIndex)) {
            return
        }

        val transaction = fragmentManager.beginTransaction()
        hideOthers(transaction, position)
        showOrAdd(transaction, position)

        TvUtils.commit(fragmentManager, transaction)
        currentIndex = position

        // 上报切换Tab
        NeuronReportHelper.reportClick("ott-platform.index-competition.index-competition-list.all.click", mapOf(
            "option" to "2"))
    }

    private fun showOrAdd(transaction: FragmentTransaction, position: Int) {
        val fragment = getFragment(position)  ?: return
        // Fragments are normally added in init; the add branch covers a fragment not yet marked as
        // added.
        if (!fragment.isAdded) {
            transaction.add(this.containerId, fragment)
        } else {
            transaction.show(fragment)
        }
    }

    fun getCount(): Int {
        return this.items.size
    }

    fun getCurrentFragment(): CouponFragment?{
        return getFragment(currentIndex)
    }

}

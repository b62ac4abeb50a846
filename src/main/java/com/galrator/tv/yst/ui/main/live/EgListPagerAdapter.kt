/*
 * Supplies one EgListFragment per game from setData to the side-fragment pager base class, uses
 * each game's title as the page title, and reports a click every time setCurrentItem is called.
 */
package com.galrator.tv.yst.ui.main.live

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.api.eg.GameBean
import com.galrator.tv.yst.widget.base.BaseSideFragmentAdapter

class EgListPagerAdapter(activity: FragmentActivity, @IdRes containerId: Int) :
    BaseSideFragmentAdapter(activity.supportFragmentManager, containerId) {
    private var items: List<GameBean>? = null

    fun setData(data: List<GameBean>) {
        // An empty list is ignored, so the previous games and count stay in place.
        if (data.isEmpty()) return
        items = data
    }

    override fun getItem(position: Int): Fragment? {
        val fragment = items?.let {
            // Position must be below count, or the list index throws.
            EgListFragment.newInstance(it[position].gameId)
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        val list = items ?: return ""
        return list[position].title
    }

    override fun setCurrentItem(position: Int) {
        super.setCurrentItem(position)
        val extras = mapOf("option" to "2")
        NeuronReportHelper.reportClick("ott-platform.index-competition.index-competition-list.all.click", extras)
    }

    override val count: Int
        get() {
            return items?.size ?: 0
        }
}

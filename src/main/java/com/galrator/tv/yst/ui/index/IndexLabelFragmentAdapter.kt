/*
 * Supplies side-panel fragments for index labels. setData stores a style label whose labels define
 * the tabs, plus a shared sub-label list and sort and order values. getCount and getPageTitle read
 * those labels, and getItem builds an IndexFragment for a tab. Until setData succeeds, the count
 * is 0 and getItem returns null.
 */
package com.galrator.tv.yst.ui.index

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.widget.base.BaseSideFragmentAdapter

class IndexLabelFragmentAdapter(activity: FragmentActivity, @IdRes containerId: Int) :
    BaseSideFragmentAdapter(activity.supportFragmentManager, containerId) {

    private var style: IndexLabel? = null
    private var dataList: List<IndexLabel>? = null
    private var sortType = 0
    private var orderType = 0
    /**
     * getItem runs this before each build, so every fragment receives the shared list with
     * selectedPosition at 0.
     */
    private fun resetSelectedPositions() {
        dataList?.forEach { indexLabel ->
            indexLabel.selectedPosition = 0
        }
    }

    /**
     * @param subList 参数集合
     */
    fun setData(style: IndexLabel, subList: List<IndexLabel>, sortType: Int, orderType: Int) {
        // An empty subList keeps all earlier state, including the old style and sort values.
        if (subList.isEmpty()) {
            return
        }
        dataList = subList
        this.style = style
        this.sortType = sortType
        this.orderType = orderType
    }

    override fun getItem(position: Int): Fragment? {
        resetSelectedPositions()
        // Local copies let the null check smart-cast the mutable fields.
        val style = style
        val dataList = dataList
        return if (style == null || dataList == null) {
            null
        } else {
            // Position must be within style.labels; with 3 labels, only 0 to 2 are valid.
            val param = style.labels!![position].param
            val keyword = style.labels!![position].value
            IndexFragment.newInstance(param, keyword, dataList, sortType, orderType)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val style = style ?: return ""
        return style.labels[position].name
    }

    override fun getCount(): Int {
        return style?.labels?.size ?: 0
    }

    override fun setCurrentItem(position: Int) {
        super.setCurrentItem(position)
    }
}

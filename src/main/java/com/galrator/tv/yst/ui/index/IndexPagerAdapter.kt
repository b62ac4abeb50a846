/*
 * Builds one IndexFragment per label of the style IndexLabel, passing that label's param and value
 * with the whole label list and both stored positions. setLabelData must run first: until then
 * style is null, so count is zero, titles are empty and getItem returns null.
 */
package com.galrator.tv.yst.ui.index

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.widget.base.BaseSideFragmentAdapter

class IndexPagerAdapter(activity: FragmentActivity, @IdRes idRes: Int) : BaseSideFragmentAdapter(activity.supportFragmentManager, idRes) {
    private var firstPosition: Int = 0
    private var secondPosition: Int = 0
    private var labels: List<IndexLabel>? = null
    private var style: IndexLabel? = null

    /**
     * Resets selectedPosition of every stored label to 0. getItem calls it before each fragment is
     * built, so each new fragment is handed the list with no selections.
     */
    private fun clearSelections() {
        labels?.let {
            for (label in it) {
                label.selectedPosition = 0
            }
        }
    }

    fun setLabelData(style: IndexLabel, data: List<IndexLabel>, firstPosition: Int, secondPosition: Int) {
        // An empty list returns at once, so the earlier labels, style and positions stay in place.
        if (data.isEmpty()) {
            return
        }
        labels = data
        this.style = style

        this.firstPosition = firstPosition
        this.secondPosition = secondPosition
    }

    override fun getItem(position: Int): Fragment? {
        clearSelections()
        return style?.let {
            labels?.let { it1 ->
                IndexFragment.newInstance(
                    it.labels[position].param,
                    it.labels[position].value,
                    it1,
                    firstPosition,
                    secondPosition
                )
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        style?.let { return it.labels[position].name }
        return ""
    }

    override val count: Int get() {
        return style?.labels?.size ?: 0
    }

    override fun setCurrentItem(position: Int) {
        super.setCurrentItem(position)
    }

}

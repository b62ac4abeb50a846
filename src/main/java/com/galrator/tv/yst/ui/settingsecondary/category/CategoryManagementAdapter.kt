/*
 * Feeds a category-management list whose CategoryTitleData and CategoryOperateViewData rows are
 * drawn by delegates registered at construction. Callbacks are held on the adapter through getter
 * and setter pairs, so the delegates and the host can share them. hasCheckedOption scans the
 * operate rows' sub-lists for any checked item. setDefaultSelection marks exactly one sub-item of
 * one operate row as selected and default.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import android.view.View
import app.core.CategoryAdjustViewData
import app.core.CategoryOperateViewData
import app.core.CategoryTitleData
import app.core.CheckableItem
import app.core.ItemActionCallback
import app.core.SettingsCategoryTitleDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.region.DefaultRegion

class CategoryManagementAdapter(
    val pointEmbedmentSet: HashSet<Any>
) : MultiTypeAdapter() {

    internal var headerListener: ItemActionCallback? = null
    internal var checkChangeListener: ((Boolean, View?, Int, Any?, Int, Any?) -> Unit)? = null
    internal var positionChangeListener: ((Int, Any?, Int, Any?) -> Unit)? = null
    internal var itemClickListener: ((View?, Any, Int, Any, Int) -> Unit)? = null

    init {
        // Starts as an empty mutable list, so the query methods below return false or do nothing
        // before data arrives.
        items = mutableListOf()
        register(CategoryTitleData::class.java, SettingsCategoryTitleDelegate())
        register(CategoryOperateViewData::class.java, CategoryOperateDelegate())
    }

    /**
     * This pair reads and writes itemClickListener, so setting a focus listener replaces any click
     * callback stored there.
     */
    fun getItemFocusChangeListener(): ((View?, Any, Int, Any, Int) -> Unit)? {
        return itemClickListener
    }

    fun setItemFocusChangeListener(listener: ((View?, Any, Int, Any, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun getHeaderListener(): ItemActionCallback? {
        return headerListener
    }

    fun setHeaderListener(listener: ItemActionCallback?) {
        headerListener = listener
    }

    fun getPositionChangeListener(): ((Int, Any?, Int, Any?) -> Unit)? {
        return positionChangeListener
    }

    fun setPositionChangeListener(listener: ((Int, Any?, Int, Any?) -> Unit)?) {
        positionChangeListener = listener
    }

    fun getCheckChangeListener(): ((Boolean, View?, Int, Any?, Int, Any?) -> Unit)? {
        return checkChangeListener
    }

    fun setCheckChangeListener(listener: ((Boolean, View?, Int, Any?, Int, Any?) -> Unit)?) {
        checkChangeListener = listener
    }

    /**
     * Returns false for empty items or when no CheckableItem has flag true; a null flag counts as
     * unchecked.
     */
    fun hasCheckedOption(): Boolean {
        return items.filterIsInstance<CategoryOperateViewData>()
            .filter { it.subViewData is List<*> }
            .any {
                val list = it.subViewData as? List<*>
                list?.any { item ->
                    when (item) {
                        is CheckableItem -> item.flag == true
                        else -> false
                    }
                } ?: false
            }
    }

    fun setDefaultSelection(position: Int, parentPosition: Int) {
        // An out-of-range parentPosition or a row of another type gives null, and the method then
        // does nothing.
        val operate = items.getOrNull(parentPosition) as? CategoryOperateViewData
        val subItems = operate?.subViewData as? List<*>

        subItems?.forEachIndexed { index, item ->
            val subItem = item as CategoryAdjustViewData
            // Example: with three sub-items and position 1, only index 1 ends up selected, and a
            // position outside 0..2 clears all of them. DefaultRegion data gets the same default
            // flag, so both stay in step.
            subItem.isSelected = index == position
            (subItem.data as? DefaultRegion)?.default = index == position
        }
    }
}

/*
 * Adapter for the category settings page, built on MultiTypeAdapter and starting with an empty
 * list. Header rows and adjustable category rows are each drawn by their own delegate. The three
 * handler fields are only held here for owners to set.
 */
package com.galrator.tv.yst.ui.settingsecondary.category.sub

import android.view.View
import app.core.CategoryAdjustViewData
import app.core.CategoryHeaderData
import app.core.CategoryHeaderDelegate
import app.core.CategoryItemDelegate
import app.core.ItemActionCallback
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 分区设置页面适配器
 */
class CategoryOperationAdapter : MultiTypeAdapter() {

    var callback: ItemActionCallback? = null
    var itemFocusHandler: ((Boolean, View?, Int, Any?, Int, Any?) -> Unit)? = null
    var itemClickHandler: ((Int, Any?, Int, Any?) -> Unit)? = null

    init {
        items = mutableListOf()
        // Rows are matched to a delegate by their data class, so each row type has to be
        // registered here before any row of that type is bound.
        register(CategoryHeaderData::class.java, CategoryHeaderDelegate())
        register(CategoryAdjustViewData::class.java, CategoryItemDelegate())
    }
}

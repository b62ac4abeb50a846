/*
 * Multi-type list adapter that draws CategoryItem rows and RegionItem rows through their
 * registered binders. The click, action and callback properties are only held here for other code
 * to read.
 */
package com.galrator.tv.yst.ui.setting.category.sub

import android.view.View
import bl.CategoryItem
import bl.CategoryItemBinder
import bl.ItemCallback
import bl.RegionItem
import bl.RegionItemBinder
import com.drakeet.multitype.MultiTypeAdapter

class CategoryOperationAdapter : MultiTypeAdapter() {

    var itemClickListener: ((position: Int, data: Any?, viewType: Int, holder: Any?) -> Unit)? =
        null

    var itemActionListener: ((topEdge: Boolean, view: View?, position: Int, data: Any?, viewType: Int, holder: Any?) -> Unit)? =
        null

    var itemCallback: ItemCallback? = null

    init {
        // The backing list starts as an empty mutable ArrayList before the binders are registered.
        items = ArrayList()
        register(CategoryItem::class.java, CategoryItemBinder())
        register(RegionItem::class.java, RegionItemBinder())
    }

}

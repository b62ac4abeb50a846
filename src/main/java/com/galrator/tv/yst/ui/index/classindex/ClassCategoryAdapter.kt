/*
 * Category list adapter whose item ids equal positions, with enabled and focus-position state.
 */
package com.galrator.tv.yst.ui.index.classindex

import com.drakeet.multitype.MultiTypeAdapter

class ClassCategoryAdapter : MultiTypeAdapter() {

    var isEnabled = true

    var focusPosition: Int = 0

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

/*
 * Adapter for one row's options, with a single DebugOptionItemViewDelegate registered. The focus
 * callback is handed to that delegate at construction, while the click listener can be set on it
 * at any time afterwards.
 */
package com.galrator.tv.yst.ui.settingsecondary.debug

import android.view.View
import app.core.DebugOptionItem
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 通过 [DebugOptionItemViewDelegate] 显示 [DebugOptionItem] 选项的适配器。
 */
class DebugOptionAdapter(
    focusCallback: ((View?, Int, Boolean) -> Unit)? = null
) : MultiTypeAdapter() {
    private val itemViewDelegate = DebugOptionItemViewDelegate(focusCallback)

    init {
        register(DebugOptionItem::class.java, itemViewDelegate)
    }

    fun setOptionClickListener(listener: ((View?, Int, DebugOptionItem?) -> Unit)?) {
        itemViewDelegate.setItemClickListener(listener)
    }
}

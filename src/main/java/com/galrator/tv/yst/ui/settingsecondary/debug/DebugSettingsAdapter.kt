/*
 * Top-level adapter for the debug settings list, holding one DebugItemViewDelegate that receives
 * the click callback at construction. The focus listener is set later through setFocusListener;
 * the delegate reads it on each option focus change, so it can be replaced at any time.
 */
package com.galrator.tv.yst.ui.settingsecondary.debug

import android.view.View
import app.core.DebugOptionItem
import app.core.LayoutSpec
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 通过 [DebugItemViewDelegate] 显示调试设置项的适配器。
 */
class DebugSettingsAdapter(
    itemClickCallback: ((LayoutSpec, Int, DebugOptionItem?, Int) -> Unit)? = null
) : MultiTypeAdapter() {
    private val itemDelegate = DebugItemViewDelegate(itemClickCallback)

    // 以一对多方式注册 LayoutSpec，并通过 Kotlin 类链接到 DebugItemViewDelegate
    init {
        register(LayoutSpec::class).to(itemDelegate).withKotlinClassLinker { _, _ ->
            DebugItemViewDelegate::class
        }
    }

    fun setFocusListener(listener: View.OnFocusChangeListener?) {
        itemDelegate.focusListener = listener
    }
}

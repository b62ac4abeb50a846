/*
 * Keeps banner rows in a multi-type adapter. CommonBannerItemDelegate draws each
 * CommonBannerItemData and passes clicks to the optional listener. setFocused flags one row
 * without notifying, while updatePlayButtonText rewrites every banner's button text and then
 * notifies all rows.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import java.lang.ref.WeakReference

internal class PremiumBannerAdapter(listener: ItemActionListener<PremiumBannerItemModel>? = null, firstItemAttachedRef: WeakReference<FirstItemAttachedListener>) : TVMultiTypeAdapter(firstItemAttachedRef) {

    init {

        items = arrayListOf<Any>()
        register(CommonBannerItemData::class.java, CommonBannerItemDelegate(listener))
    }

    /**
     * Walks every item by index, so non-banner rows still count as positions. setFocused(2) on
     * four banners leaves only index 2 true, and an out-of-range position clears them all.
     */
    fun setFocused(position: Int) {
        items.forEachIndexed { index, data ->
            (data as? CommonBannerItemData)?.let {
                it.focused = index == position
            }
        }
    }

    fun updatePlayButtonText(buttonText: String?) {
        items.forEachIndexed { _, data ->
            (data as? CommonBannerItemData)?.let {
                it.playButtonText = buttonText
            }
        }
        // Notifies every position and passes the payload string "just_update_button_text" to the
        // bind calls.
        notifyItemRangeChanged(0, items.size, "just_update_button_text")
    }
}

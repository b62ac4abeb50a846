/*
 * Supplies the large video card variant of the base info binder, keeping its listener, focus and
 * info settings while switching to the large card layout and a 1.0784 scale.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import app.core.LayoutRes3
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

open class LargeCardItemBinder(override val listener: WeakReference<AdapterListener>? = null,
                          override val forbidFocusDirections: List<Int>? = null,
                          override val showInfo: Boolean = true

) : BaseVideoInfoItemBinder(listener, forbidFocusDirections,showInfo = showInfo) {

    override fun getLayoutRes(): Int =
        LayoutRes3.item_large_card

    override val scale: Float
        get() = 1.0784F
}

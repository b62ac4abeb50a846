/*
 * Mutable model for one icon-and-text button; field changes reach the single observer only when
 * notifyDataChange is called.
 */
package com.galrator.tv.yst.widget.ad

data class IconTextData(
    var iconRes: Int = 0,
    var txtStr: String? = null,
    var btnId: Int = 0
) {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var btnStatus: Int = 0
    var observer: DataObserver? = null

    fun notifyDataChange() {
        observer?.onDataChange()
    }
}

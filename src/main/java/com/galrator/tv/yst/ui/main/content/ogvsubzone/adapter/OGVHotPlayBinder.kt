/*
 * Supplies BaseOGVSubZoneBinder with OGVHotPlayCardBinder as its card binder, handing the weak
 * listener reference it receives straight to each new card binder.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import java.lang.ref.WeakReference

class OGVHotPlayBinder(
    listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : BaseOGVSubZoneBinder(listener) {

    override fun createCardBinder(listener: WeakReference<AdapterListener>?): OGVHotPlayCardBinder {
        return OGVHotPlayCardBinder(listener)
    }
}

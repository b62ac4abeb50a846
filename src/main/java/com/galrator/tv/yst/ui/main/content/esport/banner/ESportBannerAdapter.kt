/*
 * Adapter for the outer banner list. It binds group rows with BannerGroupDelegate and a tail row
 * with BannerTailDelegate, and relays tail events to callback. That property is read when an event
 * fires, so it can be set after construction.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter

class ESportBannerAdapter(embedmentPointSet: Set<Any>) : MultiTypeAdapter() {

    init {
        items = mutableListOf()
        register(
            BannerGroupViewData::class.java, BannerGroupDelegate(embedmentPointSet)
        )
        register(
            ESportTailViewData::class.java,
            BannerTailDelegate(object : ItemActionCallback {
                override fun onClick(v: View?, position: Int, item: Any?) {
                    // The tail has no inner index, so position is passed as both the position and
                    // the index.
                    callback?.onClick(v, position, position, item)
                }

                override fun onFocusChange(
                    v: View?,
                    position: Int,
                    hasFocus: Boolean,
                    item: Any?
                ) {
                    callback?.onFocusChange(v, position, position, hasFocus, item)
                }

            })
        )
    }

    var callback: MultiItemActionCallback? = null
}

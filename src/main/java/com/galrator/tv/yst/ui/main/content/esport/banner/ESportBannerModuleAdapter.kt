/*
 * Adapter for the cards inside one banner module, binding single, horizontal and channel items to
 * their delegates. All three delegates share one forwarding callback built in init. It relays
 * click, focus and exposure events to itemActionCallback when they fire, so that property can be
 * assigned or swapped after the adapter is built.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter

class ESportBannerModuleAdapter(embedmentPointSet: Set<Any>) :
    MultiTypeAdapter() {

    init {
        items = mutableListOf()
        // one shared callback forwards to itemActionCallback for all delegates
        val actionCallback = callbackTranfer()
        register(
            BannerSingleViewData::class.java,
            BannerCardDelegate(actionCallback)
        )
        register(
            BannerHorizontalViewData::class.java,
            BannerHorizontalDelegate(
                actionCallback,
                embedmentPointSet
            )
        )
        register(
            BannerChannelSingleViewData::class.java,
            BannerChannelDelegate(actionCallback)
        )
    }

    /**
     * While this is null, every forwarded event is dropped.
     */
    var itemActionCallback: ItemActionCallback? = null

    private fun callbackTranfer(): ItemActionCallback {
        return object : ItemActionCallback {

            override fun onClick(v: View?, position: Int, item: Any?) {
                itemActionCallback?.onClick(v, position, item)
            }

            override fun onFocusChange(v: View?, position: Int, hasFocus: Boolean, item: Any?) {
                itemActionCallback?.onFocusChange(v, position, hasFocus, item)
            }

            /**
             * Overridden here, unlike the interface's empty default, so exposure events reach
             * itemActionCallback.
             */
            override fun onViewExposure(v: View?, position: Int, data: BaseSingleViewData?) {
                itemActionCallback?.onViewExposure(v, position, data)
            }
        }
    }
}

/*
 * Adapter for the booking sub-module list. BookingCardViewData goes to the new-style or classic
 * card delegate, chosen per item by its newStyle flag, and BookingMoreViewData goes to the "more"
 * delegate. Delegates read itemActionListener when a click happens.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import java.util.ArrayList

class BookingSubModuleAdapter(
    var itemActionListener: ItemActionListener<BaseBookingViewData>? = null
): MultiTypeAdapter() {
    init {
        items = ArrayList()
        register(BookingCardViewData::class)
            .to(BookingCardDelegate(),BookingCardNewStyleDelegate())
            .withKotlinClassLinker { position, item ->
                when {
                    item.newStyle -> BookingCardNewStyleDelegate::class
                    else -> BookingCardDelegate::class
                }
            }
        register(BookingMoreViewData::class.java,BookingMoreDelegate())
    }
}

/*
 * Renders a RecyclerView list that starts empty and registers only BookingCardItemViewData
 * entries, drawn by BookingCardDelegate2, as a view type.
 */
package com.galrator.tv.yst.ui.booking.view.sub

import app.core.BaseBookingViewData2
import app.core.BookingCardDelegate2
import app.core.BookingCardItemViewData
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener

class BookingCardAdapter(val itemActionListener: ItemActionListener<BaseBookingViewData2>? = null) :
	MultiTypeAdapter() {

	init {
		items = mutableListOf()
		register(BookingCardItemViewData::class.java, BookingCardDelegate2())
	}
}

/*
 * Multitype adapter that turns on stable ids, using each row's position as its id. The first-item
 * listener is passed straight to TVMultiTypeAdapter.
 */
package com.galrator.tv.yst.ui.main.content.my

import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import java.lang.ref.WeakReference

class SupportStableIdAdapter(
    listenerRef: WeakReference<FirstItemAttachedListener>?,
) : TVMultiTypeAdapter(listenerRef) {

    init {
        setHasStableIds(true)
    }

    /**
     * An item that moves to another position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun requireFocus(position: Int) {

    }
 
}

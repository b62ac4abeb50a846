/*
 * Adapter that reports each item's position as its stable id, so an item's id changes when it
 * moves.
 */
package com.galrator.tv.yst.widget

import java.lang.ref.WeakReference

class SupportStableIdAdapter(reference: WeakReference<FirstItemAttachedListener>?) :
    TVMultiTypeAdapter(reference) {

    @Suppress("unused")
    fun requireFocus(index: Int) {
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()

}

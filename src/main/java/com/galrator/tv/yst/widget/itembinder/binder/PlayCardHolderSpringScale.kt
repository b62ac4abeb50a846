/*
 * Sets the item view's horizontal and vertical scale to the same value, which keeps the card's
 * proportions while it scales.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.View

@Suppress("ClassName") internal class PlayCardHolderSpringScale(private val itemView: View) : (Float) -> Unit {
    override fun invoke(scale: Float) {
        itemView.scaleX = scale
        itemView.scaleY = scale
    }
}

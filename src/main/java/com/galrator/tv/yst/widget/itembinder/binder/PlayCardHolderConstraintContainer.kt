/*
 * Finds the card's ConstraintLayout: the cl_card view if one is found, else the item view itself
 * if it is a ConstraintLayout, else null.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.IdRes

@Suppress("ClassName") internal class PlayCardHolderConstraintContainer(private val itemView: View) : () -> ConstraintLayout? {
    override fun invoke(): ConstraintLayout? = itemView.findViewById<ConstraintLayout>(IdRes.cl_card) ?: (itemView as? ConstraintLayout)
}

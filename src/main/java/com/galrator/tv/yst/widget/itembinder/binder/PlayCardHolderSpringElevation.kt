/*
 * Applies a spring-driven elevation value to the item view.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.os.Build
import android.view.View

@Suppress("ClassName") internal class PlayCardHolderSpringElevation(private val itemView: View) : (Float) -> Unit {
    override fun invoke(elevation: Float) {
        // View.elevation exists only from API 21, so older devices skip the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemView.elevation = elevation
    }
}

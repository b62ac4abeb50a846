/*
 * Applies each animated float value to the view's X and Y scale equally.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.view.View

internal class SpringCardScaleListener(private val view: View) : (Float) -> Unit {
    override fun invoke(value: Float) {
        view.scaleX = value
        view.scaleY = value
    }
}

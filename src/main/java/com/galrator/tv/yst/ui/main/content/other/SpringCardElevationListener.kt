/*
 * Callback that copies each animated float onto the view's elevation, skipping devices below
 * Lollipop.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.os.Build
import android.view.View

internal class SpringCardElevationListener(private val view: View) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) view.elevation = value
    }
}

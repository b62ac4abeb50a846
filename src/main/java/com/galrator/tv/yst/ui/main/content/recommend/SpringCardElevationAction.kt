package com.galrator.tv.yst.ui.main.content.recommend

import android.os.Build
import android.view.View

/**
 * Elevation action that applies the spring-animated elevation values to a card's [View].
 */
internal class SpringCardElevationAction(private val view: View): (Float) -> Unit {
    override fun invoke(elevation: Float) {
        // View.elevation exists only from API 21, so older devices ignore the animated value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.elevation = elevation
        }
    }
}

package com.galrator.tv.yst.ui.main.content.recommend

import android.view.View

/**
 * Scale action that applies the spring-animated scale values to a card's [View].
 */
internal class SpringCardScaleAction(private val view: View): (Float) -> Unit {
    /**
     * Both axes get the same factor so the card scales uniformly.
     */
    override fun invoke(scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }
}

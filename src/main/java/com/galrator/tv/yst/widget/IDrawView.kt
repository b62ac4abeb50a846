/*
 * Contract for views that accept a drawable by resource or instance, plus padding and enabled
 * state.
 */
package com.galrator.tv.yst.widget

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

interface IDrawView {
    fun setUpDrawable(@DrawableRes id: Int)

    fun setUpDrawable(drawable: Drawable?)

    fun setUpPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun setUpEnabled(enabled: Boolean)
}

/*
 * Animation step contract: init prepares, setValue applies progress, reset restores.
 */
package com.galrator.tv.yst.topbar.view.ui.anim

import androidx.annotation.Keep

@Keep
interface AnimUpdater {
    fun init()

    fun setValue(value: Float)

    fun reset()
}

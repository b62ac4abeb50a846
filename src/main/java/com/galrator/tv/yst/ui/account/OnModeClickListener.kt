package com.galrator.tv.yst.ui.account

/**
 * Told which mode the user picked on the half-screen mode list (TeenagerHalfScreenAdapter); a mode
 * without a value is passed as 0.
 */
fun interface OnModeClickListener {
    fun onModeSelected(mode: Int)
}

/*
 * Single-method callback for an int event type plus any nullable extra arguments, usable as a
 * lambda.
 */
package com.galrator.tv.yst.player.compatible

fun interface OnPlayerExtraEventListener {
    fun onEvent(eventType: Int, vararg args: Any?)
}

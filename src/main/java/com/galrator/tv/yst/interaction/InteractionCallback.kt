/*
 * Single-method callback, so callers can pass a lambda that takes the InteractionResult.
 */
package com.galrator.tv.yst.interaction

fun interface InteractionCallback {
    fun onResult(result: InteractionResult)
}

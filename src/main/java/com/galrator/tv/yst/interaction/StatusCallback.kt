/*
 * Single-method callback that receives an InteractionStatus and can be written as a lambda.
 */
package com.galrator.tv.yst.interaction

fun interface StatusCallback {
    fun onResult(status: InteractionStatus)
}

/*
 * Declares registering a block tied to an ad finishing, and a finish callback.
 */
package com.galrator.tv.yst.ui.base

interface IAdFinished {
    fun runOnAdFinished(block : () -> Unit)
    fun onAdFinished()
}

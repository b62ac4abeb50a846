/*
 * Sampler lambda that returns the boolean captured at construction on every call.
 */
package com.galrator.tv.yst.player.secondary

internal class HttpSampleSupplier(private val sample: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = sample
}

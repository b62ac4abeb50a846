/*
 * Fixed-answer sampler that always returns the flag given at construction.
 */
package com.galrator.tv.yst.player.secondary

internal class GrpcSampleSupplier(private val sample: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = sample
}

/*
 * Pairs the qn list of integers with a list of float speeds.
 */
package com.galrator.tv.yst.player.remote

data class PlayerCapability(
    val qnList: List<Int>,
    val speedList: List<Float>
)

/*
 * Holds one frame-rate band: its label, minimum rate and score.
 */
package com.bilibili.common.chronoscommon.benchmark

data class FpsRate(
    val label: String,
    val threshold: Float,
    val score: Double
)

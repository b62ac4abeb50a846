/*
 * Value holder for a start index plus entry card, episode index and progress seconds.
 */
package com.galrator.tv.yst.player.secondary

data class ChildContinuousParams(
    val startIndex: Int,
    val entryCardId: Long,
    val entryEpIndex: Int,
    val entryProgressSec: Int,
)

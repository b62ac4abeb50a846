/*
 * Describes one selectable quality entry as an immutable value, carried in a snapshot's
 * supportQnList.
 */
package com.galrator.tv.yst.player.remote

data class QualitySnapshot(
    val quality: Int,
    val description: String,
    val displayDesc: String,
    val needLogin: Boolean,
    val needVip: Boolean,
    val icon: String,
    val superscript: String,
)

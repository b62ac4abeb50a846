/*
 * Immutable value holding a season, a type, an episode id and a request code.
 */
package com.galrator.tv.yst.ui.pay

data class AdvanceJumpInfo(
    val seasonInfo: AdvanceSeasonInfo?,
    val type: String?,
    val currentEpId: Long?,
    val requestCode: Int,
)

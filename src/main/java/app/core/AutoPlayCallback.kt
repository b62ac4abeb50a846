/*
 * Single-method callback that reports which auto-play card was chosen, along with its index,
 * positions, animation flags and source.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * Callback interface for auto-play card events.
 */
fun interface AutoPlayCallback {
    fun onAutoPlayCard(
        card: AutoPlayCard,
        index: Int,
        animated: Boolean,
        lastPos: Int?,
        pos: Int?,
        smooth: Boolean,
        from: String,
        autoJump: Boolean
    )
}

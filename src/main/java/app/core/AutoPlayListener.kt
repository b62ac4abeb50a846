package app.core

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * Follows the auto-play card of a feed: a new card, the end of play, and the full-play state.
 */
interface AutoPlayListener {
    fun onCardChanged(autoPlayCard: AutoPlayCard)

    fun onReset()

    fun onPlayStateChanged(playing: Boolean)
}

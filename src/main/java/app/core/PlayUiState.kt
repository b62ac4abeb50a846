/*
 * Bundles a card's position, view data, cover state and sweep flag.
 */
package app.core

import com.galrator.tv.yst.ui.main.premium.play.view.PlayCoverState

/**
 * Because this is a data class, two states holding equal values compare as equal.
 */
data class PlayUiState(
  val position: Int,
  val viewData: AutoPlayCardHolder,
  val seq: PlayCoverState,
  val sweepNeeded: Boolean,
)

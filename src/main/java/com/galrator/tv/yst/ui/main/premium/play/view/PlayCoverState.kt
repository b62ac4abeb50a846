/*
 * Three states, hidden, visible and loading, for a play cover.
 */
package com.galrator.tv.yst.ui.main.premium.play.view

sealed interface PlayCoverState {
    object Hidden : PlayCoverState

    object Visible : PlayCoverState

    object Loading : PlayCoverState
}

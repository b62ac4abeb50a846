/*
 * Tells a countdown listener whether a running timer was replaced by a new start or was cancelled.
 */
package com.galrator.tv.yst.topbar.domain.countdown

sealed interface CountdownCause {
    data object StartCalled : CountdownCause
    data object CancelCalled : CountdownCause
}

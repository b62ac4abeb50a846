package app.core

import com.galrator.tv.yst.topbar.domain.countdown.CountdownCause

/**
 * One countdown refresh of a top-bar item: dataChanged is true once the countdown has finished,
 * sideEffect names the cancel cause when the timer was stopped or replaced.
 */
data class RefreshResult(val dataChanged: Boolean, val sideEffect: CountdownCause? = null)

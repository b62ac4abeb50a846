/*
 * Pairs an error flag with an optional mutable list of play histories.
 */
package app.core

import com.galrator.tv.yst.api.history.PlayHistory

open class HistoriesResponse(
  val isError: Boolean,
  val histories: MutableList<PlayHistory>? = null
)

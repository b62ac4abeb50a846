/*
 * Bundles a failure flag with an optional history list, a position and one history entry.
 */
package app.core

import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList

data class HistoryEditUiState(val isFailure: Boolean, val data: PlayHistoryList? = null, val pos: Int, val history: PlayHistory?)

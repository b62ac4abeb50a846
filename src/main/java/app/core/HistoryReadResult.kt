package app.core

import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.api.history.PlayHistoryList

/**
 * The first read of play history: the cloud list, the local list, and the cloud list's login
 * wall.
 */
data class HistoryReadResult(
    val success: Boolean,
    val cloudHistory: PlayHistoryList?,
    val localHistory: PlayHistoryList?,
    val loginWall: LoginWall?,
)

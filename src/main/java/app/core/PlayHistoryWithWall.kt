/*
 * A histories response that also carries an optional login wall.
 */
package app.core

import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.api.history.PlayHistory

class PlayHistoryWithWall(
    succeed: Boolean,
    list: MutableList<PlayHistory>? = null,
    val loginWall: LoginWall? = null,
) : HistoriesResponse(succeed, list)

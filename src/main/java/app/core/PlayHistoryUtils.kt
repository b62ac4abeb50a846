/*
 * Maps a play history entry to a numeric resource type and a resource id. Both methods test the
 * kinds in the same order, so the two results describe the same kind. A null history gives 0 from
 * each.
 */
package app.core

import com.galrator.tv.yst.api.history.PlayHistory
import com.vallevan.lib.util.nullOr

object PlayHistoryUtils {

    fun getResourceType(history: PlayHistory?): Int {
        if (history == null) {
            return 0
        }
        // Checks run in order, so an entry matching several kinds takes the first: bangumi 2,
        // cheese 4, live 5, series 3, anything else 1.
        return when {
            history.isBangumi() -> {
                2
            }

            history.isCheese() -> {
                4
            }

            history.isLive() -> {
                5
            }

            history.isSeries() -> {
                3
            }

            else -> {
                1
            }
        }
    }

    fun getResourceId(history: PlayHistory?): Long {
        if (history == null) {
            return 0L
        }
        return when {
            history.isBangumi() -> {
                nullOr(history.bangumi?.epId, -1L)
            }

            history.isCheese() -> {
                nullOr(history.cheese?.epId, -1L)
            }

            history.isLive() -> {
                // Live entries use aid as their id, the same field plain videos use.
                history.aid
            }

            history.isSeries() -> {
                history.serialId
            }

            else -> {
                // takeIf turns a zero or negative aid into null before nullOr sees it, and the
                // other argument is the page's cid, or 0 when there is no page.
                nullOr(
                    history.aid.takeIf { it > 0 },
                    history.page?.cid ?: 0L
                )
            }
        }
    }

}

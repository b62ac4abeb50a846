package bl

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils

/**
 * Which cards the kid playlist takes, and under which key: "archive:<aid>" for UGC videos,
 * "pgc:<epid>" for OGV episodes (the keys the batch response's failed items carry).
 */
object PlaylistCardValidator {
    /** The playlist key of [card], or null when its type can't go into the playlist. */
    fun cardKey(card: AutoPlayCard): String? {
        return when {
            AutoPlayUtils.isUGC(card.cardType) -> card.cardId.takeIf { it > 0 }?.let { "archive:$it" }
            AutoPlayUtils.isOGV(card.cardType) -> {
                // The episode id is the first cid's video id, as the kid-favourite calls send it.
                card.autoPlay?.cidList?.firstOrNull()?.videoId?.takeIf { it > 0 }?.let { "pgc:$it" }
            }
            else -> null
        }
    }
}

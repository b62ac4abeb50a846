package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Finds the entry of a card's cid list that the player is playing now.
 */
object CidResolver {

    /**
     * The playing cid of [card] with its index in the card's cid list, matched by the player's
     * current cid; (null, -1) when nothing is playing or the cid is not in the list.
     */
    fun resolve(container: PlayerContainer, card: AutoPlayCard): Pair<Cid?, Int> {
        val params = container.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            ?: return null to -1
        val cidList = card.autoPlay?.cidList ?: return null to -1
        val index = cidList.indexOfFirst { it.playurlArgs?.cid == params.cid }
        return cidList.getOrNull(index) to index
    }
}

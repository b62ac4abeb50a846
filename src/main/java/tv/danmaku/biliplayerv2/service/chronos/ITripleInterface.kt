/*
 * Contract for reading a player container's liked, favorite, follow, coined and top-speed flags
 * and for triggering triple-like or follow; every method takes a nullable container.
 */
package tv.danmaku.biliplayerv2.service.chronos

import com.bilibili.lib.blrouter.BLRouter
import tv.danmaku.biliplayerv2.PlayerContainer

interface ITripleInterface {

    companion object {
        fun getTripleInterface(): ITripleInterface {
            // The !! throws NullPointerException if BLRouter returns null for the "default" name.
            return BLRouter.get(ITripleInterface::class.java, "default")!!
        }
    }

    fun isTripleShowing(container: PlayerContainer?): Boolean
    fun onTriggerTripleLike(container: PlayerContainer?)
    fun getIsLiked(container: PlayerContainer?): Boolean
    fun getIsFavorite(container: PlayerContainer?): Boolean
    fun getIsFollow(container: PlayerContainer?): Boolean
    fun getIsCoined(container: PlayerContainer?): Boolean
    fun getIsTopSpeed(container: PlayerContainer?): Boolean
    fun onFollow(container: PlayerContainer?)
}

/*
 * Contract through which the player reads an optional UpdateShipChain response and reports
 * relationship changes. Each state update passes a Boolean flag together with the PlayerContainer,
 * and a separate call covers the combined like, coin and favorite trigger.
 */
package tv.danmaku.biliplayerv2.danmaku

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateShipChain

interface IRelationshipChain {

    /**
     * This method may return null value
     */
    fun getRelationshipChain(): UpdateShipChain.Response?

    /**
     * 当点赞、投币、收藏时触发时调用此方法
     */
    fun onTriggerTripleLike(playerContainer: PlayerContainer)

    fun onUpdateCoinState(isCoined: Boolean, playerContainer: PlayerContainer)

    fun onUpdateFavoState(isFavo: Boolean, playerContainer: PlayerContainer)

    fun onUpdateFollowState(isFollow: Boolean, playerContainer: PlayerContainer)

    fun onUpdateLikeState(isLike: Boolean, playerContainer: PlayerContainer)

    fun onUpdateSeasonFollowState(isSeasonFollow: Boolean, playerContainer: PlayerContainer)
}

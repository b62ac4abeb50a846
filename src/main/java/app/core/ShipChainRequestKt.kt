/*
 * Converts an interaction update into a ship chain request, setting only the fields its update
 * type covers. Type 0 gives null, and a non-zero type that matches no branch gives an empty
 * request.
 */
package app.core

import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.ShipChainChange

fun InteractionDolby.toShipChainRequest(): ShipChainChange.Request? {
    if (this.updateType == 0) {
        return null
    }
    val request = ShipChainChange.Request();
    if (this.updateType == InteractionDolby.UPDATE_FAVORITE) {
        request.setFavoriteState(this.isHas_favorite());
    } else if (this.updateType == InteractionDolby.UPDATE_COIN) {
        // The coin state follows the count: 2 coins set count 2 and state true, while 0 coins set
        // count 0 and state false.
        request.setCoinNum(this.getUser_coin().toLong());
        request.setCoinState(this.getUser_coin() > 0);
    } else if (this.updateType == InteractionDolby.UPDATE_LIKE) {
        request.setLikeState(this.isHas_like());
    } else if (this.updateType == InteractionDolby.UPDATE_FOLLOW) {
        request.setFollowState(this.isIs_following());
    } else if (this.updateType == InteractionDolby.UPDATE_PGC_FOLLOW) {
        request.setFollowSeasonState(this.isPgc_is_following());
    } else if (this.updateType == InteractionDolby.UPDATE_TRIPLE) {
        // The triple update sets favorite, coins, like and season follow but not the user follow
        // state. Only the all-fields update below adds that state.
        request.setFavoriteState(this.isHas_favorite());
        request.setCoinNum(this.getUser_coin().toLong());
        request.setCoinState(this.getUser_coin() > 0);
        request.setLikeState(this.isHas_like());
        request.setFollowSeasonState(this.isPgc_is_following());
    } else if (this.updateType == InteractionDolby.UPDATE_ALL) {
        request.setFavoriteState(this.isHas_favorite());
        request.setCoinNum(this.getUser_coin().toLong());
        request.setCoinState(this.getUser_coin() > 0);
        request.setLikeState(this.isHas_like());
        request.setFollowState(this.isIs_following());
        request.setFollowSeasonState(this.isPgc_is_following());
    }
    return request;
}

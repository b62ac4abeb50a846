/*
 * Models a user's interaction states: Param carries six nullable Boolean flags (coin, favorite,
 * like, dislike, follow, follow season), and Result repeats the same six flags and adds three
 * nullable Long counts.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class RelationShipChain {
    @Keep
    class Param {
        var coin_state: Boolean? = null
        var favorite_state: Boolean? = null
        var like_state: Boolean? = null
        var dislike_state: Boolean? = null
        var follow_state: Boolean? = null
        var follow_season_state: Boolean? = null
    }

    @Keep
    class Result {
        /**
         * These keep the same names as in Param, so both shapes map the same keys.
         */
        var coin_state: Boolean? = null
        var favorite_state: Boolean? = null
        var like_state: Boolean? = null
        var dislike_state: Boolean? = null
        var follow_state: Boolean? = null
        var follow_season_state: Boolean? = null
        // 投币的总数
        var coin_num: Long? = null
        // 点赞的总数
        var like_num: Long? = null
        // 粉丝数
        var fans_num: Long? = null
    }
}

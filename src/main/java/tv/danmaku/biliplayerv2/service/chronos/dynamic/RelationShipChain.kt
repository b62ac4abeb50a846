/*
 * Groups two data holders for a video's relationship actions: Param has six nullable state flags
 * for like, dislike, favorite, coin, follow and season follow, and Result has the same six states
 * plus like, fan and coin counts. Every field starts null, so an absent value stays distinct from
 * false or 0.
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

import androidx.annotation.Keep

/**
 * 关注，点赞，不喜欢，收藏，投币链
 */
@Keep
class RelationShipChain {

    @Keep
    class Param {
        /**
         * 点赞
         */
        var like_state: Boolean? = null
        /**
         * 不喜欢
         */
        var dislike_state: Boolean? = null
        /**
         * 收藏
         */
        var favorite_state: Boolean? = null
        /**
         * 投币
         */
        var coin_state: Boolean? = null
        /**
         * 关注
         */
        var follow_state: Boolean? = null
        /**
         * 番剧关注
         */
        var follow_season_state: Boolean? = null
    }

    @Keep
    class Result {
        /**
         * 点赞次数
         */
        var like_num: Long? = null
        /**
         * 点赞状态
         */
        var like_state: Boolean? = null
        /**
         * 点踩状态
         */
        var dislike_state: Boolean? = null
        /**
         * 粉丝数（可选）
         */
        var fans_num: Long? = null
        /**
         * 关注状态
         */
        var follow_state: Boolean? = null
        /**
         * 收藏状态
         */
        var favorite_state: Boolean? = null
        /**
         * 投币状态
         */
        var coin_state: Boolean? = null
        /**
         * 投币数（可选）
         */
        var coin_num: Long? = null
        /**
         * 番剧关注状态
         */
        var follow_season_state: Boolean? = null
    }
}

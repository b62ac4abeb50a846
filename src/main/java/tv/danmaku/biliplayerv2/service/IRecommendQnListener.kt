/*
 * Single-method callback that receives a recommended quality as an Int.
 */
package tv.danmaku.biliplayerv2.service

interface IRecommendQnListener {
    /**
     * 推荐的清晰度
     */
    fun onRecommendQn(recommendQn: Int)
}

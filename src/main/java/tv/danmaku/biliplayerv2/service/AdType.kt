/*
 * Ad placement of a video segment, each with an integer value.
 */
package tv.danmaku.biliplayerv2.service

enum class AdType(val value: Int) {
    /**
     * 普通视频，非广告片段
     */
    AD_NONE(0),
    /**
     * 前贴片
     */
    AD_FRONT(1),
    /**
     * 后贴片
     */
    AD_POST(2),
    /**
     * 中插
     */
    AD_MIDDLE(3)
}

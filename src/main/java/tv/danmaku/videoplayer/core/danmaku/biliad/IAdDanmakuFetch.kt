package tv.danmaku.videoplayer.core.danmaku.biliad

/**
 * 广告弹幕数据使用、上报的通道
 *
 */
interface IAdDanmakuFetch {

    /**
     * 返回广告弹幕数据
     */
    fun getAdDanmaku(): MutableList<AdDanmakuBean>?

    /**
     * 弹幕加入展示队列时回调
     */
    fun onDanmakuAdd(adDanmakuBean: AdDanmakuBean)

    /**
     * 弹幕曝光时回调
     */
    fun onDanmakuExpose(adDanmakuBean: AdDanmakuBean)
}

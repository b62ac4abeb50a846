package tv.danmaku.biliplayerv2.service

/**
 * 播放性能监听器
 */
interface IPlayerPerformanceListener {

    /**
     * 播放器prepared
     * @param usedTime core加载耗时
     */
    fun onPlayerPrepared(usedTime: Long)

    /**
     * 视频首帧
     * @param usedTime 首帧端耗时
     */
    fun onVideoFirstRender(usedTime: Long)

}

package tv.danmaku.biliplayerv2.service

/**
 * DESC: 音量可见性的服务观察者
 */
interface VolumeVisibleObserver {

    /**
     * 音量可见性的状态
     * @param visible 是否可见
     */
    fun onVisibleChanged(visible: Boolean)
}

package tv.danmaku.biliplayerv2.service

interface ControlContainerVisibleObserver {
    /**
     * 控制层显示变化
     * @param shown 当前是否显示
     */
    fun onControlContainerVisibleChanged(shown: Boolean)
}

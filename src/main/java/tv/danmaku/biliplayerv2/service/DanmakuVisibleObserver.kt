package tv.danmaku.biliplayerv2.service

interface DanmakuVisibleObserver {
    /**
     * 弹幕的显示隐藏
     * @param show 显示true 隐藏false
     */
    fun onDanmakuVisibleChanged(show: Boolean)
}

package tv.danmaku.biliplayerv2.service.report

/**
 * 用于监听 PlayerContainer 之外的状态
 */
interface IReporterDataObserver {

    /**
     * 局部模式状态
     */
    fun notifyInlineState(inline: Boolean)

    /**
     * 小窗模式状态
     */
    fun notifyMiniWindowState(miniWindow: Boolean)
}

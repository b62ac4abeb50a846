/*
 * Adds showing and hiding a panel to a player widget.
 */
package app.core

/**
 * 面板控制器接口。
 */
interface PanelController<T : Any> : PlayerWidget<T> {
    fun showPanel(page: Int = 2, show: Boolean = true)

    fun hidePanel2(delayMs: Long = 0L)

    companion object
}

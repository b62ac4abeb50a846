package app.core

import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget

/**
 * The unite proxy of the child-mode control widget; the child-mode handlers recognise it by type
 * and ask it whether the controls are up and to hide them.
 */
class ChildModeProxy(private val widget: ChildModePlayerControlWidget) : PlayerUniteWidgetProxy<MenuItem>(widget), PanelController<MenuItem> {

    /** The child-mode widget keeps its own panel state (the parts each state shows: UniteStateProvider). */
    override fun showPanel(id: Int, isShowPlayControlBar: Boolean) {
        widget.panelState = id
        super.showPanel(id, isShowPlayControlBar)
    }

    /** The widget's panel calls (PanelController, which it asks its proxy for) hide through the unite panel. */
    override fun hidePanel2(delayMs: Long) = hidePanel(delayMs)

    fun isChildControlsShown(): Boolean = isControlContainerShowing

    /** Hides the controls at once; [reason] names the panel scene being closed. */
    fun hide(reason: Int) = hideControlContainer(reason)

    private var listenToken: tv.danmaku.biliplayerv2.service.FunctionWidgetToken? = null

    /** Shows the screen-off listen mask over the video (true) or hides it (false). */
    fun setListenMode(listen: Boolean) {
        val service = getPlayerContainer()?.functionWidgetService ?: return
        if (listen) {
            if (!service.isShowing(BlockScreenListenLayer::class.java)) {
                listenToken = service.showWidget(BlockScreenListenLayer::class.java, tv.danmaku.biliplayerv2.widget.IFunctionContainer.LayoutParams(-1, -1))
            }
        } else {
            listenToken?.let { service.hideWidget(it, false) }
        }
    }
}

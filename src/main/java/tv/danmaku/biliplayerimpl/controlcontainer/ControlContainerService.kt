package tv.danmaku.biliplayerimpl.controlcontainer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.ControlEditHandler
import tv.danmaku.biliplayerv2.service.IControlContainerService
import tv.danmaku.biliplayerv2.widget.IControlWidget

/**
 * Holds the controls of the player: for each configured control container type the layout of
 * its config, inflated into the control layer the first time the type is used, with its
 * IControlWidget views bound to the container. Only the current type's layout shows, and only
 * while the controls are shown.
 */
class ControlContainerService(
    private val configs: Map<ControlContainerType, ControlContainerConfig>
) : IControlContainerService {

    private lateinit var playerContainer: PlayerContainer
    private var layer: FrameLayout? = null
    private val layouts = HashMap<ControlContainerType, View>()
    private val widgets = HashMap<ControlContainerType, List<IControlWidget>>()
    private var type = ControlContainerType.INITIAL
    private var showing = false
    private var hideEnable = true
    private var editHandler: ControlEditHandler? = null
    private val stateObservers = ArrayList<ControlContainerObserver>()
    private val visibleObservers = ArrayList<ControlContainerVisibleObserver>()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /** The container gives the layer that holds the control layouts. */
    fun setControlLayer(layer: FrameLayout?) {
        this.layer = layer
        if (layer != null && type != ControlContainerType.INITIAL) {
            attach(type)
        }
    }

    override fun isShowing(): Boolean = showing

    override fun show() {
        show(false)
    }

    override fun show(fromUser: Boolean) {
        if (showing) return
        showing = true
        layouts[type]?.visibility = View.VISIBLE
        visibleObservers.toList().forEach { it.onControlContainerVisibleChanged(true) }
    }

    override fun hide() {
        if (!showing || !hideEnable) return
        showing = false
        layouts[type]?.visibility = View.GONE
        visibleObservers.toList().forEach { it.onControlContainerVisibleChanged(false) }
    }

    override fun setHideEnable(enable: Boolean) {
        hideEnable = enable
    }

    override fun getState(): ControlContainerType = type

    override fun getScreenModeType(): ScreenModeType =
        configs[type]?.screenModeType ?: ScreenModeType.LANDSCAPE_FULLSCREEN

    override fun switchTo(type: ControlContainerType) {
        if (this.type == type) return
        val old = this.type
        widgets[old]?.forEach { it.onWidgetInactive() }
        layouts[old]?.visibility = View.GONE
        this.type = type
        attach(type)
        editHandler?.editController(playerContainer.functionWidgetService, type)
        val screenMode = getScreenModeType()
        stateObservers.toList().forEach { it.onControlContainerChanged(type, screenMode) }
    }

    private fun attach(type: ControlContainerType) {
        val layer = layer ?: return
        var layout = layouts[type]
        if (layout == null) {
            val res = configs[type]?.layoutRes ?: 0
            if (res == 0) return
            layout = LayoutInflater.from(layer.context).inflate(res, layer, false)
            layer.addView(layout)
            layouts[type] = layout
            val found = ArrayList<IControlWidget>()
            collectWidgets(layout, found)
            found.forEach { it.bindPlayerContainer(playerContainer) }
            widgets[type] = found
        }
        layout!!.visibility = if (showing) View.VISIBLE else View.GONE
        widgets[type]?.forEach { it.onWidgetActive() }
    }

    private fun collectWidgets(view: View, out: MutableList<IControlWidget>) {
        if (view is IControlWidget) out.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectWidgets(view.getChildAt(i), out)
        }
    }

    override fun registerState(observer: ControlContainerObserver) {
        if (!stateObservers.contains(observer)) stateObservers.add(observer)
    }

    override fun unregisterState(observer: ControlContainerObserver) {
        stateObservers.remove(observer)
    }

    override fun registerControlContainerVisible(observer: ControlContainerVisibleObserver) {
        if (!visibleObservers.contains(observer)) visibleObservers.add(observer)
    }

    override fun unregisterControlContainerVisible(observer: ControlContainerVisibleObserver) {
        visibleObservers.remove(observer)
    }

    override fun setEditHandler(handler: ControlEditHandler?) {
        editHandler = handler
    }

    override fun onStop() {
        widgets[type]?.forEach { it.onWidgetInactive() }
        widgets.clear()
        layouts.values.forEach { layer?.removeView(it) }
        layouts.clear()
        stateObservers.clear()
        visibleObservers.clear()
    }
}

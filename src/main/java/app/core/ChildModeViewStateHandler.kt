/*
 * Resets the child-mode player's view visibility when its control widget is detached, and hides an
 * open control container when a proxy is intercepted. shouldInterceptProxy acts only on a
 * ChildModeProxy whose control container is showing: it calls hide with reason 1 and returns true,
 * and any other case returns false. onWidgetDetached acts only on a ChildModePlayerControlWidget,
 * and each safe call skips views that are null.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.vallevan.lib.util.ViewUtil

/**
 * 儿童模式视图状态处理器
 */
class ChildModeViewStateHandler : PlayerUniteStateListener {
    override val stateValue: Int
        get() = 3

    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: PlayerUniteWidgetProxy<*>,
        changeReason: Int
    ): Boolean {
        val childProxy = proxy as? ChildModeProxy ?: return false
        if (childProxy.isControlContainerShowing) {
            childProxy.hide(reason = 1)
            return true
        }
        return false
    }

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        val childWidget = widget as? ChildModePlayerControlWidget ?: return
        val binding = childWidget.binding

        // 基本 UI 显示/隐藏
        binding?.playerControlTitle?.let { ViewUtil.letGone(it) }
        binding?.ivPlayState?.let { ViewUtil.letVisible(it) }
        childWidget.mProgressBar?.let { ViewUtil.letVisible(it) }
        binding?.flMenuContainer?.let { ViewUtil.letGone(it) }
        childWidget.mProgressLayout?.let { ViewUtil.letVisible(it) }

        // The seek tip shows only when the progress bar reports thumbnail info; a null progress
        // bar makes the comparison false, so the tip is hidden.
        childWidget.mSeekTip?.let { tip ->
            tip.visibility = if (childWidget.mProgressBar?.hasThumbnailInfo() == true) View.VISIBLE else View.GONE
        }

        // 其他视图
        childWidget.mBottomView?.let { ViewUtil.letGone(it) }
        // The seek tag container is visible only while the menu is locked; a null binding skips
        // the update.
        binding?.flSeekTagContainer?.visibility = if (childWidget.isMenuLocked()) View.VISIBLE else View.GONE
        binding?.tagHorizontalView?.let { ViewUtil.letGone(it) }
        childWidget.highEnergyFocusView?.let { ViewUtil.letGone(it) }
    }
}

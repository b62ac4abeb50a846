/*
 * Routes seek, secondary-setting and setting-widget calls of the wrapped player widget through the
 * PlayerMenuService obtained from its settings client.
 */
package app.core

import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.ProjectionPlayerControlWidget
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class ProjectionPlayerControlWrapper<TParams>(
    private val real: PlayerWidget<TParams>,
) :
    PlayerUniteWidgetProxy<TParams>(real) {
    /**
     * The cast requires the wrapped widget to be a ProjectionPlayerControlWidget; any other widget
     * throws ClassCastException during construction.
     */
    private var playerControlWidget: ProjectionPlayerControlWidget = (real as ProjectionPlayerControlWidget)

    /**
     * Seeking is allowed only while the menu widget is showing, and false when no service is
     * available.
     */
    override fun isSeekEnabled(): Boolean {
        return getPlayerService()?.isWidgetShowing() ?: false
    }

    fun getPlayerService(): PlayerMenuService? {
        return playerControlWidget.mSettingClient.getService() as PlayerMenuService?
    }

    override fun hideSecondaryWidget(hide: Boolean) {
        // The menu is finished and its state refreshed only when it is showing.
        if (isSeekEnabled()) {
            getPlayerService()?.dispatchFinishEvent()
            refreshMenuState()
        }
    }

    override fun isSecondarySettingShowing(): Boolean {
        return getPlayerService()?.isWidgetShowing() ?: false
    }


    override fun showSettingWidget(configuration: AbsFunctionWidget.Configuration?) {
        getPlayerService()?.showFunctionWidget()
    }
}

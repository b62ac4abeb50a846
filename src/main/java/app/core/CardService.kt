/*
 * Adapts the player's control widget to panel-based controllers: it adjusts auto-hide delays,
 * chooses which panel to show on pause and on request, and resets panel state when the widget
 * changes. Each action fetches currentControlWidget() again and casts it, so a call does nothing
 * when the widget is not of the expected type. The first cover view is looked up once, when the
 * container is bound, and later stops panel 1 from showing while it is visible.
 */
package app.core

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.UniteController
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.IControlWidget

class CardService : UniteController() {

    private var firstCoverView: View? = null

    override fun showWidget(hasTips: Int, autoHideMills: Long) {
        // A delay of Long.MAX_VALUE / 2 falls back to five seconds; while paused the widget stays shown.
        val actualHide = if (autoHideMills == 4611686018427387903L) {
            5000L
        } else if (requirePlayerContainer().getPlayerCoreService().getState() == 5) {
            Long.MAX_VALUE
        } else {
            autoHideMills
        }
        super.showWidget(hasTips, actualHide)
    }

    fun hidePlayerControl() {
        (currentControlWidget() as? PlayerControlWidget)?.hidePanel2()
    }

    fun setChildModeEnabled(enabled: Boolean) {
        (currentControlWidget() as? ChildModePlayerControlWidget)?.setChildModeMenu(enabled)
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        super.bindPlayerContainer(container)
        val ctx = requirePlayerContainer().getContext()
        if (ctx is Activity) {
            // firstCoverView stays null when the context is not an Activity, and showControl then
            // counts the cover as not shown.
            firstCoverView = ctx.findViewById(ViewIds.common_first_cover)
        }
    }

    override fun onControlWidgetChanged(widget: IControlWidget) {
        super.onControlWidgetChanged(widget)
        val defaultPanel = requirePlayerContainer().getPlayerParams().getConfig().getDefaultDisplayPanel()
        (currentControlWidget() as? PlayerControlWidget)?.setPanelState(defaultPanel)
        (currentControlWidget() as? ChildModePlayerControlWidget)?.panelState = defaultPanel
        // Each newly attached widget starts from the configured default panel and is marked as not
        // shown.
        setWidgetShown(false)
    }

    override fun dismissWidget() {
    }

    override fun isShowing(): Boolean {
        // With no current widget this reports false.
        return currentControlWidget()?.isPanelShowing() ?: false
    }

    override fun showPauseWidget() {
        val controller = currentControlWidget() as? PanelController<*> ?: return
        // This is read before showPanel(2) can change it, so focus recovery runs only when the
        // controls were hidden before the pause.
        val shown = isShowing()
        controller.showPanel(2)
        // Brought up by the pause, the controls leave the focus where it was (outside the menu row,
        // unless the menu had it), so OK plays on.
        if (!shown) currentControlWidget()?.showAndRecoverFocus()
        controller.hidePanel2(Long.MAX_VALUE)
    }

    override fun showControl(immediate: Boolean, isFetching: Boolean) {
        val params = requirePlayerContainer().getPlayerParams()
        val panelType = params.getConfig().getDefaultDisplayPanel()
        val controller = currentControlWidget() as? PanelController<*> ?: return

        // Any default panel except 4 needs isShowEnabled(). Panel 4 instead shows panel 1 unless
        // the cover is visible, the controls are locked, the player is fullscreen or data is
        // fetching, and it schedules no hide.
        if (panelType != 4) {
            if (isShowEnabled()) {
                var purchasePending = false
                val currentVideo = requirePlayerContainer().getVideoPlayDirectorService()?.getCurrentVideo()
                val card = currentVideo?.getExtra() as? AutoPlayCard
                if (card != null && !card.isSmallWindow && !card.isHalfScreen) {
                    // The pending purchase entry is read only for an auto-play card shown neither
                    // in a small window nor half screen.
                    purchasePending = (currentControlWidget() as? PlayerControlWidget)?.purchaseEntryPendingShow ?: false
                }
                if (purchasePending && card != null && AutoPlayUtils.isOGV(card.cardType) &&
                    PlayControl186Config.isOgvPurchaseExperiment() && PlayControl186Config.isOgvExpGroup1OrAbove()) {
                    (currentControlWidget() as? PlayerControlWidget)?.purchaseEntryPendingShow = false
                    controller.showPanel(2, true)
                } else {
                    controller.showPanel(panelType, true)
                }
                controller.hidePanel2(hideDelayMillis())
                // The show-pending flag is cleared only when a panel was actually shown.
                setShowPending(false)
            }
        } else {
            val coverView = firstCoverView
            if ((coverView?.isShown() ?: false) || isControlLocked() || params.getConfig().getFullscreen() || isFetching) {
                return
            }
            controller.showPanel(1)
            setShowPending(false)
        }
    }
}

/*
 * Builds the playback-speed panel of the player menu. It reads speed submenu "7" for the current
 * page, matches the player's current speed against six fixed values, and stores the matching index
 * as the selection and the entry's name as the subtitle. The nested presenter shows those items
 * and re-syncs the highlighted row when it is activated or when a speed-update event arrives.
 * Picking a row sets the player speed, saves it as the target speed, broadcasts the change and
 * sends click reports. Companion helpers give the current speed's label or apply a speed without
 * opening the panel.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayerMenuController
import app.core.PlayControlReporter
import app.core.PlayerMenuPanel
import app.core.ReportingMenuTab
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.video.ui.menuadapter.SpeedAdapter
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

class SpeedMenuData(
    type: Int,
    title: String,
    position: Int,
    mPlayerContainer: PlayerContainer
) : PlayerMenuPanel<SubMenu>(type, title, position, mPlayerContainer) {

    /**
     * The refresh flag is never read: each call fetches the submenu again and, as side effects,
     * recomputes position, selectedIndex and subtitle, so these fields are current only after a
     * call.
     */
    override fun loadItems(refresh: Boolean): List<SubMenu>? {
        val speedMenu = MenuV2Manager.getSubMenu(PlayerMenuController.getPageKeyForMenu(this.playerContainer), "7")
        val currentSpeed = this.playerContainer?.playerCoreService?.getPlaySpeed()
        // Floats are compared exactly: 1.25f gives "704", while any other value, such as 1.1f,
        // gives null.
        val type = when (currentSpeed) {
            0.5f -> "701"
            0.75f -> "702"
            1.0f -> "703"
            1.25f -> "704"
            1.5f -> "705"
            2.0f -> "706"
            else -> null
        }
        // An unknown speed or a missing menu selects the first entry; a known speed absent from the menu selects nothing
        this.position = if (type == null || speedMenu == null) 0 else speedMenu.indexOfFirst { it.type == type }
        this.selectedIndex = this.position
        // The subtitle is the menu name of the current speed, or an empty string when that speed
        // or its entry is unknown.
        this.subtitle = findSpeedMenuName(this.playerContainer)
        return speedMenu
    }

    override fun createView(): PlayerMenuTab = SpeedMenuPresenter(this, this.playerContainer)

    class SpeedMenuPresenter(menuData: SpeedMenuData, playerContainer: PlayerContainer) :
        ReportingMenuTab<SpeedMenuData>(menuData) {

        // Refreshes the selection whenever the play speed changes (event 10016)
        private val eventReceiver: PlayerEventReceiver = object : PlayerEventReceiver {
            override fun onEvent(event: Int, vararg data: Any) {
                super.onEvent(event, *data)
                if (event == BaseV2ExtraEvent.EVENT_SPEED_UPDATE) {
                    refreshSelection()
                }
            }
        }

        // Reloads the items so selectedIndex matches the live speed, then moves the list focus to
        // that row. A result of -1 (a known speed missing from the menu) leaves the list as it
        // was.
        private fun refreshSelection() {
            this.menuData.loadItems(true)
            val selectedPosition = getDefaultPosition()
            if (selectedPosition != -1) {
                ViewUtils.selectRecyclerViewByPositionWithRunnable(this.getRecyclerView(), selectedPosition)
            }
        }

        // Unregisters the receiver added in onActivate, so speed events are handled only while the
        // panel is active.
        public override fun onDeactivate() {
            super.onDeactivate()
            this.getPlayerContainer().videoPlayDirectorService.playerEventBus?.unregister(this.eventReceiver)
        }

        // The selection is synced before the receiver is registered, so the list shows the current
        // speed even if no event ever arrives.
        public override fun onActivate() {
            super.onActivate()
            this.refreshSelection()
            this.getPlayerContainer().videoPlayDirectorService.playerEventBus?.register(this.eventReceiver, BaseV2ExtraEvent.EVENT_SPEED_UPDATE)
        }

        override fun getDefaultPosition(): Int {
            // Returns selectedIndex in every case; -1 means no entry matched.
            return if (this.menuData.selectedIndex != -1) this.menuData.selectedIndex else -1
        }

        override fun getSubtitle(): String? = this.menuData.subtitle

        override fun getTitle(): String = this.menuData.title

        // Falls back from selectedIndex to a non-negative position, then to 0. For example,
        // selectedIndex -1 with position -1 gives 0.
        override fun getMenuType(): Int {
            return if (this.menuData.selectedIndex != -1) this.menuData.selectedIndex
            else if (this.menuData.position >= 0) this.menuData.position
            else 0
        }

        override fun createAdapter(): RecyclerView.Adapter<*> {
            return SpeedAdapter(this.menuData)
        }

        override fun onItemSelected(itemView: View, position: Int) {
            // This reload first resets selectedIndex to the old speed's row; applySpeed then
            // overwrites it with the picked position.
            val items = this.menuData.loadItems()
            val sub = items?.get(position) ?: return

            applySpeed(itemView, position, sub, this.menuData)

            // applySpeed has just set selectedIndex to the picked position, so the focus lands on
            // the chosen row.
            val selectedPosition = getDefaultPosition()
            if (selectedPosition != -1) {
                ViewUtils.selectRecyclerViewByPositionWithRunnable(this.getRecyclerView(), selectedPosition)
            }

            dispatchMenuEvent()

            // Report
            val params = hashMapOf(
                "position_type" to "2",
                "double_speed_type" to position.toString(),
                "double_speed_name" to (sub.name ?: "")
            )
            // The shared player parameters and the auto-play card's ad parameters are merged into
            // the same map before the click is sent.
            PlayControlReporter.appendCommonParams(params, this.menuData.playerContainer, true)
            EffectAdReportHelper.appendEffectAdParams(params, this.menuData.playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard, true)
            NeuronReportHelper.reportClick("ott-platform.play-control.double-speed.choose.click", params)
        }

        // Sets the selection to the picked row, then maps the entry type to an index into
        // PlayerMenuService.getPlaybackSpeeds(). For example, "704" uses speeds[3], and any other
        // type uses speeds[2], so the list must hold at least six values.
        fun applySpeed(itemView: View?, position: Int, item: SubMenu, menudata: SpeedMenuData, dispatchEvent: Boolean = true) {
            menudata.selectedIndex = position
            menudata.position = position

            val speeds = PlayerMenuService.getPlaybackSpeeds()
            val speed = when (item.type) {
                "701" -> speeds[0]
                "702" -> speeds[1]
                "703" -> speeds[2]
                "704" -> speeds[3]
                "705" -> speeds[4]
                "706" -> speeds[5]
                else -> speeds[2]
            }
            menudata.playerContainer?.playerCoreService?.setPlaySpeed(speed)

            // Save speed
            TvPreferenceHelper.setTargetSpeed(speed)

            // showSpeedMenu passes false, so a speed applied from outside the panel does not fire
            // the speed-update event.
            if (dispatchEvent) {
                menudata.playerContainer?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_SPEED_UPDATE, speed)
            }

            // The toast and the three reports run whether or not the event was dispatched.
            TvToastHelper.showToastShort(menudata.playerContainer?.context, "切换成功")
            reportSerialMenuClick("1")
            onNeuronClickReport("1", "")
            reportPlayClick("9")
        }
    }

    companion object {
        /**
         * Uses the same six-value mapping as loadItems. It returns an empty string for an
         * unmatched speed, a missing menu or a missing entry.
         */
        fun findSpeedMenuName(playerContainer: PlayerContainer): String {
            val speedMenu = MenuV2Manager.getSubMenu(PlayerMenuController.getPageKeyForMenu(playerContainer), "7")
            val speed = playerContainer.playerCoreService.getPlaySpeed()
            val type = when (speed) {
                0.5f -> "701"
                0.75f -> "702"
                1.0f -> "703"
                1.25f -> "704"
                1.5f -> "705"
                2.0f -> "706"
                else -> return ""
            }
            return speedMenu?.find { it.type == type }?.name ?: ""
        }

        /**
         * Applies a speed without showing a panel: it builds temporary menu data and a presenter,
         * finds the entry whose type matches the speed, and applies it with event dispatch off. It
         * returns false when the speed is not one of the six values or the menu lacks that entry.
         */
        fun showSpeedMenu(playerContainer: PlayerContainer, speed: Float): Boolean {
            val type = when (speed) {
                0.5f -> "701"
                0.75f -> "702"
                1.0f -> "703"
                1.25f -> "704"
                1.5f -> "705"
                2.0f -> "706"
                else -> return false
            }
            val menuData = SpeedMenuData(0, "", -1, playerContainer)
            val items = menuData.loadItems() ?: return false
            val index = items.indexOfFirst { it.type == type }
            if (index < 0) return false
            val presenter = SpeedMenuPresenter(menuData, playerContainer)
            val v = View(playerContainer.context)
            presenter.applySpeed(v, index, items[index], menuData, dispatchEvent = false)
            return true
        }
    }
}

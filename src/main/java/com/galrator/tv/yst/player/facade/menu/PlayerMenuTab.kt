/*
 * Base for one menu page tied to a player container. While the tab is the pager's primary page, it
 * holds a binding to the player menu service through its own client. dispatchMenuEvent uses that
 * binding to signal finish before posting a hide event on the player event bus.
 */
package com.galrator.tv.yst.player.facade.menu

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.player.service.PlayerMenuService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

abstract class PlayerMenuTab(private val playerContainer: PlayerContainer) : PageViewPagerAdapter.PageItem() {
    private val serviceClient = PlayerServiceManager.Client<PlayerMenuService>()

    abstract fun getTitle(): String

    open fun getSubtitle(): String? {
        return null
    }

    open fun getBadge(): BadgeContent? {
        return null
    }

    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    abstract fun onKeyEvent(event: KeyEvent): Boolean

    abstract fun refresh()

    abstract fun release()

    fun getPlayerContainer(): PlayerContainer {
        return playerContainer
    }

    fun dispatchMenuEvent() {
        // If getService yields null, the finish call is skipped, but the hide event below is still
        // dispatched.
        serviceClient.getService()?.dispatchFinishEvent()
        //向播放器事件总线分发事件 EVENT_UNITE_SECONDARY_SETTING_HIDE
        playerContainer.getVideoPlayDirectorService().playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE)
    }

    override fun onActivate() {
        playerContainer.getPlayerServiceManager().bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), serviceClient)
    }

    override fun onDeactivate() {
        // Unbinds with a descriptor obtained for the same service class and the same client as in
        // onActivate.
        playerContainer.getPlayerServiceManager().unbindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), serviceClient)
    }
}

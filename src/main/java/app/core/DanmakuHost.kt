/*
 * Gives danmaku and dynamic-mod code what it needs from its host: a lifecycle, the player
 * container, a container layout and the dynamic mod view. It also offers loading, showing, hiding
 * and checking of mods by name.
 */
package app.core

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuHandler
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicModView

interface DanmakuHost {
    fun getLifecycle(): Lifecycle
    /**
     * The handler is held weakly, so a caller must check get() for null before using it.
     */
    fun getDanmakuHandler(): WeakReference<IDanmakuHandler>
    fun getContainerLayout(): FrameLayout
    val playerContainer: PlayerContainer
    fun getDynamicModView(): IDynamicModView
    fun isModLoaded(name: String?): Boolean
    fun hideMod(name: String?)
    fun loadMod(name: String?)
    fun showMod(name: String?)
}

/*
 * Declares a danmaku service contract built on IPlayerService. It covers loading data from a
 * DmViewReply, giving the service a view container, switching visibility, registering observers
 * and adding single danmaku. Callers get the routed implementation through the companion instead
 * of constructing one.
 */
package tv.danmaku.biliplayerv2.service.chronos.lite

import android.os.Bundle
import android.widget.FrameLayout
import com.fenrafen.bilibili.tv.DmViewReply
import com.bilibili.lib.blrouter.BLRouter
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IDanmakuParamsChangeObserver
import tv.danmaku.biliplayerv2.service.IDanmakuSettingsChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerService

interface IOpenLiteDanmakuService : IPlayerService {
    fun setup(reply: DmViewReply?)
    
    fun attachContainer(container: FrameLayout)
    
    /**
     * Both show and hide default to true. Kotlin overrides cannot redeclare default values, so
     * implementations inherit these, and show() or hide() called with no argument passes true.
     */
    fun show(visible: Boolean = true)
    
    fun hide(hidden: Boolean = true)
    
    fun isDanmakuShow(): Boolean
    
    fun addDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver)
    
    fun removeDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver)
    
    fun addDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver)
    
    fun removeDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver)
    
    fun injectDanmakuParams(params: Bundle)
    
    fun interactDanmakuClosed(): Boolean
    
    fun appendDanmaku(content: String, progress: Long, mode: Int, msgId: String, fontSize: Int)
    
    fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver)
    
    fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver)

    fun reloadDmViewReply()
    
    /**
     * Each read of defaultService asks BLRouter again rather than caching the result. The !! turns
     * a missing registration into a NullPointerException at the caller.
     */
    companion object {
        // Implementation registered in the router under "default"
        val defaultService: IOpenLiteDanmakuService
            get() = BLRouter.get(IOpenLiteDanmakuService::class.java, "default")!!
    }
}

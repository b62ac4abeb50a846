/*
 * Implements IOpenLiteDanmakuService by forwarding alone. Every method, including the
 * IPlayerService lifecycle callbacks and serviceConfig, passes its arguments unchanged to an
 * implementation fetched from BLRouter and returns that implementation's result. No state is kept
 * beyond the delegate reference. Call-order rules, observer bookkeeping and visibility state all
 * live in the routed implementation, so changing behaviour means changing what is registered
 * rather than this class.
 */
package tv.danmaku.biliplayerv2.service.chronos.lite

import android.os.Bundle
import android.widget.FrameLayout
import com.fenrafen.bilibili.tv.DmViewReply
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IDanmakuParamsChangeObserver
import tv.danmaku.biliplayerv2.service.IDanmakuSettingsChangedObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class LiteDanmakuService : IOpenLiteDanmakuService {
    /**
     * This is resolved once, when the instance is constructed. Construction therefore fails with a
     * NullPointerException if no "default" implementation is registered, and later router changes
     * do not reach this instance.
     */
    private val delegate = IOpenLiteDanmakuService.defaultService

    override fun setup(reply: DmViewReply?) {
        delegate.setup(reply)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        delegate.bindPlayerContainer(playerContainer)
    }

    /**
     * Lifecycle calls from the player are relayed in whatever order the manager issues them, and
     * nothing here reorders or filters them.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        delegate.onStart(bundle)
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        delegate.onCollectSharedParams(bundle)
    }

    /**
     * Each onCollectSharedParams overload is forwarded to its own counterpart, so the delegate
     * sees exactly the variant the caller chose.
     */
    override fun onCollectSharedParams(
        sharingType: PlayerSharingType,
        bundle: PlayerSharingBundle
    ) {
        delegate.onCollectSharedParams(sharingType, bundle)
    }

    override fun onPlayerReset() {
        delegate.onPlayerReset()
    }

    override fun onStop() {
        delegate.onStop()
    }

    override fun attachContainer(container: FrameLayout) {
        delegate.attachContainer(container)
    }

    override fun show(visible: Boolean) {
        delegate.show(visible)
    }

    override fun hide(hidden: Boolean) {
        delegate.hide(hidden)
    }

    override fun isDanmakuShow(): Boolean {
        return delegate.isDanmakuShow()
    }

    override fun addDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        delegate.addDanmakuSettingsChangedObserver(observer)
    }

    override fun removeDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        delegate.removeDanmakuSettingsChangedObserver(observer)
    }

    override fun addDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        delegate.addDanmakuParamsChangedObserver(observer)
    }

    override fun removeDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        delegate.removeDanmakuParamsChangedObserver(observer)
    }

    override fun injectDanmakuParams(params: Bundle) {
        delegate.injectDanmakuParams(params)
    }

    override fun interactDanmakuClosed(): Boolean {
        return delegate.interactDanmakuClosed()
    }

    override fun appendDanmaku(content: String, progress: Long, mode: Int, msgId: String, fontSize: Int) {
        delegate.appendDanmaku(content, progress, mode, msgId, fontSize)
    }

    override fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        delegate.registerDanmakuVisibleObserver(observer)
    }

    override fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        delegate.unregisterDanmakuVisibleObserver(observer)
    }

    override fun reloadDmViewReply() {
        delegate.reloadDmViewReply()
    }

    /**
     * The delegate's config is returned as is, so the routed implementation decides how the
     * service manager treats this service.
     */
    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return delegate.serviceConfig()
    }
}

/*
 * Adapts an InteractContainer and a PlayerWorkInfoProvider to the ChronosInteractCallback
 * interface. The keyword filter, transform parameters and view-progress reply are read from the
 * container's fields on each call. Package name, readiness and the biz type are forwarded to the
 * container's own interactCallback, while package info comes from the provider. Ad playback is
 * always reported as false, and the other overrides only call the interface's default
 * implementations.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import android.view.MotionEvent
import app.core.AdDanmakuDelegate
import app.core.BizType
import app.core.ChronosInteractCallback
import app.core.ChronosPackageInfo
import app.core.DanmakuKeywordFilter
import app.core.PlayerWorkInfoProvider
import com.fenrafen.bilibili.tv.TvViewProgressReply
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.RequestYstFocus
import tv.danmaku.biliplayerv2.widget.TransformParams

internal class ContainerProxy(
    private val playerWorkInfoProvider: PlayerWorkInfoProvider,
    private val container: InteractContainer
) : ChronosInteractCallback {

    override fun dispatchTouchEvent(event: MotionEvent?) {
        super.dispatchTouchEvent(event)
    }

    /**
     * Answers false regardless of player state, so callers never see an ad as playing through this
     * proxy.
     */
    override fun isAdPlaying(): Boolean {
        return false
    }

    override fun getAdDanmakuDelegate(): AdDanmakuDelegate? {
        return super.getAdDanmakuDelegate()
    }

    /**
     * Returns the container's keyword filter as the object this interface calls the player
     * session.
     */
    override fun getPlayerSession(): DanmakuKeywordFilter {
        return container.danmakuKeywordFilter
    }

    override fun getTransformParams(): TransformParams? {
        return container.transformParams
    }

    override fun getViewProgressDetail(): TvViewProgressReply? {
        return container.viewProgressReply
    }

    override fun getPairInfo(): Pair<ChronosPackageInfo, BizType> {
        // package info comes from the player, the biz type from the wrapped callback
        return playerWorkInfoProvider.playbackInfo to container.interactCallback.getPairInfo().second
    }

    override fun handleYstFocus(request: RequestYstFocus.Request?): Boolean {
        return super.handleYstFocus(request)
    }

    /**
     * Forwarded on every call rather than stored, so the result follows the wrapped callback's
     * current value.
     */
    override fun getPackageName(): String? {
        return container.interactCallback.getPackageName()
    }

    /**
     * Also forwarded on each call, keeping readiness in line with the package name answered above.
     */
    override fun isPackageReady(): Boolean {
        return container.interactCallback.isPackageReady()
    }

    override fun reportDanmaku(text: String, type: String, force: Boolean, tag: String, suffix: String?) {
        super.reportDanmaku(text, type, force, tag, suffix)
    }

    override fun notifyMessage(content: String) {
        super.notifyMessage(content)
    }

    override fun onRelease() {
        super.onRelease()
    }
}

package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.remote

import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.OnKeyEventReceived
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.ShipChainChange

/**
 * The calls the player makes into the running chronos package. It exists only while a package
 * runs.
 */
interface IRemoteHandler {
    /**
     * Sends a request, an object of a class annotated with Invokable, to the package.
     */
    fun send(request: Any)

    /**
     * True when the package handled the key.
     */
    fun onKeyEventReceived(request: OnKeyEventReceived.Request): Boolean

    fun updateRelationshipChainChanged(request: ShipChainChange.Request)

    /**
     * Takes the danmaku with this id off the package's screen.
     */
    fun reCallDanmaku(dmId: String?)
}
